/*
 * Empty marker class in the base package, with no members at all.
 */
package com.norronia.mall.base;

public final class AppApplication_ComponentTreeDeps {
}

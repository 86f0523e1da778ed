/*
 * Process-wide singleton holding one SimplePool sized for up to 20 pooled instances.
 */
package app.model;

import androidx.core.util.Pools;

public final class ViewCache
{
    public static final ViewCache INSTANCE = new ViewCache();
    public final Pools.SimplePool pool = new Pools.SimplePool(20);
}

package app.tree;

import kotlin.collections.CollectionsKt;

import q7.a_2;
import r6.c_2;

public final class ParentChildrenProvider implements a_2 {
    public final boolean includeParent;

    public ParentChildrenProvider(boolean includeParent) {
        this.includeParent = includeParent;
    }

    @Override
    public Iterable i(Object node) {
        var node2 = (c_2) node;
        // With includeParent set, node2.a() replaces the node. A null at any step yields an empty list
        // instead of children.
        var parent = includeParent ? (node2 != null ? node2.a() : null) : node2;
        var children = (parent != null) ? parent.o() : null;
        return (children != null) ? (Iterable) children : CollectionsKt.emptyList();
    }
}

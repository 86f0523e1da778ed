/*
 * Implements i for a U_2 node by returning a new list with Y0_3() of each element of its o()
 * collection, in iteration order.
 */
package app.tree;

import kotlin.collections.CollectionsKt;

import X6.f_2;

import java.util.ArrayList;
import java.util.Collection;

import q7.a_2;
import u6.U_2;

public final class ChildrenProvider implements a_2 {
    public static final ChildrenProvider INSTANCE = new ChildrenProvider();

    @Override
    @SuppressWarnings("unchecked")
    public Iterable i(Object node) {
        // Any node that is not a U_2 throws ClassCastException here.
        var node2 = (U_2) node;
        // read for its class initialization side effect
        int initialized = f_2.a;
        Collection collection = node2.o();
        // Sizes the list from the collection up front; 10 is used only for a source that is not a
        // Collection.
        ArrayList<Object> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collection, 10));
        for (U_2 child : (Collection<U_2>) collection) {
            list.add(child.Y0_3());
        }
        return list;
    }
}

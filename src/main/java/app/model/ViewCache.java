package app.model;

import androidx.recyclerview.widget.N0_2;

public final class ViewCache
{
    /**
     * One shared instance; the pool is created once with argument 20.
     */
    public static final ViewCache INSTANCE = new ViewCache();
    public final N0_2 pool = new N0_2(20);
}

/*
 * Holds one shared default BannerBinding and a mutable static cache slot.
 */
package app.coroutines;

import A2.BannerBinding;

public abstract class CoroutineDefaults {
    public static final BannerBinding DEFAULT = new BannerBinding((Object) null, (Object) null, (Object) null, 21);
    public static BannerBinding cache;
}

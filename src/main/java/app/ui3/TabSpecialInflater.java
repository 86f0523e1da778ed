/*
 * Acts as a no-argument function for TabSpecialActivity with two behaviours, picked by type. Type
 * 0 inflates activity_tab_special without a parent and binds its required children into a
 * TabSpecialBinding; it throws a NullPointerException naming the first child id that is absent.
 * Any other type reloads the cart count and shows a logged-out toast.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.BottomMenuBinding;
import app.binding.LogEventBuilder;
import databinding.TabSpecialBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.norronia.mall.R;
import com.norronia.mall.base.UtilKt;
import com.norronia.mall.view.TabSpecialActivity;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function0;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;

public final class TabSpecialInflater implements Function0 {
    /**
     * 0 selects binding creation, which returns a TabSpecialBinding; every other value selects the
     * logout path, which returns Unit.
     */
    public final int type;
    public final TabSpecialActivity activity;

    public TabSpecialInflater(TabSpecialActivity tabSpecialActivity, int i) {
        this.type = i;
        this.activity = tabSpecialActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TabSpecialActivity tabSpecialActivity = this.activity;
        switch (this.type) {
            case 0:
                // With a null parent and attachToRoot false, the root is returned detached, and
                // its layout_ attributes have no parent to be resolved against.
                View root = tabSpecialActivity.getLayoutInflater().inflate(R.layout.activity_tab_special, (ViewGroup) null, false);
                // missingId starts as di because a missing di view goes straight to the throw,
                // without passing through the viewId bookkeeping.
                int missingId = R.id.di;
                View diView = ViewBindings.findChildViewById(root, R.id.di);
                if (diView != null) {
                    LogEventBuilder menuBinding = LogEventBuilder.bindMenu(diView);
                    // viewId is set to each id just before that id is looked up, so when a lookup
                    // returns null, viewId still holds that id.
                    int viewId = R.id.dl;
                    DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(root, R.id.dl);
                    if (drawerLayout != null) {
                        viewId = R.id.footer;
                        View footerView = ViewBindings.findChildViewById(root, R.id.footer);
                        if (footerView != null) {
                            BottomMenuBinding footerBinding = BottomMenuBinding.bind(footerView);
                            viewId = R.id.header;
                            View headerView = ViewBindings.findChildViewById(root, R.id.header);
                            if (headerView != null) {
                                LogEventBuilder headerBinding = LogEventBuilder.bindHeader(headerView);
                                viewId = R.id.lottieAnimationView;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.lottieAnimationView);
                                if (lottieAnimationView != null) {
                                    viewId = R.id.native_dim;
                                    View nativeDimView = ViewBindings.findChildViewById(root, R.id.native_dim);
                                    if (nativeDimView != null) {
                                        viewId = R.id.tl;
                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, R.id.tl);
                                        if (tabLayout != null) {
                                            viewId = R.id.vp;
                                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(root, R.id.vp);
                                            if (viewPager2 != null) {
                                                // All eight children were found; the root is cast to
                                                // ConstraintLayout, so the layout's root element
                                                // must be one, or a ClassCastException follows.
                                                return new TabSpecialBinding((ConstraintLayout) root, menuBinding, drawerLayout, footerBinding, headerBinding, lottieAnimationView, nativeDimView, tabLayout, viewPager2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // For example, if footer is absent, viewId is R.id.footer here, and the
                    // message names the footer resource.
                    missingId = viewId;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            default:
                // Reloads the cart count, then shows the logged-out toast; the caller gets Unit.
                tabSpecialActivity.loadCartCount();
                UtilKt.toast(tabSpecialActivity, "로그아웃 되었습니다.");
                return Unit.INSTANCE;
        }
    }
}

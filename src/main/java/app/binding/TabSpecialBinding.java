/*
 * Wraps the views of the activity_tab_special layout in one holder. inflate builds the view tree
 * and passes its root to bind, which finds each child by ID, wraps the di, footer and header
 * children in their own bindings and returns the holder. A missing child stops bind with a
 * NullPointerException naming the first absent ID, so bind never returns a partly filled holder.
 * Every field is final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.norronia.mall.R;

public final class TabSpecialBinding {
    public final ConstraintLayout root;
    /**
     * di and header share the LogEventBuilder type but come from different factories in bind:
     * bindMenu for di and bindHeader for header.
     */
    public final LogEventBuilder di;
    public final DrawerLayout dl;
    public final BottomMenuBinding footer;
    public final LogEventBuilder header;
    public final LottieAnimationView lottieAnimationView;
    public final View nativeDim;
    public final TabLayout tl;
    public final ViewPager2 vp;

    public TabSpecialBinding(ConstraintLayout root, LogEventBuilder di, DrawerLayout dl, BottomMenuBinding footer, LogEventBuilder header, LottieAnimationView lottieAnimationView, View nativeDim, TabLayout tl, ViewPager2 vp) {
        this.root = root;
        this.di = di;
        this.dl = dl;
        this.footer = footer;
        this.header = header;
        this.lottieAnimationView = lottieAnimationView;
        this.nativeDim = nativeDim;
        this.tl = tl;
        this.vp = vp;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static TabSpecialBinding inflate(LayoutInflater inflater) {
        // With no parent, the XML layout params of the inflated root are not applied by a
        // container, and the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static TabSpecialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so LayoutInflater can still build layout
        // params from it, and the view is attached by hand below. parent must therefore be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_tab_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a ConstraintLayout.
     */
    public static TabSpecialBinding bind(View rootView) {
        int id;
        // Each step writes the ID it is about to search for into id first, so breaking out of this
        // block leaves id naming the view that was not found.
        missingId: {
            id = R.id.di;
            View diView = ViewBindings.findChildViewById(rootView, id);
            if (diView == null) {
                break missingId;
            }
            // A nested binding is built as soon as its view is found, so it is created even when a
            // later required view turns out to be missing.
            LogEventBuilder di = LogEventBuilder.bindMenu(diView);
            id = R.id.dl;
            DrawerLayout dl = ViewBindings.findChildViewById(rootView, id);
            if (dl == null) {
                break missingId;
            }
            id = R.id.footer;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            BottomMenuBinding footer = BottomMenuBinding.bind(footerView);
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            LogEventBuilder header = LogEventBuilder.bindHeader(headerView);
            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }
            id = R.id.native_dim;
            View nativeDim = ViewBindings.findChildViewById(rootView, id);
            if (nativeDim == null) {
                break missingId;
            }
            id = R.id.tl;
            TabLayout tl = ViewBindings.findChildViewById(rootView, id);
            if (tl == null) {
                break missingId;
            }
            id = R.id.vp;
            ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }
            // The cast is the last step, so a root of the wrong type shows up as
            // ClassCastException only after every child was found.
            return new TabSpecialBinding((ConstraintLayout) rootView, di, dl, footer, header, lottieAnimationView, nativeDim, tl, vp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

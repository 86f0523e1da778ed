/*
 * Binds a main tab's inflated layout to its three children. The constructor is private, so inflate
 * and bind are the only ways to get an instance, and in every instance image, swipeRefresh and
 * webView are non-null.
 */
package com.norronia.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;
import com.norronia.mall.customview.CustomWebView;

/**
 * Views of one main tab (res/layout/fragment_home.xml): the page's WebView inside a
 * SwipeRefreshLayout and the loading image over it.
 */
public final class FragmentHomeBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final SwipeRefreshLayout swipeRefresh;
    public final CustomWebView webView;

    private FragmentHomeBinding(ConstraintLayout root, ImageView image, SwipeRefreshLayout swipeRefresh, CustomWebView webView) {
        this.root = root;
        this.image = image;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand, so bind receives the layout's own root,
        // not the parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        // Nested checks take the place of a labeled block. id is reassigned before each lookup, so
        // at the throw it holds the first id that was not found.
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh != null) {
                id = R.id.webView;
                // The view under webView must be a CustomWebView, whose init block already set its
                // settings and clients when the layout was inflated.
                CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    return new FragmentHomeBinding((ConstraintLayout) rootView, image, swipeRefresh, webView);
                }
            }
        }
        // For example, a layout lacking swipe_refresh stops at the second check, and the message
        // names swipe_refresh without webView ever being looked up.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

/*
 * Runs one of eight branches, chosen by an index, against a host object passed in as Any, and can
 * be used wherever a plain () -> Any is expected. Index 0 acts on a ProductFragment and index 1 on
 * an OptionCartDialog, and both return Unit. Indexes 2 through 6, and any index outside 0 to 6,
 * inflate an activity's layout, confirm that its required views exist and return a binding object
 * built over them. Each branch casts the host without checking it first, so a host of the wrong
 * type throws ClassCastException. A missing view throws a NullPointerException that names the
 * resource.
 */
package app.ui2

import dialogs.ProductFragment

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.BannerBinding
import app.binding.ButtonBarBinding
import app.binding.FooterBinding
import app.binding.ListBinding
import app.binding.PhotoReviewDetailBinding
import app.binding.WebViewBinding
import androidx.viewbinding.ViewBindings
import com.norronia.mall.R
import com.norronia.mall.base.Const
import com.norronia.mall.base.log
import com.norronia.mall.customview.CustomWebView
import com.norronia.mall.opensource.rollinglayout.RollingLayout
import com.norronia.mall.view.DLiveActivity
import com.norronia.mall.view.DeliveryNotiActivity
import com.norronia.mall.view.NotificationActivity
import com.norronia.mall.view.PhotoReviewDetailActivity
import com.norronia.mall.view.PhotoReviewListActivity
import com.norronia.mall.view.RefundNotiActivity

/**
 * index and host are fixed at construction, so a given instance runs the same branch, against the
 * same object, every time it is invoked.
 */
class ViewBindingFactory(
    val index: Int,
    val host: Any,
) : Function0<Any> {

    /**
     * Every branch from 2 onward ends in a return or a throw, so the Unit at the end is reached
     * only from branches 0 and 1. A return written inside one of the ?.let lambdas leaves invoke
     * itself, because let is inline.
     */
    override operator fun invoke(): Any {
        val container = host
        when (this.index) {
            0 -> {
                // extra is cast, without a check, to a one-argument function and called with
                // Const.HOME_URL; the function's result is discarded and invoke falls through to
                // return Unit.
                val view = container as ProductFragment
                (view.extra as (Any?) -> Any?).invoke(Const.HOME_URL)
            }
            1 -> {
                // The options are collapsed first, and only when optionLayout is VISIBLE; an
                // INVISIBLE or GONE layout skips collapseOptions. The log call and
                // updateTotalPrice run in both cases.
                val view = container as OptionCartDialog
                if (view.binding.optionLayout.visibility == View.VISIBLE) {
                    view.collapseOptions()
                }
                // With three items in the cart adapter, the logged message reads itemCount : 3.
                val itemCount = view.cartAdapter.items.size
                "itemCount : $itemCount".log()
                view.updateTotalPrice()
            }
            2 -> {
                // The host must be a DLiveActivity, whose layoutInflater inflates activity_dlive
                // with a null parent; the new root is not attached anywhere and is only returned
                // inside the binding.
                val activity = container as DLiveActivity
                // iv_loading is looked up first and wv second, so a layout that lacks both reports
                // iv_loading.
                val root = activity.layoutInflater.inflate(R.layout.activity_dlive, null, false)
                val id = R.id.iv_loading
                val iv = ViewBindings.findChildViewById<ImageView>(root, id)
                if (iv != null) {
                    val id2 = R.id.wv
                    val cWebView = ViewBindings.findChildViewById<CustomWebView>(root, id2)
                    if (cWebView != null) {
                        // The root must be a ConstraintLayout or the cast throws
                        // ClassCastException; the binding holds the root and the CustomWebView.
                        return WebViewBinding(root as ConstraintLayout, cWebView)
                    }
                    // Reached only when iv_loading was found but wv is missing.
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id2))
                }
                // Reached when iv_loading is absent; wv is then never looked up.
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            3 -> {
                // Same shape as the final branch, since btn_close must be an ImageButton and
                // textView a TextView, but this one inflates activity_delivery_noti and returns a
                // ButtonBarBinding.
                val activity = container as DeliveryNotiActivity
                val root = activity.layoutInflater.inflate(R.layout.activity_delivery_noti, null, false)
                val id = R.id.btn_close
                val tView = ViewBindings.findChildViewById<ImageButton>(root, id)
                if (tView != null) {
                    val id2 = R.id.textView
                    val view = ViewBindings.findChildViewById<TextView>(root, id2)
                    if (view != null) {
                        // The root has to be a LinearLayout; the binding receives the root and the
                        // btn_close button.
                        return ButtonBarBinding(root as LinearLayout, tView)
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id2))
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            4 -> {
                // Eight ids are required, checked in order from btn_back to tv_notice through
                // nested ifs. Only the throw for the first missing id runs, and the throws are
                // written in reverse order of the checks.
                val activity = container as NotificationActivity
                // Inflates activity_notification with the NotificationActivity's own inflater and
                // a null parent.
                val root = activity.layoutInflater.inflate(R.layout.activity_notification, null, false)
                val id = R.id.btn_back
                val iv = ViewBindings.findChildViewById<ImageView>(root, id)
                if (iv != null) {
                    val id2 = R.id.cl
                    val c = ViewBindings.findChildViewById<LinearLayout>(root, id2)
                    if (c != null) {
                        val id3 = R.id.cl_label
                        val cl = ViewBindings.findChildViewById<ConstraintLayout>(root, id3)
                        if (cl != null) {
                            val id4 = R.id.cl_notice
                            val cl2 = ViewBindings.findChildViewById<ConstraintLayout>(root, id4)
                            if (cl2 != null) {
                                val id5 = R.id.rl
                                val rl = ViewBindings.findChildViewById<RollingLayout>(root, id5)
                                if (rl != null) {
                                    val id6 = R.id.rv
                                    val rv = ViewBindings.findChildViewById<RecyclerView>(root, id6)
                                    if (rv != null) {
                                        val id7 = R.id.tv_all_read
                                        val tView2 = ViewBindings.findChildViewById<TextView>(root, id7)
                                        if (tView2 != null) {
                                            val id8 = R.id.tv_notice
                                            val view = ViewBindings.findChildViewById<TextView>(root, id8)
                                            if (view != null) {
                                                // The root must be a ConstraintLayout. BannerBinding
                                                // receives it, the btn_back image, the RollingLayout
                                                // and the tv_all_read text, in that order.
                                                return BannerBinding(root as ConstraintLayout, iv, rl, tView2)
                                            }
                                            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id8))
                                        }
                                        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id7))
                                    }
                                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id6))
                                }
                                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id5))
                            }
                            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id4))
                        }
                        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id3))
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id2))
                }
                // Reached when btn_back is missing, before any other id is looked up.
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            5 -> {
                // Nineteen ids are confirmed, from btn_all to vp, through nested ?.let blocks. A
                // null at any step skips the rest and drops to the throw placed right after that
                // block. As a result, the throw naming vp comes first in the source and the one
                // naming btn_all comes last.
                val activity = container as PhotoReviewDetailActivity
                val root = activity.layoutInflater.inflate(R.layout.activity_photo_review_detail, null, false)
                val id = R.id.btn_all
                val tView3 = ViewBindings.findChildViewById<ImageButton>(root, id)
                // Inside these blocks it is shadowed at each level, so every view is referred to
                // by its own local name rather than by it.
                tView3?.let {
                    val id1 = R.id.btn_close
                    val tView4 = ViewBindings.findChildViewById<ImageButton>(root, id1)
                    tView4?.let {
                        val id2 = R.id.btn_next
                        val tView5 = ViewBindings.findChildViewById<ImageButton>(root, id2)
                        tView5?.let {
                            val id3 = R.id.btn_previous
                            val tView6 = ViewBindings.findChildViewById<ImageButton>(root, id3)
                            tView6?.let {
                                val id4 = R.id.container_header
                                val header = ViewBindings.findChildViewById<ConstraintLayout>(root, id4)
                                header?.let {
                                    val id5 = R.id.container_img
                                    val cl = ViewBindings.findChildViewById<ConstraintLayout>(root, id5)
                                    cl?.let {
                                        val id6 = R.id.container_star
                                        val starContainer = ViewBindings.findChildViewById<LinearLayout>(root, id6)
                                        starContainer?.let {
                                            val id7 = R.id.iv_best
                                            val iv = ViewBindings.findChildViewById<ImageView>(root, id7)
                                            iv?.let {
                                                val id8 = R.id.iv_star1
                                                val iv2 = ViewBindings.findChildViewById<ImageView>(root, id8)
                                                iv2?.let {
                                                    val id9 = R.id.iv_star2
                                                    val iv3 = ViewBindings.findChildViewById<ImageView>(root, id9)
                                                    iv3?.let {
                                                        val id10 = R.id.iv_star3
                                                        val iv4 = ViewBindings.findChildViewById<ImageView>(root, id10)
                                                        iv4?.let {
                                                            val id11 = R.id.iv_star4
                                                            val iv5 = ViewBindings.findChildViewById<ImageView>(root, id11)
                                                            iv5?.let {
                                                                val id12 = R.id.iv_star5
                                                                val iv6 = ViewBindings.findChildViewById<ImageView>(root, id12)
                                                                iv6?.let {
                                                                    val id13 = R.id.line
                                                                    val line = ViewBindings.findChildViewById<View>(root, id13)
                                                                    line?.let {
                                                                        val id14 = R.id.tv_contents
                                                                        val tView7 = ViewBindings.findChildViewById<TextView>(root, id14)
                                                                        tView7?.let {
                                                                            val id15 = R.id.tv_date
                                                                            val date = ViewBindings.findChildViewById<TextView>(root, id15)
                                                                            date?.let {
                                                                                val id16 = R.id.tv_name
                                                                                val name = ViewBindings.findChildViewById<TextView>(root, id16)
                                                                                name?.let {
                                                                                    val id17 = R.id.tv_title
                                                                                    val title = ViewBindings.findChildViewById<TextView>(root, id17)
                                                                                    title?.let {
                                                                                        val id18 = R.id.vp
                                                                                        val pager = ViewBindings.findChildViewById<ViewPager2>(root, id18)
                                                                                        pager?.let {
                                                                                            // The root must be a LinearLayout. The sixteen views
                                                                                            // are passed by position in this order: the btn_all,
                                                                                            // btn_close, btn_next and btn_previous buttons,
                                                                                            // container_img, iv_best, the five star images,
                                                                                            // line, then the contents, date and name texts and
                                                                                            // the pager. Any change here has to keep that order
                                                                                            // in step with the binding's constructor.
                                                                                            return PhotoReviewDetailBinding(
                                                                                                root as LinearLayout,
                                                                                                tView3,
                                                                                                tView4,
                                                                                                tView5,
                                                                                                tView6,
                                                                                                cl,
                                                                                                iv,
                                                                                                iv2,
                                                                                                iv3,
                                                                                                iv4,
                                                                                                iv5,
                                                                                                iv6,
                                                                                                line,
                                                                                                tView7,
                                                                                                date,
                                                                                                name,
                                                                                                pager,
                                                                                            )
                                                                                        }
                                                                                        // Reached only when every other id was found and vp
                                                                                        // alone is missing.
                                                                                        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id18))
                                                                                    }
                                                                                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id17))
                                                                                }
                                                                                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id16))
                                                                            }
                                                                            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id15))
                                                                        }
                                                                        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id14))
                                                                    }
                                                                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id13))
                                                                }
                                                                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id12))
                                                            }
                                                            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id11))
                                                        }
                                                        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id10))
                                                    }
                                                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id9))
                                                }
                                                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id8))
                                            }
                                            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id7))
                                        }
                                        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id6))
                                    }
                                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id5))
                                }
                                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id4))
                            }
                            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id3))
                        }
                        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id2))
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id1))
                }
                // Reached when btn_all is missing, before any other id is looked up.
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            6 -> {
                // The host must be a PhotoReviewListActivity. In this branch iv holds the
                // btn_close ImageButton and tv holds the recyclerGridView RecyclerView.
                val activity = container as PhotoReviewListActivity
                // Inflated with a null parent, so the root is not attached; it is only returned
                // inside the ListBinding.
                val root = activity.layoutInflater.inflate(R.layout.activity_photo_review_list, null, false)
                val id = R.id.btn_close
                val iv = ViewBindings.findChildViewById<ImageButton>(root, id)
                iv?.let {
                    val id1 = R.id.recyclerGridView
                    val tv = ViewBindings.findChildViewById<RecyclerView>(root, id1)
                    tv?.let {
                        val id2 = R.id.tv_title
                        val title2 = ViewBindings.findChildViewById<TextView>(root, id2)
                        title2?.let {
                            // All three views found, together with the LinearLayout root, go into
                            // ListBinding in lookup order: close button, grid, title.
                            return ListBinding(root as LinearLayout, iv, tv, title2)
                        }
                        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id2))
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id1))
                }
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            else -> {
                // Any index not matched above lands here, including negative values and values
                // above 6, and the host must then be a RefundNotiActivity.
                val c = container as RefundNotiActivity
                // activity_refund_noti needs btn_close as an ImageButton and textView as a
                // TextView, checked in that order.
                val root = c.layoutInflater.inflate(R.layout.activity_refund_noti, null, false)
                val id = R.id.btn_close
                val close = ViewBindings.findChildViewById<ImageButton>(root, id)
                if (close != null) {
                    val id1 = R.id.textView
                    val tv2 = ViewBindings.findChildViewById<TextView>(root, id1)
                    if (tv2 != null) {
                        // The root has to be a LinearLayout; the FooterBinding receives the root
                        // and the close button.
                        return FooterBinding(root as LinearLayout, close)
                    }
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id1))
                }
                // Reached when btn_close is missing; textView is then never looked up.
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
        }
        // Only indexes 0 and 1 get here. Callers using those indexes receive Unit, while every
        // other index yields a binding object, so the caller must know from the index which result
        // to expect and cast.
        return Unit
    }
}

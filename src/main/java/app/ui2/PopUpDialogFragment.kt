/*
 * Shows a full-screen dialog that the user cannot cancel and that pages through a list of
 * PopUpData banners. onCreateView inflates the layout and wraps it in a CouponDownBinding.
 * onViewCreated then reads that binding to set up the pager, a page counter and five click
 * listeners. The pager's PopUpPagerAdapter reads popUpList back from this fragment. onResume
 * styles the dialog window, and every call to dismiss ends by handing onCloseCallback an empty
 * string.
 */
package app.ui2

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.binding.CouponDownBinding
import app.slider.SliderPageListener
import androidx.viewbinding.ViewBindings
import co.ab180.airbridge.Airbridge
import com.norronia.mall.R
import com.norronia.mall.base.PopUpData
import com.norronia.mall.opensource.ultraviewpager.UltraViewPager
import io.ralvotro.mpm.event.IMQAOnClickListener

/**
 * context, popUpList and onCloseCallback arrive as constructor values, not as fragment arguments
 * in a Bundle, so only an instance built directly by the caller holds real data; a re-created copy
 * gets the empty values from the no-argument constructor.
 */
class PopUpDialogFragment(
    @JvmField val context: Context,
    val popUpList: List<PopUpData>,
    val onCloseCallback: (String) -> Any?,
) : DialogFragment() {

    // For the system, which re-creates a shown dialog after a rotation or a process restore; onCreate closes that copy.
    constructor() : this(ContextWrapper(null), listOf(), {})

    /**
     * Dismissing goes through the overridden dismiss below, so a restored copy invokes the no-op
     * lambda from the no-argument constructor rather than any caller's callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system re-created has lost the data and callback the dialog was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Assigned in onCreateView and read in onViewCreated, which the fragment framework calls after
     * it; reading it before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CouponDownBinding
    val hiddenToday = LinkedHashSet<Int>()

    /**
     * Each required id is looked up in turn inside nested ?.let blocks, and the innermost block
     * returns from this method itself because let is inline. A null lookup skips its block and
     * falls to the throw right after it, so the first missing view raises a NullPointerException
     * naming its resource. The throws therefore sit in reverse order of the lookups, and the last
     * one belongs to bannerCount, the first id checked.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates through the fragment's own layoutInflater with a null parent, so the inflater
        // and container parameters go unused and the root gets no layout params from a parent.
        val root = layoutInflater.inflate(R.layout.dialog_pop_up, null, false)
        val id = R.id.bannerCount
        val bannerCount = ViewBindings.findChildViewById<TextView>(root, id)
        bannerCount?.let {
            val id1 = R.id.bannerCountView
            val bannerCountView = ViewBindings.findChildViewById<RelativeLayout>(root, id1)
            bannerCountView?.let {
                val id2 = R.id.banner_viewpager
                val bannerViewpager = ViewBindings.findChildViewById<UltraViewPager>(root, id2)
                bannerViewpager?.let {
                    val id3 = R.id.bg_close_btn
                    val bgCloseBtn = ViewBindings.findChildViewById<ImageButton>(root, id3)
                    bgCloseBtn?.let {
                        val id4 = R.id.btn_close
                        val btnClose = ViewBindings.findChildViewById<Button>(root, id4)
                        btnClose?.let {
                            val id5 = R.id.btn_next
                            val btnNext = ViewBindings.findChildViewById<ImageView>(root, id5)
                            btnNext?.let {
                                val id6 = R.id.btn_notSeeingToday
                                val btnNotSeeingToday = ViewBindings.findChildViewById<Button>(root, id6)
                                btnNotSeeingToday?.let {
                                    val id7 = R.id.btn_previous
                                    val btnPrevious = ViewBindings.findChildViewById<ImageView>(root, id7)
                                    btnPrevious?.let {
                                        val id8 = R.id.contentView
                                        val contentView = ViewBindings.findChildViewById<LinearLayout>(root, id8)
                                        contentView?.let {
                                            val id9 = R.id.next
                                            val next = ViewBindings.findChildViewById<ConstraintLayout>(root, id9)
                                            next?.let {
                                                val id10 = R.id.previous
                                                val previous = ViewBindings.findChildViewById<ConstraintLayout>(root, id10)
                                                previous?.let {
                                                    // The root must be a ConstraintLayout or the cast
                                                    // throws ClassCastException; the views are passed by
                                                    // position, so their order has to follow the
                                                    // binding's constructor.
                                                    this.binding = CouponDownBinding(root as ConstraintLayout, bannerCount, bannerCountView,
                                                        bannerViewpager, bgCloseBtn, btnClose, btnNext, btnNotSeeingToday, btnPrevious,
                                                        next, previous)
                                                    return this.binding.root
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
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs on every resume, not only on the first show, so these window settings are applied again
     * whenever the dialog returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.let {
            // -1 for both width and height is MATCH_PARENT, so the dialog window fills the screen.
            it.setLayout(-1, -1)
        }
        dialog?.window?.let {
            // Color 0 is fully transparent, so only the inflated layout and the dim behind it are
            // visible, not a default dialog frame.
            it.setBackgroundDrawable(ColorDrawable(0))
        }
        val window = dialog?.window
        window?.let {
            // The dim amount set next only darkens the content behind the dialog while this flag
            // is present.
            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val window2 = dialog?.window
        window2?.let {
            // 0.8 darkens what lies behind the dialog most of the way toward black; 0 would leave
            // it undimmed and 1 fully dark.
            it.setDimAmount(0.8f)
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Back presses and taps outside the dialog no longer close it, so it closes only when code
        // calls dismiss.
        isCancelable = false
        val b = this.binding
        val list = popUpList
        val size = list.size
        // The binding's dot member is driven here as the UltraViewPager. Looping is switched on
        // only with two or more pages, so a single page cannot be swiped around onto itself.
        b.dot.let {
            if (size > 1) {
                it.setInfiniteLoop(true)
            } else {
                it.setInfiniteLoop(false)
            }
            it.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
            // The adapter keeps this fragment and reads popUpList from it for both the page count
            // and each page's data.
            it.setAdapter(PopUpPagerAdapter(this))
            if (popUpList.size > 1) {
                b.badge.setVisibility(View.VISIBLE)
                // The counter starts at page one and the total is left-padded to two digits: 3
                // pages show 01/03 and 12 show 01/12, while 120 would show 01/120 because padStart
                // never truncates.
                val format = "01/" + popUpList.size.toString().padStart(2, '0')
                b.count.setText(format)
                b.home.setVisibility(View.VISIBLE)
                b.cartIcon.setVisibility(View.VISIBLE)
            } else {
                // With one popup or an empty list, the badge, home and cartIcon views are hidden.
                b.badge.setVisibility(View.GONE)
                b.home.setVisibility(View.GONE)
                b.cartIcon.setVisibility(View.GONE)
            }
            // Only a single popup logs the view_popup event here, using its title as the event
            // label and again under the Popup_Title key. An empty list skips this branch, so
            // popUpList[i] is never read when there are no items.
            if (popUpList.size == 1) {
                val i = b.dot.currentItem
                val title = popUpList[i].title
                val sb = StringBuilder()
                sb.append("Popup_Title")
                val pairs = LinkedHashMap<String, String>()
                pairs[sb.toString()] = title
                Airbridge.trackEvent("view_popup", title, null, null, pairs, null)
            }
            val listener = SliderPageListener(1, this)
            it.setOnPageChangeListener(listener)
            // Each of the five views gets a PopupPagerClickListener built with this fragment and a
            // distinct index from 0 to 4, wrapped by IMQAOnClickListener.newInstance together with
            // a separate int.
            b.back.setOnClickListener(IMQAOnClickListener.newInstance(PopupPagerClickListener(this, 0), 102))
            b.cart.setOnClickListener(IMQAOnClickListener.newInstance(PopupPagerClickListener(this, 1), 108))
            b.title.setOnClickListener(IMQAOnClickListener.newInstance(PopupPagerClickListener(this, 2), 114))
            b.search.setOnClickListener(IMQAOnClickListener.newInstance(PopupPagerClickListener(this, 3), 119))
            b.notification.setOnClickListener(IMQAOnClickListener.newInstance(PopupPagerClickListener(this, 4), 124))
        }
    }

    /**
     * super.dismiss runs first, so the dialog is already being removed when the callback fires;
     * the callback's return value is ignored.
     */
    override fun dismiss() {
        super.dismiss()
        onCloseCallback.invoke("")
    }
}

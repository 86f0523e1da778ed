/*
 * Builds and shows one of five dialog layouts in a single DialogFragment, chosen by the integer
 * type passed at construction. onCreateView inflates the layout for that type and looks up each
 * required child view. If one is absent it throws a NullPointerException naming the first missing
 * view; otherwise it stores a type-specific binding in the shared binding field. onViewCreated
 * casts that same field back to the matching binding class and attaches click handlers, and
 * onResume sizes the window to fill the screen and sets its background and dimming per type. All
 * three methods branch on dialogType, so the class each one casts binding to must match what
 * onCreateView stored, or a ClassCastException follows.
 */
package app.ui2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.CouponDownBinding
import com.norronia.mall.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import dialogs.PermissionDialogBinding
import dialogs.ShareBypassRejectionBinding
import io.ralvotro.mpm.event.IMQAOnClickListener
import pages.BannerDialogBinding
import paging.TutorialPageChangeCallback
import permission.PermissionClickHandler
import push.PushDialogBinding
import tutorial.ui.PushDialogClickHandler
import tutorial.ui.TutorialAdapter
import tutorial.ui.TutorialClickHandler
import androidx.viewbinding.ViewBindings

/**
 * Dialog whose layout depends on [dialogType]: notification (0), share (1),
 * permission (2), push (3) or the tutorial pager (any other value).
 */
class MultiDialogFragment(
    @JvmField val callback: Function<*>,
    val dialogType: Int
) : DialogFragment() {

    // For the system, which re-creates a shown dialog after a rotation or a process restore; onCreate closes that copy.
    constructor() : this({}, 0)

    /**
     * Runs before onCreateView. A copy re-created through the no-argument constructor carries
     * dialogType 0, so any lifecycle steps that still run on it follow the notification branches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the system re-created has lost the data and callback the dialog was shown with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Holds a different binding class per dialogType and is assigned in onCreateView; reading it
     * before that throws UninitializedPropertyAccessException, and every later cast assumes the
     * class that the matching onCreateView branch stored.
     */
    lateinit var binding: Any
    /**
     * Valid only for the tutorial type, meaning any dialogType outside 0 to 3; for the other types
     * this cast throws ClassCastException.
     */
    val tutorialBinding: BannerDialogBinding
        get() = binding as BannerDialogBinding
    /**
     * Valid only when dialogType is 1, the branch that stores a CouponDownBinding.
     */
    val shareBinding: CouponDownBinding
        get() = binding as CouponDownBinding

    /**
     * Every branch inflates without a parent, so the layout root's own layout_ size attributes are
     * not applied; onResume instead stretches the dialog window to MATCH_PARENT in both
     * directions.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        when (dialogType) {
            0 -> {
                val view = layoutInflater.inflate(R.layout.dialog_notification, null, false)
                // id names the view about to be checked. For example, if btn_cancel is found but
                // btn_confirm is not, id already holds btn_confirm when control falls through to
                // the throw, so the message carries btn_confirm's resource name.
                var id = R.id.btn_cancel
                // The nullable casts accept a missing view, but they throw ClassCastException if a
                // view with this id exists with a different class.
                val btnCancel = ViewBindings.findChildViewById(view, R.id.btn_cancel) as ImageButton?
                if (btnCancel != null) {
                    id = R.id.btn_confirm
                    val btnConfirm = ViewBindings.findChildViewById(view, R.id.btn_confirm) as Button?
                    if (btnConfirm != null) {
                        id = R.id.noti_bg
                        // noti_bg, noti_contents and noti_popup are required to exist but are not
                        // stored; the binding keeps just the two buttons.
                        if (ViewBindings.findChildViewById<View>(view, R.id.noti_bg) != null) {
                            id = R.id.noti_contents
                            if ((ViewBindings.findChildViewById(view, R.id.noti_contents) as LinearLayout?) != null) {
                                id = R.id.noti_popup
                                if ((ViewBindings.findChildViewById(view, R.id.noti_popup) as RelativeLayout?) != null) {
                                    // The notification layout's root must be a FrameLayout,
                                    // otherwise this cast throws.
                                    val root = view as FrameLayout
                                    // Built with an empty constructor and filled afterwards,
                                    // unlike the other types, whose bindings receive their views
                                    // through the constructor.
                                    binding = ShareBypassRejectionBinding().apply {
                                        cancel = btnCancel
                                        confirm = btnConfirm
                                    }
                                    return root
                                }
                            }
                        }
                    }
                }
                // Reached when any nested check fails; getResourceName turns the last id assigned
                // into its full resource name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            1 -> {
                val view = layoutInflater.inflate(R.layout.dialog_share, null, false)
                // Eleven child views are required here. tv_title is only checked, and the other
                // ten go to CouponDownBinding after the root in a fixed order, so reordering those
                // arguments changes which view each binding field refers to.
                var id = R.id.bg
                val bg = ViewBindings.findChildViewById<View>(view, R.id.bg)
                if (bg != null) {
                    id = R.id.container
                    val containerLayout = ViewBindings.findChildViewById(view, R.id.container) as ConstraintLayout?
                    if (containerLayout != null) {
                        id = R.id.container_kakao
                        val containerKakao = ViewBindings.findChildViewById(view, R.id.container_kakao) as LinearLayout?
                        if (containerKakao != null) {
                            id = R.id.iv_close
                            val ivClose = ViewBindings.findChildViewById(view, R.id.iv_close) as ImageView?
                            if (ivClose != null) {
                                id = R.id.iv_kakao
                                val ivKakao = ViewBindings.findChildViewById(view, R.id.iv_kakao) as ImageView?
                                if (ivKakao != null) {
                                    id = R.id.iv_sms
                                    val ivSms = ViewBindings.findChildViewById(view, R.id.iv_sms) as ImageView?
                                    if (ivSms != null) {
                                        id = R.id.iv_url
                                        val ivUrl = ViewBindings.findChildViewById(view, R.id.iv_url) as ImageView?
                                        if (ivUrl != null) {
                                            id = R.id.tv_kakao
                                            val tvKakao = ViewBindings.findChildViewById(view, R.id.tv_kakao) as TextView?
                                            if (tvKakao != null) {
                                                id = R.id.tv_sms
                                                val tvSms = ViewBindings.findChildViewById(view, R.id.tv_sms) as TextView?
                                                if (tvSms != null) {
                                                    id = R.id.tv_title
                                                    if ((ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?) != null) {
                                                        id = R.id.tv_url
                                                        val tvUrl = ViewBindings.findChildViewById(view, R.id.tv_url) as TextView?
                                                        if (tvUrl != null) {
                                                            val root = view as FrameLayout
                                                            binding = CouponDownBinding(
                                                                root, bg, containerLayout, containerKakao,
                                                                ivClose, ivKakao, ivSms, ivUrl, tvKakao, tvSms, tvUrl
                                                            )
                                                            // Returns the FrameLayout root; this constructor keeps
                                                            // the container, not the root, in the binding's root.
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same failure path as the notification branch: the message names the first
                // required view that lookup did not find.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            2 -> {
                val view = layoutInflater.inflate(R.layout.dialog_permission, null, false)
                // This layout has just one required view, so the elvis operator throws directly
                // with btn_confirm's name instead of tracking an id.
                val btnConfirm = ViewBindings.findChildViewById(view, R.id.btn_confirm) as Button?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.btn_confirm)
                    )
                // This root must be a ConstraintLayout, unlike the FrameLayout roots of types 0
                // and 1.
                val root = view as ConstraintLayout
                binding = PermissionDialogBinding(root, btnConfirm)
                return root
            }

            3 -> {
                val view = layoutInflater.inflate(R.layout.dialog_push, null, false)
                var id = R.id.bg
                // bg must exist and be an ImageView, but it is not passed to the binding.
                if ((ViewBindings.findChildViewById(view, R.id.bg) as ImageView?) != null) {
                    id = R.id.btn_cancel
                    val btnCancel = ViewBindings.findChildViewById(view, R.id.btn_cancel) as Button?
                    if (btnCancel != null) {
                        id = R.id.btn_confirm
                        val btnConfirm = ViewBindings.findChildViewById(view, R.id.btn_confirm) as Button?
                        if (btnConfirm != null) {
                            val root = view as ConstraintLayout
                            binding = PushDialogBinding(root, btnCancel, btnConfirm)
                            return root
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            else -> {
                // The tutorial layout uses camelCase ids such as btnCancel and btnConfirm, which
                // are separate resources from the btn_cancel and btn_confirm used by the other
                // layouts.
                val view = layoutInflater.inflate(R.layout.dialog_tutorial, null, false)
                var id = R.id.btnCancel
                val btnCancel = ViewBindings.findChildViewById(view, R.id.btnCancel) as ImageButton?
                if (btnCancel != null) {
                    id = R.id.btnConfirm
                    val btnConfirm = ViewBindings.findChildViewById(view, R.id.btnConfirm) as Button?
                    if (btnConfirm != null) {
                        id = R.id.dot
                        val dot = ViewBindings.findChildViewById(view, R.id.dot) as DotsIndicator?
                        if (dot != null) {
                            id = R.id.viewPager
                            val viewPager = ViewBindings.findChildViewById(view, R.id.viewPager) as ViewPager2?
                            if (viewPager != null) {
                                val root = view as ConstraintLayout
                                binding = BannerDialogBinding(root, btnCancel, btnConfirm, dot, viewPager)
                                // Returns the root read back through tutorialBinding rather than
                                // the local root, so this line depends on BannerDialogBinding
                                // exposing a ConstraintLayout as its root.
                                return tutorialBinding.root as ConstraintLayout
                            }
                        }
                    }
                }
                // Same failure path: the message names the first missing view among btnCancel,
                // btnConfirm, dot and viewPager.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
    }

    /**
     * Every branch calls super.onResume first and then re-applies its window settings on each
     * resume; a null dialog or window skips the settings through the safe calls.
     */
    override fun onResume() {
        when (dialogType) {
            0 -> {
                super.onResume()
                // MATCH_PARENT in both directions makes the window fill the screen, and the
                // transparent drawable replaces the window's default background so only the
                // inflated layout shows.
                dialog?.window?.apply {
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    // Dim amount runs from 0, no dimming, to 1, fully dark; 0.8 strongly darkens
                    // whatever lies behind. Types 1 and 2 below apply these same settings.
                    setDimAmount(0.8f)
                }
            }

            1 -> {
                super.onResume()
                dialog?.window?.apply {
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    setDimAmount(0.8f)
                }
            }

            2 -> {
                super.onResume()
                dialog?.window?.apply {
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    setDimAmount(0.8f)
                }
            }

            3 -> {
                super.onResume()
                dialog?.window?.apply {
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The push dialog keeps a transparent window but clears dimming, so the screen
                    // behind stays undimmed around the layout.
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }

            else -> {
                super.onResume()
                dialog?.window?.apply {
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )

                    // The tutorial uses an opaque white window background with no dimming, so
                    // nothing behind it shows through.
                    setBackgroundDrawable(ColorDrawable(Color.WHITE))
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }
        }
    }

    /**
     * Runs after onCreateView has returned its root, so binding is set; each branch calls super
     * first and then casts binding to the class its onCreateView branch stored.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        when (dialogType) {
            0 -> {
                super.onViewCreated(view, savedInstanceState)
                // Each click handler is wrapped by IMQAOnClickListener.newInstance with a fixed
                // second argument; the two buttons share ShareClickListener and differ only by the
                // index 0 or 1.
                val binding = binding as ShareBypassRejectionBinding
                (binding.cancel as ImageButton).setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        ShareClickListener(this, 0),
                        25
                    )
                )
                (binding.confirm as Button).setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        ShareClickListener(this, 1),
                        29
                    )
                )
            }

            1 -> {
                super.onViewCreated(view, savedInstanceState)
                // True below API 28, the version code for P; on those versions the badge view is
                // set to GONE so it is hidden and takes no layout space.
                val isOStLoll = Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                if (isOStLoll) (shareBinding.badge as LinearLayout).visibility = View.GONE
                // The eight ContactShareClickListener instances share one class and differ only by
                // index, 0 to 7, in the order they are attached here.
                shareBinding.cart.setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        ContactShareClickListener(this, 0),
                        30
                    )
                )
                // The binding's root gets its own BackgroundClickListener instead of a
                // ContactShareClickListener.
                shareBinding.root.setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        BackgroundClickListener(0),
                        34
                    )
                )
                (shareBinding.home as ImageView).setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        ContactShareClickListener(this, 1),
                        38
                    )
                )
                (shareBinding.cartIcon as ImageView).setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        ContactShareClickListener(this, 2),
                        42
                    )
                )
                shareBinding.count.setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        ContactShareClickListener(this, 3),
                        47
                    )
                )
                (shareBinding.tv_flag as ImageView).setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        ContactShareClickListener(this, 4),
                        52
                    )
                )
                (shareBinding.search as TextView).setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        ContactShareClickListener(this, 5),
                        57
                    )
                )
                (shareBinding.notification as ImageView).setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        ContactShareClickListener(this, 6),
                        62
                    )
                )
                shareBinding.title.setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        ContactShareClickListener(this, 7),
                        67
                    )
                )
            }

            2 -> {
                super.onViewCreated(view, savedInstanceState)
                this.apply {
                    // Back presses and outside touches no longer dismiss the dialog; isCancelable
                    // sets this on the fragment and dialog?.setCancelable applies it to the dialog
                    // already created, skipped when dialog is null. Types 0 and 1 keep the default
                    // cancelable behaviour.
                    isCancelable = false
                    dialog?.setCancelable(false)
                }
                // PermissionClickHandler takes its index first and the fragment second, the
                // reverse of the argument order used by the other handlers.
                val binding = binding as PermissionDialogBinding
                (binding.btnConfirm as Button).setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        PermissionClickHandler(4, this),
                        26
                    )
                )
            }

            3 -> {
                super.onViewCreated(view, savedInstanceState)
                this.apply {
                    // Same non-cancelable setup as the permission dialog.
                    isCancelable = false
                    dialog?.setCancelable(false)
                }
                // Cancel and confirm share PushDialogClickHandler and differ only by the index 0
                // or 1.
                val binding = binding as PushDialogBinding
                (binding.btnCancel as Button).setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        PushDialogClickHandler(this, 0),
                        25
                    )
                )
                (binding.btnConfirm as Button).setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        PushDialogClickHandler(this, 1),
                        30
                    )
                )
            }

            else -> {
                super.onViewCreated(view, savedInstanceState)
                this.apply {
                    // Same non-cancelable setup as the permission and push dialogs.
                    isCancelable = false
                    dialog?.setCancelable(false)
                }
                (tutorialBinding.viewPager as ViewPager2).adapter = TutorialAdapter()
                // The adapter is attached first because the dots indicator builds its dots from
                // the pager's adapter when setViewPager2 links them.
                val viewPager = tutorialBinding.viewPager as ViewPager2
                val dotsIndicator = tutorialBinding.dot as DotsIndicator
                dotsIndicator.setViewPager2(viewPager)
                (tutorialBinding.viewPager as ViewPager2).registerOnPageChangeCallback(TutorialPageChangeCallback(2, this))
                (tutorialBinding.btnCancel as ImageButton).setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        TutorialClickHandler(this, 0),
                        40
                    )
                )
                (tutorialBinding.btnConfirm as Button).setOnClickListener(
                    IMQAOnClickListener.newInstance(
                        TutorialClickHandler(this, 1),
                        45
                    )
                )
            }
        }
    }
}

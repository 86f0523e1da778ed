/*
 * Runs one of several main-screen actions, chosen by the action code given at construction, so one
 * instance stands for one action and can be passed wherever a no-argument function is expected.
 * Code 1 builds the main screen's view binding by looking up each required view in the inflated
 * layout and in its footer. The other codes finish the activity, open a store page, schedule a
 * delayed step, open the app's system settings, show dialogs, refresh the drawer and tabs, or ask
 * for the notification permission. invoke returns the binding for code 1, the result of
 * postDelayed for code 4 and Unit for every other code, which is why its return type is Any.
 */
package app.ui3

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import co.ab180.airbridge.Airbridge
import com.airbnb.lottie.LottieAnimationView
import com.norronia.mall.R
import com.norronia.mall.base.toast
import com.norronia.mall.view.MainActivity
import com.google.android.material.tabs.TabLayout
import app.binding.MainBinding
import app.binding.BottomMenuBinding
import app.databinding.IncludeBinding
import app.ui2.MultiDialogFragment
import androidx.core.content.ContextCompat

class MainActivityFunction(val activity: MainActivity, val actionCode: Int) : () -> Any {
    override fun invoke(): Any {
        when (actionCode) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Inflates the main layout and binds every required view; a missing view aborts with its resource name
                val root = activity.layoutInflater.inflate(R.layout.activity_main, null, false)
                // The layout is inflated with no parent and is not attached, so nothing shows
                // until the returned binding's root is placed on screen.
                val animationDim = ViewBindings.findChildViewById<View>(root, R.id.animationDim)
                    ?: throw missingView(root, R.id.animationDim)
                val containerCv = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.container_cv)
                    ?: throw missingView(root, R.id.container_cv)
                val drawerView = ViewBindings.findChildViewById<View>(root, R.id.di)
                    ?: throw missingView(root, R.id.di)
                val drawerBinding = IncludeBinding.bindDrawer(drawerView)
                val drawerLayout = ViewBindings.findChildViewById<DrawerLayout>(root, R.id.dl)
                    ?: throw missingView(root, R.id.dl)
                val closeFrame = ViewBindings.findChildViewById<FrameLayout>(root, R.id.fl_close)
                    ?: throw missingView(root, R.id.fl_close)
                val closeFrame2 = ViewBindings.findChildViewById<FrameLayout>(root, R.id.fl_close2)
                    ?: throw missingView(root, R.id.fl_close2)
                val footer = ViewBindings.findChildViewById<View>(root, R.id.footer)
                    ?: throw missingView(root, R.id.footer)

                // Footer views are searched inside the footer view, not the whole root, so a
                // matching id elsewhere in the layout is never picked up.
                val categoryButton = ViewBindings.findChildViewById<ImageButton>(footer, R.id.bt_category_btn)
                    ?: throw missingView(footer, R.id.bt_category_btn)
                val centerButton = ViewBindings.findChildViewById<ImageButton>(footer, R.id.bt_center_btn)
                    ?: throw missingView(footer, R.id.bt_center_btn)
                // The home button, and the dot image below, are only checked for presence. A
                // missing one still throws, but neither is passed to BottomMenuBinding.
                ViewBindings.findChildViewById<ImageButton>(footer, R.id.bt_home_btn)
                    ?: throw missingView(footer, R.id.bt_home_btn)
                val myPageButton = ViewBindings.findChildViewById<ConstraintLayout>(footer, R.id.bt_mypage_btn)
                    ?: throw missingView(footer, R.id.bt_mypage_btn)
                val myPageImage = ViewBindings.findChildViewById<ImageButton>(footer, R.id.bt_mypage_btn_img)
                    ?: throw missingView(footer, R.id.bt_mypage_btn_img)
                val recentProductImage = ViewBindings.findChildViewById<ImageButton>(footer, R.id.bt_recent_product_img)
                    ?: throw missingView(footer, R.id.bt_recent_product_img)
                val recentProductListButton = ViewBindings.findChildViewById<LinearLayout>(footer, R.id.bt_recent_product_list_btn)
                    ?: throw missingView(footer, R.id.bt_recent_product_list_btn)
                val recentProductNoImage = ViewBindings.findChildViewById<ImageButton>(footer, R.id.bt_recent_product_no_img)
                    ?: throw missingView(footer, R.id.bt_recent_product_no_img)
                val searchButton = ViewBindings.findChildViewById<ImageButton>(footer, R.id.bt_search_btn)
                    ?: throw missingView(footer, R.id.bt_search_btn)
                ViewBindings.findChildViewById<ImageView>(footer, R.id.iv_dot)
                    ?: throw missingView(footer, R.id.iv_dot)
                // footer is cast to ConstraintLayout, which throws ClassCastException if the
                // footer's root view is of another type.
                val footerBinding = BottomMenuBinding(
                    footer as ConstraintLayout,
                    categoryButton, centerButton, myPageButton, myPageImage,
                    recentProductImage, recentProductListButton, recentProductNoImage, searchButton
                )

                val header = ViewBindings.findChildViewById<View>(root, R.id.header)
                    ?: throw missingView(root, R.id.header)
                val headerBinding = IncludeBinding.bindHeader(header)
                val adImage = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_ad)
                    ?: throw missingView(root, R.id.iv_ad)
                val bannerImage = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_banner)
                    ?: throw missingView(root, R.id.iv_banner)
                val eventImage = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_event)
                    ?: throw missingView(root, R.id.iv_event)
                val eventImage2 = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_event2)
                    ?: throw missingView(root, R.id.iv_event2)
                val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.lottieAnimationView)
                    ?: throw missingView(root, R.id.lottieAnimationView)
                val nativeDim = ViewBindings.findChildViewById<View>(root, R.id.native_dim)
                    ?: throw missingView(root, R.id.native_dim)
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, R.id.tl)
                    ?: throw missingView(root, R.id.tl)
                val closeImage = ViewBindings.findChildViewById<ImageView>(root, R.id.tv_close)
                    ?: throw missingView(root, R.id.tv_close)
                val closeImage2 = ViewBindings.findChildViewById<ImageView>(root, R.id.tv_close2)
                    ?: throw missingView(root, R.id.tv_close2)
                val pager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.vp)
                    ?: throw missingView(root, R.id.vp)

                // root must be a ConstraintLayout for the same reason. Lookups run in the written
                // order, so when several views are missing, the first one reached names the error.
                return MainBinding(
                    root as ConstraintLayout,
                    animationDim, containerCv, drawerBinding, drawerLayout, closeFrame,
                    closeFrame2, footerBinding, headerBinding, adImage, bannerImage, eventImage,
                    eventImage2, lottieView, nativeDim, tabLayout, closeImage,
                    closeImage2, pager
                )
            }
            2 -> {
                // Codes 2 and 3 do the same thing: open the store listing through a market: URI,
                // then finish. If no installed app handles that URI, startActivity throws
                // ActivityNotFoundException and finish is not reached.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.shop")
                    )
                )
                activity.finish()
            }
            3 -> {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.shop")
                    )
                )
                activity.finish()
            }
            4 -> {
                // The flag is set before the delay, so it already reads true while runnable 7
                // waits.
                activity.viewModel.isAlreadyReceived = true

                // Runs MainActivityRunnable code 7 on the main thread 2000 ms later. The Boolean
                // from postDelayed, which tells whether the runnable was queued, becomes invoke's
                // result.
                return Handler(Looper.getMainLooper()).postDelayed(MainActivityRunnable(activity, 7), 2000L)
            }
            5 -> {
                // Opens the system details screen for this app through a package: URI built from
                // the activity's own package name. permissionLauncher must be set before code 5
                // runs, or the !! throws NullPointerException.
                activity.permissionLauncher!!.launch(Intent().apply {
                    action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", activity.packageName, null)
                })
            }
            6 -> {
                activity.showPopup()
            }
            7 -> {
                // The dialog receives a new MainActivityFunction with code 10, which falls into
                // the else branch below, so when the dialog invokes it the notification-permission
                // flow runs.
                MultiDialogFragment(MainActivityFunction(activity, 10), 2).show(activity.supportFragmentManager, "")
            }
            8 -> {
                // Codes 8 and 9 both rebuild the drawer and tabs. Only code 8 also shows the
                // logged-out toast and records the sign-out event.
                activity.settingDrawerAndTab2()

                toast(activity, "로그아웃 되었습니다.")

                Airbridge.trackEvent("airbridge.user.signout")
            }
            9 -> {
                activity.settingDrawerAndTab2()
            }
            else -> {
                // Every code outside 0 to 9 ends here, including the 10 made by code 7. From API
                // 33, POST_NOTIFICATIONS is a runtime permission, so it is requested only when not
                // yet granted, and nothing happens when it is. Older versions instead show dialog
                // type 3 with MainCallback code 22.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        // activityLauncher must be non-null by now, or the !! throws.
                        activity.activityLauncher!!.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                } else {
                    MultiDialogFragment(MainCallback(activity, 22), 3).show(activity.supportFragmentManager, "")
                }
            }
        }
        return Unit
    }

    /**
     * Builds the error for a failed lookup without throwing it; each caller throws it.
     * getResourceName gives the package:type/name form, so for R.id.footer the message ends in
     * id/footer.
     */
    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}

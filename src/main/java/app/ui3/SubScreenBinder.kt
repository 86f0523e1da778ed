package app.ui3

import androidx.core.view.GravityCompat
import com.norronia.mall.view.SubActivity

/**
 * Sets SubActivity's native click listeners (SubActivityClickListener): the drawer's log-in / log-out
 * button (12: the stored log-in state decides, SubActivityCallback 13), its member button (2: my page),
 * its name (8: my page or the log-in page), settings (9), close (10) and customer centre (13) buttons;
 * the cart badge (14: the cart page), the title bar's recent-product icon (17), the header's bell (15: the
 * notices), back (6), home (1), search (4) and menu (opens the drawer); the footer's home (7), search (11),
 * my page (3) and recent products (0), and the floating button to the top (5).
 */
class SubScreenBinder(private val activity: SubActivity) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        binding.drawer.loginButton.setOnClickListener(SubActivityClickListener(activity, 12))
        binding.drawer.memberButton.setOnClickListener(SubActivityClickListener(activity, 2))
        binding.drawer.userNameText.setOnClickListener(SubActivityClickListener(activity, 8))
        binding.drawer.settingButton.setOnClickListener(SubActivityClickListener(activity, 9))
        binding.drawer.closeButton.setOnClickListener(SubActivityClickListener(activity, 10))
        binding.drawer.customerCenterButton.setOnClickListener(SubActivityClickListener(activity, 13))
        binding.cartBadge.root.setOnClickListener(SubActivityClickListener(activity, 14))
        binding.titleBar.iconImage.setOnClickListener(SubActivityClickListener(activity, 17))
        binding.header.imageView.setOnClickListener(SubActivityClickListener(activity, 15))
        binding.header.backButton.setOnClickListener(SubActivityClickListener(activity, 6))
        binding.header.homeButton.setOnClickListener(SubActivityClickListener(activity, 1))
        binding.header.searchButton.setOnClickListener(SubActivityClickListener(activity, 4))
        binding.header.menuButton.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
        binding.footer.bt_home_btn.setOnClickListener(SubActivityClickListener(activity, 7))
        binding.footer.bt_search_btn.setOnClickListener(SubActivityClickListener(activity, 11))
        binding.footer.bt_mypage_btn.setOnClickListener(SubActivityClickListener(activity, 3))
        binding.footer.bt_recent_product_list_btn.setOnClickListener(SubActivityClickListener(activity, 0))
        binding.floatingTop.setOnClickListener(SubActivityClickListener(activity, 5))
    }
}

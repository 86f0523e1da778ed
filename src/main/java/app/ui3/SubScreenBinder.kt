package app.ui3

import com.norronia.mall.view.SubActivity

/**
 * Sets SubActivity's native click listeners (SubActivityClickListener): the drawer's log-in / log-out
 * button (12: the stored log-in state decides, SubActivityCallback 13), its member button (2: my page),
 * the cart badge (14: the cart page), the title bar's recent-product icon (17) and the header's bell (15: the notices).
 */
class SubScreenBinder(private val activity: SubActivity) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        binding.drawer.loginButton.setOnClickListener(SubActivityClickListener(activity, 12))
        binding.drawer.memberButton.setOnClickListener(SubActivityClickListener(activity, 2))
        binding.cartBadge.root.setOnClickListener(SubActivityClickListener(activity, 14))
        binding.titleBar.iconImage.setOnClickListener(SubActivityClickListener(activity, 17))
        binding.header.imageView.setOnClickListener(SubActivityClickListener(activity, 15))
    }
}

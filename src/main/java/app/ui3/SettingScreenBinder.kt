package app.ui3

import com.norronia.mall.view.SettingActivity

/**
 * Sets the settings screen's click listeners (SettingClickListener): 0 the biometric toggle, 1 marketing
 * push, 2 night push, 3 the system's app settings, 4 cache clearing, 5 the store page, 6 back, 7 log-out.
 */
class SettingScreenBinder(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        binding.ivBio.setOnClickListener(SettingClickListener(activity, 0))
        binding.ivPush.setOnClickListener(SettingClickListener(activity, 1))
        binding.ivNightPush.setOnClickListener(SettingClickListener(activity, 2))
        binding.tvAppSetting?.setOnClickListener(SettingClickListener(activity, 3))
        binding.tvCache?.setOnClickListener(SettingClickListener(activity, 4))
        binding.tvStore?.setOnClickListener(SettingClickListener(activity, 5))
        binding.ivBack?.setOnClickListener(SettingClickListener(activity, 6))
        binding.tvLogout?.setOnClickListener(SettingClickListener(activity, 7))
    }
}

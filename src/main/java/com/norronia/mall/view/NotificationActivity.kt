package com.norronia.mall.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BannerBinding
import app.session.fetchNoticeList
import app.ui2.ViewBindingFactory
import app.ui3.NotificationCallback
import app.ui3.NotificationClickListener
import com.norronia.mall.base.log
import com.norronia.mall.viewmodel.NotificationViewModel
import kotlinx.coroutines.launch

/**
 * Notice screen, opened from the bell. The notices roll in the RollingLayout; tapping one returns
 * its url to the caller (NotificationCallback). The back button closes the screen and "read all"
 * hides itself.
 */
@AndroidEntryPoint
class NotificationActivity : HiltActivity(5) {
    // activity_notification, inflated by ViewBindingFactory (index 4). Callers read it as a Lazy.
    @JvmField
    val binding: Lazy<BannerBinding> = lazy { ViewBindingFactory(4, this).invoke() as BannerBinding }
    val viewModel: NotificationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)

        binding.value.image.setOnClickListener(NotificationClickListener(this, 0))
        binding.value.title.setOnClickListener(NotificationClickListener(this, 1))

        lifecycleScope.launch {
            try {
                fetchNoticeList(viewModel, NotificationCallback(this@NotificationActivity, 0))
            } catch (e: Exception) {
                log("notice list failed : $e")
            }
        }
    }
}

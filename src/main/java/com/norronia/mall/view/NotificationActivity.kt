package com.norronia.mall.view

import app.ui3.ActivityInjectListener
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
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
class NotificationActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    @JvmField
    var injected = false

    // Hilt: the activity component comes from the application's component, and the activity is
    // injected once, when the context is available, as ActivityInjectListener does.
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener(ActivityInjectListener(this, 5))
    }

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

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

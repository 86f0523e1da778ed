package com.norronia.mall.view

import app.ui3.ActivityInjectListener
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.binding.FooterBinding
import app.ui2.ViewBindingFactory

/**
 * Refund notice screen: shows activity_refund_noti; the close button finishes it.
 */
@AndroidEntryPoint
class RefundNotiActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    @JvmField
    var injected = false

    // Hilt: the activity component comes from the application's component, and the activity is
    // injected once, when the context is available, as ActivityInjectListener does.
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener(ActivityInjectListener(this, 9))
    }

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    // activity_refund_noti, inflated by ViewBindingFactory (any index past 6).
    val binding by lazy { ViewBindingFactory(7, this).invoke() as FooterBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.button.setOnClickListener { finish() }
    }
}

package com.norronia.mall.view

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ButtonBarBinding
import app.ui2.ViewBindingFactory

/**
 * Delivery notice screen: shows activity_delivery_noti; the close button finishes it.
 */
@AndroidEntryPoint
class DeliveryNotiActivity : HiltActivity(2) {
    // activity_delivery_noti, inflated by ViewBindingFactory (index 3).
    val binding by lazy { ViewBindingFactory(3, this).invoke() as ButtonBarBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.button.setOnClickListener { finish() }
    }
}

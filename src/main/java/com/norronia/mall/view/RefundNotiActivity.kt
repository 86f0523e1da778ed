package com.norronia.mall.view

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FooterBinding
import app.ui2.ViewBindingFactory

/**
 * Refund notice screen: shows activity_refund_noti; the close button finishes it.
 */
@AndroidEntryPoint
class RefundNotiActivity : HiltActivity(9) {
    // activity_refund_noti, inflated by ViewBindingFactory (any index past 6).
    val binding by lazy { ViewBindingFactory(7, this).invoke() as FooterBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.button.setOnClickListener { finish() }
    }
}

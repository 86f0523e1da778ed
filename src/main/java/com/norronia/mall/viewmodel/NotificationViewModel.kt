/*
 * Holds only an AppRepository reference, with no state or methods of its own.
 */
package com.norronia.mall.viewmodel

import androidx.lifecycle.ViewModel

import com.norronia.mall.base.AppRepository

class NotificationViewModel(
    val repository: AppRepository
) : ViewModel()

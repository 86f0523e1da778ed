package com.norronia.mall.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.binding.ActivitySettingBinding
import app.ui3.SettingActionCallback
import app.ui3.SettingResultHandler
import app.ui3.SettingScreenBinder
import com.norronia.mall.base.showAlert
import com.norronia.mall.viewmodel.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * 설정 화면 (drawer gear): biometric log-in, marketing push and night push toggles (saved and
 * synced with the server by SettingViewModel), app notification settings, cache clearing, log-out
 * (RESULT_OK with "logout").
 */
@AndroidEntryPoint
class SettingActivity : HiltActivity(10) {
    companion object {
        /** Deletes a file or a whole directory tree; true when everything went. */
        @JvmStatic
        fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
    }

    val binding by lazy { SettingActionCallback(this, 6).invoke() as ActivitySettingBinding }
    val viewModel: SettingViewModel by viewModels()

    /** The system's app-details screen; the toggles are read again when it returns. */
    lateinit var systemSettingActivity: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(binding.root)
        systemSettingActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.fetchSettings(SettingResultHandler(this, 0))
        }
        viewModel.fetchSettings(SettingResultHandler(this, 0))
        // The toggles' and buttons' click listeners.
        SettingScreenBinder(this)()
    }

    fun showAlert(message: String, positive: Pair<String, () -> Any?>, negative: Pair<String, () -> Any?>) =
        showAlert(this, positive, message, negative)
}

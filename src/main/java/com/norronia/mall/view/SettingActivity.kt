package com.norronia.mall.view

import app.ui3.ActivityInjectListener
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivitySettingBinding
import app.ui3.SettingActionCallback
import app.ui3.SettingResultHandler
import app.ui3.SettingScreenBinder
import com.norronia.mall.base.showAlert
import com.norronia.mall.viewmodel.SettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.io.File

/**
 * 설정 화면 (drawer gear): biometric log-in, marketing push and night push toggles (saved and
 * synced with the server by SettingViewModel), app notification settings, cache clearing, log-out
 * (RESULT_OK with "logout").
 */
@AndroidEntryPoint
class SettingActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    companion object {
        const val DEFAULT_VALUE = 0

        /** Deletes a file or a whole directory tree; true when everything went. */
        @JvmStatic
        fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
    }

    /** Set once ActivityInjectListener has injected this activity. */
    @JvmField
    var injected = false

    val binding by lazy { SettingActionCallback(this, 6).invoke() as ActivitySettingBinding }
    val viewModel: SettingViewModel by viewModels()

    /** The system's app-details screen; the toggles are read again when it returns. */
    lateinit var systemSettingActivity: ActivityResultLauncher<Intent>

    // Hilt: the component of this activity and the view model factory of the singleton component
    // (what a Hilt_SettingActivity base would give). ActivityInjectListener(this, 10) runs the injection.
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener(ActivityInjectListener(this, 10))
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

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

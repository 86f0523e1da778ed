package com.norronia.mall.view

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui3.ActivityInjectListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * What Hilt's generated Hilt_X activity bases give (Hilt's bytecode transform does not run in this build): the
 * activity's component from the application's, the injection once the context is available (ActivityInjectListener of
 * [injectKind]; an activity with nothing to inject passes null), and view models from the singleton component's
 * factories.
 */
abstract class HiltActivity(injectKind: Int?) : AppCompatActivity(), GeneratedComponentManagerHolder {
    /** Set once ActivityInjectListener has injected this activity. */
    @JvmField
    var injected = false
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        if (injectKind != null) addOnContextAvailableListener(ActivityInjectListener(this, injectKind))
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}

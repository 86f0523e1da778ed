/*
 * Exposes one lazily built PreferenceStore per delegate instance through Kotlin property
 * delegation on a Context. The first read builds a FileDataStore from the application context, the
 * migrations produced for it, a corruption handler and the given coroutine scope, then wraps it.
 * Later reads return the cached instance without taking the lock.
 */
package app.datastore

import android.content.Context

import androidx.fragment.app.b0_2

import app.analytics.NotificationParams

import binding.HeaderBinding

import kotlinx.coroutines.CoroutineScope

import preferences.PreferenceStore

import store.FileDataStore
import store.MigrationTask

import task.ContextTask

import util.ListFactory

import kotlin.reflect.KProperty

class PreferenceDataStoreDelegate(
    val name: String,
    val corruptionHandler: NotificationParams?,
    val produceMigrations: (Context) -> List<*>,
    val scope: CoroutineScope
) {

    /**
     * Private monitor for the construction block, so two delegates never contend on each other's
     * builds.
     */
    val lock = Any()

    /**
     * Volatile so a store published by one thread is seen fully built by others on the unlocked
     * fast path.
     */
    @Volatile
    var cachedDataStore: PreferenceStore? = null

    operator fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): PreferenceStore {
        // Double-checked locking: the unlocked read covers the common case, and the re-check
        // inside the lock stops a second thread from building a second store after it waited.
        return cachedDataStore ?: synchronized(lock) {
            if (cachedDataStore == null) {
                // The application context is used so the store does not hold the Context it was
                // first read from.
                val applicationContext = thisRef.applicationContext
                // Runs only during construction, so the migrations factory is called at most once
                // per successful build.
                val migrations = produceMigrations(applicationContext)

                // Fall back to a default handler when none was supplied
                val corruptionHandler = corruptionHandler ?: b0_2(8)

                cachedDataStore = PreferenceStore(
                    FileDataStore(
                        HeaderBinding(ContextTask(applicationContext, 9, this), 3),
                        ListFactory.of(MigrationTask(migrations, null)),
                        corruptionHandler,
                        scope
                    )
                )
            }
            // Non-null here: either another thread set it before this one got the lock, or the
            // branch above just did.
            cachedDataStore!!
        }
    }
}

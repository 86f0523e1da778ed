/*
 * Supplies a migrations factory that ignores its Context and always returns an empty list.
 */
package app.datastore

import android.content.Context

val ContextInitializer: (Context) -> List<Any?> = { _ ->
    emptyList()
}

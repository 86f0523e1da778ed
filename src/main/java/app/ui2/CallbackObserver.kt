/*
 * Wraps a single-argument function as a LiveData Observer so that each change notification is
 * forwarded to it. Equality and hashing come from the wrapped function alone, which keeps the two
 * consistent for any lookup that relies on equals.
 */
package app.ui2

import androidx.lifecycle.Observer

/**
 * kind only selects a branch. In every method, each branch runs the same code, so kind never
 * changes what happens.
 */
class CallbackObserver(val kind: Int, val function: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(kind) {
            0 -> function.invoke(t)
            1 -> function.invoke(t)
            2 -> function.invoke(t)
            3 -> function.invoke(t)
            4 -> function.invoke(t)
            5 -> function.invoke(t)
            6 -> function.invoke(t)
            7 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }

    /**
     * Two instances are equal when they wrap an equal function, even if their kind values differ.
     * Null or any object that is not a CallbackObserver gives false.
     */
    override fun equals(other: Any?): Boolean {
        when(kind) {
            0 -> return other is Observer<*> && other is CallbackObserver && function == other.function
            1 -> return other is Observer<*> && other is CallbackObserver && function == other.function
            2 -> return other is Observer<*> && other is CallbackObserver && function == other.function
            3 -> return other is Observer<*> && other is CallbackObserver && function == other.function
            4 -> return other is Observer<*> && other is CallbackObserver && function == other.function
            5 -> return other is Observer<*> && other is CallbackObserver && function == other.function
            6 -> return other is Observer<*> && other is CallbackObserver && function == other.function
            7 -> return other is Observer<*> && other is CallbackObserver && function == other.function
            else -> return other is Observer<*> && other is CallbackObserver && function == other.function
        }
    }

    /**
     * Only the function's hash is used, so instances that compare equal in equals also have the
     * same hash.
     */
    override fun hashCode(): Int {
        when(kind) {
            0 -> return function.hashCode()
            1 -> return function.hashCode()
            2 -> return function.hashCode()
            3 -> return function.hashCode()
            4 -> return function.hashCode()
            5 -> return function.hashCode()
            6 -> return function.hashCode()
            7 -> return function.hashCode()
            else -> return function.hashCode()
        }
    }
}

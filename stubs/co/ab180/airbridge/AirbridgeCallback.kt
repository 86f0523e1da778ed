// Stand-in for the Airbridge SDK (co.ab180.airbridge.AirbridgeCallback), which no registry serves: the callback
// of an Airbridge call that yields a value (such as the deep link of Airbridge.getDeeplink).
package co.ab180.airbridge

interface AirbridgeCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(throwable: Throwable)

    fun onComplete()
}

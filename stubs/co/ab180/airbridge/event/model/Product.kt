// Stand-in for the Airbridge SDK (co.ab180.airbridge.event.model.Product), which no registry serves: a product in
// an event's semantic attributes.
package co.ab180.airbridge.event.model

class Product {
    var id: String? = null
    var name: String? = null
    var quantity: Number? = null
    var currency: String? = null
    var price: Number? = null

    /** The product as it is recorded with the event. */
    fun toMap(): Map<String, Any?> =
        mapOf("productID" to id, "name" to name, "quantity" to quantity, "currency" to currency, "price" to price)
}

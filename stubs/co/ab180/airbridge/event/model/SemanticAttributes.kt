// Stand-in for the Airbridge SDK (co.ab180.airbridge.event.model.SemanticAttributes), which no registry serves:
// the predefined attributes of an event (products, currency). It is a map, so Airbridge.trackEvent takes it where
// it takes a plain map of semantic attributes.
package co.ab180.airbridge.event.model

class SemanticAttributes : LinkedHashMap<String, Any?>() {
    var products: List<Product>? = null
        set(value) {
            field = value
            if (value == null) remove("products") else put("products", value.map { it.toMap() })
        }

    var currency: String? = null
        set(value) {
            field = value
            if (value == null) remove("currency") else put("currency", value)
        }
}

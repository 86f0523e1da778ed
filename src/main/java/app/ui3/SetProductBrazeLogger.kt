/*
 * Sends one Analytics set-product-list call flagged "Y", then one Braze "try_present_product"
 * event per SetProduct. Three items give three events, and an empty list gives the Analytics call
 * only.
 */
package app.ui3

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.norronia.mall.base.Product
import com.norronia.mall.base.SetProduct
import com.norronia.mall.view.ProductActivity
import app.analytics.Analytics
import org.json.JSONObject

// 브레이즈 출력
fun SetProductBrazeLogger(product: Product, activity: ProductActivity, productList: List<SetProduct>) {
    Analytics.logSetProductList(productList, product, "Y")
    for (i in productList) {
        // The brand comes from the parent product, while the id, price and name come from each
        // item.
        Braze.getInstance(activity).logCustomEvent("try_present_product", BrazeProperties((JSONObject().put("product_brand", product.PB_BRAND_NM).put("product_id", i.opPB_CODE).put("product_price", i.price).put("product_name", i.name))))
    }
}

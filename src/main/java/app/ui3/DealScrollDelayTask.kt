/*
 * Waits two seconds, then measures where the product-detail tab and one review section sit in the
 * WebView page and passes each result to ScrollPositionCallback with indices 3 and 4 or 5. The
 * review selector depends on the deal type: DEAL_TYPE "A" uses #deal_review, and any other value,
 * including a null dealProduct, uses #pr_review_list_div. run suspends, so it must be launched
 * from a coroutine.
 */
package app.ui3

import com.norronia.mall.view.DealProductActivity
import kotlinx.coroutines.delay

class DealScrollDelayTask(private val activity: DealProductActivity) {
    suspend fun run() {
        // The fixed pause gives the page time to lay out before getBoundingClientRect is read;
        // rect.top is relative to the current viewport, not the document.
        delay(2000)
        activity.binding.webView.evaluateJavascript(
            "(function() { " +
                    "   const rect = document.querySelector('#tab-product-detail').getBoundingClientRect(); " +
                    "  return JSON.stringify({ 'top': rect.top });" +
                    "})();",
            ScrollPositionCallback(activity, 3)
        )

        if (activity.viewModel.dealProduct?.DEAL_TYPE == "A") {
            activity.binding.webView.evaluateJavascript(
                "(function() { " +
                        "   const rect = document.querySelector('#deal_review').getBoundingClientRect(); " +
                        "  return JSON.stringify({ 'top': rect.top });" +
                        "})();",
                ScrollPositionCallback(activity, 4)
            )
        } else {
            activity.binding.webView.evaluateJavascript(
                "(function() { " +
                        "   const rect = document.querySelector('#pr_review_list_div').getBoundingClientRect(); " +
                        "  return JSON.stringify({ 'top': rect.top });" +
                        "})();",
                ScrollPositionCallback(activity, 5)
            )
        }
    }
}

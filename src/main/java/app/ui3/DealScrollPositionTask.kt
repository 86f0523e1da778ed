/*
 * Measures the same page elements as the delayed deal task but runs at once, without suspending,
 * and tags the callbacks 0, then 1 or 2. Index 0 fills tabLayoutPosition and the review index
 * fills productInfoPosition. evaluateJavascript delivers both results asynchronously, so the view
 * model fields change only after run has returned.
 */
package app.ui3

import com.norronia.mall.view.DealProductActivity

class DealScrollPositionTask(private val activity: DealProductActivity) {

    fun run() {
        activity.binding.webView.evaluateJavascript(
            "(function() { " +
                    "   const rect = document.querySelector('#tab-product-detail').getBoundingClientRect(); " +
                    "  return JSON.stringify({ 'top': rect.top });" +
                    "})();",
            ScrollPositionCallback(activity, 0)
        )

        // Same selector choice as the delayed task: #deal_review only for DEAL_TYPE "A", otherwise
        // #pr_review_list_div.
        if (activity.viewModel.dealProduct?.DEAL_TYPE == "A") {
            activity.binding.webView.evaluateJavascript(
                "(function() { " +
                        "   const rect = document.querySelector('#deal_review').getBoundingClientRect(); " +
                        "  return JSON.stringify({ 'top': rect.top });" +
                        "})();",
                ScrollPositionCallback(activity, 1)
            )
        } else {
            activity.binding.webView.evaluateJavascript(
                "(function() { " +
                        "   const rect = document.querySelector('#pr_review_list_div').getBoundingClientRect(); " +
                        "  return JSON.stringify({ 'top': rect.top });" +
                        "})();",
                ScrollPositionCallback(activity, 2)
            )
        }
    }
}

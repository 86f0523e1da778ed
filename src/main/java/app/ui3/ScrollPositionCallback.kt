/*
 * Parses the string that WebView.evaluateJavascript returns for an element's bounding-rect top and
 * stores it as a scaled position in DealProductActivity's view model. Indices 0 and 3 write
 * tabLayoutPosition; indices 1, 2, 4 and any other value write productInfoPosition. The deal tasks
 * create 0–2 on demand and 3–5 after their delay. Apart from log text and target field, every
 * branch runs the same steps.
 */
package app.ui3

import android.webkit.ValueCallback
import com.norronia.mall.base.log
import com.norronia.mall.view.DealProductActivity

class ScrollPositionCallback(
    private val activity: DealProductActivity,
    private val index: Int
) : ValueCallback<String> {
    // Takes the integer part of the element's 'top' value and scales it from content height to view height
    override fun onReceiveValue(result: String?) {

        // The index decides only which view model field receives the value and what gets logged.
        when (index) {
            0 -> {
                val JavascriptValue = result
                log("WebView의 DOM 객체: $JavascriptValue")

                // The test is against the text "null", which evaluateJavascript returns when the
                // script yields no value. A Kotlin null passes this test and reaches the !! on the
                // next line.
                if (JavascriptValue != "null") {
                    // Parsing keeps the text between the first ':' and the next '}' (for integers)
                    // or '.' (for decimals). A result holding {"top":412} yields "412", and one
                    // holding {"top":412.75} also yields "412". toInt throws NumberFormatException
                    // if that piece is not numeric.
                    if (!JavascriptValue!!.contains(".")) {
                        val list: List<String> = JavascriptValue.split(":", "}")
                        activity.viewModel.tabLayoutPosition = list[1].toInt()
                    } else {
                        val list: List<String> = JavascriptValue.split(":", ".")
                        activity.viewModel.tabLayoutPosition = list[1].toInt()
                    }

                    // webView.height is in view pixels and contentHeight in page units. With
                    // height 2000, contentHeight 8000 and top 412, the result is 0.25 × 412 = 103.
                    // If contentHeight is 0, the ratio is Infinity and toInt yields Int.MAX_VALUE,
                    // or 0 when top is also 0.
                    val desiredHeight = activity.binding.webView.height
                    val currentHeight = activity.binding.webView.contentHeight
                    activity.viewModel.tabLayoutPosition = ((desiredHeight.toDouble() / currentHeight) * activity.viewModel.tabLayoutPosition).toInt()
                } else {
                    log("JavaScriptValue is null or empty")
                }
                log("tabLayoutPosition: " + activity.viewModel.tabLayoutPosition)
            }
            // Review position from the immediate task for DEAL_TYPE "A"; parsed and scaled exactly
            // as index 0, but stored in productInfoPosition.
            1 -> {
                val JavascriptValue = result
                if (JavascriptValue != "null") {
                    if (!JavascriptValue!!.contains(".")) {
                        val list: List<String> = JavascriptValue.split(":", "}")
                        activity.viewModel.productInfoPosition = list[1].toInt()
                    } else {
                        val list: List<String> = JavascriptValue.split(":", ".")
                        activity.viewModel.productInfoPosition = list[1].toInt()
                    }

                    val desiredHeight = activity.binding.webView.height
                    val currentHeight = activity.binding.webView.contentHeight
                    activity.viewModel.productInfoPosition = ((desiredHeight.toDouble() / currentHeight) * activity.viewModel.productInfoPosition).toInt()
                } else {
                    log("JavaScriptValue is null or empty")
                }
                log("productInfo: " + activity.viewModel.productInfoPosition)
            }
            // Review position from the immediate task for other deal types; same steps as index 1.
            2 -> {
                val JavascriptValue = result
                if (JavascriptValue != "null") {
                    if (!JavascriptValue!!.contains(".")) {
                        val list: List<String> = JavascriptValue.split(":", "}")
                        activity.viewModel.productInfoPosition = list[1].toInt()
                    } else {
                        val list: List<String> = JavascriptValue.split(":", ".")
                        activity.viewModel.productInfoPosition = list[1].toInt()
                    }

                    val desiredHeight = activity.binding.webView.height
                    val currentHeight = activity.binding.webView.contentHeight
                    activity.viewModel.productInfoPosition = ((desiredHeight.toDouble() / currentHeight) * activity.viewModel.productInfoPosition).toInt()
                } else {
                    log("JavaScriptValue.isNullOrEmpty()")
                }
                log("productInfo: " + activity.viewModel.productInfoPosition)
            }
            // Delayed-task counterpart of index 0, again written to tabLayoutPosition.
            3 -> {
                val JavascriptValue = result
                if (JavascriptValue != "null") {
                    if (!JavascriptValue!!.contains(".")) {
                        val list: List<String> = JavascriptValue.split(":", "}")
                        activity.viewModel.tabLayoutPosition = list[1].toInt()
                    } else {
                        val list: List<String> = JavascriptValue.split(":", ".")
                        activity.viewModel.tabLayoutPosition = list[1].toInt()
                    }

                    val desiredHeight = activity.binding.webView.height
                    val currentHeight = activity.binding.webView.contentHeight
                    activity.viewModel.tabLayoutPosition = ((desiredHeight.toDouble() / currentHeight) * activity.viewModel.tabLayoutPosition).toInt()
                } else {
                    log("JavaScript value is null or empty")
                }
                log("tabLayoutPosition: " + activity.viewModel.tabLayoutPosition)
            }
            // Delayed-task review position for DEAL_TYPE "A", overwriting whatever index 1 or 2
            // stored.
            4 -> {
                val JavascriptValue = result
                if (JavascriptValue != "null") {
                    if (!JavascriptValue!!.contains(".")) {
                        val list: List<String> = JavascriptValue.split(":", "}")
                        activity.viewModel.productInfoPosition = list[1].toInt()
                    } else {
                        val list: List<String> = JavascriptValue.split(":", ".")
                        activity.viewModel.productInfoPosition = list[1].toInt()
                    }

                    val desiredHeight = activity.binding.webView.height
                    val currentHeight = activity.binding.webView.contentHeight
                    activity.viewModel.productInfoPosition = ((desiredHeight.toDouble() / currentHeight) * activity.viewModel.productInfoPosition).toInt()
                } else {
                    log("JavaScript value is null or empty")
                }
                log("productInfo: " + activity.viewModel.productInfoPosition)
            }
            else -> {
                // Index 5 and any unlisted index land here, writing productInfoPosition with the
                // same parsing and scaling.
                val JavascriptValue = result
                if (JavascriptValue != "null") {
                    if (!JavascriptValue!!.contains(".")) {
                        val list: List<String> = JavascriptValue.split(":", "}")
                        activity.viewModel.productInfoPosition = list[1].toInt()
                    } else {
                        val list: List<String> = JavascriptValue.split(":", ".")
                        activity.viewModel.productInfoPosition = list[1].toInt()
                    }

                    val desiredHeight = activity.binding.webView.height
                    val currentHeight = activity.binding.webView.contentHeight
                    activity.viewModel.productInfoPosition = ((desiredHeight.toDouble() / currentHeight) * activity.viewModel.productInfoPosition).toInt()
                } else {
                    log("JavaScript value is null or empty")
                }
                log("productInfo: " + activity.viewModel.productInfoPosition)
            }
        }
    }
}

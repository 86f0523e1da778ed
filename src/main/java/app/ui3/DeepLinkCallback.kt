package app.ui3

import android.net.Uri
import android.view.View
import co.ab180.airbridge.AirbridgeCallback
import com.norronia.mall.base.log
import com.norronia.mall.view.MainActivity
import java.net.URLDecoder

class DeepLinkCallback(
    private val activity: MainActivity,
    private val index: Int
) : AirbridgeCallback<Uri> {
    override fun onSuccess(result: Uri) {
        when (index) {
            0 -> {
                val deepLink = result
                log("ab onSuccess result : $result")

                // On this path, links whose text contains "kakaolink" are ignored, so deepLinkUrl
                // and the pending flag stay as they were.
                if (!deepLink.toString().contains("kakaolink")) {
                    var urlString = deepLink.toString()

                    // A malformed percent escape makes decode throw IllegalArgumentException, and
                    // the undecoded string is then kept.
                    urlString = try { URLDecoder.decode(urlString, "UTF-8") } catch (e: IllegalArgumentException) { urlString }
                    urlString = urlString.substringAfter("url=", urlString)
                    if (urlString.isNotEmpty()) {
                        if (urlString.contains("www.")) {
                            urlString = urlString.replace("www.", "m.")
                            activity.viewModel.deepLinkUrl = urlString
                            activity.viewModel.hasPendingDeepLink = true
                        } else {
                            activity.viewModel.deepLinkUrl = urlString
                            activity.viewModel.hasPendingDeepLink = true
                        }
                    }
                }
            }
            else -> {
                val abDeepLinkUri = result
                log("ab onSuccess result : $result")
                var urlString = abDeepLinkUri.toString()
                urlString = try { URLDecoder.decode(urlString, "UTF-8") } catch (e: IllegalArgumentException) { urlString }
                urlString = urlString.substringAfter("url=", urlString)
                if (urlString.isNotEmpty()) {
                    if (urlString.contains("www.")) {
                        urlString = urlString.replace("www.", "m.")

                        // When the page is not ready, this path only stores deepLinkUrl and does
                        // not set hasPendingDeepLink, unlike index 0.
                        if (activity.viewModel.isPageReady) {
                            activity.binding.introLayout.visibility = View.GONE
                            activity.moveUrl(urlString)
                        } else {
                            activity.viewModel.deepLinkUrl = urlString
                        }
                    } else {
                        if (activity.viewModel.isPageReady) {
                            activity.binding.introLayout.visibility = View.GONE
                            activity.moveUrl(urlString)
                        } else {
                            activity.viewModel.deepLinkUrl = urlString
                        }
                    }
                }
            }
        }
    }

    /**
     * Errors are dropped for every index, so a failed lookup leaves the view model untouched.
     */
    override fun onFailure(throwable: Throwable) {
        when (index) {
            0 -> {
            }
            else -> {
            }
        }
    }

    override fun onComplete() {
        when (index) {
            0 -> {
            }
            else -> {
            }
        }
    }

    private fun cancel() {}

    private fun release() {}
}

package app.delivery.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.fragment.app.A0_2
import androidx.fragment.app.I0_2
import androidx.fragment.app.e_2
import androidx.fragment.app.o
import androidx.fragment.app.t0_2
import androidx.fragment.app.y0
import androidx.recyclerview.widget.Y_2
import app.ui2.DeliveryStatus
import dialogs.ProductFragment
import com.braze.events.FeedUpdatedEvent
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.BrazeXamarinFormsFeedFragment
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView
import com.norronia.mall.R
import com.norronia.mall.base.DeliveryTrackingData
import com.norronia.mall.base.convertDate
import com.google.android.gms.internal.measurement.X1_2
import com.google.firebase.messaging.EnhancedIntentService
import emojicallback.LoaderCallback
import emojiconfig.FontConfigFactory
import emojiinit.BackgroundFontLoader
import emojiload.ExecutorLoadCallback
import emojiload.FontMetadataLoader
import emojiload.MetadataLoader
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several deferred actions, selected by [kind], on the three captured values.
 */
class TaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {
    /**
     * The casts below rely on each kind being built with matching values; a mismatch throws
     * ClassCastException at run time, not at construction.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val call = (first as X1_2).c as DelegatingCall
                // Cancellation is read when this runs, so a call cancelled after its response
                // arrived still reports failure and the captured response is dropped.
                val canceled = call.delegate.isCanceled()
                val callback = second as retrofit2.Callback<Any?>
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, third as retrofit2.Response<Any?>)
                }
            }
            // The captured throwable is passed on unchanged, with the same call object kind 0
            // reports.
            1 -> {
                val call = (first as X1_2).c as DelegatingCall
                (second as retrofit2.Callback<Any?>).onFailure(call, third as Throwable)
            }
            2 -> {
                val view = first as ProductFragment
                val ordinal = (view.holder as DeliveryStatus).ordinal
                val dateText = third as String
                // Only ordinals 0 to 2 are handled; any other status throws NoWhenBranchMatchedException
                // instead of leaving the view half updated.
                when (ordinal) {
                    0 -> {
                        view.deliveryBinding().image.setImageResource(R.drawable.ic_start)
                        view.deliveryBinding().titleText.text = "이제 곧 "
                        view.deliveryBinding().priceText.text = "배송시작"
                        view.deliveryBinding().subtitleText.text = " 할게요"
                        val trackingData = second as DeliveryTrackingData
                        view.deliveryBinding().deliveryText.text =
                            trackingData.delivery_CO_NM + " " + trackingData.invc_NO
                        // The stored "yyyy-MM-dd HH:mm:ss" text is shown as month/day, weekday,
                        // am/pm marker and 12-hour time.
                        view.deliveryBinding().shippingText.text = convertDate(
                            dateText,
                            "yyyy-MM-dd HH:mm:ss",
                            "M/d(E) a hh:mm"
                        )
                        // These two rows are greyed and three rows hidden because they do not
                        // apply before shipping starts.
                        view.deliveryBinding().ratingText.setTextColor(Color.parseColor("#C8C8C8"))
                        view.deliveryBinding().discountText.setTextColor(Color.parseColor("#C8C8C8"))
                        (view.deliveryBinding().dividerSix as RelativeLayout).visibility = View.GONE
                        view.deliveryBinding().infoRowThree.visibility = View.GONE
                        view.deliveryBinding().infoRowOne.visibility = View.GONE
                    }
                    1 -> {
                        view.deliveryBinding().image.setImageResource(R.drawable.ic_delivery)
                        view.deliveryBinding().titleText.text = "지금 "
                        view.deliveryBinding().priceText.text = "배송중"
                        view.deliveryBinding().subtitleText.text = " 이에요"
                        view.deliveryBinding().reviewText.text = convertDate(
                            dateText,
                            "yyyy-MM-dd HH:mm:ss",
                            "M/d(E) a hh:mm"
                        )
                        view.deliveryBinding().discountText.setTextColor(Color.parseColor("#C8C8C8"))
                        view.deliveryBinding().infoRowOne.visibility = View.GONE
                    }
                    2 -> {
                        view.deliveryBinding().image.setImageResource(R.drawable.ic_delivered)
                        // The delivered title drops the time and keeps only month/day and weekday;
                        // the full time goes to originalPriceText.
                        val shortDate = convertDate(
                            dateText,
                            "yyyy-MM-dd HH:mm:ss",
                            "M/d(E)"
                        )
                        view.deliveryBinding().titleText.text = shortDate + " "
                        view.deliveryBinding().priceText.text = "배송완료"
                        view.deliveryBinding().subtitleText.text = " 되었어요"
                        view.deliveryBinding().originalPriceText.text = convertDate(
                            dateText,
                            "yyyy-MM-dd HH:mm:ss",
                            "M/d(E) a hh:mm"
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                val container = first as ViewGroup
                val operation = third as e_2
                // The pending view transition ends before the operation is reported, so the view's
                // removal is completed first.
                container.endViewTransition(second as View)
                operation.c.a.c(operation)
            }
            4 -> {
                val transition = third as o
                val inFragment = (first as I0_2).c
                val outFragment = (second as I0_2).c
                val transitionImpl: y0? = t0_2.a
                if (transition.o_2) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            5 -> A0_2.j(third as Rect, second as View)
            6 -> BrazeFeedFragment.u(
                third as ListView,
                second as FeedUpdatedEvent,
                first as BrazeFeedFragment
            )
            7 -> BrazeXamarinFormsFeedFragment.e(
                third as ListView,
                second as FeedUpdatedEvent,
                first as BrazeXamarinFormsFeedFragment
            )
            8 -> InAppMessageImmersiveBaseView.a(
                first as View,
                second as InAppMessageImmersiveBaseView,
                third as ViewParent
            )
            9 -> {
                val intent = second as Intent
                val resultSource = third as TaskCompletionSource<Any?>
                val service = first as EnhancedIntentService
                // finally completes the result source with null even if handleIntent throws, so
                // waiters are released; the exception still propagates afterwards.
                try {
                    service.handleIntent(intent)
                } finally {
                    resultSource.setResult(null)
                }
            }
            else -> {
                // Every kind outside 0 to 9 lands here.
                val loader = first as BackgroundFontLoader
                val callback = second as LoaderCallback
                val threadPoolExecutor = third as ThreadPoolExecutor
                try {
                    val config: Y_2? = FontConfigFactory.create(loader.context)
                    // A missing config is thrown and caught below, so the callback gets it as an
                    // ordinary failure.
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val fontLoader = config.b as FontMetadataLoader
                    // The executor is set under the loader's own lock so it is never swapped while
                    // the loader reads it.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = threadPoolExecutor
                    }
                    (config.b as MetadataLoader).load(ExecutorLoadCallback(callback, threadPoolExecutor))
                } catch (th: Throwable) {
                    // The callback hears of the failure before the executor is shut down, since no
                    // load will use it.
                    callback.onFailed(th)
                    threadPoolExecutor.shutdown()
                }
            }
        }
    }
}

/*
 * Holds one deferred action, chosen by kind, that runs when an executor or handler calls run, and
 * casts the three captured values to the types that branch needs. Kinds 0 and 1 hand a Retrofit
 * result or failure to its callback, kind 2 fills a delivery-status card on a ProductFragment,
 * kinds 3 to 8 finish fragment transitions or call library lambdas through reflection, and kind 9
 * lets a messaging service handle an intent. Any other kind starts loading emoji2 metadata.
 * Nothing is checked up front, so a captured value of the wrong type throws ClassCastException
 * only when run reaches its cast.
 */
package app.delivery.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransitionImpl
import app.ui2.DeliveryStatus
import dialogs.ProductFragment
import com.braze.events.FeedUpdatedEvent
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.BrazeXamarinFormsFeedFragment
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView
import com.norronia.mall.R
import com.norronia.mall.base.DeliveryTrackingData
import com.norronia.mall.base.convertDate
import com.google.firebase.messaging.EnhancedIntentService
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
     * Exactly one branch runs per call; the values are read at run time, so they must stay valid
     * from construction until the runnable executes.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // first is Retrofit's executor callback call (package-private there), whose
                // isCanceled asks the call it delegates to.
                val call = first as retrofit2.Call<Any?>
                // Cancellation is checked when the runnable executes, not when the response
                // arrived, so a cancel that lands in between still yields onFailure with
                // IOException("Canceled") instead of onResponse.
                val canceled = call.isCanceled()
                val callback = second as retrofit2.Callback<Any?>
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, third as retrofit2.Response<Any?>)
                }
            }
            1 -> {
                // Kind 1 forwards the failure as it is, with no cancellation check.
                val call = first as retrofit2.Call<Any?>
                (second as retrofit2.Callback<Any?>).onFailure(call, third as Throwable)
            }
            2 -> {
                val view = first as ProductFragment
                // The status ordinal picks one of the three layouts below; first must be a
                // ProductFragment whose holder is a DeliveryStatus.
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
                        // The tracking data in second is cast only in this branch, so statuses 1
                        // and 2 never read it.
                        val trackingData = second as DeliveryTrackingData
                        view.deliveryBinding().deliveryText.text =
                            trackingData.delivery_CO_NM + " " + trackingData.invc_NO
                        // Going by its patterns, the server timestamp becomes month and day
                        // without leading zeros, the weekday, an AM/PM marker and a 12-hour time.
                        view.deliveryBinding().shippingText.text = convertDate(
                            dateText,
                            "yyyy-MM-dd HH:mm:ss",
                            "M/d(E) a hh:mm"
                        )
                        // Both texts are greyed out because these steps have not happened yet in
                        // this status.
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
                        // The title shows only the date, while the full date and time goes to
                        // originalPriceText below.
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
                // The fragment library's animation info (a package-private class): its public
                // completeSpecialEffect is reached by reflection.
                val operation = third!!
                // The container is told that the view's transition has ended before the effect is
                // reported complete, so the view is released from the container's transitioning
                // state first.
                container.endViewTransition(second as View)
                // getMethod finds the public method, but the declaring class is not public, so
                // access must be granted before invoke.
                operation.javaClass.getMethod("completeSpecialEffect").apply { isAccessible = true }.invoke(operation)
            }
            4 -> {
                // third is isPop. The operations, FragmentTransition (both internal to the fragment
                // library) and Fragment.getEnterTransitionCallback (package-private) are reached by
                // reflection.
                val transition = third as Boolean
                // Both operations expose their fragment through getFragment; each is non-null or
                // the !! throws.
                val inFragment = first!!.javaClass.getMethod("getFragment").invoke(first) as Fragment
                val outFragment = second!!.javaClass.getMethod("getFragment").invoke(second) as Fragment
                val transitionImpl = Class.forName("androidx.fragment.app.FragmentTransition").getField("PLATFORM_IMPL").get(null) as FragmentTransitionImpl?
                val enterCallback = Fragment::class.java.getDeclaredMethod("getEnterTransitionCallback").apply { isAccessible = true }
                // On a pop the outgoing fragment's enter callback is fetched, otherwise the
                // incoming fragment's.
                if (transition) {
                    enterCallback.invoke(outFragment)
                } else {
                    enterCallback.invoke(inFragment)
                }
            }
            // Kinds 5 to 8 call the libraries' non-public members (a protected method, private
            // lambdas) by reflection, under their names in the served versions.
            5 -> FragmentTransitionImpl::class.java.getDeclaredMethod("getBoundsOnScreen", View::class.java, Rect::class.java).apply { isAccessible = true }.invoke(
                first as FragmentTransitionImpl, second as View, third as Rect)
            // The event is in second and the list view in third, passed in the lambda's own
            // parameter order.
            6 -> BrazeFeedFragment::class.java.getDeclaredMethod("lambda\$onViewCreated\$3", ListView::class.java, FeedUpdatedEvent::class.java).apply { isAccessible = true }.invoke(
                first as BrazeFeedFragment,
                third as ListView,
                second as FeedUpdatedEvent
            )
            // This mirrors kind 6 for the other feed fragment, whose lambda is registered in
            // onActivityCreated.
            7 -> BrazeXamarinFormsFeedFragment::class.java.getDeclaredMethod("lambda\$onActivityCreated\$3", ListView::class.java, FeedUpdatedEvent::class.java).apply { isAccessible = true }.invoke(
                first as BrazeXamarinFormsFeedFragment,
                third as ListView,
                second as FeedUpdatedEvent
            )
            // The lambda is static, so it is invoked with a null receiver and the view, the
            // message view and its parent as arguments.
            8 -> InAppMessageImmersiveBaseView::class.java.getDeclaredMethod("setLargerCloseButtonClickArea\$lambda\$5", View::class.java, InAppMessageImmersiveBaseView::class.java, ViewParent::class.java).apply { isAccessible = true }.invoke(
                null,
                first as View,
                second as InAppMessageImmersiveBaseView,
                third as ViewParent
            )
            9 -> {
                val intent = second as Intent
                val resultSource = third as TaskCompletionSource<Any?>
                val service = first as EnhancedIntentService
                try {
                    // Any exception from handleIntent still propagates out of run after the
                    // finally block.
                    service.handleIntent(intent)
                } finally {
                    // The task is completed in finally so that waiters on it are released even
                    // when handleIntent throws.
                    resultSource.setResult(null)
                }
            }
            else -> {
                // Every kind outside 0 to 9 lands here.
                // emoji2's background loader and its load callback are package-private: the loader's
                // context and the callback's constructor are reached by reflection.
                val loader = first!!
                // first is the background loader itself; it is passed again below when the
                // callback wrapper is constructed.
                val callback = second as EmojiCompat.MetadataRepoLoaderCallback
                val threadPoolExecutor = third as ThreadPoolExecutor
                try {
                    // create returns null when no font provider is found, and that case is turned
                    // into an exception so that the catch below reports it.
                    val config = DefaultEmojiCompatConfig.create(loader.javaClass.getDeclaredField("mContext").apply { isAccessible = true }.get(loader) as Context)
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    // The executor is set on the config before its loader is fetched, so loading
                    // work runs on the same executor that is shut down on failure.
                    config.setLoadingExecutor(threadPoolExecutor)
                    // The library's own inner callback is constructed with the loader, the
                    // callback and the executor, and load receives it in place of the bare
                    // callback.
                    val metadataLoader = EmojiCompat.Config::class.java.getDeclaredMethod("getMetadataRepoLoader").apply { isAccessible = true }.invoke(config)
                    (metadataLoader as EmojiCompat.MetadataRepoLoader).load(Class.forName("androidx.emoji2.text.EmojiCompatInitializer\$BackgroundDefaultLoader\$1").declaredConstructors[0].apply { isAccessible = true }
                        .newInstance(loader, callback, threadPoolExecutor) as EmojiCompat.MetadataRepoLoaderCallback)
                } catch (th: Throwable) {
                    // Any failure, from reflection, config creation or load, is reported once
                    // through onFailed, and the executor is then shut down.
                    callback.onFailed(th)
                    threadPoolExecutor.shutdown()
                }
            }
        }
    }
}

/*
 * Wraps one payload object with an integer kind and implements many unrelated callback interfaces,
 * each method casting the payload to the type it needs and acting on it. The secondary
 * constructors pick the kind and payload together: a manifest meta-data bundle, a ContentInfo, an
 * insets controller, a measurement object, or a default collection built from the kind alone.
 * accept, logEvent and toString branch on kind. The other methods assume the caller paired them
 * with a matching payload, so a mismatch fails at the cast. The session methods share state
 * through the measurement helper's preferences, and two of them funnel into beginSession.
 */
package app.sessions

import gms.Checkable
import gms.Mappable

import network.RequestInput

import fragments.ChildFragment
import fragments.Fragmentable
import fragments.HostFragment

import common.Preconditions
import common.ReportData

import visitors.ArrayHandler
import visitors.Handler2

import handlers.ArrayCollector

import symbols.ClassRef
import symbols.SymbolName

import literals.ClassLiteral

import bytes.ByteData
import bytes.RopeNode

import services.ListenerRegistration
import services.ParcelHelper
import services.PendingIntentClient
import services.ServiceProxy
import services.ServiceResult
import services.StatusCallback

import reporting.ReportingClient
import reporting.ReportingService

import tasks.TaskCompleter

import app.delivery.ui.ApiResponse
import app.delivery.ui.CancellableJob
import app.delivery.ui.CallFailureHandler
import http.HttpStatusException
import app.delivery.ui.MethodRef
import app.delivery.ui.ResponseCallback

import insets.InsetsControllerCompat
import insets.InsetsHolder
import insets.InsetsListener
import insets.ViewCommand

import compat.LegacyInsetsController

import content.Tagged

import layout.ChildLayoutParams

import measurement.AppMeasurement
import measurement.AppMeasurementRef
import measurement.AppMeasurementService
import measurement.EventLogger
import measurement.EventRunnable
import measurement.MeasurementHelper
import measurement.ValueFactory
import measurement.ValueKind

import settings.SettingsSource

import encoding.EncoderConfig
import encoding.ValueWriter

import pooling.IdlePool
import scheduling.TaskQueueRunner

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.firebase.messaging.w_2

import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Optional
import java.util.Stack
import java.util.concurrent.TimeUnit

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MultiTypeHolder(@JvmField val kind: Int, @JvmField val payload: Any?) :
    Fragmentable,
    Mappable,
    InsetsListener,
    Handler2,
    Tagged,
    Checkable,
    SettingsSource,
    ResponseCallback,
    CallFailureHandler,
    ViewCommand {

    /**
     * Null is rejected here by the precondition before the holder is built.
     */
    constructor(callback: AppMeasurement?) : this(
        26,
        callback.also { Preconditions.checkNotNull(it) }
    )

    constructor(info: ContentInfo) : this(20, info)

    /**
     * Reads the app's own manifest meta-data; when there is none, Bundle.EMPTY makes every session
     * getter below answer null instead of failing.
     */
    constructor(context: Context) : this(
        17,
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
            ?: Bundle.EMPTY
    )

    /**
     * Only the icon is kept as payload; the layout argument is ignored.
     */
    constructor(contentLayout: FrameLayout, contentIcon: ImageView) : this(24, contentIcon)

    /**
     * The payload comes from createPayload, so kinds 3, 6, 8 and 13 get their specific containers
     * and every other kind gets a HashSet.
     */
    constructor(kind: Int) : this(kind, createPayload(kind))

    /**
     * On SDK 30 and above the compat controller is used with the view attached; older versions
     * fall back to the legacy controller.
     */
    constructor(view: View) : this(
        21,
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerCompat(18, view).also { it.view = view }
        } else {
            LegacyInsetsController(18, view)
        }
    )

    /**
     * Builds a compat controller with no view and sets the given platform controller on it
     * afterwards.
     */
    constructor(controller: WindowInsetsController) : this(
        21,
        InsetsControllerCompat(18, null).also { it.controller = controller }
    )

    override fun onCreateChild(classRef: ClassRef, name: SymbolName): Handler2? = null

    /**
     * Only a name whose identifier is exactly "b" gets a handler, a collector that gathers array
     * values back into this holder; any other name returns null so it is skipped.
     */
    override fun findHandler(name: SymbolName): ArrayHandler? {
        if (name.getIdentifier() != "b") {
            return null
        }

        return ArrayCollector(this, 2)
    }

    override fun onRemoveChild(name: SymbolName, enumClass: ClassRef, entryName: SymbolName) = Unit

    /**
     * Does work only when the insets differ from the last ones stored on the layout, so repeated
     * identical dispatches return the input unchanged and trigger no layout pass.
     */
    override fun onApplyWindowInsets(insets: InsetsHolder, view: View): InsetsHolder {
        val coordinatorLayout = payload as CoordinatorLayout
        var result = insets
        if (coordinatorLayout.mLastInsets != insets) {
            coordinatorLayout.mLastInsets = insets
            // The status bar background is drawn only when there is a top inset, and drawing is
            // disabled when neither that nor a background drawable exists.
            coordinatorLayout.mDrawStatusBarBackground = insets.getTopInset() > 0
            coordinatorLayout.setWillNotDraw(
                !coordinatorLayout.mDrawStatusBarBackground && coordinatorLayout.background == null
            )

            // Children with fitsSystemWindows and a behavior get the insets in child order, each
            // seeing the result of the previous one, and the loop stops as soon as one consumes
            // them.
            if (!insets.impl.isConsumed()) {
                for (index in 0 until coordinatorLayout.childCount) {
                    val child = coordinatorLayout.getChildAt(index)
                    if (child.fitsSystemWindows) {
                        val behavior = (child.layoutParams as ChildLayoutParams).behavior
                        if (behavior != null) {
                            result = behavior.onApplyWindowInsets(coordinatorLayout, child, result)
                            if (result.impl.isConsumed()) {
                                break
                            }
                        }
                    }
                }
            }

            coordinatorLayout.requestLayout()
        }

        return result
    }

    override fun onPrepare(name: SymbolName, literal: ClassLiteral) = Unit

    override fun onAttach(name: SymbolName, value: Any?) = Unit

    /**
     * Present key returns its boolean; absent key returns null so the caller can fall back to
     * another settings source.
     */
    override fun getSessionsEnabled(): Boolean? =
        if ((payload as Bundle).containsKey("firebase_sessions_enabled")) {
            (payload as Bundle).getBoolean("firebase_sessions_enabled")
        } else {
            null
        }

    override fun accept(client: Any?, completion: Any?) {
        when (kind) {
            // Writes a 0 marker for null data or a 1 followed by the parcel contents, the usual
            // nullable-parcelable layout; the transaction passes no reply parcel and the parcel is
            // recycled even if transact throws. Only then is the task completed.
            7 -> {
                val reportingClient = client as ReportingClient
                val completer = completion as TaskCompleter
                val service = reportingClient.getService() as ReportingService
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                val data = payload as ReportData?
                if (data == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    data.writeToParcel(parcel, 0)
                }
                try {
                    service.remote.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
                completer.setResult(null)
            }

            else -> {
                val serviceProxy = client as PendingIntentClient
                val completer = completion as TaskCompleter
                val intent = payload as PendingIntent?
                Preconditions.checkNotNull("PendingIntent must be specified.", intent)
                val service = serviceProxy.getService() as ServiceProxy
                // The completer goes into the callback binder sent with the request, so this
                // branch does not complete the task itself.
                val cancel = StatusCallback(completer, 0)
                val clientPackageName = serviceProxy.context.packageName
                val parcel = service.obtainData()
                ParcelHelper.writeParcelable(parcel, intent)
                ParcelHelper.writeBinder(parcel, cancel)
                parcel.writeString(clientPackageName)
                service.sendTransaction(2, parcel)
            }
        }
    }

    override fun getSamplingRate(): Double? =
        if ((payload as Bundle).containsKey("firebase_sessions_sampling_rate")) {
            (payload as Bundle).getDouble("firebase_sessions_sampling_rate")
        } else {
            null
        }

    override fun reset() = Unit

    /**
     * Delegates to the payload handler and wraps its answer, so a null result becomes an empty
     * Optional rather than null.
     */
    override fun mapOptional(value: Any?): Any? {
        val body = value as RequestInput?
        return Optional.ofNullable((payload as CallFailureHandler).mapOptional(body))
    }

    /**
     * The target index comes from the view passed in, but the pager that moves is the one held by
     * the payload. The move happens only when user input is enabled, yet the method returns true
     * either way.
     */
    override fun navigatePrevious(view: View): Boolean {
        val index = (view as ViewPager2).currentItem - 1
        val carouselBehavior = payload as w_2
        val viewPager = carouselBehavior.b as ViewPager2

        if (viewPager.mUserInputEnabled) {
            viewPager.setCurrentItemInternal(index, true)
        }

        return true
    }

    /**
     * Bridges a callback-style call into a coroutine: every path resumes the continuation exactly
     * once, either with the body or with an exception.
     */
    override fun onResponse(call: CancellableJob, response: ApiResponse) {
        val continuation = payload as Continuation<Any?>

        // A non-successful HTTP status is raised before the body is looked at, even if a body is
        // present.
        if (!response.raw.successful) {
            continuation.resumeWithException(HttpStatusException(response))
            return
        }

        val body = response.body
        if (body != null) {
            continuation.resume(body)
            return
        }

        // The request tag tells which service method produced the empty body.
        val request = call.request()
        // Looks up the method reference stored in the request tags under its class key. The !!
        // throws if no such tag is present, and the name it carries goes into the error message.
        val invocation = MethodRef::class.java.cast((request.tags as Map<*, *>)[MethodRef::class])!!
        val method = invocation.method
        val exception = KotlinNullPointerException(
            "Response from " + method.declaringClass.name + "." + method.name +
                " was null but response body type was declared as non-null"
        )
        continuation.resumeWithException(exception)
    }

    override fun onFailure(call: CancellableJob, error: Throwable) {
        val continuation = payload as Continuation<Any?>
        continuation.resumeWithException(error)
    }

    override suspend fun getNoResult() = Unit

    override fun getSource2(): Int = (payload as ContentInfo).source

    override fun getClip2(): ClipData = (payload as ContentInfo).clip

    override fun getFlags2(): Int = (payload as ContentInfo).flags

    override fun unwrap(): ContentInfo = payload as ContentInfo

    /**
     * The meta-data value is read as whole seconds, so 1800 becomes a Duration of 30 minutes.
     */
    override fun getRestartTimeout(): Duration? =
        if ((payload as Bundle).containsKey("firebase_sessions_sessions_restart_timeout")) {
            val rawValue = (payload as Bundle).getInt("firebase_sessions_sessions_restart_timeout")
            rawValue.toDuration(DurationUnit.SECONDS)
        } else {
            null
        }

    /**
     * The result argument is not used; disconnecting always completes the registration's task with
     * null, using trySetResult so an already completed task is left as it is.
     */
    override fun onDisconnect(result: Any?) {
        val item = result as ServiceResult?
        val completer = (payload as ListenerRegistration).holder.completion as TaskCompleter
        completer.trySetResult(null)
    }

    // Pushes a balanced piece onto the stack, merging it with smaller pieces so the
    // stack stays ordered by depth bins; unbalanced ropes are split into their halves.
    fun addToRope(piece: ByteData) {
        // Depth is the index of the bin the size falls in. If binarySearch misses and returns -5,
        // the two steps give 3, meaning minLengths[3] is below the size and minLengths[4] is above
        // it. An exact hit keeps its own index.
        if (piece.isBalanced()) {
            var depth = Arrays.binarySearch(RopeNode.minLengths, piece.size())
            if (depth < 0) {
                depth++
                depth = -depth - 1
            }
            val binEnd = RopeNode.minLengths[depth + 1]
            val pieces = payload as Stack<ByteData>

            // With an empty stack, or a top piece at least as long as the next bin's minimum, the
            // piece is pushed unmerged, which keeps the stack ordered with larger pieces deeper.
            if (pieces.isEmpty() || pieces.peek().size() >= binEnd) {
                pieces.push(piece)
                return
            }

            val binStart = RopeNode.minLengths[depth]
            var left: ByteData = pieces.pop()
            // Smaller pieces under the top are folded together first, the older piece always on
            // the left, so byte order is kept before the new piece is joined on the right.
            while (!pieces.isEmpty() && pieces.peek().size() < binStart) {
                left = RopeNode(pieces.pop(), left)
            }

            var result = RopeNode(left, piece)

            // Keeps merging while the piece below is shorter than the minimum of the bin above the
            // combined result, so the result climbs bins until the stack order holds again.
            while (!pieces.isEmpty()) {
                var resultDepth = Arrays.binarySearch(RopeNode.minLengths, result.totalLength)
                if (resultDepth < 0) {
                    resultDepth++
                    resultDepth = -resultDepth - 1
                }
                resultDepth++
                if (pieces.peek().size() >= RopeNode.minLengths[resultDepth]) {
                    break
                }

                val previous = pieces.pop()
                result = RopeNode(previous, result)
            }

            pieces.push(result)
            return
        }

        // An unbalanced piece must be a RopeNode. Its halves are re-added left then right,
        // recursing until each part is balanced.
        if (piece !is RopeNode) {
            throw IllegalArgumentException(
                "Has a new type of ByteString been created? Found ${piece.javaClass}"
            )
        }

        addToRope(piece.left)
        addToRope(piece.right)
    }

    /**
     * Encodes the value with the encoders and null-handling setting taken from the payload config,
     * then returns the text written to the in-memory writer.
     */
    fun serialize(value: Any?): String {
        val writer = StringWriter()

        try {
            val holder = payload as EncoderConfig
            val qMsgWriter = ValueWriter(
                writer,
                holder.objectEncoders,
                holder.valueEncoders,
                holder.fallbackEncoder,
                holder.ignoreNulls
            )
            qMsgWriter.write(value)
            qMsgWriter.finish()
            qMsgWriter.output.flush()
        } catch (e: IOException) {
        }

        return writer.toString()
    }

    fun beginSession(timeMillis: Long) {
        val holder = payload as MeasurementHelper
        // Must run on the measurement worker thread. Nothing is recorded when the service is
        // disabled.
        holder.checkOnWorkerThread()

        val service = holder.service as AppMeasurementService
        if (!service.isEnabled()) {
            return
        }

        holder.getPreferences().lastActivity.set(timeMillis)

        // The log uses elapsed realtime, while stored values and events use the supplied
        // wall-clock time.
        val uptimeMillis = SystemClock.elapsedRealtime()
        val infoLog = holder.getLog().info
        infoLog.log("Session started, time", uptimeMillis)
        // The session id is the start time in whole seconds, so 5250 ms gives id 5. It is set as
        // the _sid user property, saved in preferences and sent with the _s event.
        val sessionId = timeMillis / 1000L
        holder.getEventRecorder().setUserProperty(timeMillis, sessionId, "auto", "_sid")
        holder.getPreferences().sessionId.set(sessionId)
        // The pending-new-session flag is cleared before the start event is logged, so later
        // checks do not start a second session for the same start.
        holder.getPreferences().startNewSession.set(false)
        val start = Bundle()
        start.putLong("_sid", sessionId)
        holder.getEventRecorder().logEvent(timeMillis, start, "auto", "_s")

        val referrer = holder.getPreferences().referrer.get()
        // The _ssr event carrying the stored referrer is logged only when that referrer is
        // non-empty.
        if (!TextUtils.isEmpty(referrer)) {
            val resume = Bundle()
            resume.putString("_ffr", referrer)
            holder.getEventRecorder().logEvent(timeMillis, resume, "auto", "_ssr")
        }
    }

    fun checkAppForeground() {
        val holder = payload as MeasurementHelper
        holder.checkOnWorkerThread()

        val prefs = holder.getPreferences()

        // Only an expired session marks a new one as needed. It starts immediately only when the
        // process importance is 100, the case the log reports as foreground.
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            holder.getPreferences().startNewSession.set(true)
            val memoryState =
                ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(memoryState)
            if (memoryState.importance == 100) {
                holder.getLog().info.log("Detected application was in foreground")
                beginSession(System.currentTimeMillis())
            }
        }
    }

    fun onBackgroundTransition(timeMillis: Long, flag: Boolean) {
        val holder = payload as MeasurementHelper
        holder.checkOnWorkerThread()
        holder.checkInitialized()

        // An expired session sets the flag and restarts the tracker. lastActivity is updated
        // either way, and a session then begins if the flag is set, whether set here or earlier.
        if (holder.getPreferences().isSessionExpired(timeMillis)) {
            holder.getPreferences().startNewSession.set(true)
            (holder.service as AppMeasurementService).getTracker().restart()
        }

        holder.getPreferences().lastActivity.set(timeMillis)
        if (holder.getPreferences().startNewSession.get()) {
            beginSession(timeMillis)
        }
    }

    fun logEvent(appId: String?, eventName: String?, bundle: Bundle?) {
        when (kind) {
            // This branch only serves calls without an app id; any non-empty id throws. The bundle
            // is recorded as an _err event stamped with the current time.
            27 -> {
                val holder = payload as EventLogger
                if (!TextUtils.isEmpty(appId)) {
                    throw IllegalStateException("Unexpected call on client side")
                }

                holder.recordEvent(
                    "auto",
                    "_err",
                    bundle,
                    true,
                    true,
                    System.currentTimeMillis()
                )
            }

            else -> {
                val holder = payload as AppMeasurementRef
                // With no app id, the error is logged when a service is available and the event is
                // dropped; otherwise it is posted to the worker together with this holder.
                if (TextUtils.isEmpty(appId)) {
                    val service = holder.measurementService
                    if (service != null) {
                        val handler = service.log
                        AppMeasurementService.requireInitialized(handler)
                        val errorLog = handler.error
                        errorLog.log("AppId not known when logging event", eventName)
                    }
                    return
                }

                holder.getWorker().execute(EventRunnable(this, appId, eventName, bundle))
            }
        }
    }

    override fun toString(): String {
        val name = super.toString()

        // Kinds 4 and 5 append the fragment, kind 20 replaces the default name with a
        // ContentInfoCompat label, and any other kind keeps the default string.
        return when (kind) {
            4 -> "$name{fragment=${payload as HostFragment?}}"
            5 -> "$name{fragment=${payload as ChildFragment?}}"
            20 -> "ContentInfoCompat{${payload as ContentInfo?}}"
            else -> name
        }
    }

    companion object {
        /**
         * Volatile, so a holder written by one thread is visible to readers on other threads.
         */
        @Volatile
        @JvmField
        var sInstance: MultiTypeHolder? = null

        @JvmStatic
        fun forSingleChar(value: String?): MultiTypeHolder = if (TextUtils.isEmpty(value) || value!!.length > 1) {
            MultiTypeHolder(25, ValueKind.UNINITIALIZED)
        } else {
            MultiTypeHolder(25, ValueFactory.fromChar(value[0]))
        }

        // Creates the initial payload for the kinds built from the kind alone.
        private fun createPayload(kind: Int): Any = when (kind) {
            3 -> IdlePool(TaskQueueRunner.shared, TimeUnit.MINUTES)
            6 -> ArrayList<Any?>()
            8 -> LinkedHashSet<Any?>()
            13 -> Stack<Any?>()
            else -> HashSet<Any?>()
        }
    }
}

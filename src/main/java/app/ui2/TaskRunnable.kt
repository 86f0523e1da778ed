/*
 * Wraps one of three jobs in a single Runnable. The secondary constructor that is called picks the
 * job: it stores its arguments in the untyped fields and sets mode to 0, 1 or 2, and run() casts
 * them back. Mode 0 adds delivery tracking rows to two containers of a ProductFragment, and two
 * shared BooleanRefs decide where spacers go. Mode 1 writes a session's user id, key values and
 * rollout state to session files. Mode 2 schedules a transport event through DefaultScheduler's
 * private members, reached by reflection, and reports the outcome to a callback.
 */
package app.ui2

import dialogs.ProductFragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.norronia.mall.R
import com.norronia.mall.base.DeliveryTrackingData
import com.norronia.mall.base.convertDate
import common.Closeables
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import kotlin.jvm.internal.Ref
import metadata.SessionDataWriter
import org.json.JSONObject
import session.UserSession

/**
 * Private, so a mode is only ever paired with the argument types its constructor declares, and the
 * casts in run() line up with it.
 */
class TaskRunnable private constructor(
    val mode: Int,
    val items: Any?,
    val holder: Any?,
    val payload: Any?,
    val extra: Any?
) : Runnable {

    /**
     * Mode 0. holder and payload are the "row already added" flags for the first and second
     * container; both are shared with the caller, so they persist across runs.
     */
    constructor(
        items: List<DeliveryTrackingData>,
        holder: Ref.BooleanRef,
        extra: ProductFragment,
        payload: Ref.BooleanRef
    ) : this(0, items, holder, payload, extra)

    /**
     * Mode 1. holder is the session, payload is its session id, extra holds the key values and
     * items holds the rollouts.
     */
    constructor(
        holder: UserSession,
        payload: String,
        extra: Map<String, String?>,
        items: List<*>
    ) : this(1, items, holder, payload, extra)

    /**
     * Mode 2. The scheduler, context, callback and event are stored under the generic field names
     * and read back in the else branch of run().
     */
    constructor(
        items: DefaultScheduler,
        holder: TransportContext,
        payload: TransportScheduleCallback,
        extra: EventInternal
    ) : this(2, items, holder, payload, extra)

    // mode 0: delivery tracking rows, 1: user data and rollouts persistence, 2: event scheduling
    override fun run() {
        when (mode) {

            0 -> {
                val done1 = holder as Ref.BooleanRef
                val finalFragment = extra as ProductFragment
                val done2 = payload as Ref.BooleanRef
                val tr = items as List<DeliveryTrackingData>
                // Each dt must have at least 14 characters. Positions 0-4, 4-6, 6-8, 8-10, 10-12
                // and 12-14 are rejoined as "year-month-day hour:min:sec" for convertDate, so a
                // 14-digit value becomes the yyyy-MM-dd HH:mm:ss form.
                tr.forEach { item ->
                    val year = item.dt!!.substring(0, 4)
                    val month = item.dt!!.substring(4, 6)
                    val day = item.dt!!.substring(6, 8)
                    val hour = item.dt!!.substring(8, 10)
                    val min = item.dt!!.substring(10, 12)
                    val sec = item.dt!!.substring(12, 14)
                    val resultDate = "$year-$month-$day $hour:$min:$sec"

                    // Levels 0 to 2 go to sdDeliveryView and 3 to 5 to idDeliveryView. Any other
                    // level matches no branch and is skipped.
                    when (item.lvl) {
                        in 0..2 -> {
                            // done1 stays false until the first row of this group is added. As a
                            // result, a spacer goes only between rows and never before the first
                            // one, even across separate runs.
                            if (done1.element) {
                                val binding1 = finalFragment.deliveryBinding().sdDeliveryView
                                finalFragment.addSpacer(binding1)
                            }
                            val binding = finalFragment.deliveryBinding().sdDeliveryView
                            finalFragment.addTrackingItem(binding, item)
                            done1.element = true
                            // If several level-2 rows occur, the last one processed sets the
                            // carrier/invoice and shipping texts.
                            if (item.lvl == 2) {
                                finalFragment.deliveryBinding().deliveryText.text = "${item.delivery_CO_NM} ${item.invc_NO}"
                                finalFragment.deliveryBinding().shippingText.text = convertDate(resultDate, "yyyy-MM-dd HH:mm:ss", "M/d(E) a hh:mm")
                            }
                        }
                        in 3..5 -> {
                            // A level-5 row builds its own view instead of calling
                            // addTrackingItem. It always gets a spacer before it, whatever done2
                            // holds, and it does not set done2.
                            if (item.lvl == 5) {
                                finalFragment.deliveryBinding().reviewText.text = convertDate(resultDate, "yyyy-MM-dd HH:mm:ss", "M/d(E) a hh:mm")
                                finalFragment.addSpacer(finalFragment.deliveryBinding().idDeliveryView)
                                val binding2 = finalFragment.deliveryBinding().idDeliveryView

                                // Inflated with no parent. The row is attached to idDeliveryView
                                // by the addView call at the end of this branch.
                                val df = LayoutInflater.from(finalFragment.context).inflate(R.layout.item_deliverytracking, null, false)
                                // Each lookup throws a NullPointerException naming the missing
                                // view ID if the layout lacks it. item_mid and item_top are looked
                                // up only to check that they exist.
                                val dateText = df.findViewById<TextView>(R.id.item_date) ?: throw NullPointerException(
                                    "Missing required view with ID: " + df.resources.getResourceName(
                                        R.id.item_date
                                    )
                                )
                                val deliveryMan = df.findViewById<TextView>(R.id.item_delivery_man) ?: throw NullPointerException(
                                    "Missing required view with ID: " + df.resources.getResourceName(
                                        R.id.item_delivery_man
                                    )
                                )
                                val deliveryTime = df.findViewById<TextView>(R.id.item_delivery_time) ?: throw NullPointerException(
                                    "Missing required view with ID: " + df.resources.getResourceName(
                                        R.id.item_delivery_time
                                    )
                                )
                                val estimateView = df.findViewById<LinearLayout>(R.id.item_estmate_view) ?: throw NullPointerException(
                                    "Missing required view with ID: " + df.resources.getResourceName(
                                        R.id.item_estmate_view
                                    )
                                )
                                val location = df.findViewById<TextView>(R.id.item_loc) ?: throw NullPointerException(
                                    "Missing required view with ID: " + df.resources.getResourceName(
                                        R.id.item_loc
                                    )
                                )
                                df.findViewById<LinearLayout>(R.id.item_mid) ?: throw NullPointerException(
                                    "Missing required view with ID: " + df.resources.getResourceName(
                                        R.id.item_mid
                                    )
                                )
                                val status = df.findViewById<TextView>(R.id.item_state) ?: throw NullPointerException(
                                    "Missing required view with ID: " + df.resources.getResourceName(
                                        R.id.item_state
                                    )
                                )
                                df.findViewById<LinearLayout>(R.id.item_top) ?: throw NullPointerException(
                                    "Missing required view with ID: " + df.resources.getResourceName(
                                        R.id.item_top
                                    )
                                )
                                // Rebuilds the same timestamp as resultDate, using the same
                                // character positions of dt.
                                val year=item.dt!!.substring(0, 4)
                                val month = item.dt!!.substring(4, 6)
                                val day=item.dt!!.substring(6, 8)
                                val hour =item.dt!!.substring(8, 10)
                                val min =item.dt!!.substring(10, 12)
                                val sec =item.dt!!.substring(12, 14)
                                val date2 = "$year-$month-$day $hour:$min:$sec"
                                // Keeps only the text before the first "(" and removes every
                                // space, so "A B (x)" shows as "AB". A null details throws at the
                                // !!.
                                status.text = item.details!!.split("(")[0].replace(" ", "")
                                location.text = item.loc
                                // estmate must not be null. An empty estimate hides the whole
                                // estimate view, and a non-empty one is shown after the fixed
                                // label.
                                if (item.estmate!!.isEmpty()) {
                                    estimateView.visibility = View.GONE
                                } else {
                                    estimateView.visibility = View.VISIBLE
                                    deliveryTime.text = "배송예정시간 ${item.estmate}"
                                }
                                deliveryMan.text = "${item.man} ${item.tel_MAN}"
                                dateText.text = convertDate(date2, "yyyy-MM-dd HH:mm:ss", "M/d(E) a hh:mm")

                                // The cast requires the root of item_deliverytracking to be a
                                // ConstraintLayout; otherwise it throws ClassCastException.
                                binding2.addView(df as ConstraintLayout)

                            } else {
                                // Same spacer rule as done1, applied to the rows of levels 3 and
                                // 4.
                                if (done2.element) {
                                    finalFragment.addSpacer(finalFragment.deliveryBinding().idDeliveryView)
                                }
                                val binding = finalFragment.deliveryBinding().idDeliveryView
                                finalFragment.addTrackingItem(binding, item)
                                done2.element = true
                            }
                        }
                    }
                }
            }

            // Mode 1 does three independent writes for one session: user id, key values, then
            // rollouts. Each is skipped when its input is absent or empty.
            1 -> {
                val session = holder as UserSession
                val sessionId = payload as String
                val extras = extra as Map<String, String?>
                val hasrefs = items as List<*>
                val dataWriter = session.dataWriter
                // The user id is written only when one is set, as a one-field JSON object
                // {"userId": ...} in the session's "user-data" file.
                if (session.userIdRef.reference != null) {
                    val userId = session.userIdRef.reference
                    val userIdFile = dataWriter.files.sessionFile(sessionId, "user-data")
                    var bufferedWriter: BufferedWriter? = null
                    try {
                        val userSimple = JSONObject()
                        userSimple.put("userId", userId)
                        val userInfo = userSimple.toString()
                        bufferedWriter = BufferedWriter(
                            OutputStreamWriter(
                                FileOutputStream(userIdFile),
                                SessionDataWriter.CHARSET
                            )
                        )
                        bufferedWriter?.write(userInfo)
                        bufferedWriter?.flush()
                    } catch (ex: Exception) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", ex)
                    } finally {
                        // Runs whether or not the write succeeded, and also when the writer was
                        // never created and is still null.
                        Closeables.closeQuietly(
                            bufferedWriter,
                            "Failed to close user metadata file."
                        )
                    }
                }

                // An empty map writes nothing, so any existing key-value file for the session is
                // left unchanged.
                if (!extras.isEmpty()) {
                    dataWriter.writeKeyValues(sessionId, extras, false)
                }

                // Rollout state is written only when the list is non-empty.
                if (!hasrefs.isEmpty()) {
                    val rolloutFile = dataWriter.files.sessionFile(sessionId, "rollouts-state")
                    if (hasrefs.isEmpty()) {
                        SessionDataWriter.deleteWithLog(rolloutFile, "Rollout state is empty for session: " + sessionId)
                    } else {
                        var jsonObject: BufferedWriter? = null
                        try {
                            val rolloutState = SessionDataWriter.serializeRollouts(hasrefs)
                            jsonObject = BufferedWriter(
                                OutputStreamWriter(
                                    FileOutputStream(rolloutFile),
                                    SessionDataWriter.CHARSET
                                )
                            )
                            jsonObject?.write(rolloutState)
                            jsonObject?.flush()
                        } catch (ex: Exception) {
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", ex)
                            SessionDataWriter.deleteQuietly(rolloutFile)
                        } finally {
                            Closeables.closeQuietly(jsonObject, "Failed to close rollouts state file.")
                        }
                    }
                }
            }

            else -> {
                // DefaultScheduler's logger, backend registry and guard are private: read by reflection.
                val context = holder as TransportContext
                // Any of these casts fails with ClassCastException if the object was not built
                // through the mode-2 constructor.
                val callback = payload as TransportScheduleCallback
                val event = extra as EventInternal
                val scheduler = items as DefaultScheduler
                // Read before the try, so a missing or inaccessible LOGGER field throws out of
                // run() and the callback is not called.
                val logger = DefaultScheduler::class.java.getDeclaredField("LOGGER").apply { isAccessible = true }.get(null) as java.util.logging.Logger
                try {
                    // The backend is looked up by the context's backend name. An unregistered name
                    // is logged and passed to the callback as an IllegalArgumentException, and
                    // nothing is stored.
                    val backend = (DefaultScheduler::class.java.getDeclaredField("backendRegistry").apply { isAccessible = true }.get(scheduler) as BackendRegistry).get(context.backendName)
                    if (backend == null) {
                        val error = "Transport backend '${context.backendName}' is not registered"
                        logger.warning(error)
                        callback.onSchedule(IllegalArgumentException(error))
                    } else {
                        // The event is decorated by its backend before it goes into the guarded
                        // task, so the decorated event is what gets stored.
                        val decorated = (backend as TransportBackend).decorate(event)
                        // The guarded task is DefaultScheduler's private lambda (persist the event, schedule the upload).
                        (DefaultScheduler::class.java.getDeclaredField("guard").apply { isAccessible = true }.get(scheduler) as SynchronizationGuard).runCriticalSection(SynchronizationGuard.CriticalSection {
                            // The private method is found by its exact name and parameter types.
                            // If it is missing or throws, the reflection exception reaches the
                            // catch below.
                            DefaultScheduler::class.java.getDeclaredMethod("lambda\$schedule\$0", TransportContext::class.java, EventInternal::class.java).apply { isAccessible = true }.invoke(scheduler, context, decorated) })
                        // Success is reported only after the critical section has returned without
                        // throwing.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Every exception from the lookup, decoration or guarded task is logged by its
                    // message and handed to the callback, so the callback is called once on each
                    // path inside the try.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
        }


    }
}

/*
 * One class implements many unrelated callback, factory and transform interfaces, and the integer
 * passed at construction picks which behaviour each method runs. Each override switches on that
 * integer, and any number without its own branch falls to that method's default branch. So an
 * instance is meant only for the interface whose branch matches its number. Most of the code reads
 * JSON objects field by field into value objects, and reports every missing required field in one
 * exception. Other branches turn values into strings or bytes, read transport contexts from
 * SQLite, and return objects for a component container.
 */
package com.norronia.mall.base

import com.google.firebase.encoders.proto.ProtobufEncoder
import U7.l_2
import co.ab180.airbridge.OnDeferredDeeplinkReceiveListener
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.firebase.messaging.AutoProtoEncoderDoNotUseEncoder
import e4.d_2
import f4.j_2
import i2.e_2
import i2.g_2
import n4.I_2
import n4.P0_2
import n4.U_2
import n4.X_2
import n4.f0
import n4.h0_2
import com.google.android.datatransport.Transformer
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.nio.charset.Charset
import java.util.Date

/**
 * The variant value is fixed for the life of the instance and drives every when expression below.
 * Numbers with no matching branch, such as 25 in readFromJson, take the default branch of each
 * method.
 */
class TaggedDispatchHandler(@JvmField val variant: Int) : OnDeferredDeeplinkReceiveListener,
    com.google.android.gms.tasks.OnFailureListener,
    com.google.firebase.inject.Deferred.DeferredHandler<Any?>,
    e_2,
    com.google.firebase.components.ComponentFactory<Any>,
    com.google.android.gms.tasks.Continuation<Any?, Any>, d_2,
    l_2,
    g_2,
    Transformer<Any, Any> {
    override fun shouldLaunchReceivedDeferredDeeplink(uri: Uri?): Boolean {
        // The returned Boolean decides whether the deferred deep link is launched. The decision
        // belongs entirely to AppApplication.acceptDeeplink.
        return AppApplication.acceptDeeplink(uri)
    }

    override fun handle(provider: com.google.firebase.inject.Provider<Any?>) {
        when (variant) {
            5 -> return

            else -> {
                provider.get()
                throw NullPointerException()
            }
        }
    }

    override fun a(exception: Exception?) {

    }

    private fun discard(provider: com.google.firebase.inject.Provider<Any?>) {

    }

    override fun onFailure(exception: Exception) {
        // Variants 6 and 7 both log the same fixed deep-link failure text and drop the exception.
        // Every other variant logs the exception with a stack trace under the FirebaseCrashlytics
        // tag.
        when (variant) {
            6 -> {
                log("딥링크 실패")
            }

            7 -> {
                log("딥링크 실패")
            }

            else -> Log.e("FirebaseCrashlytics", "Error fetching settings.", exception)
        }
    }

    override fun d(value: Any?): Any {
        return when (variant) {
            14 -> {
                // The serialized enum is expected to carry one leading and one trailing character,
                // for example "\"RED\"" becomes "RED". A result shorter than two characters makes
                // substring throw.
                val string: String = e5.f_2.b(value as Enum<*>)
                // Strip the surrounding quotes of the serialized value
                string.substring(1, string.length - 1)
            }

            // Integer division truncates milliseconds to whole epoch seconds. For example, 1999 ms
            // gives "1" and 2000 ms gives "2".
            15 -> ((value as Date).getTime() / 1000).toString()

            16 -> e5.d_2.a(value as Map<*, *>)

            else -> e5.f_2.b(value!!)
        }
    }

    override fun create(container: com.google.firebase.components.ComponentContainer): Any {
        return when (variant) {
            8 -> ExecutorsRegistrar.a.get()

            9 -> ExecutorsRegistrar.c.get()

            10 -> ExecutorsRegistrar.b.get()

            11 -> j_2.INSTANCE

            else -> { TransportRuntime.initialize(container.get(android.content.Context::class.java)); TransportRuntime.getInstance().newFactory(com.google.android.datatransport.cct.CCTDestination.INSTANCE) }
        }
    }

    override fun apply(input: Any): Any {
        return when (variant) {
            4 -> {
                // The encoder is rebuilt on each call. It writes the message into an in-memory
                // stream, and whatever bytes that stream holds are returned.
                val encoder: ProtobufEncoder = ProtobufEncoder.builder().configureWith(AutoProtoEncoderDoNotUseEncoder.CONFIG).build()
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    encoder.encode(input as com.google.firebase.messaging.reporting.MessagingClientEventExtension, byteArrayOutputStream)
                } catch (e: IOException) {
                }
                byteArrayOutputStream.toByteArray()
            }

            // The string produced by o4.a_2.a.p is encoded as UTF-8 bytes.
            26 -> o4.a_2.a.p(input as P0_2)
                .toByteArray(Charset.forName("UTF-8"))

            27 -> {
                // The join returns only transport contexts that have at least one row in events,
                // and DISTINCT collapses a context with many events into a single row. Column
                // indexes 1 to 3 used below follow this SELECT order.
                val rawQuery =
                    (input as SQLiteDatabase?)!!.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                val arrayList = ArrayList<Any>()
                try {
                    while (rawQuery.moveToNext()) {
                        val builder = com.google.android.datatransport.runtime.TransportContext.builder()
                        builder.setBackendName(rawQuery.getString(1))
                        // The stored integer priority is mapped back to its enum value through
                        // PriorityMapping.
                        builder.setPriority(com.google.android.datatransport.runtime.util.PriorityMapping.valueOf(rawQuery.getInt(2)))
                        val string: String? = rawQuery.getString(3)
                        builder.setExtras(
                            if (string == null) null else Base64.decode(string, 0))
                        arrayList.add(builder.build())
                    }
                } finally {
                    // Closing in finally frees the cursor even when building one of the rows
                    // throws.
                    rawQuery.close()
                }
                arrayList
            }

            else -> {
                val cursor: Cursor = input as Cursor
                // Yields true when the cursor has at least one row and false for an empty result.
                cursor.getCount() > 0
            }
        }
    }

    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any {
        return when (variant) {
            // Every task result maps to the constant 403 for variant 1 and to -1 otherwise. The
            // task itself is not read.
            1 -> HttpURLConnection.HTTP_FORBIDDEN

            else -> -1
        }
    }

    @Throws(IOException::class)
    fun readFromJson(jsonReader: JsonReader): Any {
        return when (variant) {
            20 -> {
                jsonReader.beginObject()
                var buildId: String? = null
                var arch: String? = null
                var libraryName: String? = null
                while (jsonReader.hasNext()) {
                    val key: String = jsonReader.nextName()
                    if ("libraryName" == key) {
                        libraryName = jsonReader.nextString()
                        libraryName ?: throw NullPointerException("Null libraryName")
                    } else if ("arch" == key) {
                        arch = jsonReader.nextString()
                        arch ?: throw NullPointerException("Null arch")
                    } else if ("buildId" == key) {
                        buildId = jsonReader.nextString()
                        buildId ?: throw NullPointerException("Null buildId")
                    } else {
                        jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                if (arch != null && libraryName != null && buildId != null) {
                    n4.F_2(arch, libraryName, buildId)
                } else {
                    // Missing names are listed in fixed order: arch, libraryName, buildId. For
                    // example, input carrying only arch produces "Missing required properties:
                    // libraryName buildId".
                    val missing = StringBuilder()
                    if (arch == null) {
                        missing.append(" arch")
                    }
                    if (libraryName == null) {
                        missing.append(" libraryName")
                    }
                    if (buildId == null) {
                        missing.append(" buildId")
                    }
                    throw IllegalStateException("Missing required properties:" + missing)
                }
            }

            21 -> {
                jsonReader.beginObject()
                var filename: String? = null
                var contents: ByteArray? = null
                while (jsonReader.hasNext()) {
                    val key: String = jsonReader.nextName()
                    if ("filename" == key) {
                        filename = jsonReader.nextString()
                        filename ?: throw NullPointerException("Null filename")
                    } else if ("contents" == key) {
                        // Flag 2 is Base64.NO_WRAP, so the contents text is decoded as a single
                        // unbroken Base64 string.
                        contents = Base64.decode(jsonReader.nextString(), 2)
                        contents ?: throw NullPointerException("Null contents")
                    } else {
                        jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                if (filename != null && contents != null) {
                    I_2(filename, contents)
                } else {
                    val missing = StringBuilder()
                    if (filename == null) {
                        missing.append(" filename")
                    }
                    if (contents == null) {
                        missing.append(" contents")
                    }
                    throw java.lang.IllegalStateException("Missing required properties:" + missing)
                }
            }

            22 -> {
                // Fields are set on the f0 builder as keys arrive, so the JSON key order does not
                // matter. The final rolloutBuilder.a() call produces the result.
                val rolloutBuilder = f0()
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    val key = jsonReader.nextName()
                    if ("parameterKey" == key) {
                        val parameterKey = jsonReader.nextString()
                        parameterKey
                            ?: throw NullPointerException("Null parameterKey")
                        rolloutBuilder.b = parameterKey
                    } else if ("templateVersion" == key) {
                        rolloutBuilder.d = jsonReader.nextLong()
                        // Bit 1 of e records that templateVersion was read, because a long field
                        // cannot use null to show that it is absent.
                        rolloutBuilder.e = (rolloutBuilder.e.toInt() or 1).toByte()
                    } else if ("rolloutVariant" == key) {
                        // rolloutVariant is a nested object that is parsed in place. It must carry
                        // both rolloutId and variantId, otherwise the whole parse fails before the
                        // outer object finishes.
                        jsonReader.beginObject()
                        var rolloutId: String? = null
                        var variantId: String? = null
                        while (jsonReader.hasNext()) {
                            val variantKey: String = jsonReader.nextName()
                            if ("variantId" == variantKey) {
                                variantId = jsonReader.nextString()
                                variantId ?: throw NullPointerException("Null variantId")
                            } else if ("rolloutId" == variantKey) {
                                rolloutId = jsonReader.nextString()
                                rolloutId ?: throw NullPointerException("Null rolloutId")
                            } else {
                                jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()
                        if (rolloutId != null && variantId != null) {
                            rolloutBuilder.a = h0_2(
                                rolloutId, variantId
                            )
                        } else {
                            val missing = StringBuilder()
                            if (rolloutId == null) {
                                missing.append(" rolloutId")
                            }
                            if (variantId == null) {
                                missing.append(" variantId")
                            }
                            throw IllegalStateException("Missing required properties:" + missing)
                        }
                    } else if ("parameterValue" == key) {
                        val parameterValue = jsonReader.nextString()
                        parameterValue
                            ?: throw NullPointerException("Null parameterValue")
                        rolloutBuilder.c = parameterValue
                    } else {
                        jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                rolloutBuilder.a()
            }

            23 -> {
                jsonReader.beginObject()
                var name: String? = null
                var frames: List<*>? = null
                var importance: Int = 0
                var hasImportance = false
                while (jsonReader.hasNext()) {
                    val key: String = jsonReader.nextName()
                    if ("frames" == key) {
                        // Frames are read through o4.a_2.d with a new handler of variant 25.
                        // Variant 25 has no dedicated branch in this class, so that handler takes
                        // each method's default branch.
                        frames = o4.a_2.d(jsonReader, TaggedDispatchHandler(25))
                        frames ?: throw NullPointerException("Null frames")
                    } else if ("name" == key) {
                        name = jsonReader.nextString()
                        name ?: throw NullPointerException("Null name")
                    } else if ("importance" == key) {
                        importance = jsonReader.nextInt()
                        // A separate flag is needed because 0 is a valid importance and cannot
                        // mark absence.
                        hasImportance = true
                    } else {
                        jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                if (!hasImportance || name == null || frames == null) {
                    val missing = StringBuilder()
                    if (name == null) {
                        missing.append(" name")
                    }
                    if (!hasImportance) {
                        missing.append(" importance")
                    }
                    if (frames == null) {
                        missing.append(" frames")
                    }
                    // Missing names are listed as name, importance, frames. For example, an object
                    // with only frames reports " name importance".
                    throw IllegalStateException("Missing required properties:" + missing)
                }
                X_2(importance, frames, name)
            }

            24 -> {
                jsonReader.beginObject()
                var uuid: String? = null
                var name: String? = null
                var flags: Int = 0
                var baseAddress = 0L
                var size = 0L
                while (jsonReader.hasNext()) {
                    val key: String = jsonReader.nextName()
                    if ("name" == key) {
                        name = jsonReader.nextString()
                        name ?: throw NullPointerException("Null name")
                    } else if ("size" == key) {
                        size = jsonReader.nextLong()
                        // Bit 2 marks that size was seen and bit 1 marks baseAddress, so the value
                        // 3 means both required longs arrived.
                        flags = flags or 2
                    } else if ("uuid" == key) {
                        // uuid is optional. When present it is NO_WRAP Base64 decoded and turned
                        // into text with the charset P0_2.a, and when absent it stays null.
                        uuid = String(
                            Base64.decode(jsonReader.nextString(), 2), P0_2.a
                        )
                    } else if ("baseAddress" == key) {
                        baseAddress = jsonReader.nextLong()
                        flags = flags or 1
                    } else {
                        jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                // For example, flags 2 means only size was read, so the message reports "
                // baseAddress", with " name" appended if name is also absent.
                if (flags != 3 || name == null) {
                    val missing = StringBuilder()
                    if (flags and 1 == 0) {
                        missing.append(" baseAddress")
                    }
                    if (flags and 2 == 0) {
                        missing.append(" size")
                    }
                    if (name == null) {
                        missing.append(" name")
                    }
                    throw IllegalStateException("Missing required properties:" + missing)
                }
                U_2(
                    name, baseAddress, size, uuid
                )
            }

            else -> o4.a_2.a(jsonReader)
        }
    }

    companion object {
        @JvmStatic
        fun logMessage(message: String) {
            // Forwards the message unchanged to e5.d_2.e, so it can be called statically from
            // Java.
            e5.d_2.e(message)
        }
    }
}

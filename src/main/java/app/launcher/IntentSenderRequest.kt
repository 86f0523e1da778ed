/*
 * Parcels an IntentSender together with an optional fill-in Intent and two flag integers. The
 * creator reads them back in the same order they were written.
 */
package app.launcher

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class IntentSenderRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match createFromParcel: sender, fill-in intent, mask, values.
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = object : Parcelable.Creator<IntentSenderRequest> {
            override fun createFromParcel(source: Parcel): IntentSenderRequest = IntentSenderRequest(
                source.readParcelable(IntentSender::class.java.classLoader)!!,
                source.readParcelable(Intent::class.java.classLoader),
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<IntentSenderRequest?> = arrayOfNulls(size)
        }
    }
}

package app.launcher

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

import com.google.android.material.datepicker.m_2

class IntentSenderRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The read order must match this write order exactly: sender, fill-in Intent, mask, values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        // fillInIntent may be null; writeParcelable records a null marker for it.
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = m_2(4) as Parcelable.Creator<IntentSenderRequest>
    }
}

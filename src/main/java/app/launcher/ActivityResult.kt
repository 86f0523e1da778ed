/*
 * Carries an activity result code and an optional Intent across a Parcel. Writing and reading use
 * the same field order.
 */
package app.launcher

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult(
    val data: Intent?,
    val resultCode: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A 0/1 presence flag goes before the Intent so the reader knows whether an Intent
        // follows; e.g. null data writes only the code and 0.
        data.also { intent ->
            dest.writeInt(if (intent == null) 0 else 1)
            intent?.writeToParcel(dest, flags)
        }
    }

    /**
     * Named constants print for cancelled and OK; any other code prints as its number.
     */
    override fun toString(): String =
        "ActivityResult{resultCode=${
            when (resultCode) {
                Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                Activity.RESULT_OK -> "RESULT_OK"
                else -> resultCode
            }
        }, data=${data}}"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = object : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(source: Parcel): ActivityResult {
                // Reads the code first to mirror writeToParcel's order; swapping these reads would
                // misread every later field.
                val resultCode = source.readInt()
                return ActivityResult(if (source.readInt() == 0) null else Intent.CREATOR.createFromParcel(source), resultCode)
            }

            override fun newArray(size: Int): Array<ActivityResult?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds its own copy of a byte array, with equals and hashCode based on content, so two instances
 * with equal bytes compare equal and hash alike; toString prints the bytes as lowercase hex.
 */
package app.bytes;

import com.google.android.gms.common.util.Hex;

import java.util.Arrays;

public final class ByteData {

    public final byte[] data;

    public static ByteData copyOf(byte[] data) {
        if (data == null) {
            throw new NullPointerException("data must be non-null");
        }
        // Delegates to the constructor with the full length, so the whole array is copied.
        return new ByteData(data, data.length);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ByteData)) {
            return false;
        }
        ByteData that = (ByteData) object;
        return Arrays.equals(that.data, this.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return "Bytes(" + Hex.bytesToStringLowercase(data) + ")";
    }

    /**
     * Copies the first length bytes into a new array; a length above data.length makes arraycopy
     * throw, and a negative length fails when the array is allocated.
     */
    public ByteData(byte[] data, int length) {
        this.data = new byte[length];
        System.arraycopy(data, 0 /* srcPos */, this.data, 0 /* dstPos */, length);
    }
}

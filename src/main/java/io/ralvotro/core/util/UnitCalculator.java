package io.ralvotro.core.util;

public class UnitCalculator {
    /**
     * Whole megabytes, rounded down: 3,670,016 bytes give 3.
     */
    public static long byteToMegaByte(long bytes) {
        return bytes / (1024L * 1024L);
    }
}

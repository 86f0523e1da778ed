package io.ralvotro.core.util;

import java.util.UUID;

public class Util {
    /**
     * A new random id for each call (transaction and behavior ids).
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }
}

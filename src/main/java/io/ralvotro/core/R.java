package io.ralvotro.core;

public final class R {
    private R() {
    }
}

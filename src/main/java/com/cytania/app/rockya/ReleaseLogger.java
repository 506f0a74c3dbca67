package com.cytania.app.rockya;

import a.a.c;

/**
 * Every overload ends in the empty a(String, Object...), so nothing is written. b adds the "ERROR:
 * " prefix first.
 */
final class ReleaseLogger extends c {
    ReleaseLogger() {}

    @Override public final void a(String message, Object... args) {}

    @Override public final void b(String message, Object... args) {
        a("ERROR: " + message, args);
    }

    @Override public final void a(Throwable t, String message, Object... args) {
        b(message, args);
    }
}

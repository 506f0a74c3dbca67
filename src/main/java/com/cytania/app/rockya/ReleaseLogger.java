package com.cytania.app.rockya;

import timber.log.Timber;

/**
 * Every overload ends in the empty i(String, Object...), so nothing is written. e adds the "ERROR:
 * " prefix first.
 */
final class ReleaseLogger extends Timber.HollowTree {
    ReleaseLogger() {}

    @Override public final void i(String message, Object... args) {}

    @Override public final void e(String message, Object... args) {
        i("ERROR: " + message, args);
    }

    @Override public final void e(Throwable t, String message, Object... args) {
        e(message, args);
    }
}

// Stand-in for the project's own logger (also imported as app.log, com.common.log and logging.util): hands on to Timber.
package logging.core;

import timber.log.Timber;

/**
 * Passes each message to Timber at the matching level, calling String.format only when arguments
 * are given.
 */
public final class Logger {

    private Logger() {
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }

    public static void verbose(String message, Object... args) {
        Timber.v(format(message, args));
    }

    public static void debug(String message, Object... args) {
        Timber.d(format(message, args));
    }

    public static void info(String message, Object... args) {
        Timber.i(format(message, args));
    }

    public static void warn(String message, Object... args) {
        Timber.w(format(message, args));
    }

    public static void error(String message, Object... args) {
        Timber.e(format(message, args));
    }

    public static void error(String message, Throwable t) {
        Timber.e(t, message);
    }

    public static void log(String message) {
        Timber.i(message);
    }

    public static void logFormat(String message, Object... args) {
        Timber.i(format(message, args));
    }

    public static void debugFormat(String message, Object... args) {
        Timber.d(format(message, args));
    }
}

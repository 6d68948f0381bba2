/*
 * Routes log calls at trace, debug, info, warn and error levels to an SLF4J logger named after the
 * calling source file, and echoes them to standard output when the static enabled flag is on and
 * suppressed is off. Each logging method finds its caller with CallerTrace, picks the logger
 * through getLogger and builds the text with formatMessage. It then either logs and prints that
 * text or, when the level is off in SLF4J, hands it to logIfEnabled for the console alone.
 * Failures while formatting or logging fall back to android.util.Log at error priority. Instances
 * differ only in the prefix they add; the flags, the level and the optional logback logger are
 * static and shared by all of them.
 */
package app.device;

import android.util.Log;

import ch.qos.logback.classic.Logger;

import java.util.Arrays;

import org.slf4j.LoggerFactory;
import kotlin.text.StringsKt;
import org.apache.commons.lang3.exception.ExceptionUtils;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogger {
    /**
     * When true, printLine writes to System.out; logIfEnabled and printLine both also require
     * suppressed to be false.
     */
    private static boolean enabled;
    /**
     * Blocks all console output while true, and also turns off the SLF4J path of debug(String,
     * Object...) through isDebugLoggable.
     */
    private static boolean suppressed;
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Private, so it is read only through getLogLevel; it starts at 2.
     */
    private static int logLevel = 2;
    /**
     * When non-null, getLogger returns it for every tag, so all instances log to this one logback
     * logger instead of a logger per caller file.
     */
    private static Logger logger;
    /**
     * Prefix written before each message as levelName{instanceId}; an empty name drops the prefix,
     * see formatMessage.
     */
    private final String levelName;
    private final int instanceId;

    public ErrorLogger(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, "levelName");
        this.levelName = str;
        this.instanceId = i;
    }

    public static final int getLogLevel() {
        return logLevel;
    }

    // Uses the configured logback logger if one is set, otherwise a logger for the given tag.
    private static org.slf4j.Logger getLogger(String tag) {
        Logger logger2 = logger;
        if (logger2 != null) {
            return (org.slf4j.Logger) logger2;
        }
        org.slf4j.Logger logger3 = LoggerFactory.getLogger(tag);
        Intrinsics.checkExpressionValueIsNotNull(logger3, "LoggerFactory.getLogger(tag)");
        return logger3;
    }

    /**
     * Pattern shared by the logging methods: take the tag from the caller's file name, check SLF4J
     * for the level, format once, then send to SLF4J and printLine. When the level is off,
     * logIfEnabled may still print to the console with level letter V.
     */
    public final void trace(String str, Object... objArr) {
        Intrinsics.checkParameterIsNotNull(str, "message");
        Intrinsics.checkParameterIsNotNull(objArr, "args");
        StackTraceElement element = CallerTrace.callerElement();
        String fileNameWithoutExtension = CallerTrace.fileNameWithoutExtension(element, "SampleApp");
        org.slf4j.Logger logger = getLogger(fileNameWithoutExtension);
        if (logger.isTraceEnabled()) {
            try {
                String formatMessage = formatMessage(element, str, Arrays.copyOf(objArr, objArr.length));
                logger.trace(formatMessage);
                printLine("V", null, formatMessage);
            } catch (Exception unused) {
                Log.e(fileNameWithoutExtension, "(logback error fallback $e) : ".concat(String.valueOf(str)));
            }
        } else {
            logIfEnabled(element, "V", null, str, Arrays.copyOf(objArr, objArr.length));
        }
    }

    /**
     * debug(String, Object...) is the only caller; the other debug overloads test isDebugEnabled
     * directly, so suppressed does not stop their SLF4J output.
     */
    private static boolean isDebugLoggable(org.slf4j.Logger logger) {
        if (suppressed) {
            return false;
        }
        return logger.isDebugEnabled();
    }

    public final void debug(String str, Object... objArr) {
        Intrinsics.checkParameterIsNotNull(str, "message");
        Intrinsics.checkParameterIsNotNull(objArr, "args");
        StackTraceElement element = CallerTrace.callerElement();
        String fileNameWithoutExtension = CallerTrace.fileNameWithoutExtension(element, "SampleApp");
        org.slf4j.Logger logger = getLogger(fileNameWithoutExtension);
        if (isDebugLoggable(logger)) {
            try {
                String formatMessage = formatMessage(element, str, Arrays.copyOf(objArr, objArr.length));
                logger.debug(formatMessage);
                printLine("D", null, formatMessage);
            } catch (Exception unused) {
                // Unlike the sibling methods, this fallback formats the message again, so if
                // formatMessage itself threw, the same kind of exception can leave this catch
                // block and reach the caller.
                Log.e(fileNameWithoutExtension, "(logback error fallback $e) : ".concat(String.valueOf(formatMessage(element, str, Arrays.copyOf(objArr, objArr.length)))));
            }
        } else {
            logIfEnabled(element, "D", null, str, Arrays.copyOf(objArr, objArr.length));
        }
    }

    /**
     * Same as debug(String, Object...) but attaches the throwable to the SLF4J call, to the
     * Android fallback and, as a stack trace, to the console line.
     */
    public final void debug(Throwable th, String str, Object... objArr) {
        Intrinsics.checkParameterIsNotNull(th, "t");
        Intrinsics.checkParameterIsNotNull(str, "message");
        Intrinsics.checkParameterIsNotNull(objArr, "args");
        StackTraceElement element = CallerTrace.callerElement();
        String fileNameWithoutExtension = CallerTrace.fileNameWithoutExtension(element, "SampleApp");
        org.slf4j.Logger logger = getLogger(fileNameWithoutExtension);
        if (logger.isDebugEnabled()) {
            try {
                String formatMessage = formatMessage(element, str, Arrays.copyOf(objArr, objArr.length));
                logger.debug(formatMessage, th);
                printLine("D", th, formatMessage);
            } catch (Exception unused) {
                Log.e(fileNameWithoutExtension, "(logback error fallback $e) : ".concat(String.valueOf(str)), th);
            }
        } else {
            logIfEnabled(element, "D", th, str, Arrays.copyOf(objArr, objArr.length));
        }
    }

    /**
     * Logs only the throwable; the message is empty, so the text is just the prefix, the thread
     * name and the caller method.
     */
    public final void debug(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "t");
        StackTraceElement element = CallerTrace.callerElement();
        String fileNameWithoutExtension = CallerTrace.fileNameWithoutExtension(element, "SampleApp");
        org.slf4j.Logger logger = getLogger(fileNameWithoutExtension);
        if (logger.isDebugEnabled()) {
            try {
                String formatMessage = formatMessage(element, "");
                logger.debug(formatMessage, th);
                printLine("D", th, formatMessage);
            } catch (Exception unused) {
                Log.e(fileNameWithoutExtension, "(logback error fallback $e)", th);
            }
        } else {
            logIfEnabled(element, "D", th, "", new Object[0]);
        }
    }

    public final void info(String str, Object... objArr) {
        Intrinsics.checkParameterIsNotNull(str, "message");
        Intrinsics.checkParameterIsNotNull(objArr, "args");
        StackTraceElement element = CallerTrace.callerElement();
        String fileNameWithoutExtension = CallerTrace.fileNameWithoutExtension(element, "SampleApp");
        org.slf4j.Logger logger = getLogger(fileNameWithoutExtension);
        if (logger.isInfoEnabled()) {
            try {
                String formatMessage = formatMessage(element, str, Arrays.copyOf(objArr, objArr.length));
                logger.info(formatMessage);
                printLine("I", null, formatMessage);
            } catch (Exception unused) {
                Log.e(fileNameWithoutExtension, "(logback error fallback $e) : ".concat(String.valueOf(str)));
            }
        } else {
            logIfEnabled(element, "I", null, str, Arrays.copyOf(objArr, objArr.length));
        }
    }

    public final void warn(String str, Object... objArr) {
        Intrinsics.checkParameterIsNotNull(str, "message");
        Intrinsics.checkParameterIsNotNull(objArr, "args");
        StackTraceElement element = CallerTrace.callerElement();
        String fileNameWithoutExtension = CallerTrace.fileNameWithoutExtension(element, "SampleApp");
        org.slf4j.Logger logger = getLogger(fileNameWithoutExtension);
        if (logger.isWarnEnabled()) {
            try {
                String formatMessage = formatMessage(element, str, Arrays.copyOf(objArr, objArr.length));
                logger.warn(formatMessage);
                printLine("W", null, formatMessage);
            } catch (Exception unused) {
                Log.e(fileNameWithoutExtension, "(logback error fallback $e) : ".concat(String.valueOf(str)));
            }
        } else {
            logIfEnabled(element, "W", null, str, Arrays.copyOf(objArr, objArr.length));
        }
    }

    public final void warn(Throwable th, String str, Object... objArr) {
        Intrinsics.checkParameterIsNotNull(th, "t");
        Intrinsics.checkParameterIsNotNull(str, "message");
        Intrinsics.checkParameterIsNotNull(objArr, "args");
        StackTraceElement element = CallerTrace.callerElement();
        String fileNameWithoutExtension = CallerTrace.fileNameWithoutExtension(element, "SampleApp");
        org.slf4j.Logger logger = getLogger(fileNameWithoutExtension);
        if (logger.isWarnEnabled()) {
            try {
                String formatMessage = formatMessage(element, str, Arrays.copyOf(objArr, objArr.length));
                logger.warn(formatMessage, th);
                printLine("W", th, formatMessage);
            } catch (Exception unused) {
                Log.e(fileNameWithoutExtension, "(logback error fallback $e) : ".concat(String.valueOf(str)), th);
            }
        } else {
            logIfEnabled(element, "W", th, str, Arrays.copyOf(objArr, objArr.length));
        }
    }

    public final void error(String str, Object... objArr) {
        Intrinsics.checkParameterIsNotNull(str, "message");
        Intrinsics.checkParameterIsNotNull(objArr, "args");
        StackTraceElement element = CallerTrace.callerElement();
        String fileNameWithoutExtension = CallerTrace.fileNameWithoutExtension(element, "SampleApp");
        org.slf4j.Logger logger = getLogger(fileNameWithoutExtension);
        if (logger.isErrorEnabled()) {
            try {
                String formatMessage = formatMessage(element, str, Arrays.copyOf(objArr, objArr.length));
                logger.error(formatMessage);
                printLine("E", null, formatMessage);
            } catch (Exception unused) {
                Log.e(fileNameWithoutExtension, "(logback error fallback $e) : ".concat(String.valueOf(str)));
            }
        } else {
            logIfEnabled(element, "E", null, str, Arrays.copyOf(objArr, objArr.length));
        }
    }

    public final void error(Throwable th, String str, Object... objArr) {
        Intrinsics.checkParameterIsNotNull(str, "message");
        Intrinsics.checkParameterIsNotNull(objArr, "args");
        StackTraceElement element = CallerTrace.callerElement();
        String fileNameWithoutExtension = CallerTrace.fileNameWithoutExtension(element, "SampleApp");
        org.slf4j.Logger logger = getLogger(fileNameWithoutExtension);
        if (logger.isErrorEnabled()) {
            try {
                // With a null th, commons-lang3 getThrowables returns an empty array, so the else
                // branch logs the text with no throwable and printLine adds no stack trace.
                Throwable[] causes = ExceptionUtils.getThrowables(th);
                String formatMessage = formatMessage(element, str, Arrays.copyOf(objArr, objArr.length));
                // Each part is logged separately, numbered "(n/total)".
                if (causes.length > 1) {
                    // Example: an IOException caused by a SocketException gives two entries,
                    // logged as "msg (1/2)" with the IOException and "msg (2/2)" with the
                    // SocketException.
                    for (int i = 0; i < causes.length; i++) {
                        logger.error(formatMessage + " (" + (i + 1) + "/" + causes.length + ")", causes[i]);
                    }
                } else {
                    logger.error(formatMessage, th);
                }
                // The console gets a single line with the full stack trace of th, not the numbered
                // split.
                printLine("E", th, formatMessage);
            } catch (Exception unused) {
                Log.e(fileNameWithoutExtension, "(logback error fallback $e) : ".concat(String.valueOf(str)), th);
            }
        } else {
            logIfEnabled(element, "E", th, str, Arrays.copyOf(objArr, objArr.length));
        }
    }

    /**
     * Same cause splitting as error(Throwable, String, Object...), with an empty message.
     */
    public final void error(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "t");
        StackTraceElement element = CallerTrace.callerElement();
        String fileNameWithoutExtension = CallerTrace.fileNameWithoutExtension(element, "SampleApp");
        org.slf4j.Logger logger = getLogger(fileNameWithoutExtension);
        if (logger.isErrorEnabled()) {
            try {
                Throwable[] causes = ExceptionUtils.getThrowables(th);
                String formatMessage = formatMessage(element, "");
                if (causes.length > 1) {
                    for (int i = 0; i < causes.length; i++) {
                        logger.error(formatMessage + " (" + (i + 1) + "/" + causes.length + ")", causes[i]);
                    }
                } else {
                    logger.error(formatMessage, th);
                }
                printLine("E", th, formatMessage);
            } catch (Exception unused) {
                Log.e(fileNameWithoutExtension, "(logback error fallback $e)", th);
            }
        } else {
            logIfEnabled(element, "E", th, "", new Object[0]);
        }
    }

    /**
     * Builds the final text in three layers: the formatted message, then the thread name and
     * caller method, then the instance prefix.
     */
    private final String formatMessage(StackTraceElement stackTraceElement, String str, Object... objArr) {
        String format;
        try {
            // Any exception from MessageFormatter is written into the text instead of propagating.
            format = MessageFormatter.format(str, Arrays.copyOf(objArr, objArr.length));
        } catch (Exception e) {
            try {
                // Fallback example: pattern "id={}" with args [5] and a thrown exception e gives
                // "id={} (<e>) [5]"; if listing the args itself fails, the list is dropped.
                format = str + " (" + e + ") " + ArraysKt.asList(objArr);
            } catch (Exception e2) {
                format = str + " (" + e2 + ") ";
            }
        }
        // With a caller element the text becomes "[thread] <method description> - text"; without
        // one it is only "[thread] text".
        if (stackTraceElement != null) {
            format = Companion.getThreadName() + ' ' + (CallerTrace.describeMethod(stackTraceElement) + " - " + format);
        } else {
            format = Companion.getThreadName() + ' ' + format;
        }
        String str2 = this.levelName;
        // Example: levelName "utility" and instanceId 10 on thread main give "utility{10} [main]
        // ..."; an empty levelName leaves the text as built above.
        if (str2.length() > 0) {
            format = str2 + '{' + this.instanceId + "} " + format;
        }
        return format;
    }

    private final void logIfEnabled(StackTraceElement stackTraceElement, String str, Throwable th, String str2, Object... objArr) {
        // Checking the flags before formatMessage avoids building text that printLine would
        // discard; printLine checks them again.
        if (enabled && !suppressed) {
            printLine(str, th, formatMessage(stackTraceElement, str2, Arrays.copyOf(objArr, objArr.length)));
        }
    }

    /**
     * Prints "<level letter>: <message>", and appends a space and the full stack trace from
     * ExceptionUtils.getStackTrace when th is non-null, e.g. "W: [main] ... - retrying" for a
     * warning without a throwable.
     */
    private static void printLine(String str, Throwable th, String str2) {
        if (enabled && !suppressed) {
            String stackTrace;
            if (th != null) {
                stackTrace = ExceptionUtils.getStackTrace(th);
            } else {
                stackTrace = null;
            }
            System.out.println(str + ": " + str2 + (stackTrace == null ? "" : " " + stackTrace));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        /**
         * Shortens RxJava thread names: "RxCachedThreadScheduler-2" becomes "[io-2]" and
         * "RxComputationThreadPool-1" becomes "[computation-1]"; the false arguments make both
         * matches case-sensitive.
         */
        public static String getThreadName() {
            String name = Thread.currentThread().getName();
            if (name == null) {
                return "";
            }
            String shortName = StringsKt.replace(StringsKt.replace(name, "RxCachedThreadScheduler", "io", false), "RxComputationThreadPool", "computation", false);
            String str;
            // Unless LogSanitizer reports debug enabled, any name containing "OkHttp" collapses to
            // "[OkHttp]", dropping the rest of the name.
            if (!LogSanitizer.isDebugEnabled() && StringsKt.contains((CharSequence) shortName, (CharSequence) "OkHttp", false)) {
                str = "OkHttp";
            } else {
                str = shortName;
            }
            name = str;
            return '[' + name + ']';
        }
    }
}

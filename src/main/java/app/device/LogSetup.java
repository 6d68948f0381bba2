/*
 * Builds the encoder, then the logcat appender that uses it, and starts each before it is used. It
 * then sets the root logger's level and adds the appender, so every logger that inherits from root
 * writes to logcat.
 */
package app.device;

import android.content.Context;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;

/**
 * Sends the app's slf4j logging to logcat through one named logback appender on the root logger.
 */
public final class LogSetup {
    private LogSetup() {
    }

    public static void setupAppender(Context context, LoggerContext loggerContext, Level level, String appenderName) {
        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(loggerContext);
        // Each line carries only the thread name and the message.
        encoder.setPattern("[%thread] %msg%n");
        encoder.start();
        LogcatAppender appender = new LogcatAppender();
        appender.setContext(loggerContext);
        appender.setName(appenderName);
        appender.setEncoder(encoder);
        appender.start();
        Logger root = loggerContext.getLogger(Logger.ROOT_LOGGER_NAME);
        // The root level applies to every logger that has no level of its own.
        root.setLevel(level);
        root.addAppender(appender);
    }
}

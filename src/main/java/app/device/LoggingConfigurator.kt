/*
 * Sets up logback for the app. It adds a Logcat appender to the root logger that prints only the
 * message. When external storage is mounted and the app's external files directory exists or can
 * be created, it also adds a size-rolled file log behind an asynchronous queue. Each encoder and
 * policy gets its context and is started before its owner is started, because logback components
 * are used only after start. Last, it sets the root level and prints logback's status only if
 * errors or warnings were recorded.
 */
package app.device

import android.content.Context
import android.os.Environment
import ch.qos.logback.classic.AsyncAppender
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.android.LogcatAppender
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.Appender
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy
import ch.qos.logback.core.util.FileSize
import ch.qos.logback.core.util.StatusPrinter
import java.io.File
import org.slf4j.LoggerFactory

/**
 * Configure logging.
 * Sets the minimum loggingLevel applied.
 */
object LoggingConfigurator {
    private var fileLogged: Boolean = false

    /**
     * This test is called on each configure run. Only the plain mounted state counts, so read-only
     * media turns file logging off.
     */
    private var externalStorageCheck: () -> Boolean = { Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() }

    @JvmStatic
    fun configure(androidContext: Context, loggerContext: LoggerContext, loggingLevel: Level, appenderName: String) {
        var logExtension: String = ".log"

        if (!logExtension.startsWith('.')) {
            logExtension = "." + logExtension
        }

        val rootLogger: Logger = LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME) as Logger
        // The lookup uses the class's simple name, which is also the name given to the appender
        // created below. This stops repeated configure calls from adding a second Logcat appender.
        var logcatAppender: Appender<ILoggingEvent>? = rootLogger.getAppender(LogcatAppender::class.java.simpleName)
        if (logcatAppender == null) {
            val patternLayoutEncoder: PatternLayoutEncoder = PatternLayoutEncoder()
            patternLayoutEncoder.context = loggerContext
            patternLayoutEncoder.pattern = "%m%n"
            patternLayoutEncoder.start()

            logcatAppender = LogcatAppender()
            logcatAppender.name = LogcatAppender::class.java.simpleName
            logcatAppender.context = loggerContext
            logcatAppender.encoder = patternLayoutEncoder
            logcatAppender.start()

            rootLogger.addAppender(logcatAppender)
        }

        // getExternalFilesDir returns null when shared storage is not available, and a null here
        // turns file logging off below.
        var externalStoragePath: File? = androidContext.getExternalFilesDir(null)

        if (externalStoragePath == null) {
            LoggerHolder.getUtilityLogger().warn("Unable to create external file directory $externalStoragePath")
            externalStoragePath = null
        }

        fileLogged = false

        // This is true only for a non-null directory that already exists or was just created.
        // Because of short-circuiting, mkdirs runs only when exists is false.
        val isDirectoryLogged = externalStoragePath != null && (externalStoragePath.exists() || externalStoragePath.mkdirs())

        if (externalStorageCheck.invoke() && isDirectoryLogged) {
            LoggerHolder.getUtilityLogger().debug("Logging to file %s/%s%s", externalStoragePath, "app-mobile", logExtension)

            val filePath: String = externalStoragePath!!.absolutePath

            val patternLayoutEncoder: PatternLayoutEncoder = PatternLayoutEncoder()
            patternLayoutEncoder.context = loggerContext
            patternLayoutEncoder.pattern = "%d %.-1level/%logger: %msg%n"
            patternLayoutEncoder.start()
            val rollingFileAppender: RollingFileAppender<ILoggingEvent> = RollingFileAppender()
            val logPath: String
            val loggerName: String = "FILE-$appenderName"

            logPath = "$filePath/app-mobile$logExtension"
            rollingFileAppender.context = loggerContext
            rollingFileAppender.name = loggerName
            rollingFileAppender.encoder = patternLayoutEncoder
            rollingFileAppender.isImmediateFlush = true
            rollingFileAppender.file = logPath

            val rollingPolicy: FixedWindowRollingPolicy = FixedWindowRollingPolicy()

            rollingPolicy.context = loggerContext
            rollingPolicy.setParent(rollingFileAppender)
            // With window 1 to 2, a rollover renames app-mobile.log to app-mobile-1.log, moves the
            // old -1 file to -2 and drops the previous -2 file. At most three files exist at once.
            rollingPolicy.fileNamePattern = filePath + "/app-mobile-%i" + logExtension
            rollingPolicy.minIndex = 1
            rollingPolicy.maxIndex = 2
            rollingPolicy.start()
            rollingFileAppender.rollingPolicy = rollingPolicy

            val triggeringPolicy: SizeBasedTriggeringPolicy<ILoggingEvent> = SizeBasedTriggeringPolicy()
            triggeringPolicy.context = loggerContext
            // Rollover starts once the live file passes 2048 KB. With two archives, the logs take
            // about 6 MB at most.
            val maxFileSize = FileSize.valueOf("2048KB")
            triggeringPolicy.setMaxFileSize(maxFileSize)
            triggeringPolicy.start()
            rollingFileAppender.triggeringPolicy = triggeringPolicy
            rollingFileAppender.start()

            val asyncAppender: AsyncAppender = AsyncAppender()
            asyncAppender.context = loggerContext
            asyncAppender.name = "ASYNC-$appenderName"
            asyncAppender.queueSize = 512
            // A threshold of 0 keeps the 512-slot queue from dropping lower-level events as it
            // fills. When the queue is full, the logging thread waits for space instead.
            asyncAppender.discardingThreshold = 0
            asyncAppender.addAppender(rollingFileAppender)
            asyncAppender.start()

            // Only the async wrapper is attached to the root logger. The file appender is reached
            // through it, so file writes happen off the thread that logs.
            rootLogger.addAppender(asyncAppender)
        } else {
            LoggerHolder.getUtilityLogger().warn("File logging not available (path is %s)", externalStoragePath)
        }

        // The level is set after the appenders are attached. It applies whether or not file
        // logging was set up.
        rootLogger.level = loggingLevel
        StatusPrinter.printInCaseOfErrorsOrWarnings(loggerContext)
    }
}

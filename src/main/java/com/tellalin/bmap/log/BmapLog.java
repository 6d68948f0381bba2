package com.tellalin.bmap.log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wrapper API for sending log output.
 * <p/>
 * Generally, rather than access this directly, use BmapLog.get().tag(String).log(level, message)
 */
@SuppressWarnings({"PointlessBooleanExpression", "RefusedBequest", "SameReturnValue"})
public class BmapLog {
    // Frames between getAutoTag and the logging call site: getAutoTag, the Tag constructor, then
    // the public log method.
    private static final int CALL_STACK_INDEX = 3;
    // Tags longer than this are cut to this many characters, e.g. a 30-character class name keeps
    // its first 23.
    private static final int MAX_TAG_LENGTH = 23;

    // Default logger accepts every level but its write methods do nothing, so output appears only
    // once a subclass is installed with set.
    private static BmapLog LOGGER = new BmapLog(Level.VERBOSE);
    private final Level minLevel;

    public static BmapLog get() {
        return LOGGER;
    }

    public static void set(BmapLog log) {
        // Passing null restores the do-nothing default instead of leaving the logger null.
        LOGGER = (log == null) ? new BmapLog(Level.VERBOSE) : log;
    }

    // Matches trailing anonymous-class suffixes such as "$1" or "$1$2".
    final static Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

    protected BmapLog(Level minLevel) {
        this.minLevel = minLevel;
    }

    public final class Tag {
        private final String tag;

        Tag(int level) {
            tag = getAutoTag(level);
        }

        Tag(String tag) {
            this.tag = tag;

        }

        /**
         * Messages below minLevel are dropped before the tag is set. The explicit tag is set only
         * around the write and cleared afterwards, so a later write does not inherit it; the pair
         * is not synchronized.
         */
        public final void log(Level level, String message, Object... args) {
            if (level.level < minLevel.level)
                return;
            setExplicitTag(tag);
            BmapLog.this.writeLog(level, message, args);
            setExplicitTag(null);
        }

        public final void log(Level level, Throwable t, String message, Object... args) {
            if (level.level < minLevel.level)
                return;
            setExplicitTag(tag);
            BmapLog.this.writeException(level, t, message, args);
            setExplicitTag(null);
        }

        public final void log(Level level, Throwable t) {
            if (level.level < minLevel.level)
                return;
            setExplicitTag(tag);
            BmapLog.this.writeException(level, t, null, null);
            setExplicitTag(null);
        }


        /**
         * Extract the tag which should be used for the message from the calling stack frame. This
         * uses the class name without any anonymous class suffixes (e.g., {@code Foo$1}
         * becomes {@code Foo}).
         * <p/>
         * Note: This will not be called if a manual tag was specified.
         */
        private String getAutoTag(int level) {
            // The level argument counts extra frames to skip; tag() passes 1 to skip itself.
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            // Fails when the stack is shorter than expected, for example after frames are
            // stripped.
            if (stackTrace.length <= CALL_STACK_INDEX + level) {
                throw new IllegalStateException("Stacktrace didn't have enough elements. Are you using proguard?");
            }
            return createStackElementTag(stackTrace[CALL_STACK_INDEX + level]);
        }

        private String createStackElementTag(StackTraceElement element) {
            String tag = element.getClassName();
            Matcher m = ANONYMOUS_CLASS.matcher(tag);
            if (m.find()) {
                tag = m.replaceAll("");
            }
            // Keeps only the simple class name, e.g. "a.b.Foo$1" becomes "Foo".
            tag = tag.substring(tag.lastIndexOf('.') + 1);
            if (tag.length() > MAX_TAG_LENGTH) {
                return tag.substring(0, MAX_TAG_LENGTH);
            }
            return tag;
        }
    }


    /**
     * Create an instance of {@link Tag} with a given tag.
     * @param tag Tag for the Tag instance :)
     */
    public final Tag tag(String tag) {
        return new Tag(tag);
    }


    /**
     * Send a log message at the given level.
     * @param level Log level
     * @param message Message to be logged.
     * @param args Arguments relevant to the message.
     */
    public final void log(Level level, String message, Object... args) {
        tag().log(level, message, args);
    }

    public final void log(Level level, Throwable t, String message, Object... args) {
        tag().log(level, t, message, args);
    }

    public final void log(Level level, Throwable t) {
        tag().log(level, t);
    }

    /**
     * Prepare a Tag class with a tag derived from the caller.
     */
    private final Tag tag() {
        // Builds a new Tag from the stack on every call, so auto-tagging is done even for messages
        // that are then filtered out.
        return new Tag(1);//add the addition 1 to ignore this function
    }

    /**
     * Set the tag used for the next write, or clear it with null.
     */
    protected void setExplicitTag(String s) {
    }

    // Does nothing here; subclasses do the actual output. message and args may be null.
    protected void writeException(Level severity, Throwable t, String message, Object... args) {
    }

    protected void writeLog(Level severity, String message, Object... args) {
    }


    /**
     * The designated logging level.  The values match those of Android's Log.
     */
    public enum Level {
        /**
         * Numbers rise with severity, and a message is kept when its level is at or above
         * minLevel.
         */
        VERBOSE(2),
        DEBUG(3),
        INFO(4),
        WARN(5),
        ERROR(6),
        ASSERT(7);

        public final int level;

        Level(int level) {
            this.level = level;
        }
    }
}

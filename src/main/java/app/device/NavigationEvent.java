/*
 * Closed family of navigation events that carry an integer result code; the private constructor
 * limits subclasses to the three nested ones. SuccessEvent always carries 1, ErrorEvent adds an
 * optional throwable, and ResultCodeEvent takes any code. NOTHING is one shared success instance.
 */
package app.device;

public abstract class NavigationEvent {
    public static final Companion Companion = new Companion();
    /**
     * Result code -1 with no throwable.
     */
    private static final ErrorEvent ERROR_PLACEHOLDER = new ErrorEvent(-1, null);
    private static final SuccessEvent NOTHING = new SuccessEvent();
    public final int resultCode;

    private NavigationEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public String toString() {
        return "NavigationEvent:{resultCode=" + this.resultCode + "}";
    }

    public static final SuccessEvent getNOTHING() {
        return NOTHING;
    }


    public static final class ResultCodeEvent extends NavigationEvent {
        public ResultCodeEvent(int resultCode) {
            super(resultCode);
        }
    }

    public static final class SuccessEvent extends NavigationEvent {
        public SuccessEvent() {
            super(1);
        }
    }

    public static final class ErrorEvent extends NavigationEvent {
        private final Throwable error;

        public ErrorEvent(int resultCode, Throwable error) {
            super(resultCode);
            this.error = error;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

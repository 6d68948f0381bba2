package app.device;

/**
 * Open base for responses with no payload; subclasses add nothing to equality.
 */
public class BaseResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    public BaseResponse() {
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}

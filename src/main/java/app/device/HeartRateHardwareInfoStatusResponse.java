/*
 * Immutable response holding nine shorts in three groups, mpc, sens and accel. Each group has a
 * Part, a SerialUpper and a SerialLower value. The constructor stores them in the order of its
 * parameters. equals compares all nine in that same order, and hashCode folds them with the
 * multiply-by-31 scheme in declaration order. Because the parameters are all shorts, swapping two
 * arguments at a call site compiles silently and gives a different response.
 */
package app.device;

/**
 * HeartRate Hardware Info status response.
 */
public final class HeartRateHardwareInfoStatusResponse implements BmapResponse {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Public and final; the values are taken as given, with no range or consistency checks between
     * a group's three values.
     */
    public final short mpcPart;
    public final short mpcSerialUpper;
    public final short mpcSerialLower;
    public final short sensPart;
    public final short sensSerialUpper;
    public final short sensSerialLower;
    public final short accelPart;
    public final short accelSerialUpper;
    public final short accelSerialLower;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    /**
     * Argument order must match the field order: mpc, then sens, then accel, each as Part,
     * SerialUpper, SerialLower.
     */
    public HeartRateHardwareInfoStatusResponse(short mpcPart, short mpcSerialUpper, short mpcSerialLower, short sensPart, short sensSerialUpper, short sensSerialLower, short accelPart, short accelSerialUpper, short accelSerialLower) {
        this.mpcPart = mpcPart;
        this.mpcSerialUpper = mpcSerialUpper;
        this.mpcSerialLower = mpcSerialLower;
        this.sensPart = sensPart;
        this.sensSerialUpper = sensSerialUpper;
        this.sensSerialLower = sensSerialLower;
        this.accelPart = accelPart;
        this.accelSerialUpper = accelSerialUpper;
        this.accelSerialLower = accelSerialLower;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Each field is compared in declaration order, and comparison stops at the first
            // mismatch.
            return (other instanceof HeartRateHardwareInfoStatusResponse) && this.mpcPart == ((HeartRateHardwareInfoStatusResponse) other).mpcPart && this.mpcSerialUpper == ((HeartRateHardwareInfoStatusResponse) other).mpcSerialUpper && this.mpcSerialLower == ((HeartRateHardwareInfoStatusResponse) other).mpcSerialLower && this.sensPart == ((HeartRateHardwareInfoStatusResponse) other).sensPart && this.sensSerialUpper == ((HeartRateHardwareInfoStatusResponse) other).sensSerialUpper && this.sensSerialLower == ((HeartRateHardwareInfoStatusResponse) other).sensSerialLower && this.accelPart == ((HeartRateHardwareInfoStatusResponse) other).accelPart && this.accelSerialUpper == ((HeartRateHardwareInfoStatusResponse) other).accelSerialUpper && this.accelSerialLower == ((HeartRateHardwareInfoStatusResponse) other).accelSerialLower;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The arithmetic is in int and wraps on overflow, which is harmless for a hash. For
        // example, accelPart 1, accelSerialUpper 2 and accelSerialLower 3, with the other six
        // fields 0, give (1*31+2)*31+3 = 1026.
        return (((((((((((((((this.mpcPart * 31) + this.mpcSerialUpper) * 31) + this.mpcSerialLower) * 31) + this.sensPart) * 31) + this.sensSerialUpper) * 31) + this.sensSerialLower) * 31) + this.accelPart) * 31) + this.accelSerialUpper) * 31) + this.accelSerialLower;
    }

    public String toString() {
        // Each short is cast to int so that it prints as a signed decimal value.
        return "HeartRateHardwareInfoStatusResponse(mpcPart=" + ((int) this.mpcPart) + ", mpcSerialUpper=" + ((int) this.mpcSerialUpper) + ", mpcSerialLower=" + ((int) this.mpcSerialLower) + ", sensPart=" + ((int) this.sensPart) + ", sensSerialUpper=" + ((int) this.sensSerialUpper) + ", sensSerialLower=" + ((int) this.sensSerialLower) + ", accelPart=" + ((int) this.accelPart) + ", accelSerialUpper=" + ((int) this.accelSerialUpper) + ", accelSerialLower=" + ((int) this.accelSerialLower) + ")";
    }
}

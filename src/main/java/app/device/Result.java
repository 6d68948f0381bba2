/*
 * Holds either a success value or a failure error as one of two nested subclasses, each with one
 * final field that it is compared and hashed by.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result<E, T> {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * One shared Success holding Unit, typed as a Result with Throwable on the error side.
     */
    private static final Result<Throwable, Unit> successUnit = (Result) new Success(Unit.INSTANCE);

    public static final class Success<T> extends Result {
        public final T value;

        public Success(T t) {
            super((byte) 0);
            this.value = t;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Two successes are equal when their values are equal or both null; a Success never
            // equals a Failure, even with the same inner object.
            if ((obj instanceof Success) && Intrinsics.areEqual(this.value, ((Success) obj).value)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            T t = this.value;
            // A null value hashes to 0, matching the null case of equals.
            if (t != null) {
                return t.hashCode();
            }
            return 0;
        }

        @Override
        public final String toString() {
            return "Success(value=" + this.value + ")";
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public static final class Failure<E> extends Result {
        public final E error;

        public Failure(E e) {
            super((byte) 0);
            this.error = e;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Mirrors Success.equals, comparing only the error field.
            if ((obj instanceof Failure) && Intrinsics.areEqual(this.error, ((Failure) obj).error)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            E e = this.error;
            if (e != null) {
                return e.hashCode();
            }
            return 0;
        }

        @Override
        public final String toString() {
            return "Failure(error=" + this.error + ")";
        }
    }

    private Result() {
    }

    /**
     * Success and Failure reach the private no-argument constructor through this one.
     */
    public Result(byte b) {
        this();
    }
}

/*
 * Maps operator codes 0 through 7 to constants, tagging each as a command or a response through
 * the int values in OperatorKind. OperatorLookup.fromId scans values() and returns the constant
 * with a matching id. Any other code, such as 8 or -1, raises NoSuchElementException. Because the
 * ids follow declaration order from zero, each constant's id equals its ordinal.
 */
package app.device;

import java.util.NoSuchElementException;

@SuppressWarnings("WeakerAccess")
public enum Operator {
    SET(0, OperatorKind.COMMAND),
    GET(1, OperatorKind.COMMAND),
    SET_GET(2, OperatorKind.COMMAND),
    STATUS(3, OperatorKind.RESPONSE),
    ERROR(4, OperatorKind.RESPONSE),
    START(5, OperatorKind.COMMAND),
    RESULT(6, OperatorKind.RESPONSE),
    PROCESSING(7, OperatorKind.RESPONSE);

    public static final OperatorLookup LOOKUP = new OperatorLookup();

    public static final class OperatorLookup {
        private OperatorLookup() {
        }

        public static Operator fromId(final int id) {
            for (Operator operator : Operator.values()) {
                if (id == operator.id) {
                    return operator;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    public static final class OperatorKind {
        public static final int COMMAND = 1;
        public static final int RESPONSE = 2;
        private static final int[] VALUES = new int[] {COMMAND, RESPONSE};
    }

    Operator(int id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    /**
     * Code that fromId compares against; it is package-private and set once by the constructor.
     */
    final int id;
    private final int kind;
}

/*
 * Boxes a primitive boolean into one of the two shared Boolean constants.
 */
package app.device;

public final class BooleanBoxer {

    public static Boolean boxBoolean(boolean b) {
        if (b) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}

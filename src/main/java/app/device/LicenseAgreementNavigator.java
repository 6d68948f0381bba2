/*
 * Navigator for the license screen. It adds only a non-null check on its activity to
 * BaseNavigator, and its Companion has no members.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseAgreementNavigator extends BaseNavigator {
    public static final Companion Companion = new Companion((byte) 0);

    public LicenseAgreementNavigator(BaseBluetoothActivity baseBluetoothActivity) {
        super(baseBluetoothActivity);
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}

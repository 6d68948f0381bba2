/*
 * Module object holding the Application that the provider factories hand out; the constructor
 * rejects null.
 */
package app.device;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationHolder {
    final Application application;

    public ApplicationHolder(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }
}

package app.device;

import android.app.Application;

/**
 * Holds the Application so that providers can hand it out.
 */
public final class ApplicationHolder {
    final Application application;

    public ApplicationHolder(Application application) {
        Preconditions.checkNotNullParameter(application, "application");
        this.application = application;
    }
}

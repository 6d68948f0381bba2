/*
 * Error consumer for a preset load: it logs the Throwable through the app logger and then sets the
 * row's loading view model to LOADING_COMPLETE.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class PresetLoadErrorHandler<T> implements Consumer {
    final LoadingViewModel loadingVM;

    @Override
    public final void accept(Object value) {
        Throwable error = (Throwable) value;
        ErrorLogger logger = AppLog.getLogger();
        logger.error(error);
        LoadingViewModel.setState(loadingVM, LoadingState.LOADING_COMPLETE);
    }

    PresetLoadErrorHandler(LoadingViewModel loadingVM) {
        this.loadingVM = loadingVM;
    }

}

/*
 * Runs the wrapped function only while a flag is set. A click clears the flag and starts a
 * one-second RxJava timer, and the timer's tick or its error sets the flag again.
 */
package app.device;

import android.view.View;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A {@link View.OnClickListener} that enforces a minimum delay between valid clicks.
 */
public final class DebouncedClickListener implements View.OnClickListener {

    boolean enabled = true;
    private final View.OnClickListener delegate;

    public DebouncedClickListener(Function1<? super View, Unit> innerAction) {
        Intrinsics.checkNotNullParameter(innerAction, "innerAction");
        this.delegate = new ActionClickListener(innerAction);
    }


    @Override
    public final void onClick(View view) {
        if (enabled) {
            delegate.onClick(view);
            // The flag is cleared only after the delegate returns, so if the delegate throws, the
            // listener stays enabled.
            enabled = false;
            Observable.timer(1L, TimeUnit.SECONDS).subscribe((Consumer) new Consumer() {
                @Override
                public final void accept(Object tick) {
                    enabled = true;
                }
            }, (Consumer) new Consumer() {
                @Override
                public final void accept(Object error) {
                    // The flag is restored on a timer error as well, so an error does not leave
                    // the listener disabled; the error then goes to the UI logger.
                    Throwable it = (Throwable) error;
                    enabled = true;
                    ErrorLogger logger = UiLog.getLogger();
                    Intrinsics.checkExpressionValueIsNotNull(it, "it");
                    logger.error(it);
                }
            });
        }
    }
}

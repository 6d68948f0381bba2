package app.device;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/**
 * The RxJava helper functions and schedulers the app calls by these names; each hands on to RxJava
 * (Functions) or to the real schedulers.
 */
public final class RxHelpers {
    public static final Consumer<Throwable> ON_ERROR_MISSING = Functions.ON_ERROR_MISSING;

    private RxHelpers() {
    }

    public static <T> Function<T, T> identity() {
        return Functions.identity();
    }

    public static <T, U> Function<T, U> justFunction(U value) {
        return Functions.justFunction(value);
    }

    /** RxJava's default error consumer (hands the error to RxJavaPlugins.onError). */
    public static Consumer<Throwable> defaultHandler() {
        return Functions.ERROR_CONSUMER;
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler observeScheduler() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler subscribeScheduler() {
        return Schedulers.io();
    }

    public static Scheduler computation() {
        return Schedulers.computation();
    }

    public static Scheduler scheduler() {
        return Schedulers.computation();
    }
}

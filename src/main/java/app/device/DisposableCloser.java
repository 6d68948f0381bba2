/*
 * Receives the upstream handle from autoConnect and adds it to the entry's CompositeDisposable.
 * Disposing that composite then also stops the shared attempts.
 */
package app.device;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class DisposableCloser<T> implements Consumer {
    final CompositeDisposable disposables;

    @Override
    public final void accept(Object obj) {
        Disposable disposable = (Disposable) obj;
        this.disposables.add(disposable);
    }

    DisposableCloser(CompositeDisposable compositeDisposable) {
        this.disposables = compositeDisposable;
    }
}

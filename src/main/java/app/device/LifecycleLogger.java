/*
 * RxJava consumer that logs each lifecycle event of one fragment at info level.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class LifecycleLogger<T> implements Consumer<LifecycleEvent> {
    LifecycleLogger(BaseBluetoothFragment fragment) {
        this.fragment = fragment;
    }

    final BaseBluetoothFragment fragment;

    @Override
    public void accept(LifecycleEvent event) {
        // The fragment's toString fills the first %s and the event fills the second.
        UiLog.getLogger().info("Fragment %s lifecycle event %s", this.fragment, event);
    }
}

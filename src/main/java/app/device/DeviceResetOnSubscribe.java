/*
 * Runs a factory reset when an Observable built from it is subscribed. It waits for the active
 * device from the manager's device manager and executes an OutputStatusRequest on it. The outcome
 * is reported twice: as a started or failed code on the manager's resultSubject, and as completion
 * or error on the emitter. Every outcome disposes the subscription stored on the manager, which
 * ends the device stream.
 */
package app.device;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceResetOnSubscribe implements ObservableOnSubscribe {
  @Override
  public final void subscribe(final ObservableEmitter emitter) {
    Intrinsics.checkNotNullParameter(emitter, "emitter");

    FactoryResetManager target = this.manager;
    // Takes the active device stream as optionals (RxJava rejects a null item), so the consumer
    // below unwraps a null device when there is none.
    Disposable disposable = RxSchedulers.applySchedulers
            (DeviceManager2.getActiveDeviceStream(FactoryResetManager.access$getDeviceManager$p(target)))
            .subscribe(new Consumer() {
               @Override
               public final void accept(Object value) {
                 Device device = (Device) ((DeviceOptional) value).getValue();
                 // With no active device, the failed code goes out first, then the stream is
                 // disposed, then the emitter errors. resultSubject observers learn of the failure
                 // even if nobody handles the emitter's error.
                 if (device == null) {
                   manager.resultSubject.onNext(FactoryResetManager.getFailedCode());
                   FactoryResetManager.disposeSubscription(manager);
                   emitter.onError(new IllegalStateException("No active device"));
                   return;
                 }

                 // The subscription to the command is not stored. Its callbacks either publish the
                 // started code and complete, or publish the failed code and pass on the command's
                 // error.
                 device.execute((DeviceCommand) new OutputStatusRequest((byte) 0)).subscribe(new Consumer() {
                    @Override
                    public final void accept(Object result) {

                      PublishSubject<Integer> subject = manager.resultSubject;
                      FactoryResetManager.Companion companion = FactoryResetManager.companion;
                      subject.onNext(FactoryResetManager.getStartedCode());
                      FactoryResetManager.disposeSubscription(manager);
                      emitter.onComplete();
                    }
                 }, new Consumer() {
                    @Override
                    public final void accept(Object error) {
                      Throwable it = (Throwable) error;

                      PublishSubject<Integer> subject = manager.resultSubject;
                      FactoryResetManager.Companion companion = FactoryResetManager.companion;
                      subject.onNext(FactoryResetManager.getFailedCode());
                      FactoryResetManager.disposeSubscription(manager);
                      emitter.onError(it);
                    }
                 });
               }
            }, new Consumer() {
               @Override
               public final void accept(Object error) {
                 // An error from the device stream itself publishes no code on resultSubject, so
                 // observers of the codes see nothing in this case; only the emitter errors.
                 Throwable it = (Throwable) error;
                 FactoryResetManager.disposeSubscription(manager);
                 emitter.onError(it);
               }
            });

    Intrinsics.checkNotNullExpressionValue(disposable, "deviceManager\n          \u2026nError(it)\n            })");
    Intrinsics.checkNotNullParameter(disposable, "<set-?>");
    // Stored so that every callback above can end the device stream through
    // FactoryResetManager.disposeSubscription.
    target.disposable = disposable;
  }

  public DeviceResetOnSubscribe(FactoryResetManager manager) {
    this.manager = manager;
  }

  final FactoryResetManager manager;

}

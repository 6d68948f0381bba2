/*
 * Holds the state a factory reset run shares with DeviceResetOnSubscribe. This is the device
 * manager the active device is read from, the resultSubject on which started or failed codes are
 * published, and the disposable of the running device subscription. The static codes are the only
 * values the reset code publishes.
 */
package app.device;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class FactoryResetManager {
  private final DeviceManager2 deviceManager;
  public final PublishSubject<Integer> resultSubject;

  public final static class Companion {
    private Companion() {
    }

    public Companion(byte $constructor_marker) {
      this();
    }
  }

  public FactoryResetManager(DeviceManager2 deviceManager) {
    Intrinsics.checkNotNullParameter(deviceManager, "deviceManager");

    this.deviceManager = deviceManager;
    PublishSubject<Integer> subject = PublishSubject.create();
    Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<Int>()");
    this.resultSubject = subject;
  }

  public static final DeviceManager2 access$getDeviceManager$p(FactoryResetManager manager) {
    return manager.deviceManager;
  }

  private static int counter = 1000;
  private static final int startedCode;
  private static final int failedCode;

  public static final int getStartedCode() {
    return startedCode;
  }

  public static final int getFailedCode() {
    return failedCode;
  }

  public static final void disposeSubscription(FactoryResetManager manager) {
    // Called from the reset callbacks. disposable must already be assigned, or this throws
    // NullPointerException.
    if (!manager.disposable.isDisposed()) {
      manager.disposable.dispose();
    }

  }

  static {
    // This runs after counter's initializer, so counter goes from 1000 to 1001 and then to 1002.
    // startedCode is 1001 and failedCode is 1002.
    counter = 1001;
    startedCode = 1001;
    failedCode = ++counter;

  }

  public static final FactoryResetManager.Companion companion = new FactoryResetManager.Companion((byte)0);
  public Disposable disposable;

}

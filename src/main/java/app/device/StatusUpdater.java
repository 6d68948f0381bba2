/*
 * Computes the next ConnectionStatus when handed to code that takes a Kotlin Function1. The
 * current status only has to be non-null. The result is always a new status built from the error
 * given at construction.
 */
package app.device;

import app.device.ConnectionManager2.ConnectionStatus;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Replaces the status with an errored one carrying the error, whatever the status was.
 */
final class StatusUpdater extends Lambda implements Function1 {
  final ConnectionManager2 manager;
  final Throwable error;

  public final Object invoke(Object it) {
    // Throws if the current status is null, even though its value is never read.
    Intrinsics.checkNotNullParameter((ConnectionStatus) it, "it");
    return new ConnectionStatus(error);
  }

  StatusUpdater(ConnectionManager2 manager, Throwable error) {
    // Passes 1 as the arity that this Function1 reports.
    super(1);
    this.manager = manager;
    this.error = error;
  }
}

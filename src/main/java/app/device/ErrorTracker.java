/*
 * Holds a capacity, a clock Token and a deque of (Long, Throwable) pairs. The deque's initial size
 * of 10 is fixed whatever capacity is passed.
 */
package app.device;

import java.util.ArrayDeque;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorTracker {
  public static final Tag companion = new Tag((byte) 0);
  final int capacity;
  private final Token clock;
  ArrayDeque<Pair<Long, Throwable>> errors;

  public ErrorTracker(int capacity, Token clock) {
    Intrinsics.checkNotNullParameter(clock, "clock");
    this.capacity = capacity;
    this.clock = clock;
    // ArrayDeque grows past its initial size as needed, so nothing here limits it to capacity.
    this.errors = new ArrayDeque<>(10);
  }

  public static final class Tag {
    private Tag() {
    }

    @SuppressWarnings("unused")
    public Tag(byte unused) {
      this();
    }
  }
}

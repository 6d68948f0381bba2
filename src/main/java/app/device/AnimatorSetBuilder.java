/*
 * Collects ViewPropertyAnimatorCompat instances, gives them a shared duration, interpolator and
 * listener, and starts them together. with, setDefaultDuration, setInterpolator and setListener do
 * nothing once started is true. start and cancel flip that flag, and the adapter built in the
 * constructor clears it when the last animator ends, so the same builder can be started again. A
 * caller's listener sees one start and one end for the whole group rather than one per animator.
 */
package app.device;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatorSetBuilder {
  /**
   * Insertion order is start order, and the list size is the number of end callbacks the adapter
   * waits for before reporting the group's end.
   */
  final ArrayList<ViewPropertyAnimatorCompat> animators;
  /**
   * -1 leaves each animator's own duration; start applies any value of 0 or more.
   */
  private long duration;
  private Interpolator interpolator;
  ViewPropertyAnimatorListener listener;
  private final ViewPropertyAnimatorListenerAdapter animatorListener;
  /**
   * Set by start, cleared by cancel or by the adapter when the final animator ends.
   */
  boolean started;

  public final AnimatorSetBuilder with(ViewPropertyAnimatorCompat animator) {
    if (!this.started) {
      this.animators.add(animator);
    }

    return this;
  }

  // The second animator starts once the first one's duration has elapsed
  public final AnimatorSetBuilder then(ViewPropertyAnimatorCompat animator, ViewPropertyAnimatorCompat nextAnimator) {
    // The delay is read from the first animator when then is called. If that animator's duration
    // is 400 now and setDefaultDuration is applied later, both animators run for 250 but the
    // second still waits 400, starting 150 after the first has ended. then is not blocked by
    // started.
    this.animators.add(animator);
    nextAnimator.setStartDelay(animator.getDuration());
    this.animators.add(nextAnimator);
    return this;
  }

  public final void start() {
    if (!this.started) {
      Iterator<ViewPropertyAnimatorCompat> iterator = this.animators.iterator();
      while (iterator.hasNext()) {
        ViewPropertyAnimatorCompat animator = iterator.next();
        if (this.duration >= 0L) {
          animator.setDuration(this.duration);
        }

        if (this.interpolator != null) {
          animator.setInterpolator(this.interpolator);
        }

        if (this.listener != null) {
          // The caller's listener is never attached directly; the shared adapter is attached only
          // when a listener is set. Without a listener no animator reports back, so started stays
          // true until cancel is called.
          animator.setListener(this.animatorListener);
        }

        animator.start();
      }

      this.started = true;
    }
  }

  public final void cancel() {
    if (this.started) {
      Iterator<ViewPropertyAnimatorCompat> iterator = this.animators.iterator();
      while (iterator.hasNext()) {
        iterator.next().cancel();
      }

      this.started = false;
    }
  }

  public final AnimatorSetBuilder setDefaultDuration() {
    if (!this.started) {
      // 250 ms is the only value that can be set from outside.
      this.duration = 250L;
    }

    return this;
  }

  public final AnimatorSetBuilder setInterpolator(Interpolator interpolator) {
    if (!this.started) {
      this.interpolator = interpolator;
    }

    return this;
  }

  public final AnimatorSetBuilder setListener(ViewPropertyAnimatorListener listener) {
    if (!this.started) {
      this.listener = listener;
    }

    return this;
  }

  public AnimatorSetBuilder() {

    this.animators = new ArrayList<>();
    this.duration = -1L;
    // Reports start once and end after every animator has ended
    this.animatorListener = new ViewPropertyAnimatorListenerAdapter() {
      private boolean startNotified = false;
      private int endCount = 0;

      @Override
      public final void onAnimationStart(View view) {
        if (!this.startNotified) {
          this.startNotified = true;
          if (AnimatorSetBuilder.this.listener != null) {
            // A null view is passed because the event stands for the whole group, not one view.
            AnimatorSetBuilder.this.listener.onAnimationStart(null);
          }
        }

      }

      @Override
      public final void onAnimationEnd(View view) {
        // With three animators the caller's onAnimationEnd fires on the third end; the counters
        // and started are then reset so a later start behaves like the first.
        if (++this.endCount == AnimatorSetBuilder.this.animators.size()) {
          if (AnimatorSetBuilder.this.listener != null) {
            AnimatorSetBuilder.this.listener.onAnimationEnd(null);
          }

          this.endCount = 0;
          this.startNotified = false;
          AnimatorSetBuilder.this.started = false;
        }

      }
    };
  }
}

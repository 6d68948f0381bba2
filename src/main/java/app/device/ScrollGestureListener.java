/*
 * Forwards down, fling, scroll and single-tap gestures to a GestureController, scales the vertical
 * motion, and returns the controller's answer as the consumed flag.
 */
package app.device;

import android.view.GestureDetector;
import android.view.MotionEvent;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final GestureController gestureController;

    public ScrollGestureListener(GestureController _gestureDetector) {
        super();
        Intrinsics.checkNotNullParameter(_gestureDetector, "_gestureDetector");
        this.gestureController = _gestureDetector;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return gestureController.handleDown();
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float x, float y) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        // onFling receives vertical velocity in pixels per second, positive downward. Negating and
        // scaling it turns an upward 2000 px/s fling into 2.0, the same sign an upward scroll
        // produces. Flings pass false where scrolls pass true.
        return gestureController.handleScroll(y * -0.001f, false);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        // onScroll receives the distance since the last event as old minus new, so an upward
        // 40-pixel move becomes 30 after scaling.
        return gestureController.handleScroll(y * 0.75f, true);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return gestureController.handleSingleTap();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public static final Companion Companion = new Companion((byte) 0);
}

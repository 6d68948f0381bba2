/*
 * A contract only. In handleScroll, isDrag tells a finger drag apart from a fling, and both carry
 * the same scaled distance.
 */
package app.device;

/**
 * Receives the gestures that ScrollGestureListener forwards: a touch down, a scroll (drag) or a
 * fling by a scaled vertical amount, and a single tap. Each returns whether it consumed the gesture.
 */
public interface GestureController {
    boolean handleDown();

    boolean handleScroll(float distance, boolean isDrag);

    boolean handleSingleTap();
}

package app.device;

/**
 * Receives what the user does with a KnobView.
 */
public interface KnobEventListener {
    /**
     * The knob was turned to a new position: 0 to 1 on an absolute scale, -0.5 to 0.5 on a
     * relative one.
     */
    void onKnobChanged(float value);

    /**
     * The knob was tapped without turning.
     */
    void onKnobStep();

    /**
     * The knob was touched (true) or let go (false).
     */
    void onKnobPressed(boolean pressed);
}

/*
 * Draws a channel knob and turns touch gestures into listener calls: a press reports pressed, a
 * drag past a small angle changes the value, and a release without a turn reports a step and a
 * click. The value is held in a range one unit wide whose lower end depends on the scale, and
 * drawing and dragging both use minValue and clamp for it. updateKnob sets the value from the
 * model without callbacks, while drags change the same field and report it.
 */
package com.tellalin.honda.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.device.KnobEventListener;
import app.device.ParameterScale;
import app.device.SignalClippingState;

/**
 * The rotary knob of a channel. Turning it reports a new position to the listener: 0 to 1 on an
 * absolute scale (volume, reverb), -0.5 to 0.5 around the centre on a relative one (treble, bass).
 * A tap without turning reports a step to the next parameter. The ring shows the position, the LED
 * the signal clip state.
 */
public class KnobView extends View {
    /** The ring covers 270 degrees, open at the bottom. */
    private static final float START_ANGLE = 135f;
    /**
     * One sweep spans the whole value range of 1, so a drag of 270 degrees moves from one end to
     * the other and 27 degrees moves the value by 0.1.
     */
    private static final float SWEEP_ANGLE = 270f;
    /** A finger must turn the knob this far (degrees) before it counts as turning, not tapping. */
    private static final float TOUCH_SLOP_DEGREES = 4f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private KnobEventListener knobListener;
    private SignalClippingState signalClipStatus = SignalClippingState.NO_SIGNAL;
    private ParameterScale scale = ParameterScale.ABSOLUTE;
    /**
     * Every write goes through clamp, so the value stays within the current scale's range.
     */
    private float value;

    /**
     * Drag state, reset on each ACTION_DOWN: the last finger angle, the degrees turned since the
     * press, and whether the slop has been passed.
     */
    private float lastTouchAngle;
    private float turnedDegrees;
    private boolean turning;

    public KnobView(Context context) {
        this(context, null);
    }

    public KnobView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnobView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.DKGRAY);
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeCap(Paint.Cap.ROUND);
        valuePaint.setColor(Color.WHITE);
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setColor(Color.BLACK);
        ledPaint.setStyle(Paint.Style.FILL);
        // Marks the view clickable, which matches the performClick call that ends a tap.
        setClickable(true);
    }

    public KnobEventListener getKnobListener() {
        return knobListener;
    }

    public void setKnobListener(KnobEventListener knobListener) {
        this.knobListener = knobListener;
    }

    public SignalClippingState getSignalClipStatus() {
        return signalClipStatus;
    }

    public void setSignalClipStatus(SignalClippingState signalClipStatus) {
        this.signalClipStatus = signalClipStatus;
        // Redraws so the LED picks up the new state.
        invalidate();
    }

    /**
     * Shows a parameter's position without reporting it back to the listener.
     */
    public void updateKnob(ParameterScale scale, float value) {
        this.scale = scale;
        // The value is clamped for the new scale, so a relative update with 0.8 shows 0.5.
        this.value = clamp(value);
        invalidate();
    }

    private float minValue() {
        return scale == ParameterScale.RELATIVE ? -0.5f : 0f;
    }

    private float clamp(float newValue) {
        float min = minValue();
        // On a relative scale min is -0.5, so 0.7 becomes 0.5 and -0.9 becomes -0.5.
        return Math.max(min, Math.min(min + 1f, newValue));
    }

    private float touchAngle(MotionEvent event) {
        double dx = event.getX() - getWidth() / 2f;
        double dy = event.getY() - getHeight() / 2f;
        // Gives the finger's angle around the view centre in -180 to 180 degrees. Because screen y
        // points down the angle grows clockwise, the same way drawArc sweeps, so a clockwise drag
        // raises the value.
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled knob returns false, so the listener gets no pressed, step or change calls.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchAngle = touchAngle(event);
                turnedDegrees = 0f;
                turning = false;
                if (knobListener != null) {
                    // Pressed is reported on every down, before it is known whether the gesture is
                    // a tap or a turn.
                    knobListener.onKnobPressed(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float angle = touchAngle(event);
                // Example: moving from 170 to -170 degrees gives a raw delta of -340, which the
                // correction below turns into +20.
                float delta = angle - lastTouchAngle;
                // atan2 jumps by 360 degrees when the finger crosses the negative x axis.
                if (delta > 180f) {
                    delta -= 360f;
                } else if (delta < -180f) {
                    delta += 360f;
                }
                lastTouchAngle = angle;
                turnedDegrees += delta;
                // Moves are ignored until the total turn reaches 4 degrees either way, so a shaky
                // tap still counts as a tap. After that turning stays true until the next down,
                // and only the current move's delta is applied.
                if (!turning && Math.abs(turnedDegrees) < TOUCH_SLOP_DEGREES) {
                    return true;
                }
                turning = true;
                // A 27 degree move changes the value by 27 / 270 = 0.1. At either end clamp holds
                // the value, and an unchanged value is neither redrawn nor reported.
                float newValue = clamp(value + delta / SWEEP_ANGLE);
                if (newValue != value) {
                    value = newValue;
                    invalidate();
                    if (knobListener != null) {
                        knobListener.onKnobChanged(value);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (knobListener != null) {
                    knobListener.onKnobPressed(false);
                    // On release, pressed false always goes first, followed by a step only when no
                    // turn happened.
                    if (!turning) {
                        knobListener.onKnobStep();
                    }
                }
                if (!turning) {
                    // performClick sits outside the listener check, so a tap fires click handlers
                    // even when no knob listener is set.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the press without a step or a click.
                if (knobListener != null) {
                    knobListener.onKnobPressed(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The knob fits the smaller side inside the padding, and a view with no room draws
        // nothing.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // Stroke and radius scale with size: a size of 140 gives a stroke of 10 and a ring radius
        // of 60.
        float stroke = size / 14f;
        trackPaint.setStrokeWidth(stroke);
        valuePaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        ringBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(ringBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // An absolute value fills from the start of the ring, a relative one from its top centre.
        float position = (value - minValue()) * SWEEP_ANGLE;
        // Relative examples: value 0 gives position 135, the centre, so nothing is filled. 0.25
        // gives 202.5, an arc of 67.5 degrees clockwise from the top, and -0.25 gives 67.5, an arc
        // of the same length that ends at the top.
        if (scale == ParameterScale.RELATIVE) {
            float centre = SWEEP_ANGLE / 2f;
            canvas.drawArc(ringBounds, START_ANGLE + Math.min(centre, position), Math.abs(position - centre), false, valuePaint);
        } else {
            // Absolute example: value 0.5 sweeps 135 degrees, from the start of the ring to its
            // top.
            canvas.drawArc(ringBounds, START_ANGLE, position, false, valuePaint);
        }
        // The knob body sits inside the ring, one and a half strokes in from the ring's centre
        // line.
        canvas.drawCircle(cx, cy, radius - stroke * 1.5f, knobPaint);
        // The clip LED sits in the gap at the bottom of the ring.
        switch (signalClipStatus) {
            case SIGNAL:
                ledPaint.setColor(Color.GREEN);
                break;
            case CLIPPING:
                ledPaint.setColor(Color.RED);
                break;
            // Any state other than SIGNAL or CLIPPING, including the initial NO_SIGNAL, shows a
            // dark grey LED.
            default:
                ledPaint.setColor(Color.DKGRAY);
                break;
        }
        canvas.drawCircle(cx, cy + radius, stroke / 2f, ledPaint);
    }
}

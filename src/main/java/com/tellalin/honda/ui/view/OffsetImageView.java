/*
 * Shows a drawable through a matrix the view computes itself rather than through a built-in
 * ImageView scale type. One of four modes decides whether width or height fills the padded content
 * area. Fractional offsets then place the image: when it is smaller than the area they position it
 * in the spare space, and when it is larger they choose which part stays visible. The constructor
 * reads the mode and offsets from XML. onSizeChanged builds the matrix, and setImageDrawable
 * reruns it for each new drawable.
 */
package com.tellalin.honda.ui.view;

import com.tellalin.pro.mix.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import app.device.UiLog;
import kotlin.NoWhenBranchMatchedException;

public final class OffsetImageView extends AppCompatImageView {

    /**
     * The companion holds no state; its byte constructor only delegates.
     */
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * This is null only while the superclass constructor runs, which setImageDrawable checks for.
     */
    private ScaleType scaleType;
    /**
     * At the default of 0.5 the image is centred; 0 aligns it to the left or top edge and 1 to the
     * right or bottom edge. Only negative values are rejected, so values above 1 are kept.
     */
    private float horizontalCropOffset = 0.5f;
    private float horizontalFitOffset = 0.5f;
    private float verticalCropOffset = 0.5f;
    private float verticalFitOffset = 0.5f;

    public enum ScaleType {
        CROP(0),
        FIT_INSIDE(1),
        FIT_X(2),
        FIT_Y(3);

        /**
         * These codes are matched against the integer read from XML in the constructor.
         */
        final int code;

        ScaleType(int code) {
            this.code = code;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public OffsetImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public OffsetImageView(Context context) {
        this(context, null);
    }

    public OffsetImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.scaleType = ScaleType.CROP;
        // MATRIX makes the view draw with the matrix set in onSizeChanged.
        setScaleType(ImageView.ScaleType.MATRIX);
        if (attributeSet != null) {
            // Each offset is replaced only when its attribute is present and readable as a
            // non-negative number. Otherwise the 0.5 default stays.
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.OffsetImageView, defStyleAttr, 0);
            Float verticalCrop = readFloatAttribute(attributes, R.styleable.OffsetImageView_verticalCropOffset);
            if (verticalCrop != null) {
                this.verticalCropOffset = verticalCrop.floatValue();
            }
            Float horizontalCrop = readFloatAttribute(attributes, R.styleable.OffsetImageView_horizontalCropOffset);
            if (horizontalCrop != null) {
                this.horizontalCropOffset = horizontalCrop.floatValue();
            }
            Float verticalFit = readFloatAttribute(attributes, R.styleable.OffsetImageView_verticalFitOffset);
            if (verticalFit != null) {
                this.verticalFitOffset = verticalFit.floatValue();
            }
            Float horizontalFit = readFloatAttribute(attributes, R.styleable.OffsetImageView_horizontalFitOffset);
            if (horizontalFit != null) {
                this.horizontalFitOffset = horizontalFit.floatValue();
            }
            if (attributes.hasValue(R.styleable.OffsetImageView_offsetScaleType)) {
                // A code with no matching constant leaves the mode at CROP.
                int scaleTypeCode = attributes.getInt(R.styleable.OffsetImageView_offsetScaleType, -1);
                if (scaleTypeCode != -1) {
                    ScaleType match = null;
                    for (ScaleType candidate : ScaleType.values()) {
                        if (candidate.code == scaleTypeCode) {
                            match = candidate;
                            break;
                        }
                    }
                    if (match != null) {
                        this.scaleType = match;
                    }
                }
            }
            attributes.recycle();
        }
    }

    /**
     * A plain float is tried first, then a fraction with base 1, so a value of 50% gives 0.5.
     * Negative results, a missing attribute and any runtime exception all return null.
     */
    private static Float readFloatAttribute(TypedArray typedArray, int index) {
        try {
            if (!typedArray.hasValue(index)) {
                return null;
            }
            float f = typedArray.getFloat(index, -1f);
            if (f >= 0.0f) {
                return f;
            }
            float fraction = typedArray.getFraction(index, 1, 1, -1f);
            if (fraction >= 0.0f) {
                return fraction;
            }
            return null;
        } catch (RuntimeException e) {
            UiLog.getLogger().error("Invalid image matrix.");
            return null;
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor may call this before the scale type is set.
        if (this.scaleType != null) {
            // The current size is passed as both the new and the old size, so the matrix is
            // rebuilt from the new drawable's intrinsic size.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
    }

    /**
     * The matrix is rebuilt when the view size or the drawable changes, using the drawable's
     * intrinsic size.
     */
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Matrix imageMatrix = getImageMatrix();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        Drawable drawable = getDrawable();
        int intrinsicWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        // With no drawable, a drawable that has no intrinsic size, or an empty content area, the
        // existing matrix is left unchanged.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0 || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        boolean scaleByHeight = false;
        // The aspect ratios are compared by cross-multiplying. Example: a 200x100 drawable in
        // 100x100 content gives 20000 > 10000, so CROP scales by height (scale 1) and width
        // overflows. FIT_INSIDE scales by width instead (scale 0.5), so the whole image fits.
        // FIT_X always fills the width and FIT_Y always fills the height.
        switch (this.scaleType) {
            case CROP:
                scaleByHeight = (intrinsicWidth * contentHeight) > (intrinsicHeight * contentWidth);
                break;
            case FIT_INSIDE:
                if ((intrinsicWidth * contentHeight) < (intrinsicHeight * contentWidth)) {
                    scaleByHeight = true;
                    break;
                }
                break;
            case FIT_X:
                break;
            case FIT_Y:
                scaleByHeight = true;
                break;
            default:
                // This is reached only for a constant that has no case above.
                throw new NoWhenBranchMatchedException();
        }
        float scale = scaleByHeight ? (float) contentHeight / intrinsicHeight : (float) contentWidth / intrinsicWidth;
        // Size of the view's content area in drawable coordinates
        float visibleWidth = contentWidth / scale;
        float visibleHeight = contentHeight / scale;
        // When the drawable covers the visible area in both dimensions it is cropped; otherwise it
        // is fitted. Under CROP the scale is chosen so both dimensions cover, and under FIT_INSIDE
        // at least one dimension falls short unless the aspect ratios match.
        if (!(intrinsicWidth >= visibleWidth && intrinsicHeight >= visibleHeight)) {
            // Drawable smaller than the view: place it using the fit offsets
            float left = this.horizontalFitOffset * (visibleWidth - intrinsicWidth) * scale;
            float top = this.verticalFitOffset * (visibleHeight - intrinsicHeight) * scale;
            imageMatrix.setRectToRect(new RectF(0.0f, 0.0f, intrinsicWidth, intrinsicHeight), new RectF(left, top, intrinsicWidth * scale + left, intrinsicHeight * scale + top), Matrix.ScaleToFit.FILL);
        } else {
            // Drawable larger than the view: pick the visible part using the crop offsets
            float left = this.horizontalCropOffset * (intrinsicWidth - visibleWidth);
            float top = this.verticalCropOffset * (intrinsicHeight - visibleHeight);
            imageMatrix.setRectToRect(new RectF(left, top, visibleWidth + left, visibleHeight + top), new RectF(0.0f, 0.0f, contentWidth, contentHeight), Matrix.ScaleToFit.FILL);
        }
        // The edited matrix is handed back to the view so the change takes effect.
        setImageMatrix(imageMatrix);
    }
}

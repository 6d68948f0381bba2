/*
 * Draws through another Drawable while standing in for it. Drawing, bounds, level, state, tint,
 * hotspot and size queries are all passed to the wrapped drawable, while its invalidate and
 * schedule callbacks are redirected to the wrapper. Because the constructor registers the wrapper
 * as the wrapped drawable's callback, redraw requests from inside reach whatever hosts the
 * wrapper. Nearly every method dereferences wrapped directly, so passing a null drawable makes
 * those calls throw NullPointerException.
 */
package app.device;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable that forwards drawing, state and callbacks to a wrapped drawable.
 */
public class DrawableWrapper extends Drawable implements Drawable.Callback {

  /**
   * The field is public and may be reassigned from outside, but a drawable put here this way is
   * not given this wrapper as its callback.
   */
  public Drawable wrapped;

  public DrawableWrapper(Drawable drawable) {
    if (wrapped != null) {
      wrapped.setCallback(null);
    }
    wrapped = drawable;
    if (wrapped != null) {
      // Registering this wrapper is what routes the wrapped drawable's invalidateSelf and
      // scheduleSelf calls into invalidateDrawable and scheduleDrawable below.
      wrapped.setCallback(this);
    }
  }

  @Override public void draw(Canvas canvas) {
    wrapped.draw(canvas);
  }

  @Override protected void onBoundsChange(Rect bounds) {
    // Keeps the wrapped drawable at the same size and position as the wrapper whenever the
    // wrapper's bounds change.
    wrapped.setBounds(bounds);
  }

  @Override public void setChangingConfigurations(int configs) { wrapped.setChangingConfigurations(configs); }

  @Override public int getChangingConfigurations() { return wrapped.getChangingConfigurations(); }

  @Override public void setDither(boolean dither) { wrapped.setDither(dither); }

  @Override public void setFilterBitmap(boolean filter) { wrapped.setFilterBitmap(filter); }

  @Override public void setAlpha(int alpha) { wrapped.setAlpha(alpha); }

  @Override public void setColorFilter(ColorFilter cf) { wrapped.setColorFilter(cf); }

  @Override public boolean isStateful() { return wrapped.isStateful(); }

  @Override public boolean setState(int[] stateSet) { return wrapped.setState(stateSet); }

  @Override public int[] getState() { return wrapped.getState(); }

  @Override public void jumpToCurrentState() { wrapped.jumpToCurrentState(); }

  @Override public Drawable getCurrent() { return wrapped.getCurrent(); }

  @Override public boolean setVisible(boolean visible, boolean restart) {
    // This is a short-circuit OR. When super.setVisible reports a change, the wrapped drawable's
    // setVisible is skipped, so it runs only when the wrapper's own visibility already matched the
    // request.
    return super.setVisible(visible, restart) || wrapped.setVisible(visible, restart);
  }

  @Override public int getOpacity() { return wrapped.getOpacity(); }

  @Override public Region getTransparentRegion() { return wrapped.getTransparentRegion(); }

  @Override public int getIntrinsicWidth() { return wrapped.getIntrinsicWidth(); }

  @Override public int getIntrinsicHeight() { return wrapped.getIntrinsicHeight(); }

  @Override public int getMinimumWidth() { return wrapped.getMinimumWidth(); }

  @Override public int getMinimumHeight() { return wrapped.getMinimumHeight(); }

  @Override public boolean getPadding(Rect padding) { return wrapped.getPadding(padding); }

  @Override public void invalidateDrawable(Drawable who) {
    // Whichever drawable asks, the request becomes an invalidation of the wrapper, which passes it
    // on to the wrapper's own callback, if one is set.
    invalidateSelf();
  }

  @Override public void scheduleDrawable(Drawable who, Runnable what, long when) {
    // The runnable is rescheduled against the wrapper, so the host sees the wrapper rather than
    // the inner drawable as its owner.
    scheduleSelf(what, when);
  }

  @Override public void unscheduleDrawable(Drawable who, Runnable what) {
    unscheduleSelf(what);
  }

  @Override protected boolean onLevelChange(int level) {
    // The wrapped drawable's answer becomes the wrapper's result, reporting whether the new level
    // changed what it draws.
    return wrapped.setLevel(level);
  }

  @Override public void setAutoMirrored(boolean mirrored) {
    // DrawableCompat is used so these calls compile and run on every platform level, although on
    // levels without the feature they can have no effect.
    DrawableCompat.setAutoMirrored(wrapped, mirrored);
  }

  @Override public boolean isAutoMirrored() {
    return DrawableCompat.isAutoMirrored(wrapped);
  }

  @Override public void setTint(int tintColor) {
    DrawableCompat.setTint(wrapped, tintColor);
  }

  @Override public void setTintList(ColorStateList tint) {
    DrawableCompat.setTintList(wrapped, tint);

  }

  @Override public void setTintMode(PorterDuff.Mode tintMode) {
    DrawableCompat.setTintMode(wrapped, tintMode);
  }

  @Override public void setHotspot(float x, float y) {
    // The touch hotspot is forwarded so that ripple-style effects in the wrapped drawable follow
    // the wrapper's touch point.
    DrawableCompat.setHotspot(wrapped, x, y);
  }

  @Override public void setHotspotBounds(int left, int top, int right, int bottom) {
    DrawableCompat.setHotspotBounds(wrapped, left, top, right, bottom);
  }

}

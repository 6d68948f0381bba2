/*
 * Inflates the splash layout into itself and pulses the logo's alpha. Each pulse fades the logo
 * from 1 to 0.4 and back, with each fade lasting 1000 ms and a 100 ms delay before the fade-out.
 * An end listener increments pulseCount and restarts the pulse while the count is below 2. The
 * first start is posted to the logo's queue rather than run in the constructor. pulseCount is
 * shared between that listener and the public getter and setter, so outside writes change how many
 * pulses run.
 */
package com.tellalin.honda.ui.view;

import com.tellalin.pro.mix.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.device.SplashBaseBinding;

public final class SplashScreenView extends ConstraintLayout {

    public static final Companion Companion = new Companion((byte) 0);

    private final SplashBaseBinding binding;
    private View logoView;
    private ObjectAnimator alphaFadeOutAnimator;
    private ObjectAnimator alphaFadeInAnimator;
    private int pulseCount;
    private final AnimatorSet pulseAnimator;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public SplashScreenView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SplashScreenView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SplashScreenView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The set must exist before the listener and the first start below refer to it.
        this.pulseAnimator = new AnimatorSet();
        // The layout is inflated attached to this view, so no addView call follows.
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_splash_screen, this, true);
        SplashBaseBinding splashBaseBinding = (SplashBaseBinding) inflatedBinding;
        this.binding = splashBaseBinding;
        ImageView splashLogo = splashBaseBinding.splashLogo;
        this.logoView = splashLogo;
        // Including the start delay, one pulse lasts 2100 ms.
        this.alphaFadeOutAnimator = ObjectAnimator.ofFloat(splashLogo, View.ALPHA, 1.0f, 0.4f);
        this.alphaFadeOutAnimator.setDuration(1000L);
        this.alphaFadeOutAnimator.setStartDelay(100L);
        this.alphaFadeInAnimator = ObjectAnimator.ofFloat(this.logoView, View.ALPHA, 0.4f, 1.0f);
        this.alphaFadeInAnimator.setDuration(1000L);
        AnimatorSet animatorSet = this.pulseAnimator;
        ObjectAnimator[] animators = new ObjectAnimator[2];
        animators[0] = this.alphaFadeOutAnimator;
        animators[1] = this.alphaFadeInAnimator;
        // The fade-in begins only when the fade-out ends.
        animatorSet.playSequentially(animators);
        // Replay the pulse until it has run twice
        this.pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationEnd(Animator animation) {
                SplashScreenView splashScreenView = SplashScreenView.this;
                // The count starts at 0: the first end raises it to 1 and restarts, and the second
                // end raises it to 2 and stops. Setting it to 1 before the first end therefore
                // gives a single pulse. The count is never reset, so a later start runs only once.
                splashScreenView.setPulseCount(splashScreenView.getPulseCount() + 1);
                if (SplashScreenView.this.getPulseCount() < 2) {
                    SplashScreenView.this.pulseAnimator.start();
                }
            }
        });
        // The first start is deferred to a later pass of the UI thread instead of running inside
        // the constructor.
        this.logoView.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                SplashScreenView.this.pulseAnimator.start();
            }
        });
    }

    public final SplashBaseBinding getBinding$ui_productionRelease() {
        return this.binding;
    }

    public final int getPulseCount() {
        return this.pulseCount;
    }

    public final void setPulseCount(int pulseCount) {
        this.pulseCount = pulseCount;
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0. The
     * one-argument constructor passes 6 and the two-argument one passes 4.
     */
    public /* synthetic */ SplashScreenView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}

/*
 * Extends StateListDrawable with its own table of state sets, kept in DrawableState with one entry
 * per child drawable. On each state change it picks the first child whose state set matches,
 * falling back to the wildcard entry. Copies share the constant state until mutate clones the
 * state-set arrays.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;
import android.graphics.drawable.StateListDrawable;

@SuppressLint("RestrictedAPI")
class StateDrawable extends StateListDrawable {
    /**
     * Null until setConstantState receives a DrawableState; onStateChange and mutate both
     * dereference it.
     */
    private StateDrawable.DrawableState constantState;
    private boolean mutated;
    @Override
    StateListDrawable.ContainerState cloneConstantState() {
        return newDrawableState();
    }

    StateDrawable() {
        this(null, null);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        // Returns the first matching child, so a child listed earlier wins over later ones that
        // also match.
        int idx = constantState.indexOfStateSet(stateSet);
        if (idx < 0) {
            idx = constantState.indexOfStateSet(StateSet.WILD_CARD);
        }
        // Reports a change if either the superclass or the new selection changed something.
        return selectDrawable(idx) || changed;
    }


    @Override
    public Drawable mutate() {
        // Runs once: later calls find mutated set and return without cloning again.
        if (!mutated && super.mutate() == this) {
            constantState.cloneStateSets();
            mutated = true;
        }
        return this;
    }

    DrawableState newDrawableState() {
        return new DrawableState(constantState, this, null);
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        onStateChange(getState());
    }

    @Override
    void setConstantState(StateListDrawable.ContainerState state) {
        super.setConstantState(state);
        if (state instanceof DrawableState) {
            constantState = (DrawableState) state;
        }
    }

    /**
     * Copies from cs when it is given, then selects the child for the current state right away.
     */
    StateDrawable(DrawableState cs, Resources r) {
        setConstantState(new DrawableState(cs, this, r));
        onStateChange(getState());
    }

    // Leaves the constant state unset.
    StateDrawable(byte unused) {}

    @Override
    public boolean isStateful() {
        return true;
    }

    static class DrawableState extends StateListDrawable.ContainerState {
        int[][] stateSets;

        DrawableState(DrawableState orig, StateDrawable owner, Resources res) {
            super(orig, owner, res);
            if (orig != null) {
                // Shares the original array; cloneStateSets replaces it with a private copy during
                // mutate.
                stateSets = orig.stateSets;
            } else {
                // Sized to mDrawables; every entry starts null.
                stateSets = new int[mDrawables.length][];
            }
        }

        @Override
        void cloneStateSets() {
            int length = stateSets.length;
            int[][] ints = new int[length][];

            for (int i = length - 1; i >= 0; i--) {
                ints[i] =  stateSets[i] != null ? stateSets[i].clone() : null;
            }

            this.stateSets = ints;
        }

        final int indexOfStateSet(int[] stateSet) {
            int[][] stateSets = this.stateSets;
            int count = mNumChildren;
            for (int i = 0; i < count; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public Drawable newDrawable() {
            return new StateDrawable(this, (Resources) null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new StateDrawable(this, res);
        }


        @Override
        public final void growArray(int oldSize, int newSize) {
            super.growArray(oldSize, newSize);
            int[][] newStateSets = new int[newSize][];
            // Copies the first oldSize entries; new slots stay null, which keeps stateSets in step
            // with the child array.
            System.arraycopy(stateSets, 0, newStateSets, 0, oldSize);
            stateSets = newStateSets;
        }
    }
}

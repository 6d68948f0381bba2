/*
 * Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime),
 * which no registry here serves. Only the members the project's code uses, doing the real work.
 */
package androidx.databinding;

import java.io.Serializable;

/** An observable boolean: set() notifies the callbacks when the value changes. */
public class ObservableBoolean extends BaseObservable implements Serializable {
    /**
     * Unlike AndroidX's ObservableBoolean, this class is not Parcelable.
     */
    static final long serialVersionUID = 1L;
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

/*
 * Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime),
 * which no registry here serves. Only the members the project's code uses, doing the real work.
 */
package androidx.databinding;

import java.io.Serializable;

/** An observable holder of one value: set() notifies the callbacks when the value changes. */
public class ObservableField<T> extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;
    private T mValue;

    /**
     * AndroidX also offers a constructor taking Observable dependencies; this stub has none.
     */
    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

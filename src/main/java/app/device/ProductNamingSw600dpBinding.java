/*
 * Binds the sw600dp variant of the product naming layout with the same dirty-bit scheme as
 * ProductNamingBinding. Five view model observables (enteredName, errorVisible, errorState,
 * saveEnabled, nameChanged) occupy slots 0 to 4 and map to dirty bits 1, 2, 4, 8 and 16; a new
 * view model adds 64 and a full rebind sets 128. Typing in nameInput is copied into enteredName
 * through the inverse listener, and executeBindings pushes fresh values out to the name field,
 * error text, content frame and action button. Pressing the action button calls confirmClicked.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellalin.honda.ui.view.toolbar.ToolbarView;
import com.tellalin.pro.mix.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ProductNamingSw600dpBinding extends ProductNamingBindingBase implements IndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private final View.OnClickListener buttonClickListener;
    private final FrameLayout contentFrame;
    /**
     * Holds pending work as bits: one per observable slot in the low five bits, 64 after
     * setViewModel and 128 after invalidateAll.
     */
    private long dirtyFlags = -1;
    // pushes the edited text back into the view model
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(nameInput);
            SceneNamingState sceneNamingState = viewModel;
            if (sceneNamingState != null) {
                ObservableState observableState = sceneNamingState.enteredName;
                if (!(observableState == null)) {
                    observableState.set(text);
                }
            }
        }
    };
    private final ScrollView scrollView;

    static {
        // mapBindings uses these ids to fill array indexes 5 to 10, after the tagged views at 0 to
        // 4.
        viewIdMap.put(R.id.activity_root_view_container, 5);
        viewIdMap.put(R.id.product_naming_background, 6);
        viewIdMap.put(R.id.action_bar_layout, 7);
        viewIdMap.put(R.id.product_naming_toolbar, 8);
        viewIdMap.put(R.id.product_naming_view_contents, 9);
        viewIdMap.put(R.id.loading_indicator, 10);
    }

    private ProductNamingSw600dpBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (AppBarLayout) objArr[7], (ConstraintLayout) objArr[5], (ProgressBar) objArr[10], (TextView) objArr[2], (EditText) objArr[1], (Button) objArr[3], (ImageView) objArr[6], (ToolbarView) objArr[8], (LinearLayout) objArr[9]);
        this.scrollView = (ScrollView) objArr[0];
        // Tags are cleared once the views are captured, so they are not matched again as binding
        // tags.
        this.scrollView.setTag(null);
        this.contentFrame = (FrameLayout) objArr[4];
        this.contentFrame.setTag(null);
        this.errorText.setTag(null);
        this.nameInput.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(view);
        this.buttonClickListener = new IndexClickListener(this, 1);
        // Forces the first executeBindings to run every section, including attaching listeners.
        invalidateAll();
    }

    public ProductNamingSw600dpBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, includes, viewIdMap));
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 appears in every mask that executeBindings tests, so this single bit reruns the
            // whole binding.
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setViewModel(ProductNamingPresenter2 productNamingPresenter) {
        this.viewModel = productNamingPresenter;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        // Slot i is the observable registered under that number in executeBindings; any slot
        // beyond 4 is reported as unhandled.
        switch (i) {
            case 0:
                return onChangeField0(i2);
            case 1:
                return onChangeField1(i2);
            case 2:
                return onChangeField2(i2);
            case 3:
                return onChangeField3(i2);
            case 4:
                return onChangeField4(i2);
            default:
                return false;
        }
    }

    /**
     * Like the other handlers, only field id 0 counts; true tells the base class to schedule a
     * rebind.
     */
    private boolean onChangeField0(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField1(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField2(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField3(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField4(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        boolean z;
        String str;
        boolean z2;
        Integer num;
        boolean z3;
        boolean z4;
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Taking and zeroing the bits under the lock lets changes arriving during the bind
            // queue up for the next pass.
            this.dirtyFlags = 0;
        }
        SceneNamingState sceneNamingState = this.viewModel;
        ObservableState observableState;
        String str2;
        // bits 0-4 are the observed fields, bit 6 the view model, bit 7 the initial bind
        if ((223 & j) != 0) {
            boolean z5;
            if ((j & 193) != 0) {
                observableState = sceneNamingState != null ? sceneNamingState.enteredName : null;
                updateRegistration(0, observableState);
                str2 = observableState != null ? (String) observableState.get() : null;
            } else {
                str2 = null;
            }
            if ((j & 194) != 0) {
                observableState = sceneNamingState != null ? sceneNamingState.errorVisible : null;
                updateRegistration(1, observableState);
                // A null observable or value unboxes to false.
                z2 = ViewDataBinding.safeUnbox(observableState != null ? (Boolean) observableState.get() : null);
            } else {
                z2 = false;
            }
            if ((j & 196) != 0) {
                observableState = sceneNamingState != null ? sceneNamingState.errorState : null;
                updateRegistration(2, observableState);
                num = observableState != null ? (Integer) observableState.get() : null;
            } else {
                num = null;
            }
            if ((j & 200) != 0) {
                observableState = sceneNamingState != null ? sceneNamingState.saveEnabled : null;
                updateRegistration(3, observableState);
                z = ViewDataBinding.safeUnbox(observableState != null ? (Boolean) observableState.get() : null);
                // saveEnabled drives the content frame, and its negation later drives the action
                // button.
                z5 = !z;
            } else {
                z = false;
                z5 = false;
            }
            if ((j & 208) != 0) {
                observableState = sceneNamingState != null ? sceneNamingState.nameChanged : null;
                updateRegistration(4, observableState);
                z3 = z5;
                z4 = ViewDataBinding.safeUnbox(observableState != null ? (Boolean) observableState.get() : null);
                str = str2;
            } else {
                z4 = false;
                z3 = z5;
                str = str2;
            }
        } else {
            str = null;
            z2 = false;
            z3 = false;
            z4 = false;
            num = null;
            z = false;
        }
        // Both calls share the 200 mask with the saveEnabled read, so they only ever see values
        // read in this pass.
        if ((j & 200) != 0) {
            ViewUtils.setVisibleOrGone(this.contentFrame, z);
            ViewUtils.setVisibleOrGone(this.actionButton, z3);
        }
        if ((j & 196) != 0) {
            // The error message is fetched from resources each time errorState changes and passed
            // with the possibly null errorState value.
            String errorMessage = this.errorText.getResources().getString(R.string.setup_naming_error_text);
            Integer.valueOf(26);
            ToneMatchViewsKt.setValidationText(this.errorText, num, errorMessage);
        }
        if ((j & 193) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, str);
        }
        if ((j & 194) != 0) {
            ToneMatchViewsKt.setErrorBackground(this.nameInput, z2);
        }
        // Listener wiring happens only on a full rebind; a view model swap (bit 64) leaves the
        // existing watcher and click listener in place.
        if ((j & 128) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameWatcher);
            this.actionButton.setOnClickListener(this.buttonClickListener);
        }
        if ((j & 208) != 0) {
            // nameChanged, defaulting to false when absent, decides the button's enabled argument.
            ToneMatchViewsKt.setButtonEnabled(this.actionButton, Boolean.valueOf(z4));
        }
    }

    @Override
    public final void onIndexClicked(int i) {
        // Ignores the click index and forwards to confirmClicked only when a view model is set.
        ProductNamingPresenter2 productNamingPresenter = this.viewModel;
        if (productNamingPresenter != null) {
            productNamingPresenter.confirmClicked();
        }
    }
}

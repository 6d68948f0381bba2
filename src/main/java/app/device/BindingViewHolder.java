/*
 * Wraps one data binding in a RecyclerView holder whose item view is the binding's root, and keeps
 * the binding for the adapter to bind into. Adapters build holders through the shared factory by
 * passing an inflate function with the (inflater, parent, attach) shape; Companion and factory are
 * one instance.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;

/** A RecyclerView holder of one data binding: the item view is the binding's root. */
public final class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public static final BindingViewHolderFactory Companion = new BindingViewHolderFactory();
    public static final BindingViewHolderFactory factory = Companion;

    public final T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /** Makes holders from a binding inflate function (inflater, parent, attachToParent). */
    public static final class BindingViewHolderFactory {
        private BindingViewHolderFactory() {
        }

        /** Inflates the binding for parent without attaching it, as RecyclerView requires. */
        public <T extends ViewDataBinding> BindingViewHolder<T> create(ViewGroup parent,
                Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> inflate) {
            // The inflater comes from the parent's context, so the item view inflates with the
            // parent's theme.
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new BindingViewHolder<>(inflate.invoke(inflater, parent, Boolean.FALSE));
        }
    }
}

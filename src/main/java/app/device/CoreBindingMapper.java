/*
 * Both overloads, the one for a single root view and the one for merged root views, ignore their
 * arguments and return null for any layout id, so every lookup that reaches this mapper yields no
 * binding.
 */
package app.device;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding mapper of the core module that the app's mappers depend on. None of the layouts in
 * this tree belongs to it, so it binds none: every lookup returns null and the caller moves on to
 * the next mapper.
 */
public final class CoreBindingMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }
}

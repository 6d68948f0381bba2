/*
 * Describes one row of descriptive text in a settings list. createViewHolder builds a
 * binding-backed holder through the shared factory and DescriptionInflater. bindViewHolder later
 * writes the stored text into that binding's title view. The layout resource serves as both the
 * layout id and the view type, so every row of this kind reports the same type.
 */
package app.device;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;


public final class DescriptionItem implements ListItem {
    private final String descriptionText;
    private final int layoutRes;
    /**
     * Fixed at 3 by the constructor, which is wider than a SeparatorItem's 1.
     */
    private final int spanSize;
    @Override
    public final int getLayoutId() {
        return layoutRes;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");


        BindingViewHolder.BindingViewHolderFactory bindingViewHolderFactory = BindingViewHolder.factory;

        return (BindingViewHolder.factory.create(parent, (Function3) DescriptionInflater.INSTANCE));
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Rejects any holder that is not a BindingViewHolder with an IllegalStateException,
        // because the binding cast below would otherwise fail.
        if ((BindingViewHolder) (!(holder instanceof BindingViewHolder) ? null : holder) == null) {
            throw new IllegalStateException("Tried to bind to a view of the wrong type");
        } else {
            // Assumes the holder's binding is the description binding that DescriptionInflater
            // created.
            TextView titleView = ((SettingsDescriptionBinding) ((BindingViewHolder) holder).binding).titleText;

            Intrinsics.checkNotNullExpressionValue(titleView, "binding.titleText");

            titleView.setText((CharSequence) descriptionText);
        }
    }

    public int getViewType() {
        return layoutRes;
    }

    public final int getSpanSize() {
        return spanSize;
    }

    public DescriptionItem(String descriptionText) {
        Intrinsics.checkNotNullParameter(descriptionText, "descriptionText");

        this.descriptionText = descriptionText;
        // The layout id and the view type both come from this single value.
        this.layoutRes = R.layout.listview_item_settings_description;
        this.spanSize = 3;
    }
}

/*
 * A variant of SectionTitleItem that keeps the title the superclass stores. It swaps in its own
 * layout id, inflater and binding type. createViewHolder builds the holder with
 * TitleSectionInflater, and bindViewHolder writes the inherited title into that binding's title
 * view.
 */
package app.device;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class TitleSectionItem extends SectionTitleItem {
    @Override
    public final int getLayoutId() {
        // Returns a different layout from the superclass, while the span size still comes from the
        // superclass.
        return R.layout.bluetooth_connections_listview_item_settings_section_title;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        BindingViewHolder.BindingViewHolderFactory bindingViewHolderFactory = BindingViewHolder.factory;

        return ((RecyclerView.ViewHolder) (BindingViewHolder.factory.create((ViewGroup) parent, (Function3) TitleSectionInflater.INSTANCE)));
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Any holder that is not a BindingViewHolder is rejected before the binding cast below.
        if ((BindingViewHolder) (!(holder instanceof BindingViewHolder) ? null : holder) == null) {
            throw new IllegalStateException("Tried to bind to a view of the wrong type");
        } else {
            // Assumes the binding was produced by TitleSectionInflater and not by the superclass's
            // inflater.
            TextView titleView = ((TitleItemBinding) ((BindingViewHolder) holder).binding).titleText;

            Intrinsics.checkNotNullExpressionValue(titleView, "binding.titleText");

            titleView.setText((CharSequence) titleText);
        }
    }

    public TitleSectionItem(String title) {
        // The superclass stores the title and has already checked it for null.
        super(title);

        Intrinsics.checkNotNullParameter(title, "title");
    }
}

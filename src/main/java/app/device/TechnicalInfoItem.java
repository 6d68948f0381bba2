/*
 * A list row that shows a main and a secondary line of text. It is built by inflating the
 * technical-info binding through the shared view holder factory and filled in on bind.
 * bindViewHolder needs a holder made by createViewHolder, since it reads that holder's binding.
 */
package app.device;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class TechnicalInfoItem implements ListItem {
    private final String itemText;
    /**
     * Not null-checked, unlike itemText; it is set on the secondary text view as given.
     */
    private final String subItemText;
    private final int viewType;
    private final int layoutId;

    public TechnicalInfoItem(String itemText, String subItemText, int viewType) {
        Intrinsics.checkNotNullParameter(itemText, "itemText");

        layoutId = com.tellalin.pro.mix.R.layout.listview_item_technical_info_text_view;
        this.itemText = itemText;
        this.subItemText = subItemText;
        this.viewType = viewType;
    }

    public TechnicalInfoItem(String itemText, String subItemText) {
        // Rows built without an explicit view type report type 1.
        this(itemText, subItemText, 1);
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return BindingViewHolder.Companion.create(parent, (Function3) TechnicalInfoInflater.INSTANCE);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A holder from any other factory has no binding to read, so binding fails right away.
        if (!(holder instanceof BindingViewHolder)) {
            throw new IllegalStateException("Tried to bind to a view of the wrong type");
        }
        // The cast assumes TechnicalInfoInflater made the holder; a BindingViewHolder with another
        // binding type throws ClassCastException here.
        TechnicalInfoBinding2 technicalInfoBinding = (TechnicalInfoBinding2) ((BindingViewHolder) holder).binding;
        TextView textView = technicalInfoBinding.primaryText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.itemText");
        textView.setText(this.itemText);
        TextView textView2 = technicalInfoBinding.secondaryText;
        Intrinsics.checkExpressionValueIsNotNull(textView2, "binding.subItemText");
        textView2.setText(this.subItemText);
    }

}

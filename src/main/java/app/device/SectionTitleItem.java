/*
 * Describes a section heading row in a settings list. createViewHolder builds a binding-backed
 * holder through the shared factory and SectionTitleInflater, and bindViewHolder writes the stored
 * title into that binding. The class is not final, and TitleSectionItem extends it to reuse the
 * stored title with its own layout and binding.
 */
package app.device;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public class SectionTitleItem implements ListItem {
    /**
     * Package-visible, which lets the subclass bind the same text.
     */
    final String titleText;
    private final int layoutRes;
    private final int spanSize;
    
    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        BindingViewHolder.BindingViewHolderFactory bindingViewHolderFactory = BindingViewHolder.factory;

        return ((RecyclerView.ViewHolder) BindingViewHolder.factory.create(parent, SectionTitleInflater.INSTANCE));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Any holder that is not a BindingViewHolder is rejected before the binding cast below.
        if ((BindingViewHolder) (!(holder instanceof BindingViewHolder) ? null : holder) == null) {
            throw new IllegalStateException("Tried to bind to a view of the wrong type");
        }

        // Assumes the binding was produced by SectionTitleInflater.
        TextView titleView = ((SectionTitleBinding) (((BindingViewHolder) holder)).binding).titleText;

        Intrinsics.checkNotNullExpressionValue(titleView, "binding.titleText");

        titleView.setText((CharSequence) titleText);
    }

    public int getViewType() {
        return layoutRes;
    }

    public final int getSpanSize() {
        return spanSize;
    }

    public SectionTitleItem(String titleText) {
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        
        this.titleText = titleText;
        this.layoutRes = R.layout.listview_item_settings_section_title;
        // Takes 3 spans, the same as a description row.
        this.spanSize = 3;
    }
}

/*
 * Describes a separator row between settings sections, which may carry a title. The holder comes
 * from the shared factory with SeparatorInflater. bindViewHolder picks one of two looks depending
 * on whether the title has text. A titled separator shows its text on one background colour, and
 * an untitled one shows blank text on a gray background.
 */
package app.device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function3;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class SeparatorItem implements ListItem {
    /**
     * May be null. The constructor does not check it, and binding treats null the same as an empty
     * string.
     */
    private final String titleText;
    private final int layoutRes;
    /**
     * Set to 1, while the other setting rows use 3.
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
        BindingViewHolder.BindingViewHolderFactory factory = BindingViewHolder.factory;
        return BindingViewHolder.factory.create((ViewGroup) parent, (Function3) SeparatorInflater.INSTANCE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if ((BindingViewHolder) (!(holder instanceof BindingViewHolder) ? null : holder) == null) {
            throw new IllegalStateException("Tried to bind to a view of the wrong type");
        } else {
            SectionSeparatorBinding binding = (SectionSeparatorBinding) ((BindingViewHolder) holder).binding;

            CharSequence title = (CharSequence) titleText;
            boolean isEmpty;
            // A null title and a zero-length title both count as empty. For example, "" and null
            // both take the gray branch, while "A" takes the titled branch.
            if (title != null && title.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            // XOR with true negates the flag, so this branch runs only for a non-empty title.
            if (isEmpty ^ true) {
                TextView titleView = binding.titleText;

                Intrinsics.checkNotNullExpressionValue(titleView, "binding.titleText");

                titleView.setText((CharSequence) titleText);

                FrameLayout container = binding.container;
                View root = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");

                // The colour is resolved through the row's own context, so it follows that
                // context's resources.
                container.setBackgroundColor(ContextCompat.getColor(root.getContext(), R.color.bose_black));
            } else {
                TextView titleView = binding.titleText;

                Intrinsics.checkNotNullExpressionValue(titleView, "binding.titleText");

                // The text is explicitly blanked because a recycled holder may still show an
                // earlier separator's title.
                titleView.setText((CharSequence) "");

                FrameLayout container = binding.container;
                View root = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");

                int colorRes = R.color.gray_darken_60;

                container.setBackgroundColor(ContextCompat.getColor(root.getContext(), colorRes));
            }
        }
    }

    public int getViewType() {
        return layoutRes;
    }

    public final int getSpanSize() {
        return spanSize;
    }

    private SeparatorItem() {
        // A separator built this way always binds as the blank, gray variant.
        this(null);
    }

    public SeparatorItem(String titleText) {
        this.titleText = titleText;
        this.layoutRes = R.layout.listview_item_settings_section_separator;
        this.spanSize = 1;
    }
}

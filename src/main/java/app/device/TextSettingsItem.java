/*
 * A settings list row bound to a SettingsItemModel. It shows the model's title and an optional
 * subtitle with an optional content description. A long press pushes the model's primary
 * navigation event into the model's event subject, and a tap pushes its secondary event. The row
 * is enabled and clickable only when at least one of those actions applies. The public constructor
 * takes the view type from the model.
 */
package app.device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class TextSettingsItem implements ListItem {

    final SettingsItemModel viewModel;
    private final int viewType;
    private final int layoutId = com.tellalin.pro.mix.R.layout.listview_item_settings_text_view;

    private TextSettingsItem(SettingsItemModel viewModel, int viewType) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");

        this.viewModel = viewModel;
        this.viewType = viewType;
    }

    public TextSettingsItem(SettingsItemModel viewModel) {
        // Takes the row's view type from the model, so getViewType reports whatever the model
        // carries.
        this(viewModel, viewModel.viewType);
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
        return BindingViewHolder.Companion.create(parent, (Function3) TextItemInflater.INSTANCE);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (!(holder instanceof BindingViewHolder)) {
            throw new IllegalStateException("Tried to bind to a view of the wrong type");
        }
        // The binding cast relies on the holder having come from TextItemInflater through
        // createViewHolder.
        TextItemBinding binding = (TextItemBinding) ((BindingViewHolder) holder).binding;
        TextView textView = binding.primaryText;
        Intrinsics.checkExpressionValueIsNotNull(textView, "binding.primaryText");
        textView.setText(this.viewModel.title);
        String subText = this.viewModel.subTitle;
        // The content description is attached only when a subtitle exists; a row without one hides
        // the secondary text.
        if (subText != null) {
            TextView textView2 = binding.secondaryText;
            Intrinsics.checkExpressionValueIsNotNull(textView2, "binding.secondaryText");
            textView2.setText(subText);
            TextView textView3 = binding.secondaryText;
            Intrinsics.checkExpressionValueIsNotNull(textView3, "binding.secondaryText");
            textView3.setVisibility(View.VISIBLE);
            String contentDescription = this.viewModel.description;
            if (contentDescription != null) {
                TextView textView4 = binding.secondaryText;
                Intrinsics.checkExpressionValueIsNotNull(textView4, "binding.secondaryText");
                textView4.setContentDescription(contentDescription);
            }
        } else {
            binding.secondaryText.setVisibility(View.GONE);
        }
            // A long press emits primaryAction. hasPrimaryAction is checked again at the moment of
            // the press, using the model this item holds.
            if (this.viewModel.hasPrimaryAction()) {
                holder.itemView.setOnLongClickListener((View.OnLongClickListener) new View.OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View view) {
                        SettingsItemModel viewModel = TextSettingsItem.this.viewModel;
                        if (viewModel.hasPrimaryAction()) {
                            PublishSubject<NavigationEvent> subject = viewModel.events;
                            NavigationEvent uiEvent = viewModel.primaryAction;
                            // Once hasPrimaryAction is true the action must be non-null; a null
                            // action throws NullPointerException instead of emitting.
                            if (uiEvent == null) {
                                Intrinsics.throwNpe();
                            }
                            subject.onNext(uiEvent);
                        }

                        // Returning true consumes the long press, so the view does not also report
                        // a click for it.
                        return true;
                    }
                });
            }
            // A tap emits secondaryAction under the same rules, gated by isClickable instead.
            if (this.viewModel.isClickable()) {
                holder.itemView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        SettingsItemModel viewModel = TextSettingsItem.this.viewModel;
                        if (viewModel.isClickable()) {
                            PublishSubject<NavigationEvent> subject = viewModel.events;
                            NavigationEvent uiEvent = viewModel.secondaryAction;
                            if (uiEvent == null) {
                                Intrinsics.throwNpe();
                            }
                            subject.onNext(uiEvent);
                        }
                    }
                });
            }
        // Example: a model that is neither clickable nor has a primary action leaves the root
        // disabled and not clickable. Either action on its own enables the root.
        boolean interactive = this.viewModel.isClickable() || this.viewModel.hasPrimaryAction();
        View root = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
        root.setEnabled(interactive);
        View root2 = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root2, "binding.root");
        root2.setClickable(interactive);
    }
}

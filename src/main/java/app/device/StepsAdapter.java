/*
 * Feeds the numbered steps of the connection help list to a RecyclerView. Callers fill items with
 * string ids. Each row is inflated through data binding and wrapped in a BindingViewHolder. On
 * bind, the row gets a view model built from its position and its string id.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.tellalin.pro.mix.R;

/**
 * Numbered steps of the connection help screen; items are the string ids of the steps, in order.
 */
public final class StepsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is mutable and not observed, so after changing it the caller must notify the
     * adapter for rows to refresh.
     */
    public final List<Integer> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeviceInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_listview_connection_help, parent, false);
        // Every holder is a BindingViewHolder, which is why the cast in onBindViewHolder holds.
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row numbers come from the position, so position 0 shows "1" and the numbering follows
        // the order of items.
        DeviceInfoBinding binding = (DeviceInfoBinding) ((BindingViewHolder<?>) holder).binding;
        // The step number goes in front of the step text.
        binding.setDeviceInfo(new ConnectionHelpItemViewModel(String.valueOf(position + 1), this.items.get(position)));
        // Applies the new view model now rather than on the next frame, so a recycled row never
        // shows the previous step's text.
        binding.executePendingBindings();
    }
}

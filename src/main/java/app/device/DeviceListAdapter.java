/*
 * Feeds a RecyclerView from a list of discovered devices and inserts one extra header row. update
 * copies the list and posts apply to the main thread; apply records where the header goes and
 * refreshes every row. Rows after the header map back to the device list shifted by one, which
 * deviceAt handles when binding.
 */
package app.device;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.tellalin.pro.mix.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Home screen grid of mixers: connected devices first, then a "disconnected" header row followed
 * by the devices that are not connected. Each device card is sized to cellSize.
 */
public final class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_VIEW_TYPE = 0;
    private static final int DEVICE_VIEW_TYPE = 1;

    /** Card size computed by the activity; null keeps the layout's own size. */
    public Point cellSize;
    /** Physical screen size, including system bars. */
    public Point screenSize;

    /**
     * Empty until the first update, so getItemCount starts at 0.
     */
    private List<DiscoveredDevice> devices = Collections.emptyList();
    /** Row index of the header, or -1 when every device is connected. */
    private int headerPosition = -1;

    public static int headerViewType() {
        return HEADER_VIEW_TYPE;
    }

    /**
     * Replaces the list; the header goes before the first device that is not connected. The list
     * streams emit on background threads, so the rows change on the main thread.
     */
    public void update(List<DiscoveredDevice> newDevices) {
        Intrinsics.checkParameterIsNotNull(newDevices, "devices");
        // Copied so that changes the caller makes to its own list after this call cannot alter the
        // rows, whether before or after the posted apply runs.
        final List<DiscoveredDevice> copy = new ArrayList<>(newDevices);
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                apply(copy);
            }
        });
    }

    private void apply(List<DiscoveredDevice> newDevices) {
        this.devices = newDevices;
        this.headerPosition = -1;
        // Only the first disconnected device is searched for. For example, [connected,
        // disconnected, disconnected] puts the header at 1 and gives four rows.
        for (int i = 0; i < this.devices.size(); i++) {
            if (!this.devices.get(i).connected) {
                this.headerPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row only while a header exists; a list of only connected devices gives exactly
        // its size.
        return this.devices.size() + (this.headerPosition >= 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == this.headerPosition ? HEADER_VIEW_TYPE : DEVICE_VIEW_TYPE;
    }

    private DiscoveredDevice deviceAt(int position) {
        // Rows after the header shift back by one, and rows before it map directly. For example,
        // with the header at 1, row 2 shows device 1 and row 3 shows device 2.
        return this.devices.get(this.headerPosition >= 0 && position > this.headerPosition ? position - 1 : position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == HEADER_VIEW_TYPE) {
            DisconnectedHeaderBinding header = DataBindingUtil.inflate(inflater, R.layout.item_listview_my_pro_disconnected_header, parent, false);
            return new BindingViewHolder<>(header);
        }
        DeviceCardBinding card = DataBindingUtil.inflate(inflater, R.layout.item_listview_my_pro, parent, false);
        // Without a cell size the card keeps the size from its layout.
        if (this.cellSize != null) {
            ViewGroup.LayoutParams params = card.getRoot().getLayoutParams();
            // Inflating against the parent normally gives the root its params. This branch covers
            // a root without them, so the size can still be set.
            if (params == null) {
                params = new RecyclerView.LayoutParams(this.cellSize.x, this.cellSize.y);
            }
            params.width = this.cellSize.x;
            params.height = this.cellSize.y;
            card.getRoot().setLayoutParams(params);
        }
        return new BindingViewHolder<>(card);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows have nothing to bind. Device rows get their device and run the binding at
        // once, so the card shows it in this layout pass.
        if (getItemViewType(position) == DEVICE_VIEW_TYPE) {
            DeviceCardBinding card = (DeviceCardBinding) ((BindingViewHolder<?>) holder).binding;
            card.setDevice(deviceAt(position));
            card.executePendingBindings();
        }
    }
}

/*
 * Supplies three labels to a StringResources consumer; they are read once from resources in the
 * constructor and returned unchanged afterwards.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;

import com.tellalin.pro.mix.R;
public final class BluetoothConnectionsStrings implements StringResources {
    private final String connectedHeaderTitle;
    private final String historyHeaderTitle;
    private final Resources resources;
    private final String streamingTitle;

    /**
     * All three strings are resolved here, so a locale or configuration change after construction
     * is not reflected until a new instance is built.
     */
    public BluetoothConnectionsStrings(Resources resources) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.resources = resources;
        String string = this.resources.getString(R.string.bluetooth_connections_connected_header_title);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.st…s_connected_header_title)");
        this.connectedHeaderTitle = string;
        string = this.resources.getString(R.string.bluetooth_connections_history_header_title);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.st…ons_history_header_title)");
        this.historyHeaderTitle = string;
        string = this.resources.getString(R.string.bluetooth_connections_streaming_title);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.st…nections_streaming_title)");
        this.streamingTitle = string;
    }

    /**
     * The on, off and error labels return the connected-header, history-header and streaming
     * titles, in that order.
     */
    @Override
    public final String getOnLabel() {
        return this.connectedHeaderTitle;
    }

    @Override
    public final String getOffLabel() {
        return this.historyHeaderTitle;
    }

    @Override
    public final String getErrorLabel() {
        return this.streamingTitle;
    }
}

/*
 * Wraps a discovery result and its connection state as a list item, deriving the display fields
 * once at construction. Name, id and model come from the DeviceInfo, and the four connection
 * booleans mirror the state enum, so at most one of them is true. equals and hashCode compare by
 * state and name, and equals also asks DeviceInfo whether the two describe the same connection.
 * The click subject is stored for callers that emit device and info pairs.
 */
package app.device;

import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import kotlin.jvm.internal.Intrinsics;

public final class DiscoveredDevice implements Checkable {
  public final DeviceInfo discoveryInfo;
  public final PublishSubject<Pair<Device, DeviceInfo>> clickSubject;
  public final Device device;
  private final ConnectionState3 connectingState;
  public final String name;
  private final String id;
  public final String modelName;
  public final int modelId;
  public final boolean connected;
  public final boolean connectionFinished;
  public final boolean connecting;
  public final boolean disconnected;
  private boolean checked;

  /**
   * device may be null; only the other three arguments are checked.
   */
  public DiscoveredDevice(DeviceInfo discoveryInfo, PublishSubject<Pair<Device, DeviceInfo>> clickSubject, Device device, ConnectionState3 connectingState) {
    Intrinsics.checkParameterIsNotNull(discoveryInfo, "discoveryInfo");
    Intrinsics.checkParameterIsNotNull(clickSubject, "clickSubject");
    Intrinsics.checkParameterIsNotNull(connectingState, "connectingState");
    this.discoveryInfo = discoveryInfo;
    this.clickSubject = clickSubject;
    this.device = device;
    this.connectingState = connectingState;
    this.name = discoveryInfo.getName();
    this.id = discoveryInfo.getId();
    ProductModel.Companion companion = ProductModel.companion;
    Integer productId = this.discoveryInfo.getProductId();
    // A missing product id falls back to code 1 for both the lookup and modelId. An id that
    // matches no model, such as 7, makes fromCode return null, so the label becomes <unknown>.
    ProductModel productModel = ProductModel.Companion.fromCode(productId != null ? productId.intValue() : 1);
    this.modelName = productModel != null && productModel.label != null ? productModel.label : "<unknown>";
    Integer productId2 = this.discoveryInfo.getProductId();
    this.modelId = productId2 != null ? productId2.intValue() : 1;
    // Each flag compares against a different constant, so any state other than these four leaves
    // all four flags false.
    this.connected = connectingState == ConnectionState3.CONNECTED;
    this.connectionFinished = connectingState == ConnectionState3.FINISHED_CONNECTING;
    this.connecting = connectingState == ConnectionState3.CONNECTING;
    this.disconnected = connectingState == ConnectionState3.DISCONNECTED;
  }

  @Override
  public boolean isChecked() {
    // Returns the checked flag, which is false by default.
    return this.checked;
  }

  public String toString() {
    NonNullToStringStyle.Companion companion = NonNullToStringStyle.companion;
    ToStringBuilder toStringBuilder = new ToStringBuilder(this, (ToStringStyle) NonNullToStringStyle.getDefaultStyle());
    LogSanitizer logSanitizer = LogSanitizer.INSTANCE;
    // discoveryInfo, name and id pass through LogSanitizer before they are appended; device and
    // the connecting flag are appended as they are.
    ToStringBuilder append = toStringBuilder.append("discoveryInfo", LogSanitizer.sanitize(this.discoveryInfo)).append("device", this.device).append("isConnecting", this.connecting);
    LogSanitizer logSanitizer2 = LogSanitizer.INSTANCE;
    ToStringBuilder append2 = append.append("name", LogSanitizer.sanitize(this.name));
    LogSanitizer logSanitizer3 = LogSanitizer.INSTANCE;
    String toStringBuilder2 = append2.append("id", LogSanitizer.sanitize(this.id)).build();
    Intrinsics.checkExpressionValueIsNotNull(toStringBuilder2, "ToStringBuilder(this, Sh…id))\n            .build()");
    return toStringBuilder2;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj != null && (obj instanceof DiscoveredDevice)) {
      DiscoveredDevice discoveredDevice = (DiscoveredDevice) obj;
      // equals reads names from discoveryInfo, while hashCode uses the name cached at
      // construction. The two agree as long as getName keeps returning the same value.
      if (this.connectingState == discoveredDevice.connectingState && Intrinsics.areEqual(this.discoveryInfo.getName(), discoveredDevice.discoveryInfo.getName())) {
        return this.discoveryInfo.isSameConnection(discoveredDevice.discoveryInfo);
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // This hash uses only state and name, which equals also compares, so equal instances hash
    // alike.
    int hashCode = this.connectingState.hashCode() * 31;
    // name.hashCode requires that discoveryInfo supplied a non-null name at construction.
    return hashCode + this.name.hashCode();
  }
}

/*
 * Value holder for a device session: the connection, the request executor, the device GUID and the
 * firmware version, each checked non-null at construction. Equality and hash code cover all four
 * fields, and toString is delegated to FieldsToStringBuilder.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceSession {
  final DeviceConnection2 connection;
  final RequestExecutor executor;
  final String guid;
  final String firmwareVersion;

  public DeviceSession(DeviceConnection2 connection, RequestExecutor executor, String guid,
      String firmwareVersion) {
    Intrinsics.checkNotNullParameter(connection, "connection");
    Intrinsics.checkNotNullParameter(executor, "executor");
    Intrinsics.checkNotNullParameter(guid, "guid");
    Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
    this.connection = connection;
    this.executor = executor;
    this.guid = guid;
    this.firmwareVersion = firmwareVersion;
  }

  @Override
  public String toString() {
    FieldsToStringBuilder.Companion companion = FieldsToStringBuilder.companion;
    return FieldsToStringBuilder.Companion.toStringOf(this);
  }

  @Override
  public boolean equals(Object other) {
    // The same reference is always equal. Otherwise the other object must be a DeviceSession whose
    // four fields are each equal.
    if (this != other) {
      if (other instanceof DeviceSession) {
        DeviceSession session = (DeviceSession) other;
        if (Intrinsics.areEqual(this.connection, session.connection) && Intrinsics.areEqual(
            this.executor, session.executor) && Intrinsics.areEqual(this.guid, session.guid)
            && Intrinsics.areEqual(this.firmwareVersion, session.firmwareVersion)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    DeviceConnection2 connection = this.connection;
    // The hash is ((c*31 + e)*31 + g)*31 + f over the field hashes, with 0 for a null field. For
    // example, field hashes 1, 2, 3 and 4 give ((31+2)*31+3)*31+4 = 31810.
    int result = (connection != null ? connection.hashCode() : 0) * 31;
    RequestExecutor executor = this.executor;
    result = (result + (executor != null ? executor.hashCode() : 0)) * 31;
    String text = this.guid;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.firmwareVersion;
    return result + (text != null ? text.hashCode() : 0);
  }
}

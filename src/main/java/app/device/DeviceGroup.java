/*
 * Holds a group id and a map of members as a value with field-wise equality and hashing. The name
 * and type fields are always null as built here, so equality and hashing in practice depend on the
 * group id and the members map.
 */
package app.device;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceGroup {

  @ToStringExclude
  public final Map<String, String> members; 
  public final String groupId; 
  
  private final String type; 
  
  private final String name; 

  private DeviceGroup(String groupId, Map<String, String> members) {
    // members must be non-null; groupId may be null.
    Intrinsics.checkNotNullParameter(members, "members");
    this.groupId = groupId;
    this.members = members;
    this.name = null;
    this.type = null;
  }

  
  public DeviceGroup(String groupId, Map members, byte marker) {
    this(groupId, members);
  }


  
  @Override
  public final String toString() {
    return FieldsToStringBuilder.Companion.toStringOf(this);
  }

  
  
  
  
  
  /**
   * Folds groupId, members, name and type in that order with factor 31, counting null as 0, so
   * objects that are equal under equals hash alike.
   */
  @Override
  public final int hashCode() {
    String text = this.groupId;
    int hash = (text != null ? text.hashCode() : 0) * 31;
    Map<String, String> members = this.members;
    int next = (hash + (members != null ? members.hashCode() : 0)) * 31;
    text = this.name;
    hash = (next + (text != null ? text.hashCode() : 0)) * 31;
    text = this.type;
    return hash + (text != null ? text.hashCode() : 0);
  }

  
  
  @Override
  public final boolean equals(Object that) {
    if (this != that) {
      if (that instanceof DeviceGroup) {
        DeviceGroup other = (DeviceGroup)that;
        // Intrinsics.areEqual is null-safe, so two null group ids count as equal.
        if (Intrinsics.areEqual(this.groupId, other.groupId) && Intrinsics.areEqual(this.members, other.members) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.type, other.type)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

}

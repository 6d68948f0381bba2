/*
 * Kotlin predicate that reports whether a device's guid equals the guid of any entry in a held
 * list of group members.
 */
package app.device;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GuidMatchPredicate extends Lambda implements Function1 {
  final List members;

  @Override
  public final Object invoke(Object o1) {
    Device previouslyAddedDevice = (Device) o1;
    Intrinsics.checkParameterIsNotNull(previouslyAddedDevice, "previouslyAddedDevice");
    boolean matches = false;
    for (Object member : (Iterable) this.members) {
      String guid = ((GroupMember) member).getGuid();
      // Members with a null guid never match, even when the device's guid is null too.
      if (guid != null && Intrinsics.areEqual(guid, previouslyAddedDevice.getGuid())) {
        matches = true;
        break;
      }
    }

    return matches;
  }

  GuidMatchPredicate(List members) {
    super(1);
    this.members = members;
  }
}

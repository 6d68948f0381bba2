package app.device;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class DeviceNameComparator<T>
  implements Comparator<T>
{
  @Override
  public final int compare(T leftObject, T rightObject)
  {
    // Names may be null; the ordering of null values is decided by compareValues.
    return ComparisonsKt.compareValues((Comparable)((ManagedDevice)leftObject).getName(), (Comparable)((ManagedDevice)rightObject).getName());
  }
}

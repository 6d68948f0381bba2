/*
 * Orders devices by getName() using Kotlin's compareValues. A null name comes before any non-null
 * one, and non-null names follow String's natural order.
 */
package app.device;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class DeviceNameComparator<T>
  implements Comparator<T>
{
  public static final DeviceNameComparator INSTANCE = new DeviceNameComparator();

  @Override
  public final int compare(T leftObject, T rightObject)
  {
    return ComparisonsKt.compareValues((Comparable)((Device)leftObject).getName(), (Comparable)((Device)rightObject).getName());
  }
}

/*
 * Orders devices by name through one shared instance. It uses raw types, so arguments that are not
 * a Device fail with ClassCastException.
 */
package app.device;

import java.util.Comparator;

final class DeviceNameComparator2 implements Comparator {
   public static final DeviceNameComparator2 INSTANCE = new DeviceNameComparator2();

   @Override
   public final int compare(Object o, Object t1) {
      Device first = (Device)o;
      Device second = (Device)t1;
      // Compares names in natural String order, so it is case-sensitive. A null name on the first
      // device throws.
      return first.getName().compareTo(second.getName());
   }

   DeviceNameComparator2() {
   }
}

/*
 * A Kotlin function object that takes a list of device finders and returns a new ArrayList holding
 * those finders followed by the finder captured at construction.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AddFinderFunction extends Lambda implements Function1 {
    final DeviceFinder finder;

    @Override
    public final Object invoke(Object obj) {
        List<DeviceFinder> finders = (List) obj;
        Intrinsics.checkNotNullParameter(finders, "finders");
        // Copying leaves the caller's list unchanged. A finder that is already present is appended
        // again, because nothing checks for duplicates.
        ArrayList arrayList = new ArrayList(finders);
        arrayList.add(finder);
        return arrayList;
    }

    public AddFinderFunction(DeviceFinder deviceFinder) {
        super(1);
        finder = deviceFinder;
    }
}

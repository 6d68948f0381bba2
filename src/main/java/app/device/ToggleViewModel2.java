/*
 * A toggle list item that extends ToggleItem with a mac string, a sort order, a trust flag, a
 * removal callback, a label source and an observable enabled flag. The public constructor only
 * forwards to the private one, which hands the title, the initial state and onToggle to ToggleItem
 * and then checks and stores the rest.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleViewModel2 extends ToggleItem {
    public final ObservableState<Boolean> enabledState;
    public final int sortOrder;
    final String mac;
    private final String nullName = null;
    public final boolean isTrusted;
    public final Function1<ToggleViewModel2, Unit> onRemove;
    public final StringResources stringResources;

    @Override
    public final String getTitle() {
        return nullName;
    }

    public ToggleViewModel2(String titleValue, boolean state, boolean enabled, String mac, int sortOrder, boolean isTrusted, Function2 onToggle, Function1 onRemove, StringResources stringResources, byte marker) {
        // The trailing byte is ignored; it only gives this constructor a signature different from
        // the private one.
        this(titleValue, state, enabled, mac, sortOrder, isTrusted, onToggle, onRemove, stringResources);
    }

    private ToggleViewModel2(String titleValue, boolean state, boolean enabled, String mac, int sortOrder, boolean isTrusted,
            Function2<? super Boolean, ? super LoadingViewModel, Unit> onToggle, Function1<? super ToggleViewModel2, Unit> onRemove, StringResources stringResources) {
        // Java requires the super call first, so the title and onToggle reach ToggleItem before
        // the not-null checks below run.
        super(titleValue, state, onToggle, null);
        Intrinsics.checkNotNullParameter(titleValue, "titleValue");
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        Intrinsics.checkNotNullParameter(onRemove, "onRemove");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        this.mac = mac;
        this.sortOrder = sortOrder;
        this.isTrusted = isTrusted;
        // The unchecked cast narrows the wildcard type, and it succeeds at run time because
        // generic types are erased.
        this.onRemove = (Function1<ToggleViewModel2, Unit>) onRemove;
        this.stringResources = stringResources;
        // enabled is autoboxed and kept apart from the toggle state given to ToggleItem.
        this.enabledState = new ObservableState<Boolean>(enabled);
    }
}

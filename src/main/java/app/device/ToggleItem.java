/*
 * A settings row with an on/off switch, built on ToggleViewModel. It holds a title, the initial
 * checked value passed to the parent, and an onToggle callback that takes the new value and the
 * row. handleCheckedChanged applies a value through the parent and calls onToggle only when asked
 * to. navigationEvents emits NOTHING through ToggleEventHandler; when checkedUpdates is set, the
 * handler applies each changed external value without notifying and emits the event again for it.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

public class ToggleItem extends ToggleViewModel implements SettingsItem {
    final Observable<Boolean> checkedUpdates;
    private final Function2<Boolean, LoadingViewModel, Unit> onToggle;
    private final String title;
    private int viewType;
    public final ObservableState<String> titleState;

    /**
     * Public entry point; the byte argument is ignored and the observable becomes checkedUpdates.
     */
    public ToggleItem(String str, boolean z, Function2 toggleCallback, Observable lifecycleSubject, byte b) {
        this(str, z, toggleCallback, lifecycleSubject);
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        NavigationEvent.Companion companion = NavigationEvent.Companion;
        Observable<NavigationEvent> events = Observable.just(NavigationEvent.getNOTHING()).flatMap(new ToggleEventHandler(this), false);
        Intrinsics.checkNotNullExpressionValue(events, "Observable.just(Navigati…          }\n            }");
        return events;
    }

    @Override
    public final void handleCheckedChanged(boolean checked, boolean notifyCallback) {
        super.onCheckedChanged3(checked);
        if (notifyCallback) {
            this.onToggle.invoke(Boolean.valueOf(checked), this);
        }
    }

    /**
     * checkedUpdates may be null, in which case the navigation stream emits only once.
     */
    public ToggleItem(String titleValue, boolean checked, Function2<? super Boolean, ? super LoadingViewModel, Unit> onToggle, Observable<Boolean> checkedUpdates) {
        super(checked);
        Intrinsics.checkNotNullParameter(titleValue, "titleValue");
        Intrinsics.checkNotNullParameter(onToggle, "onToggle");
        this.title = titleValue;
        this.onToggle = (Function2<Boolean, LoadingViewModel, Unit>) onToggle;
        this.checkedUpdates = checkedUpdates;
        this.viewType = 2;
        this.titleState = new ObservableState<>(titleValue);
    }

    static final class ToggleEventHandler<T, R> implements Function {
        /**
         * The row whose checked state the handler updates.
         */
        final ToggleItem toggleItem;

        ToggleEventHandler(ToggleItem toggleItem) {
            this.toggleItem = toggleItem;
        }

        @Override
        public final Object apply(Object obj) {
            // The cast requires the NOTHING event to be a NavigationEvent.SuccessEvent.
            NavigationEvent.SuccessEvent successEvent = (NavigationEvent.SuccessEvent) obj;
            Intrinsics.checkNotNullParameter(successEvent, "navigationEvent");
            if (this.toggleItem.checkedUpdates == null) {
                return Observable.just(successEvent);
            }
            // Applies external state changes without calling the toggle callback again.
            return this.toggleItem.checkedUpdates.distinctUntilChanged(Functions.identity()).doOnNext(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    Boolean bool = (Boolean) obj;
                    ToggleItem toggleItem = ToggleEventHandler.this.toggleItem;
                    Intrinsics.checkNotNullExpressionValue(bool, "updatedValue");
                    toggleItem.handleCheckedChanged(bool.booleanValue(), false);
                }
            }).map(new Function() {
                @Override
                public final Object apply(Object obj) {
                    Intrinsics.checkNotNullParameter((Boolean) obj, "it");
                    return successEvent;
                }
            });
        }
    }
}

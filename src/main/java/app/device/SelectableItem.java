/*
 * A selectable settings row built on LoadingViewModel. It shows a title and a checkmark icon,
 * tracks selection in selectedState, and keeps onSelection, a callback taking a LoadingViewModel.
 * Its navigation stream would re-emit the event for each subtitle update, but the only constructor
 * sets subTitleUpdates to null, so the stream emits NOTHING once.
 */
package app.device;

import com.tellalin.pro.mix.R;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectableItem extends LoadingViewModel implements SettingsItem {

    final Observable<String> subTitleUpdates;
    private final String title;
    public final ObservableState<Integer> iconState;
    public final Function1<LoadingViewModel, Unit> onSelection;
    public final ObservableState<Boolean> selectedState;
    public final ObservableState<String> titleState;
    public int viewType;

    /**
     * Public entry point; the byte argument is ignored.
     */
    public SelectableItem(String str, Function1 function1, byte b) {
        this(str, function1);
    }

    private SelectableItem(String titleValue, Function1<? super LoadingViewModel, Unit> onSelection) {
        super();
        Intrinsics.checkNotNullParameter(titleValue, "titleValue");
        Intrinsics.checkNotNullParameter(onSelection, "onSelection");
        this.title = titleValue;
        this.onSelection = (Function1<LoadingViewModel, Unit>) onSelection;
        this.subTitleUpdates = null;
        this.viewType = 2;
        this.titleState = new ObservableState<>(titleValue);
        this.iconState = new ObservableState<>(Integer.valueOf((int) R.drawable.ic_checkmark));
        // Every row starts unselected; the checkmark icon is set whatever the selection.
        this.selectedState = new ObservableState<>(Boolean.FALSE);
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        NavigationEvent.Companion companion = NavigationEvent.Companion;
        // The handler casts the NOTHING event to NavigationEvent.SuccessEvent, so that event must
        // be one.
        Observable<NavigationEvent> events = Observable.just(NavigationEvent.getNOTHING()).flatMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                NavigationEvent.SuccessEvent successEvent = (NavigationEvent.SuccessEvent) obj;
                Intrinsics.checkNotNullParameter(successEvent, "navigationEvent");
                Observable<String> lifecycleSubject = SelectableItem.this.subTitleUpdates;
                // With updates present, each string is mapped to the same event; otherwise the
                // fallback below emits NOTHING once and completes.
                Observable mapped = lifecycleSubject != null ? lifecycleSubject.map(new Function() {
                    @Override
                    public final Object apply(Object obj) {
                        Intrinsics.checkNotNullParameter((String) obj, "it");
                        return successEvent;
                    }
                }) : null;
                if (mapped != null) {
                    return mapped;
                }
                NavigationEvent.Companion companion = NavigationEvent.Companion;
                Observable<NavigationEvent> nothing = Observable.just(NavigationEvent.getNOTHING());
                Intrinsics.checkNotNullExpressionValue(nothing, "Observable.just(NavigationEvent.NOTHING)");
                return nothing;
            }
        }, false);
        Intrinsics.checkNotNullExpressionValue(events, "Observable.just(Navigati…nt.NOTHING)\n            }");
        return events;
    }
}

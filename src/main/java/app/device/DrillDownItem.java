/*
 * A settings row that leads elsewhere: it shows a title, a subtitle and a right-chevron icon, and
 * keeps the View callback onDrillDown. Title, subtitle and icon live in observable states.
 * subTitleVisible is derived from the subtitle state, so it is true only for a non-blank subtitle.
 * navigationEvents emits NOTHING through DrillDownHandler; when subtitle updates are given, the
 * handler writes each update into subTitleState and re-emits the event for it.
 */
package app.device;

import android.view.View;

import com.tellalin.pro.mix.R;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class DrillDownItem implements SettingsItem {
    /**
     * Initial subtitle; it is also the first value emitted ahead of subTitleUpdates when
     * navigation events are observed.
     */
    final String subTitle;
    public final Function1<View, Unit> onDrillDown;
    private final String title;
    /**
     * Optional; when null, the navigation stream emits its event only once.
     */
    final Observable<String> subTitleUpdates;
    public final ObservableState<Integer> iconState;
    public final ObservableState<String> subTitleState;
    public final ObservableState<Boolean> subTitleVisible;
    public final ObservableState<String> titleState;
    public int viewType;

    private DrillDownItem(String titleValue, String subTitleValue, Function1<? super View, Unit> onDrillDown, Observable<String> subTitleUpdates) {
        Intrinsics.checkNotNullParameter(titleValue, "titleValue");
        Intrinsics.checkNotNullParameter(subTitleValue, "subTitleValue");
        Intrinsics.checkNotNullParameter(onDrillDown, "onDrillDown");
        this.title = titleValue;
        this.subTitle = subTitleValue;
        this.onDrillDown = (Function1<View, Unit>) onDrillDown;
        this.subTitleUpdates = subTitleUpdates;
        this.viewType = 2;
        final ObservableState<String> observableState = new ObservableState<>(titleValue);
        this.titleState = observableState;
        this.subTitleState = new ObservableState<>(this.subTitle);
        this.iconState = new ObservableState<>(Integer.valueOf(R.drawable.ic_right_chevron));
        // Example: a subtitle of "" or "  " makes subTitleVisible false, while "On" makes it true.
        this.subTitleVisible = ObservableStateKt.createDerivedState(this.subTitleState, SubTitleNotBlank.INSTANCE);
    }

    /**
     * Public entry point; the byte argument is ignored and the observable becomes subTitleUpdates.
     */
    public DrillDownItem(String str, String str2, Function1 function1, Observable lifecycleSubject, byte b) {
        this(str, str2, (Function1<? super View, Unit>) function1, (Observable<String>) lifecycleSubject);
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        NavigationEvent.Companion companion = NavigationEvent.Companion;
        // flatMap hands the NOTHING event to DrillDownHandler, whose cast requires that event to
        // be a NavigationEvent.SuccessEvent.
        Observable<NavigationEvent> events = Observable.just(NavigationEvent.getNOTHING()).flatMap(new DrillDownHandler(this), false);
        Intrinsics.checkNotNullExpressionValue(events, "Observable.just(Navigati…          }\n            }");
        return events;
    }

    static final class SubTitleNotBlank extends Lambda<Boolean> implements Function1<String, Boolean> {
        public static final SubTitleNotBlank INSTANCE = new SubTitleNotBlank();

        SubTitleNotBlank() {
            super(1);
        }

        /**
         * isBlank treats empty and whitespace-only strings as blank, so those return false.
         */
        public final Boolean invoke(String str) {
            Intrinsics.checkNotNullParameter(str, "subTitle");
            return !StringsKt.isBlank(str);
        }
    }

    /**
     * Reads subTitle and subTitleUpdates from the item each time apply runs, so every subscription
     * sees the item's current fields.
     */
    static final class DrillDownHandler<T, R> implements Function {
        final DrillDownItem item;

        DrillDownHandler(DrillDownItem drillDownItem) {
            this.item = drillDownItem;
        }

        /**
         * Example: with initial subtitle "X" and updates "A", "B", subTitleState is set to X, then
         * A, then B, and the same event is emitted three times.
         */
        @Override
        public final Object apply(Object obj) {
            NavigationEvent.SuccessEvent successEvent = (NavigationEvent.SuccessEvent) obj;
            Intrinsics.checkNotNullParameter(successEvent, "navigationEvent");
            if (this.item.subTitleUpdates == null) {
                return Observable.just(successEvent);
            }
            // Starts with the current subtitle and mirrors every update into the subtitle state.
            return this.item.subTitleUpdates.startWith(this.item.subTitle).doOnNext(new Consumer() {
                @Override
                public final void accept(Object obj) {
                    String str = (String) obj;
                    ObservableState<String> observableState = DrillDownHandler.this.item.subTitleState;
                    Intrinsics.checkNotNullExpressionValue(str, "updatedValue");
                    observableState.set(str);
                }
            }).map(new Function() {
                @Override
                public final Object apply(Object obj) {
                    Intrinsics.checkNotNullParameter((String) obj, "it");
                    return successEvent;
                }
            });
        }
    }
}

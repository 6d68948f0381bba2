/*
 * A settings row showing a title, a subtitle and a caller-chosen icon resource, with a View
 * callback kept in onDrillDown. These values sit in observable states. subTitleVisible is derived
 * from the subtitle, so it is true only when the subtitle is not blank. navigationEvents emits
 * NOTHING through IconDrillDownHandler, which copies each optional subtitle update into
 * subTitleState and emits the event again for it.
 */
package app.device;

import android.view.View;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IconItem implements SettingsItem {
    final String subTitle;
    public final Function1<View, Unit> onDrillDown;
    private final String title;
    final Observable<String> subTitleUpdates;
    public final ObservableState<Integer> iconState;
    public final ObservableState<String> subTitleState;
    public final ObservableState<Boolean> subTitleVisible;
    public final ObservableState<String> titleState;
    public int viewType;

    /**
     * The icon is stored as an Integer in iconState; the caller supplies its resource id.
     */
    private IconItem(String titleValue, String subTitleValue, int icon, Function1<? super View, Unit> onDrillDown, Observable<String> subTitleUpdates) {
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
        this.iconState = new ObservableState<>(Integer.valueOf(icon));
        // Example: the public constructor passes "", so subTitleVisible starts false and turns
        // true once an update such as "Ready" is written to subTitleState.
        this.subTitleVisible = ObservableStateKt.createDerivedState(this.subTitleState, SubTitleNotBlank.INSTANCE);
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    /**
     * The subtitle always starts as "" and the observable becomes subTitleUpdates, which may be
     * null.
     */
    public IconItem(String str, int i, Function1 function1, Observable lifecycleSubject) {
        this(str, "", i, function1, lifecycleSubject);
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        NavigationEvent.Companion companion = NavigationEvent.Companion;
        // The handler casts the NOTHING event to NavigationEvent.SuccessEvent, so that event must
        // be one.
        Observable<NavigationEvent> events = Observable.just(NavigationEvent.getNOTHING()).flatMap(new IconDrillDownHandler(this), false);
        Intrinsics.checkNotNullExpressionValue(events, "Observable.just(Navigati…          }\n            }");
        return events;
    }

    static final class SubTitleNotBlank extends Lambda<Boolean> implements Function1<String, Boolean> {
        public static final SubTitleNotBlank INSTANCE = new SubTitleNotBlank();

        SubTitleNotBlank() {
            super(1);
        }

        /**
         * Returns false for empty or whitespace-only text, as isBlank defines it.
         */
        public final Boolean invoke(String str) {
            Intrinsics.checkNotNullParameter(str, "subTitle");
            return !StringsKt.isBlank(str);
        }
    }

    static final class IconDrillDownHandler<T, R> implements Function {
        /**
         * The row whose subtitle state the handler updates.
         */
        final IconItem item;

        IconDrillDownHandler(IconItem iconItem) {
            this.item = iconItem;
        }

        /**
         * Without updates the event is emitted once. With updates, the event is emitted first for
         * the initial subtitle and then for each update, and the stream ends when subTitleUpdates
         * ends.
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
                    ObservableState<String> observableState = IconDrillDownHandler.this.item.subTitleState;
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

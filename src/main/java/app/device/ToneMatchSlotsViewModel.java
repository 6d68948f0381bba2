/*
 * View model for the screen that shows the microphone and instrument tone-match slots. setChannels
 * stores both channel names and slot ids, then rebuilds six rows: a spacer, an explanation header,
 * a spacer, the microphone drill-down, a divider and the instrument drill-down. Tapping a
 * drill-down pushes a fixed result-code event into slotClicks, 1000 for the microphone and 2000
 * for the instrument. slotItems stays empty until setChannels runs, and navigationEvents only ever
 * emits the NOTHING event.
 */
package app.device;

import androidx.databinding.ObservableField;
import android.content.res.Resources;
import android.view.View;

import java.util.List;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToneMatchSlotsViewModel implements ViewModel {
    /**
     * Shared instance made with the marker byte; it carries no state.
     */
    public static final Companion Companion = new Companion((byte) 0);
    // Events emitted when the microphone or the instrument slot is tapped
    private static final NavigationEvent.ResultCodeEvent MIC_SLOT_EVENT = new NavigationEvent.ResultCodeEvent(1000);
    private static final NavigationEvent.ResultCodeEvent INSTRUMENT_SLOT_EVENT = new NavigationEvent.ResultCodeEvent(2000);
    private final Resources resources;
    /**
     * Both names start as the same fixed placeholder until setChannels replaces them; each
     * drill-down row also observes its name state for later changes.
     */
    final ObservableState<String> micChannelName;
    final ObservableState<String> instrChannelName;
    /**
     * Both ids start at 0 until setChannels stores the caller's values.
     */
    final ObservableField<Integer> micSlotId;
    final ObservableField<Integer> instrSlotId;
    public final ObservableState<List<SettingsItem>> slotItems;
    /**
     * Receives MIC_SLOT_EVENT or INSTRUMENT_SLOT_EVENT, one per tap on the matching row.
     */
    final PublishSubject<NavigationEvent> slotClicks;

    public ToneMatchSlotsViewModel(Resources resources) {
        this.resources = resources;
        micChannelName = new ObservableState<>("Audix OM5");
        instrChannelName = new ObservableState<>("Audix OM5");
        Integer zero = 0;
        micSlotId = new ObservableField<>(zero);
        instrSlotId = new ObservableField<>(zero);
        slotItems = new ObservableState<>((List) CollectionsKt.emptyList());
        slotClicks = PublishSubject.create();
    }

    public static final NavigationEvent.ResultCodeEvent getMicSlotEvent() {
        return MIC_SLOT_EVENT;
    }

    public static final NavigationEvent.ResultCodeEvent getInstrSlotEvent() {
        return INSTRUMENT_SLOT_EVENT;
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        return Observable.just(NavigationEvent.getNOTHING());
    }

    public final void setChannels(int micSlot, String channelMicName, int instrSlot, String channelInstrName) {
        // Names are set before the rebuild, so the new rows take them as their initial values.
        micChannelName.set(channelMicName);
        instrChannelName.set(channelInstrName);
        micSlotId.set(micSlot);
        instrSlotId.set(instrSlot);
        List<SettingsItem> items = buildSlotItems();
        slotItems.set(items);
    }

    private List<SettingsItem> buildSlotItems() {
        // Exactly six rows, and each index below fixes a row's place in the list.
        SettingsItem[] items = new SettingsItem[6];
        items[0] = new EmptyItem((byte) 0);
        // Header text comes from the app's string resources, so it follows the device locale.
        String explanation = resources.getString(com.tellalin.pro.mix.R.string.tone_match_slots_explanation);
        items[1] = sectionHeader(explanation);
        items[2] = new EmptyItem((byte) 0);
        String microphoneTitle = resources.getString(com.tellalin.pro.mix.R.string.tone_match_slots_microphone_title);
        // Ignores the tapped view and always emits the microphone event.
        final class MicSlotClick extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object view) {
                ToneMatchSlotsViewModel.this.slotClicks.onNext(ToneMatchSlotsViewModel.getMicSlotEvent());
                return Unit.INSTANCE;
            }

            MicSlotClick() {
                super(1);
            }
        }
        // The row starts with the current name and also receives later name changes through the
        // state's observable.
        items[3] = drillDown(microphoneTitle, micChannelName.get(), new MicSlotClick(), ObservableStateKt.toObservables(micChannelName));
        items[4] = new DividerItem();
        String instrumentsTitle = resources.getString(com.tellalin.pro.mix.R.string.tone_match_slots_instruments_title);
        // Ignores the tapped view and always emits the instrument event.
        final class InstrumentSlotClick extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object view) {
                ToneMatchSlotsViewModel.this.slotClicks.onNext(ToneMatchSlotsViewModel.getInstrSlotEvent());
                return Unit.INSTANCE;
            }

            InstrumentSlotClick() {
                super(1);
            }
        }
        items[5] = drillDown(instrumentsTitle, instrChannelName.get(), new InstrumentSlotClick(), ObservableStateKt.toObservables(instrChannelName));
        // Returns the six rows in array order.
        return CollectionsKt.listOf(items);
    }

    private static SectionHeaderItem sectionHeader(String text) {
        return new SectionHeaderItem(text);
    }

    /**
     * Builds a drill-down row from a title, its current value, a click callback and a stream of
     * value updates, passing 0 as the marker byte like the other rows.
     */
    private static DrillDownItem drillDown(String title, String value, Function1<? super View, Unit> onClick, Observable<String> valueUpdates) {
        return new DrillDownItem(title, value, onClick, valueUpdates, (byte) 0);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Takes and ignores a byte; the shared Companion instance is made through it.
         */
        public Companion(byte marker) {
            this();
        }
    }
}

/*
 * View model for the preset list of one preset type. loadPresets remembers the channel, slot and
 * type, picks the microphone or instrument source, and returns a Single that, when subscribed,
 * groups presets by category name and publishes rows for the chosen type to presetCategories.
 * buildPresetItems makes one selectable row per preset of that type and marks the row whose id
 * equals the given id; each row's PresetLoadAction later sends its preset to the device and
 * reloads this list. Subscriptions started by those actions are kept in disposables.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import androidx.databinding.ObservableField;

public final class PresetListViewModel implements ViewModel {
    /**
     * When true, tapping a preset only toggles refreshTrigger instead of sending the preset to the
     * device.
     */
    public boolean isRefreshing;
    private final PresetRepository toneMatchManager;
    final DeviceManager2 deviceManager;
    public final CompositeDisposable disposables;
    /**
     * Channel, slot and type from the latest loadPresets call; PresetRequestMapper and
     * PresetSelectionMapper read them when a device answers.
     */
    Channel selectedChannel;
    InputSourceType selectedSlot;
    String selectedPresetType;
    public final ObservableState<List<SettingsItem>> presetCategories;
    /**
     * Id of the preset the device reports as selected; PresetSelectedListener turns each change
     * into the activity result.
     */
    final ObservableField<Integer> selectedPresetId;
    public final ObservableState<Boolean> refreshTrigger;

    public PresetListViewModel(PresetRepository toneMatchManager, DeviceManager2 deviceManager) {
        this.toneMatchManager = toneMatchManager;
        this.deviceManager = deviceManager;
        disposables = new CompositeDisposable();
        selectedChannel = Channel.CHANNEL_ONE;
        selectedSlot = InputSourceType.MICROPHONE;
        selectedPresetType = "";
        presetCategories = new ObservableState<>((List) EmptyList.INSTANCE);
        selectedPresetId = new ObservableField<>(0);
        refreshTrigger = new ObservableState<>(Boolean.FALSE);
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        return Observable.just(NavigationEvent.getNOTHING());
    }

    public final Single<Unit> loadPresets(Channel channel, InputSourceType tmChannelSlot, final String selectedPresetType, final int selectedPresetId) {
        // Stored before the switch so later taps on the built rows target this channel, slot and
        // type.
        selectedChannel = channel;
        this.selectedSlot = tmChannelSlot;
        this.selectedPresetType = selectedPresetType;
        InputSourceType slot = this.selectedSlot;
        Single<ToneMatchCategories> toneMatchCategories;
        switch (slot) {
            case MICROPHONE:
                toneMatchCategories = toneMatchManager.microphonePresets;
                break;
            case INSTRUMENT:
                toneMatchCategories = toneMatchManager.instrumentPresets;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Keyed by category name in insertion order; a repeated name replaces the earlier preset
        // list, so the later category wins.
        final Map<String, List<ToneMatchPresetInfo>> categoryMap = new LinkedHashMap<>();
        return toneMatchCategories.map(new Function<ToneMatchCategories, Unit>() {
            @Override
            public final Unit apply(ToneMatchCategories result) {
                Iterable<ToneMatchCategory> categories = result.categories;
                Collection<List<ToneMatchPresetInfo>> replaced = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
                for (ToneMatchCategory category : categories) {
                    replaced.add(categoryMap.put(category.name, category.presets));
                }
                List<SettingsItem> items = PresetListViewModel.buildPresetItems(PresetListViewModel.this, categoryMap, selectedPresetType, selectedPresetId);
                PresetListViewModel.this.presetCategories.set(items);
                return Unit.INSTANCE;
            }
        });
    }

    public static final List<SettingsItem> buildPresetItems(PresetListViewModel viewModel, Map<String, List<ToneMatchPresetInfo>> categoryMap, String presetType, int presetId) {
        List<SettingsItem> items = new ArrayList<>();
        // Only the presets of the category whose name equals presetType are shown; an unknown type
        // gives only the leading spacer row.
        List<ToneMatchPresetInfo> presets = categoryMap.get(presetType);
        items.add(new EmptyItem((byte) 0));
        if (presets != null) {
            Collection<Boolean> added = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(presets, 10));
            for (ToneMatchPresetInfo preset : presets) {
                String name = preset.name;
                // A preset with a null name fails the whole build with NullPointerException.
                if (name == null) {
                    throw new NullPointerException();
                }
                // The action captures this preset and the view model, so tapping the row loads
                // exactly this preset.
                Function1<LoadingViewModel, Unit> loadAction = new PresetLoadAction(preset, viewModel, presetId, items);
                SelectableItem item = new SelectableItem(name, loadAction, (byte) 0);
                // Exact id match marks the row selected; e.g. presetId 12 selects only the preset
                // with id 12, and the initial id 0 selects nothing unless some preset has id 0.
                if (presetId == preset.id) {
                    item.selectedState.set(Boolean.TRUE);
                }
                items.add(item);
                // Each preset adds two rows, so three presets give 1 + 3 * 2 = 7 rows.
                added.add(items.add(new DividerItem(DividerItem.Alignment.SHORT_RIGHT)));
            }
        }
        return items;
    }
}

/*
 * View model for the demo-mode category screen. loadCategories picks the microphone or instrument
 * preset source from the repository and returns a Single that, once subscribed, walks every
 * category, notes the name of the selected preset where it is found, and publishes rebuilt rows to
 * categoryItems. buildCategoryItems turns the collected (category name, preset name) pairs into
 * drill-down rows whose clicks feed slotClicks. Nothing is loaded until the returned Single is
 * subscribed, and navigationEvents only ever emits the NOTHING event.
 */
package app.device;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import androidx.databinding.ObservableField;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;
import kotlin.Unit;

public final class DemoModeViewModel implements ViewModel {
    private final PresetRepository toneMatchManager;
    private final ObservableState<String> detailText;
    public final ObservableState<List<SettingsItem>> categoryItems;
    /**
     * Bound to the name of the preset whose id matched the selectedPresetId given to
     * loadCategories; it stays empty while no preset has matched.
     */
    final ObservableField<String> selectedPresetName;
    /**
     * Emits the category name of each tapped row, pushed by CategoryClickHandler.
     */
    final PublishSubject<String> slotClicks;

    public DemoModeViewModel(PresetRepository toneMatchManager) {
        this.toneMatchManager = toneMatchManager;
        detailText = new ObservableState<>("");
        categoryItems = new ObservableState<>((List) EmptyList.INSTANCE);
        selectedPresetName = new ObservableField<>("");
        slotClicks = PublishSubject.create();
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        return Observable.just(NavigationEvent.getNOTHING());
    }

    @SuppressLint("CheckResult")
    public final Single<Unit> loadCategories(InputSourceType channelSlot, final int selectedPresetId) {
        Single<ToneMatchCategories> toneMatchCategories;
        switch (channelSlot) {
            case MICROPHONE:
                toneMatchCategories = toneMatchManager.microphonePresets;
                break;
            case INSTRUMENT:
                toneMatchCategories = toneMatchManager.instrumentPresets;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Receives one (category name, selected preset name) pair per category; it is created once
        // per call and filled by the mapping function below.
        final List<Pair<String, String>> categoryNames = new ArrayList<>();
        return toneMatchCategories.map(new Function<ToneMatchCategories, Unit>() {
            @Override
            public final Unit apply(ToneMatchCategories result) {
                Iterable<ToneMatchCategory> categories = result.categories;
                Collection<Boolean> added = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
                for (ToneMatchCategory category : categories) {
                    String name = category.name;
                    String presetName = "";
                    // Pick the name of the selected preset inside this category, if any
                    if (presetName.isEmpty()) {
                        Iterable<ToneMatchPresetInfo> presets = category.presets;
                        Collection<Unit> visited = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(presets, 10));
                        for (ToneMatchPresetInfo preset : presets) {
                            // A category contributes a preset name only when one of its presets
                            // has exactly the requested id; e.g. with selectedPresetId 7, a
                            // category holding presets 3 and 7 yields preset 7's name, and every
                            // other category yields an empty string.
                            if (preset.id == selectedPresetId) {
                                presetName = preset.name;
                                // A matching preset with a null name throws NullPointerException,
                                // which fails the Single.
                                if (presetName == null) {
                                    throw new NullPointerException();
                                }
                                // Also published to the bound field; when several presets match,
                                // the last one visited wins.
                                DemoModeViewModel.this.selectedPresetName.set(presetName);
                            }
                            visited.add(Unit.INSTANCE);
                        }
                    }
                    // Pairs keep category order, and a category without a match gets an empty
                    // second value.
                    added.add(categoryNames.add(new Pair<>(name, presetName)));
                }
                List<SettingsItem> items = DemoModeViewModel.buildCategoryItems(DemoModeViewModel.this, categoryNames);
                DemoModeViewModel.this.categoryItems.set(items);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Builds one leading empty spacer row, then for each pair a drill-down row titled with the
     * category name and showing the preset name, followed by a divider. Two pairs give 1 + 2 * 2 =
     * 5 rows; an empty pair list gives only the spacer.
     */
    public static final List<SettingsItem> buildCategoryItems(DemoModeViewModel viewModel, List<Pair<String, String>> categoryNames) {
        List<SettingsItem> items = new ArrayList<>();
        items.add(new EmptyItem((byte) 0));
        Collection<Boolean> added = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categoryNames, 10));
        for (Pair<String, String> category : categoryNames) {
            String first = category.getFirst();
            String second = category.getSecond();
            // The handler holds the same view model, so its clicks reach that view model's
            // slotClicks.
            Function1<View, Unit> onClick = new CategoryClickHandler(first, viewModel, items);
            Observable<String> detailUpdates = ObservableStateKt.toObservables(viewModel.detailText);
            items.add(new DrillDownItem(first, second, onClick, detailUpdates, (byte) 0));
            added.add(items.add(new DividerItem()));
        }
        return items;
    }
}

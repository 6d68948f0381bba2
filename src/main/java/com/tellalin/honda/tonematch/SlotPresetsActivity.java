/*
 * Shows the presets of one preset type for a channel and input slot. onCreate reads the demo flag,
 * injects the two presenters, binds the layout, and then reads the channel, slot, preset type
 * string and preset id from the intent extras. After that it sets the toolbar title to the preset
 * type and wires the RecyclerView. It shows the current presetCategories and registers
 * PresetListListener for later changes. It then starts the presenter's loadPresets Single and
 * registers DemoModeListener on refreshTrigger. onDestroy clears the presenter's disposables.
 * Every list update goes through submitPresets, which converts the items and replaces the
 * adapter's rows.
 */
package com.tellalin.honda.tonematch;

import kotlin.collections.CollectionsKt;
import androidx.databinding.DataBindingUtil;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.pro.mix.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.device.BaseBluetoothActivity;

import app.device.Channel;
import app.device.ChannelPresetsLogger;


import app.ItemAdapter;
import app.device.DaggerInjector;
import app.device.ErrorHandlerReference;
import app.device.ErrorLogger;

import app.device.FunctionConsumer5;
import app.device.InputSourceType;
import app.device.ListItem;
import app.device.SettingItemConverter;
import app.device.ObservableState;
import app.device.AppLog;
import app.device.PresetListPresenter;
import app.device.PresetTypeFinishPresenter;
import app.device.RecyclerToolbarBinding;
import app.device.SettingsItem;
import kotlin.jvm.internal.Intrinsics;
public final class SlotPresetsActivity extends BaseBluetoothActivity {

    /**
     * The Companion has no intent factory. Callers must themselves put "channel_key",
     * "channel_slot_key", "preset_type_key" and "preset_id_key" in the extras. The id key here is
     * "preset_id_key", not the "preset_id" used by PresetTypesActivity.
     */
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * The RecyclerView and submitPresets share this one adapter, and each submit replaces all of
     * its rows.
     */
    private final ItemAdapter adapter = new ItemAdapter();
    private RecyclerToolbarBinding binding;
    private HashMap viewCache;
    /**
     * The injector assigns both presenters in onCreate. Reading them earlier throws through the
     * guards below.
     */
    public PresetListPresenter coordinator;
    public PresetTypeFinishPresenter toolbarCoordinator;
    /**
     * onCreate fills these from the extras. The guards throw if they are read before that.
     */
    private Channel channel;
    private InputSourceType channelSlot;
    private String presetType;
    private int presetId;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    // Entry point for the property-change listener to refresh the list.
    public static final void updatePresets(SlotPresetsActivity activity, List list) {
        activity.submitPresets(list);
    }

    /**
     * Drops null entries and converts the rest, so [a, null, b] gives two rows. The capacity is
     * the filtered size for a Collection and 10 otherwise.
     */
    private static List<ListItem> toPresetItems(List<? extends SettingsItem> list) {
        Iterable<SettingsItem> items = CollectionsKt.filterNotNull((Iterable) list);
        Collection<ListItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (SettingsItem settingsItem : items) {
            arrayList.add(SettingItemConverter.toListItem(settingsItem));
        }
        return (List) arrayList;
    }

    private final void submitPresets(List<? extends SettingsItem> list) {
        List<ListItem> presetItems = toPresetItems(list);
        this.adapter.setItems(presetItems);
    }

    @Override
    public final boolean useSlideAnimation() {
        return false;
    }

    @Override
    public final View findViewCached(int i) {
        // Lookups are cached by id. A null result is stored, but because get returns null it is
        // treated as a miss and looked up again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Bundle extras;
        Bundle extras2;
        Bundle extras3;
        String string;
        super.onCreate(bundle);
        Intent intent = getIntent();
        String str = "INTENT_KEY_IN_DEMO_MODE";
        // The demo flag is read before injection because the component is built with it. It
        // defaults to false when the extra is absent.
        this.demoMode = intent != null ? intent.getBooleanExtra(str, false) : this.demoMode;
        DaggerInjector.INSTANCE.createActivityComponent((BaseBluetoothActivity) this, this.demoMode).inject(this);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView((Activity) this, R.layout.activity_slot_presets);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.setConte…ut.activity_slot_presets)");
        this.binding = (RecyclerToolbarBinding) viewDataBinding;
        PresetListPresenter presetListPresenter = this.coordinator;
        if (presetListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        // The demo flag is copied into presetList.isRefreshing before that model is bound to the
        // toolbar, so the binding starts from this value.
        presetListPresenter.presetList.isRefreshing = this.demoMode;
        RecyclerToolbarBinding recyclerToolbarBinding = this.binding;
        if (recyclerToolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        PresetListPresenter presetListPresenter2 = this.coordinator;
        if (presetListPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        // presetList is bound as the toolbar model and the finish presenter's homeViewModel as the
        // presets model. Later changes to their observables show up through the layout.
        recyclerToolbarBinding.setToolbarModel(presetListPresenter2.presetList);
        recyclerToolbarBinding = this.binding;
        if (recyclerToolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        PresetTypeFinishPresenter presetTypeFinishPresenter = this.toolbarCoordinator;
        if (presetTypeFinishPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
        }
        recyclerToolbarBinding.setPresetsModel(presetTypeFinishPresenter.homeViewModel);
        Intent intent2 = getIntent();
        Object serializable = (intent2 == null || (extras3 = intent2.getExtras()) == null) ? null : extras3.getSerializable("channel_key");
        // The instanceof test turns a missing or wrongly typed extra into null, which makes
        // creation fail here.
        Channel channel = (Channel) (!(serializable instanceof Channel) ? null : serializable);
        if (channel == null) {
            // The message reads the not yet initialized field, as the original does.
            StringBuilder stringBuilder = new StringBuilder();
            Channel channel2 = this.channel;
            if (channel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channel");
            }
            stringBuilder.append(channel2);
            stringBuilder.append(" is not supported");
            throw new IllegalArgumentException(stringBuilder.toString());
        }
        this.channel = channel;
        intent2 = getIntent();
        serializable = (intent2 == null || (extras2 = intent2.getExtras()) == null) ? null : extras2.getSerializable("channel_slot_key");
        // The slot goes through the same test. Without a usable InputSourceType, onCreate throws.
        InputSourceType inputSourceType = (InputSourceType) (!(serializable instanceof InputSourceType) ? null : serializable);
        if (inputSourceType == null) {
            StringBuilder stringBuilder2 = new StringBuilder();
            InputSourceType inputSourceType2 = this.channelSlot;
            if (inputSourceType2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelSlot");
            }
            stringBuilder2.append(inputSourceType2);
            stringBuilder2.append(" is not supported");
            throw new IllegalArgumentException(stringBuilder2.toString());
        }
        this.channelSlot = inputSourceType;
        intent2 = getIntent();
        // getString returns null when the key is absent, so a missing preset type ends up in the
        // throwing branch below.
        if (intent2 == null || (extras = intent2.getExtras()) == null) {
            str = null;
        } else {
            str = extras.getString("preset_type_key");
        }
        String obj = str;
        if (obj == null) {
            StringBuilder stringBuilder3 = new StringBuilder();
            string = this.presetType;
            if (string == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presetType");
            }
            stringBuilder3.append(string);
            stringBuilder3.append(" cannot be null");
            throw new IllegalArgumentException(stringBuilder3.toString());
        }
        this.presetType = obj;
        intent2 = getIntent();
        if (intent2 != null && (extras3 = intent2.getExtras()) != null) {
            // getInt returns 0 when "preset_id_key" is absent, so loadPresets then receives 0.
            this.presetId = extras3.getInt("preset_id_key");
            presetTypeFinishPresenter = this.toolbarCoordinator;
            if (presetTypeFinishPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
            }
            ObservableState<String> title = presetTypeFinishPresenter.homeViewModel.currentTitle;
            string = this.presetType;
            if (string == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presetType");
            }
            // The raw preset type string becomes the toolbar title, with no resource lookup and no
            // formatting.
            title.set(string);
            recyclerToolbarBinding = this.binding;
            if (recyclerToolbarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            RecyclerView recyclerView = recyclerToolbarBinding.presetsList;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.presetsList");
            RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(this.adapter);
            presetListPresenter2 = this.coordinator;
            if (presetListPresenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            }
            // The current presetCategories value is shown first, because the listener registered
            // next only reacts to later changes.
            submitPresets(presetListPresenter2.presetList.presetCategories.get());
            presetListPresenter2 = this.coordinator;
            if (presetListPresenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            }
            ObservableState observableState = presetListPresenter2.presetList.presetCategories;
            // From now on, any change to presetCategories reaches updatePresets through
            // PresetListListener.
            observableState.addOnPropertyChangedCallback(new PresetListListener(observableState, this));
            presetListPresenter2 = this.coordinator;
            if (presetListPresenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            }
            Channel channel2 = this.channel;
            if (channel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channel");
            }
            InputSourceType inputSourceType3 = this.channelSlot;
            if (inputSourceType3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelSlot");
            }
            String str3 = this.presetType;
            if (str3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presetType");
            }
            int presetId = this.presetId;
            Intrinsics.checkParameterIsNotNull(channel2, "channel");
            Intrinsics.checkParameterIsNotNull(inputSourceType3, "channelSlot");
            Intrinsics.checkParameterIsNotNull(str3, "presetType");
            // The Single does nothing until it is subscribed. On success ChannelPresetsLogger is
            // called with the slot it was built with. Errors pass through FunctionConsumer5 to
            // ErrorHandlerReference, which wraps the app's ErrorLogger.
            Single<Unit> loadPresets = presetListPresenter2.presetList.loadPresets(channel2, inputSourceType3, str3, presetId);
            Consumer channelPresetsLogger = (Consumer) new ChannelPresetsLogger<>(inputSourceType3);
            ErrorLogger logger = AppLog.getLogger();
            loadPresets.subscribe(channelPresetsLogger, (Consumer) new FunctionConsumer5((Function1) new ErrorHandlerReference(logger)));
            presetListPresenter2 = this.coordinator;
            if (presetListPresenter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            }
            ObservableState observableState2 = presetListPresenter2.presetList.refreshTrigger;
            // Each time refreshTrigger changes to true, DemoModeListener shows the demo-mode
            // Snackbar, so that observable must hold a Boolean.
            observableState2.addOnPropertyChangedCallback(new DemoModeListener(observableState2, this));
            return;
        }
        // Reached only when the intent or its extras are null at this point.
        StringBuilder stringBuilder4 = new StringBuilder();
        stringBuilder4.append(this.presetId);
        stringBuilder4.append(" cannot be null");
        throw new IllegalArgumentException(stringBuilder4.toString());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PresetListPresenter presetListPresenter = this.coordinator;
        if (presetListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        presetListPresenter.presetList.disposables.clear();
    }
}

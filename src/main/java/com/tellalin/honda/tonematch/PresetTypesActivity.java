/*
 * Shows a list of preset categories for one channel and input slot. Companion.createIntent packs
 * the channel, slot and preset id into extras, and onCreate reads them back under the same keys.
 * onCreate reads the demo flag, injects the two coordinators, binds the layout and sets a title
 * based on the slot. It then sets up the RecyclerView, shows the coordinator's current
 * categoryItems, registers ListChangeListener so later changes refresh the adapter, and finally
 * asks the coordinator to load the preset types. Every list update goes through submitPresets,
 * which drops nulls, converts the items and replaces the adapter contents.
 */
package com.tellalin.honda.tonematch;

import kotlin.collections.CollectionsKt;
import androidx.databinding.DataBindingUtil;
import kotlin.NoWhenBranchMatchedException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.pro.mix.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.device.BaseBluetoothActivity;

import app.device.Channel;
import app.ItemAdapter;
import app.device.DaggerInjector;
import app.device.DeviceListToolbarBinding;
import app.device.InputSourceType;
import app.device.ListItem;
import app.device.SettingItemConverter;

import app.device.ObservableState;
import app.device.PresetTypesCoordinator;
import app.device.ScreenCloseCoordinator;
import app.device.SettingsItem;
import kotlin.jvm.internal.Intrinsics;

public final class PresetTypesActivity extends BaseBluetoothActivity {

    /**
     * Shared holder for the intent factory. Building the launch intent through it keeps the extra
     * keys in step with what onCreate reads.
     */
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * The RecyclerView and submitPresets share this one adapter, and each submit replaces all of
     * its items.
     */
    private final ItemAdapter adapter = new ItemAdapter();
    private DeviceListToolbarBinding binding;
    /**
     * Created lazily on the first findViewCached call and maps a view id to the View found for it.
     */
    private HashMap viewCache;
    /**
     * The injector assigns this field and toolbarCoordinator during onCreate. The guards throw
     * UninitializedPropertyAccessException if either is read before that.
     */
    public PresetTypesCoordinator coordinator;
    public ScreenCloseCoordinator toolbarCoordinator;
    /**
     * onCreate sets channel, channelSlot and presetId from the intent extras before it builds the
     * list.
     */
    public Channel channel;
    public InputSourceType channelSlot;
    public int presetId;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        /**
         * Only the object arguments are null-checked, because presetId is a primitive int. The
         * keys "channel_key", "channel_slot_key" and "preset_id" must match the ones onCreate
         * reads, or onCreate throws.
         */
        public static Intent createIntent(Context context, Channel channel, InputSourceType channelSlot, int presetId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(channel, "channel");
            Intrinsics.checkParameterIsNotNull(channelSlot, "channelSlot");
            Intent intent = new Intent(context, PresetTypesActivity.class);
            intent.putExtra("channel_key", (Serializable) channel);
            intent.putExtra("channel_slot_key", (Serializable) channelSlot);
            intent.putExtra("preset_id", presetId);
            return intent;
        }
    }

    // Entry point for the property-change listener to refresh the list.
    public static final void updatePresets(PresetTypesActivity activity, List list) {
        activity.submitPresets(list);
    }

    /**
     * Throws if called before onCreate has stored the slot taken from the extras.
     */
    public final InputSourceType getChannelSlot() {
        InputSourceType inputSourceType = this.channelSlot;
        if (inputSourceType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelSlot");
        }
        return inputSourceType;
    }

    /**
     * Nulls are removed first, and each remaining item is then converted with
     * SettingItemConverter. For example, [a, null, b] gives two ListItems. The capacity hint is
     * the size of the filtered items when they form a Collection, and 10 otherwise.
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
        // The adapter's items are replaced outright, not merged, so an empty input clears the
        // list.
        this.adapter.setItems(presetItems);
    }

    @Override
    public final boolean useSlideAnimation() {
        return false;
    }

    @Override
    public final View findViewCached(int i) {
        // A null result from findViewById is stored too, but a later get that returns null counts
        // as a miss, so the lookup is simply repeated.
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
        super.onCreate(bundle);
        Intent intent = getIntent();
        String str = "INTENT_KEY_IN_DEMO_MODE";
        // The demo flag has to be known before injection, because the component is built with it.
        // With no intent the inherited value stays, and with no extra it defaults to false.
        this.demoMode = intent != null ? intent.getBooleanExtra(str, false) : this.demoMode;
        // Injection comes before any access to coordinator or toolbarCoordinator. All the guards
        // below depend on it.
        DaggerInjector.INSTANCE.createActivityComponent((BaseBluetoothActivity) this, this.demoMode).inject(this);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView((Activity) this, R.layout.activity_preset_types);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.setConte…ut.activity_preset_types)");
        // The inflated binding is cast to DeviceListToolbarBinding, so the layout's generated
        // binding must be of that type.
        this.binding = (DeviceListToolbarBinding) viewDataBinding;
        DeviceListToolbarBinding deviceListToolbarBinding = this.binding;
        if (deviceListToolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        PresetTypesCoordinator presetTypesCoordinator = this.coordinator;
        if (presetTypesCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        // Binds the coordinator's view model as the demo-mode model and the close coordinator's
        // view model as the toolbar model, so the layout reads both.
        deviceListToolbarBinding.setDemoModeViewModel(presetTypesCoordinator.getViewModel());
        deviceListToolbarBinding = this.binding;
        if (deviceListToolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ScreenCloseCoordinator screenCloseCoordinator = this.toolbarCoordinator;
        if (screenCloseCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
        }
        deviceListToolbarBinding.setDeviceListViewModel(screenCloseCoordinator.viewModel);
        Intent intent2 = getIntent();
        // The extra is null if the intent or its extras are missing, and also if the stored value
        // is not a Channel, because of the instanceof test.
        Object serializable2 = (intent2 == null || (extras3 = intent2.getExtras()) == null) ? null : extras3.getSerializable("channel_key");
        Channel channel = (Channel) (!(serializable2 instanceof Channel) ? null : serializable2);
        // If no usable channel is found, onCreate throws here and the screen does not finish
        // building.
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
        // The slot is read the same way. A missing value or one of another type leaves
        // inputSourceType null and creation fails.
        Object serializable3 = (intent2 == null || (extras2 = intent2.getExtras()) == null) ? null : extras2.getSerializable("channel_slot_key");
        InputSourceType inputSourceType = (InputSourceType) (!(serializable3 instanceof InputSourceType) ? null : serializable3);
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
        // Setup continues only when extras exist. getInt returns 0 if "preset_id" is absent, so a
        // missing id reaches the coordinator as 0.
        if (intent2 != null && (extras = intent2.getExtras()) != null) {
            this.presetId = extras.getInt("preset_id");
            InputSourceType inputSourceType3 = this.channelSlot;
            int resourceId;
            if (inputSourceType3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelSlot");
            }
            // The title resource is chosen by slot: MICROPHONE uses the microphone title and
            // INSTRUMENT uses the instruments title. Any other enum value throws
            // NoWhenBranchMatchedException.
            switch (inputSourceType3) {
                case MICROPHONE:
                    resourceId = R.string.tone_match_slots_microphone_title;
                    break;
                case INSTRUMENT:
                    resourceId = R.string.tone_match_slots_instruments_title;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String string = getResources().getString(resourceId);
            Intrinsics.checkExpressionValueIsNotNull(string, "when (channelSlot) {\n   \u2026truments_title)\n        }");
            ScreenCloseCoordinator screenCloseCoordinator2 = this.toolbarCoordinator;
            if (screenCloseCoordinator2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
            }
            // Setting currentTitle on the bound toolbar view model is what shows the title on
            // screen.
            screenCloseCoordinator2.viewModel.currentTitle.set(string);
            deviceListToolbarBinding = this.binding;
            if (deviceListToolbarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            RecyclerView recyclerView = deviceListToolbarBinding.recyclerView;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "binding.presetTypesList");
            recyclerView.setHasFixedSize(true);
            // A vertical LinearLayoutManager combined with the shared adapter, which submitPresets
            // fills.
            recyclerView.setLayoutManager((RecyclerView.LayoutManager) new LinearLayoutManager(this));
            recyclerView.setAdapter(this.adapter);
            presetTypesCoordinator = this.coordinator;
            if (presetTypesCoordinator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            }
            // The current categoryItems value is shown before the callback is registered. The
            // callback only reacts to later changes, so without this step data already loaded
            // would not appear.
            submitPresets(presetTypesCoordinator.getViewModel().categoryItems.get());
            PresetTypesCoordinator presetTypesCoordinator2 = this.coordinator;
            if (presetTypesCoordinator2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            }
            ObservableState observableState = presetTypesCoordinator2.getViewModel().categoryItems;
            // Any change to categoryItems from now on calls ListChangeListener, which calls back
            // into updatePresets and submitPresets.
            observableState.addOnPropertyChangedCallback(new ListChangeListener(observableState, this));
            presetTypesCoordinator2 = this.coordinator;
            if (presetTypesCoordinator2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            }
            inputSourceType3 = this.channelSlot;
            if (inputSourceType3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelSlot");
            }
            // The load starts last, after the listener is registered, so a categoryItems update it
            // causes is still delivered to the adapter.
            presetTypesCoordinator2.loadPresetTypes(inputSourceType3, this.presetId);
            return;
        }
        // Reached only when the intent or its extras are null at this point.
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append(this.presetId);
        stringBuilder3.append(" cannot be null");
        throw new IllegalArgumentException(stringBuilder3.toString());
    }
}

/*
 * Shows a list of slot items for one of two channels, built from the presenter's slotItems state.
 * onCreate reads the channel, the mic id and name and the instrument id and name from the
 * launching intent, under the keys that Companion.createIntent writes, and throws
 * IllegalArgumentException if the channel or either name is missing. After injection it binds the
 * layout to the presenter and toolbar view models, sets the toolbar title and fills the
 * RecyclerView once. It then registers a ListObserver so later slotItems changes reach updateList
 * through forwardList, and last passes the channel details to the presenter.
 */
package com.tellalin.honda.tonematch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.device.BaseBluetoothActivity;
import app.device.Channel;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import app.device.DaggerInjector;
import androidx.databinding.DataBindingUtil;
import app.ItemAdapter;
import app.device.ListItem;
import app.device.SettingItemConverter;
import kotlin.NoWhenBranchMatchedException;
import app.device.ObservableState;
import app.device.SettingsItem;
import app.device.ToneMatchBinding;
import app.device.ToneMatchPresenter;
import app.device.ScreenCloseCoordinator;

public final class ToneMatchActivity extends BaseBluetoothActivity {
   public static final ToneMatchActivity.Companion Companion = new ToneMatchActivity.Companion((byte) 0);
   /**
    * Set by the injector in onCreate and must be present before the binding and list setup there,
    * which read its view model.
    */
   public ToneMatchPresenter coordinator;
   private ToneMatchBinding binding;
   /**
    * Default only until onCreate replaces it with the channel taken from the intent extras.
    */
   public Channel channel = Channel.CHANNEL_ONE;
   public int channelMicId;
   public int channelInstrId;
   /**
    * Shared by the RecyclerView and updateList; each updateList call replaces all of its items.
    */
   private final ItemAdapter adapter = new ItemAdapter();
   /**
    * Injected like coordinator; its viewModel backs the selection binding and receives the channel
    * title.
    */
   public ScreenCloseCoordinator toolbarCoordinator;
   /**
    * Created lazily by findViewCached; maps view ids to the views already looked up.
    */
   private HashMap viewCache;

   public final String getChannelMicName() {
      return this.channelMicName;
   }

   public final String getChannelInstrName() {
      return this.channelInstrName;
   }

   public String channelMicName;
   public String channelInstrName;

   // Lets observers outside this class push a new source list into the adapter.
   public static final void forwardList(ToneMatchActivity activity, List items) {
      // Static bridge because updateList is private; ListObserver calls it on each change of
      // slotItems.
      activity.updateList(items);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent intent = this.getIntent();
      // Without an intent the inherited demoMode keeps its current value; a missing extra reads as
      // false.
      demoMode = intent != null ? intent.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", false) : demoMode;
      // Injection must come before the binding calls below, which dereference coordinator and
      // toolbarCoordinator.
      DaggerInjector.createActivityComponent(this, demoMode).inject(this);
      // Inflates the layout, makes it the content view and returns its generated binding.
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, com.tellalin.pro.mix.R.layout.activity_tone_match);
      this.binding = (ToneMatchBinding) contentBinding;
      this.binding.setMatchViewModel(this.coordinator.getViewModel());
      this.binding.setSelectionModel(this.toolbarCoordinator.viewModel);

      Intent channelIntent = this.getIntent();
      Bundle channelExtras;
      Serializable serializable;
      // A null intent or missing extras leaves serializable null, which the check below rejects.
      if (channelIntent != null && (channelExtras = channelIntent.getExtras()) != null) {
         serializable = channelExtras.getSerializable("channel_id_key");
      } else {
         serializable = null;
      }
      // Anything that is not a Channel, including a missing extra, counts as absent and aborts
      // creation.
      Channel requestedChannel = serializable instanceof Channel ? (Channel) serializable : null;
      if (requestedChannel == null) {
         String message = this.channel + " is not supported";
         throw new IllegalArgumentException(message);
      }
      this.channel = requestedChannel;

      // The nested checks read mic id, mic name, instrument id and instrument name in that order;
      // the first failing step falls out of its block to the matching throw further down.
      Intent micIdIntent = this.getIntent();
      if (micIdIntent != null) {
         Bundle micIdExtras = micIdIntent.getExtras();
         if (micIdExtras != null) {
            // Bundle.getInt returns 0 when the key is absent, so an id is never rejected on its
            // own; only a null intent or extras, or a null name, leads to a throw.
            this.channelMicId = micIdExtras.getInt("channel_mic_id");
            Intent micNameIntent = this.getIntent();
            if (micNameIntent != null) {
               Bundle micNameExtras = micNameIntent.getExtras();
               if (micNameExtras != null) {
                  String micName = micNameExtras.getString("channel_mic_name");
                  if (micName != null) {
                     this.channelMicName = micName;
                     Intent instrIdIntent = this.getIntent();
                     if (instrIdIntent != null) {
                        Bundle instrIdExtras = instrIdIntent.getExtras();
                        if (instrIdExtras != null) {
                           this.channelInstrId = instrIdExtras.getInt("channel_instr_id");
                           Intent instrNameIntent = this.getIntent();
                           if (instrNameIntent != null) {
                              Bundle instrNameExtras = instrNameIntent.getExtras();
                              if (instrNameExtras != null) {
                                 String instrName = instrNameExtras.getString("channel_instr_name");
                                 if (instrName != null) {
                                    this.channelInstrName = instrName;
                                    String title;
                                    // CHANNEL_ONE supplies the title argument "1" and CHANNEL_TWO
                                    // supplies "2"; any other channel throws
                                    // NoWhenBranchMatchedException.
                                    switch (this.channel) {
                                    case CHANNEL_ONE:
                                       title = this.getResources().getString(com.tellalin.pro.mix.R.string.tone_match_slots_channel_title, "1");
                                       break;
                                    case CHANNEL_TWO:
                                       title = this.getResources().getString(com.tellalin.pro.mix.R.string.tone_match_slots_channel_title, "2");
                                       break;
                                    default:
                                       throw new NoWhenBranchMatchedException();
                                    }

                                    this.toolbarCoordinator.viewModel.currentTitle.set(title);
                                    RecyclerView list = this.binding.matchList;
                                    list.setHasFixedSize(true);
                                    list.setLayoutManager(new LinearLayoutManager(this));
                                    list.setAdapter(this.adapter);
                                    // Fills the list once with the current value, because the
                                    // callback registered next only fires on later changes.
                                    this.updateList(this.coordinator.getViewModel().slotItems.get());
                                    ObservableState items = this.coordinator.getViewModel().slotItems;
                                    // From here on each change of slotItems rebuilds the adapter's
                                    // items through ListObserver.
                                    items.addOnPropertyChangedCallback(new ListObserver(items, this));
                                    // Runs after the callback is registered, so any slotItems
                                    // change that follows is shown in the list.
                                    this.coordinator.updateChannels(this.channelMicId, this.channelMicName, this.channelInstrId, this.channelInstrName);
                                    return;
                                 }
                              }
                           }

                           // Reached when the instrument name, or the intent or extras read for
                           // it, is missing.
                           String message = this.getChannelInstrName() + " cannot be null";
                           throw new IllegalArgumentException(message);
                        }
                     }

                     // Reached when the intent or its extras are missing at the instrument id
                     // read.
                     String message = this.channelInstrId + " cannot be null";
                     throw new IllegalArgumentException(message);
                  }
               }
            }

            // Reached when the mic name, or the intent or extras read for it, is missing.
            String message = this.getChannelMicName() + " cannot be null";
            throw new IllegalArgumentException(message);
         }
      }

      // Reached when the intent or its extras are missing at the first id read.
      String message = this.channelMicId + " cannot be null";
      throw new IllegalArgumentException(message);
   }

   /**
    * Forces pending data-binding changes onto the views immediately instead of at the next frame.
    */
   public final void refreshBindings() {
      this.binding.executePendingBindings();
   }

   /**
    * Converts the items and replaces the adapter's whole list with the result.
    */
   private final void updateList(List<? extends SettingsItem> items) {
      List<ListItem> mapped = mapToItems(items);
      this.adapter.setItems(mapped);
   }

   private static List<ListItem> mapToItems(List<? extends SettingsItem> items) {
      // Nulls are dropped first, so [a, null, b] yields two list items, a then b, in source order.
      Iterable nonNullItems = (Iterable) CollectionsKt.filterNotNull(items);
      // collectionSizeOrDefault takes the filtered list's size as the initial capacity; 10 would
      // apply only to a non-collection iterable.
      Collection<ListItem> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonNullItems, 10));
      for (SettingsItem item : (Iterable<SettingsItem>) nonNullItems) {
         // Each remaining item is converted on its own by SettingItemConverter.toListItem.
         destination.add(SettingItemConverter.toListItem(item));
      }

      return (List<ListItem>) destination;
   }

   @Override
   public final View findViewCached(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(id);
      // A null lookup is stored too, but get then returns null again, so an id with no view is
      // looked up anew on every call.
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public final boolean useSlideAnimation() {
      return false;
   }

   public static final class Companion {
      /**
       * Writes the five extras onCreate reads; each pair carries the id first and the name second,
       * so a null name makes onCreate throw and a null id throws here on unboxing.
       */
      public static Intent createIntent(Context context, Channel toneMatchChannel, Pair<Integer, String> channelMicPair, Pair<Integer, String> channelInstrPair) {
         Intent intent = new Intent(context, ToneMatchActivity.class);
         // The cast selects the Serializable overload, which onCreate reads back with
         // getSerializable.
         intent.putExtra("channel_id_key", (Serializable) toneMatchChannel);
         intent.putExtra("channel_mic_id", channelMicPair.getFirst().intValue());
         intent.putExtra("channel_mic_name", channelMicPair.getSecond());
         intent.putExtra("channel_instr_id", channelInstrPair.getFirst().intValue());
         intent.putExtra("channel_instr_name", channelInstrPair.getSecond());
         return intent;
      }

      private Companion() {
      }

      public Companion(byte marker) {
         this();
      }
   }
}

/*
 * Simulates a connected audio device entirely in memory. The constructor builds the starting
 * channel parameter and tone preset maps, wraps them in ValueSubjects that the controllers read
 * and update, takes the shared single scheduler, and then fills identity fields from freshly built
 * DeviceInfo objects. features() makes a new DeviceInfo on every call, with a random address from
 * MOCK_ADDRESSES, the current time and the current product name, so these values can differ
 * between calls. Commands and capability requests go to a Features created last in the
 * constructor, which passes this device to the controllers it builds.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import kotlin.NotImplementedError;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class MockDevice implements Device {
   /**
    * Starting channel values: one entry per supported (channel, parameter) pair, all set to 0. It
    * seeds channelValueSubject.
    */
   private final Map<Pair<Integer, Integer>, Integer> initialChannelValues;
   /**
    * Starting tone presets: the four pairs (1..2, 1..2), each holding a zeroed
    * ToneMatchPresetInfo. It seeds tonePresetSubject.
    */
   private final Map<Pair<Integer, Integer>, ToneMatchPresetInfo> initialTonePresets;
   /**
    * Address pool for features(); each new DeviceInfo takes an entry through CollectionsKt.random with Random.Default.
    */
   private static final List<String> MOCK_ADDRESSES = CollectionsKt.listOf(new String[]{"GC:AC:SC:DC:3C:4C", "YH:5T:90:GU:0U:IK", "HG:FD:P0:98:IU:TE", "YE:WK:98:DC:J0:VD"});
   /**
    * Static audio sources shared by every instance. AudioSourceLoader picks among the three at
    * random, and ChannelController always returns the first.
    */
   private static final DeviceSource AUDIO_SOURCE_1 = new DeviceSource("BLUETOOTH", "KK:KK:KK:KK:KK:KK");
   private static final DeviceSource AUDIO_SOURCE_2 = new DeviceSource("BLUETOOTH", "JJ:JJ:JJ:JJ:JJ:JJ");
   private static final DeviceSource AUDIO_SOURCE_3 = new DeviceSource("BLUETOOTH", "LL:LL:LL:LL:LL:LL");
   /**
    * Static sink devices that AudioControl.getPairedDevices lists. Their addresses match the three
    * audio sources.
    */
   private static final PairedDevice2 SINK_DEVICE_1 = new PairedDevice2("KK:KK:KK:KK:KK:KK", "sinkDevice 1", (String)null, (String)null, false, false, 0, 0, false, 1020);
   private static final PairedDevice2 SINK_DEVICE_2 = new PairedDevice2("JJ:JJ:JJ:JJ:JJ:JJ", "sinkDevice2", (String)null, (String)null, false, false, 0, 0, false, 1020);
   private static final PairedDevice2 SINK_DEVICE_3 = new PairedDevice2("LL:LL:LL:LL:LL:LL", "sinkDevice3", (String)null, (String)null, false, false, 0, 0, false, 1020);
   /**
    * Set to "Mock Device" before the constructor's first features() call, because each DeviceInfo
    * copies this value into its name.
    */
   private String productName;
   /**
    * ChannelValueSetter writes here alongside each subject update; lookups go to
    * channelValueSubject instead.
    */
   final ConcurrentHashMap<Pair<Integer, Integer>, Integer> channelValueCache;
   final ConcurrentHashMap<Pair<Integer, Integer>, ToneMatchPresetInfo> tonePresetCache;
   /**
    * Current (channel, parameter) to value map. AudioControl observes it, ChannelValueLoader reads
    * its value, and ChannelValueSetter replaces it through update.
    */
   final ValueSubject<Map<Pair<Integer, Integer>, Integer>> channelValueSubject;
   final ValueSubject<Map<Pair<Integer, Integer>, ToneMatchPresetInfo>> tonePresetSubject;
   /**
    * RxJava's shared single-threaded scheduler. The controllers subscribe on it and AudioControl
    * observes on it, so channel and preset reads and writes run one at a time.
    */
   private final Scheduler scheduler;
   private String firmwareVersion;
   private final String guid;
   private final boolean connected;
   private final String address;
   private final String name;
   private final int vendorId;
   private final int size;
   private final RequestExecutor requestExecutor;
   public static final MockDevice.Companion COMPANION = new MockDevice.Companion((byte)0);
   
   @Override
   public final ConnectedValue<DeviceOptional<PurchaseDetails>> connectedDevice() {
      String reason = "not implemented";
      throw new NotImplementedError("An operation is not implemented: " + reason);
   }
   
   @Override
   public final Observable<List<Capability>> capabilities() {
      String reason = "not implemented";
      throw new NotImplementedError("An operation is not implemented: " + reason);
   }
   
   @Override
   public final ControllableDeviceInfoApi productInfo() {
      // Built anew on every call, so a name set through setProductName appears in later results.
      // The connection timestamp is taken at call time.
      String productName = this.productName;
      Integer productType = 0;
      Integer productVariant = 1;
      long currentTimeMillis = System.currentTimeMillis();
      List connections = CollectionsKt.listOf(new ConnectionDetails(10002, "BD:AC:UC:JC:YC:ZC", currentTimeMillis));
      Boolean flag = Boolean.FALSE;
      CloudDevice device = new CloudDevice("thisIsAMockDeviceForHonda_Guid", "fakeProdId", connections, "FERRARI", productName, productType, productVariant, "v1.1.3055", flag);
      return device;
   }
   
   @Override
   public final int getDeviceType() {
      return this.features().deviceType;
   }
   
   @Override
   public final DeviceDiscovery features() {
      // A new anonymous DeviceInfo per call: the address is a random pool entry, the timestamp is
      // taken now, and the name is copied from productName at this moment. transport and
      // serialNumber are never assigned, so their getters return null.
      DeviceInfo deviceInfo = (DeviceInfo)(new DeviceInfo() {
         private ConnectionMethod transport;
         private String serialNumber;
         // Taken from MOCK_ADDRESSES through CollectionsKt.random with Random.Default each time a DeviceInfo is built.
         private final String address = (String)CollectionsKt.random((Collection)MockDevice.getMockAddresses(), (Random)Random.Default);
         private final int deviceType;
         private final int connectionType;
         private final String firmwareVersion;
         private final String guid;
         private final Boolean paired;
         private final Boolean connected;
         private long timestamp;
         private final String modelName;
         private final String name;
         private final Integer vendorId;
         private final Integer productId;

         {
            deviceType = 16;
            connectionType = 10002;
            firmwareVersion = "1.1.203";
            guid = "thisIsAMockDeviceForHonda_Guid";
            paired = Boolean.TRUE;
            connected = Boolean.TRUE;
            timestamp = System.currentTimeMillis();
            modelName = "Sonora L1 Ferrari";
            // Copied once, so a later setProductName does not change this DeviceInfo.
            name = MockDevice.getProductName(MockDevice.this);
            vendorId = 1;
            productId = 0;
         }
         
         @Override
         public boolean matchesProduct(PurchaseDetails product) {
            return DeviceInfo.DeviceInfoHelper.matchesProduct(this, product);
         }

         @Override
         public boolean isSameConnection(DeviceInfo other) {
            return DeviceInfo.DeviceInfoHelper.isSameConnection(this, other);
         }

         @Override
         public boolean isSameDevice(DeviceInfo other) {
            return DeviceInfo.DeviceInfoHelper.isSameDevice(this, other);
         }

         @Override
         public String getId() {
            return DeviceInfo.DeviceInfoHelper.getStableId(this);
         }

         @Override
         public DeviceTypeGroups getTypeGroup() {
            return DeviceInfo.DeviceInfoHelper.toTypeGroup(this);
         }
         
         @Override
         public String getAddress() {
            return this.address;
         }
         
         @Override
         public int getDeviceType() {
            return this.deviceType;
         }
         
         @Override
         public int getConnectionType() {
            return this.connectionType;
         }
         
         @Override
         public String getFirmwareVersion() {
            return this.firmwareVersion;
         }
         
         @Override
         public String getGuid() {
            return this.guid;
         }

         @Override
         public long getTimestamp() {
            return this.timestamp;
         }

         @Override
         public ConnectionMethod getTransport() {
            return this.transport;
         }

         @Override
         public String getModelName() {
            return this.modelName;
         }

         @Override
         public String getName() {
            return this.name;
         }
         
         @Override
         public Integer getVendorId() {
            return this.vendorId;
         }
         
         @Override
         public Integer getProductId() {
            return this.productId;
         }

         @Override
         public String getSerialNumber() {
            return this.serialNumber;
         }
      });
      return new DeviceDiscovery(deviceInfo);
   }
   
   @Override
   public final String getFirmwareVersion() {
      return this.firmwareVersion;
   }
   
   @Override
   public final String getGuid() {
      return this.guid;
   }
   
   @Override
   public final boolean isConnected() {
      return this.connected;
   }

   @Override
   public final String getMacAddress() {
      return this.address;
   }
   
   @Override
   public final String getName() {
      return this.name;
   }
   
   @Override
   public final int getProductId() {
      return this.vendorId;
   }
   
   @Override
   public final Observable<Integer> batteryLevel() {
      // A single emission of 3, then completion.
      Observable observable = Observable.just(3);
      return observable;
   }
   
   @Override
   public final Observable<Integer> signalStrength() {
      Observable observable = Observable.just(3);
      return observable;
   }
   
   @Override
   public final <T> Single<T> execute(DeviceCommand<T> command) {
      // Commands run against the Features instance built at the end of the constructor.
      RequestExecutor executor = this.requestExecutor;
      return command.execute(executor);
   }
   
   @Override
   public final Single<Unit> open() {
      String reason = "not implemented";
      throw new NotImplementedError("An operation is not implemented: " + reason);
   }

   @Override
   public final <T> Observable<T> observeCapability(ExecutorRequest<T> event) {
      RequestExecutor executor = this.requestExecutor;
      // Capability requests fetch through the same Features executor that execute uses.
      return event.fetch(executor);
   }

   /**
    * Static accessors let classes in the package read and set the private productName.
    */
   public static final String getProductName(MockDevice device) {
      return device.productName;
   }

   public static final void setProductName(MockDevice device, String productName) {
      device.productName = productName;
   }

   /**
    * Used by AudioControl for observeOn and by ChannelController for subscribeOn.
    */
   public static final Scheduler getScheduler(MockDevice device) {
      return device.scheduler;
   }

   public static final List getMockAddresses() {
      return MockDevice.MOCK_ADDRESSES;
   }

   public static final DeviceSource getAudioSource1() {
      return MockDevice.AUDIO_SOURCE_1;
   }

   public static final DeviceSource getAudioSource2() {
      return MockDevice.AUDIO_SOURCE_2;
   }

   public static final DeviceSource getAudioSource3() {
      return MockDevice.AUDIO_SOURCE_3;
   }

   public static final PairedDevice2 getSinkDevice1() {
      return MockDevice.SINK_DEVICE_1;
   }

   public static final PairedDevice2 getSinkDevice2() {
      return MockDevice.SINK_DEVICE_2;
   }

   public static final PairedDevice2 getSinkDevice3() {
      return MockDevice.SINK_DEVICE_3;
   }
   
   /**
    * Builds state in a fixed order: channel map, preset map, name, caches, subjects, scheduler,
    * identity fields from features(), and finally the Features executor. productName must be set
    * before any features() call, since each DeviceInfo copies it.
    */
   public MockDevice() {
      int defaultVendorId = 0;
      // Cross product of channels 0..3 and parameters 0..8, giving 4 x 9 = 36 candidate pairs.
      // They are grouped per channel and then flattened.
      Iterable<Integer> channels = (Iterable) new IntRange(0, 3);
      Collection collection = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channels, 10));
      Iterator<Integer> iterator1 = channels.iterator();
      while (iterator1.hasNext()) {
         int channel = ((IntIterator) iterator1).nextInt();
         Iterable<Integer> range = (Iterable) new IntRange(0, 8);
         Collection collection2 = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
         Iterator<Integer> iterator2 = range.iterator();
         while (iterator2.hasNext()) {
            int parameterId = ((IntIterator) iterator2).nextInt();
            collection2.add(TuplesKt.to(channel, parameterId));
         }
         collection.add((List) collection2);
      }
      Iterable allPairs = (Iterable) CollectionsKt.flatten((Iterable) (List) collection);
      Collection supportedPairs = (Collection) new ArrayList<>();
      for (Object item : allPairs) {
         Pair pair = (Pair) item;
         int channel = ((Number) pair.getFirst()).intValue();
         int parameterId = ((Number) pair.getSecond()).intValue();
         // Channel 0 has parameters 7-8, channel 3 has 0-2 and 4, channels 1-2 have 0-6.
         boolean add = true;
         // Labelled block: break check keeps add true for the channel 3 exceptions without testing
         // the rule for channels 1-2. For example, (3, 4) is not a channel 0 case and 4 is in {0,
         // 1, 2, 4}, so it breaks out and is kept. (3, 3) falls through, fails the 1..2 test and
         // is dropped.
         check: {
            // The whole block is skipped for (0, 7) and (0, 8), leaving add true.
            if (channel != 0 || 7 > parameterId || 8 < parameterId) {
               if (channel == 3) {
                  ArrayList allowedParameters = new ArrayList<>();
                  CollectionsKt.addAll((Collection) allowedParameters, (Iterable) new IntRange(0, 2));
                  allowedParameters.add(4);
                  if (((List) allowedParameters).contains(parameterId)) {
                     break check;
                  }
               }
               // Every other pair needs channel 1 or 2 and parameter 0..6, so (0, 0) fails here.
               // The kept total is 2 + 14 + 4 = 20 pairs.
               if (1 > channel || 2 < channel || parameterId < 0 || 6 < parameterId) {
                  add = false;
               }
            }
         }
         if (add) {
            supportedPairs.add(item);
         }
      }
      Iterable supported = (Iterable) (List) supportedPairs;
      // Presized from the kept count with at least 16 buckets. Insertion order follows channel,
      // then parameter.
      LinkedHashMap<Pair<Integer, Integer>, Integer> channelValues = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(supported, 10)), 16));
      for (Object pair : supported) {
         ((Map) channelValues).put(pair, 0);
      }
      this.initialChannelValues = (Map) channelValues;
      // Tone presets exist only for channels 1..2 and preset ids 1..2, which makes 4 pairs.
      Iterable<Integer> presetChannels = (Iterable) new IntRange(1, 2);
      Collection presetCollection = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(presetChannels, 10));
      Iterator<Integer> iterator = presetChannels.iterator();
      while (iterator.hasNext()) {
         int channel = ((IntIterator) iterator).nextInt();
         Iterable<Integer> presetIds = (Iterable) new IntRange(1, 2);
         Collection presetPairs = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(presetIds, 10));
         Iterator<Integer> iterator3 = presetIds.iterator();
         while (iterator3.hasNext()) {
            int presetId = ((IntIterator) iterator3).nextInt();
            presetPairs.add(TuplesKt.to(channel, presetId));
         }
         presetCollection.add((List) presetPairs);
      }
      Iterable allPresetPairs = (Iterable) CollectionsKt.flatten((Iterable) (List) presetCollection);
      LinkedHashMap<Pair<Integer, Integer>, ToneMatchPresetInfo> presets = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(allPresetPairs, 10)), 16));
      for (Object pair : allPresetPairs) {
         ((Map) presets).put(pair, new ToneMatchPresetInfo(0, "", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
      }
      this.initialTonePresets = (Map) presets;

      this.productName = "Mock Device";
      // Both caches start empty and fill only as setters run.
      this.channelValueCache = new ConcurrentHashMap<>();
      this.tonePresetCache = new ConcurrentHashMap<>();
      // The subjects start from the initial maps built above.
      this.channelValueSubject = new ValueSubject<>(this.initialChannelValues);
      this.tonePresetSubject = new ValueSubject<>(this.initialTonePresets);
      Scheduler singleScheduler = Schedulers.single();
      this.scheduler = singleScheduler;
      // Each features() call builds a separate DeviceInfo, so the address stored below is whatever
      // random entry that particular call picks.
      String featureFirmwareVersion = features().getFirmwareVersion();
      // Falls back to "1.1.203" when the feature reports a null firmware version.
      this.firmwareVersion = featureFirmwareVersion == null ? "1.1.203" : featureFirmwareVersion;
      this.guid = DiscoveredDevice3.DiscoveredDeviceUtils.resolveId(features());
      this.connected = true;
      this.address = features().defaultDeviceInfo().getAddress();
      this.name = features().getName();
      Integer featureVendorId = features().getVendorId();
      // A null vendor id falls back to 0.
      this.vendorId = featureVendorId != null ? featureVendorId.intValue() : defaultVendorId;
      this.size = 1;
      // Created last, so every field is already set before Features can reach this device.
      this.requestExecutor = (RequestExecutor)(new Features(this));
   }
   
   public static final class Companion {
      private Companion() {
      }
      
      public Companion(byte marker) {
         this();
      }
   }
}

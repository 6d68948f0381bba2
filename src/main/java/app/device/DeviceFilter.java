/*
 * Decides which devices are shown by combining three inputs: a stream of purchase records, an
 * inclusions list of devices that pass regardless, and an exclusions list that hides devices
 * otherwise matched by a purchase. The two apply methods join these with an upstream device list
 * and re-emit the filtered list whenever any input changes, skipping results equal to the previous
 * one. Both rely on matchesFilter for the pass rule. exposedDevices emits the identifying strings
 * derived from the same inputs, and the add and remove methods change the lists by handing list
 * transforms to update.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.internal.functions.Functions;
import io.reactivex.rxkotlin.Observables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@SuppressWarnings("WeakerAccess")
public final class DeviceFilter {

    /**
     * Every combined stream here takes this as a source. Under combineLatest, none of them emits
     * until it has emitted at least once.
     */
    private final Observable<List<PurchaseDetails>> associatedProducts;
    /**
     * Devices that pass whether or not they match a purchase. The list is seeded empty.
     */
    public final ValueSubject<List<DeviceInfo>> inclusions;
    private final Observable<List<DeviceInfo>> exclusionsObservable;
    /**
     * Devices hidden even though a purchase matches them. Inclusions still win over this list in
     * matchesFilter.
     */
    public final ValueSubject<List<DeviceInfo>> exclusions;
    /**
     * Serial numbers, GUIDs, addresses, product ids and option tokens share one set, so an equal
     * string from two sources counts once.
     */
    public final Observable<Set<String>> exposedDevices;

    @SuppressWarnings("TypeMayBeWeakened")
    public DeviceFilter(Observable<List<PurchaseDetails>> associatedProducts) {
        Intrinsics.checkParameterIsNotNull(associatedProducts, "associatedProducts");
        this.associatedProducts = associatedProducts;
        inclusions = new ValueSubject<>((List) EmptyList.INSTANCE);
        exclusions = new ValueSubject<>((List) EmptyList.INSTANCE);
        exclusionsObservable = exclusions.asObservable();

        Observables observables = Observables.INSTANCE;
        // combineLatest emits a Triple once all three sources have emitted, then again on each
        // later change to any of them.
        Observable exposedObservable = Observables.INSTANCE.combineLatest(inclusions.asObservable(), associatedProducts, exclusions.asObservable())
                .map((Function<Triple<List<DeviceInfo>, List<PurchaseDetails>, List<DeviceInfo>>, Set<String>>) triple -> {
                  Intrinsics.checkParameterIsNotNull(triple, "<name for destructuring parameter 0>");
                  List<DeviceInfo> FilterExceptions = triple.getFirst();
                  List<PurchaseDetails> associated = triple.getSecond();
                  List<DeviceInfo> excluded = triple.getThird();
                  ProductCommHolder.getProductComm().debug("Building exposedDevices FilterExceptions: %s\n Associated: %s\n excluded: %s", FilterExceptions, associated, excluded);


                  // The size is only a capacity hint, and the set can hold more than this.
                  Set<String> exposed = new HashSet<>(FilterExceptions.size() + associated.size());

                  ArrayList<String> serialNumbers = new ArrayList<String>();
                  // Serial numbers and GUIDs of included devices are added only when non-null.
                  for (final DeviceInfo element : FilterExceptions) {
                    final String serialNumber = element.getSerialNumber();
                    if (serialNumber != null) {
                      serialNumbers.add(serialNumber);
                    }
                  }
                  exposed.addAll(serialNumbers);

                  ArrayList<String> guids = new ArrayList<String>();
                  for (final DeviceInfo element : FilterExceptions) {
                    final String guid = element.getGuid();
                    if (guid != null) {
                      guids.add(guid);
                    }
                  }
                  exposed.addAll(guids);

                  ArrayList<String> addresses = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(FilterExceptions, 10));
                  // Every address is added as returned, without the null check used above.
                  for (final DeviceInfo element : FilterExceptions) {
                    addresses.add(element.getAddress());
                  }
                  exposed.addAll(addresses);

                  // associated products whose id is not in the excluded list
                  ArrayList<PurchaseDetails> productsCollection = new ArrayList<PurchaseDetails>();
                  for (final PurchaseDetails product : associated) {
                    boolean isExcluded = false;
                    for (final DeviceInfo excludedDevice : excluded) {
                      // A purchase is dropped when an excluded device's id equals its productId.
                      // For example, exclusion id "X" removes purchase "X", and also its option
                      // token below.
                      if (Intrinsics.areEqual(excludedDevice.getId(), product.productId)) {
                        isExcluded = true;
                        break;
                      }
                    }
                    if (!isExcluded) {
                      productsCollection.add(product);
                    }
                  }

                  ArrayList<String> productIdCollection = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(productsCollection, 10));
                  for (final PurchaseDetails element : productsCollection) {
                    ProductCommHolder.getProductComm().debug("AssociatedProduct: %s, productId: %s", element, element.productId);
                    // Product ids of the remaining purchases are added as they are.
                    productIdCollection.add(element.productId);
                  }
                  exposed.addAll(productIdCollection);

                  ArrayList<String> macAddresses = new ArrayList<String>();
                  for (final PurchaseDetails element : productsCollection) {
                    ProductCommHolder.getProductComm().debug("AssociatedProduct: %s, macAddress: %s", element, element.options != null ? element.options.token : null);
                    final PurchaseOptions options = element.options;
                    // Tokens are added only when both options and token are non-null. The debug
                    // call above reads the same token for logging.
                    final String token = (options != null ? options.token : null);
                    if (token != null) {
                      macAddresses.add(token);
                    }
                  }
                  exposed.addAll(macAddresses);

                  return exposed;

                });
        Intrinsics.checkExpressionValueIsNotNull(exposedObservable, "Observables.combineLates\u2026          }\n            }");
        exposedDevices = exposedObservable;
    }

    /**
     * Joins purchases, inclusions and an upstream list of ManagedDevice through filterPastDevices,
     * which ignores the exclusions. distinctUntilChanged with identity compares each result list
     * to the previous one by equals, so recomputations that produce the same list are not sent
     * again.
     */
    public static final ObservableSource applyDeviceFilter(DeviceFilter deviceFilter, Observable upstream) {
        Observables observables = Observables.INSTANCE;
        Observable<List<PurchaseDetails>> associated = deviceFilter.associatedProducts;
        Observable<List<DeviceInfo>> inclusionsStream = deviceFilter.inclusions.asObservable();
        // The Function3 arguments arrive in source order: purchases, inclusions, then the upstream
        // list.
        Observable filtered = Observable.combineLatest(associated, inclusionsStream, upstream,
                        (Function3) (associatedList, includeExceptions, devicesToAddToLibrary) -> filterPastDevices((List) associatedList, (List) includeExceptions, (List) devicesToAddToLibrary))
                .distinctUntilChanged(Functions.identity())
                .doOnNext((Consumer) selectedDevices -> ProductCommHolder.getProductComm().info("selected devices %s", selectedDevices));
        Intrinsics.checkExpressionValueIsNotNull(filtered, "Observables.combineLates\u2026lected devices %s\", it) }");
        return filtered;
    }

    /**
     * Joins four sources, adding the exclusions list, and filters the upstream DeviceInfo list
     * through filterDevices. Equal consecutive results are suppressed, and each emitted list is
     * logged at info level.
     */
    public static final ObservableSource applyDiscoveryInfoFilter(DeviceFilter deviceFilter, Observable upstream) {
        Observables observables = Observables.INSTANCE;
        Observable<List<PurchaseDetails>> associated = deviceFilter.associatedProducts;
        Observable<List<DeviceInfo>> inclusionsStream = deviceFilter.inclusions.asObservable();
        Observable<List<DeviceInfo>> exclusionsStream = deviceFilter.exclusions.asObservable();
        Observable filtered = Observable.combineLatest(associated, inclusionsStream, exclusionsStream, upstream,
                        (Function4) (associatedList, includeExceptions, excluded, device) -> filterDevices((List) associatedList, (List) includeExceptions, (List) excluded, (List) device))
                .distinctUntilChanged(Functions.identity())
                .doOnNext((Consumer) discoveries -> ProductCommHolder.getProductComm().info("selected discoveries %s", discoveries));
        Intrinsics.checkExpressionValueIsNotNull(filtered, "Observables.combineLates\u2026ed discoveries %s\", it) }");
        return filtered;
    }

    public static final List filterDevices(List<PurchaseDetails> associated, List<? extends DeviceInfo> FilterExceptions, List<? extends DeviceInfo> excluded, List<? extends DeviceInfo> discoveredDevices) {
        return DeviceFilter.filterAndLogDevices(associated, FilterExceptions, excluded, discoveredDevices);
    }

    /**
     * Each ManagedDevice is tested through its discovery.defaultDeviceInfo(), but the
     * ManagedDevice itself is kept. Input order is preserved.
     */
    public static final List filterPastDevices(List<PurchaseDetails> associated, List<? extends DeviceInfo> FilterExceptions, List<ManagedDevice> discoveredDevices) {
        final Collection output = new ArrayList();
        for (final ManagedDevice element : discoveredDevices) {
            if (DeviceFilter.passesPastFilter(element.discovery.defaultDeviceInfo(), associated, FilterExceptions)) {
                output.add(element);
            }
        }
        return (List<ManagedDevice>) output;
    }

    /**
     * The result keeps the order of discoveredDevices. The logging block runs only when debug is
     * enabled, and it sorts copies, so the inputs and the result are unchanged.
     */
    private static List<DeviceInfo> filterAndLogDevices(List<PurchaseDetails> associated, List<? extends DeviceInfo> FilterExceptions, List<? extends DeviceInfo> excluded, List<? extends DeviceInfo> discoveredDevices) {
        ArrayList<DeviceInfo> matching = new ArrayList<DeviceInfo>();
        for (DeviceInfo element : discoveredDevices) {
            if (DeviceFilter.matchesFilter(element, associated, FilterExceptions, excluded)) {
                matching.add(element);
            }
        }

        List<DeviceInfo> filterDevices = matching;

        if (LogSanitizer.isDebugEnabled()) {
            // each input list is logged as sorted "id/name" entries
            final ErrorLogger productComm = ProductCommHolder.getProductComm();
            // The five slots fill the five %s placeholders in order, and each %n in the format
            // starts a new line.
            final Object[] array4 = new Object[5];

            final List<PurchaseDetails> sortedAssociated = CollectionsKt.sortedWith(associated, new Comparator<PurchaseDetails>() {
                @Override
                public final int compare(PurchaseDetails a, PurchaseDetails b) {
                    return ComparisonsKt.compareValues(a.productId, b.productId);
                }
            });
            final ArrayList<String> productIds = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(sortedAssociated, 10));
            for (final PurchaseDetails o : sortedAssociated) {
                // Ids are cut to their first 20 characters. For example, a 24-character id is
                // logged as its first 20 followed by "/name".
                productIds.add(StringsKt.take(o.productId, 20) + "/" + o.name);
            }
            array4[0] = productIds;

            final List<DeviceInfo> sortedDiscovered = CollectionsKt.sortedWith(discoveredDevices, new Comparator<DeviceInfo>() {
                @Override
                public final int compare(DeviceInfo a, DeviceInfo b) {
                    // compareValues orders null ids before non-null ones, so sorting does not fail
                    // on a missing id.
                    return ComparisonsKt.compareValues(a.getId(), b.getId());
                }
            });
            final ArrayList<String> discovered = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(sortedDiscovered, 10));
            for (final DeviceInfo o2 : sortedDiscovered) {
                discovered.add(StringsKt.take(o2.getId(), 20) + "/" + o2.getName());
            }
            array4[1] = discovered;

            final List<DeviceInfo> sortedMade = CollectionsKt.sortedWith(FilterExceptions, new Comparator<DeviceInfo>() {
                @Override
                public final int compare(DeviceInfo a, DeviceInfo b) {
                    return ComparisonsKt.compareValues(a.getId(), b.getId());
                }
            });
            final ArrayList<String> made = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(sortedMade, 10));
            for (final DeviceInfo o3 : sortedMade) {
                made.add(StringsKt.take(o3.getId(), 20) + "/" + o3.getName());
            }
            array4[2] = made;

            final List<DeviceInfo> sortedExcluded = CollectionsKt.sortedWith(excluded, new Comparator<DeviceInfo>() {
                @Override
                public final int compare(DeviceInfo a, DeviceInfo b) {
                    return ComparisonsKt.compareValues(a.getId(), b.getId());
                }
            });
            final ArrayList<String> excludedNames = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(sortedExcluded, 10));
            for (final DeviceInfo o4 : sortedExcluded) {
                excludedNames.add(StringsKt.take(o4.getId(), 20) + "/" + o4.getName());
            }
            array4[3] = excludedNames;
            // The filtered list goes into the log as-is, unsorted.
            array4[4] = filterDevices;

            final String s6 = "Comparing %nAssociated %s to %nDiscovered %s and %nMade %s, %nExcluded %s, filtered products: %s";
            productComm.debug(s6, array4);
        }
        return filterDevices;
    }

    private static boolean passesPastFilter(DeviceInfo device, List<PurchaseDetails> associated, List<? extends DeviceInfo> FilterExceptions) {
        // With an empty exclusion list, any device that matches a purchase passes.
        return DeviceFilter.matchesFilter(device, associated, FilterExceptions, (List) EmptyList.INSTANCE);
    }

    // a device passes when it matches an associated product and is not excluded,
    // or when its id is one of the filter exceptions
    private static boolean matchesFilter(DeviceInfo device, List<PurchaseDetails> associated, List<? extends DeviceInfo> FilterExceptions, List<? extends DeviceInfo> excluded) {
        // Worked case: a device with id "A" matches a purchase but "A" is excluded, so the first
        // branch fails. If "A" is also among the exceptions, the loop below still returns true.
        boolean asscociated = false;
        for (final PurchaseDetails product : associated) {
            if (device.matchesProduct(product)) {
                asscociated = true;
                break;
            }
        }
        if (asscociated) {
            boolean isExcluded = false;
            for (final DeviceInfo it : excluded) {
                // Exclusion compares ids only, not the isSameDevice rule used by the list
                // transforms.
                if (Intrinsics.areEqual(device.getId(), it.getId())) {
                    isExcluded = true;
                    break;
                }
            }
            if (!isExcluded) {
                return true;
            }
        }
        // Exceptions are checked last, so they override both a missing purchase and an exclusion.
        for (final DeviceInfo it2 : FilterExceptions) {
            if (Intrinsics.areEqual(device.getId(), it2.getId())) {
                return true;
            }
        }
        return false;
    }

    public final void addInclusion(final DeviceInfo device) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        ProductCommHolder.getProductComm().debug("addInclusion device = %s", device);
        // The transform drops entries that isSameDevice matches to the device and then appends it,
        // so repeated calls for one device leave a single entry.
        inclusions.update(new AddMadeDeviceAction(device));
    }


    /**
     * Drops every inclusion of the same device, undoing makeDevice's inclusion.
     */
    public final void removeDeviceInclusion(final DeviceInfo device) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        // This uses the same matcher as AddMadeDeviceAction, so it removes exactly what
        // addInclusion would replace.
        inclusions.update(new ExcludeDeviceCallback(device));
    }

    public final void addExclusion(final DeviceInfo device) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        exclusions.update(new ExcludeDeviceCallback(device));
    }
}

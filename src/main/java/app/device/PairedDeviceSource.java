/*
 * Lists the devices paired with a connected product. getPairedDevices invokes the stored
 * connection function right away, then chains the device's BMAP paired-list request on the io
 * scheduler once the connection succeeds. Each entry is converted into a PairedDevice2, and every
 * converted device is logged at debug level before the list is emitted. A failure to connect or to
 * fetch the list reaches the subscriber as an error.
 */
package app.device;

import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.PairedDevice;
import com.tellalin.bmap.model.enums.BoseProductId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import io.reactivex.schedulers.Schedulers;

public final class PairedDeviceSource implements PairedDeviceSource2 {
   private final Function0<Single<ConnectedBoseDevice>> openConnection;

   public PairedDeviceSource(Function0<? extends Single<ConnectedBoseDevice>> openConnection) {
      this.openConnection = (Function0<Single<ConnectedBoseDevice>>)(Function0)openConnection;
   }

   @Override
   public final Single<List<PairedDevice2>> getPairedDevices() {
      // flatMap makes the list request only after the connection Single yields a device; if the
      // connection fails, no request is made.
      Single single = this.openConnection.invoke().flatMap(new Function() {
         @Override
         public final Object apply(Object value) {
            ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice)value;
            BmapInterface bmap = connectedDevice.getBmap();
            return RxJavaInterop.toV2Single(bmap.getPairedDeviceList()).subscribeOn(Schedulers.io()).map(new Function() {
               @Override
               public final Object apply(Object pairedDevices) throws IOException {
                  List pairedBtDeviceList = (List)pairedDevices;
                  Iterable devices = (Iterable)pairedBtDeviceList;
                  // The list is pre-sized to the source size, or to 10 when the iterable is not a
                  // Collection.
                  int capacity = CollectionsKt.collectionSizeOrDefault(devices, 10);
                  Collection converted = (Collection)(new ArrayList(capacity));
                  Iterator iterator = devices.iterator();

                  while(iterator.hasNext()) {
                     PairedDevice pairedDevice = (PairedDevice)iterator.next();
                     byte[] macAddress = pairedDevice.getMacAddress();
                     // The address is the only field transformed: the MAC bytes become a hex
                     // string, and the other fields copy across unchanged.
                     String address = HexKt.toHexString(macAddress);
                     String name = pairedDevice.getName();
                     boolean connected = pairedDevice.isConnected();
                     boolean boseProduct = pairedDevice.isBoseProduct();
                     int majorDeviceClass = pairedDevice.getMajorDeviceClass();
                     int minorDeviceClass = pairedDevice.getMinorDeviceClass();
                     int productVariant = pairedDevice.getProductVariant();
                     BoseProductId boseProductId = pairedDevice.getBoseProductId();
                     Integer productId;
                     // A device with no product id keeps null here rather than a default number.
                     if(boseProductId != null) {
                        productId = boseProductId.getValue();
                     } else {
                        productId = null;
                     }

                     boolean localDevice = pairedDevice.isLocalDevice();
                     boolean component = pairedDevice.isComponent();
                     PairedDevice2 device = new PairedDevice2(address, name, connected, boseProduct, majorDeviceClass, minorDeviceClass, productVariant, productId, localDevice, component);
                     converted.add(device);
                  }

                  return (List)converted;
               }
            });
         }
      }).doOnSuccess(new Consumer() {
         @Override
         public final void accept(Object value) {
            // Logging only; the emitted list is passed on unchanged.
            List devices = (List)value;
            Iterator iterator = ((Iterable)devices).iterator();

            while(iterator.hasNext()) {
               PairedDevice2 device = (PairedDevice2)iterator.next();
               AppLog.getLogger().debug(device.toString());
            }

         }
      });
      return single;
   }
}

/*
 * Starts a discovery scan on one interface once it is given the list of devices to check, and
 * adapts the RxJava 1 observable that the scan returns into an RxJava 2 observable for the
 * finder's pipeline.
 */
package app.device;

import com.tellalin.bmap.interfaces.DiscoveryInterface;
import com.tellalin.bmap.model.discovery.DiscoveryEvent;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;

import java.util.List;
import java.util.Map;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;

final class StartDiscoveryFunction implements Function<List<ScannedBoseDevice>, Observable<DiscoveryEvent>> {
   final DiscoveryInterface discovery;
   final Function0<? extends Map<String, String>> knownDevices;

   @Override
   public final Observable<DiscoveryEvent> apply(List<ScannedBoseDevice> devicesToCheckIfConnected) {
      // knownDevices is invoked separately for this log and for the call below, so each gets a
      // fresh map, not necessarily the same one.
      ProductCommHolder.getProductComm().debug("StartBmap() with IRK device map of length: %d, associated device list of length: %d", new Object[]{this.knownDevices.invoke().size(), devicesToCheckIfConnected.size()});
      // The scan runs on the computation scheduler, converted for the interface's RxJava 1 API.
      return RxJavaInterop.toV2Observable(this.discovery.startDiscovery(25, RxJavaInterop.toV1Scheduler(Schedulers.computation()), this.knownDevices.invoke(), devicesToCheckIfConnected));
   }

   StartDiscoveryFunction(DiscoveryInterface discovery, Function0<? extends Map<String, String>> knownDevices) {
      this.discovery = discovery;
      this.knownDevices = knownDevices;
   }
}

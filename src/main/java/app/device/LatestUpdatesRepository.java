package app.device;

import app.device.cbl;
import app.device.cco;
import app.device.com_2;

public final class LatestUpdatesRepository extends DeviceRepository<HasLabel> {
       private final int repositoryId = 30510;

   @Override
   public final DeviceCommand<HasLabel> createLoader() {
       return (DeviceCommand)(new LabelCommand((byte)0));
   }

   @Override
   public final ExecutorRequest<HasLabel> createUpdater() {
       return (ExecutorRequest)(new LabelRequest());
   }

   public final cbl<HasLabel> observeLatest(Device device) {
       // Takes only the first update. On any error it completes empty, so a failing device gives
       // no value and no error.
       cbl updates =  listenForLatestUpdates(device).i(1L).f((cco)EmptyOnError.EMPTY_ON_ERROR);
       com_2.d(updates, "listenForLatestUpdates(d\u2026ductName>()\n            }");
       return updates;
   }
}

/*
 * Parses device management paired-device packets into responses and defines the response types
 * they become. parsePacket branches on the packet's operator: a status packet becomes either an
 * analytics-only result or a list of devices cut from its payload, an error packet goes to the
 * error factory, and any other operator is wrapped unparsed. Both nested response types carry an
 * analytics response built from the same packet.
 */
package app.device;

import com.tellalin.bmap.model.PairedDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import kotlin.collections.EmptyIterator;
import kotlin.collections.SlidingWindowKt;
import kotlin.collections.EmptyList;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response for device management paired devices
 *
 * @property pairedDevices List of pairedDevices. See {@link PairedDevice} for details.
 * @property analyticsResponse An analytics response object
 */
public abstract class DeviceManagementPairedDevicesResponse implements BmapResponse {

  public static final Companion COMPANION = new Companion((byte) 0);

  private DeviceManagementPairedDevicesResponse() {
  }

  public DeviceManagementPairedDevicesResponse(byte marker) {
    this();
  }

  /** Companion object with the packet parser */
  public static final class Companion
  {
    private Companion()
    {
    }

    public Companion(byte marker)
    {
      this();
    }

    public static BmapResponse parsePacket(Packet packet) {
      Intrinsics.checkNotNullParameter(packet, "packet");
      BmapResponse response;
      switch(packet.operator) {
        case STATUS:
          byte[] payload = packet.payload;
          // A one-byte payload has no address bytes after the first byte, so it maps to the
          // analytics-only subtype. An empty payload skips this branch and yields a
          // PairedDevicesResponse with an empty device list instead.
          if (payload.length == 1) {
            response = (BmapResponse)(new AnalyticsOnlyPairedDevicesResponse(new AnalyticsResponse(packet, null)));
          } else {
            // Split the payload after the first byte into 6-byte device addresses
            Iterable<Byte> payloadBytes = (Iterable)ArraysKt.toList(ArraysKt.sliceArray(payload, RangesKt.until(1, payload.length)));
            // Bytes after the first are cut into six-byte device addresses, keeping a shorter
            // trailing run as its own chunk: a 14-byte payload leaves 13 bytes, giving chunks of
            // 6, 6 and 1, so three devices.
            int chunkSize = 6;
            Intrinsics.checkNotNullParameter(payloadBytes, "$this$chunked");
            Intrinsics.checkNotNullParameter(payloadBytes, "$this$windowed");
            List chunks;
            if (payloadBytes instanceof RandomAccess && payloadBytes instanceof List) {
              List byteList = (List)payloadBytes;
              int size = byteList.size();
              int chunkCount = size / chunkSize;
              int remainder;
              // Rounds the chunk count up for the list capacity: 13 bytes give 13 / 6 = 2, plus 1
              // for the remainder.
              if (size % chunkSize == 0) {
                remainder = 0;
              } else {
                remainder = 1;
              }

              ArrayList chunkList = new ArrayList<>(chunkCount + remainder);

              // The index >= 0 test ends the loop if adding the chunk size wraps the index
              // negative.
              for(int index = 0; index >= 0 && size > index; index += chunkSize) {
                // The final window is cut to the bytes left, so it may hold fewer than six.
                int windowSize = RangesKt.coerceAtMost(chunkSize, size - index);
                ArrayList window = new ArrayList<>(windowSize);

                for(int offset = 0; offset < windowSize; ++offset) {
                  window.add(byteList.get(offset + index));
                }

                chunkList.add((List)window);
              }

              chunks = (List)chunkList;
            } else {
              ArrayList chunkList = new ArrayList<>();
              Iterator iterator = payloadBytes.iterator();
              Intrinsics.checkNotNullParameter(iterator, "iterator");
              Iterator windowIterator;
              // Non-random-access input goes through Kotlin's windowed iterator with size and step
              // six and partial windows kept, giving the same chunks as the indexed branch.
              if (!iterator.hasNext()) {
                windowIterator = (Iterator)EmptyIterator.INSTANCE;
              } else {
                windowIterator = SlidingWindowKt.windowedIterator(iterator, chunkSize, chunkSize, true, false);
              }

              while (windowIterator.hasNext()) {
                chunkList.add((List)windowIterator.next());
              }

              chunks = (List)chunkList;
            }

            Iterable chunkIterable = (Iterable)chunks;
            // Capacity is the chunk count when the chunks form a collection, otherwise 10.
            Collection devices = (Collection)(new ArrayList<>(CollectionsKt.collectionSizeOrDefault(chunkIterable, 10)));
            Iterator chunkIterator = chunkIterable.iterator();

            while(chunkIterator.hasNext()) {
              Object item = chunkIterator.next();
              List chunk = (List)item;
              PairedDevice device = new PairedDevice(CollectionsKt.toByteArray((Collection)chunk));
              devices.add(device);
            }

            List pairedDevices = (List)devices;
            response = (BmapResponse)(new PairedDevicesResponse(pairedDevices, new AnalyticsResponse(packet, null)));
          }
          break;
        case ERROR:
          BmapErrorResponse.BmapErrorResponseFactory errorCompanion = BmapErrorResponse.DEFAULT_INSTANCE;
          // Error packets become an error response built by the factory from the same packet.
          response = (BmapResponse)BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
          break;
        default:
          // Any operator other than status or error is wrapped without parsing.
          response = (BmapResponse)(new BmapResponseWrapper(packet));
      }

      return response;
    }
  }

  public static class PairedDevicesResponse extends DeviceManagementPairedDevicesResponse {

    public final List<PairedDevice> pairedDevices;
    public final AnalyticsResponse analyticsResponse;

    public PairedDevicesResponse(AnalyticsResponse analyticsResponse) {
      this((List)EmptyList.INSTANCE, analyticsResponse);
    }

    public PairedDevicesResponse(List<? extends PairedDevice> pairedDevices, AnalyticsResponse analyticsResponse) {
      super((byte) 0);
      Intrinsics.checkNotNullParameter(pairedDevices, "pairedDevices");
      Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
      this.pairedDevices = (List<PairedDevice>) pairedDevices;
      this.analyticsResponse = analyticsResponse;
    }
  }

  /**
   * Separate subtype so callers can tell by type that no addresses followed the first byte; its
   * device list is always empty.
   */
  public static final class AnalyticsOnlyPairedDevicesResponse extends PairedDevicesResponse {

    public AnalyticsOnlyPairedDevicesResponse(AnalyticsResponse analyticsResponse) {
      super(analyticsResponse);
      Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
    }
  }

}

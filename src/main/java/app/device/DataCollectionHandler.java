/*
 * Assembles data-collection records from device responses and publishes them through the connected
 * device's relays. Two independent flows share the handler. Record blobs are merged into
 * currentRecord, which is published when the record identifier changes or a result response ends
 * it. One-record responses move currentOneRecord from an open state, created after a schema,
 * through appended segments to a closed state with a read result, which is then published. The
 * device is looked up by bmapIdentifier at each publish, so nothing is sent while it is not
 * connected.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.Record;
import com.tellalin.bmap.model.datacollection.RecordHolder;

import java.util.Collection;
import com.jakewharton.rxrelay2.BehaviorRelay;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DataCollectionHandler {
   private final String bmapIdentifier;
   /**
    * Volatile, so other threads reading these fields see the most recently assigned reference.
    */
   public volatile Record currentRecord;
   public volatile OneRecord currentOneRecord;

   public DataCollectionHandler(String bmapIdentifier) {
      Intrinsics.checkNotNullParameter(bmapIdentifier, "bmapIdentifier");
      this.bmapIdentifier = bmapIdentifier;
      // Starts with the same flag value that the closing paths pass, so segments are ignored until
      // a schema response opens a new state.
      this.currentOneRecord = new OneRecord(null, true, null, null, 13);
   }

   public final void handleResponse(BmapResponse response) {
      Intrinsics.checkNotNullParameter(response, "response");
      byte[] recordBlob;
      if (response instanceof DataCollectionRecordsResponse) {
         recordBlob = ((DataCollectionRecordsResponse)response).recordBlob;
         Record activeRecord = this.currentRecord;
         if (activeRecord == null) {
            this.currentRecord = new Record(recordBlob);
         } else {
            // Example, with A and B as identifiers and blobs A1, A2, B1: A1 creates a record, A2
            // is appended to it, and B1 publishes the A record and starts a new one from B1.
            if (activeRecord.isSameRecordIdentifier(recordBlob)) {
               activeRecord.append(recordBlob);
            } else {
               this.sendRecord(activeRecord);
               Unit ignored = Unit.INSTANCE;
               this.currentRecord = new Record(recordBlob);
            }
         }
      } else if (response instanceof DataCollectionRecordsResultResponse) {
         Record finishedRecord = this.currentRecord;
         if (finishedRecord != null) {
            // Marks the record as the last one before publishing, then clears it so the next blob
            // starts a new record.
            finishedRecord.setFinalRecord(true);
         }

         this.sendRecord(finishedRecord);
         Unit ignored = Unit.INSTANCE;
         this.currentRecord = null;
      } else if (response instanceof DataCollectionSchemaResponse) {
         var schemaId = (DataCollectionSchemaResponse)response;
         // A schema always starts a fresh, open state, discarding the segments and read result of
         // any previous one.
         this.currentOneRecord = new OneRecord(schemaId.schemaId, false, null, null, 14);
      } else if (response instanceof DataCollectionRecordSegmentResponse) {
         var segment = (DataCollectionRecordSegmentResponse)response;
         OneRecord recordState = this.currentOneRecord;
         OneRecord.Segment recordSegment = segment.recordSegment;
         // Null segments are skipped; plus builds a new list, so the previous state's segment list
         // is left as it was.
         if (recordSegment != null) {
            // Segments are only appended while the record is still open for writing.
            this.currentOneRecord = !recordState.isClosedForWriting
                  ? OneRecord.copy(recordState, null, false, null, CollectionsKt.plus((Collection) recordState.segments, recordSegment), 7)
                  : recordState;
         }
      } else if (response instanceof DataCollectionOneRecordResponse) {
         OneRecord it = this.currentOneRecord;
         // Once the state is closed, repeated final responses are ignored until another schema
         // reopens it.
         if (!it.isClosedForWriting) {
            OneRecord.ReadResult readResult = ((DataCollectionOneRecordResponse)response).segment;
            if (!it.isClosedForWriting) {
               it = OneRecord.copy(it, null, true, readResult, null, 9);
            }

            // Published before it is stored, so subscribers receive the closed state together with
            // its read result.
            this.sendRecordState(it);
            this.currentOneRecord = it;
         }
      } else if (response instanceof NoDataResponse) {
         // No data ends the flow at once: a closed state with RECORDS_NOT_AVAILABLE replaces
         // whatever was open, even if segments had been collected.
         OneRecord it = new OneRecord(null, true, OneRecord.ReadResult.RECORDS_NOT_AVAILABLE, null, 9);
         this.sendRecordState(it);
         this.currentOneRecord = it;
      }

   }

   /**
    * Public so callers can push a record directly; nothing happens when the device or its relay is
    * absent.
    */
   public final void sendRecord(Record record) {
      ConnectedBoseDevice connectedDevice = ConnectionsManager.getConnectedDevice(this.bmapIdentifier);
      if (connectedDevice != null) {
         BehaviorRelay<RecordHolder> it = connectedDevice.getDataCollectionRecordBehaviorRelay();
         if (it != null) {
            it.accept(new RecordHolder(record));
         }
      }

   }

   private void sendRecordState(OneRecord state) {
      ConnectedBoseDevice connectedDevice = ConnectionsManager.getConnectedDevice(this.bmapIdentifier);
      if (connectedDevice != null) {
         BehaviorRelay<OneRecord> it = connectedDevice.getDataCollectionOneRecordBehaviorRelay();
         if (it != null) {
            it.accept(state);
         }
      }

   }
}

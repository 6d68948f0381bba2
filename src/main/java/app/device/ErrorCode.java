/*
 * Lists the error codes a device can return, each pairing its one-byte wire value with a readable
 * message. The codes run from 0x00 to 0x11, plus FBLOCK_SPECIFIC, whose payload carries an extra
 * byte that holds the block-specific code. BmapErrorResponse uses the message as its exception
 * text and falls back to UNKNOWN_ERROR when a packet has no code.
 */
package app.device;

public enum ErrorCode {
   UNKNOWN_ERROR((byte) 0x00, "Unknown Error"),
   LENGTH((byte) 0x01, "Invalid length"),
   CHKSUM((byte) 0x02, "Invalid Checksum"),
   FBLOCK_NOT_SUPP((byte) 0x03, "FBlock not supported"),
   FUNC_NOT_SUPP((byte) 0x04, "Function not supported"),
   OP_NOT_SUPP((byte) 0x05, "Operator is not supported for that functionClass."),
   INVALID_DATA((byte) 0x06, "Data values sent to headset are incorrect."),
   DATA_UNAVAILABLE((byte) 0x07, "Requested data is not available"),
   RUNTIME((byte) 0x08, "Failure to read/write the information requested that is temporary."),
   TIMEOUT((byte) 0x09, "Timeout related errors."),
   INVALID_STATE((byte) 0x0A, "Action requested is not applicable to the current state."),
   DEVICE_NOT_FOUND((byte) 0x0B, "Device not found in Paired Device List"),
   BUSY((byte) 0x0C, "Device is busy to service the BMAP message"),
   NOCONN_TIMEOUT((byte) 0x0D, "Soundlink device fails to connect to a device in the Paired Device List"),
   NOCONN_KEY((byte) 0x0E, "Soundlink device fails to connect to a device because the pairing information has been deleted from the source device."),
   OTA_UPDATE((byte) 0x0F, "OTA firmware update cannot be initialized because an update is already in progress"),
   OTA_LOW_BATT((byte) 0x10, "OTA firmware update cannot be initialized because product battery voltage is too low"),
   OTA_NO_CHARGER((byte) 0x11, "OTA firmware update cannot be applied because charger is not connected"),
   /**
    * (byte) -1 has the bit pattern 0xFF, so it is the highest value when the byte is read as
    * unsigned.
    */
   FBLOCK_SPECIFIC((byte) -1, "Error code is Function Block specific and an extra byte will be included in the payload to differentiate between different FBlock specific error codes. Refer to the respective FBlock section for a list of error codes for that particular FBlock.");

   /**
    * Signed byte: 0xFF is stored as -1, so compare it with received bytes as bytes, or mask with
    * 0xFF before comparing with ints.
    */
   public final byte code;
   /**
    * Package-private; BmapErrorResponse reads it to build its exception message.
    */
   final String message;

   public static final class ErrorCodeDefaults {
      private ErrorCodeDefaults() {
      }
   }
   /**
    * Instance of a class that has only a private constructor and no members.
    */
   public static final ErrorCodeDefaults DEFAULT_INSTANCE = new ErrorCodeDefaults();

   ErrorCode(byte code, String message) {
     this.code = code;
     this.message = message;
   }
}

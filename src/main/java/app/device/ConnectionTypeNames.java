/*
 * Turns connection type codes 10001 to 10003 into long or short names. Unknown codes give a text
 * naming the code.
 */
package app.device;

public final class ConnectionTypeNames {
   public static final String getTypeName(int type) {
      switch (type) {
         case 10001:
            return "bluetooth";
         case 10002:
            return "cloud";
         case 10003:
            return "LAN";
         default:
            return "Unknown ConnectionType " + type;
      }
   }

   public static final String getShortTypeName(int type) {
      switch (type) {
         case 10001:
            return "BMAP";
         case 10002:
         // 10002 has no short name and falls into the default branch, so getShortTypeName(10002)
         // returns Unknown ConnectionType 10002.
         default:
            return "Unknown ConnectionType " + type;
         case 10003:
            return "LAN";
      }
   }
}

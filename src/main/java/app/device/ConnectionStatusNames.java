/*
 * Maps connection status codes 1 through 7 to lowercase names, for example 3 to opened.
 */
package app.device;

public final class ConnectionStatusNames {
   public static final String getStatusName(int status) {
      switch (status) {
         case 1:
            return "unopened";
         case 2:
            return "opening";
         case 3:
            return "opened";
         case 4:
            return "closing";
         case 5:
            return "closed";
         case 6:
            return "failed";
         case 7:
            return "killed";
         default:
            // Codes outside 1..7 give a text holding the number instead of throwing. For example,
            // 0 gives Unknown ConnectionStatus 0.
            return "Unknown ConnectionStatus " + status;
      }
   }
}

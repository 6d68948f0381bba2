/*
 * Base type for connection transports. OtgMethod wraps an OtgInfo value, and its equality, hashing
 * and text form depend only on that info.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConnectionMethod {
   private ConnectionMethod() {
   }

   /**
    * The byte argument is ignored. It only selects this public constructor, which delegates to the
    * private one.
    */
   public ConnectionMethod(byte marker) {
      this();
   }

   public static final class OtgMethod extends ConnectionMethod {
      public final OtgInfo info;

      public OtgMethod(OtgInfo info) {
         super((byte)0);
         // The non-null check on info runs after the super call.
         Intrinsics.checkNotNullParameter(info, "info");
         this.info = info;
      }

      @Override
      public boolean equals(Object other) {
         // Equal when other is the same instance, or an OtgMethod whose info is equal by areEqual.
         boolean same = this == other;
         boolean result = true;
         if (!same) {
            if (other instanceof OtgMethod) {
               OtgMethod method = (OtgMethod)other;
               if (Intrinsics.areEqual(this.info, method.info)) {
                  return result;
               }
            }

            result = false;
         }

         return result;
      }

      @Override
      public int hashCode() {
         OtgInfo otgInfo = this.info;
         int hash;
         if (otgInfo != null) {
            hash = otgInfo.hashCode();
         } else {
            hash = 0;
         }

         return hash;
      }

      @Override
      public String toString() {
         // Renders as OTG(info=...) using info's own toString.
         StringBuilder builder = new StringBuilder();
         builder.append("OTG(info=");
         builder.append(this.info);
         builder.append(")");
         return builder.toString();
      }
   }
}

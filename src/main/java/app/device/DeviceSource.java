/*
 * Value pairing a source type with a source identifier, both required non-null. Equality and
 * hashing use both fields, and toString goes through a field-based builder.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceSource {
   private final String sourceType;
   @ToStringExclude
   public final String sourceIdentifier;

   public DeviceSource(String sourceType, String sourceIdentifier) {
      Intrinsics.checkNotNullParameter(sourceType, "sourceType");
      Intrinsics.checkNotNullParameter(sourceIdentifier, "sourceIdentifier");
      this.sourceType = sourceType;
      this.sourceIdentifier = sourceIdentifier;
   }

   @Override
   public String toString() {
      return FieldsToStringBuilder.Companion.toStringOf(this);
   }

   @Override
   public boolean equals(Object other) {
      // True for the same instance, or for another DeviceSource with equal type and identifier.
      boolean same = this == other;
      boolean result = true;
      if (!same) {
         if (other instanceof DeviceSource) {
            DeviceSource source = (DeviceSource)other;
            if (!Intrinsics.areEqual(this.sourceType, source.sourceType) || !Intrinsics.areEqual(this.sourceIdentifier, source.sourceIdentifier)) {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      String type = this.sourceType;
      int typeHash;
      if (type != null) {
         typeHash = type.hashCode();
      } else {
         typeHash = 0;
      }

      String identifier = this.sourceIdentifier;
      int identifierHash = 0;
      if (identifier != null) {
         identifierHash = identifier.hashCode();
      }

      // Combines the two as typeHash * 31 + identifierHash. For example, type "a" (hash 97) and
      // identifier "b" (hash 98) give 3105.
      return typeHash * 31 + identifierHash;
   }
}

/*
 * Describes a parcelable capability by its integer type and a FeatureSet version.
 */
package app.device;

import android.os.Parcelable;

public interface Capability extends Parcelable {
   int getType();

   FeatureSet getVersion();
}

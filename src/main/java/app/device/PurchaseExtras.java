package app.device;

import android.os.Parcelable;

/**
 * The extra purchase data that PurchaseOptions carries and parcels along.
 */
public interface PurchaseExtras extends Parcelable {
}

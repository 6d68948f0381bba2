/*
 * Picks the ready-to-connect background drawable for an ImageView from the product code, the
 * current orientation and the screen size in dp. LOTUS uses the l32 drawables; every other model,
 * and a code that fromCode maps to null, uses the l816 set.
 */
package app.device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.tellalin.pro.mix.R;
import kotlin.jvm.internal.Intrinsics;


public final class DeviceBackgroundKt {
    public static final void setBackgroundForDeviceType(ImageView imageView, int productCode) {
        int backgroundId;
        Intrinsics.checkParameterIsNotNull(imageView, "$this$setBackgroundForDeviceType");
        ProductModel fromCode = ProductModel.Companion.fromCode(productCode);
        Resources resources = imageView.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        Boolean landscape = Boolean.valueOf(resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        Context context = imageView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Resources contextResources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(contextResources, "context.resources");
        DisplayMetrics displayMetrics = contextResources.getDisplayMetrics();
        // Pixels are divided by density to get dp: 1200 x 1920 px at density 2.0 gives 600 x 960
        // dp, so both reach 600 and the sw600dp drawable is used in portrait.
        float heightDp = ((float) displayMetrics.heightPixels) / displayMetrics.density;
        float widthDp = ((float) displayMetrics.widthPixels) / displayMetrics.density;
        // smallScreen is 0 only when both dimensions reach 600 dp. With 360 x 640 dp it is 1, so the
        // phone drawable is chosen. With 480 x 800 px at density 1.5 (320 x 533 dp) it is 1.
        int smallScreen = (heightDp >= 600.0f && widthDp >= 600.0f) ? 0 : 1;
        // The null check is needed because a switch on a null enum throws NullPointerException.
        if (fromCode != null) {
            switch (fromCode) {
                case LOTUS:
                    // Landscape always takes the land drawable whatever the screen size; only
                    // portrait looks at smallScreen.
                    if (landscape != null && landscape.booleanValue()) {
                        backgroundId = R.drawable.ready_to_connect_background_l32_sw600dp_land;
                        break;
                    }
                    backgroundId = smallScreen != 0 ? R.drawable.ready_to_connect_background_l32
                            : R.drawable.ready_to_connect_background_l32_sw600dp;
                    break;
                default:
                    if (landscape != null && landscape.booleanValue()) {
                        backgroundId = R.drawable.ready_to_connect_background_l816_sw600dp_land;
                        break;
                    }
                    backgroundId = smallScreen != 0 ? R.drawable.ready_to_connect_background_l816
                            : R.drawable.ready_to_connect_background_l816_sw600dp;
                    break;
            }
        } else if (landscape != null && landscape.booleanValue()) {
            // A null result from fromCode gets the same choice as the default branch.
            backgroundId = R.drawable.ready_to_connect_background_l816_sw600dp_land;
        } else {
            backgroundId = smallScreen != 0 ? R.drawable.ready_to_connect_background_l816
                    : R.drawable.ready_to_connect_background_l816_sw600dp;
        }
        // Sets the resource id, replacing any drawable already on the view.
        imageView.setImageResource(backgroundId);
    }
}

/*
 * Wraps one BaseBluetoothActivity to move between screens. Each navigation helper builds an Intent
 * against that activity and passes it to launchIntent, which starts it and may finish the current
 * activity. The activity's support FragmentManager is read once at construction and kept with it.
 * A ChildCoordinator is attached later through the public parentCoordinator field, and
 * getParentCoordinator fails until that field is assigned. The static helpers call the instance
 * methods with finishActivity set to false.
 */
package app.device;

import androidx.fragment.app.FragmentManager;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseNavigator2 {
    public static final Companion Companion = new Companion((byte) 0);
    public final BaseBluetoothActivity activity;
    /**
     * Not set by the constructor; it stays null until assigned from outside.
     */
    public ChildCoordinator parentCoordinator;
    public final FragmentManager fragmentManager;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public BaseNavigator2(BaseBluetoothActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        this.activity = activity;

        // Read only here, so the navigator keeps the FragmentManager the activity had when the
        // navigator was built.
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");

        this.fragmentManager = supportFragmentManager;
    }

    public final ChildCoordinator getParentCoordinator() {
        ChildCoordinator parentChildCoordinator = this.parentCoordinator;

        // Throws UninitializedPropertyAccessException rather than returning null when the
        // coordinator was never set.
        if (parentChildCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parentCoordinator");
        }

        return parentChildCoordinator;
    }

    /**
     * Same as launchIntent(intent, false), so the current activity is not finished.
     */
    public static void launchIntentDefault(BaseNavigator2 navigator, Intent intent) {
        navigator.launchIntent(intent, false);
    }

    public final void launchIntent(Intent intent, boolean finishActivity) {
        Intrinsics.checkNotNullParameter(intent, "intent");

        // The new activity is started before finish is requested, so the activity is still running
        // when startActivity is called.
        this.activity.startActivity(intent);

        if (finishActivity) {
            this.activity.finish();
        }
    }

    public static void navigateToClassDefault(BaseNavigator2 navigator, KClass activityClass) {
        navigator.navigateToClass(activityClass, false);
    }

    public final <T extends BaseBluetoothActivity> void navigateToClass(KClass<T> activityClass, boolean finishActivity) {
        Intrinsics.checkNotNullParameter(activityClass, "activityClass");

        // Converts the Kotlin class to its Java Class so that the explicit Intent targets that
        // activity.
        launchIntent(new Intent((Context) this.activity, JvmClassMappingKt.getJavaClass(activityClass)), finishActivity);
    }

    public static void openWebPageDefault(BaseNavigator2 navigator, KClass activityClass, String webTitle, String webUrl) {
        navigator.openWebPage(activityClass, webTitle, webUrl);
    }

    public final <T extends BaseBluetoothActivity> void openWebPage(KClass<T> activityClass, String webTitle, String webUrl) {
        Intrinsics.checkNotNullParameter(activityClass, "activityClass");
        Intrinsics.checkNotNullParameter(webTitle, "title");
        Intrinsics.checkNotNullParameter(webUrl, "url");

        Intent intent = new Intent((Context) this.activity, JvmClassMappingKt.getJavaClass(activityClass));

        // The target activity receives the title and URL under these two extra keys, and it must
        // read them under the same names.
        intent.putExtra("webtitle", webTitle);
        intent.putExtra("weburl", webUrl);

        launchIntent(intent, false);
    }

    public final void showSnackbar(String message) {
        Intrinsics.checkNotNullParameter(message, "message");

        // Anchors to the activity's root content view, so it works with whatever layout the
        // activity set, and shows for the long duration.
        Snackbar.make(this.activity.findViewById(android.R.id.content), (CharSequence) message, Snackbar.LENGTH_LONG).show();
    }
}

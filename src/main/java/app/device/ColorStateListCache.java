/*
 * Resolves a ColorStateList for a resource id and defers to the Context on API 23 and above. On
 * older versions, getColorStateList tries the per-Context cache first. On a miss it inflates the
 * XML with the Context's theme and stores the result with the current Configuration. When
 * inflation returns null, it falls back to AppCompatResources. Every cache access holds cacheLock,
 * and an entry is served only while the Configuration still matches. getDrawable forwards to
 * ResourceManagerInternal.
 */
package app.device;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ColorStateListInflaterCompat;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ColorStateListCache {

    /**
     * One TypedValue per thread, reused by loadColorStateListFromXml so it neither allocates one
     * per call nor shares one across threads.
     */
    private static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();

    /**
     * Keys are held weakly, so caching does not keep a Context reachable; each value maps resource
     * ids to the lists inflated for that Context.
     */
    private static final WeakHashMap<Context, SparseArray<CacheEntry>> colorStateListCache = new WeakHashMap<>(0);

    /**
     * Guards the map and its SparseArrays, which are not thread-safe on their own.
     */
    private static final Object cacheLock = new Object();

    public static ColorStateList getColorStateList(Context context, int resId) {
        ColorStateList colorStateList;
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }
        colorStateList = getCachedColorStateList(context, resId);
        if (colorStateList != null) {
            return colorStateList;
        }
        colorStateList = loadColorStateListFromXml(context, resId);
        if (colorStateList != null) {
            synchronized (cacheLock) {
                SparseArray<CacheEntry> stateListCache = colorStateListCache.get(context);
                if (stateListCache == null) {
                    stateListCache = new SparseArray<>();
                    colorStateListCache.put(context, stateListCache);
                }
                // getCachedColorStateList later compares this stored Configuration with the
                // Context's current one.
                stateListCache.append(resId, new CacheEntry(colorStateList, context.getResources().getConfiguration()));
            }
            return colorStateList;
        }
        return AppCompatResources.getColorStateList(context, resId);
    }
    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    private static ColorStateList loadColorStateListFromXml(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue value = typedValueHolder.get();
        if (value == null) {
            value = new TypedValue();
            typedValueHolder.set(value);
        }
        // Follows references to the final value; an unknown resId throws
        // Resources.NotFoundException here.
        resources.getValue(resId, value, true);
        // Plain color values are not inflated from XML
        boolean isColorType = value.type >= 28 && value.type <= 31;
        // Null sends getColorStateList to its AppCompatResources fallback, and nothing is cached.
        if (isColorType) {
            return null;
        }
        Resources xmlResources = context.getResources();
        XmlResourceParser xmlPullParser = xmlResources.getXml(resId);
        try {
            return ColorStateListInflaterCompat.createFromXml(xmlResources, xmlPullParser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        ColorStateList matchingEntry;
        synchronized (cacheLock) {
            SparseArray<CacheEntry> entry = colorStateListCache.get(context);
            matchingEntry = null;
            if (entry != null && entry.size() > 0) {
                CacheEntry cacheEntry = entry.get(resId);
                if (cacheEntry != null) {
                    // For example, after a rotation the Configuration no longer equals the stored
                    // one, so the entry is removed and null is returned, and the caller inflates
                    // again.
                    boolean sameConfig = cacheEntry.configuration.equals(context.getResources().getConfiguration());
                    if (!sameConfig) {
                        entry.remove(resId);
                    } else {
                        matchingEntry = cacheEntry.colorStateList;
                    }
                }
            }
        }
        return matchingEntry;
    }

    /**
     * Pairs an inflated list with the Configuration it was inflated under.
     */
    static final class CacheEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        CacheEntry(ColorStateList stateList, Configuration configuration) {
            colorStateList = stateList;
            this.configuration = configuration;
        }
    }
}

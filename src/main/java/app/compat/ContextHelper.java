/*
 * Context helpers that choose a code path by SDK_INT. The nested Impl classes only forward to
 * Context methods from those API levels. getColorStateList shares a cache in ResourcesHelper,
 * keyed by Resources and theme and guarded by ResourcesHelper.cacheLock. It inflates XML lists
 * itself and uses the framework when that yields nothing. checkSelfPermission answers
 * POST_NOTIFICATIONS from the notification settings where VersionCheck reports no support for that
 * permission, and otherwise asks the Context.
 */
package app.compat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.File;
import java.util.Objects;
import java.util.WeakHashMap;

import notification.NotificationChecker;

import resource.ColorStateListParser;
import resource.ResourcesHelper;

import sdk.VersionCheck;

@SuppressLint("PrivateConstructorForUtilityClass")
public class ContextHelper {
    public static final Object lock = new Object();

    public static final class Api16Impl {
        public static void startActivity(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }

        public static void startActivities(Context context, Intent[] intents, Bundle options) {
            context.startActivities(intents, options);
        }
    }

    public static final class Api21Impl {
        public static File getCodeCacheDir(Context context) {
            return context.getCodeCacheDir();
        }

        public static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }

        public static File getNoBackupFilesDir(Context context) {
            return context.getNoBackupFilesDir();
        }
    }

    public static final class Api23Impl {
        public static <T> T getSystemService(Context context, Class<T> serviceClass) {
            return context.getSystemService(serviceClass);
        }

        public static String getSystemServiceName(Context context, Class<?> serviceClass) {
            return context.getSystemServiceName(serviceClass);
        }

        public static int getColor(Context context, int id) {
            return context.getColor(id);
        }
    }

    /**
     * From M, Context.getColor resolves the color against the context's theme; earlier versions
     * use Resources.getColor, which takes no theme.
     */
    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Api23Impl.getColor(context, id);
        }
        return context.getResources().getColor(id);
    }

    /**
     * Looks in the cache first, then inflates XML and caches the result, and otherwise falls back
     * to the framework. Only lists this method inflates itself are cached.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Lists are cached per Resources and theme pair, and within that pair by resource id.
        ResourcesHelper.CacheKey key = new ResourcesHelper.CacheKey(resources, theme);
        ColorStateList result = null;
        // Look for a cached list that still matches the configuration and theme
        synchronized (ResourcesHelper.cacheLock) {
            SparseArray<ResourcesHelper.CacheEntry> entries = ResourcesHelper.colorStateListCache.get(key);
            if (entries != null && entries.size() > 0) {
                ResourcesHelper.CacheEntry entry = entries.get(id);
                if (entry != null) {
                    // An entry is reused only if the configuration is unchanged and the theme hash
                    // matches, 0 standing for a null theme. A stale entry is removed so the lookup
                    // below rebuilds it.
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0
                            || theme != null && entry.themeHash == theme.hashCode())) {
                        result = entry.value;
                    } else {
                        entries.remove(id);
                    }
                }
            }
        }
        if (result == null) {
            ColorStateList inflated = null;
            // A TypedValue kept in ResourcesHelper.typedValueCache is reused and is created and
            // stored on first use.
            TypedValue value = ResourcesHelper.typedValueCache.get();
            if (value == null) {
                value = new TypedValue();
                ResourcesHelper.typedValueCache.set(value);
            }
            // With resolveRefs true, a reference to another resource is followed to its final
            // value before the type is checked.
            resources.getValue(id, value, true);
            int type = value.type;
            // Plain color values (types 28 to 31) are not inflated from XML
            if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
                XmlResourceParser xml = resources.getXml(id);
                try {
                    inflated = ColorStateListParser.inflate(resources, xml, theme);
                } catch (Exception e) {
                    // Any parse error is logged and swallowed, leaving inflated null so a
                    // framework method below supplies the list.
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            if (inflated != null) {
                synchronized (ResourcesHelper.cacheLock) {
                    WeakHashMap<ResourcesHelper.CacheKey, SparseArray<ResourcesHelper.CacheEntry>> cache =
                            ResourcesHelper.colorStateListCache;
                    SparseArray<ResourcesHelper.CacheEntry> entries = cache.get(key);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        cache.put(key, entries);
                    }
                    // The entry records the current configuration and theme, so the check above
                    // can later tell whether it still holds.
                    entries.append(id, new ResourcesHelper.CacheEntry(inflated, key.resources.getConfiguration(), theme));
                    result = inflated;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = ResourcesHelper.Api23Impl.getColorStateList(resources, id, theme);
            } else {
                result = resources.getColorStateList(id);
            }
        }
        return result;
    }

    /**
     * Determine whether you have been granted a particular permission.
     *
     * @param permission The name of the permission being checked.
     * @return {@link PackageManager#PERMISSION_GRANTED} if you have the
     *         permission, or {@link PackageManager#PERMISSION_DENIED} if not.
     */

    public static int checkSelfPermission(Context context, String permission) {
        // A null permission fails fast with this message instead of reaching the platform check.
        Objects.requireNonNull(permission, "permission must be non-null");
        if (!VersionCheck.supportsNotificationPermission()
                && TextUtils.equals(Manifest.permission.POST_NOTIFICATIONS, permission)) {
            // Without the runtime permission, it is answered by whether notifications are enabled
            return new NotificationChecker(context).isEnabled()
                    ? PackageManager.PERMISSION_GRANTED
                    : PackageManager.PERMISSION_DENIED;
        }
        // The check is made for this process's own pid and uid.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}

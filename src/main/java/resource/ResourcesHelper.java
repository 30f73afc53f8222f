/*
 * Holds the shared pieces of a color state list cache: a lock object, a weak map from a Resources
 * and Theme pair to a SparseArray of entries, and a per-thread TypedValue. Map keys are held
 * weakly, so an entry can be dropped once its key object is no longer strongly reachable. Each
 * entry keeps a copy of the configuration and the hash of the theme it was made under. Api23Impl
 * calls the theme-aware getColorStateList.
 */
package resource;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * The color state list cache that ContextHelper keeps per Resources and Theme pair.
 */
public final class ResourcesHelper {
    public static final Object cacheLock = new Object();
    public static final WeakHashMap<CacheKey, SparseArray<CacheEntry>> colorStateListCache = new WeakHashMap<>(0);
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    public static final class CacheKey {
        public final Resources resources;
        public final Resources.Theme theme;

        public CacheKey(Resources resources, Resources.Theme theme) {
            this.resources = resources;
            this.theme = theme;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof CacheKey)) {
                return false;
            }
            CacheKey other = (CacheKey) o;
            // resources must be non-null; theme may be null, and two null themes count as equal.
            return resources.equals(other.resources) && Objects.equals(theme, other.theme);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields equals compares, so equal keys land in the same bucket.
            return Objects.hash(resources, theme);
        }
    }

    public static final class CacheEntry {
        public final ColorStateList value;
        public final Configuration configuration;
        public final int themeHash;

        public CacheEntry(ColorStateList value, Configuration configuration, Resources.Theme theme) {
            this.value = value;
            // A copy, so later changes to the caller's Configuration do not alter what this entry
            // recorded.
            this.configuration = new Configuration(configuration);
            // A null theme is recorded as hash 0.
            this.themeHash = theme == null ? 0 : theme.hashCode();
        }
    }

    public static final class Api23Impl {
        public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
            return resources.getColorStateList(id, theme);
        }
    }
}

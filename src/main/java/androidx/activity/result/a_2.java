package androidx.activity.result;

/**
 * Starts a URL under the name its callers use.
 */
public final class a_2 {
    public static StringBuilder c(String str) {
        return new StringBuilder(str);
    }
}

package text;

public final class UrlBuilder {
    /**
     * The file's URL: the base followed by the name.
     */
    public static String build(String base, String name) {
        return base + name;
    }
}

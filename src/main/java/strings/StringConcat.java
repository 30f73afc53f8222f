package strings;

public final class StringConcat {
    /**
     * Appends both parts to the builder and returns the whole text.
     */
    public static String join(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}

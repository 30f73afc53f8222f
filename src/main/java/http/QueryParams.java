/*
 * Builds a form body one pair at a time. Keys go in as given, values are URL-encoded as UTF-8, and
 * a null value becomes empty: add("a","x y") then add("b",null) gives a=x+y&b=.
 */
package http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Request parameters, written as k=v&k2=v2 with encoded values.
 */
public final class QueryParams {
    public final StringBuilder text = new StringBuilder();

    public void add(String key, String value) {
        // The separator goes only before the second and later pairs.
        if (text.length() > 0) {
            text.append('&');
        }
        text.append(key).append('=').append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        return text.toString();
    }
}

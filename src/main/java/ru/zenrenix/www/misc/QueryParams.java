/*
 * Joins name=value pairs with '&' in the order they are added, optionally URL-encoding each value
 * as UTF-8. add returns this so calls chain, and toString gives the query built so far.
 */
package ru.zenrenix.www.misc;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds a URI query string "a=1&b=2"; values are URL-encoded when asked.
 */
public class QueryParams {
    private final StringBuilder builder = new StringBuilder();
    private final boolean encode;

    public QueryParams(boolean encode) {
        this.encode = encode;
    }

    public QueryParams add(String name, Object value) {
        if (builder.length() > 0) {
            builder.append('&');
        }
        // A null value becomes the text "null"; only the value is ever encoded, never the name.
        String text = String.valueOf(value);
        if (encode) {
            try {
                text = URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        builder.append(name).append('=').append(text);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}

/*
 * Encodes and decodes text as UTF-8 URL form data, where a space becomes a plus sign. Any
 * Throwable is printed, and the result is then the empty string.
 */
package com.lordatix.lib_base.utinity;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlUtils {

    public static String encodeUrl(String text) {
        String encoded = "";

        try {
            encoded = URLEncoder.encode(text, "UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return encoded;
    }

    public static String decodeUrl(String text) {
        String decoded = "";

        try {
            decoded = URLDecoder.decode(text, "UTF-8");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return decoded;
    }
}

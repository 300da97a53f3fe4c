package ru.zenrenix.www.utils;

/**
 * Base64 text as the server sends it (standard alphabet, padding).
 */
public final class Base64 {

    private Base64() {
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}

package com.baidu.homework.common.utils;

/**
 * String checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The address of an uploaded picture (its id as the upload answered), or an address as it is. */
    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static String getAvatarUrl(String pid) {
        if (pid == null || pid.isEmpty() || pid.startsWith("http://") || pid.startsWith("https://")) {
            return pid == null ? "" : pid;
        }
        return com.baidu.homework.base.HostResolver.resolve("") + "/live/user/pic?pid=" + UrlEncoder.encode(pid);
    }

    public static String getPortraitUrl(String pid) {
        return getAvatarUrl(pid);
    }

    /** A value as a form or query sends it (UTF-8 url encoding). */
    public static String encode(String value) {
        return UrlEncoder.encode(value);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The MD5 digest of the text, in hex. */
    public static String digest(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Holds the one shared ZipLogger, tagged offline_down, that ZipService writes through.
 */
package com.baidu.homework.download.zip;

public class ZipLogHolder {

    public static final ZipLogger LOG = new ZipLogger("offline_down", true);
}

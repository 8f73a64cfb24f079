/*
 * Pins the path splitting, size and time formatting and URL coding of UtilTools against fixed
 * inputs.
 */
package com.caltavio.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilToolsTest {
    @Test
    public void pathSplitsIntoFolderNamePrefixAndType() {
        String path = "/share/dir/Movie.Part1.MKV";
        String name = UtilTools.getSpecialFromName(path);
        assertEquals("Movie.Part1.MKV", name);
        assertEquals("/share/dir", UtilTools.getPrefixSpecialFromName(path));
        assertEquals("Movie.Part1", UtilTools.getPrefixFromName(name));
        assertEquals("MKV", UtilTools.getExtensionFromName(name));
        // The file type is the extension in lower case; with no dot it is empty, while the prefix
        // is the whole name.
        assertEquals("mkv", UtilTools.getFileTypeFromName(name));
        assertEquals("", UtilTools.getFileTypeFromName("README"));
        assertEquals("README", UtilTools.getPrefixFromName("README"));
        // A trailing slash is ignored.
        assertEquals("sda1", UtilTools.getFileName("/mnt/usb/sda1/"));
    }

    @Test
    public void sizesTakeTheLargestUnitWithTwoDecimals() {
        assertEquals("500.00B", UtilTools.FormetFileSize("500"));
        // 1536 / 1024 = 1.5; FormetkbTo takes kilobytes, so 2097152 is 2 GB; unparsable input
        // gives zero.
        assertEquals("1.50KB", UtilTools.FormetFileSize("1536"));
        assertEquals("2.00GB", UtilTools.FormetkbTo("2097152"));
        assertEquals("0.00B", UtilTools.FormetFileSize("unknown"));
        // 3725000 ms is 1 h 2 min 5 s.
        assertEquals("01:02:05", UtilTools.timeToStr(3725000));
        assertEquals("01:05", UtilTools.lengthTime(65000, 2));
    }

    @Test
    public void namesAreUrlCodedForTheDiskAndBackKeepingPlusAndBadCodes() {
        String coded = UtilTools.getURLCodeInfoFromUTF8("/a b+c/视频.mp4");
        // Slashes stay, while the space, the plus sign and non-ASCII UTF-8 bytes are
        // percent-coded.
        assertEquals("/a%20b%2Bc/%E8%A7%86%E9%A2%91.mp4", coded);
        assertEquals("/a b+c/视频.mp4", UtilTools.getUTF8CodeInfoFromURL(coded));
        // Decoding leaves a literal plus sign and a stray percent sign as they are.
        assertEquals("a+b 100%", UtilTools.getUTF8CodeInfoFromURL("a+b 100%"));
    }
}

/*
 * Plain record of four public fields; the int starts at zero and each string at null.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

public class SDiskInfoItem {
    public int remove;
    public String name;
    public String serical;
    public String vendor;
}

package com.wd.jnibean.receivestruct.receivesystemstruct;

/**
 * The path starts as an empty string, not null.
 */
public class UpdatePartinfo {
    public String mPath = "";
}

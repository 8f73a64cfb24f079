/*
 * Declares a public class with no fields or methods of its own.
 */
package com.wd.jnibean.receivestruct.receivewifinetstruct;

public class Snippet {
}

/*
 * Collects SDiskInfoItem records in a public list that starts empty; add appends in call order.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

import java.util.ArrayList;
import java.util.List;

public class SDiskInfo {
    public List<SDiskInfoItem> mList;
    public SDiskInfo(){
        mList = new ArrayList<SDiskInfoItem>();
    }
    public void add( SDiskInfoItem i ){
        mList.add(i);
    }
}

/*
 * Interface through which the disk capacity loaders return the collected partition lists, or
 * report failure once their retries run out.
 */
package com.caltavio.handlerelatived.access.capacity;

import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfoList;

import java.util.List;

/**
 * 取得指定磁盘容量结果的接口，共调用者实现
 *
 */
public interface AccessDiskCallback {

    // 请求成功返回
    public void accessSuccess(List<DiskPartInfoList> mDiskPartInfoLists);

    public void accessFailed();

}

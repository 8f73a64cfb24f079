/*
 * Gives the explorer data sources a shared base type over the file-list data source, adding
 * nothing beyond passing both constructor arguments up.
 */
package com.caltavio.handlerelatived.datasource.explore;

import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.datasource.iface.IDataSourceHandleCallBack;

public class ExplorerDataSourceHandle extends FileListDataSourceHandle {

    public ExplorerDataSourceHandle(IDataSourceHandleCallBack idatafinishCallBack, boolean isNeedPage) {
        super(idatafinishCallBack, isNeedPage);
    }
}

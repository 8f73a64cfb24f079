package com.caltavio.transfer.handlemode.filetransferhandle;

import com.caltavio.transfer.handlemode.CopyTaskTransferHandle;

/**
 * @Description:文件复制类任务（下载、上传、本地复制、设备间复制）的公共父类
 */
public class FileCopyTaskTransferHandle extends CopyTaskTransferHandle {
}

/*
 * Plain data holder for one transfer row: download URL, name, sizes and speed as strings, a
 * TransferStatus and a selection flag. Each field has a getter and setter with no checks.
 */
package com.caltavio.transfer.view;

public class TransferingFileBean {

    private String downloadUrl;

    private String fileName;

    /**
     * Sizes and speed are stored as strings, so any arithmetic on them needs the caller to parse
     * them first.
     */
    private String transferingSize;

    private String fileSize;

    private String transferSpeed;

    public enum TransferStatus {
        UPLOAD, DOWNLOAD, TRANSFER_FAILED
    }

    /**
     * Stays null until setTransferStatus is called.
     */
    private TransferingFileBean.TransferStatus transferStatus;

    /** 是否选择了本条目 */
    private boolean isSelect;


    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getTransferingSize() {
        return transferingSize;
    }

    public void setTransferingSize(String transferingSize) {
        this.transferingSize = transferingSize;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getTransferSpeed() {
        return transferSpeed;
    }

    public void setTransferSpeed(String transferSpeed) {
        this.transferSpeed = transferSpeed;
    }

    public TransferingFileBean.TransferStatus getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(TransferingFileBean.TransferStatus transferStatus) {
        this.transferStatus = transferStatus;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}

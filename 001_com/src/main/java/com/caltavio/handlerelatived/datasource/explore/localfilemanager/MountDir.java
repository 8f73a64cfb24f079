package com.caltavio.handlerelatived.datasource.explore.localfilemanager;

/**
 * 本地挂载目录实例
 */
public class MountDir {
    // マウントポイント
    private String mountPoint = null;
    // ボリューム名
    private String labelForVolume = null;
    // マウント状態
    private boolean isMounted = false;
    // ファイルシステム
    private String fileSystem = null;
    // ボリューム全体のサイズ
    private long totalSzie = -1;
    // 利用可能領域のサイズ
    private long availableSize = -1;

    /**
     * 获取 挂载点
     * @return mount point
     */
    public String getMountPoint() {
        return mountPoint;
    }

    /**
     * 设置 挂载点 {@link #mountPoint }
     * @param mountPoint mount point
     */
    public void setMountPoint(String mountPoint) {
        // A size of -1 means the size was never set. A real value of zero is still a valid size.
        this.mountPoint = mountPoint;
    }

    /**
     * 获取 卷名称
     * @return label for volume
     */
    public String getLabelForVolume() {
        return labelForVolume;
    }

    /**
     * 设置 卷名称 {@link #labelForVolume}
     * @param labelForVolume label for volume
     */
    public void setLabelForVolume(String labelForVolume) {
        this.labelForVolume = labelForVolume;
    }

    /**
     * 获取 挂载状态
     * @return is mounted
     */
    public boolean isMounted() {
        return isMounted;
    }

    /**
     * 设置 挂载状态 {@link #isMounted }
     * @param isMounted is mounted
     */
    public void setMounted(boolean isMounted) {
        this.isMounted = isMounted;
    }

    /**
     * 获取 文件系统
     * @return file system
     */
    public String getFileSystem() {
        return fileSystem;
    }

    /**
     * 设置 文件系统 {@link #fileSystem }
     * @param fileSystem file system
     */
    public void setFileSystem(String fileSystem) {
        this.fileSystem = fileSystem;
    }

    /**
     * 获取 总大小
     * @return total szie
     */
    public long getTotalSzie() {
        return totalSzie;
    }

    /**
     * 设置 总大小 {@link #totalSzie}
     * @param totalSzie total szie
     */
    public void setTotalSzie(long totalSzie) {
        this.totalSzie = totalSzie;
    }

    /**
     * 获取 可用大小
     * @return available size
     */
    public long getAvailableSize() {
        return availableSize;
    }

    /**
     * 设置 可用大小 {@link #availableSize}
     * @param availableSize available size
     */
    public void setAvailableSize(long availableSize) {
        this.availableSize = availableSize;
    }

}

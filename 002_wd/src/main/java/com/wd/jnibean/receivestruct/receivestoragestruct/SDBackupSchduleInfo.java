/*
 * Holds two int values and a destination path string, each with a getter and setter and no checks
 * on the values.
 */
package com.wd.jnibean.receivestruct.receivestoragestruct;

public class SDBackupSchduleInfo {

    private int startflag;
    private int schdule;
    /**
     * Starts as an empty string rather than null, so getDest_path returns non-null until a setter
     * stores null.
     */
    private String dest_path = "";

    public int getStartflag() {
        return startflag;
    }

    public void setStartflag(int startflag) {
        this.startflag = startflag;
    }

    public int getSchdule() {
        return schdule;
    }

    public void setSchdule(int schdule) {
        this.schdule = schdule;
    }

    public String getDest_path() {
        return dest_path;
    }

    public void setDest_path(String dest_path) {
        this.dest_path = dest_path;
    }
}

/*
 * Bean for one firmware update record. It holds the name, update flag, download address, version
 * and change log as plain strings, set one by one after the no-argument constructor.
 */
package com.caltavio.viewrelatived.updata;

public class FwVersionUpdataInfo {
    private String fwname;

    /**
     * Stored as text rather than a boolean, so any test of it is a string comparison made by
     * whoever reads it.
     */
    private String needupdate;

    private String fwurl;

    private String fwver;

    private String changelog;

    public FwVersionUpdataInfo(){
    }

    public String getFwname() {
        return fwname;
    }

    public void setFwname(String fwname) {
        this.fwname = fwname;
    }

    public String getNeedupdate() {
        return needupdate;
    }

    public void setNeedupdate(String needupdate) {
        this.needupdate = needupdate;
    }

    public String getFwurl() {
        return fwurl;
    }

    public void setFwurl(String fwurl) {
        this.fwurl = fwurl;
    }

    public String getFwver() {
        return fwver;
    }

    public void setFwver(String fwver) {
        this.fwver = fwver;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    /**
     * Lists needupdate first, then the other four fields, with unset ones shown as "null".
     */
    @Override
    public String toString() {
        return "FwVersionUpdataInfo [needupdate=" + needupdate + ", fwname=" + fwname + ", fwurl=" + fwurl
                + ", fwver=" + fwver + ", changelog=" + changelog + "]";
    }
}

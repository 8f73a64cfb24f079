/*
 * Holds one parsed client update record from the server's version XML. ProcessAPKUpdate gets it
 * from its XML parser. It compares version as a number against the installed versionCode and
 * requestVersion against the installed versionName, uses versionName as the prompt preference key
 * and opens link for the download. All fields are plain strings with no checks, so any of them may
 * be null.
 */
package com.caltavio.viewrelatived.updata;

public class ClientVersionUpdataInfo {
    /**
     * Parsed with Float.parseFloat and compared to the integer versionCode; null or non-numeric
     * text counts as 0, so it never triggers a prompt.
     */
    private String version;

    /**
     * Address that the APK download thread opens directly with a GET request.
     */
    private String link;

    private String description;

    private String creationTime;

    /**
     * Key for the per-version prompt flag that is read from preferences before the update dialog
     * is shown.
     */
    private String versionName;

    private String firmware;

    /**
     * Dotted minimum version; when it is newer part by part than the installed version name, the
     * download starts at once with no dialog.
     */
    private String requestVersion;

    private String requestFirmware;

    private String newFirmwareName;

    private String newFirmwareVersion;

    private String newFirmwareDescription;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getRequestVersion() {
        return requestVersion;
    }

    public String getRequestFirmware() {
        return requestFirmware;
    }

    public void setRequestVersion(String requestVersion) {
        this.requestVersion = requestVersion;
    }

    public void setRequestFirmware(String requestFirmware) {
        this.requestFirmware = requestFirmware;
    }

    public String getNewFirmwareName() {
        return newFirmwareName;
    }

    public String getNewFirmwareVersion() {
        return newFirmwareVersion;
    }

    public String getNewFirmwareDescription() {
        return newFirmwareDescription;
    }

    public void setNewFirmwareName(String newFirmwareName) {
        this.newFirmwareName = newFirmwareName;
    }

    public void setNewFirmwareVersion(String newFirmwareVersion) {
        this.newFirmwareVersion = newFirmwareVersion;
    }

    public void setNewFirmwareDescription(String newFirmwareDescription) {
        this.newFirmwareDescription = newFirmwareDescription;
    }

    /**
     * Prints all eleven fields in one line, with unset fields shown as "null".
     */
    @Override
    public String toString() {
        return "UpdataInfo [version=" + version + ", link=" + link + ", description=" + description + ", creationTime="
                + creationTime + ", versionName=" + versionName + ", firmware=" + firmware + ", requestVersion="
                + requestVersion + ", requestFirmware=" + requestFirmware + ", newFirmwareName=" + newFirmwareName
                + ", newFirmwareVersion=" + newFirmwareVersion + ", newFirmwareDescription=" + newFirmwareDescription
                + "]";
    }
}

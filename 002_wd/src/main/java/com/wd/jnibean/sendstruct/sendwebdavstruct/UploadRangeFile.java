/*
 * Builds the request description for a ranged file upload. The constructor turns a target
 * directory, a file identifier and an option code into an upload.csp query string, and wraps it
 * with the host and port in a SendStandardWebdavParam. The local file path, save name and range
 * offset are kept alongside as plain fields that callers read back through the getters. None of
 * those three fields feed the query, so changing them later leaves the query already held in
 * mSendWebDavParam as it was.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class UploadRangeFile {
    private SendStandardWebdavParam mSendWebDavParam;
    private String mFilePath;
    private String mSaveName;
    /**
     * Stored as a long so offsets past the int range fit; the value is kept as given, with no
     * check for a negative offset.
     */
    private long mRange;

    /**
     * Option codes the constructors accept, each selecting the opt value written into the query: 1
     * gives overwrite, 2 continue and 3 newfile.
     */
    public static final int UPLOAD_RANGE_FILE_OPT_OVERWRITE = 1;
    public static final int UPLOAD_RANGE_FILE_OPT_CONTINUE = 2;
    public static final int UPLOAD_RANGE_FILE_OPT_NEWFILE = 3;

    public UploadRangeFile(String Path, String ID, String FilePath, String Name,
                           long Range, int Option, String IP) {
        // Starting with overwrite means any Option other than 1, 2 or 3 still yields a complete
        // query. Example: Path "docs", ID "a.txt", Option 2 gives
        // "upload.csp?uploadpath=/docs&file=a.txt&opt=continue". Values are inserted as given,
        // with no escaping, and String.format writes a null argument as "null".
        String Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=overwrite", Path, ID);
        if (Option == UPLOAD_RANGE_FILE_OPT_OVERWRITE)
            Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=overwrite", Path, ID);
        else if (Option == UPLOAD_RANGE_FILE_OPT_CONTINUE)
            Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=continue", Path, ID);
        else if (Option == UPLOAD_RANGE_FILE_OPT_NEWFILE)
            Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=newfile", Path, ID);
        // Port is fixed at 80 here; the eight-argument constructor takes any port.
        mSendWebDavParam = new SendStandardWebdavParam(IP, Opt,80);
        setFilePath(FilePath);
        setSaveName(Name);
        setRange(Range);
    }

    /**
     * Builds the same query as the constructor above, but passes the caller's port in place of 80.
     */
    public UploadRangeFile(String Path, String ID, String FilePath, String Name,
                           long Range, int Option, String IP, int Port) {
        String Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=overwrite", Path, ID);
        if (Option == UPLOAD_RANGE_FILE_OPT_OVERWRITE)
            Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=overwrite", Path, ID);
        else if (Option == UPLOAD_RANGE_FILE_OPT_CONTINUE)
            Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=continue", Path, ID);
        else if (Option == UPLOAD_RANGE_FILE_OPT_NEWFILE)
            Opt = String.format("upload.csp?uploadpath=/%s&file=%s&opt=newfile", Path, ID);
        mSendWebDavParam = new SendStandardWebdavParam(IP, Opt, Port);
        setFilePath(FilePath);
        setSaveName(Name);
        setRange(Range);
    }

    public SendStandardWebdavParam getSendWebDavParam() {
        return mSendWebDavParam;
    }

    public void setSendWebDavParam(SendStandardWebdavParam mSendWebDavParam) {
        this.mSendWebDavParam = mSendWebDavParam;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public long getRange() {
        return mRange;
    }

    public void setRange(long mRange) {
        this.mRange = mRange;
    }

    public String getSaveName() {
        return mSaveName;
    }

    public void setSaveName(String mSaveName) {
        this.mSaveName = mSaveName;
    }
}

/*
 * Pairs a user name with a lock flag; the name is null and the flag false until their setters run.
 */
package com.wd.jnibean.receivestruct.receivesecuritystruct;

public class UserLock {

    private String mUserName;
    private boolean mIsUserLock;

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public boolean isUserLock() {
        return mIsUserLock;
    }

    public void setIsUserLock(boolean mIsUserLock) {
        this.mIsUserLock = mIsUserLock;
    }
}

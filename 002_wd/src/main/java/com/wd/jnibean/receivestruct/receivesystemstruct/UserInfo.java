/*
 * Stores a user's numeric ID, picture ID, name and a path string, settable field by field or in
 * groups.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class UserInfo {
    /**
     * These three fields are package-private, so classes in this package can reach them directly
     * as well as through the accessors.
     */
    int userID;         //用户ID
    int pictureID;      //头像图片ID
    String userName;    //用户名

    String userPath;
    public String getUserPath() {
        return userPath;
    }

    public void setUserPath(String userPath) {
        this.userPath = userPath;
    }
    public UserInfo() {

    }

    /**
     * Leaves userPath null; only setUserPath or the four-argument setUserInfoValue stores a path.
     */
    public UserInfo(int userID, int pictureID, String userName) {
        this.userID = userID;
        this.pictureID = pictureID;
        this.userName = userName;
    }

    public void setUserInfoValue(int userID, int pictureID, String userName,String userpath) {
        this.userID = userID;
        this.pictureID = pictureID;
        this.userName = userName;
        this.userPath = userpath;
    }

    /**
     * Updates the three core fields and keeps any userPath already stored, unlike the
     * four-argument overload, which overwrites it.
     */
    public void setUserInfoValue(int userID, int pictureID, String userName) {
        this.userID = userID;
        this.pictureID = pictureID;
        this.userName = userName;
    }


    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getPictureID() {
        return pictureID;
    }

    public void setPictureID(int pictureID) {
        this.pictureID = pictureID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}

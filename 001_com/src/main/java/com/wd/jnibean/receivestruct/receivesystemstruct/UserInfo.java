/*
 * Stores a user's numeric id, picture id, name and path, filled through two constructors, two
 * setUserInfoValue overloads or single setters. The fields are package-private, so other classes
 * in this package can also read and write them directly.
 */
package com.wd.jnibean.receivestruct.receivesystemstruct;

public class UserInfo {
    int userID;
    int pictureID;
    String userName;
    String userPath;
    public UserInfo(){

    }

    /**
     * Leaves userPath null; the explicit super() only runs Object's constructor.
     */
    public UserInfo(int userID, int pictureID, String userName) {
        super();
        this.userID = userID;
        this.pictureID = pictureID;
        this.userName = userName;
    }

    public void setUserInfoValue(int userID, int pictureID, String userName, String userPath){
        this.userID = userID;
        this.pictureID = pictureID;
        this.userName = userName;
        this.userPath = userPath;
    }
    /**
     * Updates id, picture and name but keeps the previous userPath, unlike the four-argument form,
     * which overwrites it.
     */
    public void setUserInfoValue(int userID, int pictureID, String userName){
        this.userID = userID;
        this.pictureID = pictureID;
        this.userName = userName;
    }
    public String getUserPath() {
        return userPath;
    }

    public void setUserPath(String userPath) {
        this.userPath = userPath;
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

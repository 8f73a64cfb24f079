// Stand-in for the Umeng feedback SDK's user info (served by no registry): keeps what is set.
package com.umeng.fb.model;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    Map<String, String> contact = new HashMap<String, String>();
    int ageGroup;
    String gender;

    public void setContact(Map<String, String> contact) {
        this.contact = new HashMap<String, String>(contact);
    }

    public void setAgeGroup(int ageGroup) {
        this.ageGroup = ageGroup;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}

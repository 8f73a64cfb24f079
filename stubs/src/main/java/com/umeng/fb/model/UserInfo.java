// Stand-in for the Umeng feedback SDK's user info (served by no registry): takes the calls.
package com.umeng.fb.model;

import java.util.Map;

public class UserInfo {
    public void setContact(Map<String, String> contact) {
    }

    public void setAgeGroup(int ageGroup) {
    }

    public void setGender(String gender) {
    }
}

/*
 * Holds a key string and a secret string. setValue overwrites both together, while each single
 * setter changes one and leaves the other as it was.
 */
package com.wd.jnibean.receivestruct.receiveCloudstruct;

/**
 * Cloud开发者账号信息对象
 */

public class CloudDeveAccount {

    private String app_key;
		private String app_secret;

    public void setValue(String appkey,String appsecret) {
        this.app_key = appkey;
        this.app_secret = appsecret;
    }

    public String getAppkey() {
        return app_key;
    }

    public void setAppkey(String appkey) {
        this.app_key = appkey;
    }

		public String getAppSecret() {
			return app_secret;
		}
	
		public void setAppSecret(String appsecret) {
			this.app_secret = appsecret;
		}
}

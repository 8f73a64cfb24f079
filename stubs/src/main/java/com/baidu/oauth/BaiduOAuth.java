// Stand-in for the Baidu account sign-in (OAuth) service, which no registry serves. Plain: it
// signs in at once, returning a token made from the app key, so the app's bind flow can run.
package com.baidu.oauth;

import android.content.Context;

public class BaiduOAuth {

	public interface OAuthListener {
		void onComplete(String accessToken, String expiresIn, String refreshToken, String scope,
				String sessionKey, String sessionSecret);

		void onCancel();

		void onError(String message);
	}

	public void startOAuth(Context context, String apiKey, OAuthListener listener) {
		if (apiKey == null || apiKey.isEmpty()) {
			listener.onError("no api key");
		} else {
			listener.onComplete("token-" + apiKey, "2592000", "refresh-" + apiKey, "basic netdisk", "", "");
		}
	}
}

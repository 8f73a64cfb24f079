// Stand-in for the Baidu PCS cloud store client (served by no registry): a small working store whose
// files lie in the folder named by the system property "baidu.pcs.root" (default target/pcs).
package com.baidu.pcs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaiduPCSClient {
    private String accessToken;

    public void setAccessToken(String token) {
        accessToken = token;
    }

    /** Copies the store's file source to the local path target, reporting progress; false without a token or file. */
    public boolean downloadFileFromStream(String source, String target, BaiduPCSStatusListener listener) {
        File from = new File(System.getProperty("baidu.pcs.root", "target/pcs"), source);
        if (accessToken == null || accessToken.length() == 0 || !from.isFile()) {
            return false;
        }
        long total = from.length(), done = 0, last = System.currentTimeMillis();
        File to = new File(target);
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (listener != null && done < total && now - last >= listener.progressInterval()) {
                    last = now;
                    listener.onProgress(done, total);
                }
            }
        } catch (IOException e) {
            return false;
        }
        if (listener != null) {
            listener.onProgress(done, total);
        }
        return true;
    }
}

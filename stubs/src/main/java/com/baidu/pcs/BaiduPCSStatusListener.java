// Stand-in for the Baidu PCS SDK's transfer listener (the SDK is served by no registry).
package com.baidu.pcs;

public interface BaiduPCSStatusListener {
    long progressInterval();

    void onProgress(long bytes, long total);
}

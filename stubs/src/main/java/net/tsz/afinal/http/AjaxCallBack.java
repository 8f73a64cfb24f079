// Stand-in for afinal's AjaxCallBack (afinal is served by no registry): FinalHttp calls it on the main thread.
package net.tsz.afinal.http;

/**
 * Not generic, unlike afinal's AjaxCallBack<T>.
 */
public abstract class AjaxCallBack {
    public void onLoading(long count, long current) {
    }

    /** The body of a 2xx answer, as a String. */
    public void onSuccess(Object t) {
    }

    /** errorNo is the HTTP status, or 0 when no answer came. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}

/*
 * Fetches HTTP resources in three forms: the whole body as one string, the raw stream from
 * HttpURLConnection, or the entity stream from an Apache HttpClient GET that carries a session
 * cookie. Each method logs failures and returns an empty string or null instead of throwing, so
 * callers must check the result. The update check uses the string form to read the version XML.
 */
package com.caltavio.viewrelatived.updata;

import com.caltavio.handlerelatived.logmanager.LogSH;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpDownloader {
    public final static int READ_TIMEOUT = 10000;

    public final static int CONNECTION_TIMEOUT = 10000;

    public final static int SOCKET_TIMEOUT = 10000;

    /**
     * Shared by all instances; its value is sent as the JSESSIONID cookie by
     * getHttpClientToInputStream, so it must be set before that call.
     */
    public static String SESSIONID = "";

    /**
     * Lines are appended without their line breaks, so "<a>\n<b>" comes back as "<a><b>". A bad
     * URL, a timeout or an HTTP error returns whatever was read so far, often "".
     */
    public String downloaderReturnStr(String urlstr) {
        StringBuffer sb = new StringBuffer();
        String line = new String();
        BufferedReader buffer = null;
        HttpURLConnection urlconn = null;
        try {
            URL url = new URL(urlstr);
            urlconn = (HttpURLConnection)url.openConnection();
            // Uses fixed three-second limits rather than the class timeout constants.
            urlconn.setConnectTimeout(3000);
            urlconn.setReadTimeout(3000);
            urlconn.setUseCaches(false);

            urlconn.connect();
            buffer = new BufferedReader(new InputStreamReader(urlconn.getInputStream()));
            while ((line = buffer.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            LogSH.writeMsg(e);
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (Exception e) {
                    LogSH.writeMsg(e);
                }
            }
        }
        return sb.toString();
    }

    /**
     * The caller owns the returned stream and must close it; null means the URL was malformed or
     * the connection failed.
     */
    public InputStream downloaderReturnInput(String urlstr) {
        HttpURLConnection urlconn = null;
        InputStream inputString = null;
        try {
            URL url = new URL(urlstr);
            urlconn = (HttpURLConnection)url.openConnection();
            urlconn.connect();
            inputString = urlconn.getInputStream();
        } catch (MalformedURLException e) {
            LogSH.writeMsg(e);
        } catch (IOException e) {
            LogSH.writeMsg(e);
        } catch (Exception e) {
            LogSH.writeMsg(e);
        }
        return inputString;
    }

    /**
     * Returns the body stream only for status 200; any other status, a timeout or an I/O error
     * returns null.
     */
    public InputStream getHttpClientToInputStream(String urlString) {
        HttpResponse httpResponse;
        InputStream httpEntity = null;
        HttpGet getHttpMethod = new HttpGet(urlString);
        getHttpMethod.setHeader("Cookie", "JSESSIONID=" + SESSIONID);
        DefaultHttpClient client = new DefaultHttpClient();
        HttpParams httpParams = client.getParams();
        // Both the connect wait and the read wait are set to 10 seconds through the client
        // parameters.
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);
        client.setParams(httpParams);
        try {
            httpResponse = client.execute(getHttpMethod);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = httpResponse.getEntity();
                httpEntity = entity.getContent();
            }
        } catch (ConnectTimeoutException e) {
            LogSH.writeMsg(e);
        } catch (ClientProtocolException e) {
            LogSH.writeMsg(e);
        } catch (IOException e) {
            LogSH.writeMsg(e);
        } finally {
            if (getHttpMethod != null && getHttpMethod.isAborted()) {
                getHttpMethod.abort();
            }
        }
        return httpEntity;
    }
}

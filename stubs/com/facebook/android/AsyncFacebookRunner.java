/*
 * Stand-in for the Facebook SDK's AsyncFacebookRunner: only the members the app calls. request
 * sends the params as a multipart HTTP POST on its own thread and reports the answer, or what
 * went wrong, through the listener. The address it is given can be replaced by the setting
 * gremlin.facebook.url.
 */
package com.facebook.android;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AsyncFacebookRunner {
    static final String BOUNDARY = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
    Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    public void request(final String url, final Bundle params, final String httpMethod,
            final RequestListener listener, final Object state) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The address is gremlin.facebook.url when set, else url as given, and the
                    // held Facebook object is never used, so nothing such as an access token is
                    // added; the SDK's runner instead passes a graph path to its Facebook object,
                    // which builds the request.
                    String answer = send(System.getProperty("gremlin.facebook.url", url), params, httpMethod);
                    listener.onComplete(answer, state);
                } catch (FacebookError e) {
                    listener.onFacebookError(e, state);
                } catch (FileNotFoundException e) {
                    listener.onFileNotFoundException(e, state);
                } catch (MalformedURLException e) {
                    listener.onMalformedURLException(e, state);
                } catch (IOException e) {
                    listener.onIOException(e, state);
                }
            }
        }.start();
    }

    static String send(String url, Bundle params, String httpMethod) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(httpMethod);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        for (String key : params.keySet()) {
            Object value = params.get(key);
            out.writeBytes("--" + BOUNDARY + "\r\n");
            if (value instanceof byte[]) {
                out.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + key + "\"\r\n");
                out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
                out.write((byte[]) value);
            } else {
                out.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n");
                out.write(String.valueOf(value).getBytes("UTF-8"));
            }
            out.writeBytes("\r\n");
        }
        out.writeBytes("--" + BOUNDARY + "--\r\n");
        out.close();
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while (in != null && (n = in.read(buffer)) > 0)
            body.write(buffer, 0, n);
        String answer = body.toString("UTF-8");
        if (status == 404)
            throw new FileNotFoundException(url);
        if (status >= 400)
            throw new FacebookError(answer);
        return answer;
    }

    public interface RequestListener {
        void onComplete(String response, Object state);

        void onIOException(IOException e, Object state);

        void onFileNotFoundException(FileNotFoundException e, Object state);

        void onMalformedURLException(MalformedURLException e, Object state);

        void onFacebookError(FacebookError e, Object state);
    }
}

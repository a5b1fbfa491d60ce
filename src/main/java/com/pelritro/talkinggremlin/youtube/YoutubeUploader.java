/*
 * Shows a sign-in form for the video named in the "filepath" extra. The upload button passes the
 * typed account to upload, which on its own thread gets a ClientLogin token, installs it with
 * version "2" headers as the shared transport's default headers, and calls Upload.youtube. The
 * outcome, success or the exception's message, is toasted on the UI thread, and the screen closes
 * either way.
 */
package com.pelritro.talkinggremlin.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.api.client.googleapis.GoogleHeaders;
import com.google.api.client.googleapis.auth.clientlogin.ClientLogin;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.apache.ApacheHttpTransport;
import com.pelritro.talkinggremlin.R;
import com.pelritro.talkinggremlin.Upload;

/**
 * Asks for the YouTube account, signs in with ClientLogin and uploads the video in the
 * "filepath" extra. The sign-in server is the setting gremlin.clientlogin.url.
 */
public class YoutubeUploader extends Activity {
    /**
     * Read once in onCreate; it is null when the extra is absent.
     */
    String filePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube);
        filePath = getIntent().getStringExtra("filepath");
        findViewById(R.id.upload).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                upload(((EditText) findViewById(R.id.username)).getText().toString(),
                        ((EditText) findViewById(R.id.password)).getText().toString());
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    void upload(final String username, final String password) {
        Toast.makeText(this, "Uploading video to YouTube...", Toast.LENGTH_SHORT).show();
        // The sign-in and the upload do network work, so they run off the UI thread.
        new Thread() {
            @Override
            public void run() {
                String result;
                try {
                    ClientLogin login = new ClientLogin();
                    login.transport = ApacheHttpTransport.INSTANCE;
                    // Without the property, the default server named here is used.
                    login.serverUrl = new GenericUrl(System.getProperty("gremlin.clientlogin.url",
                            "https://www.google.com/accounts/ClientLogin"));
                    login.authTokenType = "youtube";
                    login.applicationName = "Gremlin";
                    login.username = username;
                    login.password = password;
                    GoogleHeaders headers = new GoogleHeaders();
                    headers.setApplicationName("Gremlin");
                    headers.gdataVersion = "2";
                    String auth;
                    try {
                        auth = login.authenticate().auth;
                    } catch (HttpResponseException e) {
                        // A refused sign-in's answer goes back to the pool, or later sign-ins wait for it.
                        e.response.ignore();
                        throw e;
                    }
                    headers.setGoogleLogin(auth);
                    // Set on the shared INSTANCE, so these headers and the token remain for every
                    // later request through that transport.
                    ApacheHttpTransport.INSTANCE.defaultHeaders = headers;
                    Upload.youtube(filePath);
                    result = "Video uploaded!";
                } catch (Exception e) {
                    Log.d("Gremlin", "YouTube upload failed", e);
                    result = "Couldn't upload video: " + e.getMessage();
                }
                final String message = result;
                // Toasts and finish must run on the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(YoutubeUploader.this, message, Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            }
        }.start();
    }
}

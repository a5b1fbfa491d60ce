/*
 * Stand-in for the Facebook SDK's Facebook class (a sign-in service, not rebuilt here): only the
 * members the app calls. authorize grants at once and reports it through onComplete.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

public class Facebook {
    String appId;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        listener.onComplete(new Bundle());
    }

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }
}

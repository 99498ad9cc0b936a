package com.bratelor.safebrowser.receivers;

import android.content.Context;
import android.content.Intent;

import app.browser.BrowserHelper;
import app.receiver.StateReceiver;
import app.util.PackageHelper;

/**
 * Incoming intents receiver.
 */
public class CommunicationReceiver extends StateReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        // accept session data only from a permitted package: senders hold the connection permission,
        // which only apps signed as this one get, and the partner app must be signed as this app is
        if (BrowserHelper.hasBrowserPermission(context, PackageHelper.findPartnerPackage(context))) {

            String session = intent.getStringExtra("arg_auth_token");
            String email = intent.getStringExtra("arg_auth_email");
            long id = intent.getLongExtra("arg_generic_id", 0L);
            BrowserHelper.setSession(email, session, id);
        }
    }
}

/*
 * Stand-in for the Getui push SDK (a push service: hands a client id and payloads to the app's receiver).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    /** The broadcast the push service sends to the app's receiver, with the client id or a payload. */
    public static final String ACTION_PUSH = "com.igexin.sdk.action.PUSH";
    public static final String EXTRA_CLIENT_ID = "clientid";
    public static final String EXTRA_PAYLOAD = "payload";

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        context.sendBroadcast(new Intent(ACTION_PUSH).setPackage(context.getPackageName())
                .putExtra(EXTRA_CLIENT_ID, clientId));
    }

    /** What the push service does when a message arrives for this device. */
    public void deliver(Context context, String payload) {
        context.sendBroadcast(new Intent(ACTION_PUSH).setPackage(context.getPackageName())
                .putExtra(EXTRA_PAYLOAD, payload));
    }
}

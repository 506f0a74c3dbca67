/*
 * Wearable listener service that starts WearPaceService through a ServiceConnector whenever a
 * message arrives with a non-empty path; the message data itself is not read.
 */
package com.cytania.app.rockya.service;

import android.text.TextUtils;

import com.torsazo.android.wearable.MessageEvent;
import com.cytania.app.rockya.pace.wear.WearListenerService;
import com.cytania.app.rockya.util.ServiceConnector;

public class WearMessageService extends WearListenerService {

    ServiceConnector serviceConnector;

    public WearMessageService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The connector is built in onCreate so it exists before any event can reach
        // onMessageReceived().
        serviceConnector = new ServiceConnector(this, new MessageServiceCallback(this), WearPaceService.class);
    }

    @Override
    public void onMessageReceived(MessageEvent event) {
        super.onMessageReceived(event);
        // TextUtils.isEmpty is true for both a null and an empty path, so either kind of message
        // is ignored.
        if (!TextUtils.isEmpty(event.getPath())) {
            serviceConnector.start();
        }
    }
}

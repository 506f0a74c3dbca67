package com.cytania.app.rockya.service;

import android.text.TextUtils;

import com.torsazo.android.wearable.MessageEvent;
import com.cytania.app.rockya.pace.wear.WearListenerService;
import com.cytania.app.rockya.util.ServiceController;

/**
 * Starts the pace service when a message arrives from the wearable.
 */
public class MobileMessageService extends WearListenerService {

    ServiceController paceDetector;

    @Override
    public void onCreate() {
        super.onCreate();
        // The callback does nothing, because this service only starts MobilePaceService and never
        // uses the binding.
        paceDetector = new ServiceController(
                this, new EmptyServiceCallback(this), MobilePaceService.class);
    }

    @Override
    public final void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        // Only a non-empty path starts the pace service. Null or empty values are ignored after the
        // base class has handled the event.
        if (!TextUtils.isEmpty(messageEvent.getPath())) {
            paceDetector.start();
        }
    }
}

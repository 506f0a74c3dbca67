/*
 * Receives PACE_CTRL broadcasts once PaceService registers it through registerControl, and
 * getReceiver returns itself so it can serve as its own ReceiverProvider. Each event is handled in
 * a fixed order: the path is forwarded to the wearable, a mapped analytics event is logged, and
 * then the service acts on it.
 */
package com.cytania.app.rockya.pace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import timber.log.Timber;

final class PaceControlReceiver extends BroadcastReceiver
        implements ReceiverProvider {

    final PaceService service;

    PaceControlReceiver(PaceService s) {
        service = s;
    }

    @Override
    public final BroadcastReceiver getReceiver() {
        return this;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.cytania.app.action.PACE_CTRL")) {
            String pathOrEvent = intent.getStringExtra("path");
            String caller = intent.getStringExtra("caller");
            // A null or empty path is dropped here, before it reaches the wearable, analytics or
            // the service.
            if (TextUtils.isEmpty(pathOrEvent))
                return;

            Timber.d("Got event %s from %s", pathOrEvent, caller);
            service.wearSync.sendEvent(pathOrEvent);

            // Analytics checks the raw path, so a toggle event is not logged: it is absent from
            // eventMap, even though handleEvent later turns it into play or pause.
            if (PaceService.eventMap.containsKey(pathOrEvent))
                com.cytania.app.rockya.util.Analytics.onEventWithCaller(context, PaceService.eventMap.get(pathOrEvent), caller);

            service.handleEvent(pathOrEvent);
        }
    }
}

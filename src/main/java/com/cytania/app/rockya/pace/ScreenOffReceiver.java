/*
 * Receiver that PaceService registers for ACTION_SCREEN_OFF in onStartCommand and unregisters in
 * onDestroy; it holds a reference to that service.
 */
package com.cytania.app.rockya.pace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenOffReceiver extends BroadcastReceiver {

    final PaceService service;

    ScreenOffReceiver(PaceService s) {
        service = s;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The screen-off state is checked but not acted upon.
        intent.getAction().equals(Intent.ACTION_SCREEN_OFF);
    }
}

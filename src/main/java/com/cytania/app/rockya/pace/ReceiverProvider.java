/*
 * Supplies the BroadcastReceiver that PaceService.registerControl and unregisterControl attach to
 * PACE_CTRL.
 */
package com.cytania.app.rockya.pace;

import android.content.BroadcastReceiver;

public interface ReceiverProvider {

    BroadcastReceiver getReceiver();
}

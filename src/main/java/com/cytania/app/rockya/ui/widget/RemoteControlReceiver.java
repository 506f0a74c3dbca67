/*
 * Turns media-button broadcasts into pace commands: on key down, play/pause toggles, play and
 * pause set the state, and next skips the track, each sent with caller v_remote_controller.
 */
package com.cytania.app.rockya.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.cytania.app.rockya.pace.PaceCommandBuilder;

public class RemoteControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {

            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            int keyCode = keyEvent.getKeyCode();
            int action = keyEvent.getAction();

            if (KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == keyCode) {
                // Only ACTION_DOWN sends, so one press, which arrives as down then up, yields one
                // command.
                if (action == KeyEvent.ACTION_DOWN) {
                    sendCommand(context, "/event/service/toggle");
                }
            } else if (KeyEvent.KEYCODE_MEDIA_PLAY == keyCode) {
                if (action == KeyEvent.ACTION_DOWN) {
                    sendCommand(context, "/event/service/play");
                }
            } else if (KeyEvent.KEYCODE_MEDIA_PAUSE == keyCode) {
                if (action == KeyEvent.ACTION_DOWN) {
                    sendCommand(context, "/event/service/pause");
                }
            } else if (KeyEvent.KEYCODE_MEDIA_NEXT == keyCode) {
                if (action == KeyEvent.ACTION_DOWN) {
                    sendCommand(context, "/event/music/next");
                }
            }

            // Every media-button broadcast is aborted, key-up and unhandled keys included, so
            // lower-priority receivers of an ordered broadcast never get it.
            abortBroadcast();
        }
    }

    /**
     * Wraps the path in a pace command tagged with this receiver's caller name and sends it.
     */
    private static void sendCommand(Context context, String path) {
        PaceCommandBuilder.create(context)
                .setPath(path)
                .setCaller("v_remote_controller")
                .send();
    }
}

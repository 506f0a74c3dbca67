/*
 * Lowers the music stream volume by fadeOutStep every 50 ms until currentVolume is at or below
 * targetVolume, then clears fading. Example: ducking from 12 to 5 with step 1 takes seven steps,
 * about 350 ms.
 */
package com.cytania.app.rockya.service;

import android.media.AudioManager;

final class VolumeFadeOutTask implements Runnable {
    final PlaybackController controller;

    VolumeFadeOutTask(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        int curVolume = controller.focusState.currentVolume;
        int targetVolume = controller.focusState.targetVolume;
        if (curVolume > targetVolume) {
            int newVolume = curVolume - controller.focusState.fadeOutStep;
            controller.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
            // The volume is read back from the stream, so the next step starts from the value the
            // system actually set.
            controller.focusState.currentVolume =
                    controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            controller.mainHandler.postDelayed(this, 50);
        } else {
            controller.focusState.fading = false;
        }
    }
}

/*
 * Reacts to audio focus changes for one PlaybackController, reading and writing its shared
 * AudioFadeState and posting its fade tasks on the controller's main handler. A transient or
 * permanent loss pauses playback and drops the granted flag. A duckable loss fades the music
 * stream down to 5. A gain either fades back up to the saved volume or, when no duck is pending,
 * marks focus as granted.
 */
package com.cytania.app.rockya.service;

import android.media.AudioManager;

import logging.core.Logger;

final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final PlaybackController controller;

    AudioFocusListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            Logger.debug("AUDIOFOCUS_LOSS_TRANSIENT");
            controller.pause();
            controller.focusState.audioFocusGranted = false;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            Logger.debug("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");

            // If in fade in/out, stop it and reserve the volume
            int currentVolume = controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Keeps the volume from before the duck so it can be restored later; if a fade is
            // still running, the stream volume is already partly faded, so the volume saved
            // earlier is kept instead.
            int savedVolume = currentVolume;
            if (controller.focusState.fading) {
                controller.mainHandler.removeCallbacks(controller.fadeOutTask);
                controller.mainHandler.removeCallbacks(controller.fadeInTask);
                savedVolume = controller.focusState.savedVolume;
            }

            // Recalculate
            controller.focusState.fadingIn = true;
            // Example: at stream volume 12 the fade-out steps 12, 11 and so on down to 5, one step
            // every 50 ms.
            controller.focusState.targetVolume = 5;
            controller.focusState.fadeOutStep = 1;
            controller.focusState.currentVolume = currentVolume;
            controller.focusState.savedVolume = savedVolume;

            controller.focusState.fading = true;
            controller.mainHandler.post(controller.fadeOutTask);
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            Logger.debug("AUDIOFOCUS_GAIN");
            // fadingIn is only set by the duck branch above, so here it tells whether there is a
            // saved volume to restore.
            if (controller.focusState.fadingIn) {
                // Removing both tasks first keeps a running fade from competing with the new one
                // over currentVolume.
                if (controller.focusState.fading) {
                    controller.mainHandler.removeCallbacks(controller.fadeOutTask);
                    controller.mainHandler.removeCallbacks(controller.fadeInTask);
                }
                // The volume was ducked before, fade it back to the saved volume.
                controller.focusState.targetVolume = controller.focusState.savedVolume;
                controller.focusState.fadeInStep = 1;
                controller.focusState.currentVolume = controller.audioManager.getStreamVolume(
                        AudioManager.STREAM_MUSIC);
                controller.focusState.fading = true;
                controller.mainHandler.post(controller.fadeInTask);
                controller.focusState.fadingIn = false;
            } else {
                controller.focusState.audioFocusGranted = true;
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            Logger.debug("AUDIOFOCUS_LOSS");
            controller.pause();
            controller.focusState.audioFocusGranted = false;
        }
    }
}

/*
 * Moves a play state from the wearable onto the main thread. run calls onPlayStateChanged with
 * fromWear true, so the state is not echoed back to the wearable.
 */
package com.cytania.app.rockya.pace.wear;

final class PlayChangeRunnable implements Runnable {

    final WearDataSender bridge;
    final boolean playing;

    PlayChangeRunnable(WearDataSender sender, boolean isPlaying) {
        bridge = sender;
        playing = isPlaying;
    }

    @Override
    public final void run() {
        bridge.service.onPlayStateChanged(true, playing);
    }
}

/*
 * Takes the service in its constructor and passes it to ServiceHolder; every send method and
 * disconnect is empty, so a plain instance drops music, play, step, spm and event updates.
 */
package com.cytania.app.rockya.pace;

/**
 * Default wearable sync of a PaceService; every send does nothing until a subclass replaces it.
 */
public class WearSync extends ServiceHolder {

    public WearSync(PaceService s) {
        super(s);
    }

    public void sendMusicChange(MusicInfo stopped, MusicInfo started) {
    }

    public void sendPlayChange(boolean isPlaying) {
    }

    public void sendStep(int step) {
    }

    public void sendSpm(int spm) {
    }

    public void sendEvent(String path) {
    }

    public void disconnect() {
    }
}

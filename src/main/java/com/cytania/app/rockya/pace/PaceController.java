/*
 * Base class holding one PaceService in which every control method is empty and every query
 * returns false, so a plain instance reports no current music and refuses remove, next and like
 * requests.
 */
package com.cytania.app.rockya.pace;

/**
 * Default playback control of a PaceService; every call does nothing until a subclass replaces it.
 * seekTo receives the steps per minute, not a media position.
 */
public class PaceController {

    /**
     * Set once in the constructor; subclasses reach the service through it.
     */
    public final PaceService paceService;

    public PaceController(PaceService s) {
        paceService = s;
    }

    public void resume() {
    }

    public void play() {
    }

    public void pause() {
    }

    public void quit() {
    }

    public void seekTo(int spm) {
    }

    public boolean hasCurrentMusic() {
        return false;
    }

    public boolean removeCurrentMusic() {
        return false;
    }

    public boolean playNext() {
        return false;
    }

    public boolean toggleLike() {
        return false;
    }
}

/*
 * Observer of pace state. PaceService notifies listeners in the order they were added, after it
 * has pushed any local change to the wearable, and changes relayed from the wearable reach them on
 * the main thread.
 */
package com.cytania.app.rockya.pace;

public interface PaceListener {

    /**
     * When current stopped music is skipped|paused, and the new music is started.
     *
     * @param stopped Music stopped playing.
     * @param started Music start to play. this might be null.
     */
    void onMusicChanged(MusicInfo stopped, MusicInfo started);

    /**
     * When music started|paused|resumed.
     *
     * @param playing Indicate whether music start|resume playing or
     *                pause.
     */
    void onPlayChanged(boolean playing);

    /**
     * When the steps per minute changed.
     *
     * @param spm The steps per minute.
     */
    void onSpmChanged(int spm);

    void onRunningChanged(boolean running);

    /**
     * Steps changed.
     *
     * @param steps The steps count.
     */
    void onSteps(int steps);
}

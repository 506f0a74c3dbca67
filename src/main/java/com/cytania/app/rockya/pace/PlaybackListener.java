/*
 * Start and stop callbacks that WearDataSender fires when a wearable peer connects or disconnects.
 */
package com.cytania.app.rockya.pace;

public interface PlaybackListener {

    void start();

    void stop();
}

/*
 * Receives "/data" message paths, with the payload already decoded into a String by WearClient.
 */
package com.cytania.app.rockya.pace.wear;

public interface DataListener {

    void onDataReceived(String path, String data);
}

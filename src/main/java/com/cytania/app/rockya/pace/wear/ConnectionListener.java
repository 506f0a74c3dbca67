/*
 * Called by WearClient.onConnected after the node listener is added and the peer status task has
 * started.
 */
package com.cytania.app.rockya.pace.wear;

public interface ConnectionListener {

    void onConnected();
}

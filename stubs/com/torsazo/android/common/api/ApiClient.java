// Stand-in for the wearable SDK's ApiClient.
package com.torsazo.android.common.api;

public abstract class ApiClient {

    public abstract void connect();

    public abstract void disconnect();
}

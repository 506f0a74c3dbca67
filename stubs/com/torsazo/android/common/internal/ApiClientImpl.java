// Stand-in for the wearable SDK's ApiClient implementation; with no watch, connecting always succeeds.
package com.torsazo.android.common.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torsazo.android.common.api.Api;
import com.torsazo.android.common.api.ApiClient;
import com.torsazo.android.common.api.ConnectionCallbacks;
import com.torsazo.android.common.api.OnConnectionFailedListener;

import java.util.Collection;

public final class ApiClientImpl extends ApiClient {

    private final Collection<ConnectionCallbacks> callbacks;

    public ApiClientImpl(Context context, Collection<Api> apis, Collection<ConnectionCallbacks> callbacks,
                         Collection<OnConnectionFailedListener> failureListeners) {
        this.callbacks = callbacks;
    }

    /** Connects: onConnected reaches every callback later on the main looper, never from inside this call. */
    @Override
    public void connect() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionCallbacks callback : callbacks) {
                    callback.onConnected(null);
                }
            }
        });
    }

    @Override
    public void disconnect() {
    }
}

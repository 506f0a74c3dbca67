// Stand-in for the wearable SDK's ApiClient implementation; with no watch, connecting always succeeds.
package com.torsazo.android.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.torsazo.android.common.api.a_2;
import com.torsazo.android.common.api.f;
import com.torsazo.android.common.api.h;

import java.util.Collection;

public final class ApiClientImpl extends f {

    private final Collection<h> callbacks;

    public ApiClientImpl(Context context, Collection<a_2> apis, Collection<h> callbacks,
                         Collection<com.torsazo.android.common.api.i> failureListeners) {
        this.callbacks = callbacks;
    }

    /** Connects: onConnected reaches every callback later on the main looper, never from inside this call. */
    @Override
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (h callback : callbacks) {
                    callback.a((Bundle) null);
                }
            }
        });
    }

    @Override
    public void b() {
    }
}

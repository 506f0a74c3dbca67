// Stand-in for the wearable SDK's ApiClient builder (its build() is inlined by the caller).
package com.torsazo.android.common.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class ApiClientBuilder {

    public final Context context;
    public final Set<ConnectionCallbacks> connectionCallbacks = new HashSet<>();
    public final Set<OnConnectionFailedListener> connectionFailedListeners = new HashSet<>();
    public final Set<Api> apis = new HashSet<>();

    public ApiClientBuilder(Context context) {
        this.context = context;
    }
}

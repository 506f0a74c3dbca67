// Stand-in for the wearable SDK's static entry points (Wearable.API, MessageApi, NodeApi).
package com.torsazo.android.wearable;

import com.torsazo.android.common.api.Api;

public final class v {

    public static final Api b = new Api();
    public static final MessageApi e = new MessageApi();
    public static final NodeApi f = new NodeApi();
}

// Stand-in for the wearable SDK's static entry points (Wearable.API, MessageApi, NodeApi).
package com.torsazo.android.wearable;

import com.torsazo.android.common.api.Api;

public final class Wearable {

    public static final Api API = new Api();
    public static final MessageApi MessageApi = new MessageApi();
    public static final NodeApi NodeApi = new NodeApi();
}

// Stand-in for the wearable SDK's static entry points (Wearable.API, MessageApi, NodeApi).
package com.torsazo.android.wearable;

import com.torsazo.android.common.api.a_2;

public final class v {

    public static final a_2 b = new a_2();
    public static final MessageApi e = new MessageApi();
    public static final NodeApi f = new NodeApi();
}

// Stand-in for the wearable SDK's SendMessageResult.
package com.torsazo.android.wearable;

import com.torsazo.android.common.api.k;

public interface n extends k {
}

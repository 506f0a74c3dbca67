// Stand-in for the wearable SDK's SendMessageResult.
package com.torsazo.android.wearable;

import com.torsazo.android.common.api.Result;

public interface n extends Result {
}

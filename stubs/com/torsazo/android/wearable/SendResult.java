// Stand-in for the wearable SDK's SendResult (the result of sending a message).
package com.torsazo.android.wearable;

import com.torsazo.android.common.api.Result;

public interface SendResult extends Result {
}

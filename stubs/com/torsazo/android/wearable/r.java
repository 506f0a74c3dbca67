// Stand-in for the wearable SDK's GetConnectedNodesResult.
package com.torsazo.android.wearable;

import com.torsazo.android.common.api.Result;

import java.util.List;

public interface r extends Result {

    /** getNodes */
    List<p> b();
}

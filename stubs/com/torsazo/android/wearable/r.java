// Stand-in for the wearable SDK's GetConnectedNodesResult.
package com.torsazo.android.wearable;

import com.torsazo.android.common.api.k;

import java.util.List;

public interface r extends k {

    /** getNodes */
    List<p> b();
}

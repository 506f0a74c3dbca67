// Stand-in for the wearable SDK's NodesResult (the result of asking for the connected nodes).
package com.torsazo.android.wearable;

import com.torsazo.android.common.api.Result;

import java.util.List;

public interface NodesResult extends Result {

    List<Node> getNodes();
}

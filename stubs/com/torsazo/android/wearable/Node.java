// Stand-in for the wearable SDK's Node.
package com.torsazo.android.wearable;

public interface Node {

    String getId();
}

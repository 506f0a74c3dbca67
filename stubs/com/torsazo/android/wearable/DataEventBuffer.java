// Stand-in for the wearable SDK's DataEventBuffer.
package com.torsazo.android.wearable;

public final class DataEventBuffer {
}

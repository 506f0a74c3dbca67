// Stand-in for the wearable SDK's Result.
package com.torsazo.android.common.api;

public interface Result {

    Status getStatus();
}

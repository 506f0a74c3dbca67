// Stand-in for the wearable SDK's Api token (what an ApiClient builder is given to add).
package com.torsazo.android.common.api;

public final class Api {
}

// Stand-in for the wearable SDK's connection result (only printed by the app).
package com.torsazo.android.common;

public final class ConnectionResult {
}

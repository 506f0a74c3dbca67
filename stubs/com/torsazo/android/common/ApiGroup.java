// Stand-in for the wearable SDK's enum of back ends.
package com.torsazo.android.common;

public enum ApiGroup {
    MMS, GMS
}

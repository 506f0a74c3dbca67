// Stand-in for the wearable SDK's MessageEvent.
package com.torsazo.android.wearable;

public interface o {

    /** getData */
    byte[] a();

    /** getPath */
    String b();

    /** getRequestId */
    int c();
}

// Stand-in for the wearable SDK's ApiClient builder (its build() is inlined by the caller).
package com.torsazo.android.common.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class g {

    public final Context a;
    public final Set<h> b = new HashSet<>();
    public final Set<i> c = new HashSet<>();
    public final Set<a_2> d = new HashSet<>();

    public g(Context context) {
        a = context;
    }
}

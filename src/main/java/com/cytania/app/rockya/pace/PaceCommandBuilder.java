/*
 * Fluent builder for a PACE_CTRL broadcast: create wraps a Context, setPath and setCaller add
 * extras, and send broadcasts the intent. PaceControlReceiver picks it up and reads path as the
 * event path and caller as the analytics source.
 */
package com.cytania.app.rockya.pace;

import android.content.Context;
import android.content.Intent;

public final class PaceCommandBuilder {

    public Intent intent;
    private Context context;

    private PaceCommandBuilder(Context context) {
        this.context = context;

        intent = new Intent("com.cytania.app.action.PACE_CTRL");
    }

    public final PaceCommandBuilder setPath(String path) {
        intent.putExtra("path", path);
        return this;
    }

    public final PaceCommandBuilder setCaller(String caller) {
        intent.putExtra("caller", caller);
        return this;
    }

    public final void send() {
        context.sendBroadcast(intent);
    }

    public static PaceCommandBuilder create(Context context) {
        return new PaceCommandBuilder(context);
    }
}

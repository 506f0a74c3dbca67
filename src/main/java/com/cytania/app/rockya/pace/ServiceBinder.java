/*
 * Binder returned by PaceService.onBind; bound clients reach the service through its public
 * service field.
 */
package com.cytania.app.rockya.pace;

import android.os.Binder;

public final class ServiceBinder extends Binder {

    public final PaceService service;

    public ServiceBinder(PaceService s) {
        service = s;
    }
}

/*
 * ServiceConnection for ServiceController. On connect it casts the binder to ServiceBinder, stores
 * the bound PaceService in the controller and reports it to the callback. On disconnect it only
 * notifies the callback.
 */
package com.cytania.app.rockya.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cytania.app.rockya.pace.ServiceBinder;

/* package */ final class ServiceConnectionHandler implements ServiceConnection {

    final ServiceController controller;

    @Override
    public final void onServiceConnected(ComponentName className, IBinder binder) {
        timber.log.Timber.i("[ACTIVITY] onServiceConnected");
        // A binder of any other type makes this cast throw ClassCastException.
        ServiceBinder serviceBinder = (ServiceBinder) binder;
        controller.service = serviceBinder.service;
        controller.callback.onServiceBound(controller.service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        timber.log.Timber.i("[ACTIVITY] Service disconnected.");
        // The controller's service field stays set here, so bind does nothing until unbind clears
        // it.
        controller.callback.onServiceDisconnected();
    }

    ServiceConnectionHandler(ServiceController serviceController) {
        controller = serviceController;
    }
}

/*
 * Starts, binds and unbinds one service class for a context. start launches the service only when
 * the activity manager does not list it as running. bind connects through a
 * ServiceConnectionHandler, which fills in the service field. unbind releases the connection and
 * tells the callback. That field, set by the handler and cleared by unbind, keeps bind and unbind
 * from repeating.
 */
package com.cytania.app.rockya.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.cytania.app.rockya.pace.PaceService;

public final class ServiceController {

    public static boolean isServiceRunning(Context context, Class<?> cls) {
        ActivityManager manager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);

        boolean running = false;
        // Integer.MAX_VALUE requests every running service, and a match on the fully qualified
        // class name alone counts as running.
        for (ActivityManager.RunningServiceInfo service:
                manager.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(service.service.getClassName())) {
                running = true;
                break;
            }
        }
        return running;
    }

    public final boolean isRunning() {
        return isServiceRunning(context, serviceClass);
    }

    public final void start() {
        if (!isRunning()) {
            timber.log.Timber.i("[SERVICE] Start");
            Intent intent = new Intent(context, serviceClass);
            context.startService(intent);
        }
    }

    public final void bind() {
        timber.log.Timber.i("[SERVICE] Bind");
        if (service == null) {
            Intent intent = new Intent(context, serviceClass);
            // With flags 0 the bind does not create the service, so the connection arrives only
            // once the service has been started.
            context.bindService(intent, connection, 0);
        }
    }

    public final void unbind() {
        timber.log.Timber.i("[SERVICE] Unbind");
        if (service != null) {
            context.unbindService(connection);
            // The callback receives the old service before the field is cleared.
            callback.onServiceUnbound(service);
            service = null;
        }
    }

    public final Context context;
    public final Class<?> serviceClass;
    final ServiceBindingCallback callback;
    private final ServiceConnection connection;
    PaceService service;

    public ServiceController(Context context, ServiceBindingCallback callback,
                             Class<?> serviceClass) {
        this.connection = new ServiceConnectionHandler(this);
        this.context = context;
        this.callback = callback;
        this.serviceClass = serviceClass;
    }
}

/*
 * Pace service that, on each start command, builds a WearDataSender and a
 * PedometerSensorController, installs them in the inherited wearSync and uiController fields and
 * then handles the wear client connection.
 */
package com.cytania.app.rockya.util;

import android.content.Intent;

import com.cytania.app.rockya.pace.PaceService;
import com.cytania.app.rockya.pedometer.PedometerSensorController;
import com.cytania.app.rockya.pace.wear.WearClient;
import com.cytania.app.rockya.pace.wear.WearConnectionListener;
import com.cytania.app.rockya.pace.wear.WearDataSender;

import timber.log.Timber;

public class MainService extends PaceService {

    public PedometerSensorController stepCounter;
    public WearDataSender wearManager;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
	    // The base class handles the start first, and its return value is passed back unchanged.
	    int ret = super.onStartCommand(intent, flags, startId);
		wearManager = new WearDataSender(this);
        stepCounter = new PedometerSensorController(this);
        wearSync = wearManager;
        uiController = stepCounter;
        WearDataSender sender = wearManager;
        WearClient client = sender.wearClient;
        WearConnectionListener listener = new WearConnectionListener(sender);
        // The listener is attached and api.connect() called only on the first start; later starts
        // discard the new listener.
        if (client.connectionListener == null) {
            Timber.i("Connect: start connecting");
            client.connectionListener = listener;
            client.api.connect();
        }
		return ret;
	}

}

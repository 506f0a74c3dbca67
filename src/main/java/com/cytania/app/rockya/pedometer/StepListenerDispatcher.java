package com.cytania.app.rockya.pedometer;

import com.cytania.lib.pedometer.OnStepDetectedCallback;

import java.util.Iterator;
import java.util.Vector;

/* package */ final class StepListenerDispatcher extends OnStepDetectedCallback {

    final PedometerSensorController owner;

    Vector listeners;

    public final void addListener(StepTimeListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void onStepDetected(long stepTime, boolean isDuplicate) {
        StepTimeListener l;
        for (Iterator<StepTimeListener> i = listeners.iterator();
                i.hasNext(); l.onStep(stepTime)) {
            l = i.next();
        }
    }

    public StepListenerDispatcher(PedometerSensorController pedometerSensorController) {
        listeners = new Vector();
        owner = pedometerSensorController;
    }
}

/*
 * Adapts the step detector's callback to StepTimeListeners, passing each detected step time to
 * every listener in the order they were added.
 */
package com.cytania.app.rockya.pedometer;

import com.cytania.lib.pedometer.OnStepDetectedCallback;

import java.util.Vector;

/* package */ final class StepListenerDispatcher extends OnStepDetectedCallback {

    final PedometerSensorController owner;

    Vector<StepTimeListener> listeners;

    public final void addListener(StepTimeListener listener) {
        listeners.add(listener);
    }

    @Override
    public final void onStepDetected(long stepTime, boolean isDuplicate) {
        for (StepTimeListener listener : listeners) {
            listener.onStep(stepTime);
        }
    }

    public StepListenerDispatcher(PedometerSensorController pedometerSensorController) {
        listeners = new Vector<StepTimeListener>();
        owner = pedometerSensorController;
    }
}

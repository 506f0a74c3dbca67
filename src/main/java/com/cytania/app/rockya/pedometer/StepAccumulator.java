/*
 * Counts every step it receives, ignoring the step time, and after each one sends the running
 * total to all its StepCountListeners.
 */
package com.cytania.app.rockya.pedometer;

import java.util.ArrayList;

public final class StepAccumulator implements StepTimeListener {

    private int stepCount;
    /* package */ final ArrayList<StepCountListener> listeners = new ArrayList<StepCountListener>();

    @Override
    public final void onStep(long stepTime) {
        stepCount++;
        notifyListeners();
    }

    private void notifyListeners() {
        for (StepCountListener listener : listeners) {
            listener.onStepCount(stepCount);
        }
    }

    public StepAccumulator() {
        stepCount = 0;
        // No listener has been added yet during construction, so this call reaches no one.
        notifyListeners();
    }
}

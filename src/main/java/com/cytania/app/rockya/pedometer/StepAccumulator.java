package com.cytania.app.rockya.pedometer;

import java.util.ArrayList;
import java.util.Iterator;

public final class StepAccumulator implements StepTimeListener {

    private int stepCount;
    /* package */ final ArrayList listeners = new ArrayList();

    @Override
    public final void onStep(long stepTime) {
        // Counts every step it is told about, starting from zero, and passes the running total to
        // each listener in the order added.
        stepCount++;
        notifyListeners();
    }

    private void notifyListeners() {
        for (Iterator iterator = listeners.iterator(); iterator.hasNext();
                ((StepCountListener) iterator.next()).onStepCount(stepCount))
            ;
    }

    public StepAccumulator() {
        stepCount = 0;
        notifyListeners();
    }
}

/*
 * Turns step timestamps into a steps-per-minute cadence by timing each window of four step
 * intervals, smoothing the new rate against the previous cadence and pushing every result to the
 * registered listeners.
 */
package com.cytania.app.rockya.pedometer;

import java.util.ArrayList;

public final class CadenceCalculator implements StepTimeListener {

    private int cadence;
    private long lastTimestamp;
    private int stepsInWindow;
    private final ArrayList<CadenceListener> cadenceListeners = new ArrayList<CadenceListener>();

    @Override
    public final void onStep(long timestamp) {
        // Dividing by one million puts the following arithmetic in milliseconds, which the 240000
        // constant assumes.
        timestamp /= 1000000;
        // The first step only sets the reference time; counting starts with the next one.
        if (lastTimestamp == 0) {
            lastTimestamp = timestamp;
        } else {
            stepsInWindow++;
        }
        if (stepsInWindow == 4) {
            stepsInWindow = 0;
            long deltaTs = timestamp - lastTimestamp;
            lastTimestamp = timestamp;
            float spm = 0;
            if (deltaTs != 0) {
                // Four steps over deltaTs milliseconds, scaled to a minute: a 2000 ms window gives
                // 120. A zero window leaves the rate at 0.
                spm = 240000 / deltaTs;
            }
            // A zero previous cadence takes the new rate as is; otherwise the new rate weighs 0.8
            // and the old 0.2, so an old value of 100 and a new rate of 120 give 116.
            cadence = (int) (cadence != 0 ? 0.8f * spm + 0.2f * (float) cadence : spm);
            for (CadenceListener listener : cadenceListeners) {
                listener.onCadence(cadence);
            }
        }
    }

    public final void addCadenceListener(CadenceListener listener) {
        cadenceListeners.add(listener);
    }

    public CadenceCalculator() {
        cadence = 0;
        lastTimestamp = 0;
        stepsInWindow = 0;
    }
}

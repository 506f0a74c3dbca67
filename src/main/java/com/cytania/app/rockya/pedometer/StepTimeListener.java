/*
 * Callback that receives the time of each detected step as a long.
 */
package com.cytania.app.rockya.pedometer;

public interface StepTimeListener {

    void onStep(long stepTime);
}

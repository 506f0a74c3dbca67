/*
 * Callback that receives the running step total after each counted step.
 */
package com.cytania.app.rockya.pedometer;

public interface StepCountListener {

    void onStepCount(int stepCount);
}

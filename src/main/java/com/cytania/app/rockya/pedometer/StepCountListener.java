package com.cytania.app.rockya.pedometer;

public abstract interface StepCountListener {

    /**
     * Receives the running step total after each counted step.
     */
    public abstract void onStepCount(int stepCount);
}

package com.cytania.app.rockya.pedometer;

public abstract interface StepTimeListener {

    /**
     * Called once per detected step with that step's timestamp.
     */
    public abstract void onStep(long stepTime);
}

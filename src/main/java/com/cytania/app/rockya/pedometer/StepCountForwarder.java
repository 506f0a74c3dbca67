package com.cytania.app.rockya.pedometer;

/* package */ final class StepCountForwarder implements StepCountListener {

    final PedometerSensorController owner;

    private int stepCount;

    /**
     * Keeps the latest total and passes it to the owner's service with fromWear false.
     */
    @Override
    public final void onStepCount(int stepCount) {
        this.stepCount = stepCount;
        owner.service.onStepsChanged(false, this.stepCount);
    }

    StepCountForwarder(PedometerSensorController pedometerSensorController) {
        owner = pedometerSensorController;
        stepCount = 0;
    }
}

package com.cytania.app.rockya.pedometer;

/* package */ final class CadenceForwarder implements CadenceListener {

    final PedometerSensorController owner;

    private int cadence;

    /**
     * Keeps the latest cadence and passes it to the owner's service with fromWear false.
     */
    @Override
    public final void onCadence(int cadence) {
        this.cadence = cadence;
        owner.service.onSpmChanged(false, this.cadence);
    }

    CadenceForwarder(PedometerSensorController pedometerSensorController) {
        owner = pedometerSensorController;
        cadence = 0;
    }
}

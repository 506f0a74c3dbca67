/*
 * Pace UI controller that counts steps from the accelerometer. initialize builds a StepDetector
 * and routes its step callback through a StepListenerDispatcher to a StepAccumulator and a
 * CadenceCalculator, whose forwarders report step totals and cadence to the owning PaceService.
 * onStart registers for accelerometer events, which onSensorChanged feeds into the detector.
 * onPause unregisters; onRestore also drops the detector and sensor objects and clears started, so
 * the next initialize wires a new pipeline. The started flag stops initialize from wiring twice.
 */
package com.cytania.app.rockya.pedometer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.cytania.app.rockya.pace.PaceService;
import com.cytania.app.rockya.pace.PaceUiController;
import com.cytania.lib.pedometer.StepDetector;

import timber.log.Timber;

public final class PedometerSensorController extends PaceUiController
        implements SensorEventListener {

    private boolean started = false;

    private StepDetector stepDetector;
    private SensorManager sensorManager;
    private Sensor stepSensor;
    private StepListenerDispatcher stepDispatcher;

    private final StepCountListener stepListener = new StepCountForwarder(this);

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        Timber.d("Accuracy changed to " + accuracy);
    }

    private final CadenceListener cadenceListener = new CadenceForwarder(this);

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Skips other sensor types, as well as events that arrive after onRestore has cleared the
        // detector.
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER || stepDetector == null) {
            return;
        }
        stepDetector.appendMovement(event.timestamp, event.values[0], event.values[1],
                event.values[2]);
    }

    @Override
    public final void onStart() {
        // The constructor has already initialized, so this only rebuilds the pipeline after
        // onRestore.
        initialize();
        Timber.d("Start recording");
        // onPause unregisters this listener from every sensor at once.
        sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public final void onPause() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public final void onRestore() {
        Timber.d("quit with initialized %s", started);
        // Only a started controller is torn down; unregistering first stops new events before the
        // detector is dropped.
        if (started) {
            onPause();
            stepSensor = null;
            sensorManager = null;
            stepDetector = null;
            started = false;
        }
    }

    public final void initialize() {
        if (!started) {
            Context context = service;
            stepDetector = new StepDetector(DEFAULT_STRIDE, 0.5f, 30, 300);
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            stepDispatcher = new StepListenerDispatcher(this);
            // Each initialize makes a new accumulator, so the step total restarts at zero after
            // onRestore.
            StepAccumulator stepAccumulator = new StepAccumulator();
            stepAccumulator.listeners.add(stepListener);
            stepDispatcher.addListener(stepAccumulator);
            CadenceCalculator cadenceCalculator = new CadenceCalculator();
            cadenceCalculator.addCadenceListener(cadenceListener);
            stepDispatcher.addListener(cadenceCalculator);
            stepDetector.setOnStepDetectedCallback(stepDispatcher);
            started = true;
        }
    }

    static final float[] STRIDE_TABLE = {
        52.63158f,
        26.31579f,
        11.627907f,
        4.5454545f,
    };
    /**
     * Taken from index 2 of STRIDE_TABLE and passed to each new StepDetector.
     */
    final static float DEFAULT_STRIDE = STRIDE_TABLE[2];

    public PedometerSensorController(PaceService s) {
        super(s);
        // The pipeline is wired at construction, so the first onStart only registers the sensor
        // listener.
        initialize();
    }
}

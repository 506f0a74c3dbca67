/*
 * Drives the pace service's step counter with simulated accelerometer events and checks the steps
 * and SPM that reach PaceHost. Play is sent first, because playback registers the counter for
 * sensor events. After that, 10 s of noise must report nothing, and 30 s of 2 Hz vertical swing
 * must give about 60 steps and about 120 steps per minute.
 */
package com.cytania.app.rockya.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.cytania.app.rockya.service.PaceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class PedometerSensorControllerTest {

    @Test
    public void accelerometerStepsReachTheService() {
        PaceHost h = PaceHost.start();
        h.send("/event/service/play");
        SensorManager sensors = (SensorManager) h.app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accel = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A fixed seed gives the same noise on every run, so the tolerances below are checked
        // against the same data.
        Random noise = new Random(7);
        // A sample every 60 ms: 10 s at rest, then 30 s of walking at 2 steps per second.
        for (int k = 0; k < 40000 / 60; k++) {
            double t = k * 0.06;
            // Gravity plus noise, and after 10 s a 5 m/s² sine at 2 Hz: 2 swings per second is 120
            // per minute.
            double z = 9.81 + 0.3 * noise.nextGaussian() + (t < 10 ? 0 : 5 * Math.sin(2 * Math.PI * 2 * t));
            // Timestamps are in nanoseconds, k * 60 ms.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
                    .setTimestamp(k * 60_000_000L).setValues(new float[] {
                            (float) (0.3 * noise.nextGaussian()), (float) (0.3 * noise.nextGaussian()), (float) z})
                    .build());
            if (t < 10) {
                assertEquals(-1, h.steps);
                assertTrue(h.spms.isEmpty());
            }
        }
        // 30 s of walking at 2 steps per second is 60 steps, allowed to be 3 off.
        assertTrue("steps " + h.steps, Math.abs(h.steps - 60) <= 3);
        int spm = h.spms.get(h.spms.size() - 1);
        // The last SPM reported must be within 10 of 120.
        assertTrue("spm " + spm, Math.abs(spm - 120) <= 10);
    }
}

/*
 * Callback that receives each smoothed cadence value computed from step times.
 */
package com.cytania.app.rockya.pedometer;

public interface CadenceListener {

    void onCadence(int cadence);
}

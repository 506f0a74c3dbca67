/*
 * Receives each cadence value, keeps it in beat and hands it to the owner's service as a
 * steps-per-minute change, with false as the first argument.
 */
package com.cytania.app.rockya.mock;

import com.cytania.app.rockya.pedometer.CadenceListener;

/**
 * Forwards each cadence computed from the mock steps to the service.
 */
final class CadenceForwarder implements CadenceListener {
  final MockBeatPlayer owner;

  private int beat;

  CadenceForwarder(MockBeatPlayer owner) {
    this.owner = owner;

    beat = 0;
  }

  @Override
  public void onCadence(int cadence) {
    beat = cadence;

    owner.service.onSpmChanged(false, beat);
  }
}

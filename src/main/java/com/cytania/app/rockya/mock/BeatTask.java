/*
 * Fakes one step per run: reports the index to the owner's service and cadence calculator,
 * advances it, and reposts itself; every 30 steps the interval is re-rolled.
 */
package com.cytania.app.rockya.mock;

final class BeatTask implements Runnable {
  final MockBeatPlayer owner;

  BeatTask(MockBeatPlayer owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.beatIndex == 30) {
      owner.beatIndex = 0;
      // E.g. 120 BPM gives 60000 / 120 = 500 ms between steps.
      owner.intervalMs = 60000 / owner.randomBpm();
    }

    owner.service.onStepsChanged(false, owner.beatIndex);

    // cadence calculator expect a NANO time.
    owner.beatSource.onStep(System.currentTimeMillis() * 1000000);

    owner.beatIndex++;

    // now schedule the next one.
    owner.handler.postDelayed(this, owner.intervalMs);
  }
}

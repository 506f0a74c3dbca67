/*
 * Stands in for real step detection by replaying steps at random tempos on a Handler. onStart
 * resets the index and interval and posts BeatTask, which keeps rescheduling itself through the
 * shared handler, beatSource, beatIndex and intervalMs fields until onPause or onRestore removes
 * it.
 */
package com.cytania.app.rockya.mock;

import android.os.Handler;

import com.cytania.app.rockya.pace.PaceService;
import com.cytania.app.rockya.pace.PaceUiController;
import com.cytania.app.rockya.pedometer.CadenceCalculator;

import java.util.Random;

public final class MockBeatPlayer extends PaceUiController {
  Handler handler;
  CadenceCalculator beatSource;
  int beatIndex = 0;
  int intervalMs = 0;
  private final Random random = new Random();

  public MockBeatPlayer(PaceService service) {
    super(service);

    ensureInitialized();
  }

  @Override
  public void onStart() {
    ensureInitialized();

    beatIndex = 0;
    intervalMs = 60000 / randomBpm();
    // The first step fires one interval after start; BeatTask posts the rest.
    handler.postDelayed(tickTask, intervalMs);
  }

  @Override
  public void onPause() {
    handler.removeCallbacks(tickTask);
  }

  @Override
  public void onRestore() {
    onPause();
  }

  /**
   * Runs from both the constructor and onStart; creating only what is missing keeps one handler
   * and one calculator with a single forwarder.
   */
  private void ensureInitialized() {
    if (handler == null) {
      handler = new Handler();
    }

    if (beatSource == null) {
      beatSource = new CadenceCalculator();
      beatSource.addCadenceListener(new CadenceForwarder(this));
    }
  }

  final int randomBpm() {
    // nextInt(250) gives 0..249, so the tempo lies in 50..299; 50 gives 1200 ms per step.
    int spm = random.nextInt(250) + 50;
    logging.core.Logger.logFormat("Testin: we change to mock a %d BPM steps", spm);
    return spm;
  }

  private final Runnable tickTask = new BeatTask(this);
}

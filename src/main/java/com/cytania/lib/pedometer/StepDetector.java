/*
 * Native step detector fed with timestamped three-axis movement samples. It reports detected steps
 * through an OnStepDetectedCallback set on it, and it frees its native object at most once,
 * through delete() or finalization.
 */
package com.cytania.lib.pedometer;

public class StepDetector {
  private long nativePtr;
  protected boolean ownsNative = true;

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (ownsNative) {
        ownsNative = false;
        pedometerJNI.delete_StepDetector(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public StepDetector(float accelerometer_threshold, float accelerometer_filter_cutoff, int sample_window_size, int max_sampling_rate) {
    this(pedometerJNI.new_StepDetector(accelerometer_threshold, accelerometer_filter_cutoff, sample_window_size, max_sampling_rate));
  }

  public void setOnStepDetectedCallback(OnStepDetectedCallback callback) {
    // A null callback is sent as address 0, and the Java wrapper is passed alongside its address.
    pedometerJNI.StepDetector_setOnStepDetectedCallback(nativePtr, this, OnStepDetectedCallback.getPointer(callback), callback);
  }

  public void appendMovement(long time_nanosecond, float dx, float dy, float dz) {
    // The timestamp is given in nanoseconds, while the callback receives its step time as a plain
    // long.
    pedometerJNI.StepDetector_appendMovement(nativePtr, this, time_nanosecond, dx, dy, dz);
  }

  private StepDetector(long nativePtr) {
    this.nativePtr = nativePtr;
  }

}

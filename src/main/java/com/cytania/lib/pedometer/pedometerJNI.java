/*
 * Declares the native entry points behind StepDetector, OnStepDetectedCallback and Processor, and
 * loads their library in the static initializer. Instance calls pass the object's address together
 * with its Java wrapper. Native code reaches Java callback overrides through the static director
 * method.
 */
package com.cytania.lib.pedometer;

public class pedometerJNI {
  public final static native void delete_Processor(long jarg1);
  public final static native void delete_StepDetector(long jarg1);
  public final static native long new_StepDetector(float jarg1, float jarg2, int jarg3, int jarg4);
  public final static native void StepDetector_setOnStepDetectedCallback(long jarg1, StepDetector jarg1_, long jarg2, OnStepDetectedCallback jarg2_);
  public final static native void StepDetector_appendMovement(long jarg1, StepDetector jarg1_, long jarg2, float jarg3, float jarg4, float jarg5);
  public final static native long StepDetector_getOnStepDetectedCallback(long jarg1, StepDetector jarg1_);
  public final static native void StepDetector_reset(long jarg1, StepDetector jarg1_);
  public final static native void delete_OnStepDetectedCallback(long jarg1);
  public final static native void OnStepDetectedCallback_onStepDetected(long jarg1, OnStepDetectedCallback jarg1_, long jarg2, boolean jarg3);
  public final static native long new_OnStepDetectedCallback();
  public final static native void OnStepDetectedCallback_change_ownership(OnStepDetectedCallback obj, long cptr, boolean take_or_release);
  public final static native void OnStepDetectedCallback_director_connect(OnStepDetectedCallback obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native long new_Processor(int jarg1, float jarg2, float jarg3, float jarg4, float jarg5);
  public final static native float Processor_process(long jarg1, Processor jarg1_, int jarg2, float jarg3);
  public final static native void Processor_reset(long jarg1, Processor jarg1_);

  /**
   * Called from native code for each detected step; dispatch through self reaches a subclass
   * override of onStepDetected rather than the native base.
   */
  public static void SwigDirector_OnStepDetectedCallback_onStepDetected(OnStepDetectedCallback self, long step_time, boolean is_stepping) {
    self.onStepDetected(step_time, is_stepping);
  }

  private final static native void swig_module_init();
  static {
    // The library must load before the native module init call; if loading fails, class
    // initialization fails and no pedometer native method can be used.
    System.loadLibrary("pedometer_jni");
    swig_module_init();
  }
}

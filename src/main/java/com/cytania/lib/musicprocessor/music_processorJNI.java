/*
 * Declares the native entry points behind MusicFile, ProgressTracker and BpmDetector, and loads
 * their library. Each instance call takes the raw object address together with its Java wrapper.
 * The class also holds the static bridge that native code calls to reach a Java ProgressTracker
 * override. Loading runs once, in the static initializer, before any of these methods can be used.
 */
package com.cytania.lib.musicprocessor;

public class music_processorJNI {
  public final static native void delete_MusicFile(long jarg1);
  public final static native long new_MusicFile(String jarg1);
  public final static native String MusicFile_getFilename(long jarg1, MusicFile jarg1_);
  public final static native long MusicFile_getDataSizeInBytes(long jarg1, MusicFile jarg1_);
  public final static native long MusicFile_getNumBits(long jarg1, MusicFile jarg1_);
  public final static native long MusicFile_getNumChannels(long jarg1, MusicFile jarg1_);
  public final static native long MusicFile_getNumSamples(long jarg1, MusicFile jarg1_);
  public final static native long MusicFile_getSampleRate(long jarg1, MusicFile jarg1_);
  public final static native long MusicFile_getBytesPerSample(long jarg1, MusicFile jarg1_);
  public final static native long MusicFile_getLengthMS(long jarg1, MusicFile jarg1_);
  public final static native boolean MusicFile_isValid(long jarg1, MusicFile jarg1_);
  public final static native int MusicFile_eof(long jarg1, MusicFile jarg1_);
  /**
   * These read entries differ by suffix and take a string, an int array or a float array buffer,
   * each followed by an int argument.
   */
  public final static native int MusicFile_read__SWIG_0(long jarg1, MusicFile jarg1_, String jarg2, int jarg3);
  public final static native int MusicFile_read__SWIG_1(long jarg1, MusicFile jarg1_, int[] jarg2, int jarg3);
  public final static native int MusicFile_read__SWIG_2(long jarg1, MusicFile jarg1_, float[] jarg2, int jarg3);
  public final static native void MusicFile_rewind(long jarg1, MusicFile jarg1_);
  public final static native long MusicFile_getElapsedMS(long jarg1, MusicFile jarg1_);
  public final static native void delete_ProgressTracker(long jarg1);
  public final static native boolean ProgressTracker_onProgressUpdate(long jarg1, ProgressTracker jarg1_, float jarg2);
  public final static native long new_ProgressTracker();
  /**
   * take_or_release switches whether the Java side or the native side owns the ProgressTracker
   * peer.
   */
  public final static native void ProgressTracker_change_ownership(ProgressTracker obj, long cptr, boolean take_or_release);
  public final static native void ProgressTracker_director_connect(ProgressTracker obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void delete_BpmDetector(long jarg1);
  public final static native long new_BpmDetector(long jarg1, MusicFile jarg1_);
  public final static native float BpmDetector_getBpm(long jarg1, BpmDetector jarg1_, long jarg2, ProgressTracker jarg2_);

  /**
   * Native code invokes this method to route a progress update into Java. Dispatch on self reaches
   * any subclass override of onProgressUpdate, and its boolean result goes back to native code.
   */
  public static boolean SwigDirector_ProgressTracker_onProgressUpdate(ProgressTracker self, float fPercentage) {
    return self.onProgressUpdate(fPercentage);
  }

  private final static native void swig_module_init();
  static {
    // The library must load before swig_module_init, since that call is itself native; if loading
    // fails, class initialization fails and no method here can run.
    System.loadLibrary("music_processor_jni");
    swig_module_init();
  }
}

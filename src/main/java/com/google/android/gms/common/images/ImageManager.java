/*
 * Groups per-instance fields with a static set and lock, both created once when the class loads
 * and shared by every instance.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.internal.ed;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {
  Context context;
  ExecutorService executor;
  Map requestMap;
  Map receiverMap;
  Handler handler;
  Map bitmapCache;
  static HashSet uriSet;
  static final Object lock;
  ed imageCallback;
  b_2 imageTarget;
  
  static {
    // The static block runs once per class load, so these two objects exist before any instance
    // does.
    uriSet = new HashSet();
    lock = new Object();
  }
}

/*
 * Contract for per-page animation: transform gets a page view and its pager offset.
 */
package com.cytania.app.rockya;

import android.view.View;

abstract class PageHolder {
  public abstract void transform(View view, float position);
}

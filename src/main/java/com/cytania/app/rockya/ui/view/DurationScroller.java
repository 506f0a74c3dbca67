/*
 * A Scroller that multiplies every requested scroll duration by an adjustable factor, so the
 * distance scrolled stays the same while the time changes.
 */
package com.cytania.app.rockya.ui.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class DurationScroller extends Scroller {
	double durationFactor;

	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);

		durationFactor = 1.0;
	}

	@Override
	public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The int cast truncates the product: 250 ms with factor 1.5 gives 375, and 250 ms with
		// factor 0.001 gives 0.
		super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
	}

}

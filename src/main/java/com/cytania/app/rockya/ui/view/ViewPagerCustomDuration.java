/*
 * A ViewPager whose page-scroll duration can be scaled. At construction it uses reflection to
 * replace the pager's private scroller with a DurationScroller that uses the pager's own
 * interpolator. setScrollDurationFactor then sets that scroller's factor, for example 2.0 to make
 * each page change take twice as long.
 */
package com.cytania.app.rockya.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends ViewPager {
	
	private DurationScroller scroller = null;
	
	public ViewPagerCustomDuration(Context context) {
	    super(context);
	    initScroller();
	}

	public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    initScroller();
	}

	private void initScroller() {
		// Any failure here, such as a private field that is missing or cannot be accessed, leaves
		// the stock scroller in place and scroller null.
		try {
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
	        mScroller.setAccessible(true);
	        
	        Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
	        sInterpolator.setAccessible(true);
	        // sInterpolator is static, so get(null) reads it without an instance; reusing it keeps
	        // the pager's own easing curve.
	        scroller = new DurationScroller(getContext(), (Interpolator) sInterpolator.get(null));
	        mScroller.set(this, scroller);
		} catch (Exception e) {
			// We can't change the scroller of the pager.
		}
        
	}

	public void setScrollDurationFactor(double scrollFactor) {
        // Requires initScroller to have succeeded, since scroller is null otherwise.
        scroller.durationFactor = scrollFactor;
	}
 
}

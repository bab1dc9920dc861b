/*
 * A ViewPager whose swiping can be switched off: after setScrollable(false) both touch hooks
 * return false without calling the ViewPager, so drags neither get intercepted nor turn pages.
 */
package com.sy.mobile.control;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 可关闭滑动的 ViewPager */
public class Myviewf extends ViewPager {
	private boolean scrollable = true;

	public Myviewf(Context context) {
		super(context);
	}

	public Myviewf(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollable && super.onTouchEvent(ev);
	}

}

/*
 * Shows a single draggable floating icon over an Activity as a PopupWindow and reports taps to an
 * HTPListener. showFloatWindow builds a layout whose background is the drawable named
 * htp_float_icon, adds a touch listener that moves the popup while dragging and treats a
 * near-still release as a tap, and then shows it at the top left. The activity, the listener and
 * the popup are shared fields of the lazily created singleton. hideFloatWindow dismisses the popup
 * and clears all three.
 */
package com.sy.plugin.platform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public class HTPFloatWindow {

	private static HTPFloatWindow mInstance = null;
	private Activity mActivity = null;
	private HTPListener mListner =null;
	public PopupWindow popupWin = null;

	public static HTPFloatWindow getInstance() {
		if (mInstance == null) {
			mInstance = new HTPFloatWindow();
		}
		return mInstance;
	}

	public void hideFloatWindow() {
		// Does nothing unless a popup is showing, and in that case the activity and listener
		// references are kept.
		if (popupWin != null && popupWin.isShowing()) {
			try {
				popupWin.dismiss();
				// Cleared only after dismiss returns normally, with the activity and listener. If
				// dismiss throws, the old references stay set.
				popupWin =  null;
				mActivity = null;
				mListner = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void showFloatWindow(Activity activity,HTPListener listner) {
		// No second popup is built while one is showing. A popup that exists but is not showing is
		// replaced.
		if (popupWin == null || !popupWin.isShowing()) {
			this.mActivity = activity;
			this.mListner = listner;

			DisplayMetrics dm = new DisplayMetrics();
			// The screen size in pixels becomes the drag bounds captured by the touch listener.
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			final int screenWidth = dm.widthPixels;
			final int screenHeight = dm.heightPixels;

			RelativeLayout layout = new RelativeLayout(this.mActivity);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(layoutParams);
			layout.setBackgroundResource(HTPUtils.getDrawByR(this.mActivity, "htp_float_icon"));
			layout.setOnTouchListener(new View.OnTouchListener() {
				private float mDx;
				private float mDy;
				// The start (0, 50) matches the showAtLocation offset, so the first drag begins
				// where the icon was placed.
				int mCurrentX = 0;
				int mCurrentY = 50;
				int lastX = 0;
				int lastY = 0;

				@Override
				@SuppressLint("NewApi")
				public boolean onTouch(View view, MotionEvent event) {
					int action = event.getAction();
					if (action == MotionEvent.ACTION_DOWN) {
						lastX = mCurrentX;
						lastY = mCurrentY;
						// Stores the offset between the icon position and the finger's raw screen
						// point, so MOVE keeps the icon under the same spot of the finger. For
						// example, icon at (0,50) and touch at (20,70) gives an offset of
						// (-20,-20), and moving to (120,170) places the icon at (100,150).
						mDx = mCurrentX - event.getRawX();
						mDy = mCurrentY - event.getRawY();
					}

					else if (action == MotionEvent.ACTION_MOVE) {
						Rect rect = new Rect();
						HTPFloatWindow.this.mActivity.getWindow().getDecorView()
								.getWindowVisibleDisplayFrame(rect);
	
						// -1 keeps the popup's current width and height
						if (mCurrentX < 0) {
							// The bounds are tested against the position from the previous event.
							// Past the left edge, this event moves the icon only vertically and
							// pins X to 0, and the next event moves freely again.
							mCurrentY = (int) (event.getRawY() + mDy);
							popupWin.update(0, mCurrentY, -1, -1);
							mCurrentX = 0;
						} else if (mCurrentX > screenWidth) {
							mCurrentY = (int) (event.getRawY() + mDy);
							popupWin.update(screenWidth, mCurrentY, -1, -1);
							mCurrentX = screenWidth;
						} else if (mCurrentY < 0) {
							mCurrentX = (int) (event.getRawX() + mDx);
							popupWin.update(mCurrentX, 0, -1, -1);
							mCurrentY = 0;
						} else if (mCurrentY + event.getY() > screenHeight) {
							// The bottom test adds the touch's Y within the view. The icon is then
							// placed so that screenHeight minus view.getBottom() becomes its top.
							mCurrentX = (int) (event.getRawX() + mDx);
							popupWin.update(mCurrentX, screenHeight - view.getBottom(), -1, -1);
							mCurrentY = screenHeight - view.getBottom();
						} else {
							mCurrentX = (int) (event.getRawX() + mDx);
							mCurrentY = (int) (event.getRawY() + mDy);
							popupWin.update(mCurrentX, mCurrentY, -1, -1);
						}
					}
					if (action == MotionEvent.ACTION_UP) {
						// A release within 10 pixels of the ACTION_DOWN position on both axes is a
						// tap: the listener is called and false is returned. For example, down at
						// (0,50) and up at (6,58) is a tap, while up at (12,50) is a drag.
						if (Math.abs(lastX - mCurrentX) < 10
								&& Math.abs(lastY - mCurrentY) < 10) {
							if (HTPFloatWindow.this.mListner != null) {
								HTPFloatWindow.this.mListner.onClickCompleted();
							}
							return false;
						}
						return true;
					}
					// Returning true for DOWN and MOVE keeps the rest of the gesture coming to
					// this listener.
					return true;
				}
			});

			// Exceptions are printed and swallowed. If showing fails, popupWin stays set but not
			// showing, so the next showFloatWindow rebuilds it.
			try {
				popupWin = new PopupWindow(layout);
				popupWin.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
				popupWin.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
				popupWin.setBackgroundDrawable(null);
				popupWin.setContentView(layout);
				popupWin.showAtLocation(activity.getWindow().getDecorView(),
						Gravity.TOP | Gravity.LEFT, 0, 50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}

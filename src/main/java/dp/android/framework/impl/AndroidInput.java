package dp.android.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import dp.android.Line8_9006.Settings;
import dp.android.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches and keys on the UI thread; the render thread takes them once a
 * frame. Touches are scaled back from the screen into the 320x480 frame, as
 * AndroidFastRenderView stretches the frame by Settings.m_toDispScaleW, m_toDispScaleH and
 * m_dispOffH.
 */
public class AndroidInput implements Input, View.OnTouchListener, View.OnKeyListener {
	/**
	 * Both lists are written on the UI thread and swapped out on the render thread, so every
	 * access holds this object's lock.
	 */
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();

	public AndroidInput(View view) {
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		// Without focus in touch mode the view receives no key events once the screen has been
		// touched.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TouchEvent touchEvent = new TouchEvent();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchEvent.type = TouchEvent.TOUCH_DOWN;
			break;
		case MotionEvent.ACTION_MOVE:
			touchEvent.type = TouchEvent.TOUCH_DRAGGED;
			break;
		// Every other action, such as ACTION_UP or ACTION_CANCEL, is reported as TOUCH_UP.
		default:
			touchEvent.type = TouchEvent.TOUCH_UP;
			break;
		}
		// There is no horizontal offset, only a scale: with m_toDispScaleW 640, a touch at screen
		// x 320 becomes frame x 160.
		touchEvent.x = (int) (event.getX() * 320 / Settings.m_toDispScaleW);
		touchEvent.y = (int) ((event.getY() - Settings.m_dispOffH) * 480 / Settings.m_toDispScaleH);
		synchronized (this) {
			touchEventsBuffer.add(touchEvent);
		}
		// Consuming the DOWN is what makes the view deliver the MOVE and UP of the same gesture.
		return true;
	}

	@Override
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		Input.KeyEvent keyEvent = new Input.KeyEvent();
		keyEvent.keyCode = keyCode;
		keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? Input.KeyEvent.KEY_DOWN
				: Input.KeyEvent.KEY_UP;
		synchronized (this) {
			keyEventsBuffer.add(keyEvent);
		}
		// the keys still work as usual (back leaves the game)
		return false;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		// The buffer is swapped rather than copied and cleared, so the caller owns the returned
		// list and each event is handed out once.
		List<TouchEvent> events = touchEventsBuffer;
		touchEventsBuffer = new ArrayList<TouchEvent>();
		return events;
	}

	@Override
	public synchronized List<Input.KeyEvent> getKeyEvents() {
		List<Input.KeyEvent> events = keyEventsBuffer;
		keyEventsBuffer = new ArrayList<Input.KeyEvent>();
		return events;
	}
}

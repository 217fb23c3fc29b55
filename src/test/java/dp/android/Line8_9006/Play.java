package dp.android.Line8_9006;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import dp.android.host.ShadowDisplaySurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

/**
 * The game's start here: MAINActivity under Robolectric with the real render thread. It taps the
 * points of -Dtaps="x,y x,y ..." (320x480 frame coordinates) two seconds apart and saves what the
 * screen shows after the start and after each tap as target/play-N.png.
 *
 * mvn -q test -Dtest=Play -Dtaps="160,240 270,450"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		// setup() creates, starts and resumes the activity, so its own render thread draws, unlike
		// Frames.
		ActivityController<MAINActivity> controller = Robolectric.buildActivity(MAINActivity.class).setup();
		View view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		ShadowDisplaySurfaceView display = Shadow.extract(view);
		Thread.sleep(4000);
		// The first image is taken after four seconds of the render thread.
		display.save("target/play-0.png");
		// Without -Dtaps the split yields one empty string, which the loop skips, so only play-0
		// is saved.
		String[] taps = System.getProperty("taps", "").trim().split("\\s+");
		int n = 0;
		for (String tap : taps) {
			if (tap.isEmpty())
				continue;
			String[] xy = tap.split(",");
			// The same frame-to-screen scaling as Frames.tap.
			float x = Integer.parseInt(xy[0]) * Settings.m_toDispScaleW / 320.0f;
			float y = Integer.parseInt(xy[1]) * Settings.m_toDispScaleH / 480.0f + Settings.m_dispOffH;
			long now = SystemClock.uptimeMillis();
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
			Thread.sleep(2000);
			display.save("target/play-" + (++n) + ".png");
		}
		controller.pause().stop().destroy();
	}
}

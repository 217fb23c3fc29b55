package dp.android.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * STAND-IN for the display, which Robolectric lacks: a SurfaceView whose holder has a valid
 * Surface and locks a Canvas over a Bitmap the size of the view. The game's unchanged render
 * loop draws its frames there; save() writes the last one as a PNG.
 */
@Implements(SurfaceView.class)
public class ShadowDisplaySurfaceView extends ShadowSurfaceView {
	@RealObject
	SurfaceView view;
	Bitmap screen;
	final ReentrantLock lock = new ReentrantLock();
	final Surface surface = new Surface() {
		@Override
		public boolean isValid() {
			return true;
		}
	};
	final SurfaceHolder holder = new SurfaceHolder() {
		// Callbacks are dropped and never called, unlike Android's SurfaceView, which calls
		// surfaceCreated and surfaceDestroyed.
		public void addCallback(Callback callback) {
		}

		public void removeCallback(Callback callback) {
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Canvas lockCanvas() {
			lock.lock();
			int w = Math.max(view.getWidth(), 1), h = Math.max(view.getHeight(), 1);
			if (screen == null || screen.getWidth() != w || screen.getHeight() != h)
				screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			return new Canvas(screen);
		}

		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			lock.unlock();
		}

		public Rect getSurfaceFrame() {
			return new Rect(0, 0, view.getWidth(), view.getHeight());
		}

		public Surface getSurface() {
			return surface;
		}
	};

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	// the screen as last drawn, or null before the first frame
	public boolean save(String fileName) throws IOException {
		lock.lock();
		try (FileOutputStream out = new FileOutputStream(fileName)) {
			return screen != null && screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			lock.unlock();
		}
	}
}

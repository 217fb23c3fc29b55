/*
 * Runs the game loop on its own thread: each pass updates and presents the current screen,
 * stretches the framebuffer bitmap onto the surface, then sleeps out the rest of the frame. resume
 * starts the thread and pause stops it by clearing running and waiting for the thread to end.
 */
package dp.android.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import dp.android.Line8_9006.Settings;

public class AndroidFastRenderView  extends SurfaceView implements Runnable {
	AndroidGame game;
	Bitmap framebuffer;
	Thread renderThread = null;
	SurfaceHolder holder;
	volatile boolean running = false;
	/**
	 * Integer division gives 16 ms, so the loop aims for about 62 frames per second.
	 */
	public static final int INTERVAL=(int)(1000.0f/60.0f);	// 60フレーム
	
	public AndroidFastRenderView(AndroidGame game, Bitmap framebuffer) {
		super(game);		// SurfaceViewの初期化
		this.game = game;
		this.framebuffer = framebuffer;
		this.holder = getHolder();
	}
	
	public void resume() {

		this.running = true;
		this.renderThread = new Thread(this);	// スレッドmainとrenderを平行処理
		this.renderThread.start();		
	}	
	@Override
	public void run() {
		long lastTime  = System.nanoTime();			// デバイス依存
		Rect dstRect = new Rect();
		while(running) {
			if(!holder.getSurface().isValid())
				continue;
			long startFrameTime=SystemClock.uptimeMillis();
			float deltaTime = (System.nanoTime() - lastTime) / 1000000000.0f;
			lastTime       = System.nanoTime();
			game.getCurrentScreen().update(deltaTime);				// スクリーンの状態をアップデート
			game.getCurrentScreen().present(deltaTime);				// スクリーンの状態を表示
			Canvas canvas    = holder.lockCanvas();					// バッファをロックしたサーフェスを取得
			canvas.getClipBounds(dstRect);
			// The framebuffer is scaled into a band from x 0 to m_toDispScaleW, starting
			// m_dispOffH from the top and m_toDispScaleH tall.
			dstRect.bottom = (int)(Settings.m_toDispScaleH+Settings.m_dispOffH);		// 拡大して表示
			dstRect.left = 0;
			dstRect.right= Settings.m_toDispScaleW;
			dstRect.top    = (int)(Settings.m_dispOffH);

			canvas.drawBitmap(this.framebuffer, null, dstRect, null);		// バッファへ書き込み、実際にはロックしているのでキャッシュ上へ書き込み
			holder.unlockCanvasAndPost(canvas);								// バッファロックしたSurfaceなのでバッファを入れ替える
			long endFrameTime = startFrameTime+INTERVAL;
			// If a frame took 5 ms the thread sleeps 11; frames longer than 16 ms do not sleep.
			long sleepTime=endFrameTime-SystemClock.uptimeMillis();
			if(sleepTime>0) {
                try {
                    Thread.sleep(sleepTime);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
         }
	}
		
	public void pause() {
		this.running = false;
		// Requires a prior resume, since renderThread is null before it; join is retried after
		// interrupts so pause returns only once the thread has stopped.
		while(true) {
			try {
				this.renderThread.join();
				break;
			} catch (InterruptedException e) {
				// retry
			}			
		}
	}
}

/*
 * Sets up the frame buffer, the scale values that Settings keeps for the screen, and the graphics,
 * file, audio and input services, then loads the saved state and makes the first screen. Activity
 * lifecycle calls are passed on to the current screen and the render view, and setScreen hands
 * control from one screen to the next. Purchase results come back through onPurchaseFinished,
 * which adds the bought credits and saves.
 */
package dp.android.framework.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import dp.android.Line8_9006.Consts;
import dp.android.Line8_9006.Settings;
import dp.android.billing.Billing;
import dp.android.framework.Audio;
import dp.android.framework.FileIO;
import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

/**
 * The activity that runs the screens on a 320x480 frame buffer. The render view stretches the
 * frame to the screen's width and centres it vertically.
 */
public abstract class AndroidGame extends Activity implements Game, Billing.OnPurchaseFinishedListener {
	AndroidFastRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	FileIO fileIO;
	Screen screen;
	Billing billing = new Billing();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Every screen draws into this fixed 320x480 buffer in its own coordinates.
		Bitmap frameBuffer = Bitmap.createBitmap(320, 480, Bitmap.Config.RGB_565);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Settings.m_toDispScaleW = metrics.widthPixels;
		// The width scale also sets the height: a 720 px wide screen gives 480 * 720 / 320 = 1080
		// px.
		Settings.m_toDispScaleH = 480.0f * metrics.widthPixels / 320.0f;
		// On a 1280 px tall screen this gives (1280 - 1080) / 2 = 100 px; a screen shorter than
		// the scaled height gives a negative offset.
		Settings.m_dispOffH = (metrics.heightPixels - Settings.m_toDispScaleH) / 2.0f;

		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		fileIO = new AndroidFileIO(getAssets());
		audio = new AndroidAudio(this);
		input = new AndroidInput(renderView);
		// The saved state is loaded before the start screen is made, so the first screen sees the
		// saved credit and averageDeltaTime.
		Settings.load(fileIO);
		Settings.credithelpup.init();
		screen = getStartScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		renderView.pause();
		screen.pause();

		// The screen is disposed only when the activity is really closing, not when it just goes
		// to the background.
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		if (screen == null)
			throw new IllegalArgumentException("Screen must not be null");

		// The old screen is paused and disposed, then the new one resumes and takes one update
		// with no elapsed time. It becomes current only after that, so getCurrentScreen still
		// returns the old screen during these calls.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		screen.update(0);
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onBuyButtonClicked(String sku) {
		// Passes this activity as the listener, so the result arrives in onPurchaseFinished.
		billing.launchPurchaseFlow(this, sku, Consts.RC_REQUEST, this, Consts.payload);
	}

	// a paid pack with our payload adds its credits, and is saved
	@Override
	public void onPurchaseFinished(boolean paid, String sku, String payload) {
		// A purchase that failed, or that carries a different payload, adds nothing.
		if (!paid || !Consts.payload.equals(payload))
			return;
		int credits = 0;
		// An unknown sku leaves credits at 0, so the credit stays the same but is still saved.
		if (sku.equals(Consts.SKU_1)) credits = Consts.ITEM_1;
		else if (sku.equals(Consts.SKU_2)) credits = Consts.ITEM_2;
		else if (sku.equals(Consts.SKU_3)) credits = Consts.ITEM_3;
		else if (sku.equals(Consts.SKU_4)) credits = Consts.ITEM_4;
		else if (sku.equals(Consts.SKU_5)) credits = Consts.ITEM_5;
		// Capped at 99999999 by addSettings.
		Settings.credit = Settings.addSettings(Settings.credit, credits);
		Settings.save(fileIO, this);
	}
}

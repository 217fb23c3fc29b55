package dp.android.framework;

import android.content.Context;

/**
 * Gives screens access to input, files, drawing, audio and the platform context, and switches
 * which screen runs.
 */
public interface Game {
	public Input getInput();

	public FileIO getFileIO();

	public Graphics getGraphics();

	public Audio getAudio();

	public void setScreen(Screen screen);

	public Screen getCurrentScreen();

	public Screen getStartScreen();

	public Context getContext();

	// starts the purchase of a credit pack
	public void onBuyButtonClicked(String sku);
}

package dp.android.Line8_9006;

import dp.android.framework.Game;
import dp.android.framework.Screen;

/**
 * Measures the average frame time on a first start, stores it in Settings.averageDeltaTime and
 * goes on to the title.
 */
public class BenchMark extends Screen {
	// the first frames still carry the loading time
	static final int SKIP_FRAMES = 10;
	static final int FRAMES = 60;
	int frame = 0;
	float totalTime = 0;

	public BenchMark(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		frame++;
		// Frames 1 to 10 are skipped and frames 11 to 70 are summed, so exactly FRAMES deltas go
		// into the average.
		if (frame <= SKIP_FRAMES)
			return;
		totalTime += deltaTime;
		if (frame < SKIP_FRAMES + FRAMES)
			return;
		// For example, 60 frames that sum to 1.2 give an average of 0.02.
		Settings.averageDeltaTime = totalTime / FRAMES;
		// The result is saved before the screen changes.
		Settings.save(game.getFileIO(), game.getContext());
		game.setScreen(new TitleScreen(game));
	}

	@Override
	public void present(float deltaTime) {
		game.getGraphics().drawRect(0, 0, 320, 480, 0xff000000);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}

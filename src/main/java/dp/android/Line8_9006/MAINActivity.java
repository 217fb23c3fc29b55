/*
 * Entry activity that makes LoadingScreen the first screen the game shows.
 */
package dp.android.Line8_9006;

import dp.android.framework.Screen;
import dp.android.framework.impl.AndroidGame;

public class MAINActivity extends AndroidGame {
	
	@Override
	public Screen getStartScreen() {
		return new LoadingScreen(this);
	}

}

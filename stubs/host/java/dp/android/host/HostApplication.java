package dp.android.host;

import android.app.Application;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * STAND-IN for the media player's knowledge of the files, which Robolectric lacks: every data
 * source plays, so the game's music can be prepared, started and stopped.
 */
public class HostApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
	}
}

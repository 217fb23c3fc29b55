/*
 * Plays one asset as music through a MediaPlayer that the constructor prepares at once. isPrepared
 * follows the player: stop clears it, and play prepares again before starting when it is false.
 * play and stop are synchronized, so the flag and the player change together.
 */
package dp.android.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import dp.android.framework.Music;

import java.io.IOException;

public class AndroidMusic implements Music {
	MediaPlayer mediaPlayer;
	boolean isPrepared = false;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			assetDescriptor.close();
			mediaPlayer.prepare();
			isPrepared = true;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music");
		}
	}

	@Override
	public synchronized void play() {
		if (mediaPlayer.isPlaying())
			return;
		try {
			// a stopped player must be prepared again before it starts
			if (!isPrepared) {
				mediaPlayer.prepare();
				isPrepared = true;
			}
			mediaPlayer.start();
		} catch (IOException e) {
			// An IO failure here is only printed; isPrepared stays false, so the next play tries
			// to prepare again.
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void stop() {
		mediaPlayer.stop();
		isPrepared = false;
	}

	@Override
	public void setLooping(boolean isLooping) {
		mediaPlayer.setLooping(isLooping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}
}

package dp.android.framework;

/**
 * A longer audio track that can be played, stopped, looped and set to a volume.
 */
public interface Music {
	public void play();

	public void stop();

	public void setLooping(boolean looping);

	public void setVolume(float volume);
}

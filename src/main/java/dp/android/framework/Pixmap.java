package dp.android.framework;

/**
 * An image made by Graphics.newPixmap that can be drawn and later disposed.
 */
public interface Pixmap {
	public void dispose();
}

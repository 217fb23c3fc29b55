/*
 * Loads images and draws lines, filled rectangles and image regions on the game's frame; colours
 * are packed ARGB ints, such as 0xff000000 for opaque black.
 */
package dp.android.framework;

public interface Graphics {
	public static enum PixmapFormat {
		ARGB8888, ARGB4444, RGB565
	}

	/**
	 * format picks the pixel layout used for the loaded image.
	 */
	public Pixmap newPixmap(String fileName, PixmapFormat format);

	public void drawLine(int x, int y, int x2, int y2, int color);

	public void drawRect(int x, int y, int width, int height, int color);

	public void drawPixmap(Pixmap pixmap, int x, int y);

	/**
	 * Draws the source region at its own size.
	 */
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight);

	// scales the source region to dstWidth x dstHeight
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight, int dstWidth, int dstHeight);
}

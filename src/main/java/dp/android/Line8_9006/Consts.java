/*
 * Holds the purchase constants: five store product keys with matching credit amounts (200 to
 * 5000), a request code and a debug flag. The shop screen passes the SKU strings to the game when
 * a buy panel is touched.
 */
package dp.android.Line8_9006;

public class Consts {
	public static final boolean DEBUG = false;
	
	// sku:product key:id
	public static final String SKU_1 = "line8_9006_200credits";
	public static final String SKU_2 = "line8_9006_400credits";
	public static final String SKU_3 = "line8_9006_800credits";
	public static final String SKU_4 = "line8_9006_2000credits";
	public static final String SKU_5 = "line8_9006_5000credits";
	// item: credits per product
	public static final int ITEM_1 = 200; //200credits
	public static final int ITEM_2 = 400; //400credits
	public static final int ITEM_3 = 800; //800credits
	public static final int ITEM_4 = 2000; //2000credits
	public static final int ITEM_5 = 5000; //5000credits
	
	public static final String payload = "";
	public static final int RC_REQUEST = 10001;
}

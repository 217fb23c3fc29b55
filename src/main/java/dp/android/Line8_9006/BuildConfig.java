package dp.android.Line8_9006;

/**
 * 自动生成的 Build 配置类
 * 分配版本号: 13
 * 版本类型: release
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "dp.android.Line8_9006";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "8";
    public static final int VERSION_CODE = 13;
}

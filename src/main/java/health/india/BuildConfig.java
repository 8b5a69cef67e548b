package health.india;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "health.india";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 80;
    public static final String VERSION_NAME = "6.0";
}

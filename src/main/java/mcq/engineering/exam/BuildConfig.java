package mcq.engineering.exam;

/**
 * The build values that the app reads, written by hand: VERSION_CODE and VERSION_NAME are kept in step with
 * android:versionCode and android:versionName in AndroidManifest.xml.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "mcq.engineering.exam";
  public static final String BUILD_TYPE = "release";
  // Fields from default config.
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "9.0";
}

package sk.selsavo.univerozum;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "sk.selsavo.univerozum";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "UN.2.12 #4748";
  public static final int VERSION_CODE = 113;
}

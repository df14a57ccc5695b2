package misaza.mobi.tieuthuyetcamera;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

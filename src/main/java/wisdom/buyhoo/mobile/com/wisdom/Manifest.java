/*
 * Exposes the fully qualified name of this package's JPUSH_MESSAGE permission as a single string
 * constant.
 */
package wisdom.buyhoo.mobile.com.wisdom;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="wisdom.buyhoo.mobile.com.wisdom.permission.JPUSH_MESSAGE";
  }
}

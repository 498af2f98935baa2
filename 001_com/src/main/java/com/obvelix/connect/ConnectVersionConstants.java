package com.obvelix.connect;

import com.selmevio.version.SelmevioVersion;
import com.selmevio.version.Version;

/**
 * This class includes version numbering information for the core module
 */

public final class ConnectVersionConstants
{
  /**
   * Read from SelmevioVersion at class initialisation. These are not compile-time constants, so
   * callers see runtime values.
   */
  public static final int   majorVersionNum      = SelmevioVersion.getMajorVersion();
  public static final int   minorVersionNum      = SelmevioVersion.getMinorVersion();
  public static final int   maintVersionNum      = SelmevioVersion.getMaintenanceVersion();
  public static final int   minorMaintVersionNum = SelmevioVersion.getMinorMaintenanceVersion();

  /**
   * Represent the version number
   */
  public final static String versionString       = majorVersionNum + "." +
													minorVersionNum +
													"." +
													maintVersionNum +
													"." +
													minorMaintVersionNum;

  /**
   * Represent the product name and version
   */
  public final static String        productName    = "IBM Web Content Manager Framework";
  
  public static String productInfo = productName + " v" +
                                    versionString +
                                    " (bld "   + SelmevioVersion.getBuildNum() +
                                    " "        + SelmevioVersion.getBuildDate() + ")" +
                                    " ";

  /**
   * Represent the version
   */
  public final static Version connectVersion = SelmevioVersion.getVersion();
}

package com.obvelix.connect.business.module;

import com.obvelix.connect.utils.ConnectRequest;

/**
 * Format of module requests.
 *
 *
 */
public class ModuleRequest extends ConnectRequest {

  /**
   * key for web stats
   */
  public static final String WEB_MODULE = "WEB";

  /**
   * Provide key for admin stats
   */
  public static final String ADMIN_MODULE = "ADMIN";

  /**
   * key for mail stats
   */
  public static final String MAIL_MODULE = "MAIL";

  /**
   * key for template stats
   */
  public static final String TEMPLATE_MODULE = "TEMPLATE";

  /**
   * key for form stats
   */
  public static final String FORM_MODULE = "FORM";

  /**
   * key for aggregator stats
   */
  public static final String AGGREGATOR_MODULE = "AGGREGATOR";

  /**
   * Each value is written under two names, SRV with FUNC and MOD with BUS, so readers of either
   * name find it.
   */
  private static final String SRV_PARAM = "SRV";
  private static final String FUNC_PARAM = "FUNC";
  private static final String MOD_PARAM = "MOD";
  private static final String BUS_PARAM = "BUS";

  /**
   * <p>
   * returns the module key in the request. they are equivalent.
   * </p>
   *
   * @return Returns the key of the module target.
   */
  public String getModuleKey() {
    // BUS is passed as the default for the MOD lookup.
    return getString(MOD_PARAM, getString(BUS_PARAM));
  }

  /**
   * <p>
   * sets the name of the service in the request.
   * </p>
   *
   * @param service
   *          set the function subfield.
   */
  public void setService(final String service) {
    // Both names are set together so getService returns this value whichever name it reads.
    put(SRV_PARAM, service);
    put(FUNC_PARAM, service);
  }

  /**
   * <p>
   * returns the name of the service in the request. SRV subtype is equivalent to
   * the FUNC subtype.
   * </p>
   *
   * @return (String) The service name.
   */
  public String getService() {
    // FUNC is passed as the default for the SRV lookup.
    return getString(SRV_PARAM, getString(FUNC_PARAM));
  }

  /**
   * <p>
   * sets the module key into the request data.
   * </p>
   *
   * @param moduleKey
   *          the module key
   */
  public void setModuleKey(final String moduleKey) {
    put(MOD_PARAM, moduleKey);
    put(BUS_PARAM, moduleKey);
  }

  /**
   * <p>
   * This method insert a parameter - value into the request.
   * </p>
   *
   * @param name Name of the parameter.
   * @param value Value of the parameter.
   */
  protected void setParameter(String name, String value) {
    // Writes any name, including SRV, FUNC, MOD or BUS, without the paired write the setters make.
    put(name, value);
  }

  /**
   * <p>
   * returns the name of the module this request is for. Subclasses return
   * their module's constant.
   * </p>
   *
   * @return the name of the module.
   */
  protected String getModuleName() {
    return getModuleKey();
  }

}

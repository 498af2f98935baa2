package com.selmevio.pluto.resource;

/**
 * <p>
 * This class contains the resource keys of the resource module message bundle.
 * </p>
 *
 */
public class ResourceBundleKeyConstants {

  /** The resource bundle for the resource module. */
  public static final String BUNDLE_NAME =
    "com.selmevio.pluto.resource.resource"; //$NON-NLS-1$

  /**
   * Message resource key used if a required property is undefined.
   */
  public static final String SERV_ERROR_PROP_UNDEFINED =
    "SERV_ERROR_PROP_UNDEFINED";

  /**
   * Message resource key used if there is an error getting the value for
   * a global repository Property.
   */
  public static final String SERV_ERROR_PROP_INVALID_3 =
    "SERV_ERROR_PROP_INVALID_3";

  /**
   * Message resource key when an instance can't be created.
   */
  public static final String SERV_CANT_CREATE_INSTANCE_REASON_1 =
    "SERV_CANT_CREATE_INSTANCE_REASON_1";

  /**
   * Message resource key when a resource can't be created.
   */
  public static final String SERV_CANT_CREATE_RESOURCE_2 =
    "SERV_CANT_CREATE_RESOURCE_2";

  /**
   * Message resource key when no identity can be extracted from the
   * request path.
   */
  public static final String SERV_CANT_CREATE_IDREF_FROM_PATH_1 =
    "SERV_CANT_CREATE_IDREF_FROM_PATH_1";

  /**
   * Log Error Message if Object is not  a valid resource.
   */
  public static final String SERV_RESOURCE_NOT_FOUND_1 =
    "SERV_RESOURCE_NOT_FOUND_1";

  /**
   * Message resource key for an exception when retrieving resource.
   */
  public static final String SERV_IOEX_GETTING_RESOURCE_1 =
    "SERV_IOEX_GETTING_RESOURCE_1";

  /**
   * Message resource key when no resource is found.
   */
  public static final String SERV_NO_RESOURCE_FOUND_1 =
    "SERV_NO_RESOURCE_FOUND_1";

  /**
   * Key for the report mode message.
   */
  public static final String SERV_REPORT_MODE = "SERV_REPORT_MODE";

  /**
   * Key for the message logged when a POST request is received.
   */
  public static final String SERV_ERROR_NOT_POST = "SERV_ERROR_NOT_POST";

  /** Error message if unable to extract identity id from path. */
  public static final String SERV_ERROR_EXTRACTING_IDREF_1 =
    "SERV_ERROR_EXTRACTING_IDREF_1";

  /**
   * Error message if creating a mime fails.
   */
  public static final String SERV_ERROR_CREATING_MIME_1 =
    "SERV_ERROR_CREATING_MIME_1";

  /**
   * Error message if error writing bytes from mime.
   */
  public static final String SERV_ERROR_COPY_BYTES = "SERV_ERROR_COPY_BYTES";

  /**
   * Error message if unable to retrieve an entry.
   */
  public static final String SERV_UNABLE_TO_RETRIEVE_ENTRY_3 = "SERV_UNABLE_TO_RETRIEVE_ENTRY_3";
}

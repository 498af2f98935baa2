package com.selmevio.pluto.resource;

/**
 * Is thrown when authentication fails while retrieving a resource.
 *
 */
public class ResourceAuthenticationException extends ResourceRetrievalException {

  /**
   * Instantiates a new resource authentication exception.
   * 
   * @param errorMessage
   *          the error message
   */
  public ResourceAuthenticationException(final String errorMessage) {

    // buildResponse maps this exception to an unauthorised response carrying the request URL.
    super(errorMessage);
  }

  /**
   * Instantiates a new resource authentication exception.
   * 
   * @param errorMessage
   *          the error message
   * @param cause
   *          the cause
   */
  public ResourceAuthenticationException(final String errorMessage,
      final Throwable cause) {

    // buildResponse treats this form exactly like the message-only constructor.
    super(errorMessage, cause);
  }
}

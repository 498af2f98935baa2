package com.ibm.workplace.elearn.module;

import java.util.List;

/**
 * Application exception that carries a list of String error IDs along with the message, an
 * optional field name and an optional cause.
 */
public class ValidationException extends ApplicationBusinessException
{

  private static final long serialVersionUID = 1l;
  /**
   * Stored as passed, so it may be null and is not copied. Later changes to the caller's list
   * appear in getValidationErrors.
   */
  private List mErrorList;

  /**
   * Constructor
   * @param message
   * @param cause
   * @param errorList list of String IDs corresponding to the error codes
   */
  public ValidationException(String message, Exception cause, List errorList)
  {
    // The cause is typed Exception rather than Throwable, so Errors cannot be wrapped here.
    super(message, cause);
    mErrorList = errorList;
  }

  /**
   * Constructor
   * @param message
   * @param fieldName
   * @param cause
   * @param errorList list of String IDs corresponding to the error codes
   */
  public ValidationException(String message, String fieldName, Exception cause, List errorList)
  {
    super(message, fieldName, cause);
    mErrorList = errorList;
  }

  /**
   * Constructor
   * @param message
   * @param errorList list of String IDs corresponding to the error codes
   */
  public ValidationException(String message, List errorList)
  {
    super(message);
    mErrorList = errorList;
  }

  /**
   * Constructor
   * @param message
   * @param fieldName
   * @param errorList list of String IDs corresponding to the error codes
   */
  public ValidationException(String message, String fieldName, List errorList)
  {
    super(message, fieldName);
    mErrorList = errorList;
  }

  /**
   * Get the validation errors associated with this exception.
   * @return list containing String IDs corresponding to the error messages
   */
  public List getValidationErrors()
  {
    return mErrorList;
  }

}

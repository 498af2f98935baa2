/*
 * Abstract root of these exceptions: subclasses set a message key and optional arguments in their
 * constructors, and getMessage resolves the key in a resource bundle that each instance loads when
 * it is created.
 */
package com.ibm.workplace.elearn.virtualclassrooms.st.exceptions;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Base class for all Sametime related exceptions
 *
 */
abstract public class SametimeException extends Exception
{
  protected String mMsgId;
  protected Object[] mMsgArgs;

  protected ResourceBundle rb = ResourceBundle.getBundle("com.ibm.workplace.elearn.virtualclassrooms.st.SametimeSAResources");

  public SametimeException()
  {
      super();
  }

  public SametimeException(Throwable aCause)
  {
      super(aCause);
  }

  /**
   * With no key the standard message is returned; with a key but no arguments the bundle text is
   * returned raw; otherwise MessageFormat fills the placeholders, so {0} takes mMsgArgs[0].
   */
  public String getMessage()
  {
      String msg = null;
      if (mMsgId == null)
      {
          msg = super.getMessage();
      }
      else if (mMsgArgs == null)
      {
          msg = rb.getString(mMsgId);
      }
      else
      {
          msg = MessageFormat.format(rb.getString(mMsgId), mMsgArgs);
      }
      return msg;
  }
}

/*
 * Base for runtime exceptions whose message comes from a resource bundle: subclasses set a key and
 * optional arguments, and getMessage formats them, or falls back to the standard message when no
 * key is set.
 */
package com.ibm.workplace.elearn.virtualclassrooms.exceptions;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Base class for VC runtime exceptions. Manages access to the resource bundle.
 */
public abstract class VirtualClassroomRuntimeException extends RuntimeException
{

    protected String mMsgId;
    protected Object[] mMsgArgs;
    protected ResourceBundle rb;

    public VirtualClassroomRuntimeException()
    {
        super();

        // The bundle is loaded at construction, so a missing bundle makes the constructor throw
        // MissingResourceException rather than getMessage.
        rb = ResourceBundle.getBundle("com.ibm.workplace.elearn.virtualclassrooms.VirtualClassroomsSAResources");
    }

    public VirtualClassroomRuntimeException(final Throwable e)
    {
        super(e);

        rb = ResourceBundle.getBundle("com.ibm.workplace.elearn.virtualclassrooms.VirtualClassroomsSAResources");
    }

    public String getMessage()
    {
        String response = null;

        if (mMsgId == null)
        {
            response = super.getMessage();
        }
        else
        {
            if (mMsgArgs == null)
            {
                response = rb.getString(mMsgId);
            }
            else
            {
                response = MessageFormat.format(rb.getString(mMsgId), mMsgArgs);
            }
        }

        return response;
    }
}

/*
 * Wraps the exception behind a failed state change; its message is the bundle text for the key
 * below, with the intended state as the only format argument.
 */
package com.ibm.workplace.elearn.virtualclassrooms.exceptions;

public class StateChangeFailedException extends VirtualClassroomRuntimeException
{

    private static final long serialVersionUID = -2495959744925762249L;

    public StateChangeFailedException(final int intendedState, final Exception originatingException)
    {
        super(originatingException);

        mMsgId = "err.vc.session.state.change.failed";
        final Object[] msgArgs = new Object[1];
        msgArgs[0] = new Integer(intendedState);
        mMsgArgs = msgArgs;
    }

}

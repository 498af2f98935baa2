/*
 * Permission-check failure that carries an NLS message id, an optional description, a nested
 * exception and message arguments, with messages looked up in the permissions bundle. Its
 * constructors are protected, so only this package and subclasses create it.
 */
package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.elearn.util.LMSException;

//###########################################################################
/**
 * Subclass of LMSException for indicating failed permission-checking
 */
//###########################################################################
public class   MethodCheckException
                extends LMSException
{
    private static final long serialVersionUID = 1L;
    /**
     * Set only by the four constructors that take args; an exception built through any other
     * constructor reports null from getArgs.
     */
    private Object[] msgArgs; 
    protected   MethodCheckException(final String nlsid, final String desc, final Exception nestedEx)
    { super(desc, nlsid, nestedEx); }

    protected   MethodCheckException(final String nlsid, final Exception nestedEx)
    { super(nlsid, nestedEx); }

    protected   MethodCheckException(final String nlsid, final String desc)
    { super(nlsid, desc); }

    protected   MethodCheckException(final String nlsid)
    { super(nlsid); }

    /** NLS-enabled message invocation */
    protected   MethodCheckException(final String nlsid, final Object[] args, final String desc, final Exception nestedEx)
    { super(nlsid, args, desc, nestedEx); 
      // The arguments are kept here as well as passed up, so that PermissionException can rebuild
      // an equivalent exception from getNLSID and getArgs.
      msgArgs = args; }

    /** NLS-enabled message invocation */
    protected   MethodCheckException(final String nlsid, final Object[] args, final Exception nestedEx)
    { super(nlsid, args, nestedEx); 
      msgArgs = args; }

    /** NLS-enabled message invocation */
    protected   MethodCheckException(final String nlsid,  final Object[] args, final String desc)
    { super(nlsid, args, desc); 
      msgArgs = args; }

    /** NLS-enabled message invocation */
    protected   MethodCheckException(final String nlsid,  final Object[] args)
    { super(nlsid, args); 
      msgArgs = args; }

    /** Bundle name to use for looking up messages
     * 
     * @return <code>String</code> containing bundle containing local messages.
     */
    public String getBundleName() {
        // Shares its bundle with PermissionException, so both resolve ids such as LS-PRM1014 from
        // the same resources.
        return PermissionConstants.PERM_MSG_BUNDLE;
    }
    
    public Object[] getArgs() {
    	return msgArgs;
    }
}

/*
 * Permission error that carries an NLS id, an optional description, a nested exception and message
 * arguments, resolved against the permissions bundle. It can also be built from a
 * MethodCheckException. All constructors are protected, so only this package and subclasses create
 * it.
 */
package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.elearn.util.LMSException;

//###########################################################################
/**
 * Subclass of LMSException for permission errors
 */
//###########################################################################
public class   PermissionException
                extends LMSException {
    private static final long serialVersionUID = 1L;
	protected   PermissionException(final String nlsid, final String desc, final Exception nestedEx)
    { super(desc, nlsid, nestedEx); }

    protected   PermissionException(final String nlsid, final Exception nestedEx)
    { super(nlsid, nestedEx); }

    protected   PermissionException(final String nlsid, final String desc)
    { super(nlsid, desc); }

    protected   PermissionException(final String nlsid)
    { super(nlsid); }

    /** NLS-enabled message invocation */
    protected   PermissionException(final String nlsid, final Object[] args, final String desc, final Exception nestedEx)
    { super(nlsid, args, desc, nestedEx); }

    /** NLS-enabled message invocation */
    protected   PermissionException(final String nlsid, final Object[] args, final Exception nestedEx)
    { super(nlsid, args, nestedEx); }

    /** NLS-enabled message invocation */
    protected   PermissionException(final String nlsid,  final Object[] args, final String desc)
    { super(nlsid, args, desc); }

    /** NLS-enabled message invocation */
    protected   PermissionException(final String nlsid,  final Object[] args)
    { super(nlsid, args); }
    
    /**
     * Carries over only the failed check's NLS id and arguments. Its description and nested
     * exception are not passed on, and the arguments are null when the check exception was built
     * without them.
     */
    protected PermissionException( MethodCheckException mcEx )
    { super( mcEx.getNLSID(), mcEx.getArgs() ); }

    /** Bundle name to use for looking up messages
     * 
     * @return <code>String</code> containing bundle containing local messages.
     */
    public String getBundleName() {
        // Same bundle as MethodCheckException, so the converted id resolves to the same message
        // text.
        return PermissionConstants.PERM_MSG_BUNDLE;
    }
}

/*
 * Lets a caller invoke the scheduler's remote bean, and the standard EJBObject operations, over
 * RMI-IIOP through the CORBA stub machinery. Each public method first asks Util.isLocal whether
 * the target lives in this ORB. If it does not, the method marshals its arguments into a request,
 * sends it and unmarshals the reply. If it does, the method obtains the servant directly and calls
 * it with copied arguments. A RemarshalException or a null servant sends control back round the
 * loop to try again, Class objects for marshalling are looked up on first use and kept in static
 * fields shared by every stub instance, and all exceptions leave through rethrow.
 */
package com.ibm.workplace.wcm.util.scheduler.ejb;

import javax.rmi.CORBA.Util;

/**
 * Stub supplies the delegate-backed _request, _invoke, _releaseReply, _servant_preinvoke and
 * _servant_postinvoke calls used below, and the interface fixes which operations this proxy must
 * forward.
 */
public class _EJBScheduler_Stub extends javax.rmi.CORBA.Stub implements com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler
{
    /**
     * Repository ids that _ids reports to the ORB for type checks such as _is_a: the scheduler
     * interface first, then the EJBObject interface it extends. They must stay in step with the
     * interface hierarchy.
     */
    private static final String [] _type_ids = {"RMI:com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler:0000000000000000",
                                                "RMI:javax.ejb.EJBObject:0000000000000000",
                                               }; 
                                               
    /**
     * Cached Class objects, each null until the first method that needs it calls loadClass through
     * the ternary at its use site. They are static and unsynchronized, so two threads may both
     * load a class; each stores the Class that Class.forName returns for the same loader.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class handleClass;
    static Class removeExceptionClass;
    static Class schedulableClass;
    /**
     * Passed to _servant_preinvoke for the scheduler's own operations, while ejbObjectClass is
     * passed for the inherited EJBObject operations.
     */
    static Class ejbSchedulerClass;
    static Class stringClass;
    static Class filterClass;
    /**
     * Array type read back by findSchedulables. It is loaded by its JVM binary name because
     * Class.forName does not accept the source-level array syntax.
     */
    static Class schedulableArrayClass;
    static Class ejbSchedulerExecutableClass;
    

    /**
     * Returns the shared static array itself, so callers must not modify it.
     */
    public String [] _ids ()
    {
        return _type_ids;
    }

    /**
     * On the remote path both arguments are written as values and the reply carries a CORBA long,
     * read as a Java int. On the local path the int result is a primitive and is returned without
     * a copy.
     */
    public int cancel (java.lang.String arg0, com.ibm.workplace.wcm.util.filters.Filter arg1) throws java.rmi.RemoteException
    {
        // Declared outside the loop so the finally block can release whichever reply stream was
        // read, including the one taken from an ApplicationException.
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            // Repeats until a call returns or throws. A remarshal request or a servant that cannot
            // be obtained locally leads to another pass.
            while (true) {
                // Checked on every pass, so a target that stops being local between passes is
                // reached over the wire on the next one.
                if (!Util.isLocal(this)) {
                    
                    try {
                        // The true argument asks for a response, so _invoke returns the reply
                        // stream that the result is read from.
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("cancel",true);
                        // write_value takes the declared parameter class so the encoding matches
                        // what the receiving side reads for that parameter.
                        $out.write_value(arg0,  (stringClass!=null?stringClass:(stringClass = loadClass("java.lang.String"))));
                        $out.write_value(arg1,  (filterClass!=null?filterClass:(filterClass = loadClass("com.ibm.workplace.wcm.util.filters.Filter"))));
                        $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                        int $result = $in.read_long();
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {              
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                        String _id = $in.read_string ();
                        throw new java.rmi.UnexpectedException (_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        // loop again to remarshal the request
                    } catch (org.omg.CORBA.SystemException $ex) {
                        // Turns a CORBA system exception into the matching java.rmi exception, and
                        // the outer catch lets it through unchanged.
                        throw Util.mapSystemException($ex);
                    } finally {
                        // Runs on every exit from the try, including the remarshal retry, so the
                        // reply stream goes back to the ORB before the next pass or the return.
                        _releaseReply ($in);
                    }
                } else {
                    // Asks the ORB for a servant in this process implementing the scheduler
                    // interface. A null result means it cannot be reached this way.
                    org.omg.CORBA.portable.ServantObject $so = 
                        _servant_preinvoke("cancel", (ejbSchedulerClass!=null?ejbSchedulerClass:(ejbSchedulerClass = loadClass("com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler"))));
                    // Continuing rechecks isLocal at the top of the loop, so the call may then go
                    // out as a remote request.
                    if ( $so == null )
                        continue;
                    try {
                        // One copyObjects call copies both arguments while keeping any sharing
                        // between them, so the local call keeps the by-value semantics of a remote
                        // one.
                        java.lang.Object []_args = Util.copyObjects(new Object[]{arg0, arg1}, _orb());
                        java.lang.String copy_arg0 =	(java.lang.String)_args[0];
                        com.ibm.workplace.wcm.util.filters.Filter copy_arg1 =		(com.ibm.workplace.wcm.util.filters.Filter)_args[1];
                        int $result = ((com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler)$so.servant).cancel(copy_arg0,copy_arg1);
                        return $result;
                    } catch (java.lang.Throwable ex) {
                        // The exception is copied for the same by-value reason before
                        // wrapException turns it into the form a remote call would raise.
                        Throwable _exCopy = (Throwable) Util.copyObject(ex, _orb());
                        throw Util.wrapException(_exCopy);
                    } finally {
                        // Ends the local invocation begun by _servant_preinvoke, whether the
                        // servant returned or threw.
                        _servant_postinvoke($so);
                    }
                }
            }
        } catch (java.lang.Throwable ex) {
            // Lets RemoteException, the wrapped exceptions and unchecked throwables leave the
            // method as they are, without a further wrapper.
            throw rethrow(ex);
        }
    }

    /**
     * Resolves a class with Class.forName, which uses this stub's defining class loader.
     * ClassNotFoundException becomes NoClassDefFoundError, an unchecked Error, so the method can
     * be called inside the inline ternaries at each use site.
     */
    static Class loadClass(String name)
    {	
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * No value comes back, so the reply stream from _invoke is ignored. $in stays null unless an
     * ApplicationException supplies a stream.
     */
    public void execute (java.lang.String arg0, com.ibm.workplace.wcm.util.scheduler.ejb.EJBSchedulerExecutable arg1) throws java.rmi.RemoteException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("execute",true);
                        $out.write_value(arg0,  (stringClass!=null?stringClass:(stringClass = loadClass("java.lang.String"))));
                        // The executable is marshalled as a value against its declared
                        // EJBSchedulerExecutable type.
                        $out.write_value(arg1,  (ejbSchedulerExecutableClass!=null?ejbSchedulerExecutableClass:(ejbSchedulerExecutableClass = loadClass("com.ibm.workplace.wcm.util.scheduler.ejb.EJBSchedulerExecutable"))));
                        _invoke($out);
                        return;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {              
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                        String _id = $in.read_string ();
                        throw new java.rmi.UnexpectedException (_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        // loop again to remarshal the request
                    } catch (org.omg.CORBA.SystemException $ex) {
                        throw Util.mapSystemException($ex);
                    } finally {
                        _releaseReply ($in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject $so = 
                        _servant_preinvoke("execute", (ejbSchedulerClass!=null?ejbSchedulerClass:(ejbSchedulerClass = loadClass("com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler"))));
                    if ( $so == null )
                        continue;
                    try {
                        java.lang.Object []_args = Util.copyObjects(new Object[]{arg0, arg1}, _orb());
                        java.lang.String copy_arg0 =	(java.lang.String)_args[0];
                        com.ibm.workplace.wcm.util.scheduler.ejb.EJBSchedulerExecutable copy_arg1 =		(com.ibm.workplace.wcm.util.scheduler.ejb.EJBSchedulerExecutable)_args[1];
                        ((com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler)$so.servant).execute(copy_arg0,copy_arg1);
                        return;
                    } catch (java.lang.Throwable ex) {
                        Throwable _exCopy = (Throwable) Util.copyObject(ex, _orb());
                        throw Util.wrapException(_exCopy);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        } catch (java.lang.Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Unlike cancel, this returns an array of objects, so each path hands the caller an array of
     * its own. The remote path reads the array as a value, and the local path copies the servant's
     * array.
     */
    public com.ibm.workplace.wcm.util.scheduler.Schedulable[] findSchedulables (java.lang.String arg0, com.ibm.workplace.wcm.util.filters.Filter arg1) throws java.rmi.RemoteException
    {
        // Typed as a CORBA_2_3 stream because read_value, used for the result, is offered only
        // there.
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("findSchedulables",true);
                        $out.write_value(arg0,  (stringClass!=null?stringClass:(stringClass = loadClass("java.lang.String"))));
                        $out.write_value(arg1,  (filterClass!=null?filterClass:(filterClass = loadClass("com.ibm.workplace.wcm.util.filters.Filter"))));
                        $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                        // The array class is passed so read_value knows the expected type of the
                        // returned value.
                        com.ibm.workplace.wcm.util.scheduler.Schedulable[] $result = (com.ibm.workplace.wcm.util.scheduler.Schedulable[])$in.read_value( (schedulableArrayClass!=null?schedulableArrayClass:(schedulableArrayClass = loadClass("[Lcom.ibm.workplace.wcm.util.scheduler.Schedulable;"))) );
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {              
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                        String _id = $in.read_string ();
                        throw new java.rmi.UnexpectedException (_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        // loop again to remarshal the request
                    } catch (org.omg.CORBA.SystemException $ex) {
                        throw Util.mapSystemException($ex);
                    } finally {
                        _releaseReply ($in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject $so = 
                        _servant_preinvoke("findSchedulables", (ejbSchedulerClass!=null?ejbSchedulerClass:(ejbSchedulerClass = loadClass("com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler"))));
                    if ( $so == null )
                        continue;
                    try {
                        java.lang.Object []_args = Util.copyObjects(new Object[]{arg0, arg1}, _orb());
                        java.lang.String copy_arg0 =	(java.lang.String)_args[0];
                        com.ibm.workplace.wcm.util.filters.Filter copy_arg1 =		(com.ibm.workplace.wcm.util.filters.Filter)_args[1];
                        // The servant's array is copied before it is returned, so later changes on
                        // either side do not reach the other.
                        com.ibm.workplace.wcm.util.scheduler.Schedulable[] $result = (com.ibm.workplace.wcm.util.scheduler.Schedulable[])Util.copyObject(((com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler)$so.servant).findSchedulables(copy_arg0,copy_arg1), _orb());
                        return $result;
                    } catch (java.lang.Throwable ex) {
                        Throwable _exCopy = (Throwable) Util.copyObject(ex, _orb());
                        throw Util.wrapException(_exCopy);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        } catch (java.lang.Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * The getter is mapped as an attribute read, which is why its operation name carries the _get_
     * prefix; getHandle and getPrimaryKey follow the same scheme.
     */
    public javax.ejb.EJBHome getEJBHome () throws java.rmi.RemoteException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    
                    try {
                        // A plain CORBA OutputStream is enough because there are no value-type
                        // arguments to write.
                        org.omg.CORBA.portable.OutputStream $out = _request("_get_EJBHome",true);
                        $in = _invoke($out);
                        // read_Object is given the EJBHome class so the reference it reads becomes
                        // a stub of that type before the cast.
                        javax.ejb.EJBHome $result = (javax.ejb.EJBHome)$in.read_Object( (ejbHomeClass!=null?ejbHomeClass:(ejbHomeClass = loadClass("javax.ejb.EJBHome"))) );
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {              
                        $in = $ex.getInputStream ();
                        String _id = $in.read_string ();
                        throw new java.rmi.UnexpectedException (_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        // loop again to remarshal the request
                    } catch (org.omg.CORBA.SystemException $ex) {
                        throw Util.mapSystemException($ex);
                    } finally {
                        _releaseReply ($in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject $so = 
                        _servant_preinvoke("_get_EJBHome", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                    if ( $so == null )
                        continue;
                    try {
                        // copyObject copies or connects the returned home, so the caller gets what
                        // a remote call would hand back.
                        javax.ejb.EJBHome $result = (javax.ejb.EJBHome)Util.copyObject(((javax.ejb.EJBObject)$so.servant).getEJBHome(), _orb());
                        return $result;
                    } catch (java.lang.Throwable ex) {
                        Throwable _exCopy = (Throwable) Util.copyObject(ex, _orb());
                        throw Util.wrapException(_exCopy);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        } catch (java.lang.Throwable ex) {
            throw rethrow(ex);
        }
    }

    public javax.ejb.Handle getHandle () throws java.rmi.RemoteException
    {
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    
                    try {
                        org.omg.CORBA.portable.OutputStream $out = _request("_get_handle",true);
                        $in = (org.omg.CORBA_2_3.portable.InputStream) _invoke($out);
                        // A Handle may arrive either as an object reference or as a value, so it
                        // is read with read_abstract_interface, which accepts both encodings.
                        javax.ejb.Handle $result = (javax.ejb.Handle)$in.read_abstract_interface( (handleClass!=null?handleClass:(handleClass = loadClass("javax.ejb.Handle"))) );
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {              
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                        String _id = $in.read_string ();
                        throw new java.rmi.UnexpectedException (_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        // loop again to remarshal the request
                    } catch (org.omg.CORBA.SystemException $ex) {
                        throw Util.mapSystemException($ex);
                    } finally {
                        _releaseReply ($in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject $so = 
                        _servant_preinvoke("_get_handle", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                    if ( $so == null )
                        continue;
                    try {
                        javax.ejb.Handle $result = (javax.ejb.Handle)Util.copyObject(((javax.ejb.EJBObject)$so.servant).getHandle(), _orb());
                        return $result;
                    } catch (java.lang.Throwable ex) {
                        Throwable _exCopy = (Throwable) Util.copyObject(ex, _orb());
                        throw Util.wrapException(_exCopy);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        } catch (java.lang.Throwable ex) {
            throw rethrow(ex);
        }
    }

    public java.lang.Object getPrimaryKey () throws java.rmi.RemoteException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    
                    try {
                        org.omg.CORBA.portable.OutputStream $out = _request("_get_primaryKey",true);
                        $in = _invoke($out);
                        // The primary key's type is not fixed by the signature, so it travels as a
                        // CORBA any and readAny recovers the Java object from it.
                        java.lang.Object $result = (java.lang.Object)Util.readAny($in);
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {              
                        $in = $ex.getInputStream ();
                        String _id = $in.read_string ();
                        throw new java.rmi.UnexpectedException (_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        // loop again to remarshal the request
                    } catch (org.omg.CORBA.SystemException $ex) {
                        throw Util.mapSystemException($ex);
                    } finally {
                        _releaseReply ($in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject $so = 
                        _servant_preinvoke("_get_primaryKey", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                    if ( $so == null )
                        continue;
                    try {
                        java.lang.Object $result = (java.lang.Object)Util.copyObject(((javax.ejb.EJBObject)$so.servant).getPrimaryKey(), _orb());
                        return $result;
                    } catch (java.lang.Throwable ex) {
                        Throwable _exCopy = (Throwable) Util.copyObject(ex, _orb());
                        throw Util.wrapException(_exCopy);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        } catch (java.lang.Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * The other bean is written with writeRemoteObject, so it goes out as an object reference, and
     * a single boolean comes back. On the local path the argument is copied first, like every
     * other object argument.
     */
    public boolean isIdentical (javax.ejb.EJBObject arg0) throws java.rmi.RemoteException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    
                    try {
                        org.omg.CORBA.portable.OutputStream $out = _request("isIdentical",true);
                        Util.writeRemoteObject($out,arg0);
                        $in = _invoke($out);
                        boolean $result = $in.read_boolean();
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {              
                        $in = $ex.getInputStream ();
                        String _id = $in.read_string ();
                        throw new java.rmi.UnexpectedException (_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        // loop again to remarshal the request
                    } catch (org.omg.CORBA.SystemException $ex) {
                        throw Util.mapSystemException($ex);
                    } finally {
                        _releaseReply ($in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject $so = 
                        _servant_preinvoke("isIdentical", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                    if ( $so == null )
                        continue;
                    try {
                        javax.ejb.EJBObject copy_arg0 =	(javax.ejb.EJBObject)Util.copyObject(arg0, _orb());
                        boolean $result = ((javax.ejb.EJBObject)$so.servant).isIdentical(copy_arg0);
                        return $result;
                    } catch (java.lang.Throwable ex) {
                        Throwable _exCopy = (Throwable) Util.copyObject(ex, _orb());
                        throw Util.wrapException(_exCopy);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        } catch (java.lang.Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Only this method declares an application exception, so both paths single out RemoveException
     * before the general handling.
     */
    public void remove () throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        org.omg.CORBA_2_3.portable.InputStream $in = null;
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    
                    try {
                        org.omg.CORBA.portable.OutputStream $out = _request("remove",true);
                        _invoke($out);
                        return;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {              
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                        String _id = $in.read_string ();
                        // Only the RemoveException repository id is read as a value and thrown as
                        // itself. Any other id becomes an UnexpectedException.
                        if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                            throw (javax.ejb.RemoveException)$in.read_value( (removeExceptionClass!=null?removeExceptionClass:(removeExceptionClass = loadClass("javax.ejb.RemoveException"))) );
                        else
                            throw new java.rmi.UnexpectedException (_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        // loop again to remarshal the request
                    } catch (org.omg.CORBA.SystemException $ex) {
                        throw Util.mapSystemException($ex);
                    } finally {
                        _releaseReply ($in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject $so = 
                        _servant_preinvoke("remove", (ejbObjectClass!=null?ejbObjectClass:(ejbObjectClass = loadClass("javax.ejb.EJBObject"))));
                    if ( $so == null )
                        continue;
                    try {
                        ((javax.ejb.EJBObject)$so.servant).remove();
                        return;
                    } catch (java.lang.Throwable ex) {
                        Throwable _exCopy = (Throwable) Util.copyObject(ex, _orb());
                        // The copied exception is tested first, so a RemoveException reaches the
                        // caller as that checked type. Anything else goes through wrapException as
                        // in the other methods.
                        if (_exCopy instanceof javax.ejb.RemoveException)
                            throw (javax.ejb.RemoveException) _exCopy;
                        else
                            throw Util.wrapException(_exCopy);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        } catch (java.lang.Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Takes no arguments, so the request is sent empty and only the int in the reply is read.
     */
    public int rescheduleAll () throws java.rmi.RemoteException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    
                    try {
                        org.omg.CORBA.portable.OutputStream $out = _request("rescheduleAll",true);
                        $in = _invoke($out);
                        int $result = $in.read_long();
                        return $result;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {              
                        $in = $ex.getInputStream ();
                        String _id = $in.read_string ();
                        throw new java.rmi.UnexpectedException (_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        // loop again to remarshal the request
                    } catch (org.omg.CORBA.SystemException $ex) {
                        throw Util.mapSystemException($ex);
                    } finally {
                        _releaseReply ($in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject $so = 
                        _servant_preinvoke("rescheduleAll", (ejbSchedulerClass!=null?ejbSchedulerClass:(ejbSchedulerClass = loadClass("com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler"))));
                    if ( $so == null )
                        continue;
                    try {
                        // There are no arguments to copy and the int result is a primitive, so the
                        // servant is called and its value returned directly.
                        int $result = ((com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler)$so.servant).rescheduleAll();
                        return $result;
                    } catch (java.lang.Throwable ex) {
                        Throwable _exCopy = (Throwable) Util.copyObject(ex, _orb());
                        throw Util.wrapException(_exCopy);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        } catch (java.lang.Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Sends one Schedulable as a value of the Schedulable type.
     */
    public void schedule (com.ibm.workplace.wcm.util.scheduler.Schedulable arg0) throws java.rmi.RemoteException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream) _request("schedule",true);
                        $out.write_value(arg0,  (schedulableClass!=null?schedulableClass:(schedulableClass = loadClass("com.ibm.workplace.wcm.util.scheduler.Schedulable"))));
                        _invoke($out);
                        return;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {              
                        $in = (org.omg.CORBA_2_3.portable.InputStream) $ex.getInputStream ();
                        String _id = $in.read_string ();
                        throw new java.rmi.UnexpectedException (_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        // loop again to remarshal the request
                    } catch (org.omg.CORBA.SystemException $ex) {
                        throw Util.mapSystemException($ex);
                    } finally {
                        _releaseReply ($in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject $so = 
                        _servant_preinvoke("schedule", (ejbSchedulerClass!=null?ejbSchedulerClass:(ejbSchedulerClass = loadClass("com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler"))));
                    if ( $so == null )
                        continue;
                    try {
                        // Locally the object is copied first, so changes the servant makes land on
                        // the copy and not on the caller's instance.
                        com.ibm.workplace.wcm.util.scheduler.Schedulable copy_arg0 =	(com.ibm.workplace.wcm.util.scheduler.Schedulable)Util.copyObject(arg0, _orb());
                        ((com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler)$so.servant).schedule(copy_arg0);
                        return;
                    } catch (java.lang.Throwable ex) {
                        Throwable _exCopy = (Throwable) Util.copyObject(ex, _orb());
                        throw Util.wrapException(_exCopy);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        } catch (java.lang.Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Takes nothing and returns nothing, so the only outcomes are a normal return or an exception
     * mapped as in the other methods.
     */
    public void syncTimerDatabase () throws java.rmi.RemoteException
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    
                    try {
                        org.omg.CORBA.portable.OutputStream $out = _request("syncTimerDatabase",true);
                        _invoke($out);
                        return;
                    } catch (org.omg.CORBA.portable.ApplicationException $ex) {              
                        $in = $ex.getInputStream ();
                        String _id = $in.read_string ();
                        throw new java.rmi.UnexpectedException (_id);
                    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
                        // loop again to remarshal the request
                    } catch (org.omg.CORBA.SystemException $ex) {
                        throw Util.mapSystemException($ex);
                    } finally {
                        _releaseReply ($in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject $so = 
                        _servant_preinvoke("syncTimerDatabase", (ejbSchedulerClass!=null?ejbSchedulerClass:(ejbSchedulerClass = loadClass("com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler"))));
                    if ( $so == null )
                        continue;
                    try {
                        ((com.ibm.workplace.wcm.util.scheduler.ejb.EJBScheduler)$so.servant).syncTimerDatabase();
                        return;
                    } catch (java.lang.Throwable ex) {
                        Throwable _exCopy = (Throwable) Util.copyObject(ex, _orb());
                        throw Util.wrapException(_exCopy);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        } catch (java.lang.Throwable ex) {
            throw rethrow(ex);
        }
    }


    /**
     * Throws ex while the compiler treats it as unchecked. Because T is erased, the cast does no
     * check at run time and the original throwable propagates as it is. The RuntimeException
     * return type lets callers write throw rethrow(ex), which tells the compiler the method never
     * completes normally.
     */
    private static <T extends Throwable> RuntimeException rethrow (Throwable ex) throws T {
        throw (T)ex;
    }

}

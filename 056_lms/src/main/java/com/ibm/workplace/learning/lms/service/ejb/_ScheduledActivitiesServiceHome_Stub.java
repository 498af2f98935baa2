/*
 * Client-side proxy for the scheduled-activities home interface that sends each home call either
 * over IIOP or straight to a servant in the same process. Each method first asks Util.isLocal. If
 * the target is remote, it writes the operation name and arguments to a request stream, invokes
 * it, reads the result from the reply, maps CORBA failures to Java exceptions and releases the
 * reply on every path. If the target is local, it gets the servant through _servant_preinvoke,
 * calls it directly, copies arguments, results and thrown exceptions through the ORB, and then
 * calls _servant_postinvoke. Class objects needed for unmarshalling are looked up by name on first
 * use and cached in static fields that all methods share.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _ScheduledActivitiesServiceHome_Stub extends javax.rmi.CORBA.Stub implements com.ibm.workplace.learning.lms.service.ejb.ScheduledActivitiesServiceHome
{
    /**
     * Repository ids this stub reports to the ORB, with the most-derived interface first and the
     * EJBHome base second.
     */
    private static final String[] _type_ids = {
            "RMI:com.ibm.workplace.learning.lms.service.ejb.ScheduledActivitiesServiceHome:0000000000000000",
            "RMI:javax.ejb.EJBHome:0000000000000000"};

    /**
     * Cache of Class objects used to unmarshal values and to name the expected servant type; each
     * is set by loadClass the first time a method needs it and reused afterwards.
     */
    static Class removeExceptionClass;
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class scheduledActivitiesServiceClass;
    static Class createExceptionClass;
    static Class scheduledActivitiesServiceHomeClass;

    /**
     * Returns the static array itself rather than a copy, so a caller that writes into it changes
     * the ids seen for every instance.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Creates a service bean through the home. On the remote path it sends "create" with no
     * arguments and reads the returned object reference as ScheduledActivitiesService. A
     * CreateException raised by the bean arrives as an application exception and is rebuilt here.
     */
    public com.ibm.workplace.learning.lms.service.ejb.ScheduledActivitiesService create() throws javax.ejb.CreateException, java.rmi.RemoteException
    {
        if(!Util.isLocal(this))
        {
            InputStream _in = null;
            try
            {
                try
                {
                    // true means a reply is expected; the operation name must match what the
                    // receiving side dispatches on.
                    org.omg.CORBA.portable.OutputStream _out = _request("create", true);
                    _in = (InputStream)_invoke(_out);
                    return (com.ibm.workplace.learning.lms.service.ejb.ScheduledActivitiesService)_in.read_Object(scheduledActivitiesServiceClass != null ? scheduledActivitiesServiceClass : (scheduledActivitiesServiceClass = loadClass("com.ibm.workplace.learning.lms.service.ejb.ScheduledActivitiesService")));
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex0)
                {
                    // The reply body starts with the exception's repository id string, followed by
                    // the exception value; the id must be read first to choose the class for
                    // read_value.
                    _in = (InputStream)_ex0.getInputStream();
                    String _id = _in.read_string();
                    if(_id.equals("IDL:javax/ejb/CreateEx:1.0"))
                        throw (javax.ejb.CreateException)_in.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException")));
                    // Any application exception other than the declared one is reported with its
                    // id as the message.
                    throw new UnexpectedException(_id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex1)
                {
                    // The ORB asks for the request to be sent again, so the whole call is repeated
                    // from the top, including the isLocal check.
                    return create();
                }
            }
            catch(org.omg.CORBA.SystemException _ex)
            {
                // Converts CORBA system exceptions into RemoteException subclasses, so callers see
                // only the Java exceptions the interface declares.
                throw Util.mapSystemException(_ex);
            }
            finally
            {
                // Runs on success and on every exception path; _in is still null when the failure
                // happened before any reply was read.
                _releaseReply(_in);
            }
        }
        // Local path: asks the ORB for the co-located servant, which is expected to implement
        // ScheduledActivitiesServiceHome.
        ServantObject _so = _servant_preinvoke("create", scheduledActivitiesServiceHomeClass != null ? scheduledActivitiesServiceHomeClass : (scheduledActivitiesServiceHomeClass = loadClass("com.ibm.workplace.learning.lms.service.ejb.ScheduledActivitiesServiceHome")));
        // null means the servant can't be used directly, so the call starts over and may then take
        // the remote branch.
        if(_so == null)
            return create();
        try
        {
            com.ibm.workplace.learning.lms.service.ejb.ScheduledActivitiesService result = ((com.ibm.workplace.learning.lms.service.ejb.ScheduledActivitiesServiceHome)_so.servant).create();
            // The result is copied with ORB semantics, so the caller gets the same pass-by-value
            // behaviour as over the wire.
            return (com.ibm.workplace.learning.lms.service.ejb.ScheduledActivitiesService)Util.copyObject(result, _orb());
        }
        catch(Throwable ex)
        {
            // The thrown object is copied as well; a declared CreateException is rethrown as is,
            // and anything else is passed through wrapException before it reaches the caller.
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            if(exCopy instanceof javax.ejb.CreateException)
                throw (javax.ejb.CreateException)exCopy;
            throw Util.wrapException(exCopy);
        }
        finally
        {
            // Pairs with the preinvoke call; it sits in finally so it also runs when the servant
            // throws.
            _servant_postinvoke(_so);
        }
    }

    /**
     * Returns the bean metadata. "_get_EJBMetaData" is the attribute-getter form of the property
     * name. No application exception is declared, so every application exception becomes
     * UnexpectedException.
     */
    public javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException
    {
        if(!Util.isLocal(this))
        {
            InputStream _in = null;
            try
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_EJBMetaData", true);
                    _in = (InputStream)_invoke(_out);
                    // EJBMetaData travels as a serializable value, so it is read with read_value
                    // rather than read_Object.
                    return (javax.ejb.EJBMetaData)_in.read_value(ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex0)
                {
                    _in = (InputStream)_ex0.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex1)
                {
                    return getEJBMetaData();
                }
            }
            catch(org.omg.CORBA.SystemException _ex)
            {
                throw Util.mapSystemException(_ex);
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        // Inherited EJBHome operations check the servant against javax.ejb.EJBHome instead of the
        // subinterface.
        ServantObject _so = _servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
        if(_so == null)
            return getEJBMetaData();
        try
        {
            javax.ejb.EJBMetaData result = ((javax.ejb.EJBHome)_so.servant).getEJBMetaData();
            return (javax.ejb.EJBMetaData)Util.copyObject(result, _orb());
        }
        catch(Throwable ex)
        {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Returns the home handle, read with read_abstract_interface because a HomeHandle may be sent
     * either as an object reference or as a value.
     */
    public javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException
    {
        if(!Util.isLocal(this))
        {
            InputStream _in = null;
            try
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_homeHandle", true);
                    _in = (InputStream)_invoke(_out);
                    return (javax.ejb.HomeHandle)_in.read_abstract_interface(homeHandleClass != null ? homeHandleClass : (homeHandleClass = loadClass("javax.ejb.HomeHandle")));
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex0)
                {
                    _in = (InputStream)_ex0.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex1)
                {
                    return getHomeHandle();
                }
            }
            catch(org.omg.CORBA.SystemException _ex)
            {
                throw Util.mapSystemException(_ex);
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        ServantObject _so = _servant_preinvoke("_get_homeHandle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
        if(_so == null)
            return getHomeHandle();
        try
        {
            javax.ejb.HomeHandle result = ((javax.ejb.EJBHome)_so.servant).getHomeHandle();
            return (javax.ejb.HomeHandle)Util.copyObject(result, _orb());
        }
        catch(Throwable ex)
        {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Removes a bean by its primary key. The key's type isn't fixed, so it is written as a CORBA
     * any through writeAny. The operation name carries the parameter type to tell this overload
     * apart from the Handle one.
     */
    public void remove(Object arg0) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if(!Util.isLocal(this))
        {
            InputStream _in = null;
            try
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = _request("remove__java_lang_Object", true);
                    Util.writeAny(_out, arg0);
                    _invoke(_out);
                    return;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex0)
                {
                    _in = (InputStream)_ex0.getInputStream();
                    String _id = _in.read_string();
                    if(_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (javax.ejb.RemoveException)_in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    throw new UnexpectedException(_id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex1)
                {
                    // arg0's static type is Object, so this retry selects the same overload again.
                    remove(arg0);
                    return;
                }
            }
            catch(org.omg.CORBA.SystemException _ex)
            {
                throw Util.mapSystemException(_ex);
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        ServantObject _so = _servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
        if(_so == null)
        {
            remove(arg0);
            return;
        }
        try
        {
            // The key is copied before the servant sees it, so changes the bean makes to it don't
            // reach the caller's object.
            java.lang.Object argCopy = (java.lang.Object)Util.copyObject(arg0, _orb());
            ((javax.ejb.EJBHome)_so.servant).remove(argCopy);
        }
        catch(Throwable ex)
        {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            if(exCopy instanceof javax.ejb.RemoveException)
                throw (javax.ejb.RemoveException)exCopy;
            throw Util.wrapException(exCopy);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Removes a bean through its handle, which writeAbstractObject sends either as a reference or
     * as a value. Errors follow the same mapping as the key-based overload.
     */
    public void remove(javax.ejb.Handle arg0) throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if(!Util.isLocal(this))
        {
            InputStream _in = null;
            try
            {
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = _request("remove__javax_ejb_Handle", true);
                    Util.writeAbstractObject(_out, arg0);
                    _invoke(_out);
                    return;
                }
                catch(org.omg.CORBA.portable.ApplicationException _ex0)
                {
                    _in = (InputStream)_ex0.getInputStream();
                    String _id = _in.read_string();
                    if(_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (javax.ejb.RemoveException)_in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    throw new UnexpectedException(_id);
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex1)
                {
                    // arg0 is statically a Handle, so this retry stays on the Handle overload.
                    remove(arg0);
                    return;
                }
            }
            catch(org.omg.CORBA.SystemException _ex)
            {
                throw Util.mapSystemException(_ex);
            }
            finally
            {
                _releaseReply(_in);
            }
        }
        ServantObject _so = _servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
        if(_so == null)
        {
            remove(arg0);
            return;
        }
        try
        {
            javax.ejb.Handle argCopy = (javax.ejb.Handle)Util.copyObject(arg0, _orb());
            ((javax.ejb.EJBHome)_so.servant).remove(argCopy);
        }
        catch(Throwable ex)
        {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            if(exCopy instanceof javax.ejb.RemoveException)
                throw (javax.ejb.RemoveException)exCopy;
            throw Util.wrapException(exCopy);
        }
        finally
        {
            _servant_postinvoke(_so);
        }
    }

    /**
     * Resolves a class by name with the loader of this class. A missing class is rethrown as
     * NoClassDefFoundError, an unchecked error, because the stub methods don't declare
     * ClassNotFoundException.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}

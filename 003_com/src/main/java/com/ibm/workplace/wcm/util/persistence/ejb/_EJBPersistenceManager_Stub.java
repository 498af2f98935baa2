/*
 * Client-side RMI-IIOP proxy for the EJBPersistenceManager remote interface, covering its own
 * methods and those inherited from EJBObject. Every method follows one pattern: when Util.isLocal
 * reports the target is remote, it marshals the arguments into a CORBA request, invokes it, reads
 * the result and releases the reply, retrying on RemarshalException. Otherwise it gets the servant
 * through _servant_preinvoke, copies arguments and results through the ORB to keep pass-by-value
 * semantics, and pairs each call with _servant_postinvoke. The static Class fields cache lookups
 * made through class$ and are shared by all instances.
 */
package com.ibm.workplace.wcm.util.persistence.ejb;

import java.io.Serializable;
import java.rmi.UnexpectedException;
import java.util.Set;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ServantObject;

/**
 * The two execute overloads and listNamespaces dispatch locally against the EJBPersistenceManager
 * type; the EJBObject methods dispatch against EJBObject, where they are declared.
 */
public class _EJBPersistenceManager_Stub extends Stub implements EJBPersistenceManager
{
    /**
     * Repository ids reported by _ids, most derived first, which the ORB uses for type checks such
     * as _is_a. The array itself is returned, so callers must not modify it.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.workplace.wcm.util.persistence.ejb.EJBPersistenceManager:0000000000000000", 
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    public String[] _ids ()
    {
        return _type_ids;
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the failure leaves
     * whichever stub method first needs that type.
     */
    static Class class$ (String className)
    {
        try { 
            return Class.forName (className);
        } catch (ClassNotFoundException e) { 
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }


    // Class references, resolved lazily on first use
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class handleClass;
    static Class removeExceptionClass;
    static Class stringClass;
    static Class queryClass;
    /**
     * Expected servant type for local dispatch of the domain methods; ejbObjectClass plays the
     * same role for the EJBObject methods.
     */
    static Class persistenceManagerClass;
    static Class updateClass;
    static Class filterClass;
    static Class setClass;


    // Methods
    public java.io.Serializable execute (String namespace, com.ibm.workplace.wcm.util.persistence.Query query)
        throws java.rmi.RemoteException
    {
        Serializable return_value = null;
        // Util.isLocal asks the stub's delegate whether the servant lives in this ORB; false means
        // the call has to be marshalled over IIOP.
        if (!Util.isLocal (this)) {
            // The loop only serves retries: the sole way back to its top is a RemarshalException,
            // which the ORB raises when the request has to be sent again.
            for (;;) {
                org.omg.CORBA_2_3.portable.InputStream input = null;

                try {
                    // The operation name encodes the parameter types so the server can tell the
                    // Query and Update overloads apart; true asks for a reply.
                    org.omg.CORBA_2_3.portable.OutputStream output = 
                        (org.omg.CORBA_2_3.portable.OutputStream)_request ("execute__CORBA_WStringValue__com_ibm_workplace_wcm_util_persistence_Query", true);
                    // Arguments are written as valuetypes with their declared classes, and the
                    // order, namespace then query, must match the order the server reads them in.
                    output.write_value (namespace, stringClass != null ? stringClass : (stringClass = class$ ("java.lang.String")));
                    output.write_value (query, queryClass != null ? queryClass : (queryClass = class$ ("com.ibm.workplace.wcm.util.persistence.Query")));

                    input = (org.omg.CORBA_2_3.portable.InputStream) _invoke (output);
                    // Read as an IDL any because the declared return type is Serializable, so the
                    // concrete type is only known from the stream.
                    return_value = (Serializable) Util.readAny (input);

                    break;
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    // The servant threw a checked exception; none besides RemoteException is
                    // declared here, so any id becomes an UnexpectedException carrying that id.
                    input = (org.omg.CORBA_2_3.portable.InputStream) e.getInputStream ();
                    String _exception_id = input.read_string ();
                    throw new UnexpectedException (_exception_id);
                } catch (org.omg.CORBA.portable.RemarshalException e) {
                    continue;
                } catch (org.omg.CORBA.SystemException e) {
                    // Converts the CORBA system exception into the matching RemoteException
                    // subclass for the caller.
                    throw Util.mapSystemException (e);
                } finally {
                    // Runs on every exit, including break and continue; input is still null when
                    // no reply arrived, which the portable API allows.
                    _releaseReply (input);
                }
            }
        } else {
            // Obtains the servant, checked against EJBPersistenceManager; the returned
            // ServantObject has to be handed back through _servant_postinvoke.
            ServantObject servant_object = 
                _servant_preinvoke ("execute__CORBA_WStringValue__com_ibm_workplace_wcm_util_persistence_Query", persistenceManagerClass != null ? persistenceManagerClass : (persistenceManagerClass = class$ ("com.ibm.workplace.wcm.util.persistence.ejb.EJBPersistenceManager")));
            // Null means local dispatch is not possible now; calling the method again repeats the
            // isLocal test so the request can go the remote way.
            if (servant_object == null)
                return execute (namespace, query);
        
            try {
                // Both arguments go through one copyObjects call so any reference they share stays
                // shared in the copies, as it would after marshalling.
                Object [] copies = Util.copyObjects (new Object [] {namespace, query}, _orb ());
                namespace = (String) copies [0];
                query = (com.ibm.workplace.wcm.util.persistence.Query) copies [1];
                
                EJBPersistenceManager _this = (EJBPersistenceManager) servant_object.servant;
                // The result is copied as well, so the caller cannot change objects still held by
                // the servant.
                return_value = (Serializable) Util.copyObject (_this.execute (namespace, query), _orb ());
            } catch (Throwable t) {
                // The throwable is copied before wrapException turns it into the exception this
                // stub throws to the caller.
                Throwable copy = (Throwable) Util.copyObject (t, _orb ());
                throw Util.wrapException (copy);
            } finally {
                // Releases the servant even when the call throws.
                _servant_postinvoke (servant_object);
            }
        }

        return return_value;
    } 

    /**
     * Same flow as the Query overload, but no result is read.
     */
    public void execute (String namespace, com.ibm.workplace.wcm.util.persistence.Update update)
        throws java.rmi.RemoteException
    {
        if (!Util.isLocal (this)) {
            for (;;) {
                org.omg.CORBA_2_3.portable.InputStream input = null;

                try {
                    org.omg.CORBA_2_3.portable.OutputStream output = 
                        (org.omg.CORBA_2_3.portable.OutputStream)_request ("execute__CORBA_WStringValue__com_ibm_workplace_wcm_util_persistence_Update", true);
                    output.write_value (namespace, stringClass != null ? stringClass : (stringClass = class$ ("java.lang.String")));
                    output.write_value (update, updateClass != null ? updateClass : (updateClass = class$ ("com.ibm.workplace.wcm.util.persistence.Update")));

                    // The reply stream is dropped unread and never assigned to input, so on
                    // success the finally block passes null to _releaseReply.
                    _invoke (output);

                    break;
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    input = (org.omg.CORBA_2_3.portable.InputStream) e.getInputStream ();
                    String _exception_id = input.read_string ();
                    throw new UnexpectedException (_exception_id);
                } catch (org.omg.CORBA.portable.RemarshalException e) {
                    continue;
                } catch (org.omg.CORBA.SystemException e) {
                    throw Util.mapSystemException (e);
                } finally {
                    _releaseReply (input);
                }
            }
        } else {
            ServantObject servant_object = 
                _servant_preinvoke ("execute__CORBA_WStringValue__com_ibm_workplace_wcm_util_persistence_Update", persistenceManagerClass != null ? persistenceManagerClass : (persistenceManagerClass = class$ ("com.ibm.workplace.wcm.util.persistence.ejb.EJBPersistenceManager")));
            if (servant_object == null) {
                // Re-entry repeats the isLocal test, as in the Query overload; return keeps the
                // local path below from running as well.
                execute (namespace, update);
                return;
            }
        
            try {
                // Namespace and update are copied together so any reference they share stays
                // shared.
                Object [] copies = Util.copyObjects (new Object [] {namespace, update}, _orb ());
                namespace = (String) copies [0];
                update = (com.ibm.workplace.wcm.util.persistence.Update) copies [1];
                
                EJBPersistenceManager _this = (EJBPersistenceManager) servant_object.servant;
                _this.execute (namespace, update);
            } catch (Throwable t) {
                Throwable copy = (Throwable) Util.copyObject (t, _orb ());
                throw Util.wrapException (copy);
            } finally {
                _servant_postinvoke (servant_object);
            }
        }

        return;
    } 

    public Set listNamespaces (com.ibm.workplace.wcm.util.filters.Filter filter)
        throws java.rmi.RemoteException
    {
        Set return_value = null;
        if (!Util.isLocal (this)) {
            for (;;) {
                org.omg.CORBA_2_3.portable.InputStream input = null;

                try {
                    org.omg.CORBA_2_3.portable.OutputStream output = 
                        (org.omg.CORBA_2_3.portable.OutputStream)_request ("listNamespaces", true);
                    output.write_value (filter, filterClass != null ? filterClass : (filterClass = class$ ("com.ibm.workplace.wcm.util.filters.Filter")));

                    input = (org.omg.CORBA_2_3.portable.InputStream) _invoke (output);
                    // The Set is read as a valuetype with java.util.Set as the expected type
                    // rather than through readAny.
                    return_value = (Set) input.read_value (setClass != null ? setClass : (setClass = class$ ("java.util.Set")));

                    break;
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    input = (org.omg.CORBA_2_3.portable.InputStream) e.getInputStream ();
                    String _exception_id = input.read_string ();
                    throw new UnexpectedException (_exception_id);
                } catch (org.omg.CORBA.portable.RemarshalException e) {
                    continue;
                } catch (org.omg.CORBA.SystemException e) {
                    throw Util.mapSystemException (e);
                } finally {
                    _releaseReply (input);
                }
            }
        } else {
            ServantObject servant_object = 
                _servant_preinvoke ("listNamespaces", persistenceManagerClass != null ? persistenceManagerClass : (persistenceManagerClass = class$ ("com.ibm.workplace.wcm.util.persistence.ejb.EJBPersistenceManager")));
            if (servant_object == null)
                return listNamespaces (filter);
        
            try {
                // With a single argument copyObject is enough; the copy goes into its own local
                // while filter stays as passed.
                com.ibm.workplace.wcm.util.filters.Filter filterCopy = (com.ibm.workplace.wcm.util.filters.Filter) Util.copyObject (filter, _orb ());
                
                EJBPersistenceManager _this = (EJBPersistenceManager) servant_object.servant;
                // The returned Set is copied so the caller gets a separate instance from the one
                // the servant built.
                return_value = (Set) Util.copyObject (_this.listNamespaces (filterCopy), _orb ());
            } catch (Throwable t) {
                Throwable copy = (Throwable) Util.copyObject (t, _orb ());
                throw Util.wrapException (copy);
            } finally {
                _servant_postinvoke (servant_object);
            }
        }

        return return_value;
    } 

    public javax.ejb.EJBHome getEJBHome ()
        throws java.rmi.RemoteException
    {
        javax.ejb.EJBHome return_value = null;
        if (!Util.isLocal (this)) {
            for (;;) {
                InputStream input = null;

                try {
                    // _get_EJBHome is the attribute-style operation name for the EJBHome property
                    // of EJBObject, and it takes no arguments.
                    org.omg.CORBA.portable.OutputStream output = 
                        _request ("_get_EJBHome", true);

                    input = _invoke (output);
                    // The home is a remote reference, so it is read with read_Object and narrowed
                    // to the expected EJBHome class.
                    return_value = (EJBHome) input.read_Object (ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = class$ ("javax.ejb.EJBHome")));

                    break;
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    input = e.getInputStream ();
                    String _exception_id = input.read_string ();
                    throw new UnexpectedException (_exception_id);
                } catch (org.omg.CORBA.portable.RemarshalException e) {
                    continue;
                } catch (org.omg.CORBA.SystemException e) {
                    throw Util.mapSystemException (e);
                } finally {
                    _releaseReply (input);
                }
            }
        } else {
            // Checked against EJBObject, since getEJBHome is declared there rather than on
            // EJBPersistenceManager.
            ServantObject servant_object = 
                _servant_preinvoke ("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = class$ ("javax.ejb.EJBObject")));
            if (servant_object == null)
                return getEJBHome ();
        
            try {
                
                EJBObject _this = (EJBObject) servant_object.servant;
                return_value = (EJBHome) Util.copyObject (_this.getEJBHome (), _orb ());
            } catch (Throwable t) {
                Throwable copy = (Throwable) Util.copyObject (t, _orb ());
                throw Util.wrapException (copy);
            } finally {
                _servant_postinvoke (servant_object);
            }
        }

        return return_value;
    } 

    public Handle getHandle ()
        throws java.rmi.RemoteException
    {
        Handle return_value = null;
        if (!Util.isLocal (this)) {
            for (;;) {
                org.omg.CORBA_2_3.portable.InputStream input = null;

                try {
                    org.omg.CORBA.portable.OutputStream output = 
                        _request ("_get_handle", true);

                    input = (org.omg.CORBA_2_3.portable.InputStream) _invoke (output);
                    // A Handle is read with read_abstract_interface, which accepts either an
                    // object reference or a value in the stream.
                    return_value = (Handle) input.read_abstract_interface (handleClass != null ? handleClass : (handleClass = class$ ("javax.ejb.Handle")));

                    break;
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    input = (org.omg.CORBA_2_3.portable.InputStream) e.getInputStream ();
                    String _exception_id = input.read_string ();
                    throw new UnexpectedException (_exception_id);
                } catch (org.omg.CORBA.portable.RemarshalException e) {
                    continue;
                } catch (org.omg.CORBA.SystemException e) {
                    throw Util.mapSystemException (e);
                } finally {
                    _releaseReply (input);
                }
            }
        } else {
            ServantObject servant_object = 
                _servant_preinvoke ("_get_handle", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = class$ ("javax.ejb.EJBObject")));
            if (servant_object == null)
                return getHandle ();
        
            try {
                
                EJBObject _this = (EJBObject) servant_object.servant;
                // The handle is copied so the caller holds its own instance.
                return_value = (Handle) Util.copyObject (_this.getHandle (), _orb ());
            } catch (Throwable t) {
                Throwable copy = (Throwable) Util.copyObject (t, _orb ());
                throw Util.wrapException (copy);
            } finally {
                _servant_postinvoke (servant_object);
            }
        }

        return return_value;
    } 

    public Object getPrimaryKey ()
        throws java.rmi.RemoteException
    {
        Object return_value = null;
        if (!Util.isLocal (this)) {
            for (;;) {
                InputStream input = null;

                try {
                    org.omg.CORBA.portable.OutputStream output = 
                        _request ("_get_primaryKey", true);

                    input = _invoke (output);
                    // The primary key has no fixed type, so like the Query result it is read as an
                    // any.
                    return_value = Util.readAny (input);

                    break;
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    input = e.getInputStream ();
                    String _exception_id = input.read_string ();
                    throw new UnexpectedException (_exception_id);
                } catch (org.omg.CORBA.portable.RemarshalException e) {
                    continue;
                } catch (org.omg.CORBA.SystemException e) {
                    throw Util.mapSystemException (e);
                } finally {
                    _releaseReply (input);
                }
            }
        } else {
            ServantObject servant_object = 
                _servant_preinvoke ("_get_primaryKey", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = class$ ("javax.ejb.EJBObject")));
            if (servant_object == null)
                return getPrimaryKey ();
        
            try {
                
                EJBObject _this = (EJBObject) servant_object.servant;
                // Copying the key keeps the servant's instance out of the caller's hands.
                return_value = (Object) Util.copyObject (_this.getPrimaryKey (), _orb ());
            } catch (Throwable t) {
                Throwable copy = (Throwable) Util.copyObject (t, _orb ());
                throw Util.wrapException (copy);
            } finally {
                _servant_postinvoke (servant_object);
            }
        }

        return return_value;
    } 

    public boolean isIdentical (javax.ejb.EJBObject ejbObject)
        throws java.rmi.RemoteException
    {
        boolean return_value = false;
        if (!Util.isLocal (this)) {
            for (;;) {
                InputStream input = null;

                try {
                    org.omg.CORBA.portable.OutputStream output = 
                        _request ("isIdentical", true);
                    // writeRemoteObject writes the argument as a CORBA object reference; a local
                    // server object is first wired to its tie.
                    Util.writeRemoteObject (output, ejbObject);

                    input = _invoke (output);
                    // A boolean result comes straight off the stream with no copying.
                    return_value = input.read_boolean ();

                    break;
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    input = e.getInputStream ();
                    String _exception_id = input.read_string ();
                    throw new UnexpectedException (_exception_id);
                } catch (org.omg.CORBA.portable.RemarshalException e) {
                    continue;
                } catch (org.omg.CORBA.SystemException e) {
                    throw Util.mapSystemException (e);
                } finally {
                    _releaseReply (input);
                }
            }
        } else {
            ServantObject servant_object = 
                _servant_preinvoke ("isIdentical", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = class$ ("javax.ejb.EJBObject")));
            if (servant_object == null)
                return isIdentical (ejbObject);
        
            try {
                // The argument is copied before the servant sees it, matching the remote path
                // where it arrives unmarshalled.
                ejbObject = (javax.ejb.EJBObject) Util.copyObject (ejbObject, _orb ());
                
                EJBObject _this = (EJBObject) servant_object.servant;
                return_value = _this.isIdentical (ejbObject);
            } catch (Throwable t) {
                Throwable copy = (Throwable) Util.copyObject (t, _orb ());
                throw Util.wrapException (copy);
            } finally {
                _servant_postinvoke (servant_object);
            }
        }

        return return_value;
    } 

    public void remove ()
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if (!Util.isLocal (this)) {
            for (;;) {
                org.omg.CORBA_2_3.portable.InputStream input = null;

                try {
                    org.omg.CORBA.portable.OutputStream output = 
                        _request ("remove", true);

                    _invoke (output);

                    break;
                } catch (org.omg.CORBA.portable.ApplicationException e) {
                    input = (org.omg.CORBA_2_3.portable.InputStream) e.getInputStream ();
                    String _exception_id = input.read_string ();
                    // RemoveException is the one declared checked exception: for its id the
                    // exception value is read from the reply and thrown; every other id becomes
                    // UnexpectedException.
                    if (_exception_id.equals ("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (RemoveException) input.read_value (removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = class$ ("javax.ejb.RemoveException")));
                    else {
                        throw new UnexpectedException (_exception_id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException e) {
                    continue;
                } catch (org.omg.CORBA.SystemException e) {
                    throw Util.mapSystemException (e);
                } finally {
                    _releaseReply (input);
                }
            }
        } else {
            ServantObject servant_object = 
                _servant_preinvoke ("remove", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = class$ ("javax.ejb.EJBObject")));
            if (servant_object == null) {
                // Re-entry as in the other methods; a RemoveException from the retried call
                // reaches the caller unchanged.
                remove ();
                return;
            }
        
            try {
                
                EJBObject _this = (EJBObject) servant_object.servant;
                _this.remove ();
            } catch (Throwable t) {
                Throwable copy = (Throwable) Util.copyObject (t, _orb ());
                // The copied RemoveException is rethrown as is so callers can catch the declared
                // type; everything else goes through wrapException.
                if (copy instanceof RemoveException)
                    throw (RemoveException)copy;
                throw Util.wrapException (copy);
            } finally {
                // Releases the servant whether remove succeeds or throws.
                _servant_postinvoke (servant_object);
            }
        }

        return;
    } 

}

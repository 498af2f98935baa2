/*
 * Serves as the client-side proxy for a remote PropertyProvider bean, carrying each call over
 * RMI-IIOP through the javax.rmi.CORBA stub support. Every method first asks Util.isLocal whether
 * the target servant shares this ORB. If it does not, the method marshals a request, invokes it
 * and unmarshals the reply. If it does, it calls the servant directly and copies arguments,
 * results and exceptions with Util.copyObject so callers still get pass-by-value behaviour. The
 * static Class fields form a lazily filled cache that every method shares through loadClass.
 */
package com.ibm.workplace.interfaces.service;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

public class _PropertyProvider_Stub
        extends Stub implements com.ibm.workplace.interfaces.service.PropertyProvider {
    /**
     * Repository ids returned by _ids, most specific interface first, naming every remote
     * interface this stub can stand for. The trailing hash digits are used exactly as written.
     */
    private static final java.lang.String[] _type_ids = {
        "RMI:com.ibm.workplace.interfaces.service.PropertyProvider:0000000000000000", 
        "RMI:com.ibm.workplace.interfaces.service.ServiceEjb:0000000000000000", 
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };
    // Class objects cached on first use by loadClass.
    static java.lang.Class ejbHomeClass;
    static java.lang.Class ejbObjectClass;
    static java.lang.Class removeExceptionClass;
    static java.lang.Class handleClass;
    static java.lang.Class domainObjectIdentifierVoClass;
    static java.lang.Class propertyDescriptionVoArrayClass;
    static java.lang.Class propertyProviderExceptionClass;
    static java.lang.Class propertyProviderClass;

    /**
     * Makes an unconnected stub; an ORB must connect it to a delegate before any method below can
     * call _request or _orb.
     */
    public _PropertyProvider_Stub() {
        super();
    }
    
    public java.lang.String[] _ids() {
        return _type_ids;
    }

    /**
     * Resolves classes with Class.forName and turns the checked ClassNotFoundException into
     * NoClassDefFoundError. That lets the inline cache expressions in each method call it without
     * a throws clause.
     */
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
    
    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
        // True only when the servant lives in the same ORB; otherwise the IIOP path below is
        // taken.
        if (! Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    // The second argument says a reply is expected; "_get_EJBHome" is the IDL
                    // attribute-getter name the server dispatches on.
                    org.omg.CORBA.portable.OutputStream _output = _request("_get_EJBHome", true);
                    _input = _invoke(_output);
                    // read_Object takes the expected class so the returned reference comes back
                    // already narrowed to an EJBHome stub.
                    return (javax.ejb.EJBHome)_input.read_Object((ejbHomeClass == null ? (ejbHomeClass = loadClass("javax.ejb.EJBHome")) : ejbHomeClass));
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    // The reply body of an application exception begins with the exception's
                    // repository id. getEJBHome declares no such exception, so any id ends up as
                    // UnexpectedException.
                    _input = _exception.getInputStream();
                    java.lang.String _exception_id = _input.read_string();
                    throw new java.rmi.UnexpectedException(_exception_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    // RemarshalException asks for the request to be sent again, so the method
                    // calls itself. Nothing limits how many times this retry repeats.
                    return getEJBHome();
                } finally {
                    // Runs on every path; _input is still null if _invoke failed before any reply
                    // arrived.
                    _releaseReply(_input);
                }
            } catch (org.omg.CORBA.SystemException _exception) {
                // Turns CORBA system exceptions into the RemoteException types callers of the
                // remote interface expect.
                throw Util.mapSystemException(_exception);
            }
        } else {
            // The expected type is EJBObject because getEJBHome is declared there, not on
            // PropertyProvider.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_EJBHome", (ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass));
            // A null ServantObject means the local call cannot go ahead, so the method starts
            // again and repeats the isLocal check.
            if (_so == null) {
                return getEJBHome();
            }
            try {
                javax.ejb.EJBHome _result = ((javax.ejb.EJBObject)_so.servant).getEJBHome();
                // Returning a copy keeps the colocated call's semantics the same as a marshalled
                // one, so the caller never shares the servant's object.
                return (javax.ejb.EJBHome)Util.copyObject(_result, _orb());
            } catch (java.lang.Throwable _ex) {
                // The exception is copied for the same reason as results, then wrapped so callers
                // see a RemoteException or the unchecked throwable.
                java.lang.Throwable _exCopy = (java.lang.Throwable)Util.copyObject(_ex, _orb());
                throw Util.wrapException(_exCopy);
            } finally {
                // Each non-null _servant_preinvoke must be paired with this release, even when the
                // servant throws.
                _servant_postinvoke(_so);
            }
        }
    }
    
    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
        if (! Util.isLocal(this)) {
            try {
                // A CORBA_2_3 stream is needed because read_abstract_interface exists only there.
                org.omg.CORBA_2_3.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = _request("_get_handle", true);
                    _input = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_output);
                    // A Handle is an abstract interface, so it can arrive either as a valuetype or
                    // as an object reference.
                    return (javax.ejb.Handle)_input.read_abstract_interface((handleClass == null ? (handleClass = loadClass("javax.ejb.Handle")) : handleClass));
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    _input = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
                    java.lang.String _exception_id = _input.read_string();
                    throw new java.rmi.UnexpectedException(_exception_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    return getHandle();
                } finally {
                    _releaseReply(_input);
                }
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_handle", (ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass));
            if (_so == null) {
                return getHandle();
            }
            try {
                javax.ejb.Handle _result = ((javax.ejb.EJBObject)_so.servant).getHandle();
                return (javax.ejb.Handle)Util.copyObject(_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)Util.copyObject(_ex, _orb());
                throw Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException {
        if (! Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = _request("_get_primaryKey", true);
                    _input = _invoke(_output);
                    // getPrimaryKey returns Object, so the key travels as a CORBA any and readAny
                    // rebuilds it.
                    return Util.readAny(_input);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    _input = _exception.getInputStream();
                    java.lang.String _exception_id = _input.read_string();
                    throw new java.rmi.UnexpectedException(_exception_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    return getPrimaryKey();
                } finally {
                    _releaseReply(_input);
                }
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else {
            // Like getEJBHome, this operation belongs to EJBObject, so that class is passed as the
            // expected servant type.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("_get_primaryKey", (ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass));
            if (_so == null) {
                return getPrimaryKey();
            }
            try {
                java.lang.Object _result = ((javax.ejb.EJBObject)_so.servant).getPrimaryKey();
                return Util.copyObject(_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)Util.copyObject(_ex, _orb());
                throw Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    public com.ibm.workplace.interfaces.value.PropertyDescriptionVo[] getPropertyDescriptions(com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo arg0) throws com.ibm.workplace.interfaces.exception.PropertyProviderException, java.rmi.RemoteException {
        if (! Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _input = null;
                try {
                    // The cast gives access to write_value, which the base OutputStream lacks.
                    org.omg.CORBA_2_3.portable.OutputStream _output = (org.omg.CORBA_2_3.portable.OutputStream)_request("getPropertyDescriptions", true);
                    // Marshals the identifier as a valuetype, so the server receives a copy rather
                    // than a reference.
                    _output.write_value(arg0, (domainObjectIdentifierVoClass == null ? (domainObjectIdentifierVoClass = loadClass("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo")) : domainObjectIdentifierVoClass));
                    _input = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_output);
                    // "[L...;" is the binary name Class.forName needs to load an array class.
                    return (com.ibm.workplace.interfaces.value.PropertyDescriptionVo[])_input.read_value((propertyDescriptionVoArrayClass == null ? (propertyDescriptionVoArrayClass = loadClass("[Lcom.ibm.workplace.interfaces.value.PropertyDescriptionVo;")) : propertyDescriptionVoArrayClass));
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    _input = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
                    java.lang.String _exception_id = _input.read_string();
                    // Only this repository id is unmarshalled into the declared
                    // PropertyProviderException; any other id becomes UnexpectedException.
                    if (_exception_id.equals("IDL:com/ibm/workplace/interfaces/_exception/PropertyProviderEx:1.0")) {
                        throw (com.ibm.workplace.interfaces.exception.PropertyProviderException)_input.read_value((propertyProviderExceptionClass == null ? (propertyProviderExceptionClass = loadClass("com.ibm.workplace.interfaces.exception.PropertyProviderException")) : propertyProviderExceptionClass));
                    } else {
                        throw new java.rmi.UnexpectedException(_exception_id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    return getPropertyDescriptions(arg0);
                } finally {
                    _releaseReply(_input);
                }
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else {
            // getPropertyDescriptions is declared on PropertyProvider itself, so that interface is
            // the expected servant type.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getPropertyDescriptions", (propertyProviderClass == null ? (propertyProviderClass = loadClass("com.ibm.workplace.interfaces.service.PropertyProvider")) : propertyProviderClass));
            if (_so == null) {
                return getPropertyDescriptions(arg0);
            }
            try {
                // The argument is copied before the servant sees it, so the servant cannot change
                // the caller's identifier.
                com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo arg0Copy = (com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo)Util.copyObject(arg0, _orb());
                com.ibm.workplace.interfaces.value.PropertyDescriptionVo[] _result = ((com.ibm.workplace.interfaces.service.PropertyProvider)_so.servant).getPropertyDescriptions(arg0Copy);
                return (com.ibm.workplace.interfaces.value.PropertyDescriptionVo[])Util.copyObject(_result, _orb());
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)Util.copyObject(_ex, _orb());
                // The declared checked exception is rethrown unchanged so callers can catch it.
                // Everything else goes through wrapException.
                if (_exCopy instanceof com.ibm.workplace.interfaces.exception.PropertyProviderException) {
                    throw (com.ibm.workplace.interfaces.exception.PropertyProviderException)_exCopy;
                } else {
                    throw Util.wrapException(_exCopy);
                }
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    public boolean isIdentical(javax.ejb.EJBObject arg0) throws java.rmi.RemoteException {
        if (! Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = _request("isIdentical", true);
                    // The EJBObject argument is written as an object reference, not copied as a
                    // value.
                    Util.writeRemoteObject(_output, arg0);
                    _input = _invoke(_output);
                    return _input.read_boolean();
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    _input = _exception.getInputStream();
                    java.lang.String _exception_id = _input.read_string();
                    throw new java.rmi.UnexpectedException(_exception_id);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    // The retry resends the same argument after remarshalling.
                    return isIdentical(arg0);
                } finally {
                    _releaseReply(_input);
                }
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("isIdentical", (ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass));
            if (_so == null) {
                return isIdentical(arg0);
            }
            try {
                javax.ejb.EJBObject arg0Copy = (javax.ejb.EJBObject)Util.copyObject(arg0, _orb());
                boolean _result = ((javax.ejb.EJBObject)_so.servant).isIdentical(arg0Copy);
                // A primitive boolean needs no copy before being returned.
                return _result;
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)Util.copyObject(_ex, _orb());
                throw Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
    
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
        if (! Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = _request("remove", true);
                    // remove returns nothing, so the reply is never read and _input stays null
                    // unless an application exception comes back.
                    _invoke(_output);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    _input = (org.omg.CORBA_2_3.portable.InputStream)_exception.getInputStream();
                    java.lang.String _exception_id = _input.read_string();
                    // RemoveException is the only application exception remove declares; it is
                    // read back as a value and thrown.
                    if (_exception_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (javax.ejb.RemoveException)_input.read_value((removeExceptionClass == null ? (removeExceptionClass = loadClass("javax.ejb.RemoveException")) : removeExceptionClass));
                    } else {
                        throw new java.rmi.UnexpectedException(_exception_id);
                    }
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    // The retry's outcome stands: the method falls through to finally and returns
                    // normally unless the retry throws.
                    remove();
                } finally {
                    _releaseReply(_input);
                }
            } catch (org.omg.CORBA.SystemException _exception) {
                throw Util.mapSystemException(_exception);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove", (ejbObjectClass == null ? (ejbObjectClass = loadClass("javax.ejb.EJBObject")) : ejbObjectClass));
            if (_so == null) {
                // The explicit return stops the local call below from running as well once the
                // fallback has finished.
                remove();
                return;
            }
            try {
                ((javax.ejb.EJBObject)_so.servant).remove();
            } catch (java.lang.Throwable _ex) {
                java.lang.Throwable _exCopy = (java.lang.Throwable)Util.copyObject(_ex, _orb());
                // RemoveException is passed through as is so callers can handle it separately from
                // transport failures.
                if (_exCopy instanceof javax.ejb.RemoveException) {
                    throw (javax.ejb.RemoveException)_exCopy;
                } else {
                    throw Util.wrapException(_exCopy);
                }
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }
}

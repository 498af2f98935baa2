/*
 * Client-side proxy for the Lifecycle remote interface and the EJBObject and Transactional
 * operations it inherits, able to reach a servant in the same ORB or one across IIOP. Every method
 * except _ids first asks Util.isLocal whether the target lives in this process. If it does, the
 * method gets the servant through _servant_preinvoke, copies arguments, results and exceptions
 * with Util.copyObject so both sides keep pass-by-value semantics, and releases the servant in
 * _servant_postinvoke. Otherwise it marshals the arguments into a request named after the
 * operation, invokes it, unmarshals the reply and decodes any declared exception from its
 * repository id. The Class objects needed for marshalling are loaded lazily into static fields
 * that all instances share.
 */
package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.LifecycleException;
import com.ibm.workplace.interfaces.value.CreateCriteriaVo;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends javax.rmi.CORBA.Stub, whose ORB delegate supplies _request, _invoke, _servant_preinvoke,
 * _servant_postinvoke, _releaseReply and _orb; all of these depend on the delegate the ORB
 * attaches to the stub.
 */
public class _Lifecycle_Stub extends Stub implements Lifecycle {
    /**
     * Repository ids of each interface this stub can stand for, consulted through _is_a when a
     * reference is narrowed; an id missing from this list would make narrowing to that interface
     * fail.
     */
    private static final String _type_ids[] = new String[] {
            "RMI:com.ibm.workplace.interfaces.service.Lifecycle:0000000000000000",
            "RMI:com.ibm.workplace.interfaces.service.Transactional:0000000000000000",
            "RMI:com.ibm.workplace.interfaces.service.ServiceEjb:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000" };

    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * the ids for every stub instance.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Creates a domain object from the criteria and returns its identifier. LifecycleException is
     * the only checked application exception that reaches the caller with its own type; other
     * failures reach the caller as RemoteException forms.
     */
    public DomainObjectIdentifierVo createDomainObject(CreateCriteriaVo createCriteria) throws RemoteException,
            LifecycleException {
        // Colocated path, taken when the target object is served by an ORB in this same process.
        if (Util.isLocal(this)) {
            try {
                // _servant_preinvoke gives null when the servant can't be used in-process for this
                // operation and expected class; the stub then reissues the whole call, and the
                // isLocal check runs again.
                ServantObject so = _servant_preinvoke("createDomainObject", lifecycleClass());
                if (so != null) {
                    DomainObjectIdentifierVo $result = null;
                    try {
                        // The servant receives a copy of the criteria, so changes it makes to the
                        // argument don't leak back to the caller, just as with a real remote call.
                        CreateCriteriaVo _createCriteria = (CreateCriteriaVo) Util.copyObject(createCriteria, _orb());

                        $result = ((Lifecycle) so.servant).createDomainObject(_createCriteria);
                        // The result is copied as well, so the caller can't alter an object the
                        // servant still holds.
                        $result = (DomainObjectIdentifierVo) Util.copyObject($result, _orb());
                    } catch (Throwable $ex0) {
                        // Exceptions are copied like any other value before they cross back. A
                        // LifecycleException keeps its type, and Util.wrapException turns any
                        // other throwable into a RemoteException.
                        Throwable $ex = (Throwable) Util.copyObject($ex0, _orb());
                        if ($ex instanceof LifecycleException) {
                            throw (LifecycleException) $ex;
                        }
                        throw Util.wrapException($ex);
                    } finally {
                        // Runs on success and failure alike, so the servant obtained by
                        // _servant_preinvoke is always handed back to the ORB.
                        _servant_postinvoke(so);
                    }
                    return $result;
                }
                return this.createDomainObject(createCriteria);
            } catch (Throwable $throwable) {
                throw this.rethrow($throwable);
            }
        }
        // Remote path: marshal the request, send it over IIOP and unmarshal the reply.
        try {
            InputStream $in = null;
            try {
                // The true flag asks for a reply. The cast to the CORBA 2.3 stream is needed for
                // write_value, which marshals the criteria as a value type.
                OutputStream $out = (OutputStream) this._request("createDomainObject", true);
                // The class object is loaded on the first call and then reused from the static
                // field.
                $out.write_value(createCriteria,
                        createCriteriaVoClass != null ? createCriteriaVoClass : (createCriteriaVoClass = loadClass("com.ibm.workplace.interfaces.value.CreateCriteriaVo")));
                // _invoke sends the request and returns the reply stream, from which the result is
                // read as a value of the expected class.
                $in = (InputStream) this._invoke($out);
                DomainObjectIdentifierVo $result = (DomainObjectIdentifierVo) $in
                        .read_value(domainObjectIdentifierVoClass != null ? domainObjectIdentifierVoClass : (domainObjectIdentifierVoClass = loadClass("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo")));
                return $result;
            } catch (ApplicationException $ex) {
                // A user-exception reply begins with the exception's repository id, and the stub
                // reads it to choose how to decode the rest of the stream.
                $in = (InputStream) $ex.getInputStream();
                String _id = $in.read_string();
                // Only the id mapped to LifecycleException is recognized; its body is read as a
                // value and thrown as the checked exception. Any other id produces an
                // UnexpectedException whose message is that id.
                if (_id.equals("IDL:com/ibm/workplace/interfaces/_exception/LifecycleEx:1.0"))
                    throw (LifecycleException) $in
                            .read_value(lifecycleExceptionClass != null ? lifecycleExceptionClass : (lifecycleExceptionClass = loadClass("com.ibm.workplace.interfaces.exception.LifecycleException")));
                throw new UnexpectedException(_id);
            } catch (RemarshalException $rm) {
                // The ORB has asked for the request to be sent again, so the method calls itself
                // and rebuilds the request from the original argument.
                return this.createDomainObject(createCriteria);
            } finally {
                // Releases the reply stream on every exit; $in is still null if the failure came
                // before any reply was read.
                _releaseReply($in);
            }
        } catch (SystemException ex) {
            // CORBA system exceptions are mapped to the matching java.rmi RemoteException
            // subclass, so callers see only RMI exceptions.
            throw Util.mapSystemException(ex);
        }
    }

    /**
     * Fetches the bean's home interface. It declares no checked application exception, so any
     * user-exception reply becomes an UnexpectedException.
     */
    public EJBHome getEJBHome() throws RemoteException {
        if (Util.isLocal(this)) {
            try {
                // The servant is checked against EJBObject, not Lifecycle, because that interface
                // declares this operation.
                ServantObject so = _servant_preinvoke("_get_EJBHome", ejbObjectClass());
                if (so != null) {
                    EJBHome $result = null;
                    try {
                        $result = ((EJBObject) so.servant).getEJBHome();
                        $result = (EJBHome) Util.copyObject($result, _orb());
                    } catch (Throwable $ex0) {
                        Throwable $ex = (Throwable) Util.copyObject($ex0, _orb());
                        throw Util.wrapException($ex);
                    } finally {
                        _servant_postinvoke(so);
                    }
                    return $result;
                }
                return this.getEJBHome();
            } catch (Throwable $throwable) {
                throw this.rethrow($throwable);
            }
        }
        try {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                // Attribute getters travel under the _get_ form of the property name, and this one
                // takes no arguments.
                org.omg.CORBA.portable.OutputStream $out = this._request("_get_EJBHome", true);
                $in = this._invoke($out);
                // The home comes back as an object reference narrowed to EJBHome, not as a
                // serialized value.
                EJBHome $result = (EJBHome) $in.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                return $result;
            } catch (ApplicationException $ex) {
                $in = $ex.getInputStream();
                String _id = $in.read_string();
                throw new UnexpectedException(_id);
            } catch (RemarshalException $rm) {
                return this.getEJBHome();
            } finally {
                _releaseReply($in);
            }
        } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
        }
    }

    public Handle getHandle() throws RemoteException {
        if (Util.isLocal(this)) {
            try {
                // Like the other EJBObject getters, it preinvokes under the _get_ operation name
                // it uses on the wire.
                ServantObject so = _servant_preinvoke("_get_handle", ejbObjectClass());
                if (so != null) {
                    Handle $result = null;
                    try {
                        $result = ((EJBObject) so.servant).getHandle();
                        $result = (Handle) Util.copyObject($result, _orb());
                    } catch (Throwable $ex0) {
                        Throwable $ex = (Throwable) Util.copyObject($ex0, _orb());
                        throw Util.wrapException($ex);
                    } finally {
                        _servant_postinvoke(so);
                    }
                    return $result;
                }
                return this.getHandle();
            } catch (Throwable $throwable) {
                throw this.rethrow($throwable);
            }
        }
        try {
            InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = this._request("_get_handle", true);
                $in = (InputStream) this._invoke($out);
                // Handle is read as an abstract interface, so the reply may carry either a
                // serialized value or an object reference, and read_abstract_interface decodes
                // whichever one arrived.
                Handle $result = (Handle) $in.read_abstract_interface(handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
                return $result;
            } catch (ApplicationException $ex) {
                $in = (InputStream) $ex.getInputStream();
                String _id = $in.read_string();
                throw new UnexpectedException(_id);
            } catch (RemarshalException $rm) {
                return this.getHandle();
            } finally {
                _releaseReply($in);
            }
        } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
        }
    }

    public Object getPrimaryKey() throws RemoteException {
        if (Util.isLocal(this)) {
            try {
                ServantObject so = _servant_preinvoke("_get_primaryKey", ejbObjectClass());
                if (so != null) {
                    Object $result = null;
                    try {
                        $result = ((EJBObject) so.servant).getPrimaryKey();
                        // Copied so the caller holds its own key object, separate from the
                        // servant's.
                        $result = Util.copyObject($result, _orb());
                    } catch (Throwable $ex0) {
                        Throwable $ex = (Throwable) Util.copyObject($ex0, _orb());
                        throw Util.wrapException($ex);
                    } finally {
                        _servant_postinvoke(so);
                    }
                    return $result;
                }
                return this.getPrimaryKey();
            } catch (Throwable $throwable) {
                throw this.rethrow($throwable);
            }
        }
        try {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = this._request("_get_primaryKey", true);
                $in = this._invoke($out);
                // The interface doesn't fix the key's type, so the key is unmarshalled as a CORBA
                // any, which carries its own type information.
                Object $result = Util.readAny($in);
                return $result;
            } catch (ApplicationException $ex) {
                $in = $ex.getInputStream();
                String _id = $in.read_string();
                throw new UnexpectedException(_id);
            } catch (RemarshalException $rm) {
                return this.getPrimaryKey();
            } finally {
                _releaseReply($in);
            }
        } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
        }
    }

    /**
     * Asks the bean whether another EJBObject refers to the same bean. Like the other EJBObject
     * methods, it surfaces only RemoteException forms.
     */
    public boolean isIdentical(EJBObject arg0) throws RemoteException {
        if (Util.isLocal(this)) {
            try {
                ServantObject so = _servant_preinvoke("isIdentical", ejbObjectClass());
                if (so != null) {
                    boolean $result = false;
                    try {
                        // The other EJBObject is copied before the comparison; the boolean result
                        // is a primitive and needs no copy.
                        EJBObject _arg0 = (EJBObject) Util.copyObject(arg0, _orb());

                        $result = ((EJBObject) so.servant).isIdentical(_arg0);
                    } catch (Throwable $ex0) {
                        Throwable $ex = (Throwable) Util.copyObject($ex0, _orb());
                        throw Util.wrapException($ex);
                    } finally {
                        _servant_postinvoke(so);
                    }
                    return $result;
                }
                return this.isIdentical(arg0);
            } catch (Throwable $throwable) {
                throw this.rethrow($throwable);
            }
        }
        try {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = this._request("isIdentical", true);
                // The argument is written as a remote object reference rather than as a value.
                Util.writeRemoteObject($out, arg0);
                $in = this._invoke($out);
                boolean $result = $in.read_boolean();
                return $result;
            } catch (ApplicationException $ex) {
                $in = $ex.getInputStream();
                String _id = $in.read_string();
                throw new UnexpectedException(_id);
            } catch (RemarshalException $rm) {
                return this.isIdentical(arg0);
            } finally {
                _releaseReply($in);
            }
        } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
        }
    }

    public boolean isTransactional() throws RemoteException {
        if (Util.isLocal(this)) {
            try {
                // Preinvoke uses the Transactional class because that interface declares the
                // operation. There are no arguments to copy, and the primitive result needs no
                // copy.
                ServantObject so = _servant_preinvoke("_get_transactional", transactionalClass());
                if (so != null) {
                    boolean $result = false;
                    try {
                        $result = ((Transactional) so.servant).isTransactional();
                    } catch (Throwable $ex0) {
                        Throwable $ex = (Throwable) Util.copyObject($ex0, _orb());
                        throw Util.wrapException($ex);
                    } finally {
                        _servant_postinvoke(so);
                    }
                    return $result;
                }
                return this.isTransactional();
            } catch (Throwable $throwable) {
                throw this.rethrow($throwable);
            }
        }
        try {
            org.omg.CORBA.portable.InputStream $in = null;
            try {
                // The operation name _get_transactional comes from the bean-property form of
                // isTransactional.
                org.omg.CORBA.portable.OutputStream $out = this._request("_get_transactional", true);
                $in = this._invoke($out);
                boolean $result = $in.read_boolean();
                return $result;
            } catch (ApplicationException $ex) {
                $in = $ex.getInputStream();
                String _id = $in.read_string();
                throw new UnexpectedException(_id);
            } catch (RemarshalException $rm) {
                return this.isTransactional();
            } finally {
                _releaseReply($in);
            }
        } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
        }
    }

    /**
     * Removes the bean. RemoveException is its only declared checked exception, recognized
     * in-process by instanceof after copying and on the wire by repository id.
     */
    public void remove() throws RemoteException, RemoveException {
        if (Util.isLocal(this)) {
            try {
                ServantObject so = _servant_preinvoke("remove", ejbObjectClass());
                if (so != null) {
                    try {
                        ((EJBObject) so.servant).remove();
                    } catch (Throwable $ex0) {
                        Throwable $ex = (Throwable) Util.copyObject($ex0, _orb());
                        if ($ex instanceof RemoveException) {
                            throw (RemoveException) $ex;
                        }
                        throw Util.wrapException($ex);
                    } finally {
                        _servant_postinvoke(so);
                    }
                    // A void operation has nothing to copy back, so success simply returns.
                    return;
                }
                // Reissues the call when no local servant was obtained; the return below then ends
                // the local branch.
                this.remove();
            } catch (Throwable $throwable) {
                throw this.rethrow($throwable);
            }
            return;
        }
        try {
            InputStream $in = null;
            try {
                org.omg.CORBA.portable.OutputStream $out = this._request("remove", true);
                // The reply stream isn't kept on success, so only the exception branch leaves a
                // stream for _releaseReply.
                this._invoke($out);
            } catch (ApplicationException $ex) {
                $in = (InputStream) $ex.getInputStream();
                String _id = $in.read_string();
                if (_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    throw (RemoveException) $in
                            .read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                throw new UnexpectedException(_id);
            } catch (RemarshalException $rm) {
                // Same resend-by-recursion as the other methods; for a void call, the outcome of
                // the retry is the outcome of the method.
                this.remove();
            } finally {
                _releaseReply($in);
            }
        } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
        }
    }

    /**
     * Mirrors createDomainObject: the identifier is copied or marshalled as a value, and
     * LifecycleException is the one checked exception passed back with its type.
     */
    public void removeDomainObject(DomainObjectIdentifierVo doIdentifier) throws RemoteException, LifecycleException {
        if (Util.isLocal(this)) {
            try {
                ServantObject so = _servant_preinvoke("removeDomainObject", lifecycleClass());
                if (so != null) {
                    try {
                        // The servant works on its own copy of the identifier, so the caller's
                        // instance stays as it was.
                        DomainObjectIdentifierVo _doIdentifier = (DomainObjectIdentifierVo) Util.copyObject(
                                doIdentifier, _orb());

                        ((Lifecycle) so.servant).removeDomainObject(_doIdentifier);
                    } catch (Throwable $ex0) {
                        Throwable $ex = (Throwable) Util.copyObject($ex0, _orb());
                        if ($ex instanceof LifecycleException) {
                            throw (LifecycleException) $ex;
                        }
                        throw Util.wrapException($ex);
                    } finally {
                        _servant_postinvoke(so);
                    }
                    return;
                }
                this.removeDomainObject(doIdentifier);
            } catch (Throwable $throwable) {
                throw this.rethrow($throwable);
            }
            return;
        }
        try {
            InputStream $in = null;
            try {
                OutputStream $out = (OutputStream) this._request("removeDomainObject", true);
                // Marshalled with the same cached DomainObjectIdentifierVo class that
                // createDomainObject uses to read its result.
                $out.write_value(doIdentifier,
                        domainObjectIdentifierVoClass != null ? domainObjectIdentifierVoClass : (domainObjectIdentifierVoClass = loadClass("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo")));
                this._invoke($out);
            } catch (ApplicationException $ex) {
                $in = (InputStream) $ex.getInputStream();
                String _id = $in.read_string();
                if (_id.equals("IDL:com/ibm/workplace/interfaces/_exception/LifecycleEx:1.0"))
                    throw (LifecycleException) $in
                            .read_value(lifecycleExceptionClass != null ? lifecycleExceptionClass : (lifecycleExceptionClass = loadClass("com.ibm.workplace.interfaces.exception.LifecycleException")));
                throw new UnexpectedException(_id);
            } catch (RemarshalException $rm) {
                this.removeDomainObject(doIdentifier);
            } finally {
                _releaseReply($in);
            }
        } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
        }
    }

    /**
     * Each of these accessors returns the cached class, loading it on the first call; if two
     * threads race, both store the result of the same Class.forName lookup.
     */
    private Class<?> ejbObjectClass() {
        return ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject"));
    }

    private Class<?> transactionalClass() {
        return transactionalClass != null ? transactionalClass : (transactionalClass = loadClass("com.ibm.workplace.interfaces.service.Transactional"));
    }

    private Class<?> lifecycleClass() {
        return lifecycleClass != null ? lifecycleClass : (lifecycleClass = loadClass("com.ibm.workplace.interfaces.service.Lifecycle"));
    }

    /**
     * Class.forName resolves the name through this class's loader. A missing class becomes
     * NoClassDefFoundError carrying the original message; being an Error, callers need not declare
     * it.
     */
    static Class<?> loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException $ex) {
            throw new NoClassDefFoundError($ex.getMessage());
        }
    }

    // Rethrows any throwable unchanged without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast is erased at run time, so nothing checks it. The RuntimeException return type
        // only lets callers write throw rethrow(...) as a statement the compiler accepts.
        throw (T) throwable;
    }

    /**
     * Class caches shared by every stub instance. Each is null until the first method that needs
     * it fills it through loadClass.
     */
    static Class<?> ejbHomeClass;
    static Class<?> ejbObjectClass;
    static Class<?> removeExceptionClass;
    static Class<?> handleClass;
    static Class<?> transactionalClass;
    static Class<?> createCriteriaVoClass;
    static Class<?> domainObjectIdentifierVoClass;
    static Class<?> lifecycleExceptionClass;
    static Class<?> lifecycleClass;
}

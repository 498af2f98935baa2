/*
 * Client-side RMI-IIOP stub for the PropertyConsumer remote interface, which also carries the
 * standard EJBObject operations. Each method first asks Util.isLocal whether the target lives in
 * the same ORB. If it does, the method borrows the servant through _servant_preinvoke, copies
 * arguments, results and exceptions with Util.copyObject to keep by-value semantics, and releases
 * the servant in _servant_postinvoke. Otherwise it marshals a request, invokes it and unmarshals
 * the reply. It turns ApplicationException replies into declared exceptions or
 * UnexpectedException, retries on RemarshalException, and maps CORBA SystemException to
 * RemoteException. The static class$ fields cache Class objects that all methods share.
 */
package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.PropertyConsumerException;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.PropertyVo;

import java.io.Serializable;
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
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends javax.rmi.CORBA.Stub, which supplies the ORB delegate behind _request, _invoke,
 * _releaseReply, _orb and the servant pre/post-invoke calls used by every method below.
 */
public class _PropertyConsumer_Stub extends Stub implements PropertyConsumer {

    /**
     * Repository ids reported through _ids(), listed in this order: PropertyConsumer, then
     * ServiceEjb, then EJBObject; the ORB uses them to tell which remote interfaces the referenced
     * object supports.
     */
    private static final String _type_ids[] = { "RMI:com.ibm.workplace.interfaces.service.PropertyConsumer:0000000000000000",
            "RMI:com.ibm.workplace.interfaces.service.ServiceEjb:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000" };

    /**
     * Lazily filled Class cache: each use site tests the field for null and, on first use, loads
     * the class through class$ and stores it, so later calls skip the lookup.
     */
    static Class class$javax$ejb$EJBHome;

    static Class class$javax$ejb$EJBObject;

    static Class class$javax$ejb$RemoveException;

    static Class class$javax$ejb$Handle;

    static Class class$com$ibm$workplace$interfaces$value$DomainObjectIdentifierVo;

    /**
     * Holds the array class, loaded by its JVM descriptor name with a leading bracket and L...;
     * wrapping, because Class.forName needs that form for array types.
     */
    static Class array$Lcom$ibm$workplace$interfaces$value$PropertyVo;

    static Class class$com$ibm$workplace$interfaces$exception$PropertyConsumerException;

    static Class class$com$ibm$workplace$interfaces$service$PropertyConsumer;

    /**
     * Returns the shared static array itself, so a caller that modified it would change the ids
     * for every stub instance.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Widens the PropertyVo array to Serializable so the write_value(Serializable, Class) overload
     * is chosen; Java arrays implement Serializable, so this cast never fails.
     */
    private Serializable cast_array(Object obj) {
        return (Serializable) obj;
    }

    /**
     * Resolves a class name for the cache fields; a ClassNotFoundException becomes
     * NoClassDefFoundError, an unchecked Error, so the field initializers need no try block.
     */
    static Class class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    public EJBHome getEJBHome() throws RemoteException {
        if (Util.isLocal(this)) {
            EJBObject servobj = null;
            ServantObject _so;
            try {
                // Passes EJBObject as the expected servant type; a null ServantObject means the
                // local servant can't be used for this call.
                _so = _servant_preinvoke("_get_EJBHome", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
                if (_so == null) {
                    // Retries the whole method by recursion; the fresh isLocal check chooses the
                    // local or remote path again.
                    EJBHome localEJBHome = getEJBHome();
                    return localEJBHome;
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }

            try {
                servobj = (EJBObject) _so.servant;
                EJBHome o1 = ((EJBObject) servobj).getEJBHome();
                // Copies the result through the ORB so the caller gets the same by-value result it
                // would get over the wire.
                EJBHome localEJBHome1 = (EJBHome) Util.copyObject(o1, _orb());
                return localEJBHome1;
            } catch (Throwable e) {
                // Exceptions are copied as well and then wrapped by Util.wrapException, so a
                // servant failure reaches the caller as a RemoteException rather than the
                // servant's own object.
                Throwable _ex = (Throwable) Util.copyObject(e, _orb());
                throw Util.wrapException(_ex);
            } finally {
                // Must run on every exit, success or failure, to release the servant obtained by
                // preinvoke.
                _servant_postinvoke(_so);
            }
        }
        try {
            InputStream _in = null;
            try {
                // The _get_ prefix names the getter of the EJBHome attribute in the IDL mapping;
                // true asks the ORB to wait for a reply.
                OutputStream _out = _request("_get_EJBHome", true);
                _in = _invoke(_out);
                // The home comes back as a CORBA object reference and is read as an EJBHome stub.
                EJBHome __v1 = (EJBHome) _in.read_Object(class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome")));
                EJBHome localEJBHome2 = __v1;
                return localEJBHome2;
            } catch (ApplicationException _exception) {
                // This operation declares no application exceptions, so any user exception reply
                // is reported only by its repository id inside UnexpectedException.
                _in = _exception.getInputStream();
                String _id = _in.read_string();
                throw new UnexpectedException(_id);
            } catch (RemarshalException remarshalexception) {
                // the ORB asked for the request to be sent again
                EJBHome localEJBHome3 = getEJBHome();
                return localEJBHome3;
            } finally {
                // Runs on success, on a thrown exception and after a retry alike, returning the
                // reply stream to the ORB.
                _releaseReply(_in);
            }
        } catch (SystemException systemexception) {
            // Converts CORBA system exceptions, such as communication failures, into the
            // RemoteException form the interface declares.
            throw Util.mapSystemException(systemexception);
        }
    }

    public Handle getHandle() throws RemoteException {
        if (Util.isLocal(this)) {
            EJBObject servobj = null;
            ServantObject _so;
            try {
                _so = _servant_preinvoke("_get_handle", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
                if (_so == null) {
                    Handle localHandle = getHandle();
                    return localHandle;
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }

            try {
                servobj = (EJBObject) _so.servant;
                Handle handle = ((EJBObject) servobj).getHandle();
                Handle localHandle1 = (Handle) Util.copyObject(handle, _orb());
                return localHandle1;
            } catch (Throwable e) {
                Throwable _ex = (Throwable) Util.copyObject(e, _orb());
                throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
        try {
            // A CORBA_2_3 stream is needed here because reading an abstract interface is only
            // defined on that stream type.
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {
                OutputStream _out = _request("_get_handle", true);
                _in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
                // A Handle is an abstract interface, so the reply may carry either an object
                // reference or a serialized value and read_abstract_interface accepts both.
                Handle __v1 = (Handle) _in.read_abstract_interface(class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = class$("javax.ejb.Handle")));
                Handle localHandle2 = __v1;
                return localHandle2;
            } catch (ApplicationException _exception) {
                _in = (org.omg.CORBA_2_3.portable.InputStream) _exception.getInputStream();
                String _id = _in.read_string();
                throw new UnexpectedException(_id);
            } catch (RemarshalException remarshalexception) {
                Handle localHandle3 = getHandle();
                return localHandle3;
            } finally {
                _releaseReply(_in);
            }
        } catch (SystemException systemexception) {
            throw Util.mapSystemException(systemexception);
        }
    }

    public Object getPrimaryKey() throws RemoteException {
        if (Util.isLocal(this)) {
            EJBObject servobj = null;
            ServantObject _so;
            try {
                // The primary key type is not fixed by EJBObject, so the local path returns
                // whatever the servant gives, copied.
                _so = _servant_preinvoke("_get_primaryKey", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
                if (_so == null) {
                    Object obj = getPrimaryKey();
                    return obj;
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }

            try {
                servobj = (EJBObject) _so.servant;
                Object o1 = servobj.getPrimaryKey();
                Object obj1 = Util.copyObject(o1, _orb());
                return obj1;
            } catch (Throwable e) {
                Throwable _ex = (Throwable) Util.copyObject(e, _orb());
                throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
        try {
            InputStream _in = null;
            try {
                OutputStream _out = _request("_get_primaryKey", true);
                _in = _invoke(_out);
                // With no static type for the key, it travels as a CORBA any and Util.readAny
                // unpacks it to a Java object.
                Object __result = Util.readAny(_in);
                Object obj2 = __result;
                return obj2;
            } catch (ApplicationException _exception) {
                _in = _exception.getInputStream();
                String _id = _in.read_string();
                throw new UnexpectedException(_id);
            } catch (RemarshalException remarshalexception) {
                Object obj3 = getPrimaryKey();
                return obj3;
            } finally {
                _releaseReply(_in);
            }
        } catch (SystemException systemexception) {
            throw Util.mapSystemException(systemexception);
        }
    }

    public boolean isIdentical(EJBObject obj) throws RemoteException {
        if (Util.isLocal(this)) {
            EJBObject servobj = null;
            ServantObject _so;
            try {
                _so = _servant_preinvoke("isIdentical", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
                if (_so == null) {
                    boolean flag1 = isIdentical(obj);
                    return flag1;
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }

            try {
                // The argument is copied before the servant sees it, so the servant can't alter
                // the caller's own object.
                obj = (EJBObject) Util.copyObject(obj, _orb());
                servobj = (EJBObject) _so.servant;
                boolean flag2 = servobj.isIdentical(obj);
                return flag2;
            } catch (Throwable e) {
                Throwable _ex = (Throwable) Util.copyObject(e, _orb());
                throw Util.wrapException(_ex);
            } finally {
                _servant_postinvoke(_so);
            }
        }
        try {
            InputStream _in = null;
            try {
                OutputStream _out = _request("isIdentical", true);
                // Writes obj as a remote object reference; Util.writeRemoteObject handles both
                // stubs and exported objects.
                Util.writeRemoteObject(_out, obj);
                _in = _invoke(_out);
                // The reply is a single boolean, read directly from the stream.
                boolean __result = _in.read_boolean();
                boolean flag4 = __result;
                return flag4;
            } catch (ApplicationException _exception) {
                _in = _exception.getInputStream();
                String _id = _in.read_string();
                throw new UnexpectedException(_id);
            } catch (RemarshalException remarshalexception) {
                boolean flag5 = isIdentical(obj);
                return flag5;
            } finally {
                _releaseReply(_in);
            }
        } catch (SystemException systemexception) {
            throw Util.mapSystemException(systemexception);
        }
    }

    public void remove() throws RemoteException, RemoveException {
        if (Util.isLocal(this)) {
            EJBObject servobj = null;
            ServantObject _so;
            try {
                _so = _servant_preinvoke("remove", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
                if (_so == null) {
                    remove();
                    return;
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }

            try {
                servobj = (EJBObject) _so.servant;
                ((EJBObject) servobj).remove();
                return;
            } catch (Throwable e) {
                Throwable _ex = (Throwable) Util.copyObject(e, _orb());
                // RemoveException is the one declared checked exception and is rethrown as is
                // after copying; every other throwable is wrapped.
                if (_ex instanceof RemoveException) {
                    throw (RemoveException) _ex;
                } else {
                    throw Util.wrapException(_ex);
                }
            } finally {
                _servant_postinvoke(_so);
            }
        }
        try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {
                OutputStream _out = _request("remove", true);
                _invoke(_out);
            } catch (ApplicationException _exception0) {
                _in = (org.omg.CORBA_2_3.portable.InputStream) _exception0.getInputStream();
                String _id = _in.read_string();
                // In the Java-to-IDL mapping, an exception name ending in Exception maps to one
                // ending in Ex, so this id must match that string exactly or a real
                // RemoveException turns into UnexpectedException.
                if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                    // The exception body follows its id on the same stream as a valuetype, so
                    // read_value must come right after read_string.
                    throw (RemoveException) _in.read_value(class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
                } else {
                    throw new UnexpectedException(_id);
                }
            } catch (RemarshalException remarshalexception) {
                // After a retried call returns normally, control falls through to the return
                // below.
                remove();
            } finally {
                _releaseReply(_in);
            }
            return;
        } catch (SystemException systemexception) {
            throw Util.mapSystemException(systemexception);
        }
    }

    public void setProperties(DomainObjectIdentifierVo domainobjectidentifiervo, PropertyVo[] apropertyvo) throws PropertyConsumerException, RemoteException {
        if (Util.isLocal(this)) {
            PropertyConsumer servobj = null;
            ServantObject _so;
            try {
                // Here the expected servant type is PropertyConsumer, since setProperties is
                // declared on it rather than on EJBObject.
                _so = _servant_preinvoke("setProperties", class$com$ibm$workplace$interfaces$service$PropertyConsumer == null ? class$com$ibm$workplace$interfaces$service$PropertyConsumer = class$("com.ibm.workplace.interfaces.service.PropertyConsumer") : class$com$ibm$workplace$interfaces$service$PropertyConsumer);
                if (_so == null) {
                    setProperties(domainobjectidentifiervo, apropertyvo);
                    return;
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }

            try {
                Object args[] = { domainobjectidentifiervo, apropertyvo };
                // Both arguments are copied in one copyObjects call, so a reference shared between
                // them stays shared in the copies.
                Object copy[] = Util.copyObjects(args, _orb());
                domainobjectidentifiervo = (DomainObjectIdentifierVo) copy[0];
                apropertyvo = (PropertyVo[]) copy[1];
                servobj = (PropertyConsumer) _so.servant;
                ((PropertyConsumer) servobj).setProperties(domainobjectidentifiervo, apropertyvo);
                return;
            } catch (Throwable e) {
                Throwable _ex = (Throwable) Util.copyObject(e, _orb());
                // Only PropertyConsumerException passes through unchanged; RuntimeExceptions and
                // Errors from the servant are wrapped like any other throwable.
                if (_ex instanceof PropertyConsumerException) {
                    throw (PropertyConsumerException) _ex;
                } else {
                    throw Util.wrapException(_ex);
                }
            } finally {
                _servant_postinvoke(_so);
            }
        }

        try {
            org.omg.CORBA_2_3.portable.InputStream _in = null;
            try {
                // The cast is needed because write_value is only defined on the CORBA_2_3 output
                // stream.
                org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("setProperties", true);
                // Arguments are sent as valuetypes in declaration order, and the server side reads
                // them in that same order, so reordering these writes breaks the call.
                _out.write_value(domainobjectidentifiervo, class$com$ibm$workplace$interfaces$value$DomainObjectIdentifierVo == null ? class$com$ibm$workplace$interfaces$value$DomainObjectIdentifierVo = class$("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo") : class$com$ibm$workplace$interfaces$value$DomainObjectIdentifierVo);
                _out.write_value(cast_array(apropertyvo), array$Lcom$ibm$workplace$interfaces$value$PropertyVo == null ? array$Lcom$ibm$workplace$interfaces$value$PropertyVo = class$("[Lcom.ibm.workplace.interfaces.value.PropertyVo;") : array$Lcom$ibm$workplace$interfaces$value$PropertyVo);
                _invoke(_out);
            } catch (ApplicationException _exception0) {
                _in = (org.omg.CORBA_2_3.portable.InputStream) _exception0.getInputStream();
                String _id = _in.read_string();
                // The _exception package segment follows the IDL mapping's underscore escape for
                // the IDL keyword exception, and Ex replaces the Exception suffix.
                if (_id.equals("IDL:com/ibm/workplace/interfaces/_exception/PropertyConsumerEx:1.0")) {
                    throw (PropertyConsumerException) _in.read_value(class$com$ibm$workplace$interfaces$exception$PropertyConsumerException != null ? class$com$ibm$workplace$interfaces$exception$PropertyConsumerException : (class$com$ibm$workplace$interfaces$exception$PropertyConsumerException = class$("com.ibm.workplace.interfaces.exception.PropertyConsumerException")));
                } else {
                    throw new UnexpectedException(_id);
                }
            } catch (RemarshalException remarshalexception) {
                // The retry reuses the caller's original arguments; any exception it throws
                // propagates unchanged through the finally block.
                setProperties(domainobjectidentifiervo, apropertyvo);
            } finally {
                _releaseReply(_in);
            }
        } catch (SystemException systemexception) {
            throw Util.mapSystemException(systemexception);
        }
    }

    // rethrows any throwable without the compiler requiring it to be declared
    private static final <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so no runtime check occurs and t leaves
        // unchanged; the caller writes throw sneakyThrow(t) only so the compiler treats the path
        // as ending.
        throw (T) t;
    }

}

/*
 * Client-side RMI-IIOP stub for the progress-service home interface: each home method either
 * marshals a CORBA request to a remote object or, when the target is served in the same ORB, calls
 * the servant directly. Every method runs the same loop: Util.isLocal picks the path, and a
 * RemarshalException or a null servant restarts the loop. The reply stream or servant is released
 * in a finally block. Remote application exceptions are told apart by the repository id string at
 * the head of the reply; declared EJB exceptions are read back as values and any other id becomes
 * an UnexpectedException. The static Class fields are a lazily filled cache shared by all methods
 * and instances.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _ProgressServiceHome_Stub extends Stub implements ProgressServiceHome {
    /**
     * Repository ids reported by _ids(), most derived interface first and then EJBHome; the ORB
     * matches these when it checks whether the object supports a given type.
     */
    private static final String _type_ids[] = { "RMI:com.ibm.workplace.learning.lms.service.ejb.ProgressServiceHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000" };

    /**
     * Class cache fields stay null until the first call that needs one runs loadClass; they are
     * filled without locking, so a race only repeats the Class.forName lookup and stores the same
     * result.
     */
    static Class removeExceptionClass;
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class progressServiceClass;
    static Class createExceptionClass;
    static Class progressServiceHomeClass;

    /**
     * Returns the shared static array itself.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so the lazy cache expressions can sit
     * inline inside calls without their own try blocks.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Creates a progress-service object; its only declared application exception is
     * CreateException.
     */
    public ProgressService create() throws CreateException, RemoteException {
        try {
        // The loop ends only by return or throw; each continue repeats the whole call, re-checking
        // whether the target is local.
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream _in = null;
                try {
                try {
                    // The second argument true tells the ORB a reply is expected, so _invoke waits
                    // for it.
                    OutputStream _out = _request("create", true);
                    _in = (InputStream) _invoke(_out);
                    // The result comes back as an object reference and is read against the
                    // ProgressService class.
                    return (ProgressService) _in.read_Object(progressServiceClass != null ? progressServiceClass : (progressServiceClass = loadClass("com.ibm.workplace.learning.lms.service.ejb.ProgressService")));
                } catch (ApplicationException _ex) {
                    // The reply stream now starts with the exception's repository id; _in is
                    // reassigned so the finally block releases this stream.
                    _in = (InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                        throw (CreateException) _in.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = loadClass("javax.ejb.CreateException")));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch (RemarshalException _exception) {
                    // The ORB raises RemarshalException when the request must be sent again, for
                    // example after a location forward; finally still releases the reply before
                    // the retry.
                    continue;
                } finally {
                    _releaseReply(_in);
                }
                } catch (SystemException _sysEx) {
                    // CORBA system exceptions are mapped to RemoteException subclasses or runtime
                    // exceptions for the caller.
                    throw Util.mapSystemException(_sysEx);
                }
            } else {
                // The class argument names the interface declaring the operation; a null result
                // means the servant cannot be called locally right now.
                ServantObject _so = _servant_preinvoke("create", progressServiceHomeClass != null ? progressServiceHomeClass : (progressServiceHomeClass = loadClass("com.ibm.workplace.learning.lms.service.ejb.ProgressServiceHome")));
                // no local servant available; retry
                if (_so == null)
                    continue;
                try {
                    // The servant's return value goes through Util.copyObject with this stub's ORB
                    // before it reaches the caller.
                    return (ProgressService) Util.copyObject(((ProgressServiceHome) _so.servant).create(), _orb());
                } catch (Throwable ex) {
                    // The thrown exception is copied in the same way; a CreateException is
                    // rethrown as declared, and anything else is converted by Util.wrapException.
                    Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                    if (exCopy instanceof CreateException) {
                        throw (CreateException) exCopy;
                    }
                    throw Util.wrapException(exCopy);
                } finally {
                    // Every non-null preinvoke must be paired with postinvoke, including when the
                    // servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
        } catch (Throwable t) {
            // Everything thrown above, checked or not, passes through rethrow unchanged, so the
            // declared exceptions still reach the caller as they are.
            throw rethrow(t);
        }
    }

    public EJBMetaData getEJBMetaData() throws RemoteException {
        try {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream _in = null;
                try {
                try {
                    // The getter is sent under an attribute-style operation name rather than the
                    // Java method name.
                    OutputStream _out = _request("_get_EJBMetaData", true);
                    _in = (InputStream) _invoke(_out);
                    // EJBMetaData travels as a value, so it is read with read_value, not as an
                    // object reference.
                    return (EJBMetaData) _in.read_value(ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = loadClass("javax.ejb.EJBMetaData")));
                } catch (ApplicationException _ex) {
                    _in = (InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    // No application exceptions are declared here, so any id becomes an
                    // UnexpectedException.
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_in);
                }
                } catch (SystemException _sysEx) {
                    throw Util.mapSystemException(_sysEx);
                }
            } else {
                // The operation is declared on EJBHome, so that class rather than the progress
                // home class is given to preinvoke.
                ServantObject _so = _servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                // no local servant available; retry
                if (_so == null)
                    continue;
                try {
                    return (EJBMetaData) Util.copyObject(((EJBHome) _so.servant).getEJBMetaData(), _orb());
                } catch (Throwable ex) {
                    Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public HomeHandle getHomeHandle() throws RemoteException {
        try {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream _in = null;
                try {
                try {
                    OutputStream _out = _request("_get_homeHandle", true);
                    _in = (InputStream) _invoke(_out);
                    // HomeHandle is read as an abstract interface, which may arrive either as an
                    // object reference or as a value.
                    return (HomeHandle) _in.read_abstract_interface(homeHandleClass != null ? homeHandleClass : (homeHandleClass = loadClass("javax.ejb.HomeHandle")));
                } catch (ApplicationException _ex) {
                    _in = (InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_in);
                }
                } catch (SystemException _sysEx) {
                    throw Util.mapSystemException(_sysEx);
                }
            } else {
                ServantObject _so = _servant_preinvoke("_get_homeHandle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                // no local servant available; retry
                if (_so == null)
                    continue;
                try {
                    return (HomeHandle) Util.copyObject(((EJBHome) _so.servant).getHomeHandle(), _orb());
                } catch (Throwable ex) {
                    Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Removes a bean by primary key; RemoveException is the only declared application exception.
     */
    public void remove(java.lang.Object primaryKey) throws RemoteException, RemoveException {
        try {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream _in = null;
                try {
                try {
                    // The operation name carries the parameter type so the two remove overloads
                    // get distinct names on the wire.
                    OutputStream _out = _request("remove__java_lang_Object", true);
                    // The key is declared as Object, so it is written as a CORBA any that carries
                    // its own type.
                    Util.writeAny(_out, primaryKey);
                    // The operation returns nothing, so the reply is not read.
                    _invoke(_out);
                    return;
                } catch (ApplicationException _ex) {
                    _in = (InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException) _in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_in);
                }
                } catch (SystemException _sysEx) {
                    throw Util.mapSystemException(_sysEx);
                }
            } else {
                ServantObject _so = _servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                // no local servant available; retry
                if (_so == null)
                    continue;
                // The primary key is passed through Util.copyObject before it reaches the servant.
                try {
                    ((EJBHome) _so.servant).remove((java.lang.Object) Util.copyObject(primaryKey, _orb()));
                    return;
                } catch (Throwable ex) {
                    Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                    if (exCopy instanceof RemoveException) {
                        throw (RemoveException) exCopy;
                    }
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Removes a bean by its handle, with the same exception handling as the primary-key overload.
     */
    public void remove(Handle handle) throws RemoteException, RemoveException {
        try {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream _in = null;
                try {
                try {
                    OutputStream _out = _request("remove__javax_ejb_Handle", true);
                    // Handle is an abstract interface, so it is written as either a reference or a
                    // value, depending on the object.
                    Util.writeAbstractObject(_out, handle);
                    _invoke(_out);
                    return;
                } catch (ApplicationException _ex) {
                    _in = (InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                        throw (RemoveException) _in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    } else {
                        throw new UnexpectedException(_id);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } finally {
                    _releaseReply(_in);
                }
                } catch (SystemException _sysEx) {
                    throw Util.mapSystemException(_sysEx);
                }
            } else {
                ServantObject _so = _servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                // no local servant available; retry
                if (_so == null)
                    continue;
                try {
                    ((EJBHome) _so.servant).remove((javax.ejb.Handle) Util.copyObject(handle, _orb()));
                    return;
                } catch (Throwable ex) {
                    Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                    if (exCopy instanceof RemoveException) {
                        throw (RemoveException) exCopy;
                    }
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased and never checked at runtime; callers write throw rethrow(t), so
        // the compiler accepts that the method never returns normally.
        throw (T) t;
    }
}

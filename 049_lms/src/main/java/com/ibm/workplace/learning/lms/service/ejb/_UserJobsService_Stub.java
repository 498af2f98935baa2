/*
 * Client-side RMI-IIOP stub for a remote bean that assigns jobs to users, removes those
 * assignments and lists one user's jobs, together with the standard EJBObject operations. Each
 * remote operation first asks Util.isLocal whether the target object is co-located. If it is not,
 * the stub writes the arguments into a CORBA request, invokes it, and reads back either the reply
 * or the repository ID of a thrown exception. If it is, the stub borrows the servant through
 * _servant_preinvoke, calls it directly with arguments and results passed through
 * Util.copyObject(s), and returns it through _servant_postinvoke. Class objects needed for
 * marshalling are loaded lazily by loadClass and cached in static fields shared by all stub
 * instances.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.ServantObject;

/**
 * Stub supplies _request, _invoke, _releaseReply, _orb and the servant pre/post-invoke hooks used
 * below; no instance fields are declared here, so the only state shared across calls is the static
 * class cache and the type ID array.
 */
public class _UserJobsService_Stub extends Stub implements UserJobsService {
    /**
     * Repository IDs for the bean's interface and for EJBObject, set once in the static
     * initializer and handed to the ORB through _ids.
     */
    private static final String[] _type_ids;

    /**
     * Returns the shared static array itself, so a caller that modified it would change the IDs
     * for every instance.
     */
    public String[] _ids() {
        return _type_ids;
    }

    public void addJobsToUsers(String[] jobIds, String[] userIds)
            throws LmsServiceException, RemoteException {
        java.lang.Throwable _exception;
        // Remote path: arguments are marshalled into a request stream, and the outcome comes back
        // either as a normal reply or as one of the exceptions caught below.
        if (!Util.isLocal(this)) {
            // Declared outside the try so the finally block can pass it to _releaseReply; in this
            // void method it stays null unless an ApplicationException supplies a stream to read.
            org.omg.CORBA_2_3.portable.InputStream _in_stream = null;
            try {
                // responseExpected true makes this a two-way call, so _invoke waits for the
                // server's outcome even though nothing is returned.
                org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream) super._request(
                        "addJobsToUsers",
                        /* responseExpected = */true);
                // write_value needs the declared type; the String[] class is loaded on first use
                // and stored in stringArrayClass by the assignment inside the conditional. jobIds
                // is written before userIds, and the receiving side must read them in that order.
                _out_stream.write_value(cast_array(jobIds),
                        stringArrayClass != null ? stringArrayClass
                                : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                _out_stream.write_value(cast_array(userIds),
                        stringArrayClass != null ? stringArrayClass
                                : (stringArrayClass = loadClass("[Ljava.lang.String;")));

                // The reply stream is not read because the operation returns nothing; a
                // server-side failure surfaces as an exception from this call instead.
                super._invoke(_out_stream);
            } catch (org.omg.CORBA.portable.ApplicationException e1) {
                // An ApplicationException carries the server's declared checked exception; its
                // stream begins with that exception's repository ID, read here as a string.
                _in_stream = (org.omg.CORBA_2_3.portable.InputStream) e1.getInputStream();
                String e = _in_stream.read_string();
                // Only the LmsServiceException repository ID is unmarshalled and rethrown as that
                // type; any other ID becomes an UnexpectedException whose message is the ID.
                if (e.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                    throw (LmsServiceException) _in_stream
                            .read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass
                                    : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                }
                throw new UnexpectedException(e);
            } catch (org.omg.CORBA.portable.RemarshalException e2) {
                // RemarshalException asks the stub to send the request again, so the whole method
                // is re-entered with the same arguments, including the isLocal check.
                addJobsToUsers(jobIds, userIds);
                return;
            } catch (org.omg.CORBA.SystemException ex) {
                // CORBA system exceptions are converted by Util.mapSystemException into a
                // RemoteException, which is then thrown.
                throw Util.mapSystemException(ex);
            } finally {
                // Runs on every exit path, success or exception, so the ORB can reclaim the reply
                // stream.
                super._releaseReply(_in_stream);
            }
            // Reached only after a successful two-way call, and keeps the local-servant code below
            // from running as well.
            return;
        }
        // Local path: _servant_preinvoke returns the co-located servant for this operation, typed
        // as the given interface, or null when a direct call is not possible.
        ServantObject _so = super._servant_preinvoke("addJobsToUsers",
                userJobsServiceClass != null ? userJobsServiceClass
                        : (userJobsServiceClass = loadClass("com.ibm.workplace.learning.lms.service.ejb.UserJobsService")));
        if (_so == null) {
            // servant not available locally; retry from the start
            addJobsToUsers(jobIds, userIds);
            return;
        }
        try {
            // Both arguments pass together through Util.copyObjects with this stub's ORB before
            // the servant receives them, and are read back by index in their original order.
            Object[] _jobIds_userIds = Util.copyObjects(new Object[] { jobIds, userIds }, _orb());
            UserJobsService _servant = (UserJobsService) _so.servant;
            _servant.addJobsToUsers((java.lang.String[]) _jobIds_userIds[0],
                    (java.lang.String[]) _jobIds_userIds[1]);
        } catch (java.lang.Throwable ex) {
            // A thrown exception also goes through copyObject; only LmsServiceException, the
            // declared checked type, is rethrown as itself.
            _exception = (java.lang.Throwable) Util.copyObject(ex, _orb());
            if (_exception instanceof LmsServiceException) {
                throw (LmsServiceException) _exception;
            }
            // Anything else, including runtime exceptions and errors, is passed to
            // Util.wrapException, and its result is what the caller receives.
            throw Util.wrapException(_exception);
        } finally {
            // Pairs with _servant_preinvoke and runs even when the servant throws, so the borrowed
            // servant is always returned.
            super._servant_postinvoke(_so);
        }
    }

    /**
     * Widens the array argument to the Serializable parameter type of write_value; Java arrays
     * implement Serializable, so the cast holds for the String[] arguments and for null.
     */
    private java.io.Serializable cast_array(Object obj) {
        return (java.io.Serializable) obj;
    }

    /**
     * Shared lazy loader behind every cached Class field; a missing class is rethrown as
     * NoClassDefFoundError, an Error, so call sites need no checked handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Follows the same remote-or-local split as addJobsToUsers, but it also returns a Job[] read
     * from the reply or copied from the servant's result.
     */
    public Job[] findJobsByUser(String userId)
            throws LmsServiceException, RemoteException {
        java.lang.Throwable _exception;

        if (!Util.isLocal(this)) {
            org.omg.CORBA_2_3.portable.InputStream _in_stream = null;
            try {
                org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream) super._request(
                        "findJobsByUser",
                        /* responseExpected = */true);
                _out_stream.write_value(userId,
                        stringClass != null ? stringClass
                                : (stringClass = loadClass("java.lang.String")));

                // Here the reply stream from _invoke is kept in _in_stream, so the finally block
                // releases it after the array has been read.
                _in_stream = (org.omg.CORBA_2_3.portable.InputStream) super._invoke(_out_stream);
                // The Job[] class descriptor tells read_value which array type to rebuild; it is
                // cached in jobArrayClass after the first call.
                Job[] jobs = (Job[]) _in_stream
                        .read_value(jobArrayClass != null ? jobArrayClass
                                : (jobArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.common.Job;")));
                return jobs;
            } catch (org.omg.CORBA.portable.ApplicationException e1) {
                _in_stream = (org.omg.CORBA_2_3.portable.InputStream) e1.getInputStream();
                String e = _in_stream.read_string();
                if (e.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                    throw (LmsServiceException) _in_stream
                            .read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass
                                    : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                }
                throw new UnexpectedException(e);
            } catch (org.omg.CORBA.portable.RemarshalException e2) {
                // On a resend request, the result of re-entering the method is returned directly
                // as this call's result.
                return findJobsByUser(userId);
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                super._releaseReply(_in_stream);
            }
        } else {
            // Unlike the array-taking methods, the userId argument is handed to the servant
            // without a copy step; only the result goes through copyObject.
            ServantObject _so = super._servant_preinvoke("findJobsByUser",
                    userJobsServiceClass != null ? userJobsServiceClass
                            : (userJobsServiceClass = loadClass("com.ibm.workplace.learning.lms.service.ejb.UserJobsService")));
            // A null servant sends control back to the top of the method, where isLocal is checked
            // again.
            if (_so == null)
                return findJobsByUser(userId);
            try {
                Object _result;
                UserJobsService _servant = (UserJobsService) _so.servant;
                _result = _servant.findJobsByUser(userId);
                // The servant's array is passed through Util.copyObject with this stub's ORB
                // before the cast and return.
                return (Job[]) Util.copyObject(_result, _orb());
            } catch (java.lang.Throwable ex) {
                _exception = (java.lang.Throwable) Util.copyObject(ex, _orb());
                if (_exception instanceof LmsServiceException) {
                    throw (LmsServiceException) _exception;
                }
                throw Util.wrapException(_exception);
            } finally {
                super._servant_postinvoke(_so);
            }
        }
    }

    /**
     * EJBObject operation: on the wire it is the attribute getter _get_EJBHome, and the home is
     * read back as an object reference through read_Object, not as a value.
     */
    public EJBHome getEJBHome() throws RemoteException {
        java.lang.Throwable _exception;

        if (!Util.isLocal(this)) {
            org.omg.CORBA.portable.InputStream _in_stream = null;

            try {
                org.omg.CORBA.portable.OutputStream _out_stream = super._request("_get_EJBHome",
                        /* responseExpected = */true);
                _in_stream = super._invoke(_out_stream);

                EJBHome ejbHome = (EJBHome) _in_stream.read_Object(ejbHomeClass != null ? ejbHomeClass
                        : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                return ejbHome;
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                _in_stream = ex.getInputStream();
                String id = _in_stream.read_string();
                // No checked exception other than RemoteException is declared, so any application
                // exception ID becomes an UnexpectedException.
                throw new UnexpectedException(id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                return this.getEJBHome();
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                super._releaseReply(_in_stream);
            }
        } else {
            // The local lookup asks for an EJBObject servant, not a UserJobsService, because this
            // operation belongs to that interface; the EJBObject operations all share the
            // ejbObjectClass cache.
            ServantObject _so = super._servant_preinvoke("_get_EJBHome",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null)
                return this.getEJBHome();
            try {
                Object _result;
                EJBObject _servant = (EJBObject) _so.servant;
                _result = _servant.getEJBHome();
                return (EJBHome) Util.copyObject(_result, _orb());
            } catch (java.lang.Throwable ex) {
                _exception = (java.lang.Throwable) Util.copyObject(ex, _orb());
                // With no declared checked exception to preserve, every servant exception is
                // routed through wrapException.
                throw Util.wrapException(_exception);
            } finally {
                super._servant_postinvoke(_so);
            }
        }
    }

    public Handle getHandle() throws RemoteException {
        java.lang.Throwable _exception;
        if (!Util.isLocal(this)) {
            org.omg.CORBA_2_3.portable.InputStream _in_stream = null;
            try {
                org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream) super._request(
                        "_get_handle",
                        /* responseExpected = */true);
                _in_stream = (org.omg.CORBA_2_3.portable.InputStream) super._invoke(_out_stream);
                // Handle is read with read_abstract_interface, which lets the reply carry either
                // an object reference or a value.
                Handle handle = (Handle) _in_stream
                        .read_abstract_interface(handleClass != null ? handleClass
                                : (handleClass = loadClass("javax.ejb.Handle")));
                return handle;
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                _in_stream = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                String id = _in_stream.read_string();
                throw new UnexpectedException(id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                return this.getHandle();
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                super._releaseReply(_in_stream);
            }
        } else {
            ServantObject _so = super._servant_preinvoke("_get_handle",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null)
                return this.getHandle();
            try {
                Object _result;
                EJBObject _servant = (EJBObject) _so.servant;
                _result = _servant.getHandle();
                return (Handle) Util.copyObject(_result, _orb());
            } catch (java.lang.Throwable ex) {
                _exception = (java.lang.Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(_exception);
            } finally {
                super._servant_postinvoke(_so);
            }
        }
    }

    /**
     * The key's concrete type is not fixed by this interface, so it comes back as a CORBA any and
     * Util.readAny unwraps it to a Java object.
     */
    public Object getPrimaryKey() throws RemoteException {
        java.lang.Throwable _exception;
        if (!Util.isLocal(this)) {
            org.omg.CORBA.portable.InputStream _in_stream = null;
            try {
                org.omg.CORBA.portable.OutputStream _out_stream = super._request("_get_primaryKey",
                        /* responseExpected = */true);
                _in_stream = super._invoke(_out_stream);
                Object result = Util.readAny(_in_stream);
                return result;
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                _in_stream = ex.getInputStream();
                String id = _in_stream.read_string();
                throw new UnexpectedException(id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                return this.getPrimaryKey();
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                super._releaseReply(_in_stream);
            }
        } else {
            ServantObject _so = super._servant_preinvoke("_get_primaryKey",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null)
                return this.getPrimaryKey();
            try {
                Object _result;
                EJBObject _servant = (EJBObject) _so.servant;
                _result = _servant.getPrimaryKey();
                return (Object) Util.copyObject(_result, _orb());
            } catch (java.lang.Throwable ex) {
                _exception = (java.lang.Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(_exception);
            } finally {
                super._servant_postinvoke(_so);
            }
        }
    }

    public boolean isIdentical(EJBObject ejbObject) throws RemoteException {
        java.lang.Throwable _exception;

        if (!Util.isLocal(this)) {
            org.omg.CORBA.portable.InputStream _in_stream = null;
            try {
                org.omg.CORBA.portable.OutputStream _out_stream = super._request("isIdentical",
                        /* responseExpected = */true);
                // The other bean is written as a remote object reference, so it is sent as a
                // reference rather than as serialized state.
                Util.writeRemoteObject(_out_stream, ejbObject);

                _in_stream = super._invoke(_out_stream);
                // The server's answer is a single boolean read straight from the reply stream.
                boolean result = _in_stream.read_boolean();
                return result;
            } catch (org.omg.CORBA.portable.ApplicationException ex) {
                _in_stream = ex.getInputStream();
                String id = _in_stream.read_string();
                throw new UnexpectedException(id);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                return this.isIdentical(ejbObject);
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                super._releaseReply(_in_stream);
            }
        } else {
            ServantObject _so = super._servant_preinvoke("isIdentical",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if (_so == null)
                return this.isIdentical(ejbObject);
            try {
                // The argument passes through copyObject before the servant compares it against
                // itself.
                Object _ejbObject_copy = Util.copyObject(ejbObject, _orb());
                boolean _result;
                EJBObject _servant = (EJBObject) _so.servant;
                _result = _servant.isIdentical((EJBObject) _ejbObject_copy);
                return _result;
            } catch (java.lang.Throwable ex) {
                _exception = (java.lang.Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(_exception);
            } finally {
                super._servant_postinvoke(_so);
            }
        }
    }

    public void remove() throws RemoteException, RemoveException {
        java.lang.Throwable _exception;
        if (!Util.isLocal(this)) {
            org.omg.CORBA_2_3.portable.InputStream _in_stream = null;
            try {
                org.omg.CORBA.portable.OutputStream _out_stream = super._request("remove",
                        /* responseExpected = */true);
                super._invoke(_out_stream);
            } catch (org.omg.CORBA.portable.ApplicationException e1) {
                _in_stream = (org.omg.CORBA_2_3.portable.InputStream) e1.getInputStream();
                String e = _in_stream.read_string();
                // Here the declared checked exception is RemoveException, so only its repository
                // ID is unmarshalled and rethrown; any other ID becomes UnexpectedException.
                if (e.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                    throw (RemoveException) _in_stream
                            .read_value(removeExceptionClass != null ? removeExceptionClass
                                    : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                }
                throw new UnexpectedException(e);
            } catch (org.omg.CORBA.portable.RemarshalException e2) {
                remove();
                return;
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                super._releaseReply(_in_stream);
            }
        } else {
            ServantObject _so = super._servant_preinvoke("remove",
                    ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            // As in the other operations, a null servant re-enters the method, and the early
            // return prevents the direct call below from running.
            if (_so == null) {
                remove();
                return;
            }
            try {
                EJBObject _servant = (EJBObject) _so.servant;
                _servant.remove();
            } catch (java.lang.Throwable ex) {
                _exception = (java.lang.Throwable) Util.copyObject(ex, _orb());
                // RemoveException keeps its own type for the caller; every other throwable goes
                // through wrapException.
                if (_exception instanceof RemoveException) {
                    throw (RemoveException) _exception;
                }
                throw Util.wrapException(_exception);
            } finally {
                super._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Mirrors addJobsToUsers step for step, differing only in the operation name sent in the
     * request and the servant method called locally.
     */
    public void removeJobsFromUsers(String[] jobIds, String[] userIds)
            throws LmsServiceException, RemoteException {
        java.lang.Throwable _exception;
        if (!Util.isLocal(this)) {
            org.omg.CORBA_2_3.portable.InputStream _in_stream = null;
            try {
                org.omg.CORBA_2_3.portable.OutputStream _out_stream = (org.omg.CORBA_2_3.portable.OutputStream) super._request(
                        "removeJobsFromUsers",
                        /* responseExpected = */true);
                // The argument order must match the receiving side: jobIds first, then userIds,
                // both with the cached String[] class.
                _out_stream.write_value(cast_array(jobIds),
                        stringArrayClass != null ? stringArrayClass
                                : (stringArrayClass = loadClass("[Ljava.lang.String;")));
                _out_stream.write_value(cast_array(userIds),
                        stringArrayClass != null ? stringArrayClass
                                : (stringArrayClass = loadClass("[Ljava.lang.String;")));

                super._invoke(_out_stream);
            } catch (org.omg.CORBA.portable.ApplicationException e1) {
                _in_stream = (org.omg.CORBA_2_3.portable.InputStream) e1.getInputStream();
                String e = _in_stream.read_string();
                if (e.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                    throw (LmsServiceException) _in_stream
                            .read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass
                                    : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                }
                throw new UnexpectedException(e);
            } catch (org.omg.CORBA.portable.RemarshalException e2) {
                removeJobsFromUsers(jobIds, userIds);
                return;
            } catch (org.omg.CORBA.SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                super._releaseReply(_in_stream);
            }
            return;
        }
        // Local path, reached only when isLocal is true, because the remote branch above always
        // returns or throws.
        ServantObject _so = super._servant_preinvoke("removeJobsFromUsers",
                userJobsServiceClass != null ? userJobsServiceClass
                        : (userJobsServiceClass = loadClass("com.ibm.workplace.learning.lms.service.ejb.UserJobsService")));
        if (_so == null) {
            // servant not available locally; retry from the start
            removeJobsFromUsers(jobIds, userIds);
            return;
        }
        try {
            // As in addJobsToUsers, both arrays go through one copyObjects call and are read back
            // by index.
            Object[] _jobIds_userIds = Util.copyObjects(new Object[] { jobIds, userIds }, _orb());
            UserJobsService _servant = (UserJobsService) _so.servant;
            _servant.removeJobsFromUsers((java.lang.String[]) _jobIds_userIds[0],
                    (java.lang.String[]) _jobIds_userIds[1]);
        } catch (java.lang.Throwable ex) {
            _exception = (java.lang.Throwable) Util.copyObject(ex, _orb());
            if (_exception instanceof LmsServiceException) {
                throw (LmsServiceException) _exception;
            }
            throw Util.wrapException(_exception);
        } finally {
            super._servant_postinvoke(_so);
        }
    }

    // Class Member Fields

    static Class ejbHomeClass, ejbObjectClass, removeExceptionClass, handleClass, stringArrayClass, lmsServiceExceptionClass,
            userJobsServiceClass, stringClass, jobArrayClass;

    static {
        // Filled once at class load, before any instance can call _ids; the bean's own interface
        // is listed first, then EJBObject.
        _type_ids = new String[] { "RMI:com.ibm.workplace.learning.lms.service.ejb.UserJobsService:0000000000000000",
                "RMI:javax.ejb.EJBObject:0000000000000000" };
    }
}

/*
 * Client-side RMI-IIOP proxy for the authorization service, with one method to subscribe a
 * listener and one to unsubscribe. Each method first asks the ORB whether the target object lives
 * in this process. If it does not, the arguments are marshalled into a CORBA request and sent. If
 * it does, the local servant is called directly with copies of the arguments. Each method loops,
 * so a remarshal signal or a servant that cannot be obtained causes another attempt. The two class
 * fields are filled lazily by name lookup and shared by both methods.
 */
package com.ibm.workplace.presence.api.authorization;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _AuthorizationService_Stub extends Stub implements AuthorizationService, Remote {
    /**
     * Repository ID returned by _ids; the ORB uses it to match this stub to the remote interface
     * type.
     */
    private static final String[] _type_ids = { "RMI:com.ibm.workplace.presence.api.authorization.AuthorizationService:0000000000000000" };
    /**
     * Filled on the first call that needs it and reused afterwards; null until then.
     */
    static Class authorizationDataClass;
    static Class authorizationServiceClass;

    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, keeping its message, so
     * the inline lazy lookups need no try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }

    public void doSubscribeIsAllowedUser(AuthorizationData authorizationData, AuthorizationRulesListener listener) throws RemoteException {
        while (true) {
            // When the servant is in this process, this block is skipped and the local-call path
            // below runs instead.
            if (!Util.isLocal(this)) {
                Object reply = null;
                try {
                    // The true argument asks for a response, so _invoke waits for the server's
                    // reply.
                    OutputStream out = (OutputStream) _request("doSubscribeIsAllowedUser", true);
                    // Marshals the data as a value of the AuthorizationData class rather than as
                    // an object reference.
                    out.write_value(authorizationData, authorizationDataClass != null ? authorizationDataClass : (authorizationDataClass = loadClass("com.ibm.workplace.presence.api.authorization.AuthorizationData")));
                    // The listener is written as a remote reference, so the server receives a
                    // callable reference rather than a copy.
                    Util.writeRemoteObject(out, listener);
                    _invoke(out);
                    break;
                } catch (ApplicationException appException) {
                    try {
                        reply = (InputStream) appException.getInputStream();
                        // The reply starts with the exception's repository ID. The interface
                        // declares no application exceptions, so any such reply becomes an
                        // UnexpectedException carrying that ID.
                        String id = ((InputStream) reply).read_string();
                        throw new UnexpectedException(id);
                    } catch (SystemException sysException) {
                        throw Util.mapSystemException(sysException);
                    }
                } catch (RemarshalException remarshal) {
                    // retry the request
                    continue;
                } catch (SystemException sysException) {
                    // Converts the CORBA system exception into the matching RemoteException
                    // subtype.
                    throw Util.mapSystemException(sysException);
                } finally {
                    // The reply stream is non-null only after an application exception was read,
                    // and it is returned to the ORB in every case.
                    _releaseReply((InputStream) reply);
                }
            }
            // A null result means the local servant could not be used, and the loop starts over,
            // checking locality again.
            ServantObject servantObject = _servant_preinvoke("doSubscribeIsAllowedUser", authorizationServiceClass != null ? authorizationServiceClass : (authorizationServiceClass = loadClass("com.ibm.workplace.presence.api.authorization.AuthorizationService")));
            if (servantObject == null) {
                continue;
            }
            try {
                // Both arguments are copied in one call so that references they share stay shared,
                // keeping pass-by-value semantics for the servant.
                Object[] copies = Util.copyObjects(new Object[]{authorizationData, listener}, _orb());
                authorizationData = (AuthorizationData) copies[0];
                listener = (AuthorizationRulesListener) copies[1];
                ((AuthorizationService) servantObject.servant).doSubscribeIsAllowedUser(authorizationData, listener);
                break;
            } catch (Throwable throwable) {
                // The thrown object is copied before Util turns it into the exception the caller
                // sees, so the caller gets its own instance.
                Throwable throwableCopy = (Throwable) Util.copyObject(throwable, _orb());
                throw Util.wrapException(throwableCopy);
            } finally {
                // Must pair every successful _servant_preinvoke, and it runs whether the servant
                // call returned or threw.
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Follows the same remote-or-local loop as the subscribe method, with a single value argument.
     */
    public void doUnsubscribeIsAllowedUser(AuthorizationData authorizationData) throws RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                Object reply = null;
                try {
                    OutputStream out = (OutputStream) _request("doUnsubscribeIsAllowedUser", true);
                    out.write_value(authorizationData, authorizationDataClass != null ? authorizationDataClass : (authorizationDataClass = loadClass("com.ibm.workplace.presence.api.authorization.AuthorizationData")));
                    _invoke(out);
                    break;
                } catch (ApplicationException appException) {
                    try {
                        reply = (InputStream) appException.getInputStream();
                        String id = ((InputStream) reply).read_string();
                        throw new UnexpectedException(id);
                    } catch (SystemException sysException) {
                        throw Util.mapSystemException(sysException);
                    }
                } catch (RemarshalException remarshal) {
                    // retry the request
                    continue;
                } catch (SystemException sysException) {
                    throw Util.mapSystemException(sysException);
                } finally {
                    _releaseReply((InputStream) reply);
                }
            }
            ServantObject servantObject = _servant_preinvoke("doUnsubscribeIsAllowedUser", authorizationServiceClass != null ? authorizationServiceClass : (authorizationServiceClass = loadClass("com.ibm.workplace.presence.api.authorization.AuthorizationService")));
            if (servantObject == null) {
                continue;
            }
            try {
                // A single argument needs only copyObject, since there are no shared references to
                // preserve.
                AuthorizationData authorizationDataCopy = (AuthorizationData) Util.copyObject(authorizationData, _orb());
                ((AuthorizationService) servantObject.servant).doUnsubscribeIsAllowedUser(authorizationDataCopy);
                break;
            } catch (Throwable throwable) {
                Throwable throwableCopy = (Throwable) Util.copyObject(throwable, _orb());
                throw Util.wrapException(throwableCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }
}

/*
 * A client-side RMI-IIOP proxy for ResourceAPI. When the target is remote, getRoomDetails marshals
 * the string into a CORBA request and unmarshals a RoomDetail reply. When the target is local, it
 * calls the servant directly and copies the result. Declared LMS exceptions arrive either as
 * application exceptions identified by a repository id or as objects thrown by the servant, and
 * other failures are mapped or wrapped into RemoteException types. The classes used for
 * marshalling are loaded on first use and cached in static fields.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.ServantObject;

public class _ResourceAPI_Stub
extends javax.rmi.CORBA.Stub
implements com.ibm.workplace.learning.lms.service.webservice.ResourceAPI
{
    /**
     * _ids returns this array, which names the remote interface this proxy represents.
     */
    private static final java.lang.String _type_ids[] = {
        "RMI:com.ibm.workplace.learning.lms.service.webservice.ResourceAPI:0000000000000000"
    };

    public java.lang.String[] _ids()
    {
        return _type_ids;
    }

    public com.ibm.workplace.learning.lms.data.resource.RoomDetail getRoomDetails(java.lang.String p0)
    throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
    {
        // The loop repeats only when the ORB asks for a remarshal or when no local servant can be
        // obtained. Every other path returns or throws.
        for (;;) {
            // Util.isLocal chooses between the network path and a direct call into a servant in
            // the same process.
            if (!Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    try {
                        // Passing true requests a reply, so _invoke returns the result stream or
                        // raises the remote exception.
                        org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getRoomDetails", true);
                        $out.write_value(p0, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
                        $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
                        com.ibm.workplace.learning.lms.data.resource.RoomDetail $result = (com.ibm.workplace.learning.lms.data.resource.RoomDetail)$in.read_value((roomDetailClass != null ? roomDetailClass : (roomDetailClass = loadClass("com.ibm.workplace.learning.lms.data.resource.RoomDetail"))));
                        return $result;
                    } catch(org.omg.CORBA.portable.ApplicationException $ex) {
                        // The stream carries the repository id first and then the exception value,
                        // so the id must be read before read_value.
                        $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                        String id = $in.read_string();
                        if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value((securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
                        else if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value((serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
                        // An id that matches neither declared exception becomes
                        // UnexpectedException, which is itself a RemoteException.
                        throw new UnexpectedException(id);
                    } catch(org.omg.CORBA.portable.RemarshalException $ex) {
                        // retry the request
                    }
                } catch(org.omg.CORBA.SystemException $ex) {
                    // CORBA system failures are translated into the corresponding RemoteException.
                    throw Util.mapSystemException($ex);
                } finally {
                    // Runs on every exit path. $in is still null if the request failed before any
                    // reply was read.
                    _releaseReply($in);
                }
            } else {
                ServantObject so = _servant_preinvoke("getRoomDetails", (resourceApiClass != null ? resourceApiClass : (resourceApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ResourceAPI"))));
                if (so == null) {
                    // A null servant means local dispatch is not possible right now, so the loop
                    // rechecks isLocal and may take the remote path.
                    continue;
                }
                com.ibm.workplace.learning.lms.data.resource.RoomDetail $result;
                try {
                    $result = ((com.ibm.workplace.learning.lms.service.webservice.ResourceAPI)so.servant).getRoomDetails(p0);
                    // The result is copied so the caller holds its own object, as it would after a
                    // remote call.
                    $result = (com.ibm.workplace.learning.lms.data.resource.RoomDetail)Util.copyObject($result, _orb());
                    return $result;
                } catch (java.lang.Throwable $ex) {
                    // The exception is copied for the same reason, and its type then decides
                    // whether it is rethrown as declared or wrapped.
                    java.lang.Throwable $exCopy = (java.lang.Throwable)Util.copyObject($ex, _orb());
                    if ($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$exCopy;
                    if ($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$exCopy;
                    throw Util.wrapException($exCopy);
                } finally {
                    // Each successful _servant_preinvoke needs a matching _servant_postinvoke, and
                    // finally ensures it even when the servant throws.
                    _servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * These fields are filled lazily by loadClass without synchronization, so concurrent first
     * calls may each run Class.forName.
     */
    static java.lang.Class stringClass;
    static java.lang.Class roomDetailClass;
    static java.lang.Class securityExceptionClass;
    static java.lang.Class serviceExceptionClass;
    static java.lang.Class resourceApiClass;

    /**
     * A missing class surfaces as NoClassDefFoundError instead of a checked exception.
     */
    static java.lang.Class loadClass(java.lang.String name)
    {
        try {
            return java.lang.Class.forName(name);
        } catch(java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}

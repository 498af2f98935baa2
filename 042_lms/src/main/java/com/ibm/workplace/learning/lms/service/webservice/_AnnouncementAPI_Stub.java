/*
 * Client-side RMI-IIOP proxy for the announcement interface. When the target is remote,
 * getMyAnnouncements marshals a request through the ORB and reads back an Announcement array. When
 * the target is in the same process, it calls the servant directly and copies the result. The
 * Class objects for the array, both declared exceptions and the interface are loaded by name on
 * first use and cached in static fields shared by every stub instance.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.announcement.Announcement;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * RMI-IIOP client stub for AnnouncementAPI.
 */
public class _AnnouncementAPI_Stub extends Stub implements AnnouncementAPI {


    /**
     * Repository id reported by _ids for the single remote type this stub stands for.
     */
    private static final String[] _type_ids = {
            "RMI:com.ibm.workplace.learning.lms.service.webservice.AnnouncementAPI:0000000000000000"
    };
    
    /**
     * Lazily filled class caches. Each use site tests for null and assigns, with no locking, so
     * concurrent first calls may simply repeat the load.
     */
    static Class announcementArrayClass;
    static Class lmsServiceExceptionClass;
    static Class lmsSecurityExceptionClass;
    static Class announcementAPIClass;
    
    public String[] _ids() { return _type_ids; }
    
    
    /**
     * Converts the checked ClassNotFoundException into an unchecked error so the lookup can sit
     * inside expressions in methods whose throws clauses do not allow it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
            
    public Announcement[] getMyAnnouncements()
            throws RemoteException, LmsServiceException, LmsSecurityException {
        ServantObject _so;
        // Util.isLocal picks the path: ORB marshalling here, or the direct servant call in the
        // else branch.
        if (!Util.isLocal(this)) {
            InputStream _in = null;
            try {
                try {
                    // The true flag marks the request as expecting a response, so _invoke returns
                    // the reply stream.
                    org.omg.CORBA.portable.OutputStream _out = _request("getMyAnnouncements", true);
                    _in = (InputStream) _invoke(_out);
                    return (Announcement[]) _in.read_value(_AnnouncementAPI_Stub.announcementArrayClass != null ? _AnnouncementAPI_Stub.announcementArrayClass : (_AnnouncementAPI_Stub.announcementArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.announcement.Announcement;")));
                } catch (ApplicationException _ex) {
                    // A user exception reply begins with its repository id string, which selects
                    // the class to unmarshal.
                    _in = (InputStream) _ex.getInputStream();
                    String _id = _in.read_string();
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (LmsServiceException) _in.read_value(_AnnouncementAPI_Stub.lmsServiceExceptionClass != null ? _AnnouncementAPI_Stub.lmsServiceExceptionClass : (_AnnouncementAPI_Stub.lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (LmsSecurityException) _in.read_value(_AnnouncementAPI_Stub.lmsSecurityExceptionClass != null ? _AnnouncementAPI_Stub.lmsSecurityExceptionClass : (_AnnouncementAPI_Stub.lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                    // Any repository id other than the two declared ones is reported as
                    // UnexpectedException carrying that id.
                    throw new UnexpectedException(_id);
                } catch (RemarshalException _rm) {
                    // The ORB asked for the request to be sent again, so the whole call is
                    // repeated recursively.
                    return getMyAnnouncements();
                } finally {
                    // Runs on every exit, including when _in is still null because the request
                    // failed early.
                    _releaseReply(_in);
                }
            } catch (SystemException _sex) {
                // CORBA system exceptions become RemoteException forms for RMI callers.
                throw Util.mapSystemException(_sex);
            }
        } else {
            _so = _servant_preinvoke("getMyAnnouncements", _AnnouncementAPI_Stub.announcementAPIClass != null ? _AnnouncementAPI_Stub.announcementAPIClass : (_AnnouncementAPI_Stub.announcementAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.AnnouncementAPI")));
            // A null servant means the local call cannot proceed. The recursive call re-checks
            // isLocal and may go remote.
            if (_so == null) {
                return getMyAnnouncements();
            }
            try {
                // The result is copied so the caller does not share the servant's array, keeping
                // by-value semantics.
                Announcement[] _arg_result = (Announcement[]) Util.copyObject(((AnnouncementAPI) _so.servant).getMyAnnouncements(), _orb());
                return _arg_result;
            } catch (Throwable _ex) {
                // Exceptions are copied as well. The declared types are rethrown as they are, and
                // everything else is wrapped.
                Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
                if (_exCopy instanceof LmsServiceException) {
                    throw (LmsServiceException) _exCopy;
                } else if (_exCopy instanceof LmsSecurityException) {
                    throw (LmsSecurityException) _exCopy;
                }
                throw Util.wrapException(_exCopy);
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }            
}

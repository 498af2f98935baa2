/*
 * Acts as the client-side RMI-IIOP proxy for the PermissionsService remote EJB. Each method either
 * marshals the call to another ORB or, when Util.isLocal says the servant is in this ORB, calls
 * the servant directly. On the local path, results, arguments and exceptions are copied with
 * Util.copyObject so callers keep pass-by-value behaviour. Application exceptions come back as a
 * repository id followed by the value. Known ids are rebuilt as their checked type and any other
 * id becomes UnexpectedException. A RemarshalException or a missing local servant makes the method
 * call itself again.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.permission.Permission;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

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
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends javax.rmi.CORBA.Stub, whose ORB delegate supplies _request, _invoke, _releaseReply,
 * _servant_preinvoke, _servant_postinvoke and _orb, so the stub must be connected to an ORB before
 * any method works.
 */
public class _PermissionsService_Stub extends Stub implements PermissionsService
{
    /**
     * Repository ids reported by _ids. The most-derived interface comes first and EJBObject
     * follows, and the ORB uses them to check which interfaces this reference supports.
     */
    private static final String[] typeIds = {
        "RMI:com.ibm.workplace.learning.lms.service.ejb.PermissionsService:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000", 
    };
    /**
     * Each Class field starts null and is set on first use by the inline "field != null ? field :
     * (field = classForName(...))" pattern. They are shared by all instances without locking, so a
     * race only repeats a lookup that stores the same Class.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class stringClass;
    static Class permissionArrayClass;
    static Class lmsServiceExceptionClass;
    static Class permissionsServiceClass;

    /**
     * Returns the shared static array itself, so callers must not modify it.
     */
    public String[] _ids()
    {
        return typeIds;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lazy lookups can
     * sit inside expressions. A missing class therefore escapes as an Error, not as a
     * RemoteException.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    public Permission[] findUserPermissions(String loginId) throws LmsServiceException, RemoteException
    {
        // A false result means the servant is in another ORB and the call is marshalled over IIOP;
        // otherwise the branch below calls the servant in-process.
        if (!Util.isLocal(this))
        {
            try
            {
                InputStream _in = null;
                try
                {
                    // The true argument asks for a reply. The cast to the CORBA_2_3 stream is
                    // needed for write_value and read_value of valuetypes.
                    OutputStream _out = (OutputStream) _request("findUserPermissions", true);
                    _out.write_value(loginId, (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
                    _in = (InputStream) _invoke(_out);
                    // The string passed to classForName is the JVM binary name of the Permission[]
                    // type, so the reply is read as a valuetype of that array class.
                    return (Permission[]) _in.read_value((permissionArrayClass != null) ? permissionArrayClass : (permissionArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.permission.Permission;")));
                } catch (ApplicationException ex)
                {
                    // The exception stream starts with the repository id string, so the id must be
                    // read before the exception value.
                    _in = (InputStream) ex.getInputStream();
                    String _ex_id = _in.read_string();
                    // Only this id is turned back into LmsServiceException; any other id reaches
                    // the caller as UnexpectedException with the id as its message.
                    if (_ex_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                    {
                        throw (LmsServiceException) _in.read_value((lmsServiceExceptionClass != null) ? lmsServiceExceptionClass : (lmsServiceExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                    } else
                    {
                        throw new UnexpectedException(_ex_id);
                    }
                } catch (RemarshalException ex)
                {
                    // the ORB asks for the request to be sent again
                    return findUserPermissions(loginId);
                } finally
                {
                    // Runs on success, on exceptions and after a remarshal retry. _in is still
                    // null if _invoke threw before a reply stream existed.
                    _releaseReply(_in);
                }
            } catch (SystemException ex)
            {
                // Maps the CORBA system exception to a RemoteException subtype, for example
                // OBJECT_NOT_EXIST to NoSuchObjectException.
                throw Util.mapSystemException(ex);
            }
        } else
        {
            // Requests the local servant, expecting it to implement PermissionsService. A null
            // result means no usable servant, and the retry re-runs the isLocal test, which may
            // then choose the remote path.
            ServantObject _so = _servant_preinvoke("findUserPermissions", (permissionsServiceClass != null) ? permissionsServiceClass : (permissionsServiceClass = classForName("com.ibm.workplace.learning.lms.service.ejb.PermissionsService")));
            if (_so == null)
            {
                // no local servant available, start over
                return findUserPermissions(loginId);
            }
            try
            {
                // The servant's array is copied before it is returned, so the caller cannot change
                // the servant's data, just as if it had crossed the wire.
                return (Permission[]) Util.copyObject(((PermissionsService) _so.servant).findUserPermissions(loginId), _orb());
            } catch (Throwable ex)
            {
                // The exception is copied as well. The declared LmsServiceException is rethrown as
                // is, and any other Throwable goes through Util.wrapException to fit the
                // RemoteException contract.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof LmsServiceException)
                {
                    throw (LmsServiceException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally
            {
                // Must pair with every successful _servant_preinvoke, including when the servant
                // throws, so the ORB can release the servant.
                _servant_postinvoke(_so);
            }
        }
    }

    public EJBHome getEJBHome() throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    // The operation name "_get_EJBHome" is the IDL accessor for the EJBHome
                    // attribute, not a normal method name.
                    _in = _invoke(_request("_get_EJBHome", true));
                    // The home is read with read_Object as an object reference, not as a value.
                    return (EJBHome) _in.read_Object((ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
                } catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    _in = ex.getInputStream();
                    String _ex_id = _in.read_string();
                    throw new UnexpectedException(_ex_id);
                } catch (org.omg.CORBA.portable.RemarshalException ex)
                {
                    return getEJBHome();
                } finally
                {
                    _releaseReply(_in);
                }
            } catch (SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        } else
        {
            // The local check uses the EJBObject class because this method belongs to that
            // interface, not to PermissionsService.
            ServantObject _so = _servant_preinvoke("_get_EJBHome", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
            if (_so == null)
            {
                return getEJBHome();
            }
            try
            {
                return (EJBHome) Util.copyObject(((EJBObject) _so.servant).getEJBHome(), _orb());
            } catch (Throwable ex)
            {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public Handle getHandle() throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try
            {
                InputStream _in = null;
                try
                {
                    _in = (InputStream) _invoke(_request("_get_handle", true));
                    // Handle is read as an abstract interface, so the reply may carry either an
                    // object reference or a serialized value.
                    return (Handle) _in.read_abstract_interface((handleClass != null) ? handleClass : (handleClass = classForName("javax.ejb.Handle")));
                } catch (ApplicationException ex)
                {
                    _in = (InputStream) ex.getInputStream();
                    String _ex_id = _in.read_string();
                    throw new UnexpectedException(_ex_id);
                } catch (RemarshalException ex)
                {
                    return getHandle();
                } finally
                {
                    _releaseReply(_in);
                }
            } catch (SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        } else
        {
            ServantObject _so = _servant_preinvoke("_get_handle", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
            if (_so == null)
            {
                return getHandle();
            }
            try
            {
                return (Handle) Util.copyObject(((EJBObject) _so.servant).getHandle(), _orb());
            } catch (Throwable ex)
            {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public Object getPrimaryKey() throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    _in = _invoke(_request("_get_primaryKey", true));
                    // The primary key type is not fixed here, so the reply is read as a CORBA any
                    // and converted back into a Java object.
                    return Util.readAny(_in);
                } catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    _in = ex.getInputStream();
                    String _ex_id = _in.read_string();
                    throw new UnexpectedException(_ex_id);
                } catch (org.omg.CORBA.portable.RemarshalException ex)
                {
                    return getPrimaryKey();
                } finally
                {
                    _releaseReply(_in);
                }
            } catch (SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        } else
        {
            ServantObject _so = _servant_preinvoke("_get_primaryKey", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
            if (_so == null)
            {
                return getPrimaryKey();
            }
            try
            {
                return Util.copyObject(((EJBObject) _so.servant).getPrimaryKey(), _orb());
            } catch (Throwable ex)
            {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public boolean isIdentical(EJBObject ejbObject) throws RemoteException
    {
        if (!Util.isLocal(this))
        {
            try
            {
                org.omg.CORBA.portable.InputStream _in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream _out = _request("isIdentical", true);
                    // The argument is written as a remote object reference rather than copied as a
                    // value.
                    Util.writeRemoteObject(_out, ejbObject);
                    _in = _invoke(_out);
                    // The reply body is a single boolean, so no valuetype class is needed.
                    return _in.read_boolean();
                } catch (org.omg.CORBA.portable.ApplicationException ex)
                {
                    _in = ex.getInputStream();
                    String _ex_id = _in.read_string();
                    throw new UnexpectedException(_ex_id);
                } catch (org.omg.CORBA.portable.RemarshalException ex)
                {
                    return isIdentical(ejbObject);
                } finally
                {
                    _releaseReply(_in);
                }
            } catch (SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        } else
        {
            ServantObject _so = _servant_preinvoke("isIdentical", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
            if (_so == null)
            {
                return isIdentical(ejbObject);
            }
            try
            {
                // The argument is copied before the servant sees it, matching remote semantics.
                // The boolean result is a primitive and needs no copy.
                EJBObject ejbObjectCopy = (EJBObject) Util.copyObject(ejbObject, _orb());
                return ((EJBObject) _so.servant).isIdentical(ejbObjectCopy);
            } catch (Throwable ex)
            {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    public void remove() throws RemoteException, RemoveException
    {
        if (!Util.isLocal(this))
        {
            try
            {
                InputStream _in = null;
                try
                {
                    // The reply is void, so nothing is read on success and _in stays null for the
                    // finally block.
                    _invoke(_request("remove", true));
                } catch (ApplicationException ex)
                {
                    _in = (InputStream) ex.getInputStream();
                    String _ex_id = _in.read_string();
                    // Only the RemoveException id is rebuilt as its declared type; any other id
                    // becomes UnexpectedException.
                    if (_ex_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    {
                        throw (RemoveException) _in.read_value((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
                    } else
                    {
                        throw new UnexpectedException(_ex_id);
                    }
                } catch (RemarshalException ex)
                {
                    // The retried call's outcome stands for this one. Because the method is void,
                    // control then falls through to the finally block.
                    remove();
                } finally
                {
                    _releaseReply(_in);
                }
            } catch (SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
        } else
        {
            ServantObject _so = _servant_preinvoke("remove", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
            if (_so == null)
            {
                // The return after the retry stops the code from using the null ServantObject
                // below.
                remove();
                return;
            }
            try
            {
                ((EJBObject) _so.servant).remove();
            } catch (Throwable ex)
            {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                // RemoveException is part of the declared contract, so it is rethrown directly
                // instead of being wrapped.
                if (exCopy instanceof RemoveException)
                {
                    throw (RemoveException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally
            {
                _servant_postinvoke(_so);
            }
        }
    }
}

/*
 * Client-side RMI-IIOP stub for the permissions service home. Each of the five home operations
 * either sends a CORBA request to the remote object or, when the ORB reports the target as
 * colocated, calls the servant directly. Remote calls write the arguments, invoke, read the
 * result, and turn CORBA application exceptions back into the declared EJB exceptions. Local calls
 * copy arguments, results and exceptions through the ORB so the caller gets value semantics. Class
 * objects needed for unmarshalling are looked up lazily and cached in static fields shared by all
 * instances.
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
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

public class _PermissionsServiceHome_Stub extends Stub implements PermissionsServiceHome {
    /**
     * Repository IDs reported by _ids(), the home interface first and EJBHome second; the ORB
     * checks them when the reference is narrowed to one of these types.
     */
    private static final String[] _type_ids = {"RMI:com.ibm.workplace.learning.lms.service.ejb.PermissionsServiceHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000"};
    /**
     * Each static Class field starts null, is filled by lookupClass the first time a method needs
     * it, and is then reused on later calls.
     */
    static Class removeExceptionClass;
    static Class ejbHomeClass;
    static Class ejbMetaDataClass;
    static Class homeHandleClass;
    static Class permissionsServiceClass;
    static Class createExceptionClass;
    static Class permissionsServiceHomeClass;
    
    /**
     * Returns the shared static array itself rather than a copy, so callers must not modify it.
     */
    public String[] _ids() {
        return _type_ids;
    }
    
    /**
     * A missing class is rethrown as NoClassDefFoundError, an unchecked Error, so the inline lazy
     * lookups need no throws clause.
     */
    static Class lookupClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public PermissionsService create() throws CreateException, RemoteException {
        // Retried on remarshal, or when no local servant is available
        while (true) {
            // Rechecked on every pass of the loop, so each retry picks the remote or local path
            // afresh.
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    // The true flag means a reply is expected; the operation name must match what
                    // the server side dispatches on.
                    OutputStream out = (OutputStream)_request("create", true);
                    in = (InputStream)_invoke(out);
                    // The result arrives as an object reference and is read against the
                    // PermissionsService class so the ORB can return a typed stub.
                    org.omg.CORBA.Object obj = in.read_Object(permissionsServiceClass != null ? permissionsServiceClass : (permissionsServiceClass = lookupClass("com.ibm.workplace.learning.lms.service.ejb.PermissionsService")));
                    return (PermissionsService)obj;
                } catch (ApplicationException ex) {
                    try {
                        in = (InputStream)ex.getInputStream();
                        // The reply starts with the exception's repository ID; only the
                        // CreateException ID is unmarshalled as that type, and any other ID
                        // becomes an UnexpectedException carrying the ID string.
                        String name = in.read_string();
                        if(name.equals("IDL:javax/ejb/CreateEx:1.0"))
                            throw (CreateException)in.read_value(createExceptionClass != null ? createExceptionClass : (createExceptionClass = lookupClass("javax.ejb.CreateException")));
                        else
                            throw new UnexpectedException(name);
                    }
                    catch (SystemException ex2) {
                        // A failure while decoding the exception itself is mapped like any other
                        // CORBA system exception.
                        throw Util.mapSystemException(ex2);
                    }
                } catch (RemarshalException ex) {
                    // The ORB asked for the request to be sent again, such as after a location
                    // forward, so the loop rebuilds it from the start.
                    continue;
                }
                catch (SystemException ex) {
                    // Util.mapSystemException converts the CORBA system exception into the
                    // RemoteException or runtime exception a Java caller expects.
                    throw Util.mapSystemException(ex);
                }
                finally {
                    // Runs on success and failure; in holds the normal reply stream, the exception
                    // stream after an ApplicationException, or null if no stream was obtained.
                    _releaseReply(in);
                }
                
            } else {
                // The class passed is the type the servant must implement; a null result means no
                // usable local servant, nothing in the if runs, and the loop goes round again.
                ServantObject servObj = this._servant_preinvoke("create", permissionsServiceHomeClass != null ? permissionsServiceHomeClass : (permissionsServiceHomeClass = lookupClass("com.ibm.workplace.learning.lms.service.ejb.PermissionsServiceHome")));
                if (servObj != null)
                    try {
                        // The returned object is copied through the ORB so the colocated caller
                        // gets the same pass-by-value behaviour as a remote call.
                        return (PermissionsService) Util.copyObject(((PermissionsServiceHome)servObj.servant).create(),_orb());
                } catch(CreateException ex) {
                    // The declared exception is copied and rethrown with its type kept, so the
                    // caller can catch it as CreateException.
                    throw (CreateException)Util.copyObject(ex,_orb());
                    } 
                    
                    catch (Throwable ex) {
                        // Any other throwable is copied and handed to Util.wrapException, which
                        // returns the exception a remote client would see.
                        throw Util.wrapException((Throwable)Util.copyObject(ex,_orb()));
                    } finally {
                        // Pairs with the preinvoke call above and runs whatever the outcome.
                        _servant_postinvoke(servObj);
                    }
            }
        }
    }
    
    public EJBMetaData getEJBMetaData() throws RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    // The Java getter is sent under its IDL attribute name, _get_ followed by the
                    // property name.
                    OutputStream out = (OutputStream)_request("_get_EJBMetaData", true);
                    in = (InputStream)_invoke(out);
                    // EJBMetaData comes back as a serialized value, not an object reference.
                    return (EJBMetaData)in.read_value(ejbMetaDataClass != null ? ejbMetaDataClass : (ejbMetaDataClass = lookupClass("javax.ejb.EJBMetaData")));
                } catch (ApplicationException ex) {
                    try {
                        in = (InputStream)ex.getInputStream();
                        String name = in.read_string();
                        // The method declares no application exception, so any ID arriving here is
                        // reported as unexpected.
                        throw new UnexpectedException(name);
                    }
                    catch (SystemException ex2) {
                        throw Util.mapSystemException(ex2);
                    }
                }
                catch (RemarshalException ex) {
                    continue;
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    _releaseReply(in);
                }
                
            }
            else {
                // The servant only has to implement EJBHome here, because getEJBMetaData is
                // declared there.
                ServantObject servObj = this._servant_preinvoke("_get_EJBMetaData", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = lookupClass("javax.ejb.EJBHome")));
                if (servObj != null)
                    try {
                        return (EJBMetaData) Util.copyObject(((EJBHome)servObj.servant).getEJBMetaData(),_orb());
                } catch (Throwable ex) {
                    throw Util.wrapException((Throwable)Util.copyObject(ex,_orb()));
                    } finally {
                        _servant_postinvoke(servObj);
                    }
            }
        }
    }
    
    public HomeHandle getHomeHandle() throws RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("_get_homeHandle", true);
                    in = (InputStream)_invoke(out);
                    // HomeHandle is read as an abstract interface because it may arrive either as
                    // an object reference or as a value.
                    Object obj = in.read_abstract_interface(homeHandleClass != null ? homeHandleClass : (homeHandleClass = lookupClass("javax.ejb.HomeHandle")));
                    return (HomeHandle)obj;
                } catch (ApplicationException ex) {
                    try {
                        in = (InputStream)ex.getInputStream();
                        String name = in.read_string();
                        throw new UnexpectedException(name);
                    }
                    catch (SystemException ex2) {
                        throw Util.mapSystemException(ex2);
                    }
                }
                catch (RemarshalException ex) {
                    continue;
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    _releaseReply(in);
                }
                
            }
            else {
                ServantObject servObj = this._servant_preinvoke("_get_homeHandle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = lookupClass("javax.ejb.EJBHome")));
                // When servObj is null nothing runs and the while loop retries, as in the other
                // local paths.
                if (servObj != null)
                    try {
                        return (HomeHandle) Util.copyObject(((EJBHome)servObj.servant).getHomeHandle(),_orb());
                } catch (Throwable ex) {
                    throw Util.wrapException((Throwable)Util.copyObject(ex,_orb()));
                    } finally {
                        _servant_postinvoke(servObj);
                    }
            }
        }
    }
    
    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    // The two overloads of remove are told apart on the wire by a name that
                    // appends the mangled parameter type.
                    OutputStream out = (OutputStream)_request("remove__java_lang_Object", true);
                    // primaryKey is declared as Object, so it is written as a CORBA any that
                    // carries its own type information.
                    Util.writeAny(out,primaryKey);
                    // A void operation has no reply body, so the returned stream is discarded and
                    // in stays null for the finally block.
                    _invoke(out);
                    return;
                } catch (ApplicationException ex) {
                    try {
                        in = (InputStream)ex.getInputStream();
                        String name = in.read_string();
                        // Only the RemoveException repository ID is unmarshalled as that type; any
                        // other ID is wrapped in an UnexpectedException.
                        if(name.equals("IDL:javax/ejb/RemoveEx:1.0"))
                            throw (RemoveException)in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = lookupClass("javax.ejb.RemoveException")));
                        else
                            throw new UnexpectedException(name);
                    }
                    catch (SystemException ex2) {
                        throw Util.mapSystemException(ex2);
                    }
                    
                } catch (RemarshalException ex) {
                    continue;
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    _releaseReply(in);
                }
                
            } else {
                ServantObject servObj = this._servant_preinvoke("remove__java_lang_Object", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = lookupClass("javax.ejb.EJBHome")));
                if (servObj != null)
                    try {
                        // The key is copied before the call so the servant works on its own copy,
                        // as it would after crossing the wire.
                        Object objCopy = Util.copyObject(primaryKey,_orb());
                        ((EJBHome)servObj.servant).remove(objCopy);
                        return;
                } catch(RemoveException ex) {
                    // Copied so the caller receives a RemoveException that does not share state
                    // with the servant's instance.
                    throw (RemoveException)Util.copyObject(ex,_orb());
                    } 
                    
                    catch (Throwable ex) {
                        throw Util.wrapException((Throwable)Util.copyObject(ex,_orb()));
                    } finally {
                        _servant_postinvoke(servObj);
                    }
            }
        }
    }
    
    public void remove(Handle handle) throws RemoteException, RemoveException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream)_request("remove__javax_ejb_Handle", true);
                    // Handle is an abstract interface, so it is written as a reference or as a
                    // value depending on the runtime argument.
                    Util.writeAbstractObject(out,handle);
                    _invoke(out);
                    return;
                } catch (ApplicationException ex) {
                    try {
                        in = (InputStream)ex.getInputStream();
                        String name = in.read_string();
                        // Same exception mapping as the primaryKey overload: RemoveException is
                        // rebuilt, and any other ID becomes UnexpectedException.
                        if(name.equals("IDL:javax/ejb/RemoveEx:1.0"))
                            throw (RemoveException)in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = lookupClass("javax.ejb.RemoveException")));
                        else
                            throw new UnexpectedException(name);
                    }
                    catch (SystemException ex2) {
                        throw Util.mapSystemException(ex2);
                    }
                    
                } catch (RemarshalException ex) {
                    continue;
                }
                catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
                finally {
                    _releaseReply(in);
                }
                
            } else {
                ServantObject servObj = this._servant_preinvoke("remove__javax_ejb_Handle", ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = lookupClass("javax.ejb.EJBHome")));
                if (servObj != null)
                    try {
                        // Copied for the same reason as the primary key in the other remove
                        // overload.
                        Handle handleCopy = (Handle) Util.copyObject(handle,_orb());
                        ((EJBHome)servObj.servant).remove(handleCopy);
                        return;
                } catch(RemoveException ex) {
                    throw (RemoveException)Util.copyObject(ex,_orb());
                    } 
                    
                    catch (Throwable ex) {
                        throw Util.wrapException((Throwable)Util.copyObject(ex,_orb()));
                    } finally {
                        _servant_postinvoke(servObj);
                    }
            }
        }
    }
}

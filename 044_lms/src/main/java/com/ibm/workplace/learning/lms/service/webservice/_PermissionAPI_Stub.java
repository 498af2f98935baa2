/*
 * Client-side proxy that carries each PermissionAPI call either over an IIOP connection or
 * directly to a servant living in the same ORB. Every method runs a loop. When the target is
 * remote, it marshals the arguments, invokes, and unmarshals the reply or one of the declared
 * exceptions. When the target is co-located, it obtains the servant, calls it directly, and passes
 * arrays and exceptions through Util.copyObject so values keep pass-by-value semantics. Class
 * objects needed for marshalling are loaded lazily into static fields through loadClass and reused
 * afterwards.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.permission.Permission;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.io.Serializable;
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

/**
 * The Stub base supplies _request, _invoke, _releaseReply, _servant_preinvoke, _servant_postinvoke
 * and _orb, which every method below relies on; implementing PermissionAPI lets callers hold this
 * object as the remote interface itself.
 */
public class _PermissionAPI_Stub extends Stub implements PermissionAPI {
    /**
     * The single repository ID that _ids reports to the ORB when it checks which interface this
     * reference supports.
     */
    private static final String[] _type_ids = { "RMI:com.ibm.workplace.learning.lms.service.webservice.PermissionAPI:0000000000000000" };
    
    /**
     * Called by the ORB through the ObjectImpl machinery; the answer is always the one-element
     * _type_ids array.
     */
    public String[] _ids () {
        return _type_ids;
    }
    

    /**
     * Gives the String[] argument the static type Serializable so it fits
     * write_value(Serializable, Class); arrays are Serializable, so the cast cannot fail. Only
     * hasPermissions uses it.
     */
    private Serializable cast_array(Object obj) {
        return (Serializable)obj;
    }
    public Permission[] findUserPermissions () throws LmsServiceException, LmsSecurityException, java.rmi.RemoteException {
            
            // The loop exits only by return or throw. Each continue restarts the whole call,
            // including the local-or-remote test, either after a remarshal request or when the
            // co-located servant is not available.
            while(true) {
                
                // Util.isLocal is asked again on every pass, so a retry may take the other path.
                if(! Util.isLocal(this)) {
                    // Declared outside the inner try so the finally can release whichever reply
                    // stream is current, the normal reply or the one taken from an
                    // ApplicationException.
                    InputStream    in = null;
                    
                    try {
                        try {
                            String __method = "findUserPermissions";
                            // The true flag asks the ORB to expect a response, which every
                            // operation in this interface needs because each returns a value.
                            OutputStream   out = (OutputStream) this._request (__method, true);
                            
                            in = (InputStream) this._invoke (out);

                            // Passing the Permission[] Class lets the value stream build the
                            // correctly typed array; the conditional loads and caches that Class
                            // on first use.
                            Permission result[] = (Permission[]) in.read_value (
permissionArrayClass != null ? permissionArrayClass :
      ( permissionArrayClass = _PermissionAPI_Stub.loadClass("[Lcom.ibm.workplace.learning.lms.data.permission.Permission;")));

                            return result;
                            
                        } catch(ApplicationException ex) {
                            in = (InputStream) ex.getInputStream ();
                            // A user-exception reply begins with the exception's repository ID
                            // string, which decides how the rest of the stream is read.
                            String _id = in.read_string ();
                            // Only the two declared exception IDs are rebuilt as
                            // LmsServiceException or LmsSecurityException from the stream; any
                            // other ID surfaces as an UnexpectedException carrying that ID.
                            if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                // read_value with the exception's Class reconstructs the object
                                // the server sent, so the caller receives its state, not just its
                                // type.
                                throw (LmsServiceException) in.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass : ( lmsServiceExceptionClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }
                            else if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException) in.read_value(lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass : ( lmsSecurityExceptionClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            }
                        
                            else throw new UnexpectedException(_id);
                            
                        } catch(RemarshalException rx) {
                            // A RemarshalException means the ORB wants the request sent again; the
                            // finally releases this attempt's reply before the next pass starts.
                            continue;
                        }
                    } catch(SystemException ex) {
                      // CORBA system exceptions are mapped to java.rmi.RemoteException subclasses,
                      // so callers only see exceptions that the interface's throws clause allows.
                      throw Util.mapSystemException(ex);
                      
                    } finally {
                        // Runs on return, throw and continue alike, so each attempt's reply stream
                        // is handed back before the method leaves or retries.
                        this._releaseReply(in);
                    }
                    
                } else {
                    // Requests the co-located servant for this operation, passing the expected
                    // interface class so the ORB can check the servant's type.
                    ServantObject so = this._servant_preinvoke("findUserPermissions", permissionApiClass != null ? permissionApiClass :
                               (permissionApiClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.service.webservice.PermissionAPI")));
                    
                    // A null ServantObject means the direct call cannot be made now. Looping goes
                    // back through the isLocal test, which may send the call remotely instead.
                    if( so == null) {
                        // This continue comes before the try, so _servant_postinvoke is never
                        // called for a servant that was not obtained.
                        continue;
                    }
                    try {
                        try {
                            // The servant is cast to the interface, so the call below is an
                            // ordinary Java call with no marshalling.
                            PermissionAPI _servant = (PermissionAPI) so.servant;
                            
                            // The returned array is copied through the ORB, so the caller gets an
                            // independent value as it would after marshalling, not the servant's
                            // own Permission objects.
                            return (Permission[]) Util.copyObject (_servant.findUserPermissions (), this._orb ());
                        } catch(Throwable ex) {
                            // Thrown exceptions are copied as well, then rethrown under their
                            // declared type when they are one of the two checked exceptions.
                            Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());
                            if(exCopy instanceof LmsServiceException) {
                                throw (LmsServiceException)exCopy;
                            }
                            if(exCopy instanceof LmsSecurityException) {
                                throw (LmsSecurityException)exCopy;
                            }
                        
                            // Everything else, including runtime exceptions and errors, goes
                            // through Util.wrapException, which produces the client-side exception
                            // that is thrown in its place.
                            throw Util.wrapException(exCopy);
                        }
                    } finally {
                        // Pairs with the successful _servant_preinvoke and runs whether the
                        // servant call returned or threw.
                        this._servant_postinvoke(so);
                    }
                }
            }
    }
    /**
     * Follows the same retry, remote and local flow as findUserPermissions, with one String
     * argument added to the request.
     */
    public Permission[] findUserPermissionsByUserOid (String __param0) throws LmsServiceException, LmsSecurityException, java.rmi.RemoteException {
            
            while(true) {
                
                if(! Util.isLocal(this)) {
                    InputStream    in = null;
                    
                    try {
                        try {
                            // The operation name travels on the wire and is what the server
                            // dispatches on, so it has to equal the interface method's name.
                            String __method = "findUserPermissionsByUserOid";
                            OutputStream   out = (OutputStream) this._request (__method, true);
                            
                            // Arguments go between _request and _invoke, in the order the server
                            // reads them; the String is written as a value together with its
                            // Class.
                            out.write_value (__param0, stringClass != null ? stringClass :
      ( stringClass = _PermissionAPI_Stub.loadClass("java.lang.String")));
                            in = (InputStream) this._invoke (out);

                            Permission result[] = (Permission[]) in.read_value (
permissionArrayClass != null ? permissionArrayClass :
      ( permissionArrayClass = _PermissionAPI_Stub.loadClass("[Lcom.ibm.workplace.learning.lms.data.permission.Permission;")));

                            return result;
                            
                        } catch(ApplicationException ex) {
                            in = (InputStream) ex.getInputStream ();
                            // The same exception-ID dispatch as in findUserPermissions: the two
                            // known IDs are rebuilt, and anything else becomes
                            // UnexpectedException.
                            String _id = in.read_string ();
                            if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException) in.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass : ( lmsServiceExceptionClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }
                            else if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException) in.read_value(lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass : ( lmsSecurityExceptionClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            }
                        
                            else throw new UnexpectedException(_id);
                            
                        } catch(RemarshalException rx) {
                            // Retries after a remarshal request; the String argument is written
                            // again into the new request on the next pass.
                            continue;
                        }
                    } catch(SystemException ex) {
                      throw Util.mapSystemException(ex);
                      
                    } finally {
                        this._releaseReply(in);
                    }
                    
                } else {
                    // Co-located path: the operation name given here is the one that
                    // _servant_preinvoke uses to look up the servant.
                    ServantObject so = this._servant_preinvoke("findUserPermissionsByUserOid", permissionApiClass != null ? permissionApiClass :
                               (permissionApiClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.service.webservice.PermissionAPI")));
                    
                    if( so == null) {
                        continue;
                    }
                    try {
                        try {
                            PermissionAPI _servant = (PermissionAPI) so.servant;
                            
                            // The String argument is handed to the servant uncopied; only the
                            // returned array goes through copyObject.
                            return (Permission[]) Util.copyObject (_servant.findUserPermissionsByUserOid (__param0), this._orb ());
                        } catch(Throwable ex) {
                            Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());
                            if(exCopy instanceof LmsServiceException) {
                                throw (LmsServiceException)exCopy;
                            }
                            if(exCopy instanceof LmsSecurityException) {
                                throw (LmsSecurityException)exCopy;
                            }
                        
                            throw Util.wrapException(exCopy);
                        }
                    } finally {
                        this._servant_postinvoke(so);
                    }
                }
            }
    }
    /**
     * Returns the permission flags as a boolean array, using the same request, retry and exception
     * handling as the other methods.
     */
    public boolean[] getPermissionSet () throws LmsServiceException, LmsSecurityException, java.rmi.RemoteException {
            
            while(true) {
                
                if(! Util.isLocal(this)) {
                    InputStream    in = null;
                    
                    try {
                        try {
                            String __method = "getPermissionSet";
                            OutputStream   out = (OutputStream) this._request (__method, true);
                            
                            in = (InputStream) this._invoke (out);

                            // "[Z" is the JVM class name for boolean[]; the array is read as a
                            // value with read_value rather than by a primitive read.
                            boolean result[] = (boolean[]) in.read_value (
booleanArrayClass != null ? booleanArrayClass :
      ( booleanArrayClass = _PermissionAPI_Stub.loadClass("[Z")));

                            return result;
                            
                        } catch(ApplicationException ex) {
                            in = (InputStream) ex.getInputStream ();
                            // The exception dispatch is identical to the other operations because
                            // all of them declare the same two checked exceptions.
                            String _id = in.read_string ();
                            if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException) in.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass : ( lmsServiceExceptionClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }
                            else if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException) in.read_value(lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass : ( lmsSecurityExceptionClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            }
                        
                            else throw new UnexpectedException(_id);
                            
                        } catch(RemarshalException rx) {
                            continue;
                        }
                    } catch(SystemException ex) {
                      // A communication failure here surfaces as a RemoteException subclass, not
                      // as a CORBA exception.
                      throw Util.mapSystemException(ex);
                      
                    } finally {
                        this._releaseReply(in);
                    }
                    
                } else {
                    // If the servant turns out to be unavailable, the null check below sends this
                    // call through the loop again.
                    ServantObject so = this._servant_preinvoke("getPermissionSet", permissionApiClass != null ? permissionApiClass :
                               (permissionApiClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.service.webservice.PermissionAPI")));
                    
                    if( so == null) {
                        continue;
                    }
                    try {
                        try {
                            PermissionAPI _servant = (PermissionAPI) so.servant;
                            
                            // The boolean[] is copied so that changes the caller makes cannot
                            // reach the servant's array.
                            return (boolean[]) Util.copyObject (_servant.getPermissionSet (), this._orb ());
                        } catch(Throwable ex) {
                            Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());
                            if(exCopy instanceof LmsServiceException) {
                                throw (LmsServiceException)exCopy;
                            }
                            if(exCopy instanceof LmsSecurityException) {
                                throw (LmsSecurityException)exCopy;
                            }
                        
                            throw Util.wrapException(exCopy);
                        }
                    } finally {
                        this._servant_postinvoke(so);
                    }
                }
            }
    }
    /**
     * Checks one permission name; the result is a primitive boolean, so no Class object is needed
     * to read it.
     */
    public boolean hasPermission (String __param0) throws LmsServiceException, LmsSecurityException, java.rmi.RemoteException {
            
            while(true) {
                
                if(! Util.isLocal(this)) {
                    InputStream    in = null;
                    
                    try {
                        try {
                            String __method = "hasPermission";
                            OutputStream   out = (OutputStream) this._request (__method, true);
                            
                            // The permission name is the only argument, written as a String value
                            // before the invoke.
                            out.write_value (__param0, stringClass != null ? stringClass :
      ( stringClass = _PermissionAPI_Stub.loadClass("java.lang.String")));
                            in = (InputStream) this._invoke (out);

                            // A primitive reply is read directly with read_boolean; this works
                            // only because the server writes a plain boolean in the same position.
                            boolean result = in.read_boolean();
                            
                            return result;
                            
                        } catch(ApplicationException ex) {
                            in = (InputStream) ex.getInputStream ();
                            // The user-exception handling is the same as in the array-returning
                            // methods.
                            String _id = in.read_string ();
                            if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException) in.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass : ( lmsServiceExceptionClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }
                            else if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException) in.read_value(lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass : ( lmsSecurityExceptionClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            }
                        
                            else throw new UnexpectedException(_id);
                            
                        } catch(RemarshalException rx) {
                            continue;
                        }
                    } catch(SystemException ex) {
                      throw Util.mapSystemException(ex);
                      
                    } finally {
                        this._releaseReply(in);
                    }
                    
                } else {
                    // Local path for hasPermission, following the same servant acquisition and
                    // release as above.
                    ServantObject so = this._servant_preinvoke("hasPermission", permissionApiClass != null ? permissionApiClass :
                               (permissionApiClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.service.webservice.PermissionAPI")));
                    
                    if( so == null) {
                        continue;
                    }
                    try {
                        try {
                            PermissionAPI _servant = (PermissionAPI) so.servant;
                            
                            // The primitive result is returned as is, because there is nothing to
                            // copy; exceptions are still copied below.
                            return _servant.hasPermission (__param0);
                        } catch(Throwable ex) {
                            Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());
                            if(exCopy instanceof LmsServiceException) {
                                throw (LmsServiceException)exCopy;
                            }
                            if(exCopy instanceof LmsSecurityException) {
                                throw (LmsSecurityException)exCopy;
                            }
                        
                            throw Util.wrapException(exCopy);
                        }
                    } finally {
                        this._servant_postinvoke(so);
                    }
                }
            }
    }
    /**
     * Checks several permission names at once and returns a single boolean from the server.
     */
    public boolean hasPermissions (String[] __param0) throws LmsServiceException, LmsSecurityException, java.rmi.RemoteException {
            
            while(true) {
                
                if(! Util.isLocal(this)) {
                    InputStream    in = null;
                    
                    try {
                        try {
                            String __method = "hasPermissions";
                            OutputStream   out = (OutputStream) this._request (__method, true);
                            
                            // cast_array lets the String[] use the Serializable value overload;
                            // its Class, "[Ljava.lang.String;", is cached in stringArrayClass.
                            out.write_value (cast_array(__param0), stringArrayClass != null ? stringArrayClass :
      ( stringArrayClass = _PermissionAPI_Stub.loadClass("[Ljava.lang.String;")));
                            in = (InputStream) this._invoke (out);

                            // As in hasPermission, the single boolean reply is read without any
                            // class lookup.
                            boolean result = in.read_boolean();
                            
                            return result;
                            
                        } catch(ApplicationException ex) {
                            in = (InputStream) ex.getInputStream ();
                            String _id = in.read_string ();
                            if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException) in.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass : ( lmsServiceExceptionClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }
                            else if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException) in.read_value(lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass : ( lmsSecurityExceptionClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            }
                        
                            else throw new UnexpectedException(_id);
                            
                        } catch(RemarshalException rx) {
                            // Retrying rewrites the whole array argument into a fresh request.
                            continue;
                        }
                    } catch(SystemException ex) {
                      throw Util.mapSystemException(ex);
                      
                    } finally {
                        this._releaseReply(in);
                    }
                    
                } else {
                    // The co-located call for hasPermissions also goes through _servant_preinvoke
                    // and its null check.
                    ServantObject so = this._servant_preinvoke("hasPermissions", permissionApiClass != null ? permissionApiClass :
                               (permissionApiClass = _PermissionAPI_Stub.loadClass("com.ibm.workplace.learning.lms.service.webservice.PermissionAPI")));
                    
                    if( so == null) {
                        continue;
                    }
                    try {
                        try {
                            
// The argument array is copied before the servant sees it, so the servant cannot change the
// caller's array. Because the copy happens inside the try, a copy failure is handled like a
// servant exception.
java.lang.String _arg0[] = (java.lang.String[])Util.copyObject(__param0, this._orb());

                            PermissionAPI _servant = (PermissionAPI) so.servant;
                            
                            return _servant.hasPermissions (_arg0);
                        } catch(Throwable ex) {
                            Throwable exCopy = (Throwable) Util.copyObject(ex, this._orb());
                            if(exCopy instanceof LmsServiceException) {
                                throw (LmsServiceException)exCopy;
                            }
                            if(exCopy instanceof LmsSecurityException) {
                                throw (LmsSecurityException)exCopy;
                            }
                        
                            throw Util.wrapException(exCopy);
                        }
                    } finally {
                        // Releases the servant for this call even when the array copy or the
                        // servant itself threw.
                        this._servant_postinvoke(so);
                    }
                }
            }
    }
      
      // Type class loader 

      // java.lang.String
static java.lang.Class stringClass = null;
      // Permission[]
static java.lang.Class permissionArrayClass = null;
      // LmsServiceException
static java.lang.Class lmsServiceExceptionClass = null;
      // LmsSecurityException
static java.lang.Class lmsSecurityExceptionClass = null;
      // PermissionAPI
static java.lang.Class permissionApiClass = null;
      // boolean[]
static java.lang.Class booleanArrayClass = null;
      // java.lang.String[]
static java.lang.Class stringArrayClass = null;
      
      /**
       * Resolves class names through Class.forName for the lazy caches above. A
       * ClassNotFoundException becomes NoClassDefFoundError, an unchecked error, so the inline
       * conditional loads need no try block, and the missing name is kept as the message.
       */
      static java.lang.Class loadClass(String className) {
        try {
          return java.lang.Class.forName(className);
        } catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
}

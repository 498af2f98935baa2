/*
 * Forwards each call of the WaitListAPI interface either as a CORBA request over IIOP or, when the
 * target object lives in this ORB's process, straight to the local servant object. Every public
 * method runs the same loop. Util.isLocal picks the path. The remote branch marshals the arguments
 * in parameter order, invokes, and reads back a result or one of the declared exceptions. The
 * local branch brackets the servant call between _servant_preinvoke and _servant_postinvoke and
 * copies values through the ORB. Class objects needed for marshalling are loaded on first use by
 * _loadClass and cached in static _type_ fields shared by all methods, and ORB system failures
 * reach callers as RemoteException.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.waitlist.MoveUser;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.rmi.CORBA.Stub;

/**
 * Extends javax.rmi.CORBA.Stub, which supplies _request, _invoke, _releaseReply,
 * _servant_preinvoke, _servant_postinvoke and _orb; every method here depends on the ORB delegate
 * behind those inherited calls, so an instance is usable only once the ORB has attached one.
 */
public class _WaitListAPI_Stub extends Stub implements WaitListAPI {
    
    /**
     * The single repository id this reference reports; the ORB uses the list returned by _ids for
     * type queries on the reference, such as is_a checks made when the reference is narrowed to
     * WaitListAPI.
     */
    private final static String[] _type_ids = { 
        "RMI:com.ibm.workplace.learning.lms.service.webservice.WaitListAPI:0000000000000000"
    };
    
    /**
     * Required by ObjectImpl; the returned array holds exactly one entry, the WaitListAPI
     * repository id above, and is the same static array for every instance.
     */
    public String[] _ids() {
        return _type_ids;
    }
    
    /**
     * Sends one course id and an array of user ids and returns the AdminEnrollUserState array
     * produced by the server or by the local servant. Each pass of the loop below ends in a return
     * or a throw, except when the ORB asks for a remarshal or no local servant is available, which
     * both start a new pass.
     */
    public com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState[] addUserToWaitLists(java.lang.String courseId,java.lang.String[] userIds) 
        throws RemoteException,com.ibm.workplace.learning.lms.exception.LmsSecurityException,com.ibm.workplace.learning.lms.exception.LmsServiceException {
        // The loop has no exit test of its own; a pass leaves only by return or throw, and the two
        // continue statements make the next pass ask isLocal again, so a retried call can move
        // between the local and the remote path.
        while(true) {
            // isLocal is true when the servant is reachable in this ORB's process; the else branch
            // then skips marshalling entirely and calls the servant object through the ORB's
            // ServantObject.
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState[] returnValue = null;
                // Declared outside the inner try so the finally block can release whichever reply
                // stream was obtained, from _invoke or from an ApplicationException; it stays null
                // when the call fails before any reply exists.
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    try {
                        // Starts a request for the operation named "addUserToWaitLists"; the
                        // receiving side dispatches on this exact string, and true asks for a
                        // reply, which this method needs for its result and for any user
                        // exception.
                        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("addUserToWaitLists",true);
                        // Arguments go onto the stream in parameter order, courseId first and
                        // userIds second, and the receiving side reads them back in that order.
                        // The conditional loads the String class once and stores it in the shared
                        // static field, so later calls reuse it.
                        outputStream.write_value(courseId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        // cast_array hands the array to write_value typed as Serializable; the
                        // String-array Class passed with it tells the stream which value type is
                        // being written.
                        outputStream.write_value(cast_array(userIds),_type_ArrayOf_java_lang_String==null?(_type_ArrayOf_java_lang_String=_loadClass("[Ljava.lang.String;")):_type_ArrayOf_java_lang_String);
                        // _invoke sends the request and waits for the reply. A user exception from
                        // the server surfaces as ApplicationException, a request that must be sent
                        // again as RemarshalException, and other ORB failures as SystemException.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(outputStream);
                        // Rebuilds the result from the reply using the cached AdminEnrollUserState
                        // array class; the value is read while the stream is still open, before
                        // the finally block hands it back.
                        returnValue = (com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState[])inputStream.read_value(_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_AdminEnrollUserState==null?(_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_AdminEnrollUserState=_loadClass("[Lcom.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState;")):_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_AdminEnrollUserState);
                        // Returning inside the try still runs the finally block, so the reply
                        // stream is released after the result has been read from it.
                        return returnValue;
                    } catch(org.omg.CORBA.portable.ApplicationException applicationException) {
                        // The exception's reply stream is kept in inputStream so that the finally
                        // block releases it too, whichever branch below is taken.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        // A user-exception reply starts with the exception's repository id,
                        // followed by its state. Reading the id first leaves the stream at the
                        // value that read_value then rebuilds.
                        String id = inputStream.read_string();
                        // Only the two ids that belong to the declared exceptions are recognized.
                        // For example, a reply carrying the LmsServiceEx id is rebuilt as an
                        // LmsServiceException and thrown to the caller. Any other id becomes a
                        // java.rmi.UnexpectedException whose message is that id.
                        if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")):_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException);
                        else if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")):_type_com_ibm_workplace_learning_lms_exception_LmsServiceException);
                        else
                            throw new java.rmi.UnexpectedException(id);
                    } catch(org.omg.CORBA.portable.RemarshalException remarshalException1) {
                        // The ORB asked for the request to be sent again; continue restarts the
                        // loop after the finally block has run, and the request is rebuilt from
                        // the caller's unchanged arguments.
                        continue;
                    } finally {
                        // Runs on every exit from the inner try, including return, throw and
                        // continue; inputStream is still null here when _request or _invoke threw
                        // before a reply was obtained.
                        _releaseReply(inputStream);
                    }
                } catch(org.omg.CORBA.SystemException systemException1) {
                    // Catches a SystemException raised anywhere in the remote branch, including
                    // while an exception reply is being read, and throws the RemoteException that
                    // Util.mapSystemException returns for it.
                    throw javax.rmi.CORBA.Util.mapSystemException(systemException1);
                }
            } else {
                // Asks the ORB for the local servant for this operation, typed by the WaitListAPI
                // class, which is loaded and cached on first use like the argument classes. The
                // result is null when the ORB cannot serve the call locally.
                org.omg.CORBA.portable.ServantObject servantObject=
                    _servant_preinvoke("addUserToWaitLists",_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI==null?(_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI=_loadClass("com.ibm.workplace.learning.lms.service.webservice.WaitListAPI")):_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI);
                // There was no preinvoke to pair, so the loop restarts without calling
                // _servant_postinvoke; the next pass asks isLocal again and may take the remote
                // path.
                if(servantObject==null) continue;
                try {
                    // $r is replaced twice below, first with the servant's own result and then
                    // with the ORB copy of it that is returned.
                    com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState[] $r = null;

                    // make a deep copy of all the request args
                    Object[] copies = javax.rmi.CORBA.Util.copyObjects(new Object[]{courseId,userIds},_orb());
                    // copies keeps the order of the Object array built above, so index 0 is the
                    // course id and index 1 the user id array. Copying both arguments in one call
                    // gives the servant values of its own, so writes it makes to the array do not
                    // reach the caller's array.
                    java.lang.String l_courseId = (java.lang.String)copies[0];
                    String[] l_userIds = (String[])copies[1];
                    // the call
                    $r = ((com.ibm.workplace.learning.lms.service.webservice.WaitListAPI) servantObject.servant).
                            addUserToWaitLists(l_courseId,l_userIds);
                    // make a deep copy for return value
                    $r = (com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState[])
                            javax.rmi.CORBA.Util.copyObject($r,_orb());
                    // The caller receives the ORB copy of the result, not the array the servant
                    // returned, just as a remote caller would get a freshly unmarshalled value.
                    return $r;
                } catch(Throwable t) {
                    // This catch covers the argument copy, the servant call and the result copy.
                    // The throwable is copied through the ORB before it is examined, so the caller
                    // gets a copy rather than the servant's own exception object, as it would
                    // after marshalling.
                    Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(t,_orb());
                    // The two declared checked exceptions are rethrown with their own types,
                    // tested in the order of this method's throws clause.
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy;
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    // Any other throwable, such as a RuntimeException or Error from the servant,
                    // is passed to Util.wrapException, and the RemoteException it returns is
                    // thrown.
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                } finally {
                    // Runs after every non-null preinvoke, whether the call returned or threw, so
                    // each _servant_preinvoke is matched by exactly one _servant_postinvoke.
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }
    
    /**
     * Same shape as addUserToWaitLists, but its parameters come in the other order, user ids first
     * and course id second, and it targets the operation "addUsersToWaitList". Both the
     * marshalling and the local copy follow that order.
     */
    public com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState[] addUsersToWaitList(java.lang.String[] userIds,java.lang.String courseId) 
        throws RemoteException,com.ibm.workplace.learning.lms.exception.LmsSecurityException,com.ibm.workplace.learning.lms.exception.LmsServiceException {
        // Retry loop; a pass leaves only by return or throw, and a continue re-checks isLocal.
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState[] returnValue = null;
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    try {
                        // The operation name differs from addUserToWaitLists by one plural letter.
                        // That string alone tells the server which of the two operations to run.
                        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("addUsersToWaitList",true);
                        // Here the array is written before the course id, following this method's
                        // own parameter list rather than that of addUserToWaitLists.
                        outputStream.write_value(cast_array(userIds),_type_ArrayOf_java_lang_String==null?(_type_ArrayOf_java_lang_String=_loadClass("[Ljava.lang.String;")):_type_ArrayOf_java_lang_String);
                        outputStream.write_value(courseId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        // Blocks until the reply arrives; the outcome is a result stream, an
                        // ApplicationException, a RemarshalException or a SystemException, each
                        // handled below.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(outputStream);
                        // Reads the AdminEnrollUserState array through the same cached class field
                        // that addUserToWaitLists uses.
                        returnValue = (com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState[])inputStream.read_value(_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_AdminEnrollUserState==null?(_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_AdminEnrollUserState=_loadClass("[Lcom.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState;")):_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_AdminEnrollUserState);
                        return returnValue;
                    } catch(org.omg.CORBA.portable.ApplicationException applicationException) {
                        // The exception stream is kept so that the finally block releases it.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        String id = inputStream.read_string();
                        // The repository id picks the exception class: the LmsSecurityEx id gives
                        // LmsSecurityException, the LmsServiceEx id gives LmsServiceException, and
                        // any other id gives UnexpectedException.
                        if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")):_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException);
                        else if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")):_type_com_ibm_workplace_learning_lms_exception_LmsServiceException);
                        else
                            throw new java.rmi.UnexpectedException(id);
                    } catch(org.omg.CORBA.portable.RemarshalException remarshalException1) {
                        // Sends the request again from the start of the loop once the finally
                        // block has run.
                        continue;
                    } finally {
                        // inputStream is null here if no reply was obtained.
                        _releaseReply(inputStream);
                    }
                } catch(org.omg.CORBA.SystemException systemException1) {
                    // ORB failures leave as a RemoteException.
                    throw javax.rmi.CORBA.Util.mapSystemException(systemException1);
                }
            } else {
                org.omg.CORBA.portable.ServantObject servantObject=
                    _servant_preinvoke("addUsersToWaitList",_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI==null?(_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI=_loadClass("com.ibm.workplace.learning.lms.service.webservice.WaitListAPI")):_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI);
                // No local servant was obtained, so the loop restarts without a postinvoke.
                if(servantObject==null) continue;
                try {
                    com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState[] $r = null;

                    // make a deep copy of all the request args
                    Object[] copies = javax.rmi.CORBA.Util.copyObjects(new Object[]{userIds,courseId},_orb());
                    // copies[0] is the user id array because the copy array was built as {userIds,
                    // courseId}; swapping the indexes would fail the casts.
                    String[] l_userIds = (String[])copies[0];
                    java.lang.String l_courseId = (java.lang.String)copies[1];
                    // the call
                    $r = ((com.ibm.workplace.learning.lms.service.webservice.WaitListAPI) servantObject.servant).
                            addUsersToWaitList(l_userIds,l_courseId);
                    // make a deep copy for return value
                    $r = (com.ibm.workplace.learning.lms.data.waitlist.AdminEnrollUserState[])
                            javax.rmi.CORBA.Util.copyObject($r,_orb());
                    // Returns the ORB copy of the servant's result.
                    return $r;
                } catch(Throwable t) {
                    // Copies the throwable through the ORB before the type checks below.
                    Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(t,_orb());
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy;
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    // Undeclared throwables become the RemoteException returned by
                    // Util.wrapException.
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                } finally {
                    // Pairs the successful preinvoke on every exit.
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }
    /**
     * Returns its argument unchanged but typed as java.io.Serializable; every caller passes an
     * array to write_value through it, and a null argument comes back as null.
     */
    private Serializable cast_array(Object arg) {
        return (java.io.Serializable)arg;
    }
    /**
     * Sends a course id and an array of MoveUser objects and returns nothing. The remote path
     * therefore never reads a result from the reply, and only an exception reply fills
     * inputStream.
     */
    public void changeWaitListOrder(java.lang.String courseId,com.ibm.workplace.learning.lms.data.waitlist.MoveUser[] users) 
        throws RemoteException,com.ibm.workplace.learning.lms.exception.LmsSecurityException,com.ibm.workplace.learning.lms.exception.LmsServiceException {
        // Retry loop, with the same exits as in the methods above.
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    try {
                        // Creates the request for "changeWaitListOrder", with a reply expected so
                        // that failures still come back.
                        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("changeWaitListOrder",true);
                        // The course id is written first and the MoveUser array second, matching
                        // the parameter order.
                        outputStream.write_value(courseId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        // The MoveUser array class is cached in its own static field, which only
                        // this method uses.
                        outputStream.write_value(cast_array(users),_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_MoveUser==null?(_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_MoveUser=_loadClass("[Lcom.ibm.workplace.learning.lms.data.waitlist.MoveUser;")):_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_MoveUser);
                        // The reply stream returned by _invoke is not kept because there is no
                        // result to read, so on success the finally block releases a null
                        // inputStream.
                        _invoke(outputStream);
                        return;
                    } catch(org.omg.CORBA.portable.ApplicationException applicationException) {
                        // For an exception reply the stream is kept so that the finally block
                        // releases it.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        String id = inputStream.read_string();
                        // Picks the exception class from the repository id read just above; an
                        // unknown id gives UnexpectedException.
                        if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")):_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException);
                        else if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")):_type_com_ibm_workplace_learning_lms_exception_LmsServiceException);
                        else
                            throw new java.rmi.UnexpectedException(id);
                    } catch(org.omg.CORBA.portable.RemarshalException remarshalException1) {
                        // Resends the request after the finally block has run.
                        continue;
                    } finally {
                        // Receives null on the success path of this void operation.
                        _releaseReply(inputStream);
                    }
                } catch(org.omg.CORBA.SystemException systemException1) {
                    // Maps the ORB failure to the declared RemoteException.
                    throw javax.rmi.CORBA.Util.mapSystemException(systemException1);
                }
            } else {
                // Requests the local servant for "changeWaitListOrder".
                org.omg.CORBA.portable.ServantObject servantObject=
                    _servant_preinvoke("changeWaitListOrder",_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI==null?(_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI=_loadClass("com.ibm.workplace.learning.lms.service.webservice.WaitListAPI")):_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI);
                // Nothing to release yet; loop again and let isLocal decide the path.
                if(servantObject==null) continue;
                try {
                    // make a deep copy of all the request args
                    Object[] copies = javax.rmi.CORBA.Util.copyObjects(new Object[]{courseId,users},_orb());
                    // Because both arguments were copied together, the servant works on its own
                    // MoveUser array, and its elements are copied with it, so changes the servant
                    // makes to them stay away from the caller's objects.
                    java.lang.String l_courseId = (java.lang.String)copies[0];
                    MoveUser[] l_users = (MoveUser[])copies[1];
                    // the call
                    ((com.ibm.workplace.learning.lms.service.webservice.WaitListAPI) servantObject.servant).
                            changeWaitListOrder(l_courseId,l_users);
                    // There is no result to copy, so the method returns right after the servant
                    // call; the finally block still runs postinvoke.
                    return;
                } catch(Throwable t) {
                    // Copies the exception object before its type is tested.
                    Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(t,_orb());
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy;
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    // Anything other than the two declared exceptions is thrown as the
                    // RemoteException from Util.wrapException.
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                } finally {
                    // Closes the local call opened by preinvoke.
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }
    /**
     * Looks up a class by name with Class.forName and turns ClassNotFoundException into
     * NoClassDefFoundError. That is an Error, so no method has to declare it, and none of the
     * catch blocks for ApplicationException, RemarshalException or SystemException catches it on
     * the remote path. On the local path it is raised while the preinvoke argument is evaluated,
     * before any try block.
     */
    static Class _loadClass(String cname) {
        try {
            return Class.forName(cname);
        } catch(ClassNotFoundException no) {
            throw new NoClassDefFoundError(no.getMessage());
        }
    }
    
    /**
     * Lazily filled Class cache shared by every instance and method; each field starts null and is
     * set by the conditional at its first use. Access is not synchronized, so two threads may both
     * run _loadClass for one name, each storing the Class that Class.forName returns for that
     * name.
     */
    static Class _type_java_lang_String,_type_ArrayOf_java_lang_String,_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_AdminEnrollUserState,_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException,_type_com_ibm_workplace_learning_lms_exception_LmsServiceException,_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI,_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_WaitListedUsers,_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_WaitListedCourses,_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_MoveUser;
    /**
     * Sends one user id and returns a WaitListedCourses array.
     */
    public com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses[] getCoursesForWaitListedUser(java.lang.String userId) 
        throws RemoteException,com.ibm.workplace.learning.lms.exception.LmsSecurityException,com.ibm.workplace.learning.lms.exception.LmsServiceException {
        // Retry loop; the only continues are for remarshalling and for a missing local servant.
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses[] returnValue = null;
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    try {
                        // Starts the request for "getCoursesForWaitListedUser" with a reply
                        // expected.
                        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("getCoursesForWaitListedUser",true);
                        // The only argument; it goes through the cached String class.
                        outputStream.write_value(userId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(outputStream);
                        // Rebuilds the result with the WaitListedCourses array class, which this
                        // method shares with getCoursesForWaitListedUserByInstructor.
                        returnValue = (com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses[])inputStream.read_value(_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_WaitListedCourses==null?(_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_WaitListedCourses=_loadClass("[Lcom.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses;")):_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_WaitListedCourses);
                        // The finally block releases the reply after this value has been read.
                        return returnValue;
                    } catch(org.omg.CORBA.portable.ApplicationException applicationException) {
                        // Keeps the exception reply stream for release.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        String id = inputStream.read_string();
                        // Maps the repository id to LmsSecurityException or LmsServiceException;
                        // anything else gives UnexpectedException.
                        if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")):_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException);
                        else if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")):_type_com_ibm_workplace_learning_lms_exception_LmsServiceException);
                        else
                            throw new java.rmi.UnexpectedException(id);
                    } catch(org.omg.CORBA.portable.RemarshalException remarshalException1) {
                        // Remarshal requested: rebuild and resend on the next pass.
                        continue;
                    } finally {
                        // Releases the result or exception stream, or receives null when no reply
                        // was obtained.
                        _releaseReply(inputStream);
                    }
                } catch(org.omg.CORBA.SystemException systemException1) {
                    // Turns ORB system failures into RemoteException.
                    throw javax.rmi.CORBA.Util.mapSystemException(systemException1);
                }
            } else {
                // Requests the local servant for "getCoursesForWaitListedUser".
                org.omg.CORBA.portable.ServantObject servantObject=
                    _servant_preinvoke("getCoursesForWaitListedUser",_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI==null?(_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI=_loadClass("com.ibm.workplace.learning.lms.service.webservice.WaitListAPI")):_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI);
                // No servant was obtained, so the loop restarts without a postinvoke.
                if(servantObject==null) continue;
                try {
                    // Unlike the array-taking methods, this one passes userId to the servant
                    // without copying it. A String cannot be changed, so sharing it has no effect
                    // the caller could see, and only the result is copied.
                    com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses[] $r = null;

                    // the call
                    $r = ((com.ibm.workplace.learning.lms.service.webservice.WaitListAPI) servantObject.servant).
                            getCoursesForWaitListedUser(userId);
                    // make a deep copy for return value
                    $r = (com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses[])
                            javax.rmi.CORBA.Util.copyObject($r,_orb());
                    // The caller gets the ORB copy of the servant's WaitListedCourses array.
                    return $r;
                } catch(Throwable t) {
                    // The exception is copied before it is tested and rethrown.
                    Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(t,_orb());
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy;
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    // Undeclared throwables are turned into a RemoteException by
                    // Util.wrapException.
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                } finally {
                    // Matches the preinvoke above.
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }
    
    /**
     * Same wire and local shape as getCoursesForWaitListedUser but with its own operation name.
     * Its throws clause lists LmsServiceException first, and both its exception id checks and its
     * instanceof checks follow that order.
     */
    public com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses[] getCoursesForWaitListedUserByInstructor(java.lang.String userId) 
        throws com.ibm.workplace.learning.lms.exception.LmsServiceException,com.ibm.workplace.learning.lms.exception.LmsSecurityException,RemoteException {
        // Retry loop; a pass leaves only by return or throw.
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses[] returnValue = null;
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    try {
                        // The operation string "getCoursesForWaitListedUserByInstructor" is all
                        // that sets this call apart from getCoursesForWaitListedUser on the wire.
                        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("getCoursesForWaitListedUserByInstructor",true);
                        outputStream.write_value(userId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        // Waits for the reply or the exception that replaces it.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(outputStream);
                        // Reads the WaitListedCourses array through the shared cached class.
                        returnValue = (com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses[])inputStream.read_value(_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_WaitListedCourses==null?(_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_WaitListedCourses=_loadClass("[Lcom.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses;")):_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_WaitListedCourses);
                        return returnValue;
                    } catch(org.omg.CORBA.portable.ApplicationException applicationException) {
                        // Keeps the exception stream so the finally block releases it.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        String id = inputStream.read_string();
                        // Here the LmsServiceEx id is tested before the LmsSecurityEx id. The two
                        // ids are different strings, so at most one test matches and the order
                        // does not change the outcome.
                        if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")):_type_com_ibm_workplace_learning_lms_exception_LmsServiceException);
                        else if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")):_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException);
                        else
                            throw new java.rmi.UnexpectedException(id);
                    } catch(org.omg.CORBA.portable.RemarshalException remarshalException1) {
                        // Resend on the next pass after the reply is released.
                        continue;
                    } finally {
                        // Releases whatever reply stream was kept, possibly null.
                        _releaseReply(inputStream);
                    }
                } catch(org.omg.CORBA.SystemException systemException1) {
                    // ORB system failures surface as RemoteException.
                    throw javax.rmi.CORBA.Util.mapSystemException(systemException1);
                }
            } else {
                // Requests the local servant for this operation name.
                org.omg.CORBA.portable.ServantObject servantObject=
                    _servant_preinvoke("getCoursesForWaitListedUserByInstructor",_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI==null?(_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI=_loadClass("com.ibm.workplace.learning.lms.service.webservice.WaitListAPI")):_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI);
                // Restart without a postinvoke when no local servant was obtained.
                if(servantObject==null) continue;
                try {
                    // The user id goes to the servant uncopied, as in getCoursesForWaitListedUser;
                    // only the returned array is copied.
                    com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses[] $r = null;

                    // the call
                    $r = ((com.ibm.workplace.learning.lms.service.webservice.WaitListAPI) servantObject.servant).
                            getCoursesForWaitListedUserByInstructor(userId);
                    // make a deep copy for return value
                    $r = (com.ibm.workplace.learning.lms.data.waitlist.WaitListedCourses[])
                            javax.rmi.CORBA.Util.copyObject($r,_orb());
                    // Returns the copied array, not the servant's own.
                    return $r;
                } catch(Throwable t) {
                    // The copy of the throwable is what gets tested and thrown.
                    Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(t,_orb());
                    // LmsServiceException is tested first here, mirroring the throws clause of
                    // this method, whereas the other methods test LmsSecurityException first.
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy;
                    // Everything else is wrapped by Util.wrapException.
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                } finally {
                    // Pairs the preinvoke on every exit.
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }
    
    /**
     * Sends a course id and returns a WaitListedUsers array.
     */
    public com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers[] getWaitListedUsersForOffering(java.lang.String courseId) 
        throws RemoteException,com.ibm.workplace.learning.lms.exception.LmsSecurityException,com.ibm.workplace.learning.lms.exception.LmsServiceException {
        // Retry loop, as in the other methods.
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers[] returnValue = null;
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    try {
                        // Request for "getWaitListedUsersForOffering", with a reply expected.
                        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("getWaitListedUsersForOffering",true);
                        // Single String argument, written through the cached String class.
                        outputStream.write_value(courseId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(outputStream);
                        // Only this method reads a WaitListedUsers array, so it alone fills that
                        // cached class field.
                        returnValue = (com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers[])inputStream.read_value(_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_WaitListedUsers==null?(_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_WaitListedUsers=_loadClass("[Lcom.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers;")):_type_ArrayOf_com_ibm_workplace_learning_lms_data_waitlist_WaitListedUsers);
                        return returnValue;
                    } catch(org.omg.CORBA.portable.ApplicationException applicationException) {
                        // Keeps the exception stream for the finally block.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        String id = inputStream.read_string();
                        // The repository id picks the declared exception to rebuild, and an
                        // unrecognized id becomes UnexpectedException.
                        if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")):_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException);
                        else if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")):_type_com_ibm_workplace_learning_lms_exception_LmsServiceException);
                        else
                            throw new java.rmi.UnexpectedException(id);
                    } catch(org.omg.CORBA.portable.RemarshalException remarshalException1) {
                        // Remarshal: loop again and rebuild the request.
                        continue;
                    } finally {
                        // Releases the reply, or receives null when no reply was obtained.
                        _releaseReply(inputStream);
                    }
                } catch(org.omg.CORBA.SystemException systemException1) {
                    // Maps ORB failures to RemoteException.
                    throw javax.rmi.CORBA.Util.mapSystemException(systemException1);
                }
            } else {
                // Requests the local servant for "getWaitListedUsersForOffering".
                org.omg.CORBA.portable.ServantObject servantObject=
                    _servant_preinvoke("getWaitListedUsersForOffering",_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI==null?(_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI=_loadClass("com.ibm.workplace.learning.lms.service.webservice.WaitListAPI")):_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI);
                // No servant: start a new pass without a postinvoke.
                if(servantObject==null) continue;
                try {
                    // The course id is passed without copying, since a String cannot be changed;
                    // only the result is copied through the ORB.
                    com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers[] $r = null;

                    // the call
                    $r = ((com.ibm.workplace.learning.lms.service.webservice.WaitListAPI) servantObject.servant).
                            getWaitListedUsersForOffering(courseId);
                    // make a deep copy for return value
                    $r = (com.ibm.workplace.learning.lms.data.waitlist.WaitListedUsers[])
                            javax.rmi.CORBA.Util.copyObject($r,_orb());
                    // The caller receives the copied WaitListedUsers array.
                    return $r;
                } catch(Throwable t) {
                    // Copies the throwable before testing its type.
                    Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(t,_orb());
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy;
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    // Undeclared throwables go through Util.wrapException.
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                } finally {
                    // Matches the preinvoke.
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }
    
    /**
     * Sends a course id and a user id and returns nothing.
     */
    public void removeCourseFromWaitList(java.lang.String courseId,java.lang.String userId) 
        throws RemoteException,com.ibm.workplace.learning.lms.exception.LmsSecurityException,com.ibm.workplace.learning.lms.exception.LmsServiceException {
        // Retry loop; a pass exits by return or throw.
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    try {
                        // Request for "removeCourseFromWaitList". removeUserFromWaitList writes
                        // the same two Strings in the same order, so this operation name is the
                        // only difference between the two on the wire.
                        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("removeCourseFromWaitList",true);
                        // courseId is written first and userId second, both through the one cached
                        // String class.
                        outputStream.write_value(courseId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        outputStream.write_value(userId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        // No result is expected, so the returned reply stream is not kept and
                        // inputStream stays null on success.
                        _invoke(outputStream);
                        return;
                    } catch(org.omg.CORBA.portable.ApplicationException applicationException) {
                        // Keeps the exception reply stream for release.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        String id = inputStream.read_string();
                        // Picks the declared exception class from the repository id; an unknown id
                        // gives UnexpectedException.
                        if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")):_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException);
                        else if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")):_type_com_ibm_workplace_learning_lms_exception_LmsServiceException);
                        else
                            throw new java.rmi.UnexpectedException(id);
                    } catch(org.omg.CORBA.portable.RemarshalException remarshalException1) {
                        // Resend after the finally block has run.
                        continue;
                    } finally {
                        // On success this receives null, because the void path never kept a reply
                        // stream.
                        _releaseReply(inputStream);
                    }
                } catch(org.omg.CORBA.SystemException systemException1) {
                    // ORB failures become RemoteException.
                    throw javax.rmi.CORBA.Util.mapSystemException(systemException1);
                }
            } else {
                // Requests the local servant for this operation.
                org.omg.CORBA.portable.ServantObject servantObject=
                    _servant_preinvoke("removeCourseFromWaitList",_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI==null?(_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI=_loadClass("com.ibm.workplace.learning.lms.service.webservice.WaitListAPI")):_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI);
                // Restart without a postinvoke when no local servant was obtained.
                if(servantObject==null) continue;
                // Both arguments are Strings, which cannot be changed, so they are passed to the
                // servant without the copy step used for arrays.
                try {
                    // the call
                    ((com.ibm.workplace.learning.lms.service.webservice.WaitListAPI) servantObject.servant).
                            removeCourseFromWaitList(courseId,userId);
                    // Nothing to copy back from a void call.
                    return;
                } catch(Throwable t) {
                    // The throwable is copied through the ORB before it is tested.
                    Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(t,_orb());
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy;
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    // Undeclared throwables are wrapped into a RemoteException.
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                } finally {
                    // Pairs the preinvoke.
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }
    
    /**
     * Sends one course id and an array of user ids, in that order, and returns nothing.
     */
    public void removeCoursesFromWaitList(java.lang.String courseId,String[] userIds) 
        throws RemoteException,com.ibm.workplace.learning.lms.exception.LmsSecurityException,com.ibm.workplace.learning.lms.exception.LmsServiceException {
        // Retry loop, as above.
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    try {
                        // Request for "removeCoursesFromWaitList", with a reply expected.
                        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("removeCoursesFromWaitList",true);
                        // The course id goes first, matching the parameter order.
                        outputStream.write_value(courseId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        // The user id array goes second, retyped by cast_array and described by
                        // the cached String-array class.
                        outputStream.write_value(cast_array(userIds),_type_ArrayOf_java_lang_String==null?(_type_ArrayOf_java_lang_String=_loadClass("[Ljava.lang.String;")):_type_ArrayOf_java_lang_String);
                        // Void operation: the reply stream is not kept on success.
                        _invoke(outputStream);
                        return;
                    } catch(org.omg.CORBA.portable.ApplicationException applicationException) {
                        // Keeps the exception stream for release.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        String id = inputStream.read_string();
                        // Chooses the exception class by repository id; anything unrecognized
                        // gives UnexpectedException.
                        if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")):_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException);
                        else if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")):_type_com_ibm_workplace_learning_lms_exception_LmsServiceException);
                        else
                            throw new java.rmi.UnexpectedException(id);
                    } catch(org.omg.CORBA.portable.RemarshalException remarshalException1) {
                        // Resend from the top of the loop.
                        continue;
                    } finally {
                        // Releases the exception stream, or receives null.
                        _releaseReply(inputStream);
                    }
                } catch(org.omg.CORBA.SystemException systemException1) {
                    // Maps ORB failures to RemoteException.
                    throw javax.rmi.CORBA.Util.mapSystemException(systemException1);
                }
            } else {
                // Requests the local servant for "removeCoursesFromWaitList".
                org.omg.CORBA.portable.ServantObject servantObject=
                    _servant_preinvoke("removeCoursesFromWaitList",_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI==null?(_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI=_loadClass("com.ibm.workplace.learning.lms.service.webservice.WaitListAPI")):_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI);
                // No servant obtained: loop without a postinvoke.
                if(servantObject==null) continue;
                try {
                    // make a deep copy of all the request args
                    Object[] copies = javax.rmi.CORBA.Util.copyObjects(new Object[]{courseId,userIds},_orb());
                    // Because an array argument is present, both arguments are copied here, unlike
                    // the String-only methods, so the servant cannot reach the caller's array
                    // through l_userIds.
                    java.lang.String l_courseId = (java.lang.String)copies[0];
                    String[] l_userIds = (String[])copies[1];
                    // the call
                    ((com.ibm.workplace.learning.lms.service.webservice.WaitListAPI) servantObject.servant).
                            removeCoursesFromWaitList(l_courseId,l_userIds);
                    // Void call: return right after the servant finishes.
                    return;
                } catch(Throwable t) {
                    // Copies the throwable before testing it.
                    Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(t,_orb());
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy;
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    // Other throwables become the RemoteException from Util.wrapException.
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                } finally {
                    // Matches the preinvoke.
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }
    
    /**
     * Sends a course id and a user id and returns nothing. Its arguments and types match
     * removeCourseFromWaitList, and only the operation name differs.
     */
    public void removeUserFromWaitList(java.lang.String courseId,java.lang.String userId) 
        throws RemoteException,com.ibm.workplace.learning.lms.exception.LmsSecurityException,com.ibm.workplace.learning.lms.exception.LmsServiceException {
        // Retry loop; each pass ends in a return, a throw or a continue.
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    try {
                        // The string "removeUserFromWaitList" selects this operation on the
                        // server.
                        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("removeUserFromWaitList",true);
                        // courseId first and userId second; the server reads them back in this
                        // order.
                        outputStream.write_value(courseId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        outputStream.write_value(userId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        // No result to read from the reply.
                        _invoke(outputStream);
                        return;
                    } catch(org.omg.CORBA.portable.ApplicationException applicationException) {
                        // Keeps the exception stream for the finally block.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        String id = inputStream.read_string();
                        // Repository id dispatch to the two declared exceptions, with
                        // UnexpectedException for anything else.
                        if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")):_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException);
                        else if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")):_type_com_ibm_workplace_learning_lms_exception_LmsServiceException);
                        else
                            throw new java.rmi.UnexpectedException(id);
                    } catch(org.omg.CORBA.portable.RemarshalException remarshalException1) {
                        // Resend on the next pass.
                        continue;
                    } finally {
                        // Releases the exception stream, or receives null on success.
                        _releaseReply(inputStream);
                    }
                } catch(org.omg.CORBA.SystemException systemException1) {
                    // ORB failures become RemoteException.
                    throw javax.rmi.CORBA.Util.mapSystemException(systemException1);
                }
            } else {
                // Requests the local servant for this operation.
                org.omg.CORBA.portable.ServantObject servantObject=
                    _servant_preinvoke("removeUserFromWaitList",_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI==null?(_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI=_loadClass("com.ibm.workplace.learning.lms.service.webservice.WaitListAPI")):_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI);
                // Restart without a postinvoke.
                if(servantObject==null) continue;
                // The two Strings go to the servant as they are; no copy is made because neither
                // can be changed.
                try {
                    // the call
                    ((com.ibm.workplace.learning.lms.service.webservice.WaitListAPI) servantObject.servant).
                            removeUserFromWaitList(courseId,userId);
                    // Void: nothing to copy back.
                    return;
                } catch(Throwable t) {
                    // The exception is copied before its type is tested.
                    Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(t,_orb());
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy;
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    // Undeclared throwables are wrapped as RemoteException.
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                } finally {
                    // Pairs the preinvoke.
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }
    
    /**
     * Sends an array of user ids followed by one course id and returns nothing; the order is the
     * reverse of removeCoursesFromWaitList and follows this method's parameters.
     */
    public void removeUsersFromWaitList(String[] userIds,java.lang.String courseId) 
        throws RemoteException,com.ibm.workplace.learning.lms.exception.LmsSecurityException,com.ibm.workplace.learning.lms.exception.LmsServiceException {
        // Retry loop, as above.
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    try {
                        // Request for "removeUsersFromWaitList", with a reply expected.
                        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("removeUsersFromWaitList",true);
                        // The array is written first here, because userIds is the first parameter.
                        outputStream.write_value(cast_array(userIds),_type_ArrayOf_java_lang_String==null?(_type_ArrayOf_java_lang_String=_loadClass("[Ljava.lang.String;")):_type_ArrayOf_java_lang_String);
                        // The course id follows the array.
                        outputStream.write_value(courseId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        // Void: the reply stream from _invoke is not kept.
                        _invoke(outputStream);
                        return;
                    } catch(org.omg.CORBA.portable.ApplicationException applicationException) {
                        // Keeps the exception stream for release.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        String id = inputStream.read_string();
                        // Maps the repository id to a declared exception, or to
                        // UnexpectedException.
                        if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")):_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException);
                        else if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")):_type_com_ibm_workplace_learning_lms_exception_LmsServiceException);
                        else
                            throw new java.rmi.UnexpectedException(id);
                    } catch(org.omg.CORBA.portable.RemarshalException remarshalException1) {
                        // Resend after the finally block.
                        continue;
                    } finally {
                        // Releases the exception stream, or receives null.
                        _releaseReply(inputStream);
                    }
                } catch(org.omg.CORBA.SystemException systemException1) {
                    // ORB failures become RemoteException.
                    throw javax.rmi.CORBA.Util.mapSystemException(systemException1);
                }
            } else {
                // Requests the local servant for "removeUsersFromWaitList".
                org.omg.CORBA.portable.ServantObject servantObject=
                    _servant_preinvoke("removeUsersFromWaitList",_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI==null?(_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI=_loadClass("com.ibm.workplace.learning.lms.service.webservice.WaitListAPI")):_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI);
                // No servant: loop without a postinvoke.
                if(servantObject==null) continue;
                try {
                    // make a deep copy of all the request args
                    Object[] copies = javax.rmi.CORBA.Util.copyObjects(new Object[]{userIds,courseId},_orb());
                    // copies[0] is the array because the copy array was built as {userIds,
                    // courseId}, matching the parameter order.
                    String[] l_userIds = (String[])copies[0];
                    java.lang.String l_courseId = (java.lang.String)copies[1];
                    // the call
                    ((com.ibm.workplace.learning.lms.service.webservice.WaitListAPI) servantObject.servant).
                            removeUsersFromWaitList(l_userIds,l_courseId);
                    // Void: return once the servant is done.
                    return;
                } catch(Throwable t) {
                    // Copies the throwable before testing it.
                    Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(t,_orb());
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy;
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    // Other throwables are wrapped by Util.wrapException.
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                } finally {
                    // Matches the preinvoke.
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }
    /**
     * Sends a course id, a user id and an int position and returns nothing; this is the only
     * method here with a primitive argument.
     */
    public void reorderWaitList(java.lang.String courseId,java.lang.String userId,int position) 
        throws RemoteException,com.ibm.workplace.learning.lms.exception.LmsSecurityException,com.ibm.workplace.learning.lms.exception.LmsServiceException {
        // Retry loop; a pass exits by return, throw or continue.
        while(true) {
            if(!javax.rmi.CORBA.Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream inputStream = null;
                try {
                    try {
                        // Request for "reorderWaitList", with a reply expected.
                        org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("reorderWaitList",true);
                        // The two Strings come first, course id then user id, in parameter order.
                        outputStream.write_value(courseId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        outputStream.write_value(userId,_type_java_lang_String==null?(_type_java_lang_String=_loadClass("java.lang.String")):_type_java_lang_String);
                        // write_long writes a CORBA long, which is a 32-bit signed value like a
                        // Java int, so every int, for example -1 or 2147483647, arrives unchanged.
                        // It is written third, after the two Strings, and the server reads it in
                        // that position.
                        outputStream.write_long(position);
                        // Void operation: no result is read from the reply.
                        _invoke(outputStream);
                        return;
                    } catch(org.omg.CORBA.portable.ApplicationException applicationException) {
                        // Keeps the exception stream so the finally block releases it.
                        inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
                        String id = inputStream.read_string();
                        // Picks the declared exception from the repository id; any other id gives
                        // UnexpectedException.
                        if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")):_type_com_ibm_workplace_learning_lms_exception_LmsSecurityException);
                        else if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)inputStream.read_value(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException==null?(_type_com_ibm_workplace_learning_lms_exception_LmsServiceException=_loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")):_type_com_ibm_workplace_learning_lms_exception_LmsServiceException);
                        else
                            throw new java.rmi.UnexpectedException(id);
                    } catch(org.omg.CORBA.portable.RemarshalException remarshalException1) {
                        // Resend from the top of the loop.
                        continue;
                    } finally {
                        // Releases the exception stream, or receives null on success.
                        _releaseReply(inputStream);
                    }
                } catch(org.omg.CORBA.SystemException systemException1) {
                    // ORB failures become RemoteException.
                    throw javax.rmi.CORBA.Util.mapSystemException(systemException1);
                }
            } else {
                // Requests the local servant for "reorderWaitList".
                org.omg.CORBA.portable.ServantObject servantObject=
                    _servant_preinvoke("reorderWaitList",_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI==null?(_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI=_loadClass("com.ibm.workplace.learning.lms.service.webservice.WaitListAPI")):_type_com_ibm_workplace_learning_lms_service_webservice_WaitListAPI);
                // No servant obtained: restart without a postinvoke.
                if(servantObject==null) continue;
                // Nothing is copied: both Strings cannot be changed, and position is an int passed
                // by value.
                try {
                    // the call
                    ((com.ibm.workplace.learning.lms.service.webservice.WaitListAPI) servantObject.servant).
                            reorderWaitList(courseId,userId,position);
                    // Void: return once the servant call completes.
                    return;
                } catch(Throwable t) {
                    // The throwable is copied through the ORB before it is tested.
                    Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(t,_orb());
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)exCopy;
                    if(exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    // Undeclared throwables become the RemoteException from Util.wrapException.
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                } finally {
                    // Pairs the preinvoke on every exit, as in every other method.
                    _servant_postinvoke(servantObject);
                }
            }
        }
    }
}

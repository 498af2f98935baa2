/*
 * Acts as the client-side proxy for the UtilityAPI remote interface over RMI-IIOP. Each method
 * first asks Util.isLocal whether the target can be called in-process. If not, it writes its
 * arguments into a CORBA request, sends it, and reads either the result or an application
 * exception, which it identifies by the repository id at the head of the reply. If the target is
 * local, it calls the servant directly and copies arguments, results and exceptions through the
 * ORB to keep remote by-value semantics. Every method follows the same two-path shape, and a
 * resend request or a missing servant both make the method call itself again.
 */
package com.ibm.workplace.learning.lms.service.webservice;

/**
 * Extends javax.rmi.CORBA.Stub, whose ORB delegate supplies _request, _invoke, _releaseReply, _orb
 * and the _servant_preinvoke/_servant_postinvoke pair used below. Apart from that delegate, the
 * only state is the static repository id list, so one instance can serve many calls without setup
 * beyond being connected to an ORB.
 */
public class _UtilityAPI_Stub extends javax.rmi.CORBA.Stub implements UtilityAPI {

    /**
     * Repository ids of the remote interface.
     */
    private static final String[] _type_ids = { "RMI:com.ibm.workplace.learning.lms.service.webservice.UtilityAPI:0000000000000000" };

    /**
     * Hands the ORB the static id array itself rather than a copy, so every instance reports the
     * same single interface id; type checks such as _is_a compare against this list.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Sends the two strings and two flags to applyUpdate and returns the UpdateInfo value read
     * from the reply. The remote and local branches below are the pattern every other method in
     * this class repeats, so a change to error handling here usually has to be made in all of
     * them.
     */
    public com.ibm.workplace.learning.lms.data.utility.UpdateInfo applyUpdate(java.lang.String arg0, java.lang.String arg1, boolean arg2,
            boolean arg3) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // isLocal asks the stub's delegate whether the servant lives in this ORB; false takes the
        // marshalling path, true takes the direct servant call in the else branch.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // The second argument of _request marks that a reply is expected, which is what
                // allows _invoke to return an input stream; the cast to the CORBA 2.3 stream is
                // needed for write_value and read_value.
                org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("applyUpdate", true);
                // Starts as null so the finally block can release it even when _invoke throws
                // before any reply stream exists.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // Arguments must be written in exactly the order the server reads them: arg0,
                    // arg1, arg2, arg3. Strings go out as values, so a null String can be sent.
                    out.write_value(arg0, java.lang.String.class);
                    out.write_value(arg1, java.lang.String.class);
                    // Booleans are primitives and are written with write_boolean rather than as
                    // values, so they carry no null case.
                    out.write_boolean(arg2);
                    out.write_boolean(arg3);
                    in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(out);
                    // read_value rebuilds the UpdateInfo from the reply using the expected class;
                    // a null sent by the server comes back as null here.
                    com.ibm.workplace.learning.lms.data.utility.UpdateInfo $result = (com.ibm.workplace.learning.lms.data.utility.UpdateInfo) in
                            .read_value(com.ibm.workplace.learning.lms.data.utility.UpdateInfo.class);
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // When the server throws a declared exception, the reply begins with the
                    // exception's repository id string, which must be read before the exception
                    // value itself.
                    String id = in.read_string();
                    // The two known ids select which declared exception to unmarshal and rethrow;
                    // any other id becomes an UnexpectedException whose message is that id.
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
                    else if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // A RemarshalException means the ORB wants the request sent again, for example
                    // after a location forward, so the method calls itself with the same arguments
                    // and builds a fresh request.
                    return applyUpdate(arg0, arg1, arg2, arg3);
                } finally {
                    // Runs on success, on application exceptions and on retry alike, returning the
                    // reply stream to the ORB once reading is finished.
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // CORBA system exceptions raised by _request, _invoke or stream reads are turned
                // into the matching RMI exception, usually a RemoteException, so callers only see
                // the interface's throws clause.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Asks the ORB for the local servant for this operation, checked against the
            // UtilityAPI type. A non-null result must later be handed to _servant_postinvoke.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("applyUpdate", com.ibm.workplace.learning.lms.service.webservice.UtilityAPI.class);
            // A null ServantObject means the local call cannot be made this time. Re-entering the
            // method repeats the isLocal test and the choice of path.
            if (so == null) {
                return applyUpdate(arg0, arg1, arg2, arg3);
            }
            try {
                // The servant is called directly with the original String and boolean arguments.
                // Strings are immutable and booleans are primitives, so no argument copy is made
                // here.
                com.ibm.workplace.learning.lms.data.utility.UpdateInfo $result = ((com.ibm.workplace.learning.lms.service.webservice.UtilityAPI) so.servant)
                        .applyUpdate(arg0, arg1, arg2, arg3);
                // The result is copied through the ORB so the caller does not share a mutable
                // UpdateInfo with the servant, as it would not over the wire.
                return (com.ibm.workplace.learning.lms.data.utility.UpdateInfo) javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (java.lang.Throwable e) {
                // The exception is copied for the same reason as results, so the caller never
                // holds the servant's own exception object.
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(e, _orb());
                // Declared exceptions are rethrown as their own types, just as the remote path
                // rethrows them after unmarshalling.
                if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                else if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                // Any other Throwable, such as a runtime exception or an error, is turned by
                // wrapException into the client-side exception an RMI caller would have seen.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Always pairs the successful _servant_preinvoke above. The null case returned
                // before this try, so postinvoke never receives a null servant object.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sends three strings to createMasterFolder. The operation returns nothing, so success is
     * simply the absence of an exception.
     */
    public void createMasterFolder(java.lang.String arg0, java.lang.String arg1, java.lang.String arg2) throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Same local/remote split as applyUpdate.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // A reply is still requested so that declared exceptions and completion can be
                // reported back even though there is no return value.
                org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("createMasterFolder", true);
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // The order arg0, arg1, arg2 must match what the server reads.
                    out.write_value(arg0, java.lang.String.class);
                    out.write_value(arg1, java.lang.String.class);
                    out.write_value(arg2, java.lang.String.class);
                    // The reply stream is not kept because there is nothing to read from it, so in
                    // stays null on success and the finally block releases null.
                    this._invoke(out);
                    return;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // Reads the repository id of the thrown exception before its body.
                    String id = in.read_string();
                    // Maps the two declared exception ids to their types; anything else becomes
                    // UnexpectedException.
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
                    else if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // After the retried call completes, control leaves the try and catch blocks
                    // and the method returns normally, since there is no value to pass on.
                    createMasterFolder(arg0, arg1, arg2);
                } finally {
                    // Releases whatever reply stream was assigned, which is only the one from an
                    // ApplicationException.
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Turns CORBA system failures into RMI exceptions.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Obtains the in-process servant for createMasterFolder.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("createMasterFolder", com.ibm.workplace.learning.lms.service.webservice.UtilityAPI.class);
            // Without a servant the method re-enters itself to choose a path again.
            if (so == null) {
                createMasterFolder(arg0, arg1, arg2);
                // This return keeps the direct call below from running a second time after the
                // recursive call has already done the work.
                return;
            }
            // Only exceptions need copying on this path, because there is no result and the three
            // arguments are immutable Strings.
            try {
                ((com.ibm.workplace.learning.lms.service.webservice.UtilityAPI) so.servant).createMasterFolder(arg0, arg1, arg2);
            } catch (java.lang.Throwable e) {
                // Copies the thrown object through the ORB before it is inspected and rethrown.
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(e, _orb());
                // Declared types pass through unchanged apart from the copy.
                if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                else if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                // Undeclared throwables are converted to the matching client-side exception.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Ends the local invocation that _servant_preinvoke began.
                _servant_postinvoke(so);
            }
        }
    }

    // Arrays are written as value types and must be passed as Serializable.
    private java.io.Serializable cast_array(java.lang.Object obj) {
        // Every Java array implements Serializable, so this cast cannot fail for an array
        // argument, and a null array passes through as null.
        return (java.io.Serializable) obj;
    }

    /**
     * Sends a type string and reads back an array of ServerInfo values. The whole array travels as
     * one value.
     */
    public com.ibm.workplace.learning.lms.data.utility.ServerInfo[] findServersByType(java.lang.String arg0) throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Chooses between the marshalled and the direct call.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Opens a request for findServersByType with a reply expected.
                org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("findServersByType", true);
                // Null until a reply or exception stream exists.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // The single String argument is written as a value, so null is allowed.
                    out.write_value(arg0, java.lang.String.class);
                    in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(out);
                    // The array is read as a single value typed by ServerInfo[].class, which
                    // brings back its length and every element in one read.
                    com.ibm.workplace.learning.lms.data.utility.ServerInfo[] $result = (com.ibm.workplace.learning.lms.data.utility.ServerInfo[]) in
                            .read_value(com.ibm.workplace.learning.lms.data.utility.ServerInfo[].class);
                    // Returns the array exactly as unmarshalled, which may be null or empty if the
                    // server sent that.
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // Repository id first, then the exception body.
                    String id = in.read_string();
                    // Only the two declared service and security exceptions are rebuilt; other ids
                    // are reported as unexpected.
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
                    else if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Resends the request from scratch on RemarshalException.
                    return findServersByType(arg0);
                } finally {
                    // Releases the reply stream on every exit from the inner try.
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Converts ORB-level failures into RMI exceptions.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Requests the local servant for this operation.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("findServersByType", com.ibm.workplace.learning.lms.service.webservice.UtilityAPI.class);
            // Re-enters the method when no servant was granted.
            if (so == null) {
                // The recursive call's result is returned unchanged.
                return findServersByType(arg0);
            }
            // The String argument is passed without a copy because Strings cannot be modified.
            try {
                // Calls the servant directly, skipping marshalling.
                com.ibm.workplace.learning.lms.data.utility.ServerInfo[] $result = ((com.ibm.workplace.learning.lms.service.webservice.UtilityAPI) so.servant)
                        .findServersByType(arg0);
                // Copying the returned array gives the caller its own array, so changes to it or
                // its ServerInfo elements are not seen by the servant.
                return (com.ibm.workplace.learning.lms.data.utility.ServerInfo[]) javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (java.lang.Throwable e) {
                // Exceptions are copied before being rethrown.
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(e, _orb());
                // Declared exceptions are rethrown with their own types.
                if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                else if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                // Everything else is wrapped into a client-side exception.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Closes the local invocation in every case.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Takes no arguments and returns a String read from the reply.
     */
    public java.lang.String getOfferingEndTime() throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Local or remote dispatch as in the other methods.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Initialised to null so the finally block can release it whether or not a reply
                // arrived.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_request("getOfferingEndTime", true));
                    // The String result is read as a value and may be null.
                    java.lang.String $result = (java.lang.String) in.read_value(java.lang.String.class);
                    // Returns the unmarshalled String.
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // Reads the exception's repository id.
                    String id = in.read_string();
                    // Matches the declared exception ids in service, then security, order.
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
                    else if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Retries the whole call after a remarshal request.
                    return getOfferingEndTime();
                } finally {
                    // Gives the reply stream back to the ORB.
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Maps system exceptions to RMI exceptions.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Looks up the local servant.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getOfferingEndTime", com.ibm.workplace.learning.lms.service.webservice.UtilityAPI.class);
            // Falls back to re-entering the method when no servant is available.
            if (so == null) {
                return getOfferingEndTime();
            }
            try {
                // Calls the servant with no arguments.
                java.lang.String $result = ((com.ibm.workplace.learning.lms.service.webservice.UtilityAPI) so.servant).getOfferingEndTime();
                // The String result is returned without copyObject; Strings are immutable, so
                // sharing the object is invisible to the caller.
                return $result;
            } catch (java.lang.Throwable e) {
                // Copies the thrown object before handling it.
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(e, _orb());
                // Declared exceptions keep their types.
                if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                else if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                // Other throwables are converted by wrapException.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Always closes the preinvoke started above.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Same shape as getOfferingEndTime: no arguments and a String result.
     */
    public java.lang.String getOfferingStartTime() throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Picks the remote or local path.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Reply stream holder, null until a reply exists.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_request("getOfferingStartTime", true));
                    // Reads the String result as a value.
                    java.lang.String $result = (java.lang.String) in.read_value(java.lang.String.class);
                    // Returns the unmarshalled String, null included.
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // First item of an exception reply is its repository id.
                    String id = in.read_string();
                    // Rebuilds one of the two declared exceptions or reports the id as unexpected.
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
                    else if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Sends the request again on RemarshalException.
                    return getOfferingStartTime();
                } finally {
                    // Releases the reply on every exit.
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Converts CORBA system exceptions.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Asks for the in-process servant.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getOfferingStartTime", com.ibm.workplace.learning.lms.service.webservice.UtilityAPI.class);
            // No servant means the method is re-entered.
            if (so == null) {
                // Returns what the recursive call produced.
                return getOfferingStartTime();
            }
            try {
                // Direct call on the local servant.
                java.lang.String $result = ((com.ibm.workplace.learning.lms.service.webservice.UtilityAPI) so.servant).getOfferingStartTime();
                // Returned without a copy because the value is an immutable String.
                return $result;
            } catch (java.lang.Throwable e) {
                // Exception is copied through the ORB.
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(e, _orb());
                // Declared exceptions are rethrown as such.
                if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                else if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                // Anything else is wrapped.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Pairs the earlier preinvoke.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a MasterFolder value and takes no arguments.
     */
    public com.ibm.workplace.learning.lms.data.utility.MasterFolder getRootFolderForCurrentUser() throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Remote or local dispatch.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Stays null if _invoke never produces a reply.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_request("getRootFolderForCurrentUser", true));
                    // The MasterFolder is unmarshalled as a value of its declared class.
                    com.ibm.workplace.learning.lms.data.utility.MasterFolder $result = (com.ibm.workplace.learning.lms.data.utility.MasterFolder) in
                            .read_value(com.ibm.workplace.learning.lms.data.utility.MasterFolder.class);
                    // Returns the folder, which may be null.
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // Reads the id of the thrown exception.
                    String id = in.read_string();
                    // Selects the matching declared exception type or UnexpectedException.
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
                    else if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Retries after a remarshal request.
                    return getRootFolderForCurrentUser();
                } finally {
                    // Frees the reply stream.
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Maps ORB failures to RMI exceptions.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Gets the local servant for this operation.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getRootFolderForCurrentUser", com.ibm.workplace.learning.lms.service.webservice.UtilityAPI.class);
            // Re-enters the method when the servant is unavailable.
            if (so == null) {
                // Passes on the recursive call's result.
                return getRootFolderForCurrentUser();
            }
            try {
                // Calls the servant directly.
                com.ibm.workplace.learning.lms.data.utility.MasterFolder $result = ((com.ibm.workplace.learning.lms.service.webservice.UtilityAPI) so.servant)
                        .getRootFolderForCurrentUser();
                // The folder is copied so the caller and servant hold separate MasterFolder
                // objects.
                return (com.ibm.workplace.learning.lms.data.utility.MasterFolder) javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (java.lang.Throwable e) {
                // Copies the thrown object.
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(e, _orb());
                // Declared exceptions keep their type.
                if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                else if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                // Other throwables become client-side exceptions.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Ends the local invocation.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sends a folder identifier string and reads back an array of MasterFolder values.
     */
    public com.ibm.workplace.learning.lms.data.utility.MasterFolder[] getSubFoldersOfMasterFolder(java.lang.String arg0) throws java.rmi.RemoteException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Remote or local path.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Opens the getSubFoldersOfMasterFolder request with a reply expected.
                org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("getSubFoldersOfMasterFolder", true);
                // Null until a reply stream is assigned.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // Writes the single String argument as a value.
                    out.write_value(arg0, java.lang.String.class);
                    in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(out);
                    // Reads the whole MasterFolder array, with its length and elements, in one
                    // value read.
                    com.ibm.workplace.learning.lms.data.utility.MasterFolder[] $result = (com.ibm.workplace.learning.lms.data.utility.MasterFolder[]) in
                            .read_value(com.ibm.workplace.learning.lms.data.utility.MasterFolder[].class);
                    // Returns the array as received, null or empty included.
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // Reads the exception's repository id.
                    String id = in.read_string();
                    // Maps known ids to the two declared exceptions.
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
                    else if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Resends with the same argument after RemarshalException.
                    return getSubFoldersOfMasterFolder(arg0);
                } finally {
                    // Releases the reply stream.
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Converts system exceptions.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Requests the local servant.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getSubFoldersOfMasterFolder", com.ibm.workplace.learning.lms.service.webservice.UtilityAPI.class);
            // No servant: re-enter and choose again.
            if (so == null) {
                // Returns the recursive result.
                return getSubFoldersOfMasterFolder(arg0);
            }
            try {
                // Passes the immutable String argument without copying.
                com.ibm.workplace.learning.lms.data.utility.MasterFolder[] $result = ((com.ibm.workplace.learning.lms.service.webservice.UtilityAPI) so.servant)
                        .getSubFoldersOfMasterFolder(arg0);
                // The returned array is copied so the caller cannot change the servant's array or
                // its folders.
                return (com.ibm.workplace.learning.lms.data.utility.MasterFolder[]) javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (java.lang.Throwable e) {
                // Copies the exception.
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(e, _orb());
                // Rethrows declared exceptions with their own type.
                if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                else if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                // Wraps undeclared throwables.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Closes the local invocation.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * No arguments; returns a String from the reply.
     */
    public java.lang.String getTimeZoneForCurrentUser() throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Remote or local dispatch.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Reply stream placeholder for the finally block.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_request("getTimeZoneForCurrentUser", true));
                    // Reads the String result, possibly null.
                    java.lang.String $result = (java.lang.String) in.read_value(java.lang.String.class);
                    // Returns the unmarshalled value.
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // Reads the repository id of the exception.
                    String id = in.read_string();
                    // Rebuilds a declared exception or reports the id as unexpected.
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
                    else if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Retries the whole call.
                    return getTimeZoneForCurrentUser();
                } finally {
                    // Returns the reply stream to the ORB.
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Maps system exceptions to RMI exceptions.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Looks up the local servant.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("getTimeZoneForCurrentUser", com.ibm.workplace.learning.lms.service.webservice.UtilityAPI.class);
            // Re-enters the method if no servant is granted.
            if (so == null) {
                // Returns the result of the re-entered call.
                return getTimeZoneForCurrentUser();
            }
            try {
                // Calls the servant directly.
                java.lang.String $result = ((com.ibm.workplace.learning.lms.service.webservice.UtilityAPI) so.servant).getTimeZoneForCurrentUser();
                // The String needs no copy because it cannot be changed.
                return $result;
            } catch (java.lang.Throwable e) {
                // Copies the thrown object through the ORB.
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(e, _orb());
                // Declared exceptions pass through.
                if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                else if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                // Others are wrapped.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Ends the local call.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sends a string, a ServerInfo value and a flag, and returns an UploadMasterInfo. Its throws
     * clause lists the security exception first, and both exception checks below follow that
     * order.
     */
    public com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo importFileFromFtpServer(java.lang.String arg0,
            com.ibm.workplace.learning.lms.data.utility.ServerInfo arg1, boolean arg2) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException,
            com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
        // Remote or local path.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Opens the importFileFromFtpServer request.
                org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("importFileFromFtpServer", true);
                // Null until a reply is assigned.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // The order arg0, arg1, arg2 must match the server's read order.
                    out.write_value(arg0, java.lang.String.class);
                    // The ServerInfo is written as a value, which requires the runtime object to
                    // be Serializable; otherwise the cast throws ClassCastException before
                    // anything is sent.
                    out.write_value((java.io.Serializable) arg1, com.ibm.workplace.learning.lms.data.utility.ServerInfo.class);
                    // The flag is written last as a primitive.
                    out.write_boolean(arg2);
                    in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(out);
                    // Reads the UploadMasterInfo value from the reply.
                    com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo $result = (com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo) in
                            .read_value(com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo.class);
                    // Returns the result as received.
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // Reads the exception's repository id.
                    String id = in.read_string();
                    // Security is tested before service here, unlike the other methods; the
                    // outcome is the same unless one of the two exception types extends the other.
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
                    else if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Resends with the same three arguments.
                    return importFileFromFtpServer(arg0, arg1, arg2);
                } finally {
                    // Releases the reply stream.
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Maps system exceptions.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Asks for the local servant.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("importFileFromFtpServer", com.ibm.workplace.learning.lms.service.webservice.UtilityAPI.class);
            // Re-enters the method when no servant is available.
            if (so == null) {
                // Returns what the re-entered call produced.
                return importFileFromFtpServer(arg0, arg1, arg2);
            }
            try {
                // Both object arguments are copied in one copyObjects call so that any sharing
                // between them is kept in the copies; the boolean is passed by value anyway.
                Object args[] = javax.rmi.CORBA.Util.copyObjects(new Object[] { arg0, arg1 }, _orb());
                // The copies replace the caller's references, so the servant never touches the
                // caller's ServerInfo.
                arg0 = (java.lang.String) args[0];
                // Restores the typed reference from the copied array.
                arg1 = (com.ibm.workplace.learning.lms.data.utility.ServerInfo) args[1];
                // Calls the servant with the copied arguments.
                com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo $result = ((com.ibm.workplace.learning.lms.service.webservice.UtilityAPI) so.servant)
                        .importFileFromFtpServer(arg0, arg1, arg2);
                // Copies the result before returning it.
                return (com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo) javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (java.lang.Throwable e) {
                // Copies the thrown object.
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(e, _orb());
                // Checks security before service, matching the remote branch.
                if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                else if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                // Wraps undeclared throwables.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Closes the local invocation.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sends nine arguments, two String arrays, six Strings and a Calendar, and returns a
     * SendEmailInfo value.
     */
    public com.ibm.workplace.learning.lms.data.utility.SendEmailInfo sendImportConfirmMail(java.lang.String[] arg0, java.lang.String arg1, java.lang.String arg2,
            java.lang.String arg3, java.lang.String arg4, java.lang.String arg5, java.lang.String[] arg6, java.util.Calendar arg7, java.lang.String arg8)
            throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Remote or local dispatch.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Opens the sendImportConfirmMail request.
                org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("sendImportConfirmMail", true);
                // Null until a reply exists.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // The array goes through cast_array because write_value takes a Serializable.
                    out.write_value(cast_array(arg0), java.lang.String[].class);
                    // The five single Strings follow in declared order; the server reads them in
                    // the same order.
                    out.write_value(arg1, java.lang.String.class);
                    out.write_value(arg2, java.lang.String.class);
                    out.write_value(arg3, java.lang.String.class);
                    out.write_value(arg4, java.lang.String.class);
                    out.write_value(arg5, java.lang.String.class);
                    // The second array, arg6, is written the same way as arg0.
                    out.write_value(cast_array(arg6), java.lang.String[].class);
                    // The Calendar is written as a value of its declared class.
                    out.write_value(arg7, java.util.Calendar.class);
                    // The last String closes the argument list.
                    out.write_value(arg8, java.lang.String.class);
                    in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(out);
                    // Reads the SendEmailInfo value.
                    com.ibm.workplace.learning.lms.data.utility.SendEmailInfo $result = (com.ibm.workplace.learning.lms.data.utility.SendEmailInfo) in
                            .read_value(com.ibm.workplace.learning.lms.data.utility.SendEmailInfo.class);
                    // Returns it as received.
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // Reads the exception id.
                    String id = in.read_string();
                    // Maps the two declared exception ids; any other id is unexpected.
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
                    else if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Resends all nine arguments after RemarshalException.
                    return sendImportConfirmMail(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
                } finally {
                    // Releases the reply.
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Maps ORB failures.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Requests the local servant.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("sendImportConfirmMail", com.ibm.workplace.learning.lms.service.webservice.UtilityAPI.class);
            // Re-enters when the servant is unavailable.
            if (so == null) {
                // Returns the recursive result.
                return sendImportConfirmMail(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
            }
            try {
                // All nine arguments are copied together so sharing among them is kept. For
                // example, if arg0 and arg6 are the same array, the servant receives one copied
                // array in both places.
                Object args[] = javax.rmi.CORBA.Util.copyObjects(new Object[] { arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8 }, _orb());
                // Each copy is cast back to its declared type and replaces the caller's reference.
                arg0 = (java.lang.String[]) args[0];
                arg1 = (java.lang.String) args[1];
                arg2 = (java.lang.String) args[2];
                arg3 = (java.lang.String) args[3];
                arg4 = (java.lang.String) args[4];
                arg5 = (java.lang.String) args[5];
                // The copied second array.
                arg6 = (java.lang.String[]) args[6];
                // The copied Calendar, so the servant cannot change the caller's instance.
                arg7 = (java.util.Calendar) args[7];
                // The last copied String.
                arg8 = (java.lang.String) args[8];
                // Calls the servant with the copied arguments.
                com.ibm.workplace.learning.lms.data.utility.SendEmailInfo $result = ((com.ibm.workplace.learning.lms.service.webservice.UtilityAPI) so.servant)
                        .sendImportConfirmMail(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
                // Copies the SendEmailInfo result for the caller.
                return (com.ibm.workplace.learning.lms.data.utility.SendEmailInfo) javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (java.lang.Throwable e) {
                // Copies the thrown object.
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(e, _orb());
                // Declared exceptions keep their types.
                if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                else if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                // Wraps other throwables.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Ends the local invocation.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sends a MasterMetaData value and two strings, and returns the boolean read from the reply.
     */
    public boolean updateAndMoveMaster(com.ibm.workplace.learning.lms.data.utility.MasterMetaData arg0, java.lang.String arg1, java.lang.String arg2)
            throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Remote or local path.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Opens the updateAndMoveMaster request.
                org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("updateAndMoveMaster", true);
                // Reply stream placeholder.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // The metadata is written as a value, so its runtime object must be
                    // Serializable for this cast to succeed.
                    out.write_value((java.io.Serializable) arg0, com.ibm.workplace.learning.lms.data.utility.MasterMetaData.class);
                    // The two Strings follow in declared order.
                    out.write_value(arg1, java.lang.String.class);
                    out.write_value(arg2, java.lang.String.class);
                    in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(out);
                    // The boolean result is read as a primitive, so it has no null case.
                    boolean $result = (boolean) in.read_boolean();
                    // Returns the flag.
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // Reads the exception id.
                    String id = in.read_string();
                    // Rebuilds a declared exception or reports the id as unexpected.
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
                    else if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Retries with the same arguments.
                    return updateAndMoveMaster(arg0, arg1, arg2);
                } finally {
                    // Releases the reply stream.
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Maps system exceptions.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Obtains the local servant.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("updateAndMoveMaster", com.ibm.workplace.learning.lms.service.webservice.UtilityAPI.class);
            // Re-enters when no servant is given.
            if (so == null) {
                // Returns the re-entered call's result.
                return updateAndMoveMaster(arg0, arg1, arg2);
            }
            try {
                // Copies the three arguments together, keeping any sharing between them.
                Object args[] = javax.rmi.CORBA.Util.copyObjects(new Object[] { arg0, arg1, arg2 }, _orb());
                // Replaces the caller's metadata reference with its copy.
                arg0 = (com.ibm.workplace.learning.lms.data.utility.MasterMetaData) args[0];
                arg1 = (java.lang.String) args[1];
                arg2 = (java.lang.String) args[2];
                // The boolean result is a primitive and is returned without copying.
                boolean $result = ((com.ibm.workplace.learning.lms.service.webservice.UtilityAPI) so.servant).updateAndMoveMaster(arg0, arg1, arg2);
                return $result;
            } catch (java.lang.Throwable e) {
                // Copies the thrown object.
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(e, _orb());
                // Declared exceptions pass through.
                if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                else if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                // Wraps everything else.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Closes the local invocation.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Sends a DataHandler and a flag, and returns an UploadMasterInfo.
     */
    public com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo uploadFileAndImport(javax.activation.DataHandler arg0, boolean arg1)
            throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException,
            com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Remote or local dispatch.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                // Opens the uploadFileAndImport request.
                org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) _request("uploadFileAndImport", true);
                // Null until a reply exists.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // The DataHandler is written as a value after a cast to Serializable, and it
                    // is followed by the flag.
                    out.write_value((java.io.Serializable) arg0, javax.activation.DataHandler.class);
                    // The boolean is written after the handler, matching the server's read order.
                    out.write_boolean(arg1);
                    in = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(out);
                    // Reads the UploadMasterInfo value.
                    com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo $result = (com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo) in
                            .read_value(com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo.class);
                    // Returns it as received.
                    return $result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // Reads the exception id.
                    String id = in.read_string();
                    // Maps the known ids to the declared exception types.
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
                    else if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in
                                .read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
                    else
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Resends both arguments after RemarshalException.
                    return uploadFileAndImport(arg0, arg1);
                } finally {
                    // Releases the reply stream.
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Maps system exceptions.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // Requests the local servant.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("uploadFileAndImport", com.ibm.workplace.learning.lms.service.webservice.UtilityAPI.class);
            // Re-enters when no servant is available.
            if (so == null) {
                // Returns the recursive result.
                return uploadFileAndImport(arg0, arg1);
            }
            try {
                // Only one object argument exists, so copyObject is used instead of copyObjects;
                // the flag is a primitive.
                arg0 = (javax.activation.DataHandler) javax.rmi.CORBA.Util.copyObject(arg0, _orb());
                // Calls the servant with the copied handler.
                com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo $result = ((com.ibm.workplace.learning.lms.service.webservice.UtilityAPI) so.servant)
                        .uploadFileAndImport(arg0, arg1);
                // Copies the result before returning it.
                return (com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo) javax.rmi.CORBA.Util.copyObject($result, _orb());
            } catch (java.lang.Throwable e) {
                // Copies the thrown object.
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(e, _orb());
                // Declared exceptions keep their types.
                if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                else if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                // Other throwables are wrapped into client-side exceptions.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Ends the local invocation opened by _servant_preinvoke.
                _servant_postinvoke(so);
            }
        }
    }
}

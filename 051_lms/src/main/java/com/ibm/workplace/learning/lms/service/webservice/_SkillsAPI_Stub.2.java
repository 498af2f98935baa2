package com.ibm.workplace.learning.lms.service.webservice;
import org.omg.CORBA.portable.ServantObject;

/**
 * RMI-IIOP client stub for {@link SkillsAPI}.
 *
 * <p>Each method either marshals the call to the remote object or, when the
 * servant lives in the same ORB ({@code Util.isLocal(this)}), invokes it
 * directly on copies of the arguments.
 */
public class _SkillsAPI_Stub
    extends javax.rmi.CORBA.Stub
    implements com.ibm.workplace.learning.lms.service.webservice.SkillsAPI {

    // Lazily resolved Class objects used for value marshalling and servant lookup.
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
    static java.lang.Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static java.lang.Class class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI;
    static java.lang.Class class$com$ibm$workplace$learning$lms$data$skill$Skill;
    static java.lang.Class class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;
    static java.lang.Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;

    /**
     * Sends one ProficiencySet to the skills service. The loop ends only by a return or a throw
     * and has no retry limit. Each continue starts the call again from the locality check.
     */
    public void createProficiencySet(com.ibm.workplace.learning.lms.data.skill.ProficiencySet proficiencySetInfo) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
            while (true) {
                // Checked on every pass, so a retry after a remarshal or a failed servant lookup
                // can switch between the remote and co-located paths.
                if (!javax.rmi.CORBA.Util.isLocal(this)) {

                    // Stays null unless an exception reply arrives. The finally block releases it
                    // either way.
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        try {
                            // The true flag asks for a reply, so _invoke waits for the server's
                            // result or exception.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("createProficiencySet", true);
                            // The argument goes on the wire as a value of the ProficiencySet
                            // class. The Class object is looked up on first use and cached in its
                            // static field.
                            out.write_value(proficiencySetInfo, (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet != null ? class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet : (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet"))));
                            // The method is void, so a normal reply carries nothing to read.
                            // Returning here ends the loop.
                            this._invoke(out);
                            return;

                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            // An exception reply starts with the repository ID of the exception.
                            // These exact strings must match what the server writes. Any other ID
                            // is reported as an UnexpectedException carrying that ID.
                            java.lang.String _id = in.read_string();
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            else
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            else throw new java.rmi.UnexpectedException(_id);

                        } catch (org.omg.CORBA.portable.RemarshalException re) {
                            // the ORB asked for the request to be sent again
                            continue;
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // ORB-level failures reach the caller as the RemoteException that
                        // mapSystemException returns, not as CORBA exceptions.
                        throw javax.rmi.CORBA.Util.mapSystemException(ex);
                    } finally {
                        // Runs for success, exception replies and system failures alike, so every
                        // reply stream handed out by the ORB is given back.
                        this._releaseReply(in);
                    }

                } else {
                    // co-located servant: call it directly on a copy of the argument
                    ServantObject so = _servant_preinvoke("createProficiencySet", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                    // A null result means the servant can't be used locally right now. The loop
                    // runs again and may take the remote path instead.
                    if (so == null)
                        continue;
                    try {
                        // The servant gets a copy made through the ORB, so changes it makes to the
                        // argument never reach the caller's object. This is the same pass-by-value
                        // behaviour as a remote call.
                        com.ibm.workplace.learning.lms.data.skill.ProficiencySet proficiencySetInfoCopy = (com.ibm.workplace.learning.lms.data.skill.ProficiencySet) javax.rmi.CORBA.Util.copyObject(proficiencySetInfo, _orb());
                        ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI) so.servant).createProficiencySet(proficiencySetInfoCopy);
                        return;
                    } catch (Throwable ex) {
                        // The thrown object is copied as well, so the caller shares no state with
                        // the servant.
                        java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        // Only the two declared service exceptions are rethrown as they are. Every
                        // other throwable is replaced by what wrapException returns.
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                        else
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        // Every non-null _servant_preinvoke must be paired with this call. It runs
                        // after the return and after any throw above.
                        _servant_postinvoke(so);
                    }

                }
            }
        } catch (Throwable ex) {
            // Every throwable from either path leaves through rethrow$, including the declared
            // service exceptions and mapped RemoteExceptions.
            throw rethrow$(ex);
        }
    }// createProficiencySet
    /**
     * Creates a skill. The flow matches createProficiencySet, with a Skill argument marshalled as
     * a value of the Skill class.
     */
    public void createSkill(com.ibm.workplace.learning.lms.data.skill.Skill skillInfo) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
            while (true) {
                // Re-evaluated after each continue, as in the other methods.
                if (!javax.rmi.CORBA.Util.isLocal(this)) {

                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        try {
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("createSkill", true);
                            // The Skill Class object is looked up once, then reused from its
                            // static field.
                            out.write_value(skillInfo, (class$com$ibm$workplace$learning$lms$data$skill$Skill != null ? class$com$ibm$workplace$learning$lms$data$skill$Skill : (class$com$ibm$workplace$learning$lms$data$skill$Skill = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.data.skill.Skill"))));
                            this._invoke(out);
                            return;

                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            // Only the two service exception IDs map back to typed exceptions. Any
                            // other ID becomes an UnexpectedException.
                            java.lang.String _id = in.read_string();
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            else
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            else throw new java.rmi.UnexpectedException(_id);

                        } catch (org.omg.CORBA.portable.RemarshalException re) {
                            // the ORB asked for the request to be sent again
                            continue;
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        throw javax.rmi.CORBA.Util.mapSystemException(ex);
                    } finally {
                        this._releaseReply(in);
                    }

                } else {
                    // co-located servant: call it directly on a copy of the argument
                    ServantObject so = _servant_preinvoke("createSkill", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                    // Null means no usable local servant, so the loop tries again.
                    if (so == null)
                        continue;
                    try {
                        // The copy keeps the servant from changing the caller's Skill.
                        com.ibm.workplace.learning.lms.data.skill.Skill skillInfoCopy = (com.ibm.workplace.learning.lms.data.skill.Skill) javax.rmi.CORBA.Util.copyObject(skillInfo, _orb());
                        ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI) so.servant).createSkill(skillInfoCopy);
                        return;
                    } catch (Throwable ex) {
                        // The exception is copied before it is examined or rethrown.
                        java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                        else
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        // Always paired with the successful preinvoke above.
                        _servant_postinvoke(so);
                    }

                }
            }
        } catch (Throwable ex) {
            throw rethrow$(ex);
        }
    }// createSkill
    /**
     * Deletes a skill-to-catalog-entry link described by the argument, using the same remote/local
     * flow as createSkill.
     */
    public void deleteCatalogEntryInSkill(com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill catalogEntryInSkillInfo) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
            while (true) {
                if (!javax.rmi.CORBA.Util.isLocal(this)) {

                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        try {
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("deleteCatalogEntryInSkill", true);
                            // Marshalled as a value of the CatalogEntryInSkill class, looked up on
                            // first use.
                            out.write_value(catalogEntryInSkillInfo, (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill"))));
                            this._invoke(out);
                            return;

                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            // Same repository ID dispatch as the other methods. Unknown IDs become
                            // UnexpectedException.
                            java.lang.String _id = in.read_string();
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            else
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            else throw new java.rmi.UnexpectedException(_id);

                        } catch (org.omg.CORBA.portable.RemarshalException re) {
                            // the ORB asked for the request to be sent again
                            continue;
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        throw javax.rmi.CORBA.Util.mapSystemException(ex);
                    } finally {
                        this._releaseReply(in);
                    }

                } else {
                    // co-located servant: call it directly on a copy of the argument
                    ServantObject so = _servant_preinvoke("deleteCatalogEntryInSkill", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                    // Null means the servant can't be used locally now, so the loop starts over.
                    if (so == null)
                        continue;
                    try {
                        // The servant works on a copy, never on the caller's object.
                        com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill catalogEntryInSkillInfoCopy = (com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill) javax.rmi.CORBA.Util.copyObject(catalogEntryInSkillInfo, _orb());
                        ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI) so.servant).deleteCatalogEntryInSkill(catalogEntryInSkillInfoCopy);
                        return;
                    } catch (Throwable ex) {
                        // Copied like the argument, so the caller gets no shared state from the
                        // servant.
                        java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                        else
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        _servant_postinvoke(so);
                    }

                }
            }
        } catch (Throwable ex) {
            throw rethrow$(ex);
        }
    }// deleteCatalogEntryInSkill
    /**
     * Deletes a job by its role ID string, using the same remote/local flow as the other methods.
     */
    public void deleteJob(java.lang.String roleId) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
            while (true) {
                if (!javax.rmi.CORBA.Util.isLocal(this)) {

                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        try {
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("deleteJob", true);
                            // Even a String is written as a value, tagged with the String class.
                            out.write_value(roleId, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _SkillsAPI_Stub.class$("java.lang.String"))));
                            this._invoke(out);
                            return;

                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            // Same exception dispatch by repository ID as the other methods.
                            java.lang.String _id = in.read_string();
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            else
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            else throw new java.rmi.UnexpectedException(_id);

                        } catch (org.omg.CORBA.portable.RemarshalException re) {
                            // the ORB asked for the request to be sent again
                            continue;
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        throw javax.rmi.CORBA.Util.mapSystemException(ex);
                    } finally {
                        this._releaseReply(in);
                    }

                } else {
                    // co-located servant: the String argument is immutable, so it is passed without copying
                    ServantObject so = _servant_preinvoke("deleteJob", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                    // A null ServantObject sends the call around the loop again.
                    if (so == null)
                        continue;
                    try {
                        ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI) so.servant).deleteJob(roleId);
                        return;
                    } catch (Throwable ex) {
                        // The argument was not copied, but the exception still is, so no exception
                        // object from the servant reaches the caller.
                        java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                        else
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        // Paired with the non-null preinvoke, including when the servant throws.
                        _servant_postinvoke(so);
                    }

                }
            }
        } catch (Throwable ex) {
            throw rethrow$(ex);
        }
    }// deleteJob

}

/*
 * Client-side RMI-IIOP proxy for the skills service: each method either sends the call through the
 * ORB or, when the target lives in the same process, calls the servant object directly. The remote
 * path writes the arguments into a request stream, invokes it and reads the result. It turns an
 * ApplicationException into LmsServiceException, RemoveException or UnexpectedException by the
 * repository id at the front of the reply. The local path brackets the servant call with
 * _servant_preinvoke and _servant_postinvoke and copies arguments (except plain String ids in most
 * methods), results and exceptions through the ORB. All methods share lazily filled static Class
 * fields resolved by class$, and rethrow$ lets checked exceptions leave catch-all blocks
 * unchanged.
 */
package com.ibm.workplace.learning.lms.service.ejb;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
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
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.data.common.Course;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import org.omg.CORBA.portable.ObjectImpl;
import javax.ejb.Handle;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.common.User;
import java.util.ArrayList;

/**
 * Extends javax.rmi.CORBA.Stub, an ObjectImpl, so the ORB delegate behind the instance supplies
 * _request, _invoke, _releaseReply, _servant_preinvoke, _servant_postinvoke and _orb. An instance
 * can only make calls after the ORB has attached it to an object reference. Every method re-tests
 * Util.isLocal(this) on each attempt, so one stub can switch between the remote and the in-process
 * path from call to call.
 */
public class _SkillsService_Stub extends Stub implements SkillsService {

    /**
     * Repository ids the ORB reads through _ids() when it checks or narrows a reference to this
     * stub. The service interface is listed first and javax.ejb.EJBObject second, matching the two
     * interfaces whose operations the methods below serve.
     */
    private static final String[] _type_ids =
    {"RMI:com.ibm.workplace.learning.lms.service.ejb.SkillsService:0000000000000000",
    "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * Lazily resolved Class objects, one per Java type the stub marshals or uses as an expected
     * servant type. Each starts null and is filled on first use by the inline pattern field !=
     * null ? field : (field = class$(name)). Array fields use JVM descriptor names such as
     * [Ljava.lang.String; so that read_value and write_value get the exact array class.
     */
    static Class class$javax$ejb$EJBHome;
    static Class class$javax$ejb$EJBObject;
    /**
     * Used only by remove(), to read a RemoveException value off an error reply.
     */
    static Class class$javax$ejb$RemoveException;
    static Class class$javax$ejb$Handle;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$User;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    /**
     * Passed to _servant_preinvoke as the expected servant type for every service operation; the
     * operations inherited from EJBObject (getEJBHome, getHandle, getPrimaryKey, isIdentical,
     * remove) pass class$javax$ejb$EJBObject instead.
     */
    static Class class$com$ibm$workplace$learning$lms$service$ejb$SkillsService;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
    static Class class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria;
    static Class class$com$ibm$workplace$learning$lms$data$skill$Skill;
    static Class class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;
    static Class array$Ljava$lang$String;
    static Class class$java$util$ArrayList;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    static Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;
    static Class class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria;
    static Class class$com$ibm$workplace$learning$lms$data$common$Job;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob;

    /**
     * Hands out the shared static array itself rather than a copy, so a caller that changed its
     * elements would change the ids every instance of this stub reports.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Sends two String arrays as CORBA value types. The while loop runs until a path returns or
     * throws: on a remote target a RemarshalException restarts the loop, and on a local target a
     * null ServantObject does the same, each time re-testing locality. Exceptions that leave the
     * loop pass through the outer catch and rethrow$ unchanged, so a declared LmsServiceException
     * or RemoteException reaches the caller as it was thrown.
     */
    public void assignSkills(String[] firstIds, String[] secondIds)
    throws LmsServiceException, RemoteException {
        try {
            while (true) {
                // Evaluated again on every pass, so a retried call can move from the remote path
                // to the local one or back.
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            // The true flag asks for a reply. The stream is cast to the CORBA 2.3
                            // OutputStream because write_value for value types is declared on that
                            // class, not on the base portable OutputStream.
                            OutputStream _out = (OutputStream) _request("assignSkills", true);
                            // cast_array only makes the array fit write_value(Serializable,
                            // Class); the second argument gives the declared array class the value
                            // is written as. firstIds goes out before secondIds, and the receiving
                            // side reads them in that order, so swapping these two writes would
                            // swap the arguments the servant sees.
                            _out.write_value(cast_array(firstIds), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
                            _out.write_value(cast_array(secondIds), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
                            // For a void operation the reply stream is not kept, so _in stays null
                            // on success and the finally block passes null to _releaseReply.
                            _invoke(_out);
                            return;
                        } catch (ApplicationException ex) {
                            // The stream carried by an ApplicationException starts with the
                            // repository id string of the thrown exception, followed by the
                            // marshalled exception value itself.
                            _in = (InputStream) ex.getInputStream();
                            String reason = _in.read_string();
                            // The id is the Java-to-IDL mapped name of LmsServiceException, so it
                            // does not match the Java class name letter for letter and must be
                            // compared as a whole string; on a match the body is read as a value
                            // of that class and thrown to the caller.
                            if (reason.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (LmsServiceException) _in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            // Any other id is not declared by this operation and becomes an
                            // UnexpectedException whose message is that id; UnexpectedException is
                            // a RemoteException, so it fits the throws clause.
                            throw new UnexpectedException(reason);
                        } catch (RemarshalException re) {
                            // the ORB asks for the request to be sent again
                            continue;
                        }
                    } catch (SystemException ex) {
                        // CORBA system exceptions, such as a communication failure or an unknown
                        // object, are converted into the matching java.rmi RemoteException
                        // subclass before they reach the caller.
                        throw Util.mapSystemException(ex);
                    } finally {
                        // Runs on every exit from the remote attempt, including the continue for a
                        // retry, so the ORB gets back the reply of this attempt before the next
                        // request is built.
                        _releaseReply(_in);
                    }
                }
                // Reached only when isLocal returned true; preinvoke returns null when the servant
                // cannot serve this call in-process, and then the loop starts over and may take
                // the remote path.
                ServantObject _so = _servant_preinvoke("assignSkills", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
                if (_so != null) {
                    try {
                        // copyObjects copies both arrays in one call, so an object referenced by
                        // both arguments is still shared between the two copies. The servant works
                        // on these copies and cannot change the caller's arrays, which matches
                        // what a real remote call would do.
                        Object[] _copies = Util.copyObjects(new Object[]{firstIds, secondIds}, _orb());
                        String[] firstCopy = (String[]) _copies[0];
                        String[] secondCopy = (String[]) _copies[1];
                        ((SkillsService) _so.servant).assignSkills(firstCopy, secondCopy);
                        return;
                    } catch (Throwable throwable) {
                        // The thrown object is copied as well, so the caller never holds an object
                        // the servant can still reach. A copied LmsServiceException is rethrown as
                        // it is, because the interface declares it.
                        Throwable copy = (Throwable) Util.copyObject(throwable, _orb());
                        if (copy instanceof LmsServiceException)
                            throw (LmsServiceException) copy;
                        // Anything other than the declared exception goes through
                        // Util.wrapException, which gives back the exception a remote client would
                        // receive for that failure.
                        throw Util.wrapException(copy);
                    } finally {
                        // Pairs with the successful _servant_preinvoke above. It runs after the
                        // return as well as after a throw, releasing the servant the ORB lent for
                        // this single call.
                        _servant_postinvoke(_so);
                    }
                }
                // no local servant was available, so try again
            }
        } catch (Throwable t) {
            // rethrow$ throws t again without wrapping it. The throw keyword here only tells the
            // compiler that this path ends, since rethrow$ never actually returns a value.
            throw rethrow$(t);
        }
    }

    /**
     * Every Java array implements Serializable, so the cast succeeds for any array argument and
     * for null. The helper exists only to pick the write_value overload that takes a Serializable.
     */
    private Serializable cast_array(Object obj) {
        return (Serializable) obj;
    }

    /**
     * Resolves a class by name for the Class caches. The checked ClassNotFoundException becomes a
     * NoClassDefFoundError, so the ternary expressions that fill the caches can call it inline
     * without a try block. Array names use descriptor form: for example
     * [Lcom.ibm.workplace.learning.lms.data.common.Job; yields Job[].class.
     */
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // Only the message is carried over; the ClassNotFoundException is not attached as the
            // cause of the error.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Same loop, retry and exception mapping as assignSkills, but with a result. The remote path
     * reads the returned CatalogEntryInSkill as a value of that class, and the local path copies
     * the argument before the servant call and the servant's result after it.
     */
    public CatalogEntryInSkill createCatalogEntryInSkill(CatalogEntryInSkill catalogEntryInSkill)
    throws LmsServiceException, RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            // The operation name string must match the name the server side
                            // dispatches on; the local path below uses the same string for
                            // _servant_preinvoke.
                            OutputStream _out = (OutputStream) _request("createCatalogEntryInSkill", true);
                            _out.write_value(catalogEntryInSkill, class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")));
                            // Unlike the void operations, the reply stream is kept in _in because
                            // the result must still be read from it; the finally block releases it
                            // afterwards.
                            _in = (InputStream) _invoke(_out);
                            // The value is fully read before the return takes effect, and the
                            // finally block that releases the stream runs only after that, so the
                            // stream is never released while still being read.
                            return (CatalogEntryInSkill) _in.read_value(class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")));
                        } catch (ApplicationException ex) {
                            _in = (InputStream) ex.getInputStream();
                            String reason = _in.read_string();
                            if (reason.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (LmsServiceException) _in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            throw new UnexpectedException(reason);
                        } catch (RemarshalException re) {
                            // the ORB asks for the request to be sent again
                            continue;
                        }
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    } finally {
                        _releaseReply(_in);
                    }
                }
                ServantObject _so = _servant_preinvoke("createCatalogEntryInSkill", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
                if (_so != null) {
                    try {
                        // The argument is copied before the servant sees it, so changes the
                        // servant makes to the entry stay invisible to the caller, as they would
                        // across the network.
                        CatalogEntryInSkill _arg0 = (CatalogEntryInSkill) Util.copyObject(catalogEntryInSkill, _orb());
                        // The servant's return value is copied too; even if the servant hands back
                        // the very object it received, the caller gets a separate instance.
                        return (CatalogEntryInSkill) Util.copyObject(((SkillsService) _so.servant).createCatalogEntryInSkill(_arg0), _orb());
                    } catch (Throwable throwable) {
                        Throwable copy = (Throwable) Util.copyObject(throwable, _orb());
                        if (copy instanceof LmsServiceException)
                            throw (LmsServiceException) copy;
                        throw Util.wrapException(copy);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                // no local servant was available, so try again
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Same loop as assignSkills for a single Job argument; on success nothing is read from the
     * reply, and the local path copies the Job before calling the servant.
     */
    public void createJob(Job job)
    throws LmsServiceException, RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            // A fresh request stream is built on every pass, so a retry after
                            // remarshal writes the Job again from the start.
                            OutputStream _out = (OutputStream) _request("createJob", true);
                            _out.write_value(job, class$com$ibm$workplace$learning$lms$data$common$Job != null ? class$com$ibm$workplace$learning$lms$data$common$Job : (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job")));
                            _invoke(_out);
                            return;
                        } catch (ApplicationException ex) {
                            _in = (InputStream) ex.getInputStream();
                            String reason = _in.read_string();
                            if (reason.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (LmsServiceException) _in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            throw new UnexpectedException(reason);
                        } catch (RemarshalException re) {
                            // the ORB asks for the request to be sent again
                            continue;
                        }
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    } finally {
                        _releaseReply(_in);
                    }
                }
                ServantObject _so = _servant_preinvoke("createJob", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
                if (_so != null) {
                    try {
                        // With a single argument, copyObject is used instead of copyObjects; there
                        // is no second argument whose shared references need to be kept.
                        Job _arg0 = (Job) Util.copyObject(job, _orb());
                        ((SkillsService) _so.servant).createJob(_arg0);
                        return;
                    } catch (Throwable throwable) {
                        Throwable copy = (Throwable) Util.copyObject(throwable, _orb());
                        if (copy instanceof LmsServiceException)
                            throw (LmsServiceException) copy;
                        throw Util.wrapException(copy);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                // no local servant was available, so try again
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }
	/**
	 * Same request, retry and exception mapping as createJob, for one CatalogEntryInSkill
	 * argument. On the local path a null ServantObject leads to an explicit continue rather than
	 * falling out of an if block; the effect on the loop is the same.
	 */
	public void deleteCatalogEntryInSkill(CatalogEntryInSkill skill) throws LmsServiceException, RemoteException
    {
		try {
			while(true)
			{
				// Remote call: marshal the argument and invoke over the ORB
				if (!Util.isLocal((Stub) this)) 
				{
					InputStream $in = null;
					try {
						try {
							// The request is sent with a reply expected even though the operation
							// returns nothing, so the server's ApplicationException can come back
							// to this caller.
							OutputStream $out = (OutputStream) _request("deleteCatalogEntryInSkill", true);
							// The entry is written by value with CatalogEntryInSkill as its
							// declared class, the same class createCatalogEntryInSkill uses.
							$out.write_value(skill, class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")));
							_invoke($out);
							return;
						} catch(ApplicationException $ex1) {
							$in = (InputStream) $ex1.getInputStream();
							String $id = $in.read_string();
							if ($id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
								throw (LmsServiceException) $in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
							throw new UnexpectedException($id);
						} catch(RemarshalException $ex1) {
							// Restarts the while loop and builds a new request; the finally below
							// still releases $in of the failed attempt first.
							continue;
						}
					} catch(SystemException $ex2) {
						// Also catches a SystemException raised while the ApplicationException
						// reply is being read, because that read happens inside this outer try.
						throw Util.mapSystemException($ex2);
					} finally {
						_releaseReply($in);
					}
				}
				// Co-located servant: call it directly with copies of the argument
				ServantObject $so = _servant_preinvoke("deleteCatalogEntryInSkill", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
				// A null ServantObject means the in-process servant is not available for this
				// call; continuing re-tests Util.isLocal, so the call may go remote on the next
				// pass.
				if($so == null)
					continue;
	            try
	            {
	                // The copy protects the caller's entry from any change the servant makes while
	                // deleting.
	                CatalogEntryInSkill skillCopy = (CatalogEntryInSkill)Util.copyObject(skill, _orb());
	                ((SkillsService)$so.servant).deleteCatalogEntryInSkill(skillCopy);
	                return;
	            }
	            catch(Throwable throwable)
	            {
	                // The exception is copied before it is examined, so the instanceof test and
	                // the rethrow act on the caller's own instance.
	                Throwable thrown = (Throwable)Util.copyObject(throwable, _orb());
	                if(thrown instanceof LmsServiceException)
	                    throw (LmsServiceException)thrown;
	                throw Util.wrapException(thrown);
	            }
				finally
				{
		            _servant_postinvoke($so);
				}
			}
        }
        catch(Throwable throwable)
        {
            throw rethrow$(throwable);
        }
	}
	
	/**
	 * Sends one ProficiencySet by value; the loop, retry, exception mapping and argument copy work
	 * exactly as in deleteCatalogEntryInSkill.
	 */
	public void createProficiencySet(ProficiencySet set) throws LmsServiceException, RemoteException
    {
		try {
			while(true)
			{
				// Remote call: marshal the argument and invoke over the ORB
				if (!Util.isLocal((Stub) this)) 
				{
					InputStream $in = null;
					try {
						try {
							OutputStream $out = (OutputStream) _request("createProficiencySet", true);
							// The declared class given here must match the argument type of the
							// remote operation, since the receiving side reads the value with that
							// type.
							$out.write_value(set, class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet != null ? class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet : (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet")));
							_invoke($out);
							return;
						} catch(ApplicationException $ex1) {
							$in = (InputStream) $ex1.getInputStream();
							String $id = $in.read_string();
							if ($id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
								throw (LmsServiceException) $in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
							throw new UnexpectedException($id);
						} catch(RemarshalException $ex1) {
							continue;
						}
					} catch(SystemException $ex2) {
						throw Util.mapSystemException($ex2);
					} finally {
						_releaseReply($in);
					}
				}
				// Co-located servant: call it directly with copies of the argument
				ServantObject $so = _servant_preinvoke("createProficiencySet", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
				// Retries the whole pass, including the locality test, when no local servant is
				// handed out.
				if($so == null)
					continue;
	            try
	            {
	                // The servant receives a copy, so a set it changes does not alter the caller's
	                // object.
	                ProficiencySet setCopy = (ProficiencySet)Util.copyObject(set, _orb());
	                ((SkillsService)$so.servant).createProficiencySet(setCopy);
	                return;
	            }
	            catch(Throwable throwable)
	            {
	                Throwable thrown = (Throwable)Util.copyObject(throwable, _orb());
	                if(thrown instanceof LmsServiceException)
	                    throw (LmsServiceException)thrown;
	                throw Util.wrapException(thrown);
	            }
				finally
				{
		            _servant_postinvoke($so);
				}
			}
        }
        catch(Throwable throwable)
        {
            throw rethrow$(throwable);
        }
	}
	
	/**
	 * Sends one Skill by value; the loop, retry and exception mapping follow
	 * deleteCatalogEntryInSkill, and the local path copies the Skill first.
	 */
	public void createSkill(Skill skill) throws LmsServiceException, RemoteException
    {
		try {
			while(true)
			{
				// Remote call: marshal the argument and invoke over the ORB
				if (!Util.isLocal((Stub) this)) 
				{
					InputStream $in = null;
					try {
						try {
							OutputStream $out = (OutputStream) _request("createSkill", true);
							// The Skill is written with Skill.class as its declared type; the same
							// cache field is used by updateSkill.
							$out.write_value(skill, class$com$ibm$workplace$learning$lms$data$skill$Skill != null ? class$com$ibm$workplace$learning$lms$data$skill$Skill : (class$com$ibm$workplace$learning$lms$data$skill$Skill = class$("com.ibm.workplace.learning.lms.data.skill.Skill")));
							_invoke($out);
							return;
						} catch(ApplicationException $ex1) {
							$in = (InputStream) $ex1.getInputStream();
							String $id = $in.read_string();
							if ($id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
								throw (LmsServiceException) $in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
							throw new UnexpectedException($id);
						} catch(RemarshalException $ex1) {
							// Leaves the catch clauses, runs the finally that releases $in, then
							// starts the next pass of the while loop.
							continue;
						}
					} catch(SystemException $ex2) {
						throw Util.mapSystemException($ex2);
					} finally {
						_releaseReply($in);
					}
				}
				// Co-located servant: call it directly with copies of the argument
				ServantObject $so = _servant_preinvoke("createSkill", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
				if($so == null)
					continue;
	            try
	            {
	                // Copying keeps the caller's Skill and the servant's argument separate
	                // objects.
	                Skill skillCopy = (Skill)Util.copyObject(skill, _orb());
	                ((SkillsService)$so.servant).createSkill(skillCopy);
	                return;
	            }
	            catch(Throwable throwable)
	            {
	                Throwable thrown = (Throwable)Util.copyObject(throwable, _orb());
	                if(thrown instanceof LmsServiceException)
	                    throw (LmsServiceException)thrown;
	                throw Util.wrapException(thrown);
	            }
				finally
				{
		            _servant_postinvoke($so);
				}
			}
        }
        catch(Throwable throwable)
        {
            throw rethrow$(throwable);
        }
	}
    
    /**
     * Sends only a String job id; otherwise the same loop, retry and exception mapping as
     * createSkill. The local path hands the id to the servant without copying it.
     */
    public void deleteJob(String jobId) throws LmsServiceException, RemoteException
    {
		try {
			while(true)
			{
				// Remote call: marshal the argument and invoke over the ORB
				if (!Util.isLocal((Stub) this)) 
				{
					InputStream $in = null;
					try {
						try {
							OutputStream $out = (OutputStream) _request("deleteJob", true);
							// String is sent as a value of class String through write_value, the
							// same way every String argument in this stub is written.
							$out.write_value(jobId, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
							_invoke($out);
							return;
						} catch(ApplicationException $ex1) {
							$in = (InputStream) $ex1.getInputStream();
							String $id = $in.read_string();
							if ($id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
								throw (LmsServiceException) $in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
							throw new UnexpectedException($id);
						} catch(RemarshalException $ex1) {
							// A remarshal request is answered by building and sending the request
							// again on the next pass.
							continue;
						}
					} catch(SystemException $ex2) {
						throw Util.mapSystemException($ex2);
					} finally {
						_releaseReply($in);
					}
				}
				// Co-located servant: strings are immutable, so no copy is needed
				ServantObject $so = _servant_preinvoke("deleteJob", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
				// No servant available locally: the loop repeats the locality test and the servant
				// lookup.
				if($so == null)
					continue;
	            try
	            {
	                ((SkillsService) $so.servant).deleteJob(jobId);
	                return;
	            }
	            catch(Throwable throwable)
	            {
	                // The argument was not copied, but a thrown exception still is, so the caller
	                // never shares an exception object with the servant.
	                Throwable thrown = (Throwable)Util.copyObject(throwable, _orb());
	                if(thrown instanceof LmsServiceException)
	                    throw (LmsServiceException)thrown;
	                throw Util.wrapException(thrown);
	            }
				finally
				{
		            _servant_postinvoke($so);
				}
			}
        }
        catch(Throwable throwable)
        {
            throw rethrow$(throwable);
        }
	}

	/**
	 * delete a given proficiency set
     */ 
  public void deleteProficiencySet(String proficiencySetOid)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    // This method has no enclosing catch for rethrow$; its remote path uses one try whose
    // ApplicationException, RemarshalException and SystemException clauses sit side by side. An
    // LmsServiceException thrown inside the ApplicationException clause leaves the method
    // directly, because in Java a catch clause never catches what a sibling clause of the same try
    // throws.
    while(true) {
      if(!Util.isLocal(this)) {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
          org.omg.CORBA_2_3.portable.OutputStream out = 
            (org.omg.CORBA_2_3.portable.OutputStream) this._request("deleteProficiencySet",true);
          // The oid String is written by value; on the local path it is passed to the servant as
          // it is, with no copy.
          out.write_value(proficiencySetOid,
                          (class$java$lang$String != null)
                          ? class$java$lang$String
                          : (class$java$lang$String = class$("java.lang.String"))); 
          _invoke(out);
         // Returning here still runs the finally, which releases in; in is still null because no
         // reply stream was kept for this void call.
         return;
        } catch(ApplicationException ex) {
          in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
           String id = in.read_string();
          if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(
              (class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null)
              ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
              : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
          throw new UnexpectedException(id);
        } catch (RemarshalException rm) {
         // Restarts the while loop; unlike the ApplicationException clause, this clause leaves
         // nothing in in to release.
         continue;
        } catch(SystemException ex) {
          // Because this clause is a sibling of the ApplicationException clause, a SystemException
          // raised while reading the error reply is not caught here and reaches the caller
          // unmapped.
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(in);
        }
      } else {
        // The else makes the two paths exclusive for one pass; a null ServantObject goes back to
        // the top of the while loop rather than straight into the remote branch.
        ServantObject so = _servant_preinvoke("deleteProficiencySet", (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null)
                          ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService
                          : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
         // Continue lands on the while test, which re-evaluates Util.isLocal for the next attempt.
         if(so == null) continue;
        try {
          com.ibm.workplace.learning.lms.service.ejb.SkillsService servant = (com.ibm.workplace.learning.lms.service.ejb.SkillsService)so.servant;
          servant.deleteProficiencySet(proficiencySetOid);
         return;
        } catch(Throwable ex0) {
          // The thrown object is copied before being rethrown, so the caller gets its own
          // instance.
          Throwable ex = (Throwable) Util.copyObject(ex0,_orb());
          if(ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) 
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) ex;
          throw Util.wrapException(ex);
        } finally {
          _servant_postinvoke(so);
        }
      }
    }
  }
	/**
	 * delete a given skill
     */ 
  public void deleteSkill(String skillOid)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    // Same shape as deleteProficiencySet: one String argument, no reply body, no outer rethrow$
    // wrapper, and the retry on remarshal or a missing servant done by the while loop.
    while(true) {
      if(!Util.isLocal(this)) {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
          org.omg.CORBA_2_3.portable.OutputStream out = 
            (org.omg.CORBA_2_3.portable.OutputStream) this._request("deleteSkill",true);
          // The skill oid is written as a String value; the servant side reads exactly one String
          // for this operation.
          out.write_value(skillOid,
                          (class$java$lang$String != null)
                          ? class$java$lang$String
                          : (class$java$lang$String = class$("java.lang.String"))); 
          _invoke(out);
         return;
        } catch(ApplicationException ex) {
          in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
           String id = in.read_string();
          if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(
              (class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null)
              ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
              : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
          throw new UnexpectedException(id);
        } catch (RemarshalException rm) {
         // The next pass writes a fresh request; the finally clause still runs first for this
         // attempt.
         continue;
        } catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(in);
        }
      } else {
        ServantObject so = _servant_preinvoke("deleteSkill", (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null)
                          ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService
                          : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
         // Loops again when the ORB does not hand out a local servant.
         if(so == null) continue;
        try {
          com.ibm.workplace.learning.lms.service.ejb.SkillsService servant = (com.ibm.workplace.learning.lms.service.ejb.SkillsService)so.servant;
          // The oid is passed to the servant uncopied; only a thrown exception is copied.
          servant.deleteSkill(skillOid);
         return;
        } catch(Throwable ex0) {
          Throwable ex = (Throwable) Util.copyObject(ex0,_orb());
          if(ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) 
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) ex;
          throw Util.wrapException(ex);
        } finally {
          _servant_postinvoke(so);
        }
      }
    }
  }
	/**
	 * find the jobs for a given skill OID
     */ 
  public com.ibm.workplace.learning.lms.data.common.Job[] findJobsBySkillOid(String skillOid)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    // Returns Job[]. The remote path reads the array as a value of the Job[] class, and the local
    // path returns a copy of the servant's array, so the caller does not share it with the
    // servant.
    while(true) {
      if(!Util.isLocal(this)) {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
          org.omg.CORBA_2_3.portable.OutputStream out = 
            (org.omg.CORBA_2_3.portable.OutputStream) this._request("findJobsBySkillOid",true);
          // The oid String is the only argument written before the request is sent.
          out.write_value(skillOid,
                          (class$java$lang$String != null)
                          ? class$java$lang$String
                          : (class$java$lang$String = class$("java.lang.String"))); 
          in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
          // The declared type for read_value must be the array class, which class$ resolves from
          // the descriptor name; a wrong class here would fail the read or the cast.
          com.ibm.workplace.learning.lms.data.common.Job[] ret = (com.ibm.workplace.learning.lms.data.common.Job[]) in.read_value(
            (array$Lcom$ibm$workplace$learning$lms$data$common$Job != null)
            ? array$Lcom$ibm$workplace$learning$lms$data$common$Job
            : (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")));
         // The finally releases in after the return value has been fully read.
         return ret;
        } catch(ApplicationException ex) {
          in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
           String id = in.read_string();
          if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(
              (class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null)
              ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
              : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
          throw new UnexpectedException(id);
        } catch (RemarshalException rm) {
         // Retries from the top of the loop with a new request stream.
         continue;
        } catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(in);
        }
      } else {
        ServantObject so = _servant_preinvoke("findJobsBySkillOid", (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null)
                          ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService
                          : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
         // No local servant for this call; the loop re-tests locality.
         if(so == null) continue;
        try {
          com.ibm.workplace.learning.lms.service.ejb.SkillsService servant = (com.ibm.workplace.learning.lms.service.ejb.SkillsService)so.servant;
          com.ibm.workplace.learning.lms.data.common.Job[] ret = servant.findJobsBySkillOid(skillOid);
          // Copying the servant's array means the caller can change the returned jobs without
          // affecting the servant's objects.
          return (com.ibm.workplace.learning.lms.data.common.Job[]) Util.copyObject(ret, _orb());
        } catch(Throwable ex0) {
          Throwable ex = (Throwable) Util.copyObject(ex0,_orb());
          if(ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) 
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) ex;
          throw Util.wrapException(ex);
        } finally {
          _servant_postinvoke(so);
        }
      }
    }
  }
	/**
	 * returns the additional skills for the given id
     */ 
  public com.ibm.workplace.learning.lms.data.skill.Skill[] getAdditionalSkills(String id)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    // Returns Skill[] for one String argument; same loop, retry and exception handling as
    // findJobsBySkillOid, without an outer rethrow$ wrapper.
    while(true) {
      if(!Util.isLocal(this)) {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
          org.omg.CORBA_2_3.portable.OutputStream out = 
            (org.omg.CORBA_2_3.portable.OutputStream) this._request("getAdditionalSkills",true);
          // The id is written as a String value, the operation's single argument.
          out.write_value(id,
                          (class$java$lang$String != null)
                          ? class$java$lang$String
                          : (class$java$lang$String = class$("java.lang.String"))); 
          in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
          // The reply body is a Skill array value read with the Skill[] class, a cache field
          // shared with the search methods.
          com.ibm.workplace.learning.lms.data.skill.Skill[] ret = (com.ibm.workplace.learning.lms.data.skill.Skill[]) in.read_value(
            (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null)
            ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill
            : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")));
         return ret;
        } catch(ApplicationException ex) {
          in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
           // The exception id is read first; the rest of the stream holds the exception value only
           // if the id matches.
           String exceptionId = in.read_string();
          if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(
              (class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null)
              ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
              : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
          throw new UnexpectedException(exceptionId);
        } catch (RemarshalException rm) {
         // On remarshal the loop sends the request again.
         continue;
        } catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(in);
        }
      } else {
        ServantObject so = _servant_preinvoke("getAdditionalSkills", (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null)
                          ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService
                          : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
         // Repeats the locality test when the servant lookup returns null.
         if(so == null) continue;
        try {
          com.ibm.workplace.learning.lms.service.ejb.SkillsService servant = (com.ibm.workplace.learning.lms.service.ejb.SkillsService)so.servant;
          com.ibm.workplace.learning.lms.data.skill.Skill[] ret = servant.getAdditionalSkills(id);
          // The servant's array is copied before the finally releases the servant.
          return (com.ibm.workplace.learning.lms.data.skill.Skill[]) Util.copyObject(ret, _orb());
        } catch(Throwable ex0) {
          Throwable ex = (Throwable) Util.copyObject(ex0,_orb());
          if(ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) 
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) ex;
          throw Util.wrapException(ex);
        } finally {
          _servant_postinvoke(so);
        }
      }
    }
  }
    /**
     * Has no loop: a remarshal and a missing servant are both handled by calling getAllJobs again,
     * so each retry adds a stack frame instead of another pass. There is no outer rethrow$
     * wrapper, so only exceptions the throws clause or the compiler allow can leave.
     */
    public Job[] getAllJobs() throws LmsServiceException, RemoteException {
        if (!Util.isLocal(this)) {
            Job[] result = null;
            InputStream in = null;
            try {

                // Stub already extends ObjectImpl, so these casts always succeed and call the same
                // methods as the unqualified calls elsewhere. No argument is written; the request
                // carries only the operation name.
                OutputStream out = (OutputStream) ((ObjectImpl) this)._request("getAllJobs", true);
                in = (InputStream) ((ObjectImpl) this)._invoke(out);
                // The ternary here tests for null first, the reverse of the other methods; the
                // effect is the same, resolving and caching Job[] on first use.
                result = (Job[]) in.read_value((array$Lcom$ibm$workplace$learning$lms$data$common$Job == null
                                                                      ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job =
                                                                      class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;"))
                                                                      : array$Lcom$ibm$workplace$learning$lms$data$common$Job));
                return result;
            } catch (ApplicationException ex) {
                // This inner try catches a SystemException raised while reading the exception id
                // or body and maps it like one from _invoke.
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    // Only LmsServiceException is declared, so it is the only id that gets its
                    // body unmarshalled.
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                        throw (LmsServiceException) in
                            .read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null
                                                                       ? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException =
                                                                       class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                                                                       : class$com$ibm$workplace$learning$lms$exception$LmsServiceException));
                    }

                    // The id of any undeclared exception becomes the message of the
                    // UnexpectedException.
                    throw new UnexpectedException(_id);
                } catch (SystemException systemEx) {
                    throw Util.mapSystemException(systemEx);
                }
            } catch (RemarshalException ex) {
                // the ORB asks for the request to be sent again
                return getAllJobs();
            } catch (SystemException ex) {
                // Maps a SystemException from _request, _invoke or the result read into a
                // RemoteException subclass.
                throw Util.mapSystemException(ex);
            } finally {
                ((ObjectImpl) this)._releaseReply(in);
            }

        } else {
            // The expected servant type lets the ORB decide whether the local servant can serve a
            // SkillsService call.
            ServantObject so = ((ObjectImpl) this)._servant_preinvoke("getAllJobs",
                                                  (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService == null
                                                                                                                   ? (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService =
                                                                                                                   class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))
                                                                                                                   : class$com$ibm$workplace$learning$lms$service$ejb$SkillsService));
            // Without a servant the method starts over through itself, re-testing Util.isLocal
            // first.
            if (so == null) {
                return getAllJobs();
            }

            try {
                // The servant's array is copied before _servant_postinvoke runs in the finally
                // below.
                Job[] result = (Job[]) Util.copyObject(((SkillsService) so.servant).getAllJobs(), ((ObjectImpl) this)._orb());
                return result;
            } catch (Throwable ex) {
                // The copy of the thrown object is what gets tested and rethrown.
                Throwable exCopy = (Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb());
                if (exCopy instanceof LmsServiceException)
                    throw (LmsServiceException) exCopy;
                throw Util.wrapException(exCopy);
            } finally {
                ((ObjectImpl) this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Same structure as getAllJobs for ProficiencySet[]: no arguments, recursion on remarshal or a
     * missing servant, and no outer rethrow$ wrapper.
     */
    public ProficiencySet[] getAllProficiencySets() throws LmsServiceException, RemoteException {
        if (!Util.isLocal(this)) {
            ProficiencySet[] result = null;
            InputStream in = null;
            try {

                // The request holds only the operation name, since the operation takes no
                // arguments.
                OutputStream out = (OutputStream) ((ObjectImpl) this)._request("getAllProficiencySets", true);
                in = (InputStream) ((ObjectImpl) this)._invoke(out);
                // Reads the reply as a ProficiencySet array value; the cache field is resolved on
                // the first call only.
                result = (ProficiencySet[]) in.read_value((array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet == null
                                                                                                                              ? (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet =
                                                                                                                              class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencySet;"))
                                                                                                                              : array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet));
                return result;
            } catch (ApplicationException ex) {
                // A SystemException while reading the error reply is mapped in this nested try.
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    // Only the declared exception's body is read from the stream.
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                        throw (LmsServiceException) in
                            .read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null
                                                                       ? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException =
                                                                       class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                                                                       : class$com$ibm$workplace$learning$lms$exception$LmsServiceException));
                    }

                    // Undeclared exception ids are reported through UnexpectedException.
                    throw new UnexpectedException(_id);
                } catch (SystemException systemEx) {
                    throw Util.mapSystemException(systemEx);
                }
            } catch (RemarshalException ex) {
                // the ORB asks for the request to be sent again
                return getAllProficiencySets();
            } catch (SystemException ex) {
                // System exceptions from sending or reading the result become RemoteException
                // subclasses.
                throw Util.mapSystemException(ex);
            } finally {
                ((ObjectImpl) this)._releaseReply(in);
            }

        } else {
            // Asks the ORB for the in-process servant with SkillsService as the required type.
            ServantObject so = ((ObjectImpl) this)._servant_preinvoke("getAllProficiencySets",
                                                  (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService == null
                                                                                                                   ? (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService =
                                                                                                                   class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))
                                                                                                                   : class$com$ibm$workplace$learning$lms$service$ejb$SkillsService));
            if (so == null) {
                // Starts again through the method itself when no servant is handed out.
                return getAllProficiencySets();
            }

            try {
                // The copy keeps the caller's array apart from the servant's.
                ProficiencySet[] result = (ProficiencySet[]) Util.copyObject(((SkillsService) so.servant).getAllProficiencySets(), ((ObjectImpl) this)._orb());
                return result;
            } catch (Throwable ex) {
                // Copy first, then test: the caller only ever sees its own exception instance.
                Throwable exCopy = (Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb());
                if (exCopy instanceof LmsServiceException)
                    throw (LmsServiceException) exCopy;
                throw Util.wrapException(exCopy);
            } finally {
                ((ObjectImpl) this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Sends two Strings and reads Course[]; retries by calling itself, like getAllJobs. The local
     * path passes both Strings to the servant uncopied and copies only the result.
     */
    public Course[] getAssociatedCourses(String skillId, String proficiencyId) throws LmsServiceException, RemoteException {
        if (!Util.isLocal(this)) {
            Course[] result = null;
            InputStream in = null;
            try {

                // A new request per attempt; a retry writes both arguments again.
                OutputStream out = (OutputStream) ((ObjectImpl) this)._request("getAssociatedCourses", true);
                out.write_value(skillId,
                                (class$java$lang$String == null ? (class$java$lang$String =
                                class$("java.lang.String"))
                                                                : class$java$lang$String));
                // proficiencyId is written right after skillId; the receiving side reads them in
                // this order, so swapping the writes would swap the arguments the servant gets.
                out.write_value(proficiencyId,
                                (class$java$lang$String == null ? (class$java$lang$String =
                                class$("java.lang.String"))
                                                                : class$java$lang$String));
                in = (InputStream) ((ObjectImpl) this)._invoke(out);
                // The result is read as a Course array value using the cache field shared with
                // getJobRecommendedCourses.
                result = (Course[]) in.read_value((array$Lcom$ibm$workplace$learning$lms$data$common$Course == null
                                                                                                               ? (array$Lcom$ibm$workplace$learning$lms$data$common$Course =
                                                                                                               class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;"))
                                                                                                               : array$Lcom$ibm$workplace$learning$lms$data$common$Course));
                return result;
            } catch (ApplicationException ex) {
                // Maps a SystemException raised while the error reply is read.
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    // Matching id: the LmsServiceException body follows in the stream.
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                        throw (LmsServiceException) in
                            .read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null
                                                                       ? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException =
                                                                       class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                                                                       : class$com$ibm$workplace$learning$lms$exception$LmsServiceException));
                    }

                    // Any other id becomes an UnexpectedException.
                    throw new UnexpectedException(_id);
                } catch (SystemException systemEx) {
                    throw Util.mapSystemException(systemEx);
                }
            } catch (RemarshalException ex) {
                // the ORB asks for the request to be sent again
                return getAssociatedCourses(skillId, proficiencyId);
            } catch (SystemException ex) {
                // Maps failures from _request, _invoke or the result read.
                throw Util.mapSystemException(ex);
            } finally {
                ((ObjectImpl) this)._releaseReply(in);
            }

        } else {
            // The in-process lookup uses the same operation name as the remote request.
            ServantObject so = ((ObjectImpl) this)._servant_preinvoke("getAssociatedCourses",
                                                  (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService == null
                                                                                                                   ? (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService =
                                                                                                                   class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))
                                                                                                                   : class$com$ibm$workplace$learning$lms$service$ejb$SkillsService));
            if (so == null) {
                // Both arguments are passed unchanged to the recursive retry.
                return getAssociatedCourses(skillId, proficiencyId);
            }

            try {
                // Neither String is copied; only the returned Course array is copied.
                Course[] result = (Course[]) Util.copyObject(((SkillsService) so.servant).getAssociatedCourses(skillId, proficiencyId),
                                                             ((ObjectImpl) this)._orb());
                return result;
            } catch (Throwable ex) {
                // The copied exception decides between the declared rethrow and wrapException.
                Throwable exCopy = (Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb());
                if (exCopy instanceof LmsServiceException)
                    throw (LmsServiceException) exCopy;
                throw Util.wrapException(exCopy);
            } finally {
                ((ObjectImpl) this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Reads the bean's home as an object reference. The operation name _get_EJBHome is the IDL
     * attribute accessor that the Java-to-IDL mapping derives from getEJBHome, and no application
     * exception is declared, so every ApplicationException becomes an UnexpectedException. Retries
     * by calling itself.
     */
    public EJBHome getEJBHome() throws RemoteException {
        if (!Util.isLocal(this)) {
            EJBHome result = null;
            org.omg.CORBA.portable.InputStream in = null;
            try {
                // Uses the base portable streams, since only an object reference is read and no
                // value-type support is needed.
                org.omg.CORBA.portable.OutputStream out = ((ObjectImpl) this)._request("_get_EJBHome", true);
                in = ((ObjectImpl) this)._invoke(out);
                // read_Object with the EJBHome class asks the ORB for a reference of that type, so
                // the cast to EJBHome matches what was requested.
                result = (EJBHome) in.read_Object((class$javax$ejb$EJBHome == null ? (class$javax$ejb$EJBHome =
                                                                                  class$("javax.ejb.EJBHome"))
                                                                                   : class$javax$ejb$EJBHome));
                return result;
            } catch (ApplicationException ex) {
                try {
                    in = ex.getInputStream();
                    // The id is read only to name the unexpected exception; no exception body is
                    // read.
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (SystemException systemEx) {
                    throw Util.mapSystemException(systemEx);
                }
            } catch (RemarshalException ex) {
                // the ORB asks for the request to be sent again
                return getEJBHome();
            } catch (SystemException ex) {
                // Maps a SystemException from sending the request or reading the reference.
                throw Util.mapSystemException(ex);
            } finally {
                ((ObjectImpl) this)._releaseReply(in);
            }

        } else {
            // getEJBHome belongs to javax.ejb.EJBObject, so that interface is the expected servant
            // type, not the service interface.
            ServantObject so = ((ObjectImpl) this)._servant_preinvoke("_get_EJBHome",
                                                  (class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject =
                                                  class$("javax.ejb.EJBObject"))
                                                                                     : class$javax$ejb$EJBObject));
            // Starts again through the method when no local servant is available.
            if (so == null) {
                return getEJBHome();
            }

            try {
                // copyObject copies or, for a remote object, connects it, so the caller gets what
                // a remote call would have returned.
                EJBHome result = (EJBHome) Util.copyObject(((EJBObject) so.servant).getEJBHome(), ((ObjectImpl) this)._orb());
                return result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb());
                // No checked exception is declared besides RemoteException, so every servant
                // failure goes through wrapException.
                throw Util.wrapException(exCopy);
            } finally {
                ((ObjectImpl) this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * Reads the EJB handle as an abstract interface, which the sender may encode either as an
     * object reference or as a value. A remarshal and a null servant both loop back to the while
     * head, and the outer catch passes exceptions on through rethrow$.
     */
    public Handle getHandle() throws RemoteException {
        try {
            // retried on remarshal or when no local servant is available
            while(true) {
                if (!Util.isLocal(this)) {
                    InputStream in = null;

                    // The empty RemarshalException clause below lets control leave the if and
                    // return to the while head for another attempt, after finally has released in.
                    try {
                        try {
                            in = (InputStream)this._invoke(this._request("_get_handle", true));
                            Handle handle = (Handle)in.read_abstract_interface(class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = class$("javax.ejb.Handle")));
                            return handle;
                        } catch (ApplicationException appException) {
                            in = (InputStream)appException.getInputStream();
                            // The id is only used as the message; no application exception is
                            // declared for this call.
                            String id = in.read_string();
                            throw new UnexpectedException(id);
                        }
                    } catch (RemarshalException remarshal) {
                    } catch (SystemException systemException) {
                        // Maps a SystemException from the request, the reply or the error read.
                        throw Util.mapSystemException(systemException);
                    } finally {
                        this._releaseReply(in);
                    }
                } else {
                    // The handle accessor is an EJBObject operation, so EJBObject is the expected
                    // servant type.
                    ServantObject servant = this._servant_preinvoke("_get_handle", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
                    if (servant != null) {
                        try {
                            // The handle is copied before the servant is released in the finally.
                            Handle handle = (Handle)Util.copyObject(((EJBObject)servant.servant).getHandle(), this._orb());
                            return handle;
                        } catch (Throwable thrown) {
                            // The copied exception goes straight to wrapException; nothing is
                            // declared to be rethrown as it is.
                            throw Util.wrapException((Throwable)Util.copyObject(thrown, this._orb()));
                        } finally {
                            this._servant_postinvoke(servant);
                        }
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends a job id and reads one Job. The while loop retries on remarshal through an empty catch
     * clause and on a null servant by falling out of the else; the outer catch passes exceptions
     * on through rethrow$.
     */
    public Job getJob(String jobId) throws LmsServiceException, RemoteException {
        try {
            // retried on remarshal or when no local servant is available
            while(true) {
                if (!Util.isLocal(this)) {
                    InputStream in = null;

                    try {
                        try {
                            // Each pass builds a new request, so a retry writes the job id again.
                            OutputStream out = (OutputStream)this._request("getJob", true);
                            // The id goes out as a single String value.
                            out.write_value(jobId, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                            in = (InputStream)this._invoke(out);
                            // The reply body is one Job value, read with the Job class shared with
                            // createJob and updateJob.
                            Job job = (Job)in.read_value(class$com$ibm$workplace$learning$lms$data$common$Job != null ? class$com$ibm$workplace$learning$lms$data$common$Job : (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job")));
                            return job;
                        } catch (ApplicationException appException) {
                            in = (InputStream)appException.getInputStream();
                            String id = in.read_string();
                            // Only a matching id has its exception body read and thrown.
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }

                            // Any other id becomes an UnexpectedException.
                            throw new UnexpectedException(id);
                        }
                    } catch (RemarshalException remarshal) {
                    } catch (SystemException systemException) {
                        // Maps a SystemException raised anywhere in the attempt, including while
                        // reading the error reply.
                        throw Util.mapSystemException(systemException);
                    } finally {
                        this._releaseReply(in);
                    }
                } else {
                    // On a null result the else ends and the while loop tries again.
                    ServantObject servant = this._servant_preinvoke("getJob", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
                    if (servant != null) {
                        try {
                            // The jobId String reaches the servant uncopied; the returned Job is
                            // copied before the servant is released.
                            Job job = (Job)Util.copyObject(((SkillsService)servant.servant).getJob(jobId), this._orb());
                            return job;
                        } catch (Throwable thrown) {
                            // The copied exception is what the caller receives.
                            Throwable copy = (Throwable)Util.copyObject(thrown, this._orb());
                            if (copy instanceof LmsServiceException) {
                                throw (LmsServiceException)copy;
                            } else {
                                throw Util.wrapException(copy);
                            }
                        } finally {
                            this._servant_postinvoke(servant);
                        }
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same loop and mapping as getJob, with a Course array as the result.
     */
    public Course[] getJobRecommendedCourses(String jobId) throws LmsServiceException, RemoteException {
        try {
            // retried on remarshal or when no local servant is available
            while(true) {
                if (!Util.isLocal(this)) {
                    InputStream in = null;

                    try {
                        try {
                            // Fresh request per pass; the job id is the only argument.
                            OutputStream out = (OutputStream)this._request("getJobRecommendedCourses", true);
                            // Written as a String value, matching getJob's request layout.
                            out.write_value(jobId, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                            in = (InputStream)this._invoke(out);
                            // Reads the Course array value with the cache field shared with
                            // getAssociatedCourses.
                            Course[] courses = (Course[])in.read_value(array$Lcom$ibm$workplace$learning$lms$data$common$Course != null ? array$Lcom$ibm$workplace$learning$lms$data$common$Course : (array$Lcom$ibm$workplace$learning$lms$data$common$Course = class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;")));
                            return courses;
                        } catch (ApplicationException appException) {
                            in = (InputStream)appException.getInputStream();
                            String id = in.read_string();
                            // Declared exception: its body is read and thrown.
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }

                            // Undeclared exception ids end up in UnexpectedException.
                            throw new UnexpectedException(id);
                        }
                    } catch (RemarshalException remarshal) {
                    } catch (SystemException systemException) {
                        // SystemExceptions from any step of the attempt become RemoteException
                        // subclasses.
                        throw Util.mapSystemException(systemException);
                    } finally {
                        this._releaseReply(in);
                    }
                } else {
                    // A null servant lets the loop retry.
                    ServantObject servant = this._servant_preinvoke("getJobRecommendedCourses", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
                    if (servant != null) {
                        try {
                            // The job id is passed uncopied; the returned array is copied.
                            Course[] courses = (Course[])Util.copyObject(((SkillsService)servant.servant).getJobRecommendedCourses(jobId), this._orb());
                            return courses;
                        } catch (Throwable thrown) {
                            // Exceptions are copied before being examined.
                            Throwable copy = (Throwable)Util.copyObject(thrown, this._orb());
                            if (copy instanceof LmsServiceException) {
                                throw (LmsServiceException)copy;
                            } else {
                                throw Util.wrapException(copy);
                            }
                        } finally {
                            this._servant_postinvoke(servant);
                        }
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The primary key is declared as Object, which the Java-to-IDL mapping carries as a CORBA any;
     * Util.readAny reads it back as a Java object. No application exception is declared, and
     * retries follow the same loop as getHandle.
     */
    public Object getPrimaryKey() throws RemoteException {
        try {
            // retried on remarshal or when no local servant is available
            while(true) {
                if (!Util.isLocal(this)) {
                    // The base portable InputStream is enough because Util.readAny accepts it.
                    org.omg.CORBA.portable.InputStream in = null;

                    try {
                        try {
                            in = this._invoke(this._request("_get_primaryKey", true));
                            // readAny gives back the Java object held in the any, so the key's
                            // runtime type is whatever the server sent.
                            Object key = Util.readAny(in);
                            return key;
                        } catch (ApplicationException appException) {
                            in = appException.getInputStream();
                            // The id only serves as the message of the UnexpectedException.
                            String id = in.read_string();
                            throw new UnexpectedException(id);
                        }
                    } catch (RemarshalException remarshal) {
                    } catch (SystemException systemException) {
                        // Maps a SystemException raised during the attempt.
                        throw Util.mapSystemException(systemException);
                    } finally {
                        this._releaseReply(in);
                    }
                } else {
                    // getPrimaryKey is an EJBObject operation, so EJBObject is the expected
                    // servant type.
                    ServantObject servant = this._servant_preinvoke("_get_primaryKey", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
                    if (servant != null) {
                        try {
                            // The key is copied so the caller cannot change the servant's key
                            // object.
                            Object key = Util.copyObject(((EJBObject)servant.servant).getPrimaryKey(), this._orb());
                            return key;
                        } catch (Throwable thrown) {
                            // Every servant failure is copied and wrapped; nothing is declared to
                            // pass through as it is.
                            throw Util.wrapException((Throwable)Util.copyObject(thrown, this._orb()));
                        } finally {
                            this._servant_postinvoke(servant);
                        }
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

	/**
	 * Tests locality first, unlike most methods here. If the servant lookup returns null, the if
	 * body ends without returning and the while loop tries again; a remarshal uses continue. The
	 * outer catch passes exceptions on through rethrow$.
	 */
	public ProficiencyLevel[] getProficiencyLevels(String id) throws LmsServiceException, RemoteException {
		try {
			while (true) {
				if (Util.isLocal(this)) {
					// The expected type is the service interface, since getProficiencyLevels is a
					// service operation.
					ServantObject _so = ((ObjectImpl) this)._servant_preinvoke("getProficiencyLevels", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));

					if (_so != null) {
						// Declared outside the try so the result can be returned after the finally
						// has released the servant.
						ProficiencyLevel[] _arg_result;
						Throwable _exCopy;

						try {
							// The id String is passed uncopied.
							ProficiencyLevel[] _result = ((SkillsService) _so.servant).getProficiencyLevels(id);

							// The result is copied while the servant is still held, before
							// _servant_postinvoke.
							_arg_result = (ProficiencyLevel[]) Util.copyObject(_result, ((ObjectImpl) this)._orb());
						} catch (Throwable _ex) {
							// The copy is made before the declared-type test.
							_exCopy = (Throwable) Util.copyObject(_ex, ((ObjectImpl) this)._orb());

							if (_exCopy instanceof LmsServiceException) {
								throw (LmsServiceException) _exCopy;
							}

							// Any other exception is converted by wrapException.
							throw Util.wrapException(_exCopy);
						} finally {
							((ObjectImpl) this)._servant_postinvoke(_so);
						}

						// Only reached when the try completed, so _arg_result is always assigned
						// here.
						return _arg_result;
					}
				} else {
					// In this branch one try covers sending and reply handling; an
					// LmsServiceException thrown from the ApplicationException clause is not
					// caught by the sibling SystemException clause.
					InputStream _is = null;

					try {
						// A fresh request for each pass of the loop.
						OutputStream _os = (OutputStream) ((ObjectImpl) this)._request("getProficiencyLevels", true);

						// Writes the single String argument.
						_os.write_value(id, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_is = (InputStream) ((ObjectImpl) this)._invoke(_os);

						// The reply is a ProficiencyLevel array value; finally releases the stream
						// after it has been read.
						return (com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[]) _is.read_value(array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel : (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel = class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;")));
					} catch (ApplicationException _ax) {
						// The reply stream of the exception replaces the null _is so it gets
						// released too.
						_is = (InputStream) _ax.getInputStream();

						// The repository id of the thrown exception comes first in the stream.
						String _id = _is.read_string();

						// Declared exception: read its body and throw it.
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) _is.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						} else {
							// Unknown id: reported as UnexpectedException.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rx) {
						// the request has to be sent again
						continue;
					} catch (SystemException _sx) {
						// A SystemException from _request, _invoke or the result read is mapped
						// here.
						throw Util.mapSystemException(_sx);
					} finally {
						((ObjectImpl) this)._releaseReply(_is);
					}
				}
			}
		} catch
		(Throwable t$) {
			throw rethrow$(t$);
		}
	}

	/**
	 * Same local-first loop as getProficiencyLevels, returning a single ProficiencySet value.
	 */
	public com.ibm.workplace.learning.lms.data.skill.ProficiencySet getProficiencySet(String id) throws LmsServiceException, RemoteException {
		try {
			while (true) {
				if (Util.isLocal(this)) {
					// A null lookup result falls out of the if and the loop tries again.
					ServantObject _so = ((ObjectImpl) this)._servant_preinvoke("getProficiencySet", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));

					if (_so != null) {
						// Assigned inside the try and returned after the finally, so the servant
						// is released before the caller sees the result.
						ProficiencySet _arg_result;
						Throwable _exCopy;

						try {
							// The id String goes to the servant uncopied.
							ProficiencySet _result = ((SkillsService) _so.servant).getProficiencySet(id);

							// The copy is taken while the servant is still held.
							_arg_result = (ProficiencySet) Util.copyObject(_result, ((ObjectImpl) this)._orb());
						} catch (Throwable _ex) {
							// Exceptions are copied before inspection.
							_exCopy = (Throwable) Util.copyObject(_ex, ((ObjectImpl) this)._orb());

							if (_exCopy instanceof LmsServiceException) {
								throw (LmsServiceException) _exCopy;
							}

							// Everything undeclared goes through wrapException.
							throw Util.wrapException(_exCopy);
						} finally {
							((ObjectImpl) this)._servant_postinvoke(_so);
						}

						// Returned once the servant has been released.
						return _arg_result;
					}
				} else {
					// Starts as null so finally can release whatever stream was obtained.
					InputStream _is = null;

					try {
						// A new request per pass, as needed after a remarshal.
						OutputStream _os = (OutputStream) ((ObjectImpl) this)._request("getProficiencySet", true);

						// The id is the only argument.
						_os.write_value(id, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_is = (InputStream) ((ObjectImpl) this)._invoke(_os);

						// Reads one ProficiencySet value, the same class createProficiencySet
						// writes.
						return (com.ibm.workplace.learning.lms.data.skill.ProficiencySet) _is.read_value(class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet != null ? class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet : (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet")));
					} catch (ApplicationException _ax) {
						// The error reply stream is kept so finally releases it.
						_is = (InputStream) _ax.getInputStream();

						// The exception id is read before any exception body.
						String _id = _is.read_string();

						// Matching id: the LmsServiceException value follows.
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) _is.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						} else {
							// Any other id becomes UnexpectedException.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rx) {
						// the request has to be sent again
						continue;
					} catch (SystemException _sx) {
						// Maps a SystemException raised while sending or reading the result.
						throw Util.mapSystemException(_sx);
					} finally {
						((ObjectImpl) this)._releaseReply(_is);
					}
				}
			}
		} catch
		(Throwable t$) {
			throw rethrow$(t$);
		}
	}

	/**
	 * Same local-first loop as getProficiencyLevels, returning a Skill array for one String id.
	 */
	public com.ibm.workplace.learning.lms.data.skill.Skill[] getSkillsForUserByJob(String id) throws LmsServiceException, RemoteException {
		try {
			while (true) {
				if (Util.isLocal(this)) {
					// A null lookup result lets the loop try again.
					ServantObject _so = ((ObjectImpl) this)._servant_preinvoke("getSkillsForUserByJob", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));

					if (_so != null) {
						// Holds the copied result until after the servant is released.
						Skill[] _arg_result;
						Throwable _exCopy;

						try {
							// The id is passed to the servant uncopied.
							Skill[] _result = ((SkillsService) _so.servant).getSkillsForUserByJob(id);

							// The array is copied while the servant is still held.
							_arg_result = (Skill[]) Util.copyObject(_result, ((ObjectImpl) this)._orb());
						} catch (Throwable _ex) {
							// The copy of the exception is what gets tested and thrown.
							_exCopy = (Throwable) Util.copyObject(_ex, ((ObjectImpl) this)._orb());

							if (_exCopy instanceof LmsServiceException) {
								throw (LmsServiceException) _exCopy;
							}

							// Undeclared failures go through wrapException.
							throw Util.wrapException(_exCopy);
						} finally {
							((ObjectImpl) this)._servant_postinvoke(_so);
						}

						// Reached only when the servant call and the copy both succeeded.
						return _arg_result;
					}
				} else {
					// Null until the reply or error stream is obtained.
					InputStream _is = null;

					try {
						// A fresh request each pass.
						OutputStream _os = (OutputStream) ((ObjectImpl) this)._request("getSkillsForUserByJob", true);

						// The only argument, written as a String value.
						_os.write_value(id, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_is = (InputStream) ((ObjectImpl) this)._invoke(_os);

						// Reads a Skill array value with the cache field shared by the other
						// Skill[] methods.
						return (com.ibm.workplace.learning.lms.data.skill.Skill[]) _is.read_value(array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")));
					} catch (ApplicationException _ax) {
						// Keeps the error stream for release in finally.
						_is = (InputStream) _ax.getInputStream();

						// The id of the thrown exception leads the stream.
						String _id = _is.read_string();

						// Declared exception: read and throw its body.
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) _is.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						} else {
							// Unknown ids become UnexpectedException.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rx) {
						// the request has to be sent again
						continue;
					} catch (SystemException _sx) {
						// Maps SystemExceptions from this attempt.
						throw Util.mapSystemException(_sx);
					} finally {
						((ObjectImpl) this)._releaseReply(_is);
					}
				}
			}
		} catch
		(Throwable t$) {
			throw rethrow$(t$);
		}
	}

    /**
     * Remote-first; a remarshal and a null servant both lead to a recursive call, and the outer
     * catch passes exceptions on through rethrow$. The result is a SkillInJob array read or copied
     * just like the other array results.
     */
    public com.ibm.workplace.learning.lms.data.skill.SkillInJob[] getSkillsInJob(String p0) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
        try {
            if(!Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // Builds the request for the single String argument.
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getSkillsInJob",true);
                    // The explicit Serializable cast only selects write_value(Serializable,
                    // Class); String already implements Serializable.
                    _out.write_value((java.io.Serializable) p0,class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    // The reply is read as a SkillInJob array, the only method that uses this
                    // cache field.
                    com.ibm.workplace.learning.lms.data.skill.SkillInJob[] sv2 = (com.ibm.workplace.learning.lms.data.skill.SkillInJob[])
                            _in.read_value(array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob == null ? array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob = class$("[Lcom.ibm.workplace.learning.lms.data.skill.SkillInJob;") : array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob);
                    return sv2;
                } catch(ApplicationException _exp) {
                    // A nested try maps a SystemException raised while reading the error reply.
                    try {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_exp.getInputStream();
                        String _exName = _in.read_string();
                        // Declared exception: its body is read and thrown.
                        if (_exName.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)_in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException") : class$com$ibm$workplace$learning$lms$exception$LmsServiceException);
                        }

                        // Any other id is reported as UnexpectedException.
                        throw new UnexpectedException(_exName);
                    } catch(SystemException ex) {
                        // Maps SystemExceptions from reading the exception stream.
                        throw Util.mapSystemException(ex);
                    }
                } catch(RemarshalException _rm) {

                    com.ibm.workplace.learning.lms.data.skill.SkillInJob[] _result;
                    // Retries by recursion; the finally of this frame runs only after the
                    // recursive call has finished, with _in still null because the remarshal came
                    // from _invoke.
                    _result = getSkillsInJob(p0													);
                    return _result;
                } catch(SystemException ex) {
                    // Maps SystemExceptions from sending the request or reading the result.
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply(_in);
                }

            } else {
                // The service interface is the expected servant type for this operation.
                ServantObject _so = _servant_preinvoke("getSkillsInJob",class$com$ibm$workplace$learning$lms$service$ejb$SkillsService == null ?
                        class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService") : class$com$ibm$workplace$learning$lms$service$ejb$SkillsService );
                // Without a local servant the method restarts through itself.
                if(_so == null) return getSkillsInJob(p0);
                try {
                    com.ibm.workplace.learning.lms.data.skill.SkillInJob[] _result;
                    // p0 reaches the servant uncopied.
                    _result = ((com.ibm.workplace.learning.lms.service.ejb.SkillsService)_so.servant).getSkillsInJob(p0);
                    // The array is copied before finally releases the servant.
                    return (com.ibm.workplace.learning.lms.data.skill.SkillInJob[])Util.copyObject(_result,_orb());
                } catch (Throwable ex) {
                    // The copied exception is the one tested and thrown.
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    }
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            // passes any throwable on unchanged
            throw rethrow$(thrown);
        }
    }


    /**
     * Sends the other EJBObject as an object reference, not by value, and reads a boolean. No
     * application exception is declared, so an ApplicationException always becomes an
     * UnexpectedException; retries use recursion.
     */
    public boolean isIdentical(javax.ejb.EJBObject p0) throws java.rmi.RemoteException {
        try {
            if(!Util.isLocal(this)) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = (org.omg.CORBA.portable.OutputStream)_request("isIdentical",true);
                    // Util.writeRemoteObject writes p0 as a CORBA object reference instead of
                    // serializing it.
                    Util.writeRemoteObject(_out,p0);
                    _in = (org.omg.CORBA.portable.InputStream)_invoke(_out);
                    // The reply body is a single boolean.
                    boolean _result = _in.read_boolean();
                    return _result;
                } catch(ApplicationException _exp) {
                    try {
                        _in = (org.omg.CORBA.portable.InputStream)_exp.getInputStream();
                        // The id is only used as the exception message.
                        String id = _in.read_string();
                        throw new UnexpectedException(id);
                    } catch(SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch(RemarshalException _exp) {
                    boolean _result;
                    // The recursive retry sends p0 again as a reference.
                    _result = isIdentical(p0);
                    return _result;
                } catch(SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply(_in);
                }

            } else {
                // isIdentical is an EJBObject operation, so EJBObject is the expected servant
                // type.
                ServantObject _so = _servant_preinvoke("isIdentical",class$javax$ejb$EJBObject == null ? class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject") : class$javax$ejb$EJBObject );
                if(_so == null) return isIdentical(p0);
                try {
                    // p0 is copied like any other argument before the servant compares it with
                    // itself.
                    javax.ejb.EJBObject p0_copy = (javax.ejb.EJBObject)Util.copyObject(p0,_orb());
                    boolean _result;
                    _result = ((javax.ejb.EJBObject)_so.servant).isIdentical(p0_copy);
                    return _result;
                } catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    // Every servant failure is copied and wrapped.
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            // passes any throwable on unchanged
            throw rethrow$(thrown);
        }
    }


    /**
     * Void EJBObject operation whose only declared application exception is RemoveException,
     * recognised by its own repository id. On success no return is written; control runs to the
     * end of the try. Retries use recursion.
     */
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
        try {
            if(!Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = (org.omg.CORBA.portable.OutputStream)_request("remove",true);
                    // No return follows; after a successful invoke the catch clauses are skipped,
                    // finally releases _in, which is still null, and the method ends.
                    _invoke(_out);

                } catch(ApplicationException _exp) {
                    try {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_exp.getInputStream();
                        String _exName = _in.read_string();
                        // The mapped id of javax.ejb.RemoveException; a match reads its body with
                        // the RemoveException cache field.
                        if (_exName.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            throw (javax.ejb.RemoveException)_in.read_value(class$javax$ejb$RemoveException == null ? class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException") : class$javax$ejb$RemoveException);
                        }

                        // Any other id becomes UnexpectedException.
                        throw new UnexpectedException(_exName);
                    } catch(SystemException ex) {
                        // Maps SystemExceptions raised while reading the error reply.
                        throw Util.mapSystemException(ex);
                    }
                } catch(RemarshalException _rm) {

                    // The retry is a recursive call; when it returns, this frame's finally runs
                    // and the method ends normally.
                    remove();
                } catch(SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply(_in);
                }

            } else {
                // remove is an EJBObject operation, so EJBObject is the expected servant type.
                ServantObject _so = _servant_preinvoke("remove",class$javax$ejb$EJBObject == null ? class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject") : class$javax$ejb$EJBObject );
                if(_so == null) {
                    // Restarts through the method when no servant is available.
                    remove();
                    // Keeps control from reaching the servant call with a null ServantObject after
                    // the recursive attempt.
                    return;
                }
                try {
                    ((javax.ejb.EJBObject)_so.servant).remove();
                } catch (Throwable ex) {
                    // The copied exception is checked against the declared RemoveException.
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    if (exCopy instanceof javax.ejb.RemoveException) {
                        throw (javax.ejb.RemoveException)exCopy;
                    }
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            // passes any throwable on unchanged
            throw rethrow$(thrown);
        }
    }


    /**
     * Sends a String and a Skill array and returns nothing. Retries use recursion, and the outer
     * catch passes exceptions on through rethrow$.
     */
    public void saveSkillAssignments(String p0, com.ibm.workplace.learning.lms.data.skill.Skill[] p1) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
        try {
            if(!Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("saveSkillAssignments",true);
                    // The String goes first, then the array; the receiving side reads them in this
                    // order.
                    _out.write_value((java.io.Serializable) p0,class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String);
                    // cast_array lets the Skill array go through write_value(Serializable, Class)
                    // with Skill[] as its declared type.
                    _out.write_value(cast_array(p1) ,array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;") : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill);
                    // No reply body is read, so _in stays null on success.
                    _invoke(_out);

                } catch(ApplicationException _exp) {
                    try {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_exp.getInputStream();
                        String _exName = _in.read_string();
                        // Declared exception: its body is read and thrown.
                        if (_exName.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)_in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException") : class$com$ibm$workplace$learning$lms$exception$LmsServiceException);
                        }

                        // Any other id becomes UnexpectedException.
                        throw new UnexpectedException(_exName);
                    } catch(SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch(RemarshalException _rm) {

                    // No return follows the recursive call; the method falls through to its end
                    // once the retry has finished.
                    saveSkillAssignments(p0,p1													);
                } catch(SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply(_in);
                }

            } else {
                // The service interface is the expected servant type.
                ServantObject _so = _servant_preinvoke("saveSkillAssignments",class$com$ibm$workplace$learning$lms$service$ejb$SkillsService == null ?
                        class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService") : class$com$ibm$workplace$learning$lms$service$ejb$SkillsService );
                if(_so == null) {
                    // Retries through the method itself when no servant is handed out.
                    saveSkillAssignments(p0,p1);
                    // Prevents falling through to the servant call with a null ServantObject.
                    return;
                }
                try {
                    // Unlike most methods, the String is copied along with the array in one
                    // copyObjects call, which keeps shared references between the two.
                    Object copies[] = (Object[])Util.copyObjects(new Object[] {p0,p1},_orb());
                    String p0_copy = (String)copies[0];
                    com.ibm.workplace.learning.lms.data.skill.Skill[] p1_copy =  (com.ibm.workplace.learning.lms.data.skill.Skill[])copies[1];
                    ((com.ibm.workplace.learning.lms.service.ejb.SkillsService)_so.servant).saveSkillAssignments(p0_copy,p1_copy);
                } catch (Throwable ex) {
                    // Exceptions are copied before the declared-type test.
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    }
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            // passes any throwable on unchanged
            throw rethrow$(thrown);
        }
    }
  /**
   * A do/while(true) loop with the local path tested first. A continue inside a do loop jumps to
   * the while(true) test, which always holds, so it acts as a retry for both a null servant and a
   * remarshal. The outer catch passes exceptions on through rethrow$.
   */
  public com.ibm.workplace.learning.lms.data.common.Job[] searchJobsByCriteria(com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria searchjobscriteria) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
    try {
    do {
      if (Util.isLocal(this)) {
        // The service interface is the expected servant type.
        ServantObject s = _servant_preinvoke("searchJobsByCriteria", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
        // Goes to the loop test and tries again, possibly over the remote path.
        if (s == null)  continue;
        try {
          // The criteria object is copied so the servant cannot alter the caller's search
          // settings.
          com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria searchjobscriteria_copy = (com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria)Util.copyObject (searchjobscriteria, _orb());
          // The returned array is copied before the finally releases the servant.
          com.ibm.workplace.learning.lms.data.common.Job jobs[] = ((com.ibm.workplace.learning.lms.data.common.Job[])Util.copyObject ((((com.ibm.workplace.learning.lms.service.ejb.SkillsService) s.servant).searchJobsByCriteria(searchjobscriteria_copy)), _orb()));
        return jobs;
        } catch (Throwable ex) {
          // The copied exception is the one tested and thrown.
          Throwable exCopy = (Throwable)Util.copyObject (ex, _orb());
          if (exCopy instanceof LmsServiceException) {
            throw (LmsServiceException)exCopy;
          }
          throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(s);
        }
      } else {
        // Null until a reply or error stream is obtained.
        InputStream in = null;
        try {
          try {
            // A fresh request per pass.
            OutputStream out = (OutputStream)_request("searchJobsByCriteria", true);
            // The criteria go by value with SearchJobsCriteria as the declared class.
            out.write_value(searchjobscriteria, class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria != null ? class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria : (class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria = class$("com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria")));
            in = (InputStream)_invoke(out);
            // Reads a Job array value from the reply.
            com.ibm.workplace.learning.lms.data.common.Job jobs[] = ((com.ibm.workplace.learning.lms.data.common.Job[])in.read_value(array$Lcom$ibm$workplace$learning$lms$data$common$Job != null ? array$Lcom$ibm$workplace$learning$lms$data$common$Job : (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;"))));
            return jobs;
          } catch (ApplicationException ex) {
            in = (InputStream)ex.getInputStream();
            // The exception's repository id leads the error stream.
            String id = in.read_string();
            // Declared exception: read its body and throw it.
            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
            }
            // Any other id becomes UnexpectedException.
            throw new UnexpectedException(id);
          } catch (RemarshalException ex) {
            // Jumps to the while(true) test and sends the request again.
            continue;
          }
        } catch (SystemException ex) {
          // Also catches a SystemException raised while reading the error reply, since that
          // happens inside this outer try.
          throw Util.mapSystemException(ex);
        } finally {
          // Releases the reply of this attempt, including before a retry.
          _releaseReply(in);
        }
      }
    } while (true);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }
  /**
   * Same local-first do/while loop as searchJobsByCriteria, with a String name as the argument,
   * passed to the servant uncopied.
   */
  public com.ibm.workplace.learning.lms.data.common.Job[] searchJobsByName(java.lang.String s) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
    try {
    do {
      if (Util.isLocal(this)) {
        // The service interface is the expected servant type.
        ServantObject sober = _servant_preinvoke("searchJobsByName", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
        // Loops back to the test when no local servant is handed out.
        if (sober == null)  continue;
        try {
          // The result array is copied before the servant is released.
          com.ibm.workplace.learning.lms.data.common.Job jobs[] = ((com.ibm.workplace.learning.lms.data.common.Job[])Util.copyObject ((((com.ibm.workplace.learning.lms.service.ejb.SkillsService) sober.servant).searchJobsByName(s)), _orb()));
        return jobs;
        } catch (Throwable ex) {
          // Exceptions are copied before inspection.
          Throwable exCopy = (Throwable)Util.copyObject (ex, _orb());
          if (exCopy instanceof LmsServiceException) {
            throw (LmsServiceException)exCopy;
          }
          throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(sober);
        }
      } else {
        // Null until the reply or error stream exists.
        InputStream in = null;
        try {
          try {
            // A new request is built on each attempt.
            OutputStream out = (OutputStream)_request("searchJobsByName", true);
            // The name is the only argument, written as a String value.
            out.write_value(s, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            in = (InputStream)_invoke(out);
            // The reply body is a Job array value.
            com.ibm.workplace.learning.lms.data.common.Job jobs[] = ((com.ibm.workplace.learning.lms.data.common.Job[])in.read_value(array$Lcom$ibm$workplace$learning$lms$data$common$Job != null ? array$Lcom$ibm$workplace$learning$lms$data$common$Job : (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;"))));
            return jobs;
          } catch (ApplicationException ex) {
            in = (InputStream)ex.getInputStream();
            String id = in.read_string();
            // Declared exception: read and throw its body.
            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
            }
            // Unknown ids become UnexpectedException.
            throw new UnexpectedException(id);
          } catch (RemarshalException ex) {
            // Retries from the loop test.
            continue;
          }
        } catch (SystemException ex) {
          // Maps SystemExceptions from any step of the attempt.
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(in);
        }
      }
    } while (true);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }
  /**
   * Same local-first do/while loop as searchJobsByCriteria, sending SearchSkillsCriteria and
   * returning a Skill array.
   */
  public com.ibm.workplace.learning.lms.data.skill.Skill[] searchSkillsByCriteria(com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria searchskillscriteria) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
    try {
    do {
      if (Util.isLocal(this)) {
        // The service interface is the expected servant type.
        ServantObject s = _servant_preinvoke("searchSkillsByCriteria", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
        // No servant: the loop tries again.
        if (s == null)  continue;
        try {
          // The criteria are copied so the servant works on its own instance.
          com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria searchskillscriteria_copy = (com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria)Util.copyObject (searchskillscriteria, _orb());
          // The servant's Skill array is copied before it is returned.
          com.ibm.workplace.learning.lms.data.skill.Skill jobs[] = ((com.ibm.workplace.learning.lms.data.skill.Skill[])Util.copyObject ((((com.ibm.workplace.learning.lms.service.ejb.SkillsService) s.servant).searchSkillsByCriteria(searchskillscriteria_copy)), _orb()));
        return jobs;
        } catch (Throwable ex) {
          // The copied exception is tested and thrown.
          Throwable exCopy = (Throwable)Util.copyObject (ex, _orb());
          if (exCopy instanceof LmsServiceException) {
            throw (LmsServiceException)exCopy;
          }
          throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(s);
        }
      } else {
        // Null until a reply stream is obtained.
        InputStream in = null;
        try {
          try {
            // A fresh request each pass.
            OutputStream out = (OutputStream)_request("searchSkillsByCriteria", true);
            // The criteria go by value with SearchSkillsCriteria as the declared class.
            out.write_value(searchskillscriteria, class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria != null ? class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria : (class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria = class$("com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria")));
            in = (InputStream)_invoke(out);
            // Reads a Skill array value from the reply.
            com.ibm.workplace.learning.lms.data.skill.Skill jobs[] = ((com.ibm.workplace.learning.lms.data.skill.Skill[])in.read_value(array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;"))));
            return jobs;
          } catch (ApplicationException ex) {
            in = (InputStream)ex.getInputStream();
            String id = in.read_string();
            // Declared exception: its body follows the id.
            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
            }
            // Any other id becomes UnexpectedException.
            throw new UnexpectedException(id);
          } catch (RemarshalException ex) {
            // Retries from the loop test.
            continue;
          }
        } catch (SystemException ex) {
          // Maps SystemExceptions, including those raised while reading the error reply.
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(in);
        }
      }
    } while (true);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

    /**
     * Remote-first with recursion for a remarshal and a missing servant, and no outer rethrow$
     * wrapper. Sends a String name and returns a Skill array.
     */
    public Skill[] searchSkillsByName(String name) throws LmsServiceException, RemoteException {
        if (!Util.isLocal(this)) {
            InputStream _input = null;
            try {
                OutputStream _output = (OutputStream) this._request("searchSkillsByName", true);
                // class$ is qualified with the class name here; it is the same static helper the
                // other methods call directly.
                _output.write_value(name, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = ((_SkillsService_Stub.class$("java.lang.String")))));
                _input = (InputStream) this._invoke(_output);
                // Reads the Skill array value using the shared cache field.
                Skill[] skills = (Skill[]) _input.read_value(array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = ((_SkillsService_Stub.class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")))));
                return skills;
            } catch (ApplicationException ex) {
                _input = (InputStream) ex.getInputStream();
                // The exception id leads the error stream.
                String is = _input.read_string();
                // Declared exception: read its body and throw it.
                if (is.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                    throw (LmsServiceException) _input.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                else
                    throw new UnexpectedException(is);
            } catch (RemarshalException ex) {
                // Retries through the method with the same name.
                return this.searchSkillsByName(name);
            } catch (SystemException ex) {
                // Maps a SystemException from this attempt, but not one raised inside the
                // ApplicationException clause, which is a sibling clause.
                throw Util.mapSystemException(ex);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            // The service interface is the expected servant type.
            ServantObject _so = this._servant_preinvoke("searchSkillsByName",
                    class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = ((_SkillsService_Stub.class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")))));
            // Restarts through the method when no local servant is available.
            if (_so == null)
                return this.searchSkillsByName(name);
            try {
                // The name String reaches the servant uncopied.
                Skill[] ret = ((SkillsService) _so.servant).searchSkillsByName(name);
                // The array is copied before finally releases the servant.
                return (Skill[]) Util.copyObject(ret, this._orb());
            } catch (Throwable ex) {
                Throwable exCopy;
                // The thrown object is copied before the declared-type test.
                exCopy = (Throwable) Util.copyObject(ex, this._orb());
                if (exCopy instanceof LmsServiceException) {
                    throw (LmsServiceException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same structure as searchSkillsByName, returning a User array.
     */
    public User[] searchUsersByName(String name) throws LmsServiceException, RemoteException {
        if (!Util.isLocal(this)) {
            InputStream _input = null;
            try {
                OutputStream _output = (OutputStream) this._request("searchUsersByName", true);
                // The name is the only argument, written as a String value.
                _output.write_value(name, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = ((_SkillsService_Stub.class$("java.lang.String")))));
                _input = (InputStream) this._invoke(_output);
                // Reads a User array value; this is the only method using that cache field.
                User[] users = (User[]) _input.read_value(array$Lcom$ibm$workplace$learning$lms$data$common$User != null ? array$Lcom$ibm$workplace$learning$lms$data$common$User : (array$Lcom$ibm$workplace$learning$lms$data$common$User = ((_SkillsService_Stub.class$("[Lcom.ibm.workplace.learning.lms.data.common.User;")))));
                return users;
            } catch (ApplicationException ex) {
                _input = (InputStream) ex.getInputStream();
                // The exception id leads the error stream.
                String is = _input.read_string();
                // Declared exception: its body is read and thrown.
                if (is.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                    throw (LmsServiceException) _input.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                else
                    throw new UnexpectedException(is);
            } catch (RemarshalException ex) {
                // Retries through the method.
                return this.searchUsersByName(name);
            } catch (SystemException ex) {
                // Maps SystemExceptions from the request or the result read.
                throw Util.mapSystemException(ex);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            // The service interface is the expected servant type.
            ServantObject _so = this._servant_preinvoke("searchUsersByName",
                    class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = ((_SkillsService_Stub.class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")))));
            // No local servant: start over through the method.
            if (_so == null)
                return this.searchUsersByName(name);
            try {
                // The name reaches the servant uncopied.
                User[] ret = ((SkillsService) _so.servant).searchUsersByName(name);
                // The returned array is copied for the caller.
                return (User[]) Util.copyObject(ret, this._orb());
            } catch (Throwable ex) {
                Throwable exCopy;
                exCopy = (Throwable) Util.copyObject(ex, this._orb());
                // isInstance on the class literal tests the same thing as instanceof
                // LmsServiceException.
                if (LmsServiceException.class.isInstance(exCopy)) {
                    throw (LmsServiceException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Local path first; an ArrayList travels as a value of java.util.ArrayList and the titles as a
     * String array. Neither path loops: a null servant or a remarshal leads to a recursive call,
     * and there is no outer rethrow$ wrapper.
     */
    public void unassignSkills(ArrayList userList, String[] skillTitles) throws LmsServiceException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject _so = this._servant_preinvoke("unassignSkills",
                    class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = ((_SkillsService_Stub.class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")))));
            // With no servant available the call restarts through the method and then ends, since
            // the else branch is skipped.
            if (_so == null)
                this.unassignSkills(userList, skillTitles);
            else {
                try {
                    // Both arguments are copied in one call, which keeps shared references between
                    // them.
                    Object[] copies = Util.copyObjects(new Object[] { userList, skillTitles }, this._orb());
                    // The parameters are overwritten with their copies, so the servant gets
                    // objects the caller cannot see; the caller's own references are untouched
                    // because Java passes references by value.
                    userList = (ArrayList) copies[0];
                    skillTitles = (String[]) copies[1];
                    ((SkillsService) _so.servant).unassignSkills(userList, skillTitles);
                    return;
                } catch (Throwable ex) {
                    Throwable exCopy;
                    exCopy = (Throwable) Util.copyObject(ex, this._orb());
                    // Same test as instanceof LmsServiceException, done through the class literal.
                    if (LmsServiceException.class.isInstance(exCopy)) {
                        throw (LmsServiceException) exCopy;
                    } else {
                        throw Util.wrapException(exCopy);
                    }
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        } else {
            InputStream _input = null;
            try {
                OutputStream _output = (OutputStream) this._request("unassignSkills", true);
                // The list goes first, marshalled with ArrayList as its declared class.
                _output.write_value(userList, class$java$util$ArrayList != null ? class$java$util$ArrayList : (class$java$util$ArrayList = _SkillsService_Stub.class$("java.util.ArrayList")));
                // cast_array lets the title array use the Serializable overload of write_value.
                _output.write_value(cast_array(skillTitles), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = _SkillsService_Stub.class$("[Ljava.lang.String;")));
                // The reply of this void call is not kept, so _input stays null on success.
                this._invoke(_output);
            } catch (ApplicationException ex) {
                // The error stream is kept so finally releases it.
                _input = (InputStream) ex.getInputStream();
                String is = _input.read_string();
                // Declared exception: read and throw its body.
                if (is.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                    throw (LmsServiceException) _input.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = _SkillsService_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                else
                    throw new UnexpectedException(is);
            } catch (RemarshalException ex) {
                // The recursive call performs the whole operation again; afterwards finally
                // releases _input, which is null in this case.
                this.unassignSkills(userList, skillTitles);
            } catch (SystemException ex) {
                // Maps a SystemException from sending the request.
                throw Util.mapSystemException(ex);
            } finally {
                this._releaseReply(_input);
            }
        }
    }

    /**
     * Loop without an outer rethrow$ wrapper. The inner try holds the ApplicationException and
     * RemarshalException clauses and its own finally, while the outer try maps SystemException,
     * including one raised while reading the error reply. A null servant leads to continue.
     */
    public void updateCatalogEntryInSkill(CatalogEntryInSkill skill) throws LmsServiceException, RemoteException
    {
        while(true) {
            if(!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)this._request("updateCatalogEntryInSkill", true);
                        // The entry is written by value with CatalogEntryInSkill as the declared
                        // class.
                        out.write_value(skill,(class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill"))));
                        _invoke(out);
                        return;
                    } catch(ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        // The exception id leads the error stream.
                        String _id = in.read_string();
                        // Declared exception: read its body and throw it.
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        else 
                            throw new UnexpectedException(_id);
                    } catch(RemarshalException ex) {
                        // the request is sent again on the next pass of the loop
                    } finally {
                        // Releases the reply before the outer SystemException clause runs and
                        // before the next pass on remarshal.
                        this._releaseReply(in);
                    }
                } catch(SystemException ex) {
                    // Covers SystemExceptions from sending and from reading the error reply alike.
                    throw Util.mapSystemException(ex);
                }
            } else {
                // The service interface is the expected servant type.
                ServantObject so = _servant_preinvoke("updateCatalogEntryInSkill",(class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))));
                // Loops back and re-tests locality when no servant is handed out.
                if(so == null)
                    continue;
                try {
                    // The servant gets a copy, so changes it makes do not reach the caller's
                    // entry.
                    CatalogEntryInSkill skillCopy = (CatalogEntryInSkill)Util.copyObject(skill,_orb());
                    ((SkillsService)so.servant).updateCatalogEntryInSkill(skillCopy);
                    return;
                } catch(Throwable ex) {
                    // The copied exception is what the caller receives.
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    if(exCopy instanceof LmsServiceException)
                        throw (LmsServiceException)exCopy;
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * Same nested try and loop as updateCatalogEntryInSkill, for one Job argument.
     */
    public void updateJob(Job job) throws LmsServiceException, RemoteException
    {
        while(true) {
            if(!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)this._request("updateJob", true);
                        // The Job is written by value with the class shared by createJob and
                        // getJob.
                        out.write_value(job,(class$com$ibm$workplace$learning$lms$data$common$Job != null ? class$com$ibm$workplace$learning$lms$data$common$Job : (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job"))));
                        _invoke(out);
                        return;
                    } catch(ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        // The exception id is read before any body.
                        String _id = in.read_string();
                        // Declared exception: its value follows the id.
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        else 
                            throw new UnexpectedException(_id);
                    } catch(RemarshalException ex) {
                        // the request is sent again on the next pass of the loop
                    } finally {
                        // Released before a retry and before any SystemException mapping.
                        this._releaseReply(in);
                    }
                } catch(SystemException ex) {
                    // Maps SystemExceptions from the request or the error read.
                    throw Util.mapSystemException(ex);
                }
            } else {
                // The service interface is the expected servant type.
                ServantObject so = _servant_preinvoke("updateJob",(class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))));
                // No servant: try again from the loop head.
                if(so == null)
                    continue;
                try {
                    // The servant receives a copy of the Job.
                    Job jobCopy = (Job)Util.copyObject(job,_orb());
                    ((SkillsService)so.servant).updateJob(jobCopy);
                    return;
                } catch(Throwable ex) {
                    // Exceptions are copied before being rethrown.
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    if(exCopy instanceof LmsServiceException)
                        throw (LmsServiceException)exCopy;
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * Same nested try and loop as updateCatalogEntryInSkill, for one ProficiencySet argument.
     */
    public void updateProficiencySet(ProficiencySet set) throws LmsServiceException, RemoteException
    {
        while(true) {
            if(!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)this._request("updateProficiencySet", true);
                        // The set is written by value with the ProficiencySet class.
                        out.write_value(set,(class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet != null ? class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet : (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet"))));
                        _invoke(out);
                        return;
                    } catch(ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        // The id of the thrown exception leads the error stream.
                        String _id = in.read_string();
                        // Declared exception: read and throw its body.
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        else 
                            throw new UnexpectedException(_id);
                    } catch(RemarshalException ex) {
                        // the request is sent again on the next pass of the loop
                    } finally {
                        // Releases the reply of this attempt, including before a retry.
                        this._releaseReply(in);
                    }
                } catch(SystemException ex) {
                    // Maps SystemExceptions, including those raised while reading the error reply.
                    throw Util.mapSystemException(ex);
                }
            } else {
                // The service interface is the expected servant type.
                ServantObject so = _servant_preinvoke("updateProficiencySet",(class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))));
                // Loops again when no local servant is available.
                if(so == null)
                    continue;
                try {
                    // The servant receives a copy of the set.
                    ProficiencySet setCopy = (ProficiencySet)Util.copyObject(set,_orb());
                    ((SkillsService)so.servant).updateProficiencySet(setCopy);
                    return;
                } catch(Throwable ex) {
                    // The copy of the thrown object decides the rethrow path.
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    if(exCopy instanceof LmsServiceException)
                        throw (LmsServiceException)exCopy;
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * Same nested try and loop as updateCatalogEntryInSkill, for one Skill argument.
     */
    public void updateSkill(Skill skill) throws LmsServiceException, RemoteException
    {
        while(true) {
            if(!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)this._request("updateSkill", true);
                        // The Skill is written by value with the class shared by createSkill.
                        out.write_value(skill,(class$com$ibm$workplace$learning$lms$data$skill$Skill != null ? class$com$ibm$workplace$learning$lms$data$skill$Skill : (class$com$ibm$workplace$learning$lms$data$skill$Skill = class$("com.ibm.workplace.learning.lms.data.skill.Skill"))));
                        _invoke(out);
                        return;
                    } catch(ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        // The exception id leads the error stream.
                        String _id = in.read_string();
                        // Declared exception: its body is read and thrown.
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        else 
                            throw new UnexpectedException(_id);
                    } catch(RemarshalException ex) {
                        // the request is sent again on the next pass of the loop
                    } finally {
                        // Releases the reply before a retry or a SystemException mapping.
                        this._releaseReply(in);
                    }
                } catch(SystemException ex) {
                    // Maps SystemExceptions from the whole remote attempt.
                    throw Util.mapSystemException(ex);
                }
            } else {
                // The service interface is the expected servant type.
                ServantObject so = _servant_preinvoke("updateSkill",(class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))));
                // No servant: the loop re-tests locality.
                if(so == null)
                    continue;
                try {
                    // The servant receives a copy of the Skill.
                    Skill skillCopy = (Skill)Util.copyObject(skill,_orb());
                    ((SkillsService)so.servant).updateSkill(skillCopy);
                    return;
                } catch(Throwable ex) {
                    // The thrown object is copied before the declared-type test.
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    if(exCopy instanceof LmsServiceException)
                        throw (LmsServiceException)exCopy;
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * The cast to T is unchecked and erased at run time, so it never fails and the original
     * throwable, checked or not, propagates unchanged. At call sites T is inferred as
     * RuntimeException, so callers need not declare it. The RuntimeException return type lets
     * callers write throw rethrow$(t) to end a path, though the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

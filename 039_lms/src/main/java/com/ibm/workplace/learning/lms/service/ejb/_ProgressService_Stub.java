/*
 * Client-side RMI-IIOP stub for the ProgressService remote interface and the EJBObject methods it
 * inherits. Each business method takes one of two paths. If Util.isLocal reports the target in
 * this JVM, the stub calls the servant directly and copies results and exceptions through the ORB.
 * Otherwise it marshals the arguments into a CORBA request, sends it, and reads back the reply or
 * a declared exception. The lazily filled static Class fields are shared by all methods, and every
 * method pairs its setup call (_servant_preinvoke or _request) with a matching release in a
 * finally block.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress;
import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends javax.rmi.CORBA.Stub, so request creation, invocation, reply release and servant lookup
 * all come from the inherited ObjectImpl machinery. The class only supplies per-operation
 * marshalling and exception mapping.
 */
public class _ProgressService_Stub extends javax.rmi.CORBA.Stub implements com.ibm.workplace.learning.lms.service.ejb.ProgressService {
	
	
	/**
	 * A no-argument constructor is needed so the ORB can create the stub reflectively. The
	 * delegate is attached afterwards, and the stub cannot make calls before that.
	 */
	public _ProgressService_Stub() {
		super();
	}
	
	/**
	 * Repository ids this stub answers for, with the most derived interface first and then
	 * EJBObject. The ORB uses them for narrowing and type checks, so the order and the interface
	 * names must match the remote interface.
	 */
	private static final String[] _type_ids = {
		"RMI:com.ibm.workplace.learning.lms.service.ejb.ProgressService:0000000000000000",
		"RMI:javax.ejb.EJBObject:0000000000000000",
	};
	
	/**
	 * Returns the shared static array itself, so callers must not modify its elements.
	 */
	public String[] _ids() {
		return _type_ids;
	}
	
	/**
	 * This field and the other class$ fields below cache Class objects. Each stays null until the
	 * first call that needs it, when the ternary at the use site loads it through class$ and
	 * stores it. Two threads racing on the first use just load and store the same Class twice.
	 */
	static Class class$java$lang$String;
	
	static Class class$javax$ejb$EJBHome;
	
	static Class class$javax$ejb$EJBObject;
	
	static Class class$javax$ejb$Handle;
	
	static Class class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress;
	
	static Class class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress;
	
	static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
	
	static Class class$com$ibm$workplace$learning$lms$service$ejb$ProgressService;
	
	static Class class$javax$ejb$RemoveException;
	
	/**
	 * Loads a class by name for the lazy caches above. It converts the checked
	 * ClassNotFoundException into an unchecked NoClassDefFoundError, so the business methods need
	 * not declare it.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
	/**
	 * Fetches a CourseItemLevelProgress for two string arguments, choosing the in-process or
	 * remote path at call time. Its three sibling methods below follow the same steps and differ
	 * only in operation name and result type.
	 */
	public CourseItemLevelProgress getCourseItemLevelProgress(String param0,String param1)
	throws LmsServiceException,RemoteException {
		// Co-located case: the target object lives in this ORB, so the call can skip marshalling.
		if (Util.isLocal(this)) {
			// Asks the ORB for the local servant, passing the operation name and the interface it
			// must implement. A non-null result must be released with _servant_postinvoke.
			ServantObject so = _servant_preinvoke("getCourseItemLevelProgress",class$com$ibm$workplace$learning$lms$service$ejb$ProgressService != null ? class$com$ibm$workplace$learning$lms$service$ejb$ProgressService : (class$com$ibm$workplace$learning$lms$service$ejb$ProgressService = class$("com.ibm.workplace.learning.lms.service.ejb.ProgressService")));
			// A null servant means the local shortcut cannot be used now. Re-entering the method
			// runs the isLocal check again, so the call can take the remote path.
			if (so == null) {
				return getCourseItemLevelProgress(param0,param1);
			}
			try {
				CourseItemLevelProgress var_result = ((ProgressService)so.servant).getCourseItemLevelProgress(param0,param1);
				// Copies the result through the ORB so the caller gets its own object, the same
				// value semantics a remote call would give. Changes the caller makes then do not
				// reach the servant's object.
				CourseItemLevelProgress $result = (CourseItemLevelProgress)Util.copyObject(var_result,_orb());
				return $result;
			} catch (Throwable ex) {
				// The exception is copied for the same reason as results. The declared
				// LmsServiceException is rethrown as itself, and any other throwable goes through
				// Util.wrapException to become a client-side exception.
				Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
				if (exCopy instanceof LmsServiceException) {
					throw (LmsServiceException)exCopy;
				}
				throw Util.wrapException(exCopy);
			} finally {
				// Runs on success and on failure, ending the servant use started by
				// _servant_preinvoke.
				_servant_postinvoke(so);
			}
		}
		// Starts as null so the finally block can release safely even when no reply stream was
		// ever obtained.
		InputStream in = null;
		try {
			// The true flag asks for a reply, because the operation returns a value.
			OutputStream out = (OutputStream)_request("getCourseItemLevelProgress",true);
			// The arguments are written as value types in declaration order. The server reads them
			// in this same order, so reordering these writes would mismatch them.
			out.write_value(param0,class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			out.write_value(param1,class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			in = (InputStream)_invoke(out);
			// Decodes the reply body as a CourseItemLevelProgress value. The class is passed so
			// the stream knows the expected type.
			CourseItemLevelProgress $result = (CourseItemLevelProgress)in.read_value(class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress != null ? class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress : (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")));
			return $result;
		} catch (ApplicationException ex) {
			in = (InputStream)ex.getInputStream();
			// The reply carries a declared exception. Its repository id comes first in the stream,
			// followed by the marshalled exception value.
			String id = in.read_string();
			// Only this id maps to the declared LmsServiceException. Any other id is surfaced as
			// an UnexpectedException whose message is the id.
			if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
				throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
			} else {
				throw new UnexpectedException(id);
			}
		} catch (RemarshalException ex) {
			// RemarshalException means the request must be sent again, for example after a
			// location forward. The whole method repeats, including the isLocal check.
			return getCourseItemLevelProgress(param0,param1);
		} catch (SystemException ex) {
			// Converts CORBA system exceptions into the matching java.rmi RemoteException forms
			// the method signature declares.
			throw Util.mapSystemException(ex);
		} finally {
			// Returns the reply stream to the ORB. Passing null is expected when the invocation
			// never produced one.
			_releaseReply(in);
		}
	}
	
	/**
	 * Certificate counterpart of getCourseItemLevelProgress. It uses the same argument order,
	 * result type, exception id and retry rules, under a different operation name.
	 */
	public CourseItemLevelProgress getCertificateItemLevelProgress(String param0,String param1)
	throws LmsServiceException,RemoteException {
		if (Util.isLocal(this)) {
			ServantObject so = _servant_preinvoke("getCertificateItemLevelProgress",class$com$ibm$workplace$learning$lms$service$ejb$ProgressService != null ? class$com$ibm$workplace$learning$lms$service$ejb$ProgressService : (class$com$ibm$workplace$learning$lms$service$ejb$ProgressService = class$("com.ibm.workplace.learning.lms.service.ejb.ProgressService")));
			if (so == null) {
				return getCertificateItemLevelProgress(param0,param1);
			}
			try {
				CourseItemLevelProgress var_result = ((ProgressService)so.servant).getCertificateItemLevelProgress(param0,param1);
				CourseItemLevelProgress $result = (CourseItemLevelProgress)Util.copyObject(var_result,_orb());
				return $result;
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
				if (exCopy instanceof LmsServiceException) {
					throw (LmsServiceException)exCopy;
				}
				throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
		}
		InputStream in = null;
		try {
			OutputStream out = (OutputStream)_request("getCertificateItemLevelProgress",true);
			out.write_value(param0,class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			out.write_value(param1,class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			in = (InputStream)_invoke(out);
			CourseItemLevelProgress $result = (CourseItemLevelProgress)in.read_value(class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress != null ? class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress : (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")));
			return $result;
		} catch (ApplicationException ex) {
			in = (InputStream)ex.getInputStream();
			String id = in.read_string();
			if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
				throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
			} else {
				throw new UnexpectedException(id);
			}
		} catch (RemarshalException ex) {
			return getCertificateItemLevelProgress(param0,param1);
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		} finally {
			_releaseReply(in);
		}
	}
	
	/**
	 * Curriculum counterpart of getCourseItemLevelProgress. Only the operation name and the
	 * servant method called differ.
	 */
	public CourseItemLevelProgress getCurriculumItemLevelProgress(String param0,String param1)
	throws LmsServiceException,RemoteException {
		if (Util.isLocal(this)) {
			ServantObject so = _servant_preinvoke("getCurriculumItemLevelProgress",class$com$ibm$workplace$learning$lms$service$ejb$ProgressService != null ? class$com$ibm$workplace$learning$lms$service$ejb$ProgressService : (class$com$ibm$workplace$learning$lms$service$ejb$ProgressService = class$("com.ibm.workplace.learning.lms.service.ejb.ProgressService")));
			if (so == null) {
				return getCurriculumItemLevelProgress(param0,param1);
			}
			try {
				CourseItemLevelProgress var_result = ((ProgressService)so.servant).getCurriculumItemLevelProgress(param0,param1);
				CourseItemLevelProgress $result = (CourseItemLevelProgress)Util.copyObject(var_result,_orb());
				return $result;
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
				if (exCopy instanceof LmsServiceException) {
					throw (LmsServiceException)exCopy;
				}
				throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
		}
		InputStream in = null;
		try {
			OutputStream out = (OutputStream)_request("getCurriculumItemLevelProgress",true);
			out.write_value(param0,class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			out.write_value(param1,class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			in = (InputStream)_invoke(out);
			CourseItemLevelProgress $result = (CourseItemLevelProgress)in.read_value(class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress != null ? class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress : (class$com$ibm$workplace$learning$lms$data$progress$CourseItemLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress")));
			return $result;
		} catch (ApplicationException ex) {
			in = (InputStream)ex.getInputStream();
			String id = in.read_string();
			if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
				throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
			} else {
				throw new UnexpectedException(id);
			}
		} catch (RemarshalException ex) {
			return getCurriculumItemLevelProgress(param0,param1);
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		} finally {
			_releaseReply(in);
		}
	}
	
	/**
	 * Same pattern as the item-level methods, but the result is read and copied as a
	 * TopLevelProgress value.
	 */
	public TopLevelProgress getTopLevelProgress(String param0,String param1)
	throws LmsServiceException,RemoteException {
		if (Util.isLocal(this)) {
			ServantObject so = _servant_preinvoke("getTopLevelProgress",class$com$ibm$workplace$learning$lms$service$ejb$ProgressService != null ? class$com$ibm$workplace$learning$lms$service$ejb$ProgressService : (class$com$ibm$workplace$learning$lms$service$ejb$ProgressService = class$("com.ibm.workplace.learning.lms.service.ejb.ProgressService")));
			if (so == null) {
				return getTopLevelProgress(param0,param1);
			}
			try {
				TopLevelProgress var_result = ((ProgressService)so.servant).getTopLevelProgress(param0,param1);
				TopLevelProgress $result = (TopLevelProgress)Util.copyObject(var_result,_orb());
				return $result;
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
				if (exCopy instanceof LmsServiceException) {
					throw (LmsServiceException)exCopy;
				}
				throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
		}
		InputStream in = null;
		try {
			OutputStream out = (OutputStream)_request("getTopLevelProgress",true);
			out.write_value(param0,class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			out.write_value(param1,class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
			in = (InputStream)_invoke(out);
			TopLevelProgress $result = (TopLevelProgress)in.read_value(class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress != null ? class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress : (class$com$ibm$workplace$learning$lms$data$progress$TopLevelProgress = class$("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress")));
			return $result;
		} catch (ApplicationException ex) {
			in = (InputStream)ex.getInputStream();
			String id = in.read_string();
			if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
				throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
			} else {
				throw new UnexpectedException(id);
			}
		} catch (RemarshalException ex) {
			return getTopLevelProgress(param0,param1);
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		} finally {
			_releaseReply(in);
		}
	}
	
	/**
	 * Inherited EJBObject accessor. The operation name follows the attribute-getter form, and the
	 * servant lookup checks against EJBObject instead of ProgressService.
	 */
	public EJBHome getEJBHome()
	throws RemoteException {
		if (Util.isLocal(this)) {
			ServantObject so = _servant_preinvoke("_get_EJBHome",class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
			if (so == null) {
				return getEJBHome();
			}
			try {
				EJBHome $result = ((EJBObject)so.servant).getEJBHome();
				$result = (EJBHome)Util.copyObject($result,_orb());
				return $result;
			} catch (Throwable ex) {
				// EJBObject declares no application exception for this getter. Every throwable,
				// copied first, goes through Util.wrapException.
				throw Util.wrapException((Throwable)Util.copyObject(ex,_orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
		org.omg.CORBA.portable.InputStream in = null;
		try {
			org.omg.CORBA.portable.OutputStream out = _request("_get_EJBHome",true);
			in = _invoke(out);
			// The home is read as an object reference, not a value. The caller gets a remote
			// reference narrowed by the given class.
			EJBHome $result = (EJBHome)in.read_Object(class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome : (class$javax$ejb$EJBHome = class$("javax.ejb.EJBHome")));
			return $result;
		} catch (ApplicationException ex) {
			in = ex.getInputStream();
			// No application exception is declared here, so any id in the reply becomes an
			// UnexpectedException.
			String id = in.read_string();
			throw new UnexpectedException(id);
		} catch (RemarshalException ex) {
			return getEJBHome();
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		} finally {
			_releaseReply(in);
		}
	}
	
	/**
	 * Returns the handle of this bean reference. It uses the same two-path structure as
	 * getEJBHome.
	 */
	public Handle getHandle()
	throws RemoteException {
		if (Util.isLocal(this)) {
			ServantObject so = _servant_preinvoke("_get_handle",class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
			if (so == null) {
				return getHandle();
			}
			try {
				Handle $result = ((EJBObject)so.servant).getHandle();
				$result = (Handle)Util.copyObject($result,_orb());
				return $result;
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable)Util.copyObject(ex,_orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
		InputStream in = null;
		try {
			org.omg.CORBA.portable.OutputStream out = _request("_get_handle",true);
			in = (InputStream)_invoke(out);
			// Handle is read as an abstract interface because the reply may carry it either as an
			// object reference or as a value.
			Handle $result = (Handle)in.read_abstract_interface(class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = class$("javax.ejb.Handle")));
			return $result;
		} catch (ApplicationException ex) {
			in = (InputStream)ex.getInputStream();
			String id = in.read_string();
			throw new UnexpectedException(id);
		} catch (RemarshalException ex) {
			return getHandle();
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		} finally {
			_releaseReply(in);
		}
	}
	
	/**
	 * The primary key type is not fixed by the interface. Both paths treat the result as a plain
	 * Object.
	 */
	public Object getPrimaryKey()
	throws RemoteException {
		if (Util.isLocal(this)) {
			ServantObject so = _servant_preinvoke("_get_primaryKey",class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
			if (so == null) {
				return getPrimaryKey();
			}
			try {
				Object $result = ((EJBObject)so.servant).getPrimaryKey();
				$result = (Object)Util.copyObject($result,_orb());
				return $result;
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable)Util.copyObject(ex,_orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
		org.omg.CORBA.portable.InputStream in = null;
		try {
			org.omg.CORBA.portable.OutputStream out = _request("_get_primaryKey",true);
			in = _invoke(out);
			// Util.readAny decodes whatever typed value the server wrote, because no expected
			// class is known here.
			Object $result = Util.readAny(in);
			return $result;
		} catch (ApplicationException ex) {
			in = ex.getInputStream();
			String id = in.read_string();
			throw new UnexpectedException(id);
		} catch (RemarshalException ex) {
			return getPrimaryKey();
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		} finally {
			_releaseReply(in);
		}
	}
	
	/**
	 * Compares this bean reference with another. The local path copies the argument before handing
	 * it to the servant, so the servant never holds the caller's object.
	 */
	public boolean isIdentical(EJBObject obj)
	throws RemoteException {
		if (Util.isLocal(this)) {
			ServantObject so = _servant_preinvoke("isIdentical",class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
			if (so == null) {
				return isIdentical(obj);
			}
			try {
				// The initial false is always overwritten by the servant call on the next line. A
				// thrown exception leaves through the catch block instead of returning it.
				boolean $result = false;
				$result = ((EJBObject)so.servant).isIdentical((EJBObject)Util.copyObject(obj,_orb()));
				return $result;
			} catch (Throwable ex) {
				throw Util.wrapException((Throwable)Util.copyObject(ex,_orb()));
			} finally {
				_servant_postinvoke(so);
			}
		}
		org.omg.CORBA.portable.InputStream in = null;
		try {
			org.omg.CORBA.portable.OutputStream out = _request("isIdentical",true);
			// The argument is written as a remote object reference, so the server compares
			// references rather than copied state.
			Util.writeRemoteObject(out,obj);
			in = _invoke(out);
			// The reply body is a single boolean.
			boolean $result = in.read_boolean();
			return $result;
		} catch (ApplicationException ex) {
			in = ex.getInputStream();
			String id = in.read_string();
			throw new UnexpectedException(id);
		} catch (RemarshalException ex) {
			return isIdentical(obj);
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		} finally {
			_releaseReply(in);
		}
	}
	
	/**
	 * Removes the bean. It returns nothing and may throw the declared RemoveException along with
	 * RemoteException.
	 */
	public void remove()
	throws RemoteException,RemoveException {
		if (Util.isLocal(this)) {
			ServantObject so = _servant_preinvoke("remove",class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
			if (so == null) {
				// The local shortcut was refused, so the call restarts from the isLocal check, and
				// the explicit return ends this attempt.
				remove();
				return;
			}
			try {
				((EJBObject)so.servant).remove();
				return;
			} catch (Throwable ex) {
				Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
				// The copied RemoveException is rethrown unchanged. Every other throwable is
				// wrapped.
				if (exCopy instanceof RemoveException) {
					throw (RemoveException)exCopy;
				}
				throw Util.wrapException(exCopy);
			} finally {
				_servant_postinvoke(so);
			}
		}
		InputStream in = null;
		try {
			org.omg.CORBA.portable.OutputStream out = _request("remove",true);
			// The reply stream is not kept, because a void operation has no body to read. On
			// success 'in' stays null for the finally block.
			_invoke(out);
			return;
		} catch (ApplicationException ex) {
			in = (InputStream)ex.getInputStream();
			String id = in.read_string();
			// Only this id is decoded and rethrown as a RemoveException. Any other id becomes an
			// UnexpectedException.
			if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
				throw (RemoveException)in.read_value(class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
			} else {
				throw new UnexpectedException(id);
			}
		} catch (RemarshalException ex) {
			// After the retried call returns, control falls through the finally block and ends the
			// void method.
			remove();
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		} finally {
			_releaseReply(in);
		}
	}
}

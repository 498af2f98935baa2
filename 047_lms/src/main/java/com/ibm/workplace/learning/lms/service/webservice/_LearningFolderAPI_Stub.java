/*
 * Client-side proxy for the LearningFolderAPI remote interface over RMI-IIOP: each interface
 * method either marshals its arguments into a CORBA request to a remote servant or, when the
 * servant sits in the same ORB, calls it directly. Every method runs inside a loop that starts
 * over when the ORB asks for the request to be resent or turns down a local call, and otherwise
 * returns or throws. A declared server failure comes back as an ApplicationException whose
 * repository id selects which LMS exception to unmarshal, while CORBA system exceptions are mapped
 * to RemoteException. The local path copies arrays, results and exceptions through the ORB so that
 * caller and servant never share those objects. Class objects needed for marshalling are looked up
 * by name on first use and cached in static fields that all methods share.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;

/**
 * Extends javax.rmi.CORBA.Stub, which supplies the _request, _invoke, _releaseReply and servant
 * pre- and post-invoke calls used below; the eight interface methods all share one remote-or-local
 * shape built from those calls.
 */
public class _LearningFolderAPI_Stub extends Stub implements LearningFolderAPI {
	/**
	 * Supplies the repository ids the CORBA object layer uses to identify this reference's type;
	 * the list holds the single RMI id declared in __ids.
	 */
	public String[] _ids() {
		return __ids;
	}

	/**
	 * Adds a learning object to a folder by forwarding to the remote or co-located servant; it
	 * returns nothing, so success is simply the absence of an exception.
	 */
	public void addLearningObjectToFolder(java.lang.String folderId, int learningObjectId, java.lang.String learnerId)
			throws RemoteException, LmsServiceException, LmsSecurityException {
		// The loop is left only by return or throw; the two ways back to the top are a
		// RemarshalException and a refused local call, and each pass makes the remote-or-local
		// choice again.
		while (true) {
			// Util.isLocal reports whether the servant is reachable inside this ORB, so the
			// marshalling branch runs only when it is not.
			if (!Util.isLocal(this)) {
				// Declared outside the inner try so the finally block can release whatever reply
				// stream was obtained; on success it stays null, because a void call never reads
				// its reply.
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try {
					try {
						// The true flag asks for a reply, which is what lets application and
						// system exceptions come back to this caller.
						final org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
								"addLearningObjectToFolder", true);
						// Arguments are written in parameter order, since the receiving side reads
						// them back by position; the Class passed with each value picks its
						// marshalling type and is loaded once into the shared cache.
						_out.write_value(folderId, _CL_java$lang$String == null ? (_CL_java$lang$String = _class$("java.lang.String"))
								: _CL_java$lang$String);
						// A Java int maps to an IDL long, which is 32 bits, so the id goes out
						// through write_long.
						_out.write_long(learningObjectId);
						_out.write_value(learnerId, _CL_java$lang$String == null ? (_CL_java$lang$String = _class$("java.lang.String"))
								: _CL_java$lang$String);
						// Sends the request and waits for the reply; a declared exception raised
						// on the server surfaces here as an ApplicationException.
						_invoke(_out);
						return;
					} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
						// The reply body of an application exception begins with its repository id
						// string, which has to be read before the exception value itself.
						_in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
						final String _id = _in.read_string();
						// Only the two declared LMS exception ids are unmarshalled into their Java
						// types; any other id becomes an UnexpectedException carrying that id,
						// which is a RemoteException and so fits the throws clause.
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) _in.read_value(
									_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException = _class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
											: _CL_com$ibm$workplace$learning$lms$exception$LmsServiceException);
						else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) _in.read_value(_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException = _class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
									: _CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException);
						else
							throw new UnexpectedException(_id);
					} catch (final org.omg.CORBA.portable.RemarshalException _ex) {
						// resend the request
						continue;
					}
				} catch (final SystemException ex) {
					// Converts ORB and transport failures raised as CORBA SystemException into the
					// RemoteException family the interface declares.
					throw Util.mapSystemException(ex);
				} finally {
					// Runs on every exit, including a throw built from the reply, so the reply
					// stream is handed back to the ORB.
					_releaseReply(_in);
				}
			} else {
				// Asks the ORB for the co-located servant, passing the interface class so the ORB
				// can check the servant's type against it.
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("addLearningObjectToFolder", _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI == null ? (_CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI = _class$("com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPI"))
						: _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI);
				// A null ServantObject means the local call is not available now; looping re-tests
				// isLocal, so the call can fall through to the remote branch.
				if (_so == null)
					continue;
				// The strings are immutable and the id is a primitive, so these arguments reach
				// the servant without being copied.
				try {
					((LearningFolderAPI) _so.servant).addLearningObjectToFolder(folderId, learningObjectId, learnerId);
				} catch (final Throwable _ex) {
					// The exception is copied through the ORB so the caller gets its own instance,
					// as it would from a remote reply; declared LMS types are rethrown as they
					// are, and anything else goes through Util.wrapException.
					final Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
					if (_exCopy instanceof LmsServiceException)
						throw (LmsServiceException) _exCopy;
					else if (_exCopy instanceof LmsSecurityException)
						throw (LmsSecurityException) _exCopy;
					else
						throw Util.wrapException(_exCopy);
				} finally {
					// Pairs with the successful _servant_preinvoke above and runs whether the
					// servant call returned or threw, releasing the ORB's hold on the servant.
					_servant_postinvoke(_so);
				}
				// Reached only after the servant call and the postinvoke have both finished
				// without throwing.
				return;
			}
		}
	}

	/**
	 * Java arrays implement Serializable, so this cast succeeds for any array and lets String[]
	 * and LearningFolder[] go through the Serializable overload of write_value.
	 */
	private java.io.Serializable cast_array(final java.lang.Object array) {
		return (java.io.Serializable) array;
	}

	/**
	 * Cached Class for java.lang.String, filled by the ternaries at each write; two threads racing
	 * here would both store the class that Class.forName returns for the same name.
	 */
	static Class _CL_java$lang$String;

	/**
	 * Loads a class by binary name for the static caches; array types use the JVM form, for
	 * example "[Ljava.lang.String;" for String[].
	 */
	static Class _class$(final String s) {
		Class class1;
		try {
			class1 = Class.forName(s);
		} catch (final ClassNotFoundException classnotfoundexception) {
			// Reported as NoClassDefFoundError, an Error, so the caching ternaries need no
			// checked-exception handling.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		return class1;
	}

	/**
	 * Creates a folder for a learner and returns it: the remote path reads the LearningFolder from
	 * the reply, and the local path returns an ORB copy of the servant's object.
	 */
	public LearningFolder createLearningFolder(final java.lang.String learnerId, final java.lang.String learningFolderName)
			throws RemoteException, LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try {
					try {
						final org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request("createLearningFolder",
								true);
						_out.write_value(learnerId, _CL_java$lang$String == null ? (_CL_java$lang$String = _class$("java.lang.String"))
								: _CL_java$lang$String);
						_out.write_value(learningFolderName, _CL_java$lang$String == null ? (_CL_java$lang$String = _class$("java.lang.String"))
								: _CL_java$lang$String);
						// Unlike the void methods, this one keeps the reply stream in _in so the
						// result can be read from it and the finally block can release it
						// afterwards.
						_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
						// The result is read in full before return, which matters because the
						// finally block releases the stream as soon as the method leaves the try.
						final LearningFolder _result = (LearningFolder) _in.read_value(_CL_com$ibm$workplace$learning$lms$data$learningfolder$LearningFolder == null ? (_CL_com$ibm$workplace$learning$lms$data$learningfolder$LearningFolder = _class$("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder"))
								: _CL_com$ibm$workplace$learning$lms$data$learningfolder$LearningFolder);
						return _result;
					} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
						_in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
						final String _id = _in.read_string();
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) _in.read_value(
									_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException = _class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
											: _CL_com$ibm$workplace$learning$lms$exception$LmsServiceException);
						else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) _in.read_value(_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException = _class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
									: _CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException);
						else
							throw new UnexpectedException(_id);
					} catch (final org.omg.CORBA.portable.RemarshalException _ex) {
						// resend the request
						continue;
					}
				} catch (final SystemException ex) {
					// Same mapping as the other methods: CORBA system failures leave as
					// RemoteException.
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(_in);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("createLearningFolder", _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI == null ? (_CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI = _class$("com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPI"))
						: _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI);
				if (_so == null)
					continue;
				try {
					// The string arguments go to the servant uncopied, for the same reason as in
					// addLearningObjectToFolder.
					final LearningFolder _result = ((LearningFolderAPI) _so.servant).createLearningFolder(learnerId, learningFolderName);
					// Copying the result through the ORB keeps the caller from sharing the
					// servant's LearningFolder instance, matching what a remote reply would give.
					final LearningFolder _result_copy = (LearningFolder) Util.copyObject(_result, _orb());
					return _result_copy;
				} catch (final Throwable _ex) {
					final Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
					if (_exCopy instanceof LmsServiceException)
						throw (LmsServiceException) _exCopy;
					else if (_exCopy instanceof LmsSecurityException)
						throw (LmsSecurityException) _exCopy;
					else
						throw Util.wrapException(_exCopy);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Deletes the folders with the given ids; the whole id array is marshalled as one value rather
	 * than element by element.
	 */
	public void deleteLearningFolders(java.lang.String learningFolderIds[]) throws RemoteException, LmsServiceException,
			LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try {
					try {
						final org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
								"deleteLearningFolders", true);
						// The String[] class passed here is loaded from its array name and cached
						// in _CL_$Ljava$lang$String.
						_out.write_value(cast_array(learningFolderIds), _CL_$Ljava$lang$String == null ? (_CL_$Ljava$lang$String = _class$("[Ljava.lang.String;"))
								: _CL_$Ljava$lang$String);
						_invoke(_out);
						return;
					} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
						_in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
						final String _id = _in.read_string();
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) _in.read_value(
									_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException = _class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
											: _CL_com$ibm$workplace$learning$lms$exception$LmsServiceException);
						else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) _in.read_value(_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException = _class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
									: _CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException);
						else
							throw new UnexpectedException(_id);
					} catch (final org.omg.CORBA.portable.RemarshalException _ex) {
						// resend the request
						continue;
					}
				} catch (final SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(_in);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("deleteLearningFolders", _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI == null ? (_CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI = _class$("com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPI"))
						: _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI);
				if (_so == null)
					continue;
				try {
					// The array is copied before the servant sees it, so the servant cannot change
					// the caller's array; the copy sits inside the try, so a failure while copying
					// goes through the same exception handling.
					final java.lang.String learningFolderIds_copy[] = (java.lang.String[]) Util.copyObject(learningFolderIds, _orb());
					((LearningFolderAPI) _so.servant).deleteLearningFolders(learningFolderIds_copy);
				} catch (final Throwable _ex) {
					final Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
					if (_exCopy instanceof LmsServiceException)
						throw (LmsServiceException) _exCopy;
					else if (_exCopy instanceof LmsSecurityException)
						throw (LmsSecurityException) _exCopy;
					else
						throw Util.wrapException(_exCopy);
				} finally {
					_servant_postinvoke(_so);
				}
				// Reached only when the servant call completes without throwing.
				return;
			}
		}
	}

	/**
	 * Cached Class for String[], used only by deleteLearningFolders.
	 */
	static Class _CL_$Ljava$lang$String;

	/**
	 * Takes no arguments, so the request carries only the operation name and nothing from the
	 * caller narrows the folders that come back.
	 */
	public LearningFolder[] findCanBeDeletedLearningFoldersByUserOid() throws RemoteException, LmsServiceException,
			LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try {
					try {
						// Nothing is written to this stream, so it is kept as the plain CORBA
						// OutputStream without the CORBA_2_3 cast that write_value needs in the
						// other methods.
						final org.omg.CORBA.portable.OutputStream _out = _request(
								"findCanBeDeletedLearningFoldersByUserOid", true);
						_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
						// Reads the whole LearningFolder[] as one value, using the array class
						// cached in the field whose name starts with _CL_$L.
						final LearningFolder _result[] = (LearningFolder[]) _in.read_value(_CL_$Lcom$ibm$workplace$learning$lms$data$learningfolder$LearningFolder == null ? (_CL_$Lcom$ibm$workplace$learning$lms$data$learningfolder$LearningFolder = _class$("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;"))
								: _CL_$Lcom$ibm$workplace$learning$lms$data$learningfolder$LearningFolder);
						return _result;
					} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
						_in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
						final String _id = _in.read_string();
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) _in.read_value(
									_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException = _class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
											: _CL_com$ibm$workplace$learning$lms$exception$LmsServiceException);
						else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) _in.read_value(_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException = _class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
									: _CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException);
						else
							throw new UnexpectedException(_id);
					} catch (final org.omg.CORBA.portable.RemarshalException _ex) {
						// resend the request
						continue;
					}
				} catch (final SystemException ex) {
					// As elsewhere, system exceptions are converted before the finally block
					// releases the reply.
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(_in);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("findCanBeDeletedLearningFoldersByUserOid", _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI == null ? (_CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI = _class$("com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPI"))
						: _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI);
				if (_so == null)
					continue;
				try {
					final LearningFolder _result[] = ((LearningFolderAPI) _so.servant).findCanBeDeletedLearningFoldersByUserOid();
					// The returned array is copied through the ORB so the caller does not hold the
					// servant's array.
					final LearningFolder _result_copy[] = (LearningFolder[]) Util.copyObject(_result, _orb());
					return _result_copy;
				} catch (final Throwable _ex) {
					final Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
					if (_exCopy instanceof LmsServiceException)
						throw (LmsServiceException) _exCopy;
					else if (_exCopy instanceof LmsSecurityException)
						throw (LmsSecurityException) _exCopy;
					else
						throw Util.wrapException(_exCopy);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Cached Class for the remote interface, passed to every _servant_preinvoke so the ORB can
	 * check the local servant's type.
	 */
	static Class _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI;
	/**
	 * The single repository id that _ids returns, in the RMI: form naming the remote interface.
	 */
	private static final String __ids[] = { "RMI:com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPI:0000000000000000" };
	/**
	 * Cached Classes for the two declared exception types, used when unmarshalling them from an
	 * ApplicationException reply.
	 */
	static Class _CL_com$ibm$workplace$learning$lms$exception$LmsServiceException;
	static Class _CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException;

	/**
	 * Returns the folders for the given learner together with their learning objects, sending
	 * learnerId as the only argument.
	 */
	public LearningFolder[] getAllLearningFoldersWithLearningObjectsForUser(final java.lang.String learnerId)
			throws RemoteException, LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try {
					try {
						final org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
								"getAllLearningFoldersWithLearningObjectsForUser", true);
						_out.write_value(learnerId, _CL_java$lang$String == null ? (_CL_java$lang$String = _class$("java.lang.String"))
								: _CL_java$lang$String);
						// The reply stream is kept so the array result can be read from it before
						// the finally block releases it.
						_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
						final LearningFolder _result[] = (LearningFolder[]) _in.read_value(_CL_$Lcom$ibm$workplace$learning$lms$data$learningfolder$LearningFolder == null ? (_CL_$Lcom$ibm$workplace$learning$lms$data$learningfolder$LearningFolder = _class$("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;"))
								: _CL_$Lcom$ibm$workplace$learning$lms$data$learningfolder$LearningFolder);
						return _result;
					} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
						_in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
						final String _id = _in.read_string();
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) _in.read_value(
									_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException = _class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
											: _CL_com$ibm$workplace$learning$lms$exception$LmsServiceException);
						else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) _in.read_value(_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException = _class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
									: _CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException);
						else
							throw new UnexpectedException(_id);
					} catch (final org.omg.CORBA.portable.RemarshalException _ex) {
						// resend the request
						continue;
					}
				} catch (final SystemException ex) {
					// CORBA system failures leave this method as RemoteException, the same as in
					// the other methods.
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(_in);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getAllLearningFoldersWithLearningObjectsForUser", _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI == null ? (_CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI = _class$("com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPI"))
						: _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI);
				if (_so == null)
					continue;
				try {
					final LearningFolder _result[] = ((LearningFolderAPI) _so.servant)
							.getAllLearningFoldersWithLearningObjectsForUser(learnerId);
					// Copying the array through the ORB gives the caller separate objects from the
					// servant's, as a remote reply would.
					final LearningFolder _result_copy[] = (LearningFolder[]) Util.copyObject(_result, _orb());
					return _result_copy;
				} catch (final Throwable _ex) {
					final Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
					if (_exCopy instanceof LmsServiceException)
						throw (LmsServiceException) _exCopy;
					else if (_exCopy instanceof LmsSecurityException)
						throw (LmsSecurityException) _exCopy;
					else
						throw Util.wrapException(_exCopy);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Fetches one folder with its learning objects; learnerId is written before folderId, the
	 * order the parameters are declared in.
	 */
	public LearningFolder getLearningFolderWithLearningObjects(final java.lang.String learnerId, final java.lang.String folderId)
			throws RemoteException, LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try {
					try {
						final org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
								"getLearningFolderWithLearningObjects", true);
						_out.write_value(learnerId, _CL_java$lang$String == null ? (_CL_java$lang$String = _class$("java.lang.String"))
								: _CL_java$lang$String);
						_out.write_value(folderId, _CL_java$lang$String == null ? (_CL_java$lang$String = _class$("java.lang.String"))
								: _CL_java$lang$String);
						_in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(_out);
						// Reads a single LearningFolder value, using the class cached for the
						// non-array folder type.
						final LearningFolder _result = (LearningFolder) _in.read_value(_CL_com$ibm$workplace$learning$lms$data$learningfolder$LearningFolder == null ? (_CL_com$ibm$workplace$learning$lms$data$learningfolder$LearningFolder = _class$("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder"))
								: _CL_com$ibm$workplace$learning$lms$data$learningfolder$LearningFolder);
						return _result;
					} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
						_in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
						final String _id = _in.read_string();
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) _in.read_value(
									_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException = _class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
											: _CL_com$ibm$workplace$learning$lms$exception$LmsServiceException);
						else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) _in.read_value(_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException = _class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
									: _CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException);
						else
							throw new UnexpectedException(_id);
					} catch (final org.omg.CORBA.portable.RemarshalException _ex) {
						// resend the request
						continue;
					}
				} catch (final SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(_in);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("getLearningFolderWithLearningObjects", _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI == null ? (_CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI = _class$("com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPI"))
						: _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI);
				if (_so == null)
					continue;
				try {
					final LearningFolder _result = ((LearningFolderAPI) _so.servant).getLearningFolderWithLearningObjects(learnerId, folderId);
					// The servant's folder is copied before it is returned, for the same reason as
					// in createLearningFolder.
					final LearningFolder _result_copy = (LearningFolder) Util.copyObject(_result, _orb());
					return _result_copy;
				} catch (final Throwable _ex) {
					final Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
					if (_exCopy instanceof LmsServiceException)
						throw (LmsServiceException) _exCopy;
					else if (_exCopy instanceof LmsSecurityException)
						throw (LmsSecurityException) _exCopy;
					else
						throw Util.wrapException(_exCopy);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Cached Class for a single LearningFolder, used by the two methods that return one folder.
	 */
	static Class _CL_com$ibm$workplace$learning$lms$data$learningfolder$LearningFolder;

	/**
	 * Cached Class for LearningFolder[], shared by the two array-returning finders and by the
	 * argument of updateLearningFolders.
	 */
	static Class _CL_$Lcom$ibm$workplace$learning$lms$data$learningfolder$LearningFolder;

	/**
	 * Removes a learning object from a folder; here the object id is a String written as a value,
	 * while addLearningObjectToFolder sends its id as an int.
	 */
	public void removeLearningObjectFromFolder(java.lang.String folderId, java.lang.String learningObjectId)
			throws RemoteException, LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try {
					try {
						final org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
								"removeLearningObjectFromFolder", true);
						_out.write_value(folderId, _CL_java$lang$String == null ? (_CL_java$lang$String = _class$("java.lang.String"))
								: _CL_java$lang$String);
						_out.write_value(learningObjectId, _CL_java$lang$String == null ? (_CL_java$lang$String = _class$("java.lang.String"))
								: _CL_java$lang$String);
						// A void call ignores the reply stream, so _in stays null unless an
						// application exception supplies one.
						_invoke(_out);
						return;
					} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
						_in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
						final String _id = _in.read_string();
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) _in.read_value(
									_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException = _class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
											: _CL_com$ibm$workplace$learning$lms$exception$LmsServiceException);
						else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) _in.read_value(_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException = _class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
									: _CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException);
						else
							throw new UnexpectedException(_id);
					} catch (final org.omg.CORBA.portable.RemarshalException _ex) {
						// resend the request
						continue;
					}
				} catch (final SystemException ex) {
					// System exceptions are mapped to RemoteException here as in every other
					// method.
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(_in);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("removeLearningObjectFromFolder", _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI == null ? (_CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI = _class$("com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPI"))
						: _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI);
				// A refused local call loops back to the isLocal test, just as in the other
				// methods.
				if (_so == null)
					continue;
				try {
					((LearningFolderAPI) _so.servant).removeLearningObjectFromFolder(folderId, learningObjectId);
				} catch (final Throwable _ex) {
					final Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
					if (_exCopy instanceof LmsServiceException)
						throw (LmsServiceException) _exCopy;
					else if (_exCopy instanceof LmsSecurityException)
						throw (LmsSecurityException) _exCopy;
					else
						throw Util.wrapException(_exCopy);
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	/**
	 * Sends folders for the servant to update; the whole array is marshalled as one
	 * LearningFolder[] value.
	 */
	public void updateLearningFolders(LearningFolder learningFolders[]) throws RemoteException, LmsServiceException,
			LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				org.omg.CORBA_2_3.portable.InputStream _in = null;
				try {
					try {
						final org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) _request(
								"updateLearningFolders", true);
						// cast_array lets the array go through the Serializable overload of
						// write_value, with LearningFolder[] as its declared class.
						_out.write_value(cast_array(learningFolders), _CL_$Lcom$ibm$workplace$learning$lms$data$learningfolder$LearningFolder == null ? (_CL_$Lcom$ibm$workplace$learning$lms$data$learningfolder$LearningFolder = _class$("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;"))
								: _CL_$Lcom$ibm$workplace$learning$lms$data$learningfolder$LearningFolder);
						_invoke(_out);
						return;
					} catch (final org.omg.CORBA.portable.ApplicationException _ex) {
						_in = (org.omg.CORBA_2_3.portable.InputStream) _ex.getInputStream();
						final String _id = _in.read_string();
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) _in.read_value(
									_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsServiceException = _class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
											: _CL_com$ibm$workplace$learning$lms$exception$LmsServiceException);
						else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) _in.read_value(_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException == null ? (_CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException = _class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
									: _CL_com$ibm$workplace$learning$lms$exception$LmsSecurityException);
						else
							throw new UnexpectedException(_id);
					} catch (final org.omg.CORBA.portable.RemarshalException _ex) {
						// resend the request
						continue;
					}
				} catch (final SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(_in);
				}
			} else {
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("updateLearningFolders", _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI == null ? (_CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI = _class$("com.ibm.workplace.learning.lms.service.webservice.LearningFolderAPI"))
						: _CL_com$ibm$workplace$learning$lms$service$webservice$LearningFolderAPI);
				if (_so == null)
					continue;
				try {
					// The folders are copied before the call, so changes the servant makes to them
					// do not reach the caller's objects, just as over the wire.
					final LearningFolder learningFolders_copy[] = (LearningFolder[]) Util.copyObject(learningFolders, _orb());
					((LearningFolderAPI) _so.servant).updateLearningFolders(learningFolders_copy);
				} catch (final Throwable _ex) {
					final Throwable _exCopy = (Throwable) Util.copyObject(_ex, _orb());
					if (_exCopy instanceof LmsServiceException)
						throw (LmsServiceException) _exCopy;
					else if (_exCopy instanceof LmsSecurityException)
						throw (LmsSecurityException) _exCopy;
					else
						throw Util.wrapException(_exCopy);
				} finally {
					// Releases the servant whether the update returned or threw.
					_servant_postinvoke(_so);
				}
				// Reached only after a successful servant call, ending the loop.
				return;
			}
		}
	}

}

/*
 * Client-side proxy for a remote search service reached over RMI-IIOP, covering the four EJBObject
 * methods plus search. Each method first checks Util.isLocal. If the servant is in the same ORB,
 * it calls it directly between _servant_preinvoke and _servant_postinvoke, copying arguments,
 * results and exceptions so the caller sees by-value semantics. Otherwise it marshals a request
 * with _request, sends it with _invoke, and reads the reply. Application errors are mapped to
 * declared exceptions or UnexpectedException, a RemarshalException retries the same method, and
 * SystemException becomes a RemoteException. Lazily loaded Class objects are cached in static
 * fields shared by all methods.
 */
package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.SearchCriteriaVo;
import com.ibm.workplace.interfaces.value.SearchResultsVo;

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
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends the CORBA Stub base so the ORB supplies the delegate behind _request, _invoke,
 * _releaseReply and the servant hooks used below.
 */
public class _Search_Stub extends Stub implements Search {

	/**
	 * Repository ids this object claims to support, most derived first; _ids returns them for the
	 * ORB's type checks.
	 */
	private static final String[] _type_ids = {
		"RMI:com.ibm.workplace.interfaces.service.Search:0000000000000000",
		"RMI:com.ibm.workplace.interfaces.service.ServiceEjb:0000000000000000",
		"RMI:javax.ejb.EJBObject:0000000000000000" 
	};

	/**
	 * Hands out the shared static array itself, so a caller that writes into it changes the ids
	 * for every instance.
	 */
	public String[] _ids() { return _type_ids; }

	private static Class ejbHomeClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so the lazy Class caches below
	 * need no checked exception handling.
	 */
	private static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Reads the EJBHome attribute, whose remote operation name is "_get_EJBHome".
	 */
	public EJBHome getEJBHome() throws RemoteException {
        if (Util.isLocal(this)) {
            // The colocated call is checked against the EJBObject interface, because that
            // interface declares getEJBHome.
            ServantObject so = _servant_preinvoke("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
            // A null ServantObject means the local servant can't be used, so the method calls
            // itself and starts over at the isLocal check.
            if (so == null) {
                return getEJBHome();
            }
            try {
                EJBHome $result = ((EJBObject)so.servant).getEJBHome();
                // The result is copied through the ORB so the caller never shares the servant's
                // object, as it wouldn't over the wire.
                return (EJBHome)Util.copyObject($result, _orb());
            } catch (Throwable _ex) {
                // The exception is copied too; wrapException then turns it into a throwable
                // suitable for a remote call.
                Throwable ex = (Throwable)Util.copyObject(_ex, _orb());
                throw Util.wrapException(ex);
            } finally {
                _servant_postinvoke(so);
            }
        }
		try {
			InputStream in = null;
			try {
				OutputStream out = this._request("_get_EJBHome", true);
				in = this._invoke(out);
				// The home is read as a CORBA object reference and narrowed to EJBHome, with the
				// Class cached after the first call.
				javax.ejb.EJBHome $result = (javax.ejb.EJBHome)in.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = classForName("javax.ejb.EJBHome")));
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				// An application exception reply starts with its repository id; getEJBHome
				// declares no exception of its own, so any id ends up in UnexpectedException.
				String _id = in.read_string();
				throw new UnexpectedException(_id);
			} catch (RemarshalException ex) {
				// A RemarshalException asks the client to send the request again, done here by
				// calling the method recursively.
				javax.ejb.EJBHome $result = getEJBHome();
				return $result;
			} finally {
				// Runs on every exit, including when in is still null because _request or _invoke
				// threw.
				this._releaseReply(in);
			}
		} catch (SystemException ex) {
			// Converts the CORBA system exception into the matching RemoteException declared by
			// the method.
			throw Util.mapSystemException(ex);
		}
	}

	private static Class handleClass;

	/**
	 * Same local/remote pattern as getEJBHome, but on the remote path the handle is unmarshalled
	 * as an abstract interface. That needs the CORBA 2.3 stream, hence the casts.
	 */
	public javax.ejb.Handle getHandle() throws RemoteException {
        if (Util.isLocal(this)) {
            ServantObject so = _servant_preinvoke("_get_handle", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
            if (so == null) {
                return getHandle();
            }
            try {
                Handle $result = ((EJBObject)so.servant).getHandle();
                return (Handle)Util.copyObject($result, _orb());
            } catch (Throwable _ex) {
                Throwable ex = (Throwable)Util.copyObject(_ex, _orb());
                throw Util.wrapException(ex);
            } finally {
                _servant_postinvoke(so);
            }
        }
		try {
			org.omg.CORBA_2_3.portable.InputStream in = null;
			try {
				OutputStream out = this._request("_get_handle", true);
				in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
				javax.ejb.Handle $result = (Handle)in.read_abstract_interface(handleClass != null ? handleClass : (handleClass = classForName("javax.ejb.Handle")));
				return $result;
			} catch (ApplicationException ex) {
				in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
				String _id = in.read_string();
				throw new UnexpectedException(_id);
			} catch (RemarshalException ex) {
				javax.ejb.Handle $result = getHandle();
				return $result;
			} finally {
				this._releaseReply(in);
			}
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		}
	}

	/**
	 * On the remote path the key comes back as a CORBA any and is unpacked by Util.readAny, since
	 * its type is not fixed.
	 */
	public java.lang.Object getPrimaryKey() throws RemoteException {
        if ( Util.isLocal(this) ) {
            ServantObject so = this._servant_preinvoke(
                 "_get_primaryKey",
                 ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject"))
            );
            if(so == null) {
                // Retry after the local servant was refused; the recursive call re-evaluates
                // Util.isLocal.
                return getPrimaryKey(); // Use delegation.
            }
            try {
                java.lang.Object $result = ((EJBObject)so.servant).getPrimaryKey();
                return (java.lang.Object) Util.copyObject($result, _orb());
            }
            catch (Throwable _ex) {
                Throwable ex = (Throwable) Util.copyObject(_ex, _orb());
                throw Util.wrapException(ex);
            } finally {
                this._servant_postinvoke(so);
            }
        }

        //
        // At this point we are a RMI client
        //
        try {
            InputStream in = null;
            try {
                OutputStream out = _request("_get_primaryKey", true);
                in = _invoke(out);

                // Start unmarshalling primaryKey for synchronous call 

                java.lang.Object $result = (java.lang.Object)Util.readAny(in);
                        
                // Finished unmarshalling primaryKey for synchronous call 

                return $result;
            } catch (ApplicationException ex) {
                in = ex.getInputStream();
                String _id = in.read_string();
                throw new UnexpectedException(_id);
            } catch (RemarshalException ex) {
                java.lang.Object $result = getPrimaryKey();
                return $result;
            } finally {
                _releaseReply(in);
            }
        } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
        }
	}

	/**
	 * Asks the server whether arg0 refers to the same bean as this object.
	 */
	public boolean isIdentical(javax.ejb.EJBObject arg0) throws RemoteException {
        if ( Util.isLocal(this) ) {
            ServantObject so = this._servant_preinvoke(
                 "isIdentical",
                 ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject"))
            );
            if(so == null) {
                return isIdentical(arg0); // Use delegation.
            }
            try {
                // The argument is copied before the local call so the servant cannot change the
                // caller's object.
                arg0 = (EJBObject)Util.copyObject(arg0, _orb());        
                boolean $result = ((EJBObject)so.servant).isIdentical(arg0);
                return $result; 
            }
            catch (Throwable _ex) {
                Throwable ex = (Throwable) Util.copyObject(_ex, _orb());
                throw Util.wrapException(ex);
            } finally {
                this._servant_postinvoke(so);
            }
        }

        //
        // At this point we are a RMI client
        //
        try {
            InputStream in = null;
            try {
                OutputStream out = _request("isIdentical", true);

                // start marshalling for arg0
                Util.writeRemoteObject(out, arg0);
                // end marshalling for arg0

                in = _invoke(out);

                // Start unmarshalling $result for synchronous call 

                boolean $result = in.read_boolean();        
                // Finished unmarshalling $result for synchronous call 

                return $result;
            }
            catch (ApplicationException ex) {
                in = ex.getInputStream();
                String _id = in.read_string();
                throw new UnexpectedException(_id);
            }
            catch (RemarshalException ex) {
                // The retry reuses the same arg0, which was not consumed by the failed attempt.
                boolean $result = isIdentical(arg0);
                return $result;
            } finally {
                _releaseReply(in);
            }
        } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
        }
	}

	/**
	 * These caches start null and are filled on first use; concurrent first calls may each load
	 * the class, which is harmless.
	 */
	private static Class ejbObjectClass, removeExceptionClass;

	/**
	 * Unlike the getters, remove can fail with RemoveException, which both paths pass to the
	 * caller unwrapped.
	 */
	public void remove() throws RemoteException, RemoveException {
        if (Util.isLocal(this)) {
            ServantObject so = _servant_preinvoke("remove", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = classForName("javax.ejb.EJBObject")));
            if (so == null) {
                remove();
                return;
            }
            try {
                ((EJBObject)so.servant).remove();   
                return;
            } catch (Throwable _ex) {
                Throwable ex = (Throwable)Util.copyObject(_ex, _orb());
                // Only a copied RemoveException keeps its type; anything else is wrapped.
                if (ex instanceof RemoveException) throw (RemoveException)ex; 
                throw Util.wrapException(ex);
            } finally {
                _servant_postinvoke(so);
            }
        }
		try {
			org.omg.CORBA_2_3.portable.InputStream in = null;
			try {
				OutputStream out = this._request("remove", true);
				// The reply carries no result, so it is not read; in stays null on success.
				this._invoke(out);
			} catch (ApplicationException ex) {
				in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
				String _id = in.read_string();
				// The repository id picks the declared exception: a matching id unmarshals a
				// RemoveException value and throws it, and any other id becomes
				// UnexpectedException.
				if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
					throw (javax.ejb.RemoveException)in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName("javax.ejb.RemoveException")));
				} else {
					throw new UnexpectedException(_id);
				}
			} catch (RemarshalException ex) {
				// After a retry the method simply falls through and returns.
				remove();
			} finally {
				this._releaseReply(in);
			}
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		}
	}

	/**
	 * Lazily filled caches for the value types and the exception used by search.
	 */
	private static Class domainObjectIdentifierVoClass, searchCriteriaVoClass, searchResultsVoClass, searchExceptionClass, searchClass;

	/**
	 * Sends the identifier and criteria value objects and returns a SearchResultsVo.
	 * SearchException is the one checked error that reaches the caller as itself.
	 */
	public com.ibm.workplace.interfaces.value.SearchResultsVo search(com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo arg0, com.ibm.workplace.interfaces.value.SearchCriteriaVo arg1) throws RemoteException, com.ibm.workplace.interfaces.exception.SearchException {
		if( Util.isLocal(this) ) { 
			// The colocated check uses the Search interface rather than EJBObject, since that
			// interface declares search; the operation name is "search_".
			ServantObject so = this._servant_preinvoke("search_", searchClass != null ? searchClass : (searchClass = classForName("com.ibm.workplace.interfaces.service.Search")));
			if(so == null) return search(arg0,arg1);
			try {
				// copy inputs in case of call by value semantics
				Object[] ret = Util.copyObjects(new Object[]{arg0, arg1}, this._orb());
				// The copies replace the parameters, so the servant only sees its own instances.
				arg0 = (DomainObjectIdentifierVo)ret[0];
				arg1 = (SearchCriteriaVo)ret[1];
				com.ibm.workplace.interfaces.value.SearchResultsVo $result = ((Search)so.servant).search(arg0,arg1);
				// The servant's result is copied back so later changes on either side stay apart.
				return (com.ibm.workplace.interfaces.value.SearchResultsVo) Util.copyObject($result, this._orb() );
			} catch(Throwable _ex) {
				Throwable ex = (Throwable) Util.copyObject( _ex, _orb());
				// A SearchException from the servant is rethrown as is, matching the remote path's
				// behavior.
				if (ex instanceof com.ibm.workplace.interfaces.exception.SearchException) throw (com.ibm.workplace.interfaces.exception.SearchException)ex; 
				throw Util.wrapException(ex);
			} finally {
				this._servant_postinvoke(so);
			} 
		}
		try {
			org.omg.CORBA_2_3.portable.InputStream in = null;
			try {
				// The CORBA 2.3 output stream is needed for write_value, which marshals the value
				// types by value.
				org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)this._request("search_", true);
				// The argument order here must match the order the server reads them in:
				// identifier first, then criteria.
				out.write_value(arg0, domainObjectIdentifierVoClass != null ? domainObjectIdentifierVoClass : (domainObjectIdentifierVoClass = classForName("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo")));
				out.write_value(arg1, searchCriteriaVoClass != null ? searchCriteriaVoClass : (searchCriteriaVoClass = classForName("com.ibm.workplace.interfaces.value.SearchCriteriaVo")));
				in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
				// A null result or either argument being null is handled by the value stream's
				// null encoding.
				SearchResultsVo $result = (SearchResultsVo)in.read_value(searchResultsVoClass != null ? searchResultsVoClass : (searchResultsVoClass = classForName("com.ibm.workplace.interfaces.value.SearchResultsVo")));
				return $result;
			} catch (ApplicationException ex) {
				in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
				String _id = in.read_string();
				// Only this repository id yields a typed SearchException; any other application
				// error id becomes UnexpectedException.
				if (_id.equals("IDL:com/ibm/workplace/interfaces/_exception/SearchEx:1.0")) {
					throw (com.ibm.workplace.interfaces.exception.SearchException)in.read_value(searchExceptionClass != null ? searchExceptionClass : (searchExceptionClass = classForName("com.ibm.workplace.interfaces.exception.SearchException")));
				} else {
					throw new UnexpectedException(_id);
				}
			} catch (RemarshalException ex) {
				// The retry re-marshals the same two arguments from scratch.
				com.ibm.workplace.interfaces.value.SearchResultsVo $result = search(arg0,arg1);
				return $result;
			} finally {
				this._releaseReply(in);
			}
		} catch (SystemException ex) {
			// Failures in marshalling, in transport and on the server, and any other CORBA system
			// error, all end up as RemoteException here.
			throw Util.mapSystemException(ex);
		}
	}

}

/*
 * RMI-IIOP client stub for UserSearchAPI. Each method either marshals its arguments over CORBA
 * streams to a remote server, or, when the target lives in this process, calls the servant
 * directly on ORB-made copies of its arguments. Remote failures come back as a repository ID
 * string that selects which declared exception to unmarshal. Class objects needed for marshalling
 * are resolved by name once and cached in static fields shared by both methods, and both methods
 * call themselves again when the ORB asks for a resend or refuses a local call.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.common.SortOrder;
import com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria;
import com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult;
import com.ibm.workplace.learning.lms.data.usersearch.UserSortField;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

public class _UserSearchAPI_Stub extends javax.rmi.CORBA.Stub
                         implements com.ibm.workplace.learning.lms.service.webservice.UserSearchAPI
{
    /**
     * Repository ID list returned by _ids, telling the ORB which remote interface this stub stands
     * for.
     */
    private static final String _type_ids[] = 
    { 
        (String) "RMI:com.ibm.workplace.learning.lms.service.webservice.UserSearchAPI:0000000000000000"
    };
    
    @Override
    public String[] _ids()
    {
        return _type_ids;
    }
    
    /**
     * Lazily filled caches of the Class objects passed as expected types to write_value and
     * read_value; each is resolved on first use through classForName and then reused by both
     * methods.
     */
    static Class searchUsersCriteriaClass; // Proxy for class name com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria
    static Class userSortFieldClass; // Proxy for class name com.ibm.workplace.learning.lms.data.usersearch.UserSortField
    static Class sortOrderClass; // Proxy for class name com.ibm.workplace.learning.lms.data.common.SortOrder
    static Class stringClass; // Proxy for class name java.lang.String
    static Class userSearchResultClass; // Proxy for class name com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult
    static Class lmsSecurityExceptionClass; // Proxy for class name com.ibm.workplace.learning.lms.exception.LmsSecurityException
    static Class lmsServiceExceptionClass; // Proxy for class name com.ibm.workplace.learning.lms.exception.LmsServiceException

    /**
     * Passed to _servant_preinvoke as the expected servant type, so the ORB can return null when
     * the local servant is not a UserSearchAPI.
     */
    static Class userSearchAPIClass; // Proxy for class name com.ibm.workplace.learning.lms.service.webservice.UserSearchAPI

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the inline cache
     * expressions need no try block or extra throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Must convert to some other type of error...
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Sends only the criteria and reads back a UserSearchResult; unlike the sorted variant, it
     * carries no sort field, order or locale.
     */
    public UserSearchResult searchUsersByCriteria(SearchUsersCriteria searchCriteria)
        throws java.rmi.RemoteException, 
                LmsSecurityException, 
                LmsServiceException
    {
        // isLocal is true when the target object is in this process, which selects the direct
        // servant call in the else branch instead of marshalling.
        if (!javax.rmi.CORBA.Util.isLocal(this))
        {
            String opName = "searchUsersByCriteria";
            // Declared outside the inner try so the finally block can release whichever reply
            // stream was obtained, whether from a normal reply or from an ApplicationException; it
            // is still null if no reply arrived.
            org.omg.CORBA_2_3.portable.InputStream is = null;

            try {
                try {
                    org.omg.CORBA_2_3.portable.OutputStream os;
                    // The true flag tells the ORB a reply is expected, so _invoke below waits for
                    // the result.
                    os = (org.omg.CORBA_2_3.portable.OutputStream) this._request(opName, true);
                    os.write_value(searchCriteria, 
                                   (searchUsersCriteriaClass == null ? searchUsersCriteriaClass = classForName("com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria") : searchUsersCriteriaClass));

                    is = (org.omg.CORBA_2_3.portable.InputStream) this._invoke(os);
                    return (UserSearchResult) is.read_value(
                            (userSearchResultClass == null ? userSearchResultClass = classForName("com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult") : userSearchResultClass));

                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    is = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // A declared exception arrives as a repository ID string followed by the
                    // exception value, so the ID is read first to choose the class to unmarshal.
                    String id = is.read_string();

                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (LmsSecurityException) is.read_value((lmsSecurityExceptionClass == null ? lmsSecurityExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsSecurityException") : lmsSecurityExceptionClass));
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (LmsServiceException) is.read_value((lmsServiceExceptionClass == null ? lmsServiceExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException") : lmsServiceExceptionClass));
                        // Reached only when the ID matches neither declared exception, since both
                        // branches above throw; the ID becomes the message of the
                        // UnexpectedException.
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // The ORB asks for the request to be sent again, for example after the object
                    // was forwarded, and this recursion rebuilds and resends the whole request
                    // with no retry limit.
                    return this.searchUsersByCriteria(searchCriteria);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                // Converts a CORBA SystemException into the matching RMI exception, so callers see
                // the declared RemoteException kind instead of ORB types.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            finally {
                // Runs on every exit, return or throw, to hand the reply stream back to the ORB;
                // is may still be null at this point.
                this._releaseReply(is);
            }
        } else {
            // Asks the ORB for the colocated servant; a non-null result must be paired with the
            // _servant_postinvoke call in the finally block below.
            org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("searchUsersByCriteria", 
                                                   (userSearchAPIClass == null ? userSearchAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.UserSearchAPI") : userSearchAPIClass));
            
            // A null servant means the ORB will not allow a direct call here, so the method starts
            // over with a fresh isLocal check.
            if (so == null)
            {
                return this.searchUsersByCriteria(searchCriteria);
            }
            else
            {
                try
                {
                    // The ORB copy gives the servant its own criteria object, as a real remote
                    // call would, so changes the servant makes do not reach the caller's object.
                    SearchUsersCriteria searchCriteriaCopy = (SearchUsersCriteria) javax.rmi.CORBA.Util.copyObject(searchCriteria, _orb());
                    UserSearchResult _result = ((UserSearchAPI) so.servant).searchUsersByCriteria(searchCriteriaCopy);                                                 
                    // The result is copied for the same reason, so the caller never shares objects
                    // with the servant.
                    return ((UserSearchResult) javax.rmi.CORBA.Util.copyObject(_result, _orb()));
                }
                catch (Throwable ex)
                {
                    // The thrown exception is copied before it is rethrown; the two declared types
                    // keep their type, and anything else goes through wrapException, whose
                    // RemoteException result is thrown.
                    Throwable exCopy = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                    if (exCopy instanceof LmsSecurityException)
                        throw (LmsSecurityException) exCopy;
                    if (exCopy instanceof LmsServiceException)
                        throw (LmsServiceException) exCopy;
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                }
                finally
                {
                    this._servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * Follows the same two-path flow as searchUsersByCriteria, but marshals four arguments and
     * copies them as one group on the local path.
     */
    public UserSearchResult sortedSearchUsersByCriteria(SearchUsersCriteria searchCriteria, UserSortField sortField, SortOrder sortOrder, String locale)
        throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this))
        {
            String opName = "sortedSearchUsersByCriteria";
            org.omg.CORBA_2_3.portable.InputStream is = null;

            try {
                try {
                    org.omg.CORBA_2_3.portable.OutputStream os;
                    os = (org.omg.CORBA_2_3.portable.OutputStream) this._request(opName, true);
                    // Arguments are written as criteria, sort field, sort order, then locale; the
                    // receiving side reads them in that order, so reordering these writes breaks
                    // the request.
                    os.write_value(searchCriteria, 
                                    (searchUsersCriteriaClass == null ? searchUsersCriteriaClass = classForName("com.ibm.workplace.learning.lms.data.usersearch.SearchUsersCriteria") : searchUsersCriteriaClass));

                    os.write_value((java.io.Serializable) sortField, 
                                   (userSortFieldClass == null ? userSortFieldClass = classForName("com.ibm.workplace.learning.lms.data.usersearch.UserSortField") : userSortFieldClass));
                    os.write_value((java.io.Serializable) sortOrder, 
                                   (sortOrderClass == null ? sortOrderClass = classForName("com.ibm.workplace.learning.lms.data.common.SortOrder") : sortOrderClass));
                    os.write_value(locale, (stringClass == null ? stringClass = classForName("java.lang.String") : stringClass));

                    is = (org.omg.CORBA_2_3.portable.InputStream) _invoke(os);
                    return (UserSearchResult) is.read_value(
                          (userSearchResultClass == null ? userSearchResultClass = classForName("com.ibm.workplace.learning.lms.data.usersearch.UserSearchResult") : userSearchResultClass));

                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    is = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String id = is.read_string();

                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (LmsSecurityException) is.read_value((lmsSecurityExceptionClass == null ? lmsSecurityExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsSecurityException") : lmsSecurityExceptionClass));
                    if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (LmsServiceException) is.read_value((lmsServiceExceptionClass == null ? lmsServiceExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException") : lmsServiceExceptionClass));
                        
                        throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // Resends all four arguments after the ORB asks for remarshalling, just as the
                    // unsorted method resends its criteria.
                    return this.sortedSearchUsersByCriteria(searchCriteria, sortField, sortOrder, locale);
                }
            }
            catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
            finally {
                this._releaseReply(is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = this._servant_preinvoke("sortedSearchUsersByCriteria", 
                                                   (userSearchAPIClass == null ? userSearchAPIClass = classForName("com.ibm.workplace.learning.lms.service.webservice.UserSearchAPI") : userSearchAPIClass));
            
            if (so == null)
            {
                return this.sortedSearchUsersByCriteria(searchCriteria, sortField, sortOrder, locale);
            }
            else
            {
                try
                {
                    // copyObjects copies the four arguments together rather than one at a time, so
                    // if two of them refer to the same object, their copies keep that sharing.
                    Object[] _p = { searchCriteria, sortField, sortOrder, locale };
                    Object[] _pc = javax.rmi.CORBA.Util.copyObjects(_p, _orb());
                    // The parameters are overwritten with the copies, so the servant call below
                    // never sees the caller's original objects.
                    searchCriteria = (SearchUsersCriteria)_pc[0];
                    sortField = (UserSortField)_pc[1];
                    sortOrder = (SortOrder)_pc[2];
                    locale = (String)_pc[3];
                    // The servant's result is copied before it is returned, keeping the caller and
                    // the servant from sharing it.
                    return ((UserSearchResult) javax.rmi.CORBA.Util.copyObject(((UserSearchAPI) so.servant).sortedSearchUsersByCriteria(searchCriteria,
                                                                                                                          sortField,
                                                                                                                          sortOrder,
                                                                                                                          locale),
                                                                               _orb()));
                }
                catch (Throwable ex)
                {
                    Throwable exCopy = (Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                    if (exCopy instanceof LmsSecurityException)
                        throw (LmsSecurityException) exCopy;
                    if (exCopy instanceof LmsServiceException)
                        throw (LmsServiceException) exCopy;
                    throw javax.rmi.CORBA.Util.wrapException(exCopy);
                }
                finally
                {
                    this._servant_postinvoke(so);
                }
            }
        }
    }
}

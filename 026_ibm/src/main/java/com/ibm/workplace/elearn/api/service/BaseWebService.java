/*
 * Provides the shared plumbing for SOAP web service endpoints. init stores the servlet endpoint
 * context, and every method that reads the HTTP request or SOAP message depends on it.
 * initializeRequest creates the database transaction context, resolves the calling user from the
 * request principal, attaches permissions, binds the user to the thread and clears the persistence
 * cache. finalizeRequest undoes the transaction and user thread context, so each operation should
 * pair the two calls. Helpers derive the caller's locale and application URL from the same
 * request, and find a user by LdapId through a paged criteria search.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.db.persist.CacheUtil;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.permissions.PermissionModule;
import com.ibm.workplace.elearn.permissions.UserPermissionsModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.SearchOptions;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserApplicationBusinessException;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.user.UserSearchCriteria;
import com.ibm.workplace.elearn.util.AcceptLanguageParser;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.util.SOAPUtil;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.rmi.RemoteException;
import java.security.Principal;
import java.sql.SQLException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * This class implements basic methods required by all classes that extend web services.
 */
public abstract class BaseWebService implements ServiceLifecycle
{
    /**
     * Shared by all instances; the trace checks around it stop a SOAP message from being
     * serialized unless debug tracing is on.
     */
    private static LogMgr mLogger = Log.get(BaseWebService.class);

    /**
     * Looked up once per instance in the constructor; used for user lookups and for binding the
     * user to the thread.
     */
    protected UserModule mUserModule = null;

    /**
     * Set only by init, and only when the container passes a ServletEndpointContext; until then,
     * methods that read it fail with a NullPointerException.
     */
    protected ServletEndpointContext mEndpointContext = null;

    // Constructor
    public BaseWebService() throws RemoteException
    {
        // A missing user module makes construction fail with a RemoteException carrying the
        // service error text.
        try
        {
            mUserModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        } catch (ServiceException se)
        {
            throw new RemoteException(se.toString());
        }
    }

    /**
     * This method initializes the request without incrementing the login count
     * of the calling user.
     */
    public void initializeRequest() throws RemoteException
    {
        // Passing false leaves the caller's login count unchanged.
        initializeRequest(false);
    }

    /**
     * This method initializes the request, and is called from within each stub implementation.
     * The caller may specify whether the login count of the calling user should be incremented.
     *
     * @param incrementLoginCount specifies whether the loginCount attribute of the logged
     * in user should be updated.
     * @exception RemoteException is thrown if disastrous errors have been encountered.
     */
    public void initializeRequest(boolean incrementLoginCount) throws RemoteException
    {
        // Requires init to have stored the endpoint context.
        MessageContext context = mEndpointContext.getMessageContext();

        // Runs before the cache is cleared; the result may be null when no user matches, and
        // logging then reports "Unknown".
        User thePrincipal = createThreadContext(context, incrementLoginCount);

        // Clear out the Cache
        CacheUtil.clearAll();

        // The cast below assumes a SOAP message context; the message dump and name lookups exist
        // only for trace output and never change the request.
        if (mLogger.isTraceDebugEnabled())
        {
            SOAPMessage message = ((SOAPMessageContext) context).getMessage();
            try
            {
                if (message != null)
                {
                    ByteArrayOutputStream baos = null;
                    try
                    {
                        baos = new ByteArrayOutputStream();
                        message.writeTo(baos);
                        // The whole envelope is written to the log as text, which can be large.
                        mLogger.traceDebug("BaseWebService", "initializeRequest", "SOAP Message request: " + baos.toString());
                    } catch (IOException ioe)
                    {
                        // A write failure is only logged, so request handling continues.
                        mLogger.traceDebug("BaseWebService", "initializeRequest", "Could not write SOAP message request to log: ");
                    } finally
                    {
                        if (baos != null)
                        {
                            try
                            {
                                baos.close();
                            } catch (IOException ioe)
                            {
                                // Ignore.
                            }
                        }
                    }
                }
                // A SOAPException from either name lookup skips this trace line and goes to the
                // catch below, which logs placeholder names instead.
                String opName = SOAPUtil.getOperationName(message);
                String serviceName = SOAPUtil.getServiceName(message);
                String userName = thePrincipal != null ? thePrincipal.getDistinguishedName() : "Unknown";
                mLogger.traceDebug("BaseWebService", "initializeRequest", serviceName + "." + opName + ": initializeRequest for user " + userName);
            } catch (SOAPException e)
            {
                // TODO: need to supply a more friendly error message.
                if (mLogger.isTraceDebugEnabled())
                {
                    String distinguishedName = "Unknown";
                    if (thePrincipal != null)
                        distinguishedName = thePrincipal.getDistinguishedName();
                    mLogger.traceDebug("BaseWebService", "initializeRequest", "Bad Web service request.  The requested service could not be found.  Endpoint SERVICE NAME UNKNOWN.OPERATION NAME UNKNOWN in initializeRequest for user " + distinguishedName);
                }
            }
        }
    }

    /**
     * Initializes database transaction and thread-based context.
     * The invoking user is determined from the principal of the HTTP request.
     */
    protected User createThreadContext(MessageContext context, boolean incrementLoginCount) throws RemoteException
    {
        UserPermissionsModule userPerms = null;
        // Both a failed service lookup and a SQLException from creating the transaction context
        // are logged and rethrown as RemoteException, before the request is read.
        try
        {
            // initialize transaction context
            PMSettings.getPersistenceModule().getDatabase().createContext();

            PermissionModule permissionModule = (PermissionModule) ServiceLocator.getService("com.ibm.workplace.elearn.permissions.PermissionModule");
            userPerms = (UserPermissionsModule) ServiceLocator.getService(UserPermissionsModule.SERVICE_NAME);
        } catch (ServiceException e)
        {
            mLogger.error("err_service_not_available", "Dependency.NOT MET", new Object[] { e.toString()}, e);
            throw new RemoteException(e.toString());
        } catch (SQLException e)
        {
            mLogger.error("err_create_default_db_transaction", "Connect", new Object[] { e.toString()}, e);
            throw new RemoteException(e.toString());
        }

        //
        // get the HttpServletRequest
        //
        String serviceUserId = "";
        // The cast assumes the endpoint is reached over HTTP; the servlet request is stored under
        // this property key.
        HttpServletRequest httpReq = (HttpServletRequest) context.getProperty("transport.http.servletRequest");

        // The container's authenticated principal wins; the request attribute is consulted only
        // when it is null.
        Principal servicePrincipal = httpReq.getUserPrincipal();

        if(null == servicePrincipal)
        {
            servicePrincipal = (Principal)httpReq.getAttribute("com.ibm.workplace.elearn.LMSUserPrincipal");
        }

        // With neither principal, serviceUserId stays empty and both lookups below run with that
        // empty id.
        if(null != servicePrincipal)
        {
            serviceUserId = servicePrincipal.getName();
        }

        // without a principal the user id stays empty
        User principal;

        try
        {
            // A bean counts as registered only when its oid is non-null and non-empty; any other
            // result falls through to the login-attribute lookup.
            UserBean userBean = mUserModule.getUserBeanByUniqueAttribute_unchecked("UserId", serviceUserId);

            // use the registered user if there is one, otherwise look the user up by login attribute
            if (userBean != null && userBean.getOid() != null && !userBean.getOid().equals(""))
            {
                principal = this.mUserModule.getUserFromUserBean(userBean);

                // The login count is bumped only for users found by UserId, never for the fallback
                // path.
                if (incrementLoginCount)
                {
                    mUserModule.incrementLoginCount(userBean);
                }
            } else
            {
                // The first argument is passed as null; whatever this returns, including null,
                // becomes the principal.
                principal = mUserModule.getUserByLoginAttribute(null, serviceUserId);
            }
        } catch (BusinessException bus_ex)
        {
            // Lookup failures surface to the SOAP caller as RemoteException.
            mLogger.error("err_could_not_find_user", "Dependency.NOT MET", null, bus_ex);
            throw new RemoteException(bus_ex.toString());
        }

        // obtain permissions for this user and set them on the principal
        if (principal != null)
        {
            // Permissions are attached before the user is bound to the thread, so code reading the
            // thread context sees them; with a null principal neither happens.
            principal.setPermissions(userPerms.getPermissionSetForUser(principal));
            // initialize user context for this request
            mUserModule.setThreadContext(principal);
        }

        return principal;
    }

    /**
     * The finalizeRequest method on a web service request
     */
    public void finalizeRequest() throws RemoteException
    {
        // Only the trace output depends on the message; clearing the context below runs whether or
        // not tracing is enabled or the names resolve.
        if (mLogger.isTraceDebugEnabled())
        {
            // Needs init to have stored the endpoint context, like initializeRequest.
            SOAPMessage message = ((SOAPMessageContext) mEndpointContext.getMessageContext()).getMessage();
            if (message != null)
            {
                try
                {
                    String serviceName = SOAPUtil.getServiceName(message);
                    String opName = SOAPUtil.getOperationName(message);

                    mLogger.traceDebug("BaseWebService", "finalizeRequest", "Service " + serviceName + " operation name " + opName + "finalizeRequest");
                } catch (SOAPException e)
                {
                    mLogger.traceDebug("BaseWebService", "finalizeRequest", "Service UNKNOWN finalizeRequest");
                }
            }
        }
        // Make sure to clear the thread context
        clearThreadContext();
    }

    /**
     * Clears transaction and thread-based context
     */
    protected void clearThreadContext() throws RemoteException
    {
        // Fetches the user module again instead of using mUserModule.
        UserModule userModule = null;
        try
        {
            // If this lookup or clearContext fails, the RemoteException is thrown before the user
            // thread context is cleared.
            userModule = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");

            // clear transaction context
            PMSettings.getPersistenceModule().getDatabase().clearContext();
        } catch (ServiceException e)
        {
            mLogger.error("err_service_not_available", "Dependency.NOT MET", new Object[] { e.toString()}, e);
            throw new RemoteException(e.toString());
        } catch (SQLException e)
        {
            mLogger.error("err_service_not_available", "Dependency.NOT MET", new Object[] { e.toString()}, e);
            throw new RemoteException(e.toString());
        }
        // clear user context
        userModule.clearThreadContext();
    }

    /**
     * Return a Locale based on request headers.  If an appropriate one can be found, return
     * that.  Otherwise, return the default language as defined by the settings.
     */
    protected Locale getLocale()
    {
        // A missing Accept-Language header, or one the parser yields no locale for, falls back to
        // LocaleUtil's default language.
        HttpServletRequest theRequest = (HttpServletRequest) mEndpointContext.getMessageContext().getProperty("transport.http.servletRequest");
        Locale theLocale = null;
        String header = theRequest.getHeader("Accept-Language");
        if (header == null)
        {
            theLocale = LocaleUtil.getDefaultLanguage();
        } else
        {
            AcceptLanguageParser parser = new AcceptLanguageParser(header);
            theLocale = parser.getLocale();
            if (theLocale == null)
                theLocale = LocaleUtil.getDefaultLanguage();
        }
        return theLocale;
    }

    /**
     * This method returns a rostered user by Ldap Id.
     * @param ldapId the id used as the search key
     * @return an {@link com.ibm.workplace.elearn.user.User User} object
     * @exception ServiceException if service was not available
     * @exception BusinessException if no user was found
     * @exception exception otherwise
     */
    protected User getRosteredUserByLdapId(String ldapId) throws ServiceException, BusinessException, Exception
    {
        // Searches users whose LdapId attribute equals the argument, with the search not limited
        // by setSearchWmmOnly.
        UserSearchCriteria searchCriteria = new UserSearchCriteria();
        SearchOptions searchOptions = new SearchOptions();
        searchOptions.setSearchWmmOnly(false);
        PageIterator iterator;
        User user;
        String oid;
        // A null or empty ldapId skips the search and goes straight to the
        // UserApplicationBusinessException built from "LS_USR2003" with the attribute name and
        // value.
        if (ldapId != null && ldapId.length() > 0)
        {
            searchCriteria.addAttribute("LdapId", ldapId);
            iterator = mUserModule.findUsersByCriteria(searchCriteria, searchOptions);
            if ((null != iterator) && (iterator != null))
            {
                // Pages are walked from this position in order; the first row of the first
                // non-empty page wins, and any further matches are ignored.
                iterator.setCurrentPageNum(-1);
                while (iterator.hasNextPage())
                {
                    RowSet rs = iterator.getNextPage();
                    if (rs.next())
                    {
                        // Only the oid column is read; the full User is then loaded by oid.
                        oid = rs.getString("oid");
                        user = this.mUserModule.getUserByOid(oid);
                        return user;
                    }
                }
            }
        }
        // throw the user not found exception
        throw new UserApplicationBusinessException("LS_USR2003", new String[] { "LdapId", ldapId });
    }

    /**
     * Nothing is held that needs releasing when the container retires the endpoint.
     */
    public void destroy()
    { // Not required.
    }

    /**
     * Caches the ServletEndpointContext Class so it is loaded by name only once.
     */
    static Class class$javax$xml$rpc$server$ServletEndpointContext;

    /**
     * Any other context type is ignored, leaving mEndpointContext null so getCurrentMessageContext
     * throws.
     */
    public void init(Object context) throws javax.xml.rpc.ServiceException
    {
        Class cls = class$javax$xml$rpc$server$ServletEndpointContext == null ? class$javax$xml$rpc$server$ServletEndpointContext = class$("javax.xml.rpc.server.ServletEndpointContext") : class$javax$xml$rpc$server$ServletEndpointContext;
        if (cls.isInstance(context))
        {
            mEndpointContext = (ServletEndpointContext) context;
        }
    }

    /**
     * The port is appended unless it is 80, so port 8080 yields the server name followed by
     * ":8080", while port 80 adds nothing; the context path is appended last.
     */
    public String getApplicationURL()
    {
        HttpServletRequest theRequest = (HttpServletRequest) mEndpointContext.getMessageContext().getProperty("transport.http.servletRequest");
        String domainAndPort = theRequest.getServerName();
        if (theRequest.getServerPort() != 80)
            domainAndPort += ":" + theRequest.getServerPort();

        return theRequest.getScheme() + "://" + domainAndPort + theRequest.getContextPath();
    }

    /**
     * Ends with an empty LMSRedirectUrl value, so the caller appends the target.
     */
    public String getRedirectorURL()
    {
        return getApplicationURL() + "/redirect.do?" + "LMSRedirectUrl=";
    }

    /**
     * Unlike the other accessors, this reports an uninitialized context as a ServiceException
     * rather than a NullPointerException.
     */
    protected MessageContext getCurrentMessageContext() throws javax.xml.rpc.ServiceException
    {
        if (mEndpointContext == null)
            throw new javax.xml.rpc.ServiceException("ServletContext not initialized in BaseWebService26");

        return mEndpointContext.getMessageContext();
    }

    /**
     * A ClassNotFoundException becomes a NoClassDefFoundError with the original exception as its
     * cause.
     */
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}

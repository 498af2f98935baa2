package com.ibm.workplace.elearn.acl;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.BaseTreeManager;
import com.ibm.workplace.elearn.manager.TreeManagerException;
import com.ibm.workplace.elearn.manager.TreeManagerFactory;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.SettingsUtil;
import com.ibm.workplace.elearn.user.MatchService;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.MessagesHelper;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import org.jdom.Element;

/**
 * The ACL engine is responsible for answering questions related to access
 * control for resource trees such that it implements view filtering and to 
 * a limited extent, access checking.
 * <p>
 *
 */

public class ACLEngineImpl implements ACLEngine, SettingsComponent, Initializable, ACLConstants {
    ////////////////////////////////////////////////////////////////////////////
    // Statics
    ////////////////////////////////////////////////////////////////////////////

    // Embedded DOM tags
    private static final String SUBTAG_DOMAIN = "domain";

    // Embedded DOM attribute names 
    private static final String ATTR_ID = "id";
    private static final String ATTR_KEY = "key";
    private static final String ATTR_USEACLS = "useaccessctrl";

    // Helper used to format resource messages.
    private static MessagesHelper mMsgHelper = null;

    /**
     * Shared by all instances and filled only by init(Element): one entry per domain, keyed by id
     * here and by the loaded domain class below. A repeated id or class replaces the earlier
     * entry.
     */
    private static HashMap mIdDomainMap = new HashMap();
    private static HashMap mClassDomainMap = new HashMap();

    ////////////////////////////////////////////////////////////////////////////
    // Instance variables
    ////////////////////////////////////////////////////////////////////////////

    // Our service dependencies
    private MatchService ms = null;
    private ACLCacheMgr mAclCache = null;
    private TreeManagerFactory mTreeFactory;

    ////////////////////////////////////////////////////////////////////////////
    // SettingsComponent interface implementation
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Get engine settings on server startup
     * @param n the DOM node with the engine settings
     */
    public synchronized void init(Element n) throws SettingsException {
        // Each domain child is read through getRequiredAttribute for id, key and useaccessctrl.
        // The key is the class name that _domaininfo loads for the domain.
        boolean useAccessControl;
        List domains = n.getChildren(SUBTAG_DOMAIN);
        ListIterator i = domains.listIterator();

        // Declared outside the loop so the catch can report the key whose class failed to load.
        String key = null;

        while (i.hasNext()) {
            try {
                Element domain = (Element)i.next();

                String id = SettingsUtil.getRequiredAttribute(domain, ATTR_ID);

                key = SettingsUtil.getRequiredAttribute(domain, ATTR_KEY);

                String useaccessctrl =
                    SettingsUtil.getRequiredAttribute(
                        domain,
                        ATTR_USEACLS);
                // Boolean.valueOf is true only for "true", in any letter case. Values such as
                // "yes" or "1" turn access control off for the domain.
                useAccessControl = Boolean.valueOf(useaccessctrl).booleanValue();

                // This loads the key class. On failure the whole init stops with
                // SettingsException, and domains read earlier stay in both maps.
                _domaininfo di = new _domaininfo(id, key, useAccessControl);

                // Add us to the maps
                mClassDomainMap.put(di.mDomainClass, di);
                mIdDomainMap.put(id, di);
            } catch (ClassNotFoundException cnfex) {
                throw new SettingsException(
                    formatMessage(
                        "LS_ACL0001",
                        new Object[] { key }));
            }
        }
    }

    /**
     * Engine update is not supported.
     * <p>
     * @param n the DOM node with the engine settings
     */
    public synchronized Hashtable update(Element n) throws SettingsException {
        // Settings are fixed once read at startup, so every update call fails.
        throw new SettingsException("ACLEngineImpl: Update method not supported.");
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // Initializable interface implementation
    //
    ////////////////////////////////////////////////////////////////////////////
    
	public void init() throws ServiceException, TreeManagerException {
		// Must run after init(Element), because only domains already in mIdDomainMap get a tree
		// manager here.
		ms = (MatchService) ServiceLocator.getService("com.ibm.workplace.elearn.user.MatchService");

        mTreeFactory = (TreeManagerFactory) ServiceLocator.getService(TreeManagerFactory.SERVICE_NAME);

        mAclCache = ACLCacheMgr.getInstance();
        
        // Now we have the resources we need to complete initialization.
        Iterator i = mIdDomainMap.values().iterator();

        while (i.hasNext()) {
            // Until this loop has run, mTreeMgr is null, and getDomainTreeMgr hands that null back
            // for the domain.
            _domaininfo di = (_domaininfo)i.next();

            // Obtain the TreeManager for this domain.
            di.mTreeMgr = mTreeFactory.getBaseTreeManager(di.mDomainClass.getName());

            // Do we need to warm the cache here?  Could exec an ACL find by domain.
            if (di.mActive) {
                ;    // do nothing for now.
            }
        }
	}

    ////////////////////////////////////////////////////////////////////////////
    //
    //  ACLEngine interface implementation begins here.
    //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Return the domain id associated with the specified class.
     * <p>
     * @param c
     * @return the string domain id
     */
    public String getDomainId(Class c) {
        // An unknown class gives null here, whereas isAccessControlActive(Class) throws for it.
        _domaininfo di = (_domaininfo)mClassDomainMap.get(c);

        // TODO: log an error or throw an error here.

        if (null == di)
            return null;

        return di.mId;
    }

    /**
     * Is access control in use (support from SettingsComponent)
     * <p>
     * @param domainid the string domain id
     * @return state of active flag
     */
    public boolean isAccessControlActive(String domainid) throws ACLException {
        // The public checks below catch this error and turn it into denial, never into open
        // access.
        _domaininfo di = (_domaininfo)mIdDomainMap.get(domainid);

        // If the domain is missing, report an error.
        if (null == di)
            throw new ACLException(
                formatMessage(
                    "LS_ACL0002",
                    new Object[] { domainid }));

        return di.mActive;
    }

    /**
     * Is access control in use (support from SettingsComponent)
     * <p>
     * @param c the class that implements a domain
     * @return state of active flag
     */
    public boolean isAccessControlActive(Class c) throws ACLException {
        // Get the domain object for this class (c).
        _domaininfo di = (_domaininfo)mClassDomainMap.get(c);

        // If the domain is missing, report an error.
        if (null == di)
            throw new ACLException(
                formatMessage(
                    "LS_ACL0003",
                    new Object[] { c.getName()}));

        return di.mActive;
    }

    /**
     * Get accessible objects.  Returns all objects accessible, based on the
     * user profile, matching the specified access level.  May return null
     * if access control is not in use or if the user has global access to 
     * all objects within the domain.
     * <p>
     * @param domainid the string domain id
     * @param profile
     * @param accesslevel the relationship between user and objects
     * @return the list of accessible objects
     */
    public List getAccessible(String domainid, User profile, int accesslevel) {
        // If the ACL is not active for this domain, return null here,
        // and the caller should proceed with regular processing.
        Collection allDomainACLs;

        try {
            // There are three outcomes. An inactive domain gives null, meaning no filtering. An
            // unknown domain gives an empty list. Otherwise the result holds the ACLs at or above
            // accesslevel that match the profile.
            if (!this.isAccessControlActive(domainid))
                return null;
        } catch (ACLException aclex) {
            return new ArrayList(); // return empty - don't leak info!
        }

        // Access control in use, get a collection of acls for this domain.
        allDomainACLs = getACLsByDomain(domainid);

        // Filter at the supplied access level.
        ArrayList acls = new ArrayList(allDomainACLs.size());

        for (Iterator aclIter = allDomainACLs.iterator();
            aclIter.hasNext();
             ) {
            ACL acl = (ACL)aclIter.next();

            // Levels are cumulative: an ACL at level 3 also satisfies a request for level 2.
            if (acl.getAccesslevel() >= accesslevel) {
                acls.add(acl);
            }
        }
        // With the returned set of ACLs, call down to get a set of those ACLs
        // that the supplied user can access.  If no ACL match then the result
        // will be an empty collection.
        return (List)ms.findMatches(acls, profile);
    }

    /**
     * Check for access at the supplied accesslevel to the specified object.
     * The domain must be supplied as the nodeoid may not necessarily identify
     * a tree tree in the case where the tree node object id and its oid for 
     * permission checking purposes are different.
     * 
     * @param domainid specify the access domain
     * @param oid the resource leaf node oid
     * @param profile
     * @param accesslevel the relationship between user and object
     * @return true if access allowed
     */
    public boolean checkAccess(
        String domainid,
        String oid,
        User profile,
        int accesslevel)
        throws MappingException, SQLException {
        // If the ACL is not active for this domain, return true here,
        // and the caller will proceed with regular processing.
        try {
            // An inactive domain allows access and an unknown domain denies it. Only an active,
            // known domain reaches the ACL walk below.
            if (!this.isAccessControlActive(domainid))
                return true; // access ok...
        } catch (ACLException aclex) {
            return false; // return no access - don't leak info!
        }

        // There will be a single AccessLevel evaluation (after matches).  At
        // a particular level, though, there may be mult acl(s) which could 
        // evaluate false or true, where a single true evaluation will allow 
        // access.  Further evaluation will potentially determine the scope.
        // Get the ordered list of resources from our target to the root of 
        // the tree(s).

        List resources = getOidPathToRoot(domainid, oid);

        // Get a collection of acls for this domain.
        Collection acls = getACLsByDomain(domainid);

        // Any single ACL that passes the level, node, scope and user tests grants access. ACL
        // order only affects how soon this returns, and an empty ACL collection denies.
        for (Iterator aclIter = acls.iterator(); aclIter.hasNext();) {
            ACL acl = (ACL)aclIter.next();

            if (acl.getAccesslevel() < accesslevel)
                continue;

            // Process each level matching acl against its scope.
            int levelToCheck = resources.size() - 1;

            // levelToCheck is size-1 minus the entry's index in resources. For four entries it
            // runs 3, 2, 1, 0, so the last entry is level 0. Scope 3 ACLs count only on that last
            // entry, scope 2 on the last two, and other scopes on any entry.
            for (Iterator oidIter = resources.iterator();
                oidIter.hasNext();
                 ) {
                String nodeOid = (String)oidIter.next();

                // Node oids are compared with equals, so an ACL with a null node oid throws
                // NullPointerException.
                if (acl.getNodeOid().equals(nodeOid)) { // match
                    boolean skipaccess = false;

                    // levelToCheck is a current level number counting down to zero.
                    // Scope 3 only applies at level 0, scope 2 only up to level 1.
                    if (acl.getScope() == ACL.SCOPE_THISONLY && levelToCheck > 0)
                        skipaccess = true;
                    if (acl.getScope() == ACL.SCOPE_IMMEDCHILD && levelToCheck > 1)
                        skipaccess = true;

                    if (!skipaccess) {
                        // If the user matches the criteria then OK.
                        if (ms.checkMatch(acl, profile) == true)
                            return true;
                    }
                }

                // Decremented for every entry, matched or not, so the level stays tied to the
                // position in the path.
                --levelToCheck;
            } // skip to next resource level to check for ACL match.
            // If we get here with no access then try the next acl.
        } // skip to next acl, going down to check if scope is under us.

        // If we get here, we never found an ACL granting access.
        return false;
    }

    /**
     * Same walk as checkAccess, but stricter. Scope 3 ACLs never grant, and scope 2 ACLs count
     * only on the last path entry (level 0) rather than the last two. Inactive and unknown domains
     * are treated as in checkAccess.
     */
    public boolean checkContentAccess(
        String domainid,
        String oid,
        User profile,
        int accesslevel)
        throws MappingException, SQLException {
        // If the ACL is not active for this domain, return true here,
        // and the caller will proceed with regular processing.
        try {
            if (!this.isAccessControlActive(domainid))
                return true; // access ok...
        } catch (ACLException aclex) {
            return false; // return no access - don't leak info!
        }

        // There will be a single AccessLevel evaluation (after matches).  At
        // a particular level, though, there may be mult acl(s) which could 
        // evaluate false or true, where a single true evaluation will allow 
        // access.  Further evaluation will potentially determine the scope.
        // Get the ordered list of resources from our target to the root of 
        // the tree(s).

        List resources = getOidPathToRoot(domainid, oid);

        // Get a collection of acls for this domain.
        Collection acls = getACLsByDomain(domainid);

        for (Iterator aclIter = acls.iterator(); aclIter.hasNext();) {
            ACL acl = (ACL)aclIter.next();

            if (acl.getAccesslevel() < accesslevel)
                continue;

            if ( acl.getScope() == ACL.SCOPE_THISONLY )
            		continue;

            // Process each level matching acl against its scope.
            int levelToCheck = resources.size() - 1;

            for (Iterator oidIter = resources.iterator();
                oidIter.hasNext();
                 ) {
                String nodeOid = (String)oidIter.next();

                if (acl.getNodeOid().equals(nodeOid)) { // match
                    boolean skipaccess = false;

                    // levelToCheck is a current level number counting down to zero.
                    // Scope 2 only applies at level 0 here.
                    if (acl.getScope() == ACL.SCOPE_IMMEDCHILD && levelToCheck > 0)
                        skipaccess = true;

                    if (!skipaccess) {
                        // If the user matches the criteria then OK.
                        if (ms.checkMatch(acl, profile) == true)
                            return true;
                    }
                }

                --levelToCheck;
            } // skip to next resource level to check for ACL match.
            // If we get here with no access then try the next acl.
        } // skip to next acl, going down to check if scope is under us.

        // If we get here, we never found an ACL granting access.
        return false;
    }
    
    /**
     * Get an access control browse context.  The browse context is then used
     * to useful subsequent access control calls.
     * <p>
     * @param domainid the string domain id
     * @param profile the user's profile
     * @param ctx the current browse context
     * @param accesslevel the relationship between user and objects
     * @return the browse context
     */
    public BrowseContext getBrowseContext(
        String domainid,
        User profile,
        BrowseContext ctx,
        int accesslevel) {
        // The current cache timestamp is compared to the supplied context to
        // determine whether or not a new context should be created.  When no
        // context is supplied, and access control is active, a new context
        // is created.  If access control is not active then a null context
        // is returned.  The context contains the set of resources that
        // collectively are the roots of the accessible resource trees.

        // If the ACL is not active for this domain, return null here,
        // and the caller will proceed with regular processing.
        try {
            // An inactive domain gives a null context, and the caller does no filtering. An
            // unknown domain gives an empty context, so nothing is browsable.
            if (!this.isAccessControlActive(domainid))
                return null; // caller should proceed with regular processing
        } catch (ACLException aclex) {
            // Return an empty context...
            return new _browsectx(
                domainid,
                new ArrayList(), // empty list
                new Date(),
                accesslevel);
        }

        // A supplied context is reused only when it is no older than the cache update time and has
        // the same domain and level. Example: a context stamped at 1000 ms with the cache updated
        // at 1005 ms is rebuilt; one stamped at 1005 ms or later is kept.
        Date adate;

        // Get the cached update time for ACLs.
        adate = mAclCache.getCacheUpdateTime();

        // If the caller has supplied a context to us, compare its create
        // time to the conditionally updated cache time.  Also compare the
        // context domains for a match.
        if ((ctx != null)
            && (ctx.getCreateDate().getTime() >= adate.getTime())
            && domainid.equals(ctx.getDomain())
            && (accesslevel == ctx.getAccessLevel()))
            return ctx;    // return the supplied context.

        // At access level, get the set of roots to work from
        List matchingACLs = getAccessible(domainid, profile, accesslevel);
        // The domain is known to be active here, so getAccessible does not take its null branch.
        // Its elements are cast to ACLNode by getRootACLNodeOids.
        List roots = getRootACLNodeOids(domainid, matchingACLs);

        // Stamped with the current time, so later calls reuse it until the ACL cache update time
        // moves past it.
        ctx = new _browsectx(domainid, roots, new Date(), accesslevel);

        return ctx;
    }

    /**
     * Check for access at the supplied accesslevel to the fully encoded
     * object.  The accessable object must be part of a tree, such as by 
     * having its reference object within a tree.
     * 
     * @param domainid specify the access domain
     * @param objoid the access controlled resource object id.
     * @param profile
     * @param accesslevel the relationship between user and object
     * @return true if access allowed
     */
    public boolean checkAccessToRef(
        String domainid,
        String objoid,
        User profile,
        int accesslevel)
        throws MappingException, SQLException {
        // If the ACL is not active for this domain, return true here,
        // and the caller will proceed with regular processing.
        try {
            if (!this.isAccessControlActive(domainid))
                return true; // access ok...
        } catch (ACLException aclex) {
            return false; // no access - don't leak info!
        }

        // An object may sit under several tree nodes, and access through any one of them is
        // enough. No nodes, or an unknown domain, ends in false.
        List nodes = getNodesByRefOid(domainid, objoid);

        // For each matching node, call check access ...
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            String nodeoid = (String)iter.next();

            // If we get the hit then we're done...
            if (checkAccess(domainid, nodeoid, profile, accesslevel))
                return true;

            // Else, try the next nodeoid.
        }

        return false;    // no matching nodes found
    }

    /**
     * Given a collection of acls that are associated with a particular tree 
     * tree and domain, determine if the user has access to the object based
     * on the supplied access level.
     * 
     * @param domain the domain associated with acls
     * @param accesslist the collection of acls to be checked for access
     * @param oid the resource leaf node oid
     * @param accesslevel the relationship between user and object
     * @return true if access allowed
     */
    private boolean calcAccess(
        String domain,
        Collection accesslist,
        String oid,
        int accesslevel)
        throws MappingException, SQLException {
        boolean granted = false; // assume false until proven otherwise

        // Build a list of nodes to be checked, until a match is found.
        List resources = getOidPathToRoot(domain, oid);

        // From the resource node to the root...
        Iterator riter = resources.iterator();
        int levelToCheck = resources.size() - 1;

        while (riter.hasNext()) {
            // Retrieve the next matching node in the resource set.
            String resource = (String)riter.next();

            // For each ACL associated with the tree(s).
            for (Iterator aiter = accesslist.iterator(); aiter.hasNext();) {
                ACL acl = (ACL)aiter.next();

                // Look for a matching acl nodeoid.
                if (!acl.getNodeOid().equals(resource))
                    continue;

                // Check for the correct level first.
                if (acl.getAccesslevel() < accesslevel)
                    continue;

                // Test the scope...
                // levelToCheck is a current level number counting down to zero.
                // Scope 3 only applies at level 0, scope 2 only up to level 1.
                if ( ( acl.getScope() == ACL.SCOPE_THISONLY && levelToCheck > 0 ) ||
                     ( acl.getScope() == ACL.SCOPE_IMMEDCHILD && levelToCheck > 1 ) )
                     continue;

                // TODO: evaluate the user against the criteria given...

                // For now, just returning the access evaluation on the 
                // first matching acl found.

                granted = true;
                break;
            }

            if (granted) // across the accesslist
                break;

            // decrement the level to check...
            --levelToCheck;
        }

        return granted;
    }

    /**
     * Get a usable acl collection, given a domain id.
     * 
     * @param domainid the domain id to return the acl list for.
     * @return a collection of acls belonging to the domain.
     */
    private Collection getACLsByDomain(String domainid) {
        // A domain with no cached ACLs counts as having none, so in an active domain every
        // checkAccess call denies.
        Collection acls;

        try {
            acls = mAclCache.getByDomain(domainid);
        } catch (NoSuchElementException nseex) {
            acls = new ArrayList();
        }

        return acls;
    }

    /**
     * Get a tree manager for the given domain.
     */
    private BaseTreeManager getDomainTreeMgr(String domainid)
        throws ACLException {
        // Lookup the proper treemgr based on the given domain (mgr).
        _domaininfo info = (_domaininfo)mIdDomainMap.get(domainid);

        // mTreeMgr is null until init() has run for this domain.
        if (null != info)
            return info.mTreeMgr;

        throw new ACLException(
            formatMessage(
                "LS_ACL0002",
                new Object[] { domainid }));
    }

    /**
     * Format a resource message, using the key and arguments when no helper is set.
     */
    private static String formatMessage(String key, Object[] args) {
        if (null == mMsgHelper)
            return key + " " + Arrays.asList(args);
        return mMsgHelper.formatResourceMessage(key, args);
    }

    /**
     * Assemble a list of acl tree nodes necessary to resolve access
     * control for nodeoid.  List will contain the ordered list, from
     * the specified nodeoid to the root of its tree.
     */
    private List getOidPathToRoot(String domainid, String nodeoid)
        throws MappingException, SQLException {
        BaseTreeManager treemgr = null;
        List list = null;

        try {
            // An unknown domain gives an empty path, which no ACL can match.
            treemgr = getDomainTreeMgr(domainid);

            list = treemgr.getOidPathToRoot(nodeoid);
        } catch (ACLException aclex) {
            return new ArrayList();
        }

        return list;
    }

    /**
     * Assemble a list of acl tree nodes necessary to resolve access 
     * control for the objoid.
     */
    private List getNodesByRefOid(String domainid, String objoid)
        throws MappingException, SQLException {
        BaseTreeManager treemgr = null;
        List list = null;

        try {
            // An unknown domain gives no nodes, so checkAccessToRef denies.
            treemgr = getDomainTreeMgr(domainid);

            // Got the correct treemgr, get the nodes.
            list = treemgr.getNodeOidsByRefOid(objoid);
        } catch (ACLException aclex) {
            return new ArrayList();
        }

        return list;
    }

    /**
     * Show domain resources that have been touched to ensure that they're
     * initialized properly.
     */
    public void showDomains() {
        mAclCache.showDomains();
    }

    /**
     * Get root ACL tree nodes.  From a collection of acl nodes, return the
     * set consisting only of roots: The topmost matching nodes in their tree(s).)
     * The values are returned as list of acl node OIDs.
     * 
     * @return list oid nodes to the matching root acl tree nodes.
     */
    private List getRootACLNodeOids(String domainid, List accessibles) {
        // Elements of accessibles must be ACLNode, and the result holds node oids, not ACLNodes.
        // Scope 1 nodes are first cut to their root-most members. Each of those is kept unless its
        // immediate parent holds a scope 2 ACL. Scope 2 and scope 3 nodes are also dropped when
        // any root-most scope 1 node is an ancestor.
        BaseTreeManager treemgr = null;

        try {
            treemgr = getDomainTreeMgr(domainid);
        } catch (ACLException aclex) {
            return new ArrayList();
        }

        // At this point we can assume that all of the ACLs are lying in the 
        // correct domain because of our processing done prior to this routine.

        int size = accessibles.size();
        List results = new ArrayList(size);

        // Empty input returns before any tree-manager lookups.
        if (0 == size)
            return results;

        // First, lets get specialized acl list for scope 1 nodes
        List level1s = filterAclNodesByScope(accessibles, 1);
        List level2s =  filterAclNodesByScope(accessibles, 2);
        List level0s =  filterAclNodesByScope(accessibles, 3);

        // For the scope 1 nodes, pick those nodes at the top most specifically.
        List magnate1s = extractRootMostACLNodes(treemgr, level1s);

        // Now, go through the topmost scope 1 nodes, adding only those that
        // don't have an immediate parent among the scope 2 nodes.
        size = magnate1s.size();
	
        for ( int i=0; i < size; i++)
        {
            ACLNode topmost = (ACLNode)magnate1s.get(i);

            if (!immediateParentInList(treemgr, topmost, level2s))
                results.add(topmost.getNodeOid());
        }

        // Now process the scope 2 nodes.
        size = level2s.size();
        for (int j=0; j<size; j++)
        {
            ACLNode level2 =(ACLNode)level2s.get(j);

            // Add only if no parent found in top list and no immediate parent 
            // among the scope 2 nodes.
            if (!parentInList(treemgr, level2, magnate1s))
                if (!immediateParentInList(treemgr, level2, level2s))		
                    results.add(level2.getNodeOid());
        }

        // Now process the scope 3 nodes.
        size = level0s.size();
        for (int k=0; k<size; k++)
        {
            // Add only if no parent found in top list and no immediate parent 
            // among the scope 2 nodes.
            ACLNode level0 =(ACLNode)level0s.get(k);

            if (!parentInList(treemgr, level0, magnate1s))
                if (!immediateParentInList(treemgr, level0, level2s))		
                    results.add(level0.getNodeOid());
        }

        return results;
    }

    // Compute a sub-set of the supplied collection that represents the topmost
    // root-most ACLNodes.  The collection may consist only of one or more trees
    // or a hierarchical subset (a single tree).  
    // Nodes are evaluated by their level starting at the lowest level within 
    // the collection, testing each acl node at a particular level against any
    // already added to the results.  Only those acls that do not have a parent
    // in the results are added.
    private List extractRootMostACLNodes( BaseTreeManager treemgr, List acls ) // working subset by level
    {
        // Visits levels from min to max, so nodes nearer the root enter results before their
        // descendants are tested; this relies on a descendant having a higher level. Nodes on the
        // same level never exclude each other. The cost is (max-min+1) times size level lookups.
        int size = acls.size();
        List results = new ArrayList(size);

        int max = getMaxNodeLevel(treemgr, acls);
        int min = getMinNodeLevel(treemgr, acls);

        // Make a single pass from the lowest level to the highest, checking
        // acls at each level for the one being closest to the root(s) of the 
        // working set.
        for (int level=min; level<=max; level++)
        {
            for (int i=0; i<size; i++)
            {
                ACLNode acl = (ACLNode)acls.get(i);

                if (treemgr.getNodeLevel(acl.getNodePosition()) == level )
                {
                    // If the acl has no parents in the path taken, then OK to add.
                    if (!parentInList(treemgr, acl, results))
                    {
                        results.add(acl);
                    }
                }
            }
        }

        return results;
    }

    private List filterAclNodesByScope( List acls, int scope )
    {
        int size = acls.size();
        // Sized for the whole input, then trimmed to the matches found.
        ArrayList results = new ArrayList(size);

        for (int i=0; i<size; ++i)
        {
            ACLNode acl = (ACLNode)acls.get(i);
            if (acl.getScope() == scope)
                results.add(acl);
        }
        results.trimToSize();
        return results;
    }

    // Get the max tree level for nodes in collection.
    private int getMaxNodeLevel(BaseTreeManager treemgr, List acls)
    {
        // An empty list yields 0.
        int maxLevel = 0;
        int size = acls.size();
        for (int i=0; i<size; ++i)
        {
            int aLevel = treemgr.getNodeLevel(((ACLNode)acls.get(i)).getNodePosition());
            if (aLevel>maxLevel) maxLevel=aLevel;
        }
        return maxLevel;
    }

    // Get the min tree level for nodes in collection.
    private int getMinNodeLevel(BaseTreeManager treemgr, List acls)
    {
        // 0 doubles as "not yet set", so an empty list yields 0.
        int minLevel = 0;
        int size = acls.size();
        for (int i=0; i<size; ++i)
        {
            int aLevel = treemgr.getNodeLevel(((ACLNode)acls.get(i)).getNodePosition());
            if (0==minLevel) minLevel=aLevel;
            if (aLevel<minLevel) minLevel=aLevel;
        }
        return minLevel;
    }

    // Look for an immediate parent within the list of acls.
    private boolean immediateParentInList(BaseTreeManager treemgr, ACLNode acl, List acls)
    {
        boolean result = false;
        int size = acls.size();
        String id1 = acl.getNodePosition();    // get the current acl's pos
        for (int i=0; i<size; i++)
        {
            String id2 = ((ACLNode)acls.get(i)).getNodePosition();
            // The assignment keeps the latest test result and the loop stops at the first true.
            // The method is therefore true only if some element's position is the immediate
            // parent; an empty list gives false. Positions are compared, not node oids.
            if (result=treemgr.isImmediateChild(id1,id2) ) // look for an immediate parent
                break;
        }
        return result;
    }

    // Look for a parent within the list of acls.
    private boolean parentInList(BaseTreeManager treemgr, ACLNode acl, List acls)
    {
        // Stops at the first ancestor found, with the argument order child then parent. An empty
        // list gives false.
        boolean result = false;
        int size = acls.size();
        String id1 = acl.getNodePosition();    // get the current acl's pos
        for (int i=0; i<size; i++)
        {
            String id2 = ((ACLNode)acls.get(i)).getNodePosition();

            //     treemgr.isChild(child,parent)
            if (result=treemgr.isChild(id1,id2) )
                break;
        }
        return result;
    }

    ////////////////////////////////////////////////////////////////////////////
    /**
    * Domain information.  The ACL engine will maintain one of these objects
    * per domain.  They are held in maps keyed by domain id and by domain
    * class.
    */
    private static class _domaininfo {
        /**
         * mKey is the class name loaded for the domain. mTreeMgr stays null until init() attaches
         * it.
         */
        String mId;
        String mKey;
        boolean mActive;

        Class mDomainClass;
        BaseTreeManager mTreeMgr;

        _domaininfo(String id, String key, boolean active)
            throws java.lang.ClassNotFoundException {
            mId = id;
            mKey = key;
            mActive = active;

            // Loading here makes a bad key fail while settings are read, not on the first access
            // check.
            mDomainClass = SettingsUtil.loadClass(mKey);
        }
    }

    /**
     * The node list is kept as passed, not copied, so later changes to that list show through
     * getRootNodes.
     */
    private static class _browsectx implements BrowseContext, Serializable {
        /**
         * Fixed so that contexts serialized earlier still deserialize. Change it only together
         * with the fields.
         */
        private static final long serialVersionUID = -5411878333756394334L;
        private String mDomain;
        private List mNodes;
        private Date mCrDate;
        private int mAccessLevel;

        _browsectx(String domain, List nodes, Date date, int accesslevel) {
            mDomain = domain;
            mNodes = nodes;
            mCrDate = date;
            mAccessLevel = accesslevel;
        }

        public String getDomain() {
            return mDomain;
        }

        public java.util.List getRootNodes() {
            return mNodes;
        }

        public java.util.Date getCreateDate() {
            return mCrDate;
        }

        public int getAccessLevel() {
            return mAccessLevel;
        }
    }
}

package com.ibm.workplace.elearn.acl;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Process-wide cache of active ACLs, indexed by domain id and by oid. Lookups reload it once the
 * last load is at least mInterval old.
 */
public class ACLCacheMgr {

    private Date mAclCollTimestamp = null;

    /**
     * The interval is in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private long mInterval = 300000; /* 5 mins */

    private HashMap mDomainMap = new HashMap();

    private HashMap mOidMap = new HashMap();

    private static SimpleDateFormat dateform = new SimpleDateFormat("hh:mm:ss,SSS a zzz");

    /**
     * Created during class initialization, which runs the instance initializers below in textual
     * order. dateform is declared above, so it exists first, and the maps are created before
     * init() needs them.
     */
    private static ACLCacheMgr smInstance = new ACLCacheMgr();

    private static PersistenceModule mPM;
    {
        // A static field set from an instance initializer. With the single instance it is set
        // once, before mACLTableInfo is read.
        mPM = PMSettings.getPersistenceModule();
    }
    private LogMgr _logger;

    private TableInfo mACLTableInfo;
    {
        try {
            mACLTableInfo = mPM.getTableInfo(ACL.class);
        }
        catch (MappingException pe) {
        }
        // The first load runs while the class initializes, so the first getInstance() call already
        // includes a database read.
        init();
    }

    private ACLCacheMgr() {
    }

    public static ACLCacheMgr getInstance() {
        return smInstance;
    }

    private synchronized void init() {
        _logger = Log.get(ACLCacheMgr.class);
        checkCache();
    }

    private void populateMaps(Collection aclColl) {

        if (aclColl == null) {
            return;
        }

        for (Iterator aclIter = aclColl.iterator(); aclIter.hasNext();) {

            ACL acl = (ACL) aclIter.next();
            String domainId = acl.getDomainId();

            // An ACL with a null domain id is listed under the null key, which HashMap allows.
            ArrayList collOfAcl = (ArrayList) mDomainMap.get(domainId);

            if (collOfAcl == null) {
                collOfAcl = new ArrayList();
                mDomainMap.put(domainId, collOfAcl);
            }

            collOfAcl.add(acl);


            // If two ACLs share an oid, the oid map keeps the later one while the domain list
            // keeps both.
            mOidMap.put(acl.getOid(), acl);
        }

    }

    private void clearMaps() {
        mDomainMap.clear();
        mOidMap.clear();
    }

    private synchronized void checkCache() {
        long currentTimeMillis = System.currentTimeMillis();

        // If the timestamp is not set, or if the refresh interval has
        // passed since the last timestamp, then get a new list.
        if (mAclCollTimestamp == null || mAclCollTimestamp.getTime() + mInterval <= currentTimeMillis) {
            // Example: after a load at time t, the first lookup at or after t + 300000 ms reloads.
            refresh();
        }
    }

    /**
     * Reloads the active ACLs from the database; load errors leave the cache empty
     */
    public synchronized void refresh() {
        List aclColl = null;
        try {

            Criteria criteria = new Criteria();
            // Only rows with status 'A' are loaded, so inactive ACLs never reach the cache. If the
            // table info lookup failed, this line throws and the catch below leaves the cache
            // empty.
            criteria.addElement(mACLTableInfo.getColumn("status"), "=", "A");
            aclColl = mPM.getRecursiveFullAssociation(ACL.class, criteria, null);

        }
        catch (Exception pe) {
            if (_logger.isErrorEnabled()) {
                _logger.error(ACLConstants.INFO_ACL_DOMAIN_CACHES_EMPTY, "Report.STATUS");
            }
            if (_logger.isTraceDebugEnabled()) {
                _logger.traceDebug("com.ibm.workplace.elearn.acl.ACLCacheMgr", "refresh()", pe.toString());
            }
        }

        // The timestamp is set even when loading failed, so no retry happens until the interval
        // has passed again.
        mAclCollTimestamp = new Date(); // new Date()) is current time

        if (_logger.isTraceDebugEnabled()) {
            _logger.debug(ACLConstants.INFO_ACL_CACHE_REFRESHED);
        }

        // New lists are built for every domain, and lists handed out earlier keep their old
        // contents.
        clearMaps();
        populateMaps(aclColl);
    }

    /**
     * Will throw a NoSuchElementException if no ACLs are found with that domain id
     * 
     * @param domainId String ID of domain to retrieve
     * @return List Collection of ACLs for a particular domain_id
     */
    public synchronized List getByDomain(String domainId) {

        checkCache();

        List collOfAcl = (List) mDomainMap.get(domainId);
        if (collOfAcl == null) {
            // A domain with no active ACL throws rather than returning an empty list.
            throw new java.util.NoSuchElementException(new StringBuffer().append("ACL.domain_id").append(" ").append(domainId).toString());
        }
        // The cached list itself is returned, and addToCache and removeFromCache change it in
        // place.
        return collOfAcl;
    }

    /**
     * Get the the map update time
     * 
     * @return Date
     */
    public synchronized Date getCacheUpdateTime() {
        return mAclCollTimestamp;
    }

    /**
     * Use for debugging purposes only.
     */
    public synchronized void showDomains() {

        // Check the global/domain map for empty
        if (null == mDomainMap) {
            if (_logger.isErrorEnabled()) {
                _logger.error(ACLConstants.INFO_ACL_DOMAIN_CACHES_EMPTY, "Report.STATUS");
            }
            return;
        }

        for (Iterator iter = mDomainMap.keySet().iterator(); iter.hasNext();) {
            // the string is the domain_id

            String k = (String) iter.next();

            if (_logger.isTraceDebugEnabled()) {
                StringBuffer sb = new StringBuffer(50);
                sb.append("ACL cache for ");
                sb.append(k);
                sb.append(" read at ");
                sb.append(dateform.format(mAclCollTimestamp));
                _logger.traceDebug("com.ibm.workplace.elearn.acl.ACLCacheMgr", "showDomains()", sb.toString());
            }

            Collection colOfAcls = (Collection) mDomainMap.get(k);

            for (Iterator aIter = colOfAcls.iterator(); aIter.hasNext();) {

                ACL a = (ACL) aIter.next();

                ACLMgrImpl.showACL("", a);
            }
        }
    }

    /**
     * Adds the ACL to the cache, replacing a cached ACL with the same oid
     * 
     * @param acl ACL
     */
    public synchronized void addToCache(ACL acl) {
        String domain_id = acl.getDomainId();

        if (!mDomainMap.containsKey(domain_id)) {
            mDomainMap.put(domain_id, new ArrayList());
        }

        ArrayList acls = (ArrayList) mDomainMap.get(domain_id);

        // Remove the old and add the new
        ACL l = (ACL) mOidMap.get(acl.getOid());
        if (l != null) {
            // The replaced entry is found through the oid map and removed from this domain's list
            // by equals.
            acls.remove(l);
        }

        acls.add(acl);

        mOidMap.put(acl.getOid(), acl);
    }

    /**
     * Used to remove a single acl.
     * 
     * @param acl ACL
     */
    public synchronized void removeFromCache(ACL acl) {
        String domain_id = acl.getDomainId();

        if (!mDomainMap.containsKey(domain_id)) {
            // Creates an empty list for an unknown domain. Later getByDomain calls for it then
            // return an empty list instead of throwing, until the next reload.
            mDomainMap.put(domain_id, new ArrayList());
        }

        ArrayList acls = (ArrayList) mDomainMap.get(domain_id);
        // Removal from the list uses equals, while the oid entry is dropped by oid.
        acls.remove(acl);

        mOidMap.remove(acl.getOid());
    }
}

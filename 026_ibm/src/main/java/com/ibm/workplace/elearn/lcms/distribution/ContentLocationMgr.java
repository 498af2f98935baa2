/*
 * Declares persistence operations for content location beans, addressed by oid or by content
 * server oid, plus a lock call on a single location.
 */
package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.ContentLocationBean;

import java.sql.SQLException;
import java.util.List;

public interface ContentLocationMgr {

    public static final String SERVICE_NAME =
           ContentLocationMgr.class.getName();

    /**
     * Created once when the interface is initialized, giving callers a shared implementation
     * reachable through the interface itself.
     */
    public static final ContentLocationMgr INSTANCE =
           new ContentLocationMgrImpl();

    public void createContentLocation(ContentLocationBean cb)
            throws MappingException, SQLException;

    public void updateContentLocation(ContentLocationBean cb)
            throws MappingException, SQLException;

    public void deleteContentLocation(String oid) throws MappingException,
            SQLException;

    public ContentLocationBean findContentLocationByOid(String oid)
            throws MappingException, SQLException;

    public List findContentLocationsByContentServerOid(String csOid)
            throws MappingException, SQLException;

    public void getLockOnContentLocation(String oid) throws MappingException,
            SQLException;

}

/*
 * Declares the delivery cache service for offerings: launch and announcement URLs for activity
 * tree nodes, and offering text lists, plus calls to clear everything or expire entries by tree or
 * offering oid.
 */
package com.ibm.workplace.elearn.delivery;

import java.util.List;

public interface OfferingCacheModule {
    /**
     * Resolves to this interface's fully qualified name, which is the key passed to
     * ServiceLocator.getService.
     */
    String SERVICE_NAME = ((OfferingCacheModuleClassLookup.offeringCacheModuleClass == null) ? (OfferingCacheModuleClassLookup.offeringCacheModuleClass = OfferingCacheModuleClassLookup.classForName("com.ibm.workplace.elearn.delivery.OfferingCacheModule")) : OfferingCacheModuleClassLookup.offeringCacheModuleClass).getName();
    
    void clearCache();
    
    void expireTreeOidFromCache(String treeOid);
    
    void expireOfferingOidFromCache(String offeringOid);
    
    String getAnnouncementURL(String offeringOid, ActivityTreeNode treeNode) throws DeliveryException;
    
    String getLaunchURL(String offeringOid, ActivityTreeNode treeNode) throws DeliveryException;
    
    List getOfferingTexts(String offeringOid) throws DeliveryException;
}

package com.ibm.workplace.elearn.acl;

/**
 * Values are keys for logged messages, not message text. Fields in an interface are implicitly
 * public static final.
 */
public interface ACLConstants {
    /**
     * Resource properties file
     */
    String ACL_MSG_BUNDLE = "com.ibm.workplace.elearn.acl.ACLMessages";

    public final String LS_ACL0001 = "LS_ACL0001";

    public final String LS_ACL0002 = "LS_ACL0002";

    public final String LS_ACL0003 = "LS_ACL0003";

    /**
     * Log that the domain ACL caches are empty
     */
    String INFO_ACL_DOMAIN_CACHES_EMPTY = "info_ACLCacheMgr_showDomains_caches_empty";

    /**
     * Log that acl cache has been refreshed
     */
    String INFO_ACL_CACHE_REFRESHED = "info_aclcachemgr_cachechanged_cache_refreshed";

}

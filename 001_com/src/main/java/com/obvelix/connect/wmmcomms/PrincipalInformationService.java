/*
 * Declares lookups that return principal information by DN, by DN and member ID, or by portal
 * principal with optional cache use, plus cache checks, flushing and access to the system
 * principal's information.
 */
package com.obvelix.connect.wmmcomms;

import com.ibm.portal.um.Principal;

public interface PrincipalInformationService {
    PrincipalInformation get(String p_dn);
    
    PrincipalInformation get(String p_dn, String p_memberID);

    PrincipalInformation get(Principal p_principal);

    PrincipalInformation get(Principal p_principal, boolean p_useCache);
   
    /** 
     * Note: if p_dn is null, the DN is looked up from the principal.
     */
    PrincipalInformation get(Principal p_principal, String p_dn, boolean p_useCache);

    boolean cacheContains(String p_dn);

    void flushCache();

    PrincipalInformation getSystemPrincipalInformation();

    void initSystemPrincipalInformation();

    void flushPI(String p_dn);
}

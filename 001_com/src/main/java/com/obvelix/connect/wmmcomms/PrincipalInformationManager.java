package com.obvelix.connect.wmmcomms;

import com.ibm.portal.um.Principal;

/**
 * This class provides access to a persistency mechanism where user profiles can
 * be stored - NOT to be confused with the users themselves.
 */
public class PrincipalInformationManager
{
    /**
     * One service serves the whole JVM. setInstance replaces it for every caller, including later
     * cache flushes.
     */
    private static PrincipalInformationService m_service = new PrincipalInformationServiceImpl();

    public static PrincipalInformation get(String id)
    {
        return m_service.get( id );
    }

    public static void setInstance(PrincipalInformationService pis)
    {
        m_service = pis;
    }

    public static PrincipalInformation get(String id, String realm)
    {
    	return m_service.get( id, realm );
    }

    /**
     * Gets the PrincipalInformationObject for the given Principal.
     * @param     p_principal   Retrieve the information object for this Principal.
     * @return    The PrincipalInformation
     */
    public static PrincipalInformation get(Principal p_principal)
    {
        // Always requests the full information object.
        return m_service.get(p_principal, true);
    }

    public static PrincipalInformation get(Principal p_principal, boolean full)
    {
        return m_service.get(p_principal, true);
    }

    /**
     * Gets the PrincipalInformationObject for the given Principal.
     * @param     p_principal    Retrieve the information object for this Principal.
     * @return    The PrincipalInformation
     */
    public static PrincipalInformation get(Principal p_principal, String identifier, boolean anon_allowed)
    {
        return m_service.get( p_principal, identifier, anon_allowed );
    }

    /**
     * Always reports that no PrincipalInformation with the given idStr is cached.
     *
     * @param    cacheIdStr     Cache id key.
     * @return   Always false.
     */
    public static boolean cacheContains(String cacheIdStr)
    {
        return false;
    }

    public static void flushCache()
    {
        // Flushes the cache of the current service only; a service that setInstance replaced
        // earlier is not flushed.
        m_service.flushCache();
    }

    public static PrincipalInformation getSystemPrincipalInformation()
    {
        return m_service.getSystemPrincipalInformation();
    }

    public static void initSystemPrincipalInformation()
    {
    	m_service.initSystemPrincipalInformation();
    }
    
    public static void flushPI(String id)
    {
    	m_service.flushPI( id );
    }
}

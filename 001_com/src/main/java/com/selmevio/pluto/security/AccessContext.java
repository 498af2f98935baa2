package com.selmevio.pluto.security;

import com.selmevio.pluto.profile.DynamicMapperUtils;
import com.selmevio.util.SelmevioException;
import com.ibm.ffdc.config.Formattable;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.workplace.wcm.domain.DomainLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.profile.AccessProfile;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.PrivilegedPrincipal;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.io.Serializable;
import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A representation of the various security access / authorization options for a 
 * given request.
 * <p>
 * Note: the {@link #getAccessProfile} method will always return a version of
 * the access profile that includes all membership information (including
 * dynamic groups information) in its set of memberships.
 */
public class AccessContext implements Serializable, Formattable, AccessCtx
{
	private static final long serialVersionUID = 1L;
	private static Logger s_log = WCMLogger.getLogger(AccessContext.class); 
	
	/**
	 * Static fields initialise in textual order, so this must stay above SYSTEM_ACCESS. Otherwise
	 * that constructor would see null and fail on getMemberships.
	 */
	private static final AccessProfile SYSTEM_ACCESS_PROFILE = 
		DomainLayerManager.getAccessProfileUtils().getAdministratorProfile();
	
	/**
	 * Built when the class loads, with access type -1. The constructor looks up
	 * UserManagementService and the dynamic groups, so both must be available at class load.
	 */
	public static final AccessContext SYSTEM_ACCESS = new AccessContext(
		WCMServiceManager.getService(UserManagementService.class).getSystemUser(), 
			SYSTEM_ACCESS_PROFILE, -1);
	
	private PrincipalInformation  m_accessor;
	private int					  m_accessType;
	private AccessProfile  m_accessProfile;
	
	/**
	 * This constructor includes a check to see whether we are a privileged
	 * principal. If we are, then we use the administrator profile instead of
	 * computing the AccessProfile.
	 * 
	 * @param accessor The user for this request
	 * @param accessType An access type (int value) that can be used 
	 *            by the consumer to provide custom access control.
	 */
	public AccessContext(PrincipalInformation accessor, int accessType)
	{
		m_accessType	= accessType;
		m_accessor		= accessor;
		
		// Privileged principals skip the per-user lookup and get the administrator profile
		// directly.
		if (m_accessor instanceof PrivilegedPrincipal)
		{ 
			m_accessProfile = 
				DomainLayerManager.getAccessProfileUtils().getAdministratorProfile();
		}
		else
		{
			m_accessProfile = 
				WCMServiceManager.getService(UserManagementService.class).getAccessProfile(m_accessor);
			
			// A profile without computed memberships is replaced by a freshly computed one, so the
			// set extended below holds all memberships.
			if (! m_accessProfile.hasComputedMemberships())
				m_accessProfile = 
					DomainLayerManager.getAccessProfileUtils().computeProfile(m_accessor);
		}
		
		// append any dynamic memberships to the member set...
		m_accessProfile.getMemberships().addAll(
			WCMServiceManager.getService(UserManagementService.class).
				principalInformationsToUniqueStrings( DynamicMapperUtils.getDynamicGroups() )
		);
	}

	/**
	 * This constructor is for use in applying a different access type
	 * to an existing access context.
	 * 
	 * @param ctx
	 * @param accessType
	 */
	public AccessContext(AccessContext ctx, int accessType)
	{
		// ctx's own profile object is reused, not recomputed; only the access type differs.
		this(ctx.getAccessor(), ctx.getAccessProfile(), accessType);
	}
		
	/**
	 * This constructor takes an already computed access profile, so the
	 * profile does not have to be computed again.
	 * 
	 * @param accessor The user for this request.
	 * @param accessProfile The user's access profile.
	 * @param accessType An access type (int value) that can be used 
	 *            by the consumer to provide custom access control.
	 */
	public AccessContext(PrincipalInformation accessor, AccessProfile accessProfile, int accessType)
	{
		// There is no null check. A null accessProfile fails with NullPointerException at the
		// membership append below.
		m_accessor		= accessor;
		m_accessType	= accessType;
		m_accessProfile = accessProfile;

		// append any dynamic memberships to the member set...
		m_accessProfile.getMemberships().addAll(
			WCMServiceManager.getService(UserManagementService.class).
				principalInformationsToUniqueStrings( DynamicMapperUtils.getDynamicGroups() )
		);
	}

	/**
	 * @see com.selmevio.pluto.security.AccessCtx#getAccessor()
	 */
	public PrincipalInformation getAccessor() 
	{
		return m_accessor;
	}

	/**
	 * The consumer-specific access type
	 * 
	 * @return an access type that can be used 
	 * by the consumer to provide custom access control.
	 */
	public int getAccessType()
	{
		return m_accessType;
	}

	/**
	 * @see com.selmevio.pluto.security.AccessCtx#getAccessProfile()
	 */
	public AccessProfile getAccessProfile()
	{
		return m_accessProfile;
	}
	
	/**
	 * Passes true, so the access profile is left out.
	 */
	public String toString()
	{
		return toString(true);
	}
	
	/**
	 * This toString displays information in a human readable format. 
	 * The 'brief' parameter determines whether to include a printout 
	 * of the AccessProfile.
	 */
	public String toString(boolean brief)
	{
		StringBuilder buf = new StringBuilder(80);
		buf.append('{');
		buf.append(m_accessor);
		buf.append(", ");
		buf.append(m_accessType);
		
		if (! brief)
		{
			buf.append(", ");
			buf.append(m_accessProfile);
		}
		
		buf.append('}');
		
		return buf.toString();
	}
		
    /**
     * The toString that takes a String parameter. This toString 
     * displays information in a human-readable format. It appends
     * a seeAlso section that will be appended to the AccessProfile
     * printout (see {@link com.obvelix.connect.profile.AccessProfile#toString(Library)}). 
     * The 'brief' parameter determines whether to include a printout 
     * of the AccessProfile.
     *
     * @param p_id
     * @param brief
     * @return String A toString of this AccessContext with an additional
     * 'seeAlso' section.
     */
    public String toString(String p_id, boolean brief)
    {
        String toString = null;
        
        // The library-aware profile section is produced only when an ID is given and brief is
        // false.
        if (p_id != null && brief != true)
        {
            Library library = null;

            try
            {
                // The anonymous class below can only capture a final local, so the parameter is
                // copied here.
                final String id = p_id;
                // The library is resolved in the system workspace through runAsPrivileged.
                library = WCMServiceManager
                        .getService(PACService.class)
                        .runAsPrivileged(new PrivilegedExceptionAction<Library>() 
                        {
                            public Library run() throws Exception 
                            {
                                return WCMServiceManager.
                                    getService(LibraryService.class).
                                		getLibraryForID(
                                			ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), id);
                            }
                        });
                
            }
            catch (MemberNotFoundException e)
            {
                // Lookup failures are logged, and library stays null, so the plain format below is
                // used.
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
            catch (SelmevioException e)
            {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }

            // With brief false here, this fallback still includes the profile, using its plain
            // toString.
            if (library == null)
            {
                // Just call the existing toString(brief)
                toString = toString(brief);
            }
            else 
            {
                StringBuilder buf = new StringBuilder(80);
                buf.append('{');
                buf.append(m_accessor);
                buf.append(", ");
                buf.append(m_accessType);
                buf.append(", ");
                buf.append(m_accessProfile.toString(library));
                buf.append('}');
                
                toString = buf.toString();
            }
        }
        else // AccessProfile section not required
        {
            // Just call the existing toString(brief)
            toString = toString(brief);
        }
        
        return toString;
    }

    /**
	 * @see com.ibm.ffdc.config.Formattable#formatTo(com.ibm.ffdc.config.IncidentStream)
	 */
	public void formatTo(IncidentStream incidentStream)
	{
		// FFDC incidents get the brief form, so the access profile is never written to the stream.
		incidentStream.write(this.toString(), this.getClass());
	}
}

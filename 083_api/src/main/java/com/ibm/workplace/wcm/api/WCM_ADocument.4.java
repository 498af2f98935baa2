package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityControl;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.api.security.Access;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;

/**
 * Base for documents whose reads go through the controllable wrapper, passing m_workspace as the
 * workspace of each lookup.
 */
abstract class WCM_ADocument implements Document, WCM_WorkspaceRetriever
{
	

    /**
     * Stays null until set elsewhere; every wrapper lookup below receives this value as it stands.
     */
    private WCM_Workspace              	m_workspace     = null;

	static final DocumentId getId_aroundBody6(final WCM_ADocument adocument, final JoinPoint joinPoint) 

 	{
         return adocument.getControllableWrapper().getId(adocument.getDocumentType(), adocument.m_workspace);
     }
	
	static final String getName_aroundBody8(final WCM_ADocument adocument, final JoinPoint joinPoint) 

	{
		return adocument.getControllableWrapper().getName(adocument.m_workspace);
    }

	static final String getTitle_aroundBody10(final WCM_ADocument adocument, final JoinPoint joinPoint) 

	{
		return adocument.getControllableWrapper().getTitle(adocument.m_workspace);
    }

	static final String getTitle_aroundBody12(final WCM_ADocument adocument, final Locale locale, final JoinPoint joinPoint) 

	{
		return adocument.getControllableWrapper().getTitle(locale, adocument.m_workspace);
    }
 
 	static final String getTitleTextProviderName_aroundBody14(final WCM_ADocument adocument, final JoinPoint joinPoint)

 	{
 		// Returns null when the wrapper has no identity control, so callers must allow a null
 		// provider name.
 		String res=null;
 		final WCM_ControllableWrapper cw=adocument.getControllableWrapper();
		final IdentityControl idc=cw.getIdentityControl();
		if (idc!=null)
		{
			res=idc.getTitleTextProviderName();
		}
		return res;
	}

 	static final String getTitleTextProviderKey_aroundBody16(final WCM_ADocument adocument, final JoinPoint joinPoint)

 	{
 		// Null here means no identity control, not an empty key.
 		String res=null;
 		final WCM_ControllableWrapper cw=adocument.getControllableWrapper();
		final IdentityControl idc=cw.getIdentityControl();
		if (idc!=null)
		{
			res=idc.getTitleTextProviderKey();
		}
		return res;
	}
 
	static final String getDescription_aroundBody18(final WCM_ADocument adocument, final JoinPoint joinPoint)

	{
		return adocument.getControllableWrapper().getDescription(adocument.m_workspace);
    }

	static final String getDescription_aroundBody20(final WCM_ADocument adocument, final Locale locale, final JoinPoint joinPoint)

	{
		return adocument.getControllableWrapper().getDescription(locale, adocument.m_workspace);
    }
	static final ListModel getLocales_aroundBody22(final WCM_ADocument adocument, final JoinPoint joinPoint)

	{
		return adocument.getControllableWrapper().getLocales();
    }
	
 	static final String getDescriptionTextProviderName_aroundBody24(final WCM_ADocument adocument, final JoinPoint joinPoint)

 	{
 		// Same null rule as the title text provider lookups.
 		String res=null;
 		final WCM_ControllableWrapper cw=adocument.getControllableWrapper();
		final IdentityControl idc=cw.getIdentityControl();
		if (idc!=null)
		{
			res=idc.getDescriptionTextProviderName();
		}
		return res;
	}

 	static final String getDescriptionTextProviderKey_aroundBody26(final WCM_ADocument adocument, final JoinPoint joinPoint)

 	{
 		String res=null;
 		final WCM_ControllableWrapper cw=adocument.getControllableWrapper();
		final IdentityControl idc=cw.getIdentityControl();
		if (idc!=null)
		{
			res=idc.getDescriptionTextProviderKey();
		}
		return res;
	}
 	
 	static final String[] getAuthors_aroundBody28(final WCM_ADocument adocument, final JoinPoint joinPoint)

 	{
 		return adocument.getControllableWrapper().getAuthors(adocument.m_workspace);
    }

 	
	static final String[] getOwners_aroundBody30(final WCM_ADocument adocument, final JoinPoint joinPoint)

	{
 		// Owners are resolved under the API access context, while the member lookups below use the
 		// contributor access context.
 		final WCM_Workspace workspace = adocument.getWorkspace();
          return adocument.getControllableWrapper().getOwners(workspace.getAPIAccessContext(), adocument.m_workspace);
    }

	
 	static final String getCreator_aroundBody32(final WCM_ADocument adocument, final JoinPoint joinPoint)

 	{
 		return adocument.getControllableWrapper().getCreator(adocument.m_workspace);
    }

	/**
	 * Live access maps onto user access members.
	 */
	static final String[] getLiveAccessMembers_aroundBody34(final WCM_ADocument adocument, final JoinPoint joinPoint)

	{
		return adocument.getUserAccessMembers();
    }
	
	/**
	 * Read access maps onto contributor access members.
	 */
	static final String[] getReadAccessMembers_aroundBody36(final WCM_ADocument adocument, final JoinPoint joinPoint)

	{
		return adocument.getContributorAccessMembers();
    }
    
	/**
	 * Edit access maps onto editor access members.
	 */
	static final String[] getEditAccessMembers_aroundBody38(final WCM_ADocument adocument, final JoinPoint joinPoint)

	{
		return adocument.getEditorAccessMembers();
    }
    
	/**
	 * Delete access maps onto manager access members.
	 */
	static final String[] getDeleteAccessMembers_aroundBody40(final WCM_ADocument adocument, final JoinPoint joinPoint)

	{
		return adocument.getManagerAccessMembers();
    }

 	/**
     * @return members of the document having user access on the
     *         document
     */
	static final String[] getUserAccessMembers_aroundBody42(final WCM_ADocument adocument, final JoinPoint joinPoint)

	{
            // User members are looked up under the contributor access context, as are contributor
            // and editor members.
            final WCM_ControllableWrapper wrapper=adocument.getControllableWrapper();
            final WCM_Workspace workspace = adocument.getWorkspace();
            return wrapper.getUserAccessMembers(workspace.getContributorAccessContext(), 
                    adocument.m_workspace);
	}

 	/**
     * @return members of the document having contributor access on the document
     */
	static final String[] getContributorAccessMembers_aroundBody44(final WCM_ADocument adocument, final JoinPoint joinPoint)

	{
        final WCM_ControllableWrapper wrapper=adocument.getControllableWrapper();
		final WCM_Workspace workspace = adocument.getWorkspace();
		return (wrapper.getContributorAccessMembers(workspace.getContributorAccessContext(),
				adocument.m_workspace));
	}

 	 /**
     * @return members of the document having edit access on the document
     */
	static final String[] getEditorAccessMembers_aroundBody46(final WCM_ADocument adocument, final JoinPoint joinPoint)

	{
        final WCM_ControllableWrapper wrapper=adocument.getControllableWrapper();
		final WCM_Workspace workspace = adocument.getWorkspace();
		return wrapper.getEditorAccessMembers(workspace.getContributorAccessContext(), 
				adocument.m_workspace);
	}

	static final String[] getInheritedContributorAccessMembers_aroundBody48(final WCM_ADocument adocument, final JoinPoint joinPoint)

	{
		// Inherited contributor members are resolved through the shared inherited-access lookup
		// with Access.CONTRIBUTOR.
		return adocument.getMembersForInheritedAccess(Access.CONTRIBUTOR);
	}
}

package com.obvelix.connect.wmmcomms;

import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * The <code>CreatorPrincipalInformation</code> class will be used as the creator information when setting the
 * creator of content items that are anonymously created. The display name will
 * be read from localization resources to match the locale of the end-user.
 * 
 */
public class CreatorPrincipalInformation extends AbstractVirtualPrincipal
{
	/* ******************** STATIC VARIABLES ******************** */

	/** The logger for this class */
	private static Logger s_log = WCMLogger.getLogger(CreatorPrincipalInformation.class);
	/** The creatorprincipalinformation object that will be used as the anonymous Creator */
	static CreatorPrincipalInformation s_creator = new CreatorPrincipalInformation();

	/* ******************** CONSTRUCTORS ******************** */

	/**
	 * This is initialized with the fixed creator values.
	 */
	private CreatorPrincipalInformation()
	{
		init();
	}

	/**
	 * Persistency constructor; this is initialized with the fixed creator
	 * values as well.
	 */
	private CreatorPrincipalInformation(PersistencyConstructorArgument p_arg)
	{
		super(p_arg);
		init();
	}

	/*
	 * This sets the initial values for this object
	 * 
	 */
	@Override
	protected void init()
	{
		{
			try
			{
				// set the distinguished name to creator_user
				setDistinguishedName("creator_user");
				setMemberID("creator_user_id");
				setDisplayName("creator_user");
			}
			catch (final Throwable e)
			{
				// should never get here
				e.printStackTrace();
			}
		}
		// We're a user so we say we are
		setUser();
	}

	/* ******************** INSTANCE METHODS ******************** */
	// Public

	/*
	 * This returns the Display name of the
	 * Creator; and honors the current locale
	 */
	@Override
	public String getDisplayName()
	{
		return getDisplayName(getLocale());
	}

	/*
	 * This returns the Display name of the
	 * Creator; honoring the passed locale
	 */
	@Override
	public String getDisplayName(Locale p_locale)
	{
		return getLocalizedDisplayName("com.obvelix.connect.wmmcomms.usermanagement", "CREATOR_USER_NAME", p_locale);
	}

}

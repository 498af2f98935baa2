package com.obvelix.connect.wmmcomms;

import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * The AuthorPrincipalInformation class will be used as the author information when setting the
 * author of content items that are anonymously created. The display name will
 * be read from localization resources to match the locale of the end-user.
 * 
 */
public final class AuthorPrincipalInformation extends AbstractVirtualPrincipal
{
	/* ******************** STATIC VARIABLES ******************** */

	/** The logger for this class */
	private static Logger s_log = WCMLogger.getLogger(AuthorPrincipalInformation.class);
	/** The authorprincipalinformation object that will be used as the anonymous author */
	static AuthorPrincipalInformation s_author = new AuthorPrincipalInformation();

	/* ******************** CONSTRUCTORS ******************** */

	/**
	 * This is initialized with the fixed author values.
	 */
	private AuthorPrincipalInformation()
	{
		init();
	}

	/**
	 * Persistency constructor; this is initialized with the fixed author
	 * values as well.
	 */
	private AuthorPrincipalInformation(PersistencyConstructorArgument p_arg)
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
				// set the distinguished name to author_user
				setDistinguishedName("author_user");
				setMemberID("author_user_id");
				setDisplayName("author_user");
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
	 * Author; and honors the current locale
	 */
	@Override
	public String getDisplayName()
	{
		return getDisplayName(getLocale());
	}

	/*
	 * This returns the Display name of the
	 * Author; honoring the passed locale
	 */
	@Override
	public String getDisplayName(Locale p_locale)
	{

		// we use the localized display name
		return getLocalizedDisplayName("com.obvelix.connect.wmmcomms.usermanagement", "AUTHOR_USER_NAME", p_locale);

	}

}

package com.ibm.wkplc.people.portal.taglib;

/**
 * Generates the markup of a person card: an hCard span that names the person
 * by the given key, so that the page's people awareness can attach the card
 * to it.
 */
public class PersonCard
{
	/** The shared instance. */
	public static final PersonCard INSTANCE = new PersonCard();

	/** Key type of an e-mail address. */
	public static final String KEY_EMAIL = "EMAIL";

	/** Key type of an LDAP distinguished name. */
	public static final String KEY_LDAPDN = "LDAPDN";

	private PersonCard()
	{
	}

	/**
	 * Returns the person card markup for a person identified by an e-mail
	 * address (key type EMAIL) or a distinguished name (key type LDAPDN).
	 *
	 * @param p_keyType EMAIL or LDAPDN
	 * @param p_key the address or the distinguished name
	 * @return the markup
	 */
	public String generatePersonCardMarkup(String p_keyType, String p_key)
	{
		if (p_keyType == null || p_key == null)
		{
			throw new IllegalArgumentException("A person card needs a key type and a key");
		}

		String key = escape(p_key);
		StringBuffer markup = new StringBuffer("<span class=\"vcard\">");
		if (KEY_EMAIL.equalsIgnoreCase(p_keyType))
		{
			markup.append("<a class=\"fn email\" href=\"mailto:").append(key).append("\">");
			markup.append(key).append("</a>");
		}
		else if (KEY_LDAPDN.equalsIgnoreCase(p_keyType))
		{
			markup.append("<span class=\"fn\">").append(escape(commonName(p_key))).append("</span>");
			markup.append("<span class=\"x-ldapdn\" style=\"display:none\">").append(key).append("</span>");
		}
		else
		{
			throw new IllegalArgumentException("Unknown person card key type: " + p_keyType);
		}
		markup.append("</span>");
		return markup.toString();
	}

	/**
	 * The value of the first RDN of a distinguished name, such as "Jo" of
	 * "cn=Jo,o=example"; the whole name when it has no RDN.
	 */
	private static String commonName(String p_dn)
	{
		String first = p_dn;
		int comma = first.indexOf(',');
		if (comma >= 0)
		{
			first = first.substring(0, comma);
		}
		int equals = first.indexOf('=');
		return (equals >= 0) ? first.substring(equals + 1).trim() : p_dn;
	}

	private static String escape(String p_text)
	{
		StringBuffer escaped = new StringBuffer(p_text.length());
		for (int i = 0; i < p_text.length(); i++)
		{
			char c = p_text.charAt(i);
			switch (c)
			{
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '&': escaped.append("&amp;"); break;
				case '"': escaped.append("&quot;"); break;
				default: escaped.append(c); break;
			}
		}
		return escaped.toString();
	}
}

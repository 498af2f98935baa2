package com.ibm.workplace.elearn.help;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a service interface used to an access into
 * a configured Help URL.
 */
public interface HelpAssistant
{
	/**
     * Service name of this interface.
     */
	public static final String SERVICE_NAME =
		"com.ibm.workplace.elearn.help.HelpAssistant";

    /**
     * The HelpAssistant can be configured with a URL to use to access
     * the online help. This method is used to generate a URL that will
     * access a particular page/anchor in the online help.
     *
     * The URL will be absolute or relative depending on what is configured
     * for the help configuration. If the configuration has beeen set to another
     * web site, then an absolute URL is returned. If it is set locally,
     * a relative URL is returned.
     *
     * @param request
     *   This is the HttpServletRequest from the current page generating the
     *   a link.
     * @param relativePath
     *   This is the relative path and filename of the online help page to link
     *   to, optionally ending in an anchor identifier.
     * @return
     *   This returns either an absolute or relative URL to use to access the
     *   specified online help page.
     * @exception HelpAssistantException
     *   This will be thrown if it cannot compute an absolute or
     *   relative link to the online help page.
     */
    public String createLink(HttpServletRequest request, String relativePath) throws HelpAssistantException;
}

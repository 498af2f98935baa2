package com.ibm.workplace.wcm.domain.syndication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the syndication running on this thread knows of its partner: the version of the
 * syndicator, unknown until it is set.
 */
public class SyndicationContext
{
    private static final ThreadLocal<SyndicationContext> s_context = new ThreadLocal<SyndicationContext>()
    {
        protected SyndicationContext initialValue()
        {
            return new SyndicationContext();
        }
    };

    /** The syndicator's version numbers, most significant first, or null when unknown. */
    private int[] m_syndicatorVersion;

    /**
     * The context of the syndication running on this thread.
     */
    public static SyndicationContext get()
    {
        return s_context.get();
    }

    public void setSyndicatorVersion(int[] version)
    {
        m_syndicatorVersion = version;
    }

    /**
     * Sets the syndicator's version from the user agent of its messages, whose version numbers
     * follow a "v" (Syndication.SYNDICATION_HEADER); without them the version is unknown.
     */
    public void setSyndicatorAgent(String userAgent)
    {
        Matcher version = Pattern.compile("\\bv(\\d+(\\.\\d+)*)").matcher(userAgent == null ? "" : userAgent);
        int[] numbers = null;
        if (version.find())
        {
            String[] parts = version.group(1).split("\\.");
            numbers = new int[parts.length];
            for (int i = 0; i < parts.length; i++)
            {
                numbers[i] = Integer.parseInt(parts[i]);
            }
        }
        m_syndicatorVersion = numbers;
    }

    /**
     * Whether the syndicator's version is known and not lower than the given one, compared number
     * by number; missing numbers count as 0.
     */
    public boolean syndicatorVersionAtLeast(int[] version)
    {
        if (m_syndicatorVersion == null)
        {
            return false;
        }
        for (int i = 0; i < version.length; i++)
        {
            int have = i < m_syndicatorVersion.length ? m_syndicatorVersion[i] : 0;
            if (have != version[i])
            {
                return have > version[i];
            }
        }
        return true;
    }
}

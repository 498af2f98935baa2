package com.ibm.workplace.wcm.domain.syndication;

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

package com.ibm.workplace.wcm.services.pzn;

import com.ibm.websphere.personalization.ContentSpot;
import com.ibm.websphere.personalization.RuleTrigger;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.RequestContext;

import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The context that executes the personalization service.
 */
public class PersonalizationRuntimeContext
{

    private RequestContext m_requestContext;

    /**
     * Defaults to empty rather than null, so getTrigger can split the title without a null check.
     */
    private String m_title = "";

    public String getTitle()
    {
        return m_title;
    }

    public void setTitle(String title)
    {
        m_title = title;
    }

    /**
     * Stays null until setUuid is called; it is passed on as the content spot id or the rule id.
     */
    private String m_uuid = null;

    private boolean m_isContentSpot = false;

    private boolean m_isEmbedded = false;

    private ContentSpot m_trigger;

    /**
     * For logging and tracing
     */
    private static Logger s_log = WCMLogger
            .getLogger(PersonalizationRuntimeContext.class);

    /**
     * Getter.
     * 
     * @return Returns true if this rule result is for a content spot
     *         publishing context.
     */
    public boolean isContentSpot()
    {
        return m_isContentSpot;
    }

    /**
     * Getter.
     * 
     * @return Returns true if content from a content spot or rule is being
     *         embedded in other content.
     */
    public boolean isEmbedded()
    {
        return m_isEmbedded;
    }

    /**
     * Getter.
     * 
     * @return Returns the current requestContext.
     */
    public RequestContext getRequestContext()
    {
        return m_requestContext;
    }

    /**
     * Getter.
     * 
     * @return Returns the UUID of the rule or content spot.
     */
    public String getUuid()
    {
        return m_uuid;
    }

    /**
     * Create a trigger for the rule or content spot to execute
     * 
     * @return com.ibm.websphere.personalization.RuleTrigger
     */
    public RuleTrigger getTrigger()
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(this.getClass().getName(), "getTrigger",
                    m_trigger);
        }

        // The trigger is built once and cached. Changing the uuid or the content-spot flag after
        // the first call has no effect on the returned trigger.
        if (m_trigger == null)
        {
            // the last "/"-separated token of the title (e.g. "a.b.c")
            // may name a ContentSpot class to instantiate

            String key = null;
            String title = getTitle();

            StringTokenizer st = new StringTokenizer(
                    title, "/"); //$NON-NLS-1$
            // Only the last token is kept, so "a/b/c.D" gives "c.D". An empty title, or one made
            // only of "/", leaves key null.
            while (st.hasMoreElements())
            {
                key = st.nextToken();
            }

            if ((key != null) && (key.indexOf('.') > -1))
            {
                try
                {
                    Class cls = Class.forName(key);
                    m_trigger = (ContentSpot) cls.newInstance();
                    m_trigger.setDisplayName(title);
                }
                catch (Exception e)
                {
                    m_trigger = new ContentSpot();
                }
            }

            if (m_trigger == null)
            {
                m_trigger = new ContentSpot();
            }

            // The content-spot flag decides which id the uuid is set as. Exactly one of the two
            // ids is set.
            if (isContentSpot())
            {
                m_trigger.setContentSpotId(m_uuid);
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINER,
                            "Set content spot id to {0}",
                            m_uuid);//$NON-NLS-1$
                }

            }
            else
            {
                m_trigger.setRuleId(m_uuid);
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST,
                            "Set rule id to {0}",
                            m_uuid); //$NON-NLS-1$
                }
            }

        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(this.getClass().getName(), "getTrigger",
                    m_trigger);
        }

        return m_trigger;
    }

    /**
     * Setter.
     * 
     * @param isContentSpot
     */
    public void setContentSpot(boolean isContentSpot)
    {
        m_isContentSpot = isContentSpot;
    }

    /**
     * Setter.
     * 
     * @param isEmbedded
     */
    public void setEmbedded(boolean isEmbedded)
    {
        m_isEmbedded = isEmbedded;
    }

    /**
     * Setter.
     * 
     * @param requestContext
     */
    public void setRequestContext(RequestContext requestContext)
    {
        m_requestContext = requestContext;
    }

    /**
     * Setter.
     * 
     * @param uuid
     */
    public void setUuid(String uuid)
    {
        m_uuid = uuid;
        // Clears the content-spot flag, so setContentSpot(true) must be called after setUuid, not
        // before.
        setContentSpot(false);
    }
}

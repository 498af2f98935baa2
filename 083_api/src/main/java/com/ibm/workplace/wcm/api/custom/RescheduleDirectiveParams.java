package com.ibm.workplace.wcm.api.custom;

import java.util.Date;

/**
 * The parameters of {@link Directives#RESCHEDULE}: the date the action runs again. Without a date
 * the action runs again at the date it gives itself.
 */
public class RescheduleDirectiveParams implements DirectiveParams
{
    private Date m_date;

    public Date getDate()
    {
        return m_date;
    }

    public void setDate(Date p_date)
    {
        m_date = p_date;
    }
}

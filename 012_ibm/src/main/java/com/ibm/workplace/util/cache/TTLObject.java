package com.ibm.workplace.util.cache;

/**
 * Class using in {@link com.ibm.workplace.util.cache.TTLCache} implementation
 * to place the cached object into a wrapper defing the object time-to-live
 */
public class TTLObject
{

    //------------------------------------------------------------------------
    // Private
    //------------------------------------------------------------------------

    private Object m_obj = null;
    /**
     * Creation time in milliseconds. It stays 0 until a positive life is set.
     */
    private long   m_bornAt = 0;
    /**
     * Life in milliseconds. A value of 0 means the object never expires.
     */
    private long   m_life = 0;

    //------------------------------------------------------------------------
    // Public
    //------------------------------------------------------------------------

    /** 
     * Creates instance of "timesable" object object
     * @param obj Object data to be aged
     * @param life Timeout life period (in milliseconds)
     */
    public TTLObject(Object obj , long life)
    {
        m_obj = obj;
        setLife(life);
    }

    /** Returns timed object data */
    public Object getObject()
    {
        return m_obj;
    }

    /**
     * Sets object traffic time (life period) 
     * @param life Life period's length in time units
     */
    public void setLife(long life)
    {
        // Only a positive life restarts the clock, so calling this again extends validity from
        // now: 5000 set at time t lasts until t+5000. A negative life keeps the old start, and
        // with a start of 0 the object is invalid at once.
        if(0<life) {
            //update creation time for finite time
            m_bornAt = now();
        }
        m_life = life;
    }

    /**
     * Gets object traffic time (life period) 
     * @return Life period's length in time units
     */
    public long getLife()
    {
        return m_life;
    }

    /**
     * Implements generic validation of the object
     * @return True when life period is not expired yet, or it is undefined
     */
    public boolean isValid()
    {
        if(0==m_life) {
            //return true if life is undefined
            return true;
        }
        else {
            //valid only before the end of the life period
            return now()<(m_bornAt+m_life);
        }
    }

    private long now()
    {
        return System.currentTimeMillis();
    }

}

package com.ibm.workplace.util.cache;

import javax.servlet.http.HttpSession;

/**
 *   HttpSession Time-To-Live (TTL) cache.  The cache is built by using the Session
 *   to store attributes.  This means that if an HttpSession expires, the cache is cleared.
 *
 * @ibm-private
 */
public class HttpSessionTTLCacheImpl
    extends CacheObjectImplBase
{
    // -------------------------------------------------
    // PUBLIC...
    // -------------------------------------------------

    /**
     *   Constructor.
     *   @param   id          The HttpSession.
     *   @param   scope       key into the HttpSession.
     *   @param   life        Life (in seconds) of cached items.
     */
    public HttpSessionTTLCacheImpl
    (
        HttpSession   id,
        String        scope,
        int           life
    )
    {
      super();

      m_session = id;
      m_scope = scope;
      setLife( life );

    }


    /**
     * @see CacheObject#put
     * @ibm-private
     */
    public void put
    (
        final String key,
        final Object data
    )
    {
        super.put( key, data );

        if ( data != null )
        {
            // The attribute name is scope plus key: "news." and "item1" give "news.item1". Life is
            // turned into milliseconds, so 300 s becomes 300000. The int product overflows above
            // 2147483 seconds.
            m_session.setAttribute( m_scope + key, new TTLObject( data, getLife() * 1000 ) );
        }
        else
        {
            remove( key );
        }
    }


    /**
     *   @see CacheObject#get
     * @ibm-private
     */
    public Object get( final String key )
    {
        // Called only to validate the key; its null result is ignored.
        super.get( key );

               // Any RuntimeException is read as a miss. This includes an absent attribute and one
               // that is not a TTLObject.
               try 
               {
                TTLObject o = (TTLObject)m_session.getAttribute( m_scope + key );
                if (o.isValid())
                    {
                       return o.getObject();
                    }
                                     
                else
                    {
                     // Expired entries are removed lazily, only when they are read.
                     m_session.removeAttribute( m_scope + key );
                    }
               } 
                catch (RuntimeException e) {}
                
      return null;
    }
    
    /**
     *   @see CacheObject#remove
     * @ibm-private
     */
    public void remove( final String key )
    {
        // Used only for the key checks in the base class.
        super.get( key );       
        m_session.removeAttribute( m_scope + key );
            
        return;
        
    }

    /**
     *   @see CacheObject#clear
     * @ibm-private
     */
    public void clear()
    {
        // Always throws, so entries must be removed key by key.
        throw new UnsupportedOperationException();
    }


    // -------------------------------------------------
    // PRIVATE...
    // -------------------------------------------------

    // the httpSession
    private HttpSession m_session = null;

    // scope
    private String m_scope = null;

}

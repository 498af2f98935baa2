/*
 * Holds the settings every cache object keeps (maximum size, life in seconds and a debug flag) and
 * checks keys for put, get and remove, but stores no entries itself. Subclasses call these key
 * checks before doing their own storage; for example, HttpSessionTTLCacheImpl calls super.put and
 * super.get first and keeps its data in the session. A null key throws NullPointerException and an
 * empty key throws IllegalArgumentException. Apart from those checks, get returns null and the
 * other operations do nothing.
 */
package com.ibm.workplace.util.cache;

/**
 *   Defines the common API of all cache objects.
 *
 * @ibm-private
 */
public class CacheObjectImplBase implements CacheObject
{
    // -------------------------------------------------
    // PROTECTED...
    // -------------------------------------------------

    /**
     *   Constructor.
     */
    protected CacheObjectImplBase ( )
    {
    }

    protected void setMaxSize( int maxSize )
    {
        m_maxSize = maxSize;
    }


    protected int getMaxSize()
    {
        return m_maxSize;
    }


    protected void setLife( int life )
    {
        m_life = life;
    }


    protected int getLife()
    {
        return m_life;
    }


    public void setDebug( boolean debug )
    {
        m_debug = debug;
    }


    protected boolean getDebug()
    {
        return m_debug;
    }


    /**
     * Prints only when the debug flag is set. A message of 72 characters or more is cut to its
     * first 72 and followed by "....."; a 100-character message prints two spaces, 72 characters
     * and the dots.
     */
    protected void debugPrint( String msg )
    {
      final int    MAXLEN = 72;
      final String INDENT = "  ";

      if ( m_debug )
      {
        if ( msg.length() < MAXLEN )
          System.out.println(INDENT+msg);
        else
          System.out.println(INDENT+msg.substring(0,MAXLEN)+".....");
      }
    }

    // -------------------------------------------------
    // PUBLIC...
    // -------------------------------------------------

    /**
     *   @see CacheObject#put
     */
    public void put
    (
        final String key,
        final Object data
    )
    {
      // Put only checks the key here, so calling it on this base class stores nothing.
      if ( key==null )
        throw new NullPointerException("key");
      if ( key.length()==0 )
        throw new IllegalArgumentException("key");
    }

    /**
     *   @see CacheObject#get
     */
    public Object get( final String key )
    {
      if ( key==null )
        throw new NullPointerException("key");
      if ( key.length()==0 )
        throw new IllegalArgumentException("key");

	  // A valid key still gives null, because this base class holds no entries.
	  return null;
    }

    /**
     *   @see CacheObject#remove
     */
    public void remove( final String key )
    {
      if ( key==null )
        throw new NullPointerException("key");
      if ( key.length()==0 )
        throw new IllegalArgumentException("key");
    }

    /**
     *   @see CacheObject#clear
     */
    public void clear()
    {
      /* no-op */
    }


    // -------------------------------------------------
    // PRIVATE...
    // -------------------------------------------------

    // Maximum number of entries in the cache
    private int m_maxSize = 0;

    // The "life" time (in seconds) for TTL caches
    private int m_life = 0;

    // Debug flag
    private boolean m_debug = false;

}

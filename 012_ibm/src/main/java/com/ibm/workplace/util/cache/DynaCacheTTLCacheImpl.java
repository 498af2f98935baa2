/*
 * Adapts TTLCacheImpl to the CacheObject interface, passing it the id, maximum size and life. Like
 * the LRU adapter, put with a null value removes the key. Get, put and remove throw
 * IllegalStateException when there is no backing cache. Serialization writes only the three
 * settings, and readObject builds a new TTLCacheImpl from them, so entries are not carried across.
 * getDistributedMap gives callers the map underneath the backing cache.
 */
package com.ibm.workplace.util.cache;

import com.ibm.websphere.cache.DistributedMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *   DynaCache TTL cache implementation.
 *   TTL Cache implementation DynamicCache based on DistributedMap.
 * @ibm-private
 */
public class DynaCacheTTLCacheImpl
    implements CacheObject, Serializable
{


    /**
     * Serialization version
     */
    static final long serialVersionUID = 2115480762481222526L;


    // -------------------------------------------------
    // Private...
    // -------------------------------------------------

    private String     _id;

    private int        _maxSize;

    private int        _life;

    // Underlying TTL/DynaCache
    private TTLCacheImpl _cache = null;



    /**
     *   Constructor.
     */
    public DynaCacheTTLCacheImpl
    (
        String id,
        int    maxSize,
        int    life
    )
    {
        super();

        _id = id;
        _maxSize = maxSize;
        _life = life;

        _cache = new TTLCacheImpl(
            _id,
            _maxSize,
            _life );
    }


    /**
     * Constructor.
     */
    public DynaCacheTTLCacheImpl()
    {
        // No backing cache is built here, so get, put and remove on such an instance throw
        // IllegalStateException.
        super();
    }

    /* (non-Javadoc)
     * @see java.util.Map#get(java.lang.Object)
     */
    public Object get( String key )
    {
        if ( _cache == null ) throw new IllegalStateException();

        return _cache.get( key );
    }

    /* (non-Javadoc)
     * @see java.util.Map#put(java.lang.Object, java.lang.Object)
     */
    public void put
    (
        String key,
        Object value
    )
    {
        if ( _cache == null ) throw new IllegalStateException();

        // A null value is treated as a request to remove the key rather than stored.
        if ( value != null )
        {
            _cache.put( key, value );
        }
        else
        {
            remove( key );
        }
    }

    /* (non-Javadoc)
     * @see java.util.Map#remove(java.lang.Object)
     */
    public void remove( String key )
    {
        if ( _cache == null ) throw new IllegalStateException();

        _cache.remove( key );
    }

    /* (non-Javadoc)
     * @see java.util.Map#clear()
     */
    public void clear()
    {
        _cache.clear();
    }


    /**
     * The id, size and life are written in this order as UTF, int and int; readObject depends on
     * exactly this layout.
     */
    private void writeObject(ObjectOutputStream out) throws IOException 
    {
        out.writeUTF(_id);
        out.writeInt(_maxSize);
        out.writeInt(_life);
    }

    /**
     * Read data into this object from a serialized object.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        _id = in.readUTF();
        _maxSize  = in.readInt();
        _life  = in.readInt();

        // The cache is rebuilt from the restored settings because it was never written out.
        _cache = new TTLCacheImpl( _id, _maxSize, _life );
    }


    /**
     * @return Returns the map.
     */
    public DistributedMap getDistributedMap()
    {
        // Passes on whatever the backing TTLCacheImpl returns for its distributed map.
        return _cache.getDistMap();
    }
}

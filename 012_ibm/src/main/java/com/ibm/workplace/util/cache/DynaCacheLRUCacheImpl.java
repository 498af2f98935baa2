/*
 * Adapts LRUCacheImpl to the CacheObject interface, and every operation is passed on to it. When
 * the stored value is null, put removes the key instead of storing it. Serialization writes only
 * the id and maximum size. On reading, a new LRUCacheImpl is built from those two values, so the
 * cached entries are not carried across.
 */
package com.ibm.workplace.util.cache;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 *   LRU cache implementation backed by DynaCache.
 *   LRU cache implementation DynamicCache based on DistributedMap.
 * @ibm-private
 */
public class DynaCacheLRUCacheImpl
    implements CacheObject, Serializable
{


    /**
     * Serialization version
     */
    static final long serialVersionUID = 9140245279259524481L;


    // -------------------------------------------------
    // Private...
    // -------------------------------------------------

    private String     _id;

    private int        _maxSize;

    // Underlying LRU/DynaCache
    private LRUCacheImpl _cache = null;



    /**
     *   Constructor.
     */
    public DynaCacheLRUCacheImpl 
    (
        String id,
        int    maxSize
    )
    {
        super();

        _id = id;
        _maxSize = maxSize;

        // The backing cache takes the same name and size limit; get, put and remove throw
        // IllegalStateException if it is absent.
        _cache = new LRUCacheImpl(
            _id,
            _maxSize );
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

        // A null value is turned into a removal, so a key is never mapped to null.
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
     * Only the id and size are written, in this order; readObject must read them back in the same
     * order and types.
     */
    private void writeObject(ObjectOutputStream out) throws IOException 
    {
        out.writeUTF(_id);
        out.writeInt(_maxSize);
    }

    /**
     * Read data into this object from a serialized object.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        _id = in.readUTF();
        _maxSize  = in.readInt();

        // The backing cache is not serialized, so it is rebuilt here from the restored id and
        // size.
        _cache = new LRUCacheImpl( _id, _maxSize );
    }


}

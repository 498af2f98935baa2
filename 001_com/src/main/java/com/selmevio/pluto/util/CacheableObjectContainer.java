package com.selmevio.pluto.util;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.Consumable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.PlutoRenderer;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.ws.util.WsObjectInputStream;
import com.obvelix.connect.cache.Cache;
import com.obvelix.connect.cache.CacheData;
import com.obvelix.connect.cache.Cacheable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Cache entry that holds one object with its cache data and, if configured, its serialized bytes.
 * This lets readers get a copy instead of the shared instance.
 */
public class CacheableObjectContainer implements Cacheable, Serializable {

    private static final long serialVersionUID = 1L;
    private static Logger s_log = WCMLogger.getLogger(CacheableObjectContainer.class);
    private Object m_object;
    private byte[] m_serializedObject;
    private CacheData m_cacheData = new CacheData();
    // By default the serialized form is kept alongside the object.
    private static final boolean CONTENT_CACHE_STORE_SERIALIZED = WCMConfig.getBoolean(
            "contentServiceCache.storeSerialized", true); //$NON-NLS-1$

    public CacheableObjectContainer(Object object) {
        this.setObject(object);
    }

    /**
     * Returns the wrapped object or a copy of it. While rendering, a Consumable Cmpnt is cloned
     * and a non-Consumable is returned as is. In read-only cache mode the stored reference is
     * returned. Otherwise a copy is made by deserializing stored or fresh bytes, or by deep clone
     * for a Controllable when there are no bytes. If every copy attempt gives null, the stored
     * reference is returned.
     */
    public Object getObject() {
        Object result = null;
        boolean logFINE = s_log.isLoggable(Level.FINE);

        if (PlutoRenderer.isRendering()) {
            if (logFINE)
                s_log.log(Level.FINE, "We are rendering, so no need to copy object from cache.");
            // A Consumable that is not a Cmpnt leaves result null here, so it falls through to the
            // checks below.
            if (m_object instanceof Consumable) {
                if (m_object instanceof Cmpnt) {
                    if (logFINE)
                        s_log.log(Level.FINE, "We have a Consumable Cmpnt so will clone. Type: "
                                + ((Cmpnt)m_object).extractReference());
                    result = ((Cmpnt)m_object).clone();
                } else {
                    if (logFINE)
                        s_log.log(Level.FINE,
                                "We have a Consumable but not cmpnt will need to deepClone.");
                }
            } else {
                if (logFINE)
                    s_log.log(Level.FINE, "We have a non-Consumable so returning directly.");
                result = m_object;
            }
        }

        if (result == null && Cache.isReadOnly()) {
            if (logFINE)
                s_log.log(Level.FINE,
                        "No copy of object was made as read-only was requested, just returning cached object.");
            result = m_object;
        } else if (result == null) {
            // With storeSerialized on, the bytes are produced at most once and reused. With it
            // off, every call serializes again.
            byte[] bytes = m_serializedObject;
            if (bytes == null) {
                if (logFINE)
                    s_log.log(Level.FINE, "Serializing the object so we have it the next time.");
                bytes = serializeObject(m_object);

                // Only cache the serialized version when the
                // cache config says to
                if (CONTENT_CACHE_STORE_SERIALIZED) {
                    m_serializedObject = bytes;
                }
            }
            // serializeObject returns null on failure. An empty array is also treated as having no
            // serialized form.
            if (bytes != null && bytes.length > 0) {
                if (logFINE)
                    s_log.log(Level.FINE, "We have a serialized version so just deserialize.");
                try {
                    result = deserializeObject(bytes);
                } catch (Exception e) {
                    // If we got an exception, something went wrong
                    // and we can't just deserialize.
                    s_log.log(Level.SEVERE, e.getMessage(), e);
                }
            } else if (m_object instanceof Controllable) {
                if (logFINE)
                    s_log.log(Level.FINE, "Need to do a full deepClone.  No partial data.");
                result = PlutoUtils.deepClone(m_object);
            }

            if (result == null) {
                if (logFINE)
                    s_log.log(Level.FINE, "No copy of object was made, just returning cached object.");
                result = m_object;
            }
        }

        if (logFINE) {
            if (m_object != null) {
                if (m_object instanceof com.selmevio.pluto.control.Controllable) {
                    s_log.log(Level.FINE, "Returning a Controllable of type "
                            + ((Controllable)m_object).extractReference() + "_" + m_object.hashCode());
                } else {
                    s_log.log(Level.FINE, "Returning a non-Controllable of type "
                            + m_object.getClass().getName() + "_" + m_object.hashCode());
                }
            } else {
                s_log.log(Level.FINE, "Returning a null object");
            }
        }

        return result;
    }

    /**
     * Sets up this wrapper.
     * 
     * @param object The wrapped object.
     */
    public void setObject(Object object) {
        if (s_log.isLoggable(Level.FINE)) {
            if (object != null) {
                if (object instanceof com.selmevio.pluto.control.Controllable) {
                    s_log.log(Level.FINE, "Adding a Controllable of type "
                            + ((Controllable)object).extractReference() + "_" + object.hashCode()
                            + " to cache");
                } else {
                    s_log.log(Level.FINE, "Adding a non-Controllable of type "
                            + object.getClass().getName() + "_" + object.hashCode() + " to cache");
                }
            } else {
                s_log.log(Level.FINE, "Adding a null object");
            }
        }

        // Outside rendering and read-only mode the stored object is a deserialized copy, so later
        // changes to the passed object do not reach the cache. If no copy can be made, the
        // passed object itself is stored.
        if (!PlutoRenderer.isRendering() && !Cache.isReadOnly()) {
            // Object must be serializable.
            byte[] bytes = serializeObject(object);

            // The object added to the source cache store
            // should always be a fresh copy of the original.
            m_object = deserializeObject(bytes);
            if (m_object == null) {
                m_object = object;
            }

            // Only cache the serialized version when the cache config says to
            if (CONTENT_CACHE_STORE_SERIALIZED) {
                m_serializedObject = bytes;
            }
        } else {
            // No need to copy it. We can store the actual reference
            // in the cache store, because we know it is only
            // going to be used in read-only cases.
            m_object = object;
            // Drops bytes from an earlier setObject, so getObject cannot deserialize a stale
            // value.
            m_serializedObject = null;
        }
        // Record the time of this update on the cache data.
        m_cacheData.setLastModified(new Date());
    }

    /**
     * Returns the stream's whole internal array, which can run past the written data, or null when
     * writing fails.
     */
    private byte[] serializeObject(Object object) {
        byte[] bytes = null;

        try {
            // Use special output stream in order to avoid unnecessary
            // byte array cloning
            DeepCloneOutputStream baos = new DeepCloneOutputStream(32768);
            ObjectOutputStream oos = new ObjectOutputStream(baos);

            oos.writeObject(object);
            oos.flush();
            oos.close();

            baos.close();

            bytes = baos.getByteArray();

        } catch (Exception e) {
            // If we got an exception, something went wrong
            // and we can't serialize.
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

        return bytes;
    }

    /**
     * Returns null on any failure after logging it, including null bytes.
     */
    private Object deserializeObject(byte[] bytes) {
        Object result = null;
        DeepCloneInputStream bais = null;
        ObjectInputStream ois = null;

        try {
            // Use special input stream in order to avoid unnecessary
            // byte array cloning
            bais = new DeepCloneInputStream(bytes, bytes.length);
            ois = new WsObjectInputStream(bais);
            result = ois.readObject();
        } catch (Exception e) {
            // If we got an exception, something went wrong
            // and we can't just deserialize.
            s_log.log(Level.SEVERE, e.getMessage(), e);
        } finally {
            // Closing the ObjectInputStream also closes the stream it wraps. So bais is closed
            // directly only when ois was never created.
            try {
                if (ois != null) {
                    ois.close();
                } else if (bais != null) {
                    bais.close();
                }
            } catch (IOException ioe) {
                s_log.log(Level.WARNING, "", ioe);
            }
        }

        return result;
    }

    public long getLastModified() {
        // setObject always sets the date, so a container built by the constructor always has one.
        return m_cacheData.getLastModified().getTime();
    }

    @Override
    public CacheData getCacheData() {
        return m_cacheData;
    }

    /**
     * Called on deserialization; reads the default serialized fields.
     *
     * @param stream ObjectInputStream containing the serialized object we are deserializing
     * @throws IOException 
     * @throws ClassNotFoundException 
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "Deserializing CacheableContainerObject. ");

        stream.defaultReadObject();
    }
}

/*
 * Treats each asset's path as its URL: ids are built from that path and serialize back to it,
 * asset bytes are read by opening it, and every rendition resolves to it. Copying an asset into
 * web content reads all its bytes into memory, stores them in the resource component and only then
 * marks the asset as no longer external. Metadata is round-tripped through the Properties text
 * format, whose size entry must parse as a long. Choosers are created by reflection on first
 * request and cached by class name in a map guarded by its own lock.
 */
package com.ibm.workplace.wcm.services.digitalasset;

import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.APIManager;
import com.ibm.workplace.wcm.api.ContentComponent;
import com.ibm.workplace.wcm.api.LibraryComponent;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetChooser;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetID;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetIDSerializationException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetMetaData;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetMetaDataSerializationException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.api.extensions.digitalasset.rendition.DigitalAssetRenditionProvider;
import com.ibm.workplace.wcm.api.extensions.digitalasset.rendition.Rendition;
import com.ibm.workplace.wcm.services.AbstractWCMService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manages digital assets that live outside web content and are addressed by their URL: the id
 * of such an asset holds its URL, its bytes are read from there, and copying it into web content
 * stores those bytes in the resource component.
 */
public class DigitalAssetManagerServiceImpl extends AbstractWCMService implements DigitalAssetManagerService
{
    private static Logger s_log = WCMLogger.getLogger(DigitalAssetManagerServiceImpl.class);

    /**
     * Property keys shared by serializeDigitalAssetMetaData and MetaData's getters; renaming one
     * breaks reading back text written earlier.
     */
    private static final String META_RESOURCE_NAME = "resourceName";
    private static final String META_CONTENT_TYPE = "contentType";
    private static final String META_SIZE = "size";

    /** The choosers retrieved so far, by class name */
    private Map<String, DigitalAssetChooser> m_choosers = new HashMap<String, DigitalAssetChooser>();

    public boolean isEnabled()
    {
        return isAvailable();
    }

    public String getDigitalAssetURL(IDigitalAsset daObj)
    {
        // The path is used unchanged as the URL, so the URL for every rendition and the stream
        // source are both this string.
        return daObj.getPath();
    }

    /** A URL-addressed asset is its own rendition, whatever identifier is asked for. */
    public String getDigitalAssetURL(IDigitalAsset daObj, String renditionIdentifier)
    {
        return getDigitalAssetURL(daObj);
    }

    public boolean copyAssetIntoWCM(ResourceCmpnt resource)
    {
        IDigitalAsset asset = resource.getDigitalAsset();
        // Null or internally stored assets give false without touching the resource, so callers
        // can tell that nothing was copied.
        if (asset == null || !asset.isManagedExternally())
        {
            return false;
        }
        try
        {
            InputStream in = getAssetInputStream(asset);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try
            {
                byte[] buffer = new byte[8192];
                // InputStream.read with a non-empty buffer returns at least one byte or -1 at end
                // of stream, so the loop ends only at end of stream.
                for (int n; (n = in.read(buffer)) > 0;)
                {
                    bytes.write(buffer, 0, n);
                }
            }
            finally
            {
                // Closes the stream even when a read fails; that exception then reaches the catch
                // below, which logs it and returns false.
                in.close();
            }
            // The whole asset is held in memory first so its exact length is known; a 20000-byte
            // asset arrives as reads of 8192, 8192 and 3616 bytes.
            resource.setResourceCmpnt(resource.getResourceName(), new ByteArrayInputStream(bytes.toByteArray()), bytes.size());
            // Cleared only after the bytes are stored, so a failed copy leaves the asset still
            // marked as external.
            asset.setManagedExternally(false);
            return true;
        }
        catch (Exception e)
        {
            s_log.log(Level.WARNING, "Could not copy " + asset + " into web content", e);
            return false;
        }
    }

    public boolean copyAssetIntoWCM(ContentComponent content)
    {
        return copyAssetIntoWCM(APIManager.getWCM_Utils().getControllable(content));
    }

    public boolean copyAssetIntoWCM(LibraryComponent content)
    {
        return copyAssetIntoWCM(APIManager.getWCM_Utils().getControllable(content));
    }

    private boolean copyAssetIntoWCM(Controllable controllable)
    {
        // Non-resource components, and a null controllable, give false without any copy attempt.
        return controllable instanceof ResourceCmpnt && copyAssetIntoWCM((ResourceCmpnt) controllable);
    }

    public IDigitalAsset getDigitalAsset(DigitalAssetID id)
    {
        String path;
        try
        {
            // For URL ids the serialized form is the URL itself, which is why it can serve as the
            // path; id types that cannot be serialized give null rather than an exception.
            path = serializeDigitalAssetId(id);
        }
        catch (DigitalAssetIDSerializationException e)
        {
            return null;
        }
        if (path == null)
        {
            return null;
        }
        DigitalAsset asset = new DigitalAsset();
        asset.setId(id);
        asset.setPath(path);
        return asset;
    }

    public DigitalAssetID createDigitalAssetID(IDigitalAsset metaData)
    {
        // Built from the path so that serializing the new id gives back that same path.
        return new URLAssetID(metaData.getPath());
    }

    public InputStream getAssetInputStream(IDigitalAsset digitalAsset) throws DigitalAssetException
    {
        if (digitalAsset == null || digitalAsset.getPath() == null)
        {
            throw new DigitalAssetException("No URL for digital asset " + digitalAsset);
        }
        try
        {
            // A malformed path raises MalformedURLException, an IOException, so it too ends up as
            // a DigitalAssetException.
            return new URL(getDigitalAssetURL(digitalAsset)).openStream();
        }
        catch (IOException e)
        {
            throw new DigitalAssetException(e.toString());
        }
    }

    /** The first parameter names the selected asset by its serialized id. */
    public IDigitalAsset consumeSelectedAsset(List<String> params, String buttontext) throws DigitalAssetException
    {
        IDigitalAsset asset = null;
        if (params != null && !params.isEmpty())
        {
            // Deserializing wraps any non-null string as a URL id, so any first parameter yields
            // an asset whose path is that string; a null first parameter leads to the exception
            // below.
            asset = getDigitalAsset(deserializeDigitalAssetId(params.get(0)));
        }
        if (asset == null)
        {
            throw new DigitalAssetException("No digital asset selected");
        }
        return asset;
    }

    public String serializeDigitalAssetId(DigitalAssetID digitalAssetID) throws DigitalAssetIDSerializationException
    {
        if (digitalAssetID == null)
        {
            return null;
        }
        // Ids already held in stored form give their stored string unchanged.
        if (digitalAssetID instanceof SerializedDigitalAssetID)
        {
            return ((SerializedDigitalAssetID) digitalAssetID).getId();
        }
        if (digitalAssetID instanceof URLAssetID)
        {
            return ((URLAssetID) digitalAssetID).m_url;
        }
        throw new DigitalAssetIDSerializationException();
    }

    public DigitalAssetID deserializeDigitalAssetId(String id) throws DigitalAssetIDSerializationException
    {
        // No check is made on the string; it becomes the URL of the id as it stands.
        return id == null ? null : new URLAssetID(id);
    }

    public String serializeDigitalAssetMetaData(DigitalAssetID digitalAssetID, DigitalAssetMetaData metaData) throws DigitalAssetMetaDataSerializationException
    {
        if (metaData == null)
        {
            return null;
        }
        Properties props = new Properties();
        if (metaData.getResourceName() != null)
        {
            props.setProperty(META_RESOURCE_NAME, metaData.getResourceName());
        }
        if (metaData.getContentType() != null)
        {
            props.setProperty(META_CONTENT_TYPE, metaData.getContentType());
        }
        // Size is always written, so text from this method always passes the size check on
        // reading; name and content type are left out when null, and MetaData then returns null
        // for them.
        props.setProperty(META_SIZE, String.valueOf(metaData.getSize()));
        StringWriter out = new StringWriter();
        try
        {
            props.store(out, null);
        }
        catch (IOException e)
        {
            throw new DigitalAssetMetaDataSerializationException();
        }
        return out.toString();
    }

    public DigitalAssetMetaData deserializeDigitalAssetMetaData(DigitalAssetID digitalAssetID, String meta) throws DigitalAssetMetaDataSerializationException
    {
        Properties props = new Properties();
        try
        {
            props.load(new StringReader(meta));
            // Parsed here only to reject bad text early: a missing or non-numeric size, or null
            // text, turns into a DigitalAssetMetaDataSerializationException instead of failing
            // later in getSize.
            Long.parseLong(props.getProperty(META_SIZE));
        }
        catch (Exception e)
        {
            throw new DigitalAssetMetaDataSerializationException();
        }
        return new MetaData(props);
    }

    /** Gives the API a copy of the asset whose stored id is resolved to the asset's own id. */
    public IDigitalAsset unwrapInternalID(IDigitalAsset asset)
    {
        if (asset != null && asset.getId() instanceof SerializedDigitalAssetID)
        {
            // Only when the stored id resolves to a non-null id is a copy made; the asset passed
            // in is never modified.
            DigitalAssetID id = ((SerializedDigitalAssetID) asset.getId()).deserialize();
            if (id != null)
            {
                DigitalAsset copy = new DigitalAsset(asset);
                copy.setId(id);
                return copy;
            }
        }
        return asset;
    }

    public List<DigitalAssetChooser> getAllDigitalAssetChoosers()
    {
        synchronized (m_choosers)
        {
            // Returns a snapshot taken under the lock, so callers can iterate it without holding
            // the lock; only choosers already retrieved are listed, so it is empty until the first
            // retrieval.
            return new ArrayList<DigitalAssetChooser>(m_choosers.values());
        }
    }

    /** The first argument names the class of the chooser. */
    public DigitalAssetChooser resolveDigitalAssetChooser(List<String> arguments)
    {
        return arguments == null || arguments.isEmpty() ? null : retrieveDigitalAssetChooser(arguments.get(0));
    }

    public DigitalAssetChooser retrieveDigitalAssetChooser(String chooserClassName)
    {
        synchronized (m_choosers)
        {
            DigitalAssetChooser chooser = m_choosers.get(chooserClassName);
            if (chooser == null)
            {
                try
                {
                    // Needs a class with an accessible no-argument constructor; on any failure the
                    // warning is logged, null is returned and nothing is cached, so a later call
                    // tries again.
                    chooser = (DigitalAssetChooser) Class.forName(chooserClassName).newInstance();
                    m_choosers.put(chooserClassName, chooser);
                }
                catch (Exception e)
                {
                    s_log.log(Level.WARNING, "Could not create digital asset chooser " + chooserClassName, e);
                }
            }
            return chooser;
        }
    }

    public DigitalAssetRenditionProvider getDigitalAssetRenditionProvider(final DigitalAssetID digitalAssetID)
    {
        return new DigitalAssetRenditionProvider()
        {
            public String getRenderableDigitalAssetURLString(Rendition rendition)
            {
                // The rendition is ignored and the asset is resolved on every call; the URL is
                // null when the id cannot be serialized.
                IDigitalAsset asset = getDigitalAsset(digitalAssetID);
                return asset == null ? null : getDigitalAssetURL(asset);
            }
        };
    }

    /** The id of an asset: its URL. */
    private static class URLAssetID implements DigitalAssetID, Serializable
    {
        private static final long serialVersionUID = 1L;

        /**
         * Read directly by serializeDigitalAssetId, so this string is both the id's serialized
         * form and the asset's path.
         */
        private String m_url;

        URLAssetID(String p_url)
        {
            m_url = p_url;
        }

        public String toString()
        {
            return m_url;
        }
    }

    /** Metadata read back from its serialized form. */
    private static class MetaData implements DigitalAssetMetaData, Serializable
    {
        private static final long serialVersionUID = 1L;

        private Properties m_props;

        MetaData(Properties p_props)
        {
            m_props = p_props;
        }

        public long getSize()
        {
            // Cannot fail for instances built by deserializeDigitalAssetMetaData, which parsed
            // this value before constructing them.
            return Long.parseLong(m_props.getProperty(META_SIZE));
        }

        public String getContentType()
        {
            return m_props.getProperty(META_CONTENT_TYPE);
        }

        public String getResourceName()
        {
            return m_props.getProperty(META_RESOURCE_NAME);
        }

        public Object getProperty(String name)
        {
            // Gives any stored key, including the three standard ones, as its string value, or
            // null when the key is absent.
            return m_props.getProperty(name);
        }
    }
}

/*
 * Holds a digital asset's id, path, metadata, resource management option and external-management
 * flag, and converts them to and from two persisted forms: Java externalization and a sorted field
 * map for XML condensing. Metadata is kept either as a serialized string or as a parsed object,
 * and each is converted into the other only when needed through the DigitalAssetManagerService
 * looked up once by the static initializer. Ids are written as serialized strings and come back
 * wrapped in SerializedDigitalAssetID. The static initializer also sets the class-wide default
 * management option from configuration, and each new instance copies that default into its own
 * field.
 */
package com.ibm.workplace.wcm.services.digitalasset;

import com.selmevio.persistency.xml.XMLCondensable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetID;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetMetaData;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IRendition;
import com.ibm.workplace.wcm.api.extensions.digitalasset.rendition.Rendition;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Default implementation of IDigitalAsset</p>
 */
public class DigitalAsset implements IDigitalAsset, Serializable, Externalizable, XMLCondensable {
    private static final long serialVersionUID = 6688630125219381197L;
    private static Logger s_log = WCMLogger.getLogger(DigitalAsset.class);
    /**
     * Starts as CopyViaWorkflow and may be replaced once by the static block; instances copy it
     * when created, so a later change affects only instances created afterwards.
     */
    public static IDigitalAsset.ResourceManagementOption DEFAULT_OPTION = IDigitalAsset.ResourceManagementOption.CopyViaWorkflow; 
    
    private DigitalAssetID m_assetId = null;
    private String m_assetPath = null;
    /**
     * Serialized metadata string; when it is set, the writers use it as it is instead of
     * serializing m_meta.
     */
    private String m_assetMeta = null;
    /**
     * Parsed metadata; transient, so after reading it is rebuilt from m_assetMeta by getMetaData.
     */
    private transient DigitalAssetMetaData m_meta = null;
    
    private ResourceManagementOption m_managementOption = DEFAULT_OPTION;
    private boolean  m_managedExternally = true;

    /**
     * Cached result of getURL, also written and read by the externalization methods.
     */
    private URL m_url = null;
    
    /**
     * Set once for the class by the static block; left null if that lookup throws.
     */
    private static DigitalAssetManagerService damService=null;
    
    static {
        // The trimmed value is first tried as an exact enum constant name such as CopyNow, and
        // otherwise matched case-insensitively against now, workflow and never. For example, "
        // NEVER " trims to "NEVER", fails valueOf, and matches never, giving CopyNever; any other
        // value leaves the default unchanged.
        String defaultaction = WCMConfig.getString("digitalasset.default.copyaction");
        if (defaultaction != null) {
            defaultaction = defaultaction.trim();
            boolean isValidAction = true;
            ResourceManagementOption tempOption = null;
            try {
                tempOption = ResourceManagementOption.valueOf(defaultaction);
            } catch (Exception ex) {
                isValidAction = false;
            }
            if(isValidAction) {
                DEFAULT_OPTION = tempOption; 
            } else {
                if(defaultaction.equalsIgnoreCase("now")){
                    DEFAULT_OPTION = ResourceManagementOption.CopyNow;
                }
                else if(defaultaction.equalsIgnoreCase("workflow")){
                    DEFAULT_OPTION = ResourceManagementOption.CopyViaWorkflow;
                }
                else if(defaultaction.equalsIgnoreCase("never")){
                    DEFAULT_OPTION = ResourceManagementOption.CopyNever;
                }
            }
        }
        try {
            damService = WCMServiceManager.getService(DigitalAssetManagerService.class);
        } catch (Exception e) {
            
        }
    }
    public DigitalAsset() {
    	
    }
    /**
     * The argument must be a DigitalAsset, because of the cast below; both metadata forms are
     * copied, but the cached URL is not.
     */
    public DigitalAsset(IDigitalAsset asset) {
       this.m_assetId = asset.getId();
       this.m_assetPath = asset.getPath();
       this.m_assetMeta = ((DigitalAsset)asset).getMetaDataString();
       this.m_meta = asset.getMetaData();
       this.m_managementOption = asset.getResourceManagementOption();
       this.m_managedExternally = asset.isManagedExternally();          
    }
    /**
     * Leaves every field at its initializer value, so the option is DEFAULT_OPTION and
     * managedExternally is true until setState runs.
     */
    protected DigitalAsset(PersistencyConstructorArgument arg)
    {}

    public DigitalAssetID getId() {
        return this.m_assetId;
    }

    public void setId(DigitalAssetID id) {
        this.m_assetId = id;
    }

    public String getPath() {
        return this.m_assetPath;
    }

    public void setPath(String url) {
        this.m_assetPath = url;
    }
    
    /**
     * Parses only when there is no parsed object and the string is not blank; if parsing fails,
     * deserializeMeta returns null and the next call tries again.
     */
    public DigitalAssetMetaData getMetaData() {
        if (m_meta==null && m_assetMeta!=null && m_assetMeta.trim().length()>0)
            m_meta = deserializeMeta(m_assetMeta);

        return m_meta;
    }

    public void setMetaData(DigitalAssetMetaData meta) {
        // Clearing the string makes the writers serialize the new object instead of writing stale
        // text.
        m_assetMeta = null;
        m_meta = meta;
    }
    /**
     * These asset-prefixed accessors read and write the same fields as getId, getPath and
     * getMetaData.
     */
    public DigitalAssetID getAssetId() {
        return this.m_assetId;
    }

    public void setAssetId(DigitalAssetID id) {
        this.m_assetId = id;
    }

    public String getAssetPath() {
        return this.m_assetPath;
    }

    public void setAssetPath(String url) {
        this.m_assetPath = url;
    }
    
    public DigitalAssetMetaData getAssetMeta() {
        return getMetaData();
    }

    public void setAssetMeta(DigitalAssetMetaData meta) {
        setMetaData(meta);
    }
    
    public void setMetaData(String s)
    {
        // A blank string is stored as null, and the parsed object is dropped so that the next
        // getMetaData parses the new string.
        if (s!=null && s.trim().length()==0)
            s=null;
        m_assetMeta = s;
        m_meta=null;        
    }
    public String getMetaDataString()
    {
        return m_assetMeta;
    }

    public boolean isManagedExternally() {
        return m_managedExternally;
    }

    public void setManagedExternally(boolean value) {
        this.m_managedExternally = value;
    }

    public ResourceManagementOption getResourceManagementOption() {
        return this.m_managementOption;
    }

    public void setResourceManagementOption(ResourceManagementOption option) {
        this.m_managementOption = option;
    }
    
    
    /**
     * Built from the service once and then cached, so a later setPath does not change the URL this
     * returns.
     */
    public URL getURL() throws MalformedURLException
    {
        if (m_url==null) {
            m_url = new URL(damService.getDigitalAssetURL(this));
        }
        return m_url;
    }
    /**
     * Not cached: each call asks this asset id's rendition provider for a URL string, and the
     * argument must be a Rendition.
     */
    public URL getURL(IRendition iRendition) throws MalformedURLException {
       return new URL(damService.getDigitalAssetRenditionProvider(getId()).getRenderableDigitalAssetURLString((Rendition)iRendition));
    }
    
    public String toString() {
        return "Digital Asset id:" + m_assetId + " URL:" + m_assetPath +
            " managementOption:" + m_managementOption + " managedExternally:" + m_managedExternally;
    }

    // ------------------------------------------------------------------------
    // Custom Externalizable behavior.
    // ------------------------------------------------------------------------
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Reads the fields in the order writeExternal writes them: id, path, metadata string,
        // option name, flag, URL. m_meta is left unchanged and is parsed later from the string.
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("DigitalAsset", "readExternal");
        }
        Object obj = in.readObject();
        
        // A DigitalAssetID is kept as it is, a String is wrapped so it can be resolved later, and
        // anything else, including null, leaves no id.
        if (obj instanceof DigitalAssetID)
            m_assetId = (DigitalAssetID)obj;
        else
            if (obj instanceof String)
                m_assetId = new SerializedDigitalAssetID((String)obj);
            else
                m_assetId = null;

        m_assetPath = (String)in.readObject();
        m_assetMeta = (String)in.readObject();

        // The option is stored by its enum name, so a name that matches no constant makes valueOf
        // throw.
        m_managementOption = ResourceManagementOption.valueOf((String)in.readObject());
        
        m_managedExternally = in.readBoolean();
        
        m_url = (URL)in.readObject();
    }
    
    public void writeExternal(ObjectOutput out) throws IOException {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("DigitalAsset", "writeExternal");
        }
        // Ids that are not already in serialized form are turned into a string by the service and
        // written wrapped, which readExternal accepts as a DigitalAssetID.
        if (m_assetId != null)
        {
            if (m_assetId instanceof SerializedDigitalAssetID)
                out.writeObject(m_assetId);
            else
                try
                {
                    // Write the id in its serialized form; a DigitalAssetException
                    // is thrown if the id cannot be serialized.
                    out.writeObject(
                        new SerializedDigitalAssetID(
                                damService.serializeDigitalAssetId(m_assetId)
                                )
                            );
                    
                }
                catch (DigitalAssetException ex)
                {
                    // Do not fail serialization; write no id instead.
                    out.writeObject(null);
                    ex.printStackTrace();
                }
        } else {
            out.writeObject(null);
        }

        // The stored string is preferred, and the parsed object is serialized only when there is
        // none; that can still give null if serialization fails, since serializeMeta logs and
        // returns null.
        String meta = this.m_assetMeta;
        if (meta==null && m_meta!=null)
        {
            meta = serializeMeta(m_meta);
        }
        
        out.writeObject(m_assetPath);
        out.writeObject(meta);

        out.writeObject(m_managementOption.name());
        
        out.writeBoolean(m_managedExternally);
        
        out.writeObject(m_url);
    }

    /**
     * Any exception from the service is logged as a warning and turned into a null result, so
     * callers continue without metadata instead of failing.
     */
    private String serializeMeta(DigitalAssetMetaData meta) {
        String ret = null; 
        try {
            ret = damService.serializeDigitalAssetMetaData(m_assetId, meta);
        } catch (Exception e) {
            s_log.warning(e.getMessage());
        }
        return ret;
    }
    private DigitalAssetMetaData deserializeMeta(String meta) {
        DigitalAssetMetaData ret = null; 
        try {
            ret = damService.deserializeDigitalAssetMetaData(m_assetId, meta);
        } catch (Exception e) {
            s_log.warning(e.getMessage());
        }
        return ret;
    }

    // ------------------------------------------------------------------------
    // Custom XMLCondensable behavior.
    // ------------------------------------------------------------------------

    public boolean canBeCondensed() {
        // Always true, so this type is always stored through getFields and setState.
        return true;
    }

    /**
     * Inverse of getFields: the id string is always wrapped in a new SerializedDigitalAssetID,
     * even when it is null. The map must hold a Boolean under m_managedExternally and a valid enum
     * name under m_managementOption; otherwise unboxing or valueOf throws.
     */
    public void setState(Map<String, ?> map) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("DigitalAsset", "setState", map);
        }
        String datidstr = (String)map.get("m_assetId");

        m_assetId = new SerializedDigitalAssetID(datidstr);
        m_assetPath = (String) map.get("m_assetPath");
        
        m_assetMeta = (String) map.get("m_assetMeta");
        
        m_assetMeta = (String) map.get("m_assetMeta");
        
        m_managedExternally = ((Boolean) map.get("m_managedExternally")).booleanValue();
        
        m_managementOption = ResourceManagementOption.valueOf((String)map.get("m_managementOption"));

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("DigitalAsset", "setState", this);
        }
    }

    public SortedMap getFields() {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("DigitalAsset", "getFields");
        }

        // A TreeMap keeps the keys sorted; each key is named after the field it holds.
        SortedMap map = new TreeMap();
        
        String m_daidStr = null;
        // A serialized id gives its stored string directly; any other id is serialized by the
        // service, and if that fails the id is stored as null.
        if (m_assetId instanceof SerializedDigitalAssetID)
        {
            m_daidStr=((SerializedDigitalAssetID)m_assetId).getId();
        }
        else
        {
            try
            {
                m_daidStr=damService.serializeDigitalAssetId(m_assetId);
            }
            catch (DigitalAssetException ex)
            {
                // Do not fail here; the id is stored as null.
                ex.printStackTrace();
            }
        }
        
        String meta = this.m_assetMeta;
        if (meta==null && m_meta!=null)
        {
            meta = serializeMeta(m_meta);
        }
        
        map.put("m_assetId", m_daidStr);
        map.put("m_assetPath", m_assetPath);
        map.put("m_assetMeta", meta);
        // Stored by name, matching the valueOf lookup in setState.
        map.put("m_managementOption", m_managementOption.name());
        map.put("m_managedExternally", Boolean.valueOf(m_managedExternally));

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("DigitalAsset", "getFields", map);
        }
        return map;
    }

    /**
     * The builder supplies the empty instance that setState then fills.
     */
    public Class getObjectBuilderClass() {
        return DigitalAssetObjectBuilder.class;
    }
}

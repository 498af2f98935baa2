package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.cmpnt.codec.ImgExtension;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.resource.HoldingDirectoryUtils;
import com.selmevio.pluto.resource.ResourceServerModule;
import com.selmevio.util.FileUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StreamUtils;
import com.ibm.ffdc.config.IncidentStream;
import com.ibm.icu.text.DecimalFormat;
import com.ibm.icu.text.NumberFormat;
import com.ibm.workplace.wcm.api.DocumentType;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetMetaData;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.domain.transformers.controllable.ArrayCmpntTransformer;
import com.ibm.workplace.wcm.domain.transformers.controllable.ResourceCmpntTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.digitalasset.DigitalAssetManagerService;
import com.ibm.workplace.wcm.services.digitalasset.publishing.ResourcePublishingService;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;

/**
 * This class describes the Resource component.  ResourceCmpnt defines settings that are used
 * by any components that store a resource in the repository
 */
public abstract class ResourceCmpnt<R extends ResourceCmpnt<R>> extends Cmpnt<R> implements URLEncodable, EntryIndexable {

    private static Logger s_log = WCMLogger.getLogger(ResourceCmpnt.class);
    private static final String CLASS_NAME = ResourceCmpnt.class.getSimpleName();

    //format strings
    public static final String FORMAT_KEYWORD_FILENAME = "FILENAME";
    public static final String FORMAT_KEYWORD_SIZE_MB = "SIZE_MB";
    public static final String FORMAT_KEYWORD_SIZE_KB = "SIZE_KB";
    public static final String FORMAT_KEYWORD_SIZE_BYTES = "SIZE_BYTES";
    public static final String FORMAT_KEYWORD_SIZE = "SIZE";
    public static final String FORMAT_KEYWORD_MIMETYPE = "MIMETYPE";
    public static final String FORMAT_KEYWORD_URL = "URL";

    public static final int FORMAT_KEYWORD_INVALID_ID = -1;
    public static final int FORMAT_KEYWORD_FILENAME_ID = 0;
    public static final int FORMAT_KEYWORD_SIZE_MB_ID = 1;
    public static final int FORMAT_KEYWORD_SIZE_K_ID = 2;
    public static final int FORMAT_KEYWORD_SIZE_BYTES_ID = 3;
    public static final int FORMAT_KEYWORD_SIZE_ID = 4;
    public static final int FORMAT_KEYWORD_MIMETYPE_ID = 5;
    public static final int FORMAT_KEYWORD_DAM_META_ID = 100;

    private static final HashMap s_formatKey2id;

    static {
        // The keys are stored lower-cased in English so that toFormatID can look them up
        // case-insensitively.
        s_formatKey2id = new HashMap();
        s_formatKey2id.put(FORMAT_KEYWORD_FILENAME.toLowerCase(Locale.ENGLISH), Integer.valueOf(FORMAT_KEYWORD_FILENAME_ID));
        s_formatKey2id.put(FORMAT_KEYWORD_SIZE_MB.toLowerCase(Locale.ENGLISH), Integer.valueOf(FORMAT_KEYWORD_SIZE_MB_ID));
        s_formatKey2id.put(FORMAT_KEYWORD_SIZE_KB.toLowerCase(Locale.ENGLISH), Integer.valueOf(FORMAT_KEYWORD_SIZE_K_ID));
        s_formatKey2id.put(FORMAT_KEYWORD_SIZE_BYTES.toLowerCase(Locale.ENGLISH), Integer.valueOf(FORMAT_KEYWORD_SIZE_BYTES_ID));
        s_formatKey2id.put(FORMAT_KEYWORD_SIZE.toLowerCase(Locale.ENGLISH), Integer.valueOf(FORMAT_KEYWORD_SIZE_ID));
        s_formatKey2id.put(FORMAT_KEYWORD_MIMETYPE.toLowerCase(Locale.ENGLISH), Integer.valueOf(FORMAT_KEYWORD_MIMETYPE_ID));
    }

    /**
     * The value stays null when the service lookup fails in the static block below.
     */
    protected static DigitalAssetManagerService damService = null;

    protected static ResourcePublishingService resourcePublishingService = null;

    static {
        try {
            damService = WCMServiceManager.getService(DigitalAssetManagerService.class);
        } catch (Exception e) {
            // Service is not available
            e.printStackTrace();
        }

        // This service is optional, and getPublishedResourceURL returns null without it.
        try {
            resourcePublishingService = WCMServiceManager.getService(ResourcePublishingService.class);
        } catch (Exception e) {
            // Service may not be defined, make sure it is included in wcmservices.xml
            if (s_log.isLoggable(Level.FINE)) {
                s_log.fine("Unable to load ResourcePublishingService, check wcmservices.xml");
            }
        }
    }

     private static final byte [] EMPTY_BYTE_ARRAY = new byte[0];

    private static String s_resourceFileBasePath = null;

    // old values of the resourceCmpnt, used for reset
    private transient IdentityReference m_oldResourceId = null;

    // The node name of the resource component after it is resaved to
    // the node store
    private String m_tempNodeUUID = null;

    /**
     * @element-type byte
     */
    private byte [] m_cachedBytes = null;
    /**
     * Stores the lastModified attribute of the resource as a long
     */
    private transient long m_lastModified = 0L;
    /**
     * stores mimeType information for the resource.
     */
    private String m_mimeType = null;

    public static final String DOWNLOAD_EXTENSION = ".download";
    private static final String FIELD_FILENAME = "m_filename";
    /**
     * Stores an optional mapping of XML attributes that get written with the
     * resource component
     * @element-type string
     */
    private Map m_attributes = new HashMap();
    /**
     * variable to store the file size
     */
    private long m_size = 0;
    /**
     * The size before unsetResourceCmpnt, restored by resetResourceCmpnt.
     */
    private long m_oldSize = 0;
    /**
     * 0 means the checksum has not been computed yet, and loadByteStream fills it in from
     * repository content.
     */
    private long m_crc = 0;

    // current byte content of the resource
    protected transient InputStream m_byteStream = null;

    //old values of ResourceCmpnt
    private transient InputStream m_oldByteContent = null;

    private String m_resourceName = null;
    private transient String m_oldResourceName = null;
    private boolean m_byteContentFromRepository = false;
    /**
     * The filename of the resource content (as in holding/resources).  This should
     * only or primarily exist on import or delta, during migration.
     */
    private String m_resourceFileName = null;

    /**
     * Track whether this image resource component should be loaded lazily or non-lazily
     */
    private boolean m_lazyLoad = true;

    /**
     * m_ignoreForceLoad indicates a desire to skip our invariant of retrieving
     * actual resource content from the node store.  This should help with
     * upgrade and migration usecase.
     */
    private static boolean s_ignoreForceLoad = false;
    private boolean m_ignoreForceLoad = false;

    /**
     * Base path for the location from which the resources will be loaded
     * Holding directory base path will be set on this property.
     */
    private String m_resourceFileBasePath= null;

    /**
     * If the component is dirty
     */
    private boolean m_isDirty = true;

    /**
     * Determine if this content has been validated.  This information is
     * used to improve the performance of the Image.validate method
     */
    private boolean m_byteDataValidated = true;
    private File m_preservedTempFile;

    // old value of digitalAsset.
    private transient IDigitalAsset m_oldDigitalAsset = null;
    /**
     * digitalAsset
     */
    private IDigitalAsset m_digitalAsset = null;
    /**
     * Track that the digitalAsset resource has been copied.  Used only
     * when resourceManagementOption is CopyNow.
     */
    private boolean m_digitalAssetResourceCopied = false;
    /**
     * Track that the DigitalAsset should be copied.  Used only
     * when resourceManagementOption is CopyNow and  m_digitalAssetResourceCopied = false
     */
    private boolean m_digitalAssetCopyPendingSave = false;

    // Record the position of this component in the parent component array
    private int m_entryIndex = 0;

    /**
     * Constructor, used by casting during change tracking
     */
    public ResourceCmpnt() {
    }

    /**
     * Case resume from persistence with a given persistencyUID
     *
     * @param arg PersistencyConstructorArgument instance which holds arguments
     */
    protected ResourceCmpnt(PersistencyConstructorArgument arg) {
        super(arg);
    }

    /**
     * This method returns a mapping of name/value pairs that are
     * written out as attributes of the resource element.
     *
     * @return <pre>Map</pre> any client-specified attributes
     */
    public Map getAttributes() {
        return m_attributes;
    }

    /**
     * Determines if this resource component actually has resource data associated
     * with it, or if it is instead truly empty.
     *
     * @return true if component has resource data associated with it
     */
    public boolean isResourceValid() {
        boolean valid = false;

        // An externally managed asset counts as present only when DAM gives it a path. Otherwise a
        // held stream, cached bytes, lazy mode (which is on by default) or an existing resource
        // file all count.
        if (m_digitalAsset != null && m_digitalAsset.isManagedExternally()) {
            if (m_digitalAsset.getAssetPath() != null) {
                valid = true;
            }
        } else {
            if ( m_byteStream != null || m_cachedBytes != null || isLazyLoad()) {
                valid = true;
            } else {
                if (m_resourceFileName != null) {
                    File resourceFile = getResourceFile();
                    if (resourceFile.exists()) {
                        valid = true;
                    }
                }
            }
        }

        return valid;
    }

    /**
     * Specifies custom XML attributes for output within the resource
     * element. The map is used unmodified and assumes that any name, value
     * pairs have already been appropriately escaped as needed.
     *
     * @param attributes <code>Map</code> any attributes that you want
     * in the resource element
     *
     */
    public void setAttributes(java.util.Map attributes) {
        m_attributes = attributes;
        if (getEnableDirtyTracking()) {
            setDirty(true);
        }
    }

    /**
     * Sets resource cmpnts byte content and mimeType to null effectively
     * removing the uploaded resource file.
     */
    public void removeResource() {
        unsetResourceCmpnt();

        getAttributes().clear();
        if (getEnableDirtyTracking()) {
            setDirty(true);
        }
    }

    /**
     * Retrieves the Old resourceCmpnt IdentityReference, used when resetting the resourcecmpnt
     * @return IdentityReference
     */
    public IdentityReference getOldResouceId() {
        return m_oldResourceId;
    }

    /**
     *Return a File handle to the path given
     *appropriately considering the method of repository instance.
     *@param path file path
     *@return File object
     */
    protected File generateFileHandle(String path) {
        // The character to replace is the one that is not the platform separator. On Unix
        // "a\\b.gif" becomes "a/b.gif", and on Windows "a/b.gif" becomes "a\\b.gif".
        char fileSeparatorChar = '/';
        if (File.separatorChar == '/') {
            fileSeparatorChar = '\\';
        }

        String filePath = path.replace(fileSeparatorChar, File.separatorChar);
        File handle = new File(filePath);

        /*   For a file based repository, need to generate the correct
         *   path to the assets.
         */
        if (!handle.exists() && filePath.length() > 0) {
            // A path that does not exist as given is resolved against the holding directory, which
            // defaults to the WCM home. An empty path is returned unresolved.
            File workArea = Pluto.getPathProperty("transfer.holdingPath", new File(WCMConfig.getWCMHome()), null);
            handle = new File(workArea, filePath);
        }

        return handle;
    }

    /**
     * Return the number of bytes of this resourcecmpnt.
     *
     * @return long number of bytes
     */
    public long getNumBytes() {
        return m_size;
    }

    /**
     *
     * Constructor for a ResourceCmpnt, initializes a ResourceCmpnt with the given parameters
     * @param resourceName Name of the resource to set on this component
     * @param resourceInputStream InputStream of the resource to set on this component
     * @param size Size, in bytes, of the resource to set on this component
     */
    public ResourceCmpnt(String resourceName, InputStream resourceInputStream, long size) {
        // The name is set before the stream, since setting the name clears the cached MIME type.
        setResourceName(resourceName);
        setStream(resourceInputStream, size);
    }

    /**
     * Sets the bytes for this component, the mime type will be automatically set
     * based on the filename.
     * @param filename<code>String</code> filename of the uploaded resource
     * @param bytes<code>byte[]</code> bytes of the uploaded resource
     */
    public void setResourceCmpnt(String filename, byte[] bytes)  {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("ResourceCmpnt", "setResourceCmpnt", new Object[]{filename, bytes});
        }
        try {
            setResourceName(filename);
            setCachedBytes(bytes);
            if (getEnableDirtyTracking()) {
                setDirty(true);
            }
            setByteDataValidated(false);
            // The CRC is computed from a separate stream over the array, so the component's own
            // stream stays unread.
            setCrc(StreamUtils.getCRC(new ByteArrayInputStream(bytes)));

            // A CopyNow asset whose bytes are now supplied locally is switched to internally
            // managed. From then on isManagedExternally reports false and the local content is
            // used. The other setResourceCmpnt variants do the same.
            if (m_digitalAsset != null &&
                m_digitalAsset.getResourceManagementOption() != null &&
                m_digitalAsset.getResourceManagementOption().equals(IDigitalAsset.ResourceManagementOption.CopyNow)) {
                m_digitalAsset.setManagedExternally(false);
            }

        } catch (IOException e) {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("ResourceCmpnt", "setResourceCmpnt", this);
        }
    }

    public void setResourceCmpnt(String filename, File sourceFile) {

        setResourceName(filename);
        // Only the name and parent of the file are kept, and its bytes are read when needed. The
        // repository flag is cleared so that loadByteStream reads the file rather than the
        // repository.
        m_resourceFileName = sourceFile.getName();
        m_resourceFileBasePath = sourceFile.getParent();
        m_size = sourceFile.length();
        m_cachedBytes = null;
        m_byteStream = null;
        m_byteContentFromRepository = false;

        if (getEnableDirtyTracking()) {
            setDirty(true);
        }
        setByteDataValidated(false);

        if (m_digitalAsset != null &&
                m_digitalAsset.getResourceManagementOption() != null &&
                m_digitalAsset.getResourceManagementOption().equals(IDigitalAsset.ResourceManagementOption.CopyNow)) {
            m_digitalAsset.setManagedExternally(false);
        }
    }

    public void setResourceCmpnt(String filename, IDigitalAsset digitalAsset) {

        if (s_log.isLoggable(Level.FINER))
            s_log.entering(CLASS_NAME, "setResourceCmpnt", new Object[]{filename, digitalAsset});

        setDigitalAsset(digitalAsset);
        // setDigitalAsset must run first because this check reads m_digitalAsset. Externally
        // managed assets keep no local bytes. Their size and MIME type come from the asset
        // metadata, and the size stays 0 when there is none.
        if (isManagedExternally()) { // Don't bother with copying bytes if the digitalAsset is one of these
            // new assetMeta code only gets run if the Pluto instance is enabled with the DigitalAssetManagerService and the input digitalAsset
            // is a externally managed DigitalAsset

            setResourceName(filename);
            // An empty base path keeps getResourceFile from falling back to the static migration
            // base path.
            m_resourceFileBasePath = "";
            setCachedBytes(null);
            m_size = 0;
            if (digitalAsset != null && digitalAsset.getAssetMeta() != null) {
                String resourceName = digitalAsset.getAssetMeta().getResourceName();
                m_size = digitalAsset.getAssetMeta().getSize();
                m_mimeType = digitalAsset.getAssetMeta().getContentType();
            }
            m_byteContentFromRepository = false;
        } else {
            InputStream newStream = null;
            DigitalAssetMetaData assetMeta = digitalAsset.getAssetMeta();
            long size = 0;
            if (assetMeta != null) {
                size = assetMeta.getSize();
            }
            try {
                // An internally managed asset is pulled from DAM as a stream and then handled like
                // an upload. If the pull fails, the component keeps no new content.
                newStream = damService.getAssetInputStream(digitalAsset);
                setResourceCmpnt(filename, newStream, size);
            } catch (DigitalAssetException dae) {
                s_log.log(Level.SEVERE, dae.getMessage(), dae);
            }
        }

        // The CRC is reset to 0 (not computed) whichever path was taken. The content is marked
        // validated because it comes from DAM rather than from an upload.
        setCrc(0);
        if (getEnableDirtyTracking()) {
            setDirty(true);
        }
        setByteDataValidated(true);
    }

    public void setResourceCmpnt(String filename, InputStream is, long size) {

        setResourceName(filename);
        m_cachedBytes = null;
        setStream(is, size);

        if (getEnableDirtyTracking()) {
            setDirty(true);
        }
        // A CRC of 0 marks the checksum as not yet computed for the new stream.
        m_crc = 0;
        setByteDataValidated(false);
        if (m_digitalAsset != null &&
                m_digitalAsset.getResourceManagementOption() != null &&
                m_digitalAsset.getResourceManagementOption().equals(IDigitalAsset.ResourceManagementOption.CopyNow)) {
            m_digitalAsset.setManagedExternally(false);
        }
    }

    public void setResourceCmpnt(String filename, InputStream is, long size, String fpath) {

        setResourceName(filename);
        m_cachedBytes = null;
        setStream(is, size);

        if (getEnableDirtyTracking()) {
            setDirty(true);
        }
        // A CRC of 0 marks the checksum as not yet computed for the new stream.
        m_crc = 0;
        setByteDataValidated(false);
        if (m_digitalAsset != null &&
                m_digitalAsset.getResourceManagementOption() != null &&
                m_digitalAsset.getResourceManagementOption().equals(IDigitalAsset.ResourceManagementOption.CopyNow)) {
            m_digitalAsset.setManagedExternally(false);
        }
    }

    /**
     * Provides the storage handling for the upload file input stream.
     *
     * @param is<code>InputStream</code> providing an input stream of uploaded resource
     * @param size<code>long</code> the number of bytes on the input stream.
     */
    public void setStream(InputStream is, long size) {
        // The stream is held, not read. The size is trusted from the caller until getCachedBytes
        // or a file or repository load replaces it.
        this.m_byteStream = is;
        this.m_cachedBytes = null;
        this.m_size = size;

        if (getEnableDirtyTracking()) {
            setDirty(true);
        }
        setByteDataValidated(false);
    }

    public InputStream loadByteStream() {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("ResourceCmpnt", "loadByteStream", this);
        }

        InputStream result = null;

        // Externally managed assets are read straight from the DAM service and never stored
        // locally. They are only tried when the service is enabled.
        if (m_digitalAsset != null && m_digitalAsset.isManagedExternally()) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Externally Managed DigitalAsset");
            }
            if (damService != null && damService.isEnabled()) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Retrieving URL from DAM");
                }
                try {
                    DigitalAssetMetaData meta = m_digitalAsset.getAssetMeta();
                    if (meta != null) {
                        setMimeType(meta.getContentType());
                    }
                    result = getAssetInputStream();
                } catch (Exception dace) {
                    if (s_log.isLoggable(Level.SEVERE)) {
                        s_log.log(Level.SEVERE, dace.getMessage(), dace);
                    }

                }
            }
        }

        // Sources are tried in this order: a pending DAM copy, cached bytes, a temporary image
        // component, a migration or holding file, and finally the repository by internal UUID. The
        // first non-null stream wins.
        if (result == null) {
            if (m_digitalAssetCopyPendingSave) {
                try {
                    result = damService.getAssetInputStream(m_digitalAsset);
                } catch (DigitalAssetException dace) {
                    s_log.warning(dace.getMessage());
                }
            } else if (m_cachedBytes != null) {
                result = new ByteArrayInputStream(m_cachedBytes);
            } else if (loadFromTemporaryResourceCmpnt(this)) {
                try {
                    RepositoryService rs = WCMServiceManager.getService(RepositoryService.class);
                    ImageResourceCmpnt ric = (ImageResourceCmpnt)this;
                    TemporaryImageResourceCmpnt timgcmpnt = (TemporaryImageResourceCmpnt)rs.get(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), ric.getLibraryCmpntIDR());
                    timgcmpnt.reloadByteStream();
                    result = timgcmpnt.getByteStream();
                } catch (RepositoryRetrievalException rre) {
                    if (s_log.isLoggable(Level.SEVERE)) {
                        s_log.log(Level.SEVERE, rre.getMessage(), rre);
                    }
                }

            } else {
                // The holding file is only used while the content has not yet come from the
                // repository. Once the repository copy exists, it takes precedence.
                if ( m_resourceFileName != null && !m_byteContentFromRepository) {
                    result = loadBytesFromResourceFilePath();
                } else {
                    if (isLazyLoad() && getInternalUUID() != null && m_resourceName != null) {
                        if (s_log.isLoggable(Level.FINEST)) {
                            s_log.finest("getByteStream() retrieving stream from internalId: " + getInternalUUID());
                        }
                        // An internal UUID of the form "<arrayUUID>/<index>" addresses one entry
                        // of an array component. For example, "abc/2" reads entry 2 of array
                        // "abc". The part after the slash must parse as an int.
                        String [] tokens = getInternalUUID().split("/");
                        // if an array cmpnt
                        if (tokens.length > 1) {
                            // A non-numeric index part makes parseInt throw here.
                            int index = Integer.parseInt(tokens[1]);
                            String fullArrayUUID  = tokens[0];
                            result = ArrayCmpntTransformer.getResourceForIndex(ServiceLayerManager.getWorkspaceManager().getWorkspace(), fullArrayUUID, index);
                            // A CRC of 0 is treated as "not yet computed". Computing it reads the
                            // stream to the end, which is why the stream is fetched a second time.
                            if (result != null && m_crc == 0) {
                                try {
                                    setCrc(getCRC(result));
                                    // reget it, as the crc get might have closed the stream
                                    result = ArrayCmpntTransformer.getResourceForIndex(ServiceLayerManager.getWorkspaceManager().getWorkspace(), fullArrayUUID, index);
                                    if (s_log.isLoggable(Level.FINEST)) {
                                        s_log.finest("loadByteStream() CRC was: 0        CRC will be set to : " + m_crc);
                                    }
                                } catch (IOException ex) {
                                    s_log.log(Level.SEVERE, ex.getMessage(), ex);
                                }
                            }
                        } else {
                            // update to the current length
                            m_size = ResourceCmpntTransformer.getNumBytes(getInternalUUID());
                            // The stream is only fetched when the repository reports content, so a
                            // zero-length resource yields a null stream here.
                            if (m_size > 0) {
                                result = ResourceCmpntTransformer.getStream(getInternalUUID());
                            }
                            if (result != null && m_crc == 0) {
                                try {
                                    setCrc(getCRC(result));
                                    // reget it, as the crc get might have closed the stream
                                    result = ResourceCmpntTransformer.getStream(getInternalUUID());
                                    if (s_log.isLoggable(Level.FINEST)) {
                                        s_log.finest("loadByteStream() CRC was: 0        CRC will be set to : " + m_crc);
                                    }
                                } catch (IOException ex) {
                                    s_log.log(Level.SEVERE, ex.getMessage(), ex);
                                }
                            }
                        }
                        // The component is marked as repository-backed once a lazy load was
                        // attempted, even if no stream came back. unsetResourceCmpnt and
                        // notifySave depend on this flag.
                        setByteContentFromRepository(true);
                    }
                }
            }

            // This is the last resort for a component bound to a digital asset that nothing else
            // could supply. Cached bytes are preferred over another DAM read.
            if (result == null && m_digitalAsset != null) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Copy DigitalAsset Now, invoking Service to copy in bytes : " + m_digitalAssetResourceCopied);
                }
                if (damService != null && damService.isEnabled()) {
                    if (m_cachedBytes != null) {
                        result = new ByteArrayInputStream(m_cachedBytes);
                    } else {
                        try {
                            result = damService.getAssetInputStream(m_digitalAsset);
                        } catch (DigitalAssetException dace) {
                            if (s_log.isLoggable(Level.WARNING)) {
                                s_log.warning(dace.getMessage());
                            }
                        }
                    }
                }
            }
        }

        if (s_log.isLoggable(Level.FINE) && result == null ) {
            s_log.fine("unable to retrieve ByteStream for component " + this + "  With DigitalAsset info " + m_digitalAsset);
        }
        return result;
    }

    public void reloadByteStream() {
        // Lazy mode is switched on first so that loadByteStream may fall through to the
        // repository. Nothing is reloaded unless a stream is already held.
        m_lazyLoad = true;
            if (m_byteStream != null) {
                if (isManagedExternally() && !m_byteContentFromRepository) {
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Reloading byteStream for DigitalAsset");
                }
                try {
                    m_byteStream = getAssetInputStream();
                } catch (DigitalAssetException dace) {
                    if (s_log.isLoggable(Level.WARNING)) {
                        s_log.warning(dace.getMessage());
                    }
                }
            } else {
                m_byteStream = loadByteStream();
            }
        }
    }

    /**
     * Any active InputStream is returned, which might be a file-based
     * stream if the component was initialized from an imported resources
     * directory.
     *
     * @return <code>InputStream</code> current byte content
     */
    public InputStream getByteStream() {
        if (s_log.isLoggable(Level.FINEST)) {
            s_log.finest("Entry getByteStream(): m_byteStream:" + m_byteStream + ", m_cachedBytes" + ((m_cachedBytes == null) ? ": null" : (" size: " + m_cachedBytes.length)) + ", isLazyLoad: " + m_lazyLoad + ", internalId: " + getInternalUUID());
        }
        // The same stream object is kept and returned on every call until something clears it. Any
        // reader that consumes it leaves it at the end for the next caller.
        if (m_byteStream == null) {
            m_byteStream = loadByteStream();
        }

        return m_byteStream;
    }

    /**
     * Accesor of the resource name, the name is used to determine the resource type and the mime type
     * @return String the src resource name
     */
    public String getResourceName() {
        return m_resourceName;
    }

    /**
     * Sets the resource name, the name is used to determine the resource type and the mime type
     * @param resourceName String the resource name
     */
    public void setResourceName(String resourceName) {
        // The cached MIME type depends on the file name's extension, so it is cleared whenever the
        // name changes. A previous name of null always clears it.
        if (m_resourceName == null || !m_resourceName.equals(resourceName)) {
            // Clear the mime type cache only if the filename has been modified
            m_mimeType = null;
        }
        m_resourceName = resourceName;
        if (getEnableDirtyTracking()) {
            setDirty(true);
        }
    }

    public String getOldResourceName() {
        return m_oldResourceName;
    }

    /**
     * Clear the properties of the component
     */
    public  void unsetResourceCmpnt() {
        // Clearing an already empty component is a no-op, so the saved old values from an earlier
        // unset are not overwritten with nulls.
        if (m_byteStream != null || m_byteContentFromRepository || m_digitalAsset != null) {
            // On a repeated unset, the repository flag is dropped so the second pass does not
            // reload repository bytes over the content saved by the first pass. A live
            // m_byteStream still replaces it.
            if (m_oldByteContent != null) {
                m_byteContentFromRepository = false;
            }

            if (m_byteStream != null || m_byteContentFromRepository) {
                // This must run before the fields below are cleared. getByteStream may lazily load
                // from the repository, which needs the internal UUID and m_resourceName.
                m_oldByteContent = getByteStream();
            }

            m_byteStream = null;
            m_cachedBytes = null;
            m_mimeType = null;
            m_oldResourceName = m_resourceName;
            m_resourceName = null;
            m_resourceFileName = null;
            m_oldDigitalAsset = m_digitalAsset;
            m_digitalAsset = null;
            m_oldSize = m_size;
            m_size = 0;
            if (getEnableDirtyTracking()) {
                setDirty(true);
            }
            setByteDataValidated(false);
        }
    }

    /**
     * Redisplays the old resource in the component (the state it began the edit in)
     */
    public void resetResourceCmpnt() {
        // Nothing happens unless unsetResourceCmpnt saved old content or an old asset. setStream
        // restores the old stream and size, and marks the component dirty and unvalidated.
        if (m_oldByteContent != null || m_oldDigitalAsset != null) {
            m_byteStream = m_oldByteContent;
            m_oldByteContent = null;
            setStream(m_byteStream, m_oldSize);
            m_resourceName = m_oldResourceName;
            m_oldResourceName = null;
            m_cachedBytes = null;
            m_resourceFileBasePath = null;
            m_resourceFileName = null;
            m_digitalAsset = m_oldDigitalAsset;
            m_oldDigitalAsset = null;
            m_mimeType = null;
            if (getEnableDirtyTracking()) {
                setDirty(true);
            }
        }
    }

    /** Reset the old copy of the component
     */
    public void resetOldResourceCmpnt() {
        m_oldByteContent = null;
        m_oldResourceName = null;
        m_oldDigitalAsset = null;
        m_mimeType = null;
        if (getEnableDirtyTracking()) {
            setDirty(true);
        }
    }

    /**
     * m_mimeType and m_size should not be used
     */
    public boolean checkNull() {
        // Only the resource name decides emptiness. Size, MIME type and content are not looked at.
        if (m_resourceName == null) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Used to retrieve the milliseconds since January 1, 1970, 00:00:00.0 GMT of the resource.
     * @return the time in milliseconds
     */
    public long getLastModified() {
        return m_lastModified;
    }

    /**
     * Allows user to set the value of the Last Modified date.
     * @param lastModified<code>Calendar</code> Last modified date
     */
    public void setLastModified(Calendar lastModified) {
        // A null date is stored as 0.
        if (lastModified == null) {
            m_lastModified = 0L;
        } else {
            m_lastModified = lastModified.getTimeInMillis();
        }
    }

    /**
     * Allows user to set the value of the Last Modified date as milliseconds
     * @param milliseconds number of milliseconds that have elapsed since January 1, 1970 00:00:00.0 GMT.
     */
    public void setLastModified(long milliseconds) {
        m_lastModified = milliseconds;
    }

    public boolean isByteContentFromRepository() {
        return m_byteContentFromRepository;
    }

    public void setByteContentFromRepository(boolean byteContentFromRepository) {
        m_byteContentFromRepository = byteContentFromRepository;
    }

    public String getTempNodeUUID() {
        return m_tempNodeUUID;
    }

    public void setTempNodeUUID(String tempNodeUUID) {
         m_tempNodeUUID = tempNodeUUID;
    }

    public MessageContainer notifySave() {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("ResourceCmpnt", "notifySave");
        }
        MessageContainer result = super.notifySave();

        if (!m_byteContentFromRepository) {
            // The copy into WCM is attempted once per component. It runs only for CopyNow assets
            // with no local bytes that have not already been copied. A disabled service or a
            // failed copy is reported as an error message, not thrown.
            if (m_digitalAsset != null &&
                m_cachedBytes == null &&
                m_digitalAsset.getResourceManagementOption() == IDigitalAsset.ResourceManagementOption.CopyNow &&
                !m_digitalAssetResourceCopied) {

                if (damService.isEnabled()) {

                    // The copy result decides whether later saves try again.
                    m_digitalAssetResourceCopied = damService.copyAssetIntoWCM(this);
                    if (!m_digitalAssetResourceCopied) {
                        result.addMessage(MessageContainer.MessageType.Error, "DAM Service did not copy image.");
                    }

                } else {
                    result.addMessage(MessageContainer.MessageType.Error, "DAM Service appears to be disabled, did not copy image.");
                }
            }

        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("ResourceCmpnt", "notifySave", result);
        }
        return result;
    }

    public void notifySaveComplete() {
        super.notifySaveComplete();
        if (getTempNodeUUID() != null) {
            // The node written during save becomes the component's identity. Both variants of the
            // resource server cache entry are flushed so that old bytes under that UUID are not
            // served.
            setInternalUUID(getTempNodeUUID());

            // internalUUID has just been copied into the cache so flush it from both caches
            ResourceServerModule.clearCacheItem(getInternalUUID(), false);
            // The two calls flush both cache variants for the same UUID.
            ResourceServerModule.clearCacheItem(getInternalUUID(), true);

            setByteContentFromRepository(true);
            setTempNodeUUID(null);
            if (isLazyLoad()) {
                // In lazy mode the in-memory copy is released once the repository holds the
                // content, and later reads go to the repository.
                setCachedBytes(null);
            }

        }
        resetOldResourceCmpnt();//also resets the old DigitalAsset
        // The temporary file is only forgotten when deletion succeeds. A failed delete keeps the
        // reference, so a later save completion tries again.
        if (m_preservedTempFile != null) {
            if (m_preservedTempFile.exists()) {
                if (m_preservedTempFile.delete()) {
                    m_preservedTempFile = null;
                }
            }
        }

    }

    public boolean hasCachedBytes() {
        return (m_cachedBytes != null);
    }

    public boolean isLazyLoad() {
        return m_lazyLoad;
    }

    public void setLazyLoad(boolean isLazyLoad) {
        m_lazyLoad = isLazyLoad;
    }

    public static String getMigrationResourceFileBasePath() {
        return s_resourceFileBasePath;
    }

    public static void setMigrationResourceFileBasePath(String resourceFileBasePath) {
        s_resourceFileBasePath = resourceFileBasePath;
    }

    public String getResourceFileBasePath() {
        return m_resourceFileBasePath;
    }

    public void setResourceFileBasePath(String resourceFileBasePath) {
        this.m_resourceFileBasePath = resourceFileBasePath;
    }

    private File getResourceFile() {
        File resourceFile = null;
        // The base path precedence is the component's own path (export), then the static migration
        // path (import), then the bare file name relative to the working directory. For example,
        // base "/h/res" and name "x.bin" give "/h/res/x.bin".
        if (m_resourceFileName != null) {
            StringBuilder path = new StringBuilder(256);
            //Check to see if a component level basepath was set (Export Scenario).  If not, then see if a global basepath was set (Import Scenario).  And lastly, use the resourcefilename
            if(getResourceFileBasePath() != null){
                // A separator is appended after the base path, so the base path should not end
                // with one.
                path.append(getResourceFileBasePath());
                path.append(File.separator);
            }
            else if (getMigrationResourceFileBasePath()  != null) {
                path.append(getMigrationResourceFileBasePath());
                path.append(File.separator);
            }
            path.append(m_resourceFileName);
            resourceFile = new File(path.toString());
        }
        return resourceFile;
    }

    /**
     * Attempts to load an InputStream of the filepath represented by
     * m_resourceFileName, prefixed with the component or migration base path
     * when one is set.
     *
     * @return the file stream, or null if it could not be opened
     */
    private InputStream loadBytesFromResourceFilePath() {
        FileInputStream rval = null;

        File resourceFile = getResourceFile();
        if (resourceFile != null) {
            try {
                rval = new FileInputStream(resourceFile);
                m_size = resourceFile.length();
            } catch (IOException e) {
                s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_LOADING_RESOURCE_FILE"), e);
                // A file that cannot be opened also leaves the size untouched.
                m_resourceFileName = null; // remove ref to complete resourceFile, don't keep producing file location error spam
            }
        } else { //resource file was not found.
            // No file name means nothing to load, and the method returns null.
            m_resourceFileName = null;
        }

        return rval;
    }

    public MessageContainer validate(Locale locale) {
        MessageContainer result = super.validate(locale);
        Iterator iter = getAttributes().entrySet().iterator();

        int length;
        int maxlength;
        String key;
        String value;

        // check if implemented as a control
        boolean implementsAsControl = false;
        boolean implementsAsCmpnt = false;
        boolean implementsAsTag = false;
        // An IdentityControl means the component is stored as an attribute. Otherwise a component
        // name means an element, and no name means a prefixed custom tag. This choice selects the
        // wording of the messages below.
        if(getControl(IdentityControl.class) == null){
            if(getCmpntName() == null){
                // xml tag version
                implementsAsTag = true;
            }else{
                //xml element version
                implementsAsCmpnt = true;
            }
        }else{
            //xml attribute version
            implementsAsControl = true;
        }

        //validate resourcename length
        maxlength = Pluto.getMaxLength(ResourceCmpnt.class, "m_resourceName");
        // Lengths are counted in UTF-8 bytes, not characters. For example, "é" counts as 2 against
        // the maximum.
        length = 0; // initialize length to zero
        if(getResourceName() != null){
            try {
                length = getResourceName().getBytes("UTF-8").length; // use bytes for max length
            } catch (UnsupportedEncodingException e) {
                length = getResourceName().getBytes().length; // use default platform encoding, it is unlikely that UTF-8 encoding fails
            }
        }
        if(getResourceName() != null && length > maxlength){
            if(implementsAsControl){ // this component implemented as a control (attribute)
                String msgId = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_FILENAME", locale);
                String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[]{msgId}, locale);
                result.addMessage(MessageContainer.MessageType.Error, msg);

            }else if(implementsAsCmpnt){ // this component implemented as an element (standard xml tag that cannot have a prefix)
                String msgId = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_FILENAME", locale);
                String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[]{msgId,this.getCmpntName()}, locale);
                result.addMessage(MessageContainer.MessageType.Error, msg);

            }else if(implementsAsTag){ // this component implemented as a custom xml tag with a prefix
                String msgId = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_FILENAME", locale);
                String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_2", new Object[]{msgId,(new ImgExtension()).getTag()}, locale);
                result.addMessage(MessageContainer.MessageType.Error, msg);
            }

            // Besides the error, the name is suggested cut down to the largest UTF-8 prefix that
            // fits.
            String acceptablevalue = CmpntUtils.truncatedStringWithByteLength(getResourceName(), "UTF-8", maxlength);
            String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle","ACCEPTABLE_VALUE_1", new Object[]{acceptablevalue}, locale);
            result.addMessage(MessageContainer.MessageType.Error, message);
        }

        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            key = (String)entry.getKey();
            value = (String)entry.getValue();

            // Attributes with a null value are skipped entirely, including their key length check.
            if(value == null) {
               s_log.fine("Null entry for resource cmpnt attributes value with key: " + key);
               continue;
            }

            //validate value length
            maxlength = Pluto.getMaxLength(ResourceCmpnt.class, "m_value");
            // The value length is also counted in UTF-8 bytes, compared with the configured
            // maximum for attribute values.
            length = 0; // initialize length to zero
            if(value != null) {
                try {
                    length = value.getBytes("UTF-8").length; // use bytes for max length
                } catch (UnsupportedEncodingException e) {
                    length = value.getBytes().length; // use default platform encoding, it is unlikely that UTF-8 encoding fails
                }
            }

            if(value != null && length > maxlength){
               if(implementsAsControl){ // this component implemented as a control (attribute)
                    if(key.trim().equalsIgnoreCase("m_border")){
                        String msgId = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_IMAGECMPNT_BORDER");
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[]{msgId}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else if(key.trim().equalsIgnoreCase("m_width")){
                        String msgId = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_IMAGECMPNT_WIDTH");
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[]{msgId}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else if(key.trim().equalsIgnoreCase("m_height")){
                        String msgId = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_IMAGECMPNT_HEIGHT");
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[]{msgId}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else if(key.trim().equalsIgnoreCase("m_alt")){
                        String msgId = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_IMAGECMPNT_ALTERNATETEXT");
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[]{msgId}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else if(key.trim().equalsIgnoreCase("m_htmlName")){
                        String msgId = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_IMAGECMPNT_HTMLTAGNAME");
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[]{msgId}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else{
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_CONTROLLABLE_1", new Object[]{key,maxlength}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                }else if(implementsAsCmpnt){ // this component implemented as an element (standard xml tag that cannot have a prefix)
                    if(key.trim().equalsIgnoreCase("m_border")){
                        String msgId = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_IMAGECMPNT_BORDER");
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[]{msgId,this.getCmpntTitle()}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else if(key.trim().equalsIgnoreCase("m_width")){
                        String msgId = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_IMAGECMPNT_WIDTH");
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[]{msgId,this.getCmpntTitle()}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else if(key.trim().equalsIgnoreCase("m_height")){
                        String msgId = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_IMAGECMPNT_HEIGHT");
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[]{msgId,this.getCmpntTitle()}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else if(key.trim().equalsIgnoreCase("m_alt")){
                        String msgId = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_IMAGECMPNT_ALTERNATETEXT");
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[]{msgId,this.getCmpntTitle()}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else if(key.trim().equalsIgnoreCase("m_htmlName")){
                        String msgId = ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "FIELD_LABEL_IMAGECMPNT_HTMLTAGNAME");
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[]{msgId,this.getCmpntTitle()}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else{
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_FIELD_ON_ELEMENT_2", new Object[]{key,this.getCmpntTitle()}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                }else if(implementsAsTag){ // this component implemented as a custom xml tag with a prefix
                    if(key.trim().equalsIgnoreCase("m_border")){
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_BORDER", new Object[]{}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else if(key.trim().equalsIgnoreCase("m_width")){
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_WIDTH", new Object[]{}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else if(key.trim().equalsIgnoreCase("m_height")){
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_HEIGHT", new Object[]{}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else if(key.trim().equalsIgnoreCase("m_alt")){
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_ALTTEXT", new Object[]{}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else if(key.trim().equalsIgnoreCase("m_htmlName")){
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_FILENAME", new Object[]{}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                    else{
                        String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_NAME", new Object[]{}, locale);
                        result.addMessage(MessageContainer.MessageType.Error, msg);
                    }
                }

               String acceptablevalue = CmpntUtils.truncatedStringWithByteLength(value, "UTF-8", maxlength);
               String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle","ACCEPTABLE_VALUE_1", new Object[]{acceptablevalue}, locale);
               result.addMessage(MessageContainer.MessageType.Error, message);
            }

            //validate key length
            maxlength = Pluto.getMaxLength(ResourceCmpnt.class, "m_key");
            length = 0; // initialize length to zero
            if(key != null) {
                try {
                    length = key.getBytes("UTF-8").length; // use bytes for max length
                } catch (UnsupportedEncodingException e) {
                    length = key.getBytes().length; // use default platform encoding, it is unlikely that UTF-8 encoding fails
                }
            }

            // Only the tag form gets a specific message for an over-long key. Every form gets the
            // truncated suggestion.
            if(length > maxlength){
               if(implementsAsTag){ // this component implemented as a custom xml tag with a prefix
                    String msg = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle", "LENGTH_EXCEEDED_TAG_IN_ELEMENT_FIELD_IMAGECMPNT_KEY_1", new Object[]{""}, locale);
                    result.addMessage(MessageContainer.MessageType.Error, msg);
                }

               String acceptablevalue = CmpntUtils.truncatedStringWithByteLength(key, "UTF-8", maxlength);
               String message = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.serverbundle","ACCEPTABLE_VALUE_1", new Object[]{acceptablevalue}, locale);
               result.addMessage(MessageContainer.MessageType.Error, message);
            }
        }

        return result;
    }

    /**
     * return true if the resource is valid.  Cache the result for performance
     * reasons.
     * @return true if the resource bytes are valid
     */
    protected boolean validateResourceBytes(Locale locale, MessageContainer result) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("ResourceCmpnt", "validateResourceBytes", new Object[]{getName(), getResourceName()});
        }

        boolean valid = true;
        // check if the content should be validated

        if (!isByteDataValidated()) {
            // Validation is skipped when content is already marked validated, so the result is
            // cached until the content changes.
            boolean hadByteStream = m_byteStream != null;
            InputStream stream = null;

            try {
                File resourceFile = getResourceFile();
                // A resource file is validated from the file itself. Only when there is none is
                // the stream opened.
                if (resourceFile == null) {
                    // check if it is file based instance.
                    stream = getByteStream();
                }
                if (resourceFile != null || stream != null) {
                    // save the input stream so it can be valided and still kept for save later
                    if (resourceFile == null && stream != null && !m_byteContentFromRepository && m_cachedBytes == null) {
                        // The returned stream reads the preserved copy and is null if the copy
                        // failed.
                        stream = preserveInputStream(stream);
                    }
                    valid = validateBinaryData(result, locale, resourceFile, stream, getResourceName());
                }

                // preserveInputStream rebinds the component through setResourceCmpnt(String,
                // File), which clears the validated flag. The outcome must therefore be recorded
                // after that call, or every later validate would rerun the byte check.
                setByteDataValidated(valid);

            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch(IOException ioe) {
                        if (s_log.isLoggable(Level.WARNING))
                            s_log.log(Level.WARNING, "Failed to close stream on validation", ioe);
                    }
                }
                // Closing the validation stream leaves the component with nothing readable.
                // loadByteStream hands back a new stream positioned at the start. After
                // preservation, that stream reads the temporary file, because m_resourceFileName
                // is now set and the repository flag is false.
                if (hadByteStream) {
                    m_byteStream = loadByteStream();   // Magic, Cursor is reset to begining
                } else {
                    // The component had no stream before validation, so it goes back to being
                    // loaded on demand rather than keeping the stream validation opened.
                    m_byteStream = null;      // Byte stream was empty
                    setLazyLoad(true);
                }
            }
        }
        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("ResourceCmpnt", "validateResourceBytes", valid);
        }
        return valid;
    }

    /**
     * save the input stream so it can be valided and still kept for save later
     * @param inputStream
     * @return a stream over the preserved copy, or null if it could not be written
     */
    protected InputStream preserveInputStream(InputStream inputStream) {
        InputStream bis = null;
        FileOutputStream fileOutStream = null;
        try {
            // The temporary file lives in the holding directory, which defaults to the WCM home.
            // notifySaveComplete deletes it after a successful save. deleteOnExit only covers
            // files left behind when the JVM stops.
            File holdingPath = Pluto.getPathProperty("transfer.holdingPath", new File(WCMConfig.getWCMHome()), null);
            String uid = IdentityGenerator.generateUID(getClass());
            m_preservedTempFile = File.createTempFile("file_resource_" + uid, ".bin", holdingPath);
            m_preservedTempFile.deleteOnExit();
            fileOutStream = new FileOutputStream(m_preservedTempFile);
            StreamUtils.copyStream(inputStream, fileOutStream);
            bis = new FileInputStream(m_preservedTempFile);
            // The component is rebound so that its resource file name and base path point at the
            // copy. The cached bytes are dropped and the size becomes the file length.
            setResourceCmpnt(m_resourceName, m_preservedTempFile);
            // update the content so that the bytestream points to the file
        } catch (IOException ex) {
            s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_LOADING_RESOURCE_FILE"), ex);
        } finally {
            try {
                // The caller's stream is always closed, whether or not the copy succeeded. On
                // failure the method returns null and the original content is gone.
                inputStream.close();
                if (fileOutStream != null) {
                    fileOutStream.flush();
                    fileOutStream.close();
                }

            } catch (IOException ioe) {
                s_log.log(Level.SEVERE, ioe.getMessage(), ioe);
            }
        }
        return bis;
    }

    /**
     * Derives the mimetype of the specified resource filename. This method
     * uses the wcmconfig.properties to lookup the mimetype to be returned.
     * No attempts are made to actually introspect the file bytes to verify
     * the type.
     *
     * @return String the mimetype of the resource
     */
    public String getMimeType() {
        String mimeType = m_mimeType;
        // The DAM content type is consulted on each call and is not cached, while the
        // extension-based type below is cached in m_mimeType.
        if( mimeType == null && isManagedExternally() && m_digitalAsset.getAssetMeta() != null) {
            mimeType = m_digitalAsset.getAssetMeta().getContentType();
        }
        // Whatever extractMimeType returns is cached, including "www/unknown" returned before
        // Pluto is ready. It stays cached until the resource name changes or the MIME type is set.
        if( mimeType == null ) {
            m_mimeType = extractMimeType( getResourceName() );
            mimeType = m_mimeType;
        }
        return mimeType;
    }

    public void setMimeType(String contentType) {
        m_mimeType = contentType;
    }

    public long getSize() {
        long value = m_size;
        // For externally managed assets, the DAM metadata size overrides the stored size.
        if (isManagedExternally() && m_digitalAsset.getAssetMeta() != null) {
            value = m_digitalAsset.getAssetMeta().getSize();
        }
        return value;
    }

    public void setSize(long value) {
        m_size = value;
    }

    /**
     * Derives the mimetype associated with the specified resource name. This method
     * uses the wcmconfig.properties to lookup the mimetype to be returned.
     * No attempts are made to actually introspect the file bytes to verify
     * the type.
     * @param fname a <code>String</code> that holds the name of the resource
     * @return the mime_type of the resource
     *
     */
    protected String extractMimeType(String fname) {
        String mimeType = "www/unknown";

        if ((fname != null) && (Pluto.isReady() == true)) {
            // The lookup key is the upper-cased extension, so "logo.png" is looked up as "PNG". A
            // missing entry or a null name gives "www/unknown".
            fname = FileUtils.getExtension(fname);
            fname = fname.toUpperCase();
            mimeType = WCMConfig.getMimeType(fname);
            if (mimeType == null) {
                mimeType = "www/unknown";
            }
            if (s_log.isLoggable(Level.FINER)) {
                s_log.log(Level.FINER, "ExtractMimeType: Returning mimeType > " + mimeType);
            }
        }

        return mimeType;
    }

    /**
     *  return the byte content of this resource component
     *
     * @return the bytes just read, or cached copy
     */
    protected byte[] getCachedBytes() {

        // The whole stream is read into memory once. Afterwards m_byteStream is a byte-array
        // stream over that copy, and the file name is cleared so later loads use the cache instead
        // of the file.
        if (m_cachedBytes == null) {
            try {

                if (getByteStream() != null) {
                    m_cachedBytes = StreamUtils.getByteContent(getByteStream(), m_size);
                }
                if (m_cachedBytes != null) {
                    m_byteStream = new ByteArrayInputStream(m_cachedBytes);
                    // The file name is cleared so later loads use the in-memory copy rather than
                    // reading the file again.
                    m_resourceFileName = null;
                }
            } catch (IOException e) {
                s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_LOADING_RESOURCE_FILE"), e);
            }
        }
        // Lazy loading stays on only when nothing could be cached.
        m_lazyLoad = m_cachedBytes == null;

        if (m_cachedBytes != null) {
            // The size is taken from the bytes actually read, replacing whatever size the caller
            // supplied.
            m_size = m_cachedBytes.length;
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("getting cached bytes of size: " + m_size);
            }
        }

        return m_cachedBytes;
    }

    /**
     * Force the loading of the byte stream from the source file source, ignored if s_ignoreForceLoad
     */
    public void forceLoad() {

        // Either the per-component or the global flag suppresses the reload, so content read
        // during import or migration is kept.
        if (m_ignoreForceLoad || s_ignoreForceLoad) {
            s_log.fine("ignoring force load");
        } else {
            reloadByteStream();
        }
     }

    /**
     * Used by export to pull everything from the node store down to a directory on disk.
     * The directory will have subdirectories that correspond to the hash in the internal uuid.
     * This method relies on internalid's remaining constant during export/import.
     */
    public void persistAllResourcesToDisk(boolean setOnComponent, String resourceSavePath) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("ResouceCmpnt", "persistAnyResourcesToDisk");
        }

        InputStream bis = null;
        try {
            // This is the component's held stream, and the finally block closes it.
            bis = getByteStream();

            if (bis != null) {
                CRC32 crc = new CRC32();
                // The CRC is accumulated while the holding file is written, so it describes
                // exactly the bytes on disk. The file name returned is the one the component can
                // be rebound to.
                String fileName = HoldingDirectoryUtils.saveResourceToHoldingDir(bis,getInternalUUID(),resourceSavePath,crc);
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("resourceName: " + m_resourceName + " internalId: " + getInternalUUID() + " directoryName: " + resourceSavePath);
                }
                // Rebinding points the component at the exported file instead of the repository.
                if (setOnComponent) {
                    setResourceCmpnt(m_resourceName, new File(fileName));
                }
                setCrc(crc.getValue());
            }
        } catch (IOException ioe) {
            s_log.log(Level.SEVERE, ioe.getMessage(), ioe);
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ioe) {
                    s_log.log(Level.FINE, ioe.getMessage(), ioe);
                }
            }
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("ResourceCmpnt", "persistAnyResourcesToDisk");
        }
    }


    private boolean loadFromTemporaryResourceCmpnt(ResourceCmpnt cmpnt) {
        boolean result = false;
        if (cmpnt instanceof ImageResourceCmpnt) {
            IdentityReference idr = ((ImageResourceCmpnt)cmpnt).getLibraryCmpntIDR();
            // The temporary image type is recognised by comparing class name strings.
            if (idr != null && idr.getType().equals(TemporaryImageResourceCmpnt.class.getName())) {
                result = true;
            }
        }

        return result;
    }

    public void resetStream() {
        // Forcing the bytes into memory makes the held stream a ByteArrayInputStream. Its reset
        // rewinds to position 0 because no mark was set.
        getCachedBytes();
        try {
            // For a ByteArrayInputStream, reset goes back to the start of the cached bytes.
            getByteStream().reset();
        } catch (IOException e) {
            s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_LOADING_RESOURCE_FILE"), e);
        }
    }

    public void setCachedBytes(byte[] cachedBytes) {
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering("ResourceCmpnt", "setCachedBytes", new Object[]{cachedBytes});
        }
        m_cachedBytes = cachedBytes;
        // Setting bytes also replaces the held stream with one over the same array and takes the
        // size from the array length.
        if (cachedBytes != null) {
            m_byteStream = new ByteArrayInputStream(cachedBytes);
            m_size = cachedBytes.length;
        } else {
            // Clearing the cache drops the stream too and returns to lazy loading. m_size keeps
            // its previous value.
            m_byteStream = null;
            m_lazyLoad = true;
        }

        if (s_log.isLoggable(Level.FINER)) {
            s_log.exiting("ResourceCmpnt", "setCachedBytes", new Object[]{this});
        }
    }

    /**
     * Mostly used by import - ensure bytes get read from the source file, as they are about to be read and copied to the repository.
     * Export might have wrote them out to a cached location on disk.   This prevents normal use of forceFileLoad (occurs at save time, but
     * bytes must be accessable first)
     */
    public static void setIgnoreForceLoad(boolean ignoreForceLoad) {
        s_ignoreForceLoad = ignoreForceLoad;
    }

    /**
     *  Delta is migrating in via the is attribute, and we don't want that to be loaded as the resource filename
     */

    public void clearResourceFileName() {
        m_resourceFileName = null;
    }

    /**
     * Used by import, this disables the normal behavior of using the node store as the source for image content.
     * import will already have been reading in the bytes internally and write them directly to the node store.
     */
    public void setNonStaticIgnoreForceLoad(boolean ignoreForceLoad) {
        m_ignoreForceLoad = ignoreForceLoad;
    }

    /**
     * Return the is dirty flag
     * @return true if the content is dirty
     */
    public boolean isDirty() {
        return m_isDirty;
    }

    /**
     * Set the is dirty flag
     * @param dirty the dirty state
     */
    public void setDirty(boolean dirty) {
        // The local flag is kept in step with the superclass state.
        super.setDirty(dirty);
        m_isDirty = dirty;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(getClass().getName() + " ");
        buffer.append("IdentityReference: " + extractReference());
        buffer.append(" getInternalUUID() = " + getInternalUUID());
        buffer.append(" m_resourceName = " + m_resourceName);
        buffer.append(" m_resourceFileName = " + m_resourceFileName);
        buffer.append(" m_resourceSize" + m_size);
        buffer.append(" m_resourceCrC" + m_crc);
        buffer.append(" s_resourceFileBasePath = " + s_resourceFileBasePath);
        buffer.append(" m_lazyLoad = " + m_lazyLoad );
        buffer.append(" m_byteStream = " + m_byteStream);
        buffer.append(" m_digitalAsset = " + m_digitalAsset);

        return buffer.toString();
    }

    public abstract DocumentType getPublicType();

    public void formatTo(IncidentStream is) {
        is.write(toString(), this);
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.cmpnt.URLEncodable#resolveDigitalAssetFormat(com.selmevio.pluto.renderer.RenderContext, java.lang.String)
     */
    public TextCmpnt resolveDigitalAssetFormat(RenderContext ctx, String format) {
        if (s_log.isLoggable(Level.FINER)){
            s_log.entering(this.getClass().getName(), "resolveDigitalAssetFormat", new Object[]{ctx, format});
        }

        TextCmpnt result = null;
        if (getDigitalAsset() != null && getDigitalAsset().getAssetMeta() != null) {
            Object value = getDigitalAsset().getAssetMeta().getProperty(format);
            if (value != null) {
                result = new TextCmpnt(value.toString());
            }
            else {
                if (s_log.isLoggable(Level.FINE)){
                    s_log.log(Level.FINE, "Specified format value " + format + " is not a defined meta property.");
                }
            }
        }

        if (s_log.isLoggable(Level.FINE)){
            s_log.exiting(this.getClass().getName(), "resolveDigitalAssetFormat", result);
        }

        return result;
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.cmpnt.URLEncodable#resolveFormat(com.selmevio.pluto.renderer.RenderContext, java.lang.String)
     */
    public TextCmpnt resolveFormat(RenderContext ctx, String format) {
        if (s_log.isLoggable(Level.FINER)){
            s_log.entering(this.getClass().getName(), "resolveFormat", new Object[]{ctx, format});
        }

        TextCmpnt result = null;

        if (s_log.isLoggable(Level.FINE)){
            s_log.log(Level.FINE, "Handling format - " + format + " = " + toFormatID(format));
        }

        switch(toFormatID(format)) {

            case FORMAT_KEYWORD_FILENAME_ID:
                result = new TextCmpnt(getResourceName());
                break;
            case FORMAT_KEYWORD_SIZE_MB_ID:
                // For example, 1,572,864 bytes is 1.5 MB, shown with at most two decimals.
                float sizeMB = getSize() / (1024.0F*1024.0F);
                result = new TextCmpnt(formatSize(ctx, sizeMB, 2));
                break;
            case FORMAT_KEYWORD_SIZE_K_ID:
                // KB values are rounded to whole numbers, so 1,572,864 bytes shows as 1536.
                float sizeKB = getSize() / 1024.0F;
                result = new TextCmpnt(formatSize(ctx, sizeKB, 0));
                break;
            case FORMAT_KEYWORD_SIZE_BYTES_ID:
                result = new TextCmpnt(formatSize(ctx, getSize(), 0));
                break;
            case FORMAT_KEYWORD_SIZE_ID: {
                    float size    = getSize();
                    // Dividing by 1024 converts bytes to KB. For example, 1536 bytes is 1.5 KB,
                    // shown rounded as 2.
                    float kbytes  = size / 1024;
                    String val = null;
                    // The unit is picked by magnitude. Under 1024 bytes the value is shown in
                    // bytes, under 1024 KB in whole KB, and otherwise in MB with two decimals. For
                    // example, 2048 gives "2" KB and 1,572,864 gives "1.5" MB.
                    if (size < 1024) {
                        val = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "FORMAT_SIZE_BYTES_1", new Object[]{formatSize(ctx, size, 0)});
                    } else if (kbytes < 1024) {
                        val = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "FORMAT_SIZE_KILOBYTES_1", new Object[]{formatSize(ctx, kbytes, 0)});
                    } else {
                        float  mbytes = kbytes / 1024;
                        val = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt", "FORMAT_SIZE_MEGABYTES_1", new Object[]{formatSize(ctx, mbytes, 2)});
                    }
                    result = new TextCmpnt(val);
                }
                break;
            case FORMAT_KEYWORD_MIMETYPE_ID:
               result = new TextCmpnt(getMimeType());
               break;
            // Digital asset meta properties
            case FORMAT_KEYWORD_DAM_META_ID:
               result = resolveDigitalAssetFormat(ctx, format);
               break;
            default:
                break;
        }

        if (s_log.isLoggable(Level.FINE)){
            s_log.exiting(this.getClass().getName(), "resolveFormat", result);
        }
        return result;
    }

    /* (non-Javadoc)
     * Formats the value based on the user locale, in some locales the size could be displayed with a comma as the
     * decimal grouping symbol rather than the period symbol.
     */
    protected String formatSize(RenderContext ctx, float val, int decimalPlaces) {
        if (s_log.isLoggable(Level.FINE)){
            s_log.entering(this.getClass().getName(), "formatSize", new Object[]{ctx, new Float(val), decimalPlaces });
        }

        String formatedValue = null;

        // Fall back to default locale if one is not set
        Locale requestLocale = ctx.getLocale();
        // A render context without a locale falls back to the JVM default locale.
        if (requestLocale == null) {
            requestLocale = Locale.getDefault();
        }

        NumberFormat formatter = DecimalFormat.getNumberInstance(requestLocale);
        // The number of decimals is capped per unit: 2 for MB and 0 for KB and bytes.
        formatter.setMaximumFractionDigits(decimalPlaces);
        // With no minimum number of digits, trailing zeros are dropped: 1.50 shows as "1.5" and
        // 2.00 as "2". The decimal separator follows the locale, so German shows "1,5".
        formatter.setMinimumFractionDigits(0);
        formatedValue = formatter.format(val);

        if (s_log.isLoggable(Level.FINE)){
            s_log.log(Level.FINE, "formatSize Locale language = " + requestLocale.getDisplayLanguage());
            s_log.exiting(this.getClass().getName(), "resolveFormat", formatedValue);
        }
        return formatedValue;
    }

    /**
     * The result is one of the FORMAT_KEYWORD_*_ID constants, FORMAT_KEYWORD_DAM_META_ID, or
     * FORMAT_KEYWORD_INVALID_ID.
     */
    protected int toFormatID(String p_format) {
        int rval = FORMAT_KEYWORD_INVALID_ID;
        if (p_format != null) {
            // Keywords match case-insensitively. The English locale keeps lower-casing stable; in
            // Turkish, for example, "SIZE" would not lower-case to "size". A null format gives
            // FORMAT_KEYWORD_INVALID_ID.
            Integer id = (Integer)s_formatKey2id.get(p_format.toLowerCase(Locale.ENGLISH));
            if (id != null) {
                rval = id.intValue();
            } else {
                //check for Digital Asset
                if(getDigitalAsset() != null && getDigitalAsset().getAssetMeta() != null) {
                    // Any keyword that is not built in is treated as a DAM metadata property name,
                    // but only when the asset has metadata. Otherwise it is invalid and
                    // resolveFormat returns null.
                    rval = FORMAT_KEYWORD_DAM_META_ID;
                }
                else {
                    if (s_log.isLoggable(Level.FINE)){
                        s_log.log(Level.FINE, "An invalid format tag was specified. Format = " + p_format);
                    }
                }
            }
        }

        return rval;
    }

    /**
     * Sets the crc checksum - used to ensure integrity during import/export
     * @param crc the long value of the crc
     */
    public void setCrc(long crc) {
        m_crc = crc;
    }

    /**
     * Returns the crc checksum - used to ensure integrity during import/export
     * @return the CRC checksum
     */
    public long getCrc() {
        return m_crc;
    }

    /**
     * Returns a CRC over the supplied input stream.  The caller should reset the stream before using.
     * @param in the is whose contents need to be CRCd
     * @return the CRC
     * @throws IOException for underlying is issues
     */
    public static long getCRC(InputStream in) throws IOException {
        CRC32 crc32 = new CRC32();
        byte[] buf = new byte[1024];

        int bytes = 0;
        // The stream is read to its end, so callers must obtain a new stream to read the content
        // again. An empty stream yields 0, which is the same value used elsewhere to mean "not
        // computed".
        while ((bytes = in.read(buf)) > 0) {
            crc32.update(buf, 0, bytes);
        }

        return crc32.getValue();
    }

    public boolean isByteDataValidated() {
        return m_byteDataValidated;
    }

    public void setByteDataValidated(boolean byteDataValidated) {
        m_byteDataValidated = byteDataValidated;
    }

    public IDigitalAsset getDigitalAsset() {
        return m_digitalAsset;
    }

    public void setDigitalAsset(IDigitalAsset asset) {
        if (s_log.isLoggable(Level.FINER)){
            s_log.entering(this.getClass().getName(), "setDigitalAsset", asset);
            if (asset == null) {
                Exception e = new Exception("Setting digitalAsset to null ");
                e.printStackTrace();
            }
        }

        m_digitalAsset = asset;

        // CopyNow marks the asset for copying into WCM on the next save. This method never clears
        // the flag.
        if (m_digitalAsset != null &&
                IDigitalAsset.ResourceManagementOption.CopyNow.equals(m_digitalAsset.getResourceManagementOption())){
            setDigitalAssetCopyPendingSave(true);
        }

        if (getEnableDirtyTracking()) {
            setDirty(true);
        }
    }

    /**
     * When this is a dam asset, it returns the asset url.
     * @return URL
     */
    public String getAssetURL() {
        return getAssetURL(null);
    }

    /**
     * When this is a dam asset, returns the asset url specified by url type
     * @param urlType DigitalAssetManagerService.URL_TYPE_PUBLIC_VIRTUAL_LINK,
     *                DigitalAssetManagerService.URL_TYPE_INTERNAL_VIRTUAL_LINK,
     *                or null
     *
     * @return URL
     *
     */
    public String getAssetURL(String urlType) {
        // The result is null for assets that are not externally managed.
        if (this.isManagedExternally()) {
            return damService.getDigitalAssetURL(m_digitalAsset, urlType);
        }
        return null;
    }

    /**
     * Retrieves the direct inputstream from DAM so that it can be saved into the WCM store
     *
     * @return InputStream
     * @throws DigitalAssetException
     */
    public InputStream getAssetInputStream() throws DigitalAssetException {
        if (this.isManagedExternally()) {
            return damService.getAssetInputStream(m_digitalAsset);
        }
        return null;

    }

    /**
     *  Determine if the digital asset is managed externally and the dam service is enabled
     *
     * @return true if the DigitalAsset infomation is valid
     */
    public boolean isManagedExternally() {
        boolean managedExternally = false;
        // A service that failed to load, or is disabled, makes every asset count as not externally
        // managed.
        if (damService != null && damService.isEnabled()) {
            if( m_digitalAsset != null && m_digitalAsset.isManagedExternally()) {
                // the attributes; ie. dam Id is valid and we are enabled
                managedExternally = true;
            }
        }

        return managedExternally;
    }

    protected String getPublishedResourceURL(RenderContext ctx) {
        String url = null;
        // The result is null when the publishing service could not be loaded.
        if (resourcePublishingService != null) {
            url = resourcePublishingService.getPublishedResourceURL(ctx, this);
        }
        return url;
    }

    /**
     * Determine if this DigitalAsset should be copied into WCM on save
     * ie. must be managed internally, want to copy into WCM now, and not already done
     * @return true if the copy is pending
     */
    public boolean isDigitalAssetCopyPendingSave() {
        return m_digitalAssetCopyPendingSave;
    }

    /**
     * Set whether you want the DigitalAsset copied into WCM on save.  Will only be true if
     * the asset is set to be copied internally and it has been indicated the copy should occur.
     * @param digitalAssetCopyPendingSave true if the copy is pending
     */
    public void setDigitalAssetCopyPendingSave(boolean digitalAssetCopyPendingSave) {
        m_digitalAssetCopyPendingSave = digitalAssetCopyPendingSave;
    }

    // Record the position of this component in the parent component array
    public int getEntryIndex() {
        return m_entryIndex;
    }

    public void setEntryIndex(int entryindex) {
        m_entryIndex = entryindex;
    }

}

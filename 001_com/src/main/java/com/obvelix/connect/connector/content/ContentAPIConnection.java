/*
 * Connects to a content repository through located services and provides item lookup, content
 * download with optional format conversion, version lookup and point-of-contact URL retrieval. The
 * base connection calls createNativeConnection, which stores the document, content and
 * addressability services in fields. The disconnect methods log out and clear those fields, after
 * which testNativeConnection reports false. Each retrieval method reads the login context from the
 * connection parameters and calls one of those services. It wraps the result as a ContentItem,
 * ContentItemVersion, BinaryMime or URL string, and maps repository failures to
 * ConnectionException, AccessDeniedException or ItemDoesNotExistException with resource-bundle
 * messages. Retrieval only works after a native connection exists, because the service fields are
 * null until then.
 */
package com.obvelix.connect.connector.content;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.content.exception.ItemNotFoundException;
import com.ibm.content.exception.ServiceException;
import com.ibm.content.exception.ServiceNotAvailableException;
import com.ibm.content.model.Version;
import com.ibm.content.model.clb.ClbDocument;
import com.ibm.content.model.dataTypes.DataStream;
import com.ibm.content.model.dataTypes.LoginContext;
import com.ibm.content.service.ContentService;
import com.ibm.content.service.Service;
import com.ibm.content.service.ServiceManager;
import com.ibm.content.service.VersionService;
import com.ibm.content.service.clb.AddressabilityService;
import com.ibm.content.service.dm.clb.ClbDocumentService;
import com.ibm.content.service.environment.EnvironmentFactory;
import com.ibm.content.wps.service.LoginService;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.data.content.ContentItem;
import com.ibm.workplace.wcm.data.content.ContentItemVersion;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.dcs.DocumentConversionException;
import com.ibm.workplace.wcm.services.dcs.DocumentConverterService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.connector.AbstractConnection;
import com.obvelix.connect.connector.AccessDeniedException;
import com.obvelix.connect.connector.ConnectException;
import com.obvelix.connect.connector.ConnectionException;
import com.obvelix.connect.connector.ConnectionParam;
import com.obvelix.connect.connector.Message;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.utils.ConnectResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The connection parameters must be a ContentAPIConnectionParam, because getLoginContext casts to
 * that type. Any other parameter type makes each login-context lookup, including the one in
 * forceNativeDisconnect, fail with ClassCastException.
 */
public class ContentAPIConnection extends AbstractConnection {

    public static final String SERVER_TYPE = "ContentAPI";

    /**
     * Prefix added to FINE log messages so they show which class wrote them.
     */
    public static final String CLASS_DESCRIPTION = "ContentAPIConnection: ";

    /**
     * Document service, used for latest-version content downloads and for
     * getItemVersion(ContentInformation); it is also returned as the native connection object.
     */
    private ClbDocumentService m_documentManagerService;
    /**
     * Content service, used for path and ID lookups and for any fetch that names a version label.
     */
    private ContentService m_contentService;
    /**
     * Addressability service, used only to build the public and protected point-of-contact URLs.
     */
    private AddressabilityService m_addressabilityService;

    /**
     * All messages except the conversion warning are guarded by isLoggable, so their strings are
     * built only when the level is enabled.
     */
    private static final Logger s_logger = WCMLogger.getLogger(ContentAPIConnection.class);

    public ContentAPIConnection(ConnectionParam connectionParam) {
        super(connectionParam);
    }

    @Override
    protected Object createNativeConnection() throws ConnectionException {

        // Status is set to 2 before the lookups, 3 once all three services are found, and 11 if
        // any lookup fails.
        setStatus(2);
        try {
            // The three lookups run in order. If a later one fails, the services found before it
            // stay assigned while the status is set to 11 and the exception is thrown.
            m_contentService = (ContentService) ServiceManager.getInstance().locateService(ContentService.class.getName());
            m_documentManagerService = (ClbDocumentService) ServiceManager.getInstance().locateService(ClbDocumentService.class.getName());
            m_addressabilityService = (AddressabilityService) ServiceManager.getInstance().locateService(AddressabilityService.class.getName());
            setStatus(3);
        } catch (ServiceNotAvailableException snae) {
            if (s_logger.isLoggable(Level.SEVERE)) {
                s_logger.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "UNABLE_TO_LOCATE_CONTENT_ITEM_SERVICE_1", new Object[]{"DMService"}), snae);
            }
            setStatus(11);
            throw new ConnectionException(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "UNABLE_TO_LOCATE_CONTENT_ITEM_SERVICE_1", new Object[]{"DMService"}));
        }

        // The document service is handed back as the native connection object.
        return m_documentManagerService;
    }

    /**
     * No connect step runs here; createNativeConnection already locates every service the
     * retrieval methods use.
     */
    @Override
    protected void nativeConnect() throws Exception {

        // NOP
    }

    @Override
    protected void nativeDisconnect() throws ConnectException {

        // Status moves to 10, the shared teardown runs, then status becomes 11.
        setStatus(10);
        forceNativeDisconnect();
        setStatus(11);
    }

    @Override
    protected void forceNativeDisconnect() {

        // Logout runs only when the parameters hold a login context, and it passes null to logout
        // rather than that context. A logout failure is logged but does not stop the fields below
        // from being cleared.
        if (getLoginContext() != null) {

            try {
                ((LoginService) ServiceManager.getInstance().locateService(LoginService.class.getName())).logout(null);
            } catch (ServiceException see) {
                if (s_logger.isLoggable(Level.SEVERE)) {
                    s_logger.log(Level.SEVERE, "Couldn't logout", see);
                }
            }

        }

        // Clearing the services makes testNativeConnection return false, and later retrieval calls
        // have no service to call until a new native connection is created.
        m_documentManagerService = null;
        m_contentService = null;
        m_addressabilityService = null;

    }

    @Override
    public ConnectResponse deliverMessage(Message message) throws ConnectionException {

        // Message delivery is not supported here: each call logs at SEVERE and throws a
        // ConnectionException naming this method.
        String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_METHOD_NOT_IMPLEMENTED_1", new Object[]{"deliverMessage"});
        if (s_logger.isLoggable(Level.SEVERE)) {
            s_logger.severe(errorMessage);
        }
        throw new ConnectionException(errorMessage);
    }

    @Override
    protected boolean testNativeConnection() throws Exception {

        // Only the document and content services are checked; the addressability service does not
        // affect the result.
        if (m_documentManagerService != null && m_contentService != null) {
            return true;
        }
        return false;

    }

    /**
     * Looks up an item by path, either at its newest version or at the version named in contentt.
     * With latestVersion true, or with a null version or version name, the unlabelled call returns
     * the latest; otherwise the version name is passed as a label. ItemNotFoundException becomes
     * ItemDoesNotExistException, and the repository's access-denied exception becomes this
     * package's AccessDeniedException. Anything else, including the not-found ConnectionException
     * thrown inside the try, is caught by the generic catch and rewrapped with the retrieve-item
     * message.
     */
    public ContentItem getItem(ContentInformation contentt, boolean latestVersion) throws ConnectionException, AccessDeniedException {

        String path = contentt.getPath();
        ContentItemVersion version = null;
        if (latestVersion) {
            version = null;
        } else {
            version = contentt.getVersion();
        }

        ClbDocument doc = null;
        ContentItem ci = null;

        // The environment is created before the login context is read, as in getItemById and both
        // URL methods.
        EnvironmentFactory.getInstance().createEnvironment();
        LoginContext loginContext = this.getLoginContext();
        try {
            String label = null;

            if (version != null) {
                label = version.getName();
            }

            if (label == null) { // No version info so just return the latest
                doc = (ClbDocument) m_contentService.getItem(loginContext, path, 0);
            } else {
                doc = (ClbDocument) m_contentService.getItem(loginContext, path, 0, label, Service.VersionTypes.VERSION_TYPE_LABEL);
            }

            // A document with no effective date is treated the same as a missing document.
            if (doc == null || doc.getEffectiveDate() == null) {
                if (s_logger.isLoggable(Level.FINE)) {
                    s_logger.fine(CLASS_DESCRIPTION + "getItem: path: " + path + "  version: " + version + "  was not found in the DocumentLibrary");
                }
                String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ITEM_2", new Object[]{path, version});
                throw new ConnectionException(errorMessage);
            }
            if (s_logger.isLoggable(Level.FINE)) {
                s_logger.fine(CLASS_DESCRIPTION + "getItem: path: " + path + "  version: " + version + " retrieved");
            }
            ci = new ContentItem(doc);
            return ci;
        } catch (com.ibm.content.exception.AccessDeniedException adee) {
            String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "UNABLE_TO_ACCESS_DOCUMENT", new Object[]{path});
            if (s_logger.isLoggable(Level.SEVERE)) {
                s_logger.severe(errorMessage);
            }
            throw new AccessDeniedException(errorMessage, adee);
        } catch (ItemNotFoundException infe) {
            // This exception is thrown from a catch block, so the generic catch below does not
            // rewrap it, and callers can tell a missing item apart from other failures by type.
            throw new ItemDoesNotExistException(path, infe);
        }

        catch (Exception see) {
            String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ITEM_2", new Object[]{path, version});
            if (s_logger.isLoggable(Level.SEVERE)) {
                s_logger.severe(errorMessage);
            }
            throw new ConnectionException(errorMessage, see);
        } finally {
            // The login context is released only when a document was assigned; if the lookup threw
            // before returning or returned null, no logout happens here.
            if (doc != null) {
                releaseLoginContext(loginContext);
            }
        }

    }

    /**
     * Follows the same flow as getItem, but looks the item up by repository ID and always at the
     * latest version. An empty string fills the version slot of the error messages, and the login
     * context is again released only when a document was returned.
     */
    public ContentItem getItemById(String id) throws ConnectionException, AccessDeniedException {

        ClbDocument doc = null;
        ContentItem ci = null;

        EnvironmentFactory.getInstance().createEnvironment();
        LoginContext loginContext = this.getLoginContext();
        try {

            doc = (ClbDocument) m_contentService.getItemByID(loginContext, id, 0);

            if (doc == null || doc.getEffectiveDate() == null) {
                if (s_logger.isLoggable(Level.FINE)) {
                    s_logger.fine(CLASS_DESCRIPTION + "getItemById: UUID: " + id + "  version: " + "  was not found in the DocumentLibrary");
                }
                String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ITEM_2", new Object[]{id, ""});
                throw new ConnectionException(errorMessage);
            }
            if (s_logger.isLoggable(Level.FINE)) {
                s_logger.fine(CLASS_DESCRIPTION + "getItemById: UUID: " + id + " retrieved");
            }
            ci = new ContentItem(doc);

            return ci;
        } catch (com.ibm.content.exception.AccessDeniedException adee) {
            String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "UNABLE_TO_ACCESS_DOCUMENT", new Object[]{id});
            if (s_logger.isLoggable(Level.SEVERE)) {
                s_logger.severe(errorMessage);
            }
            throw new AccessDeniedException(errorMessage, adee);
        }

        catch (ItemNotFoundException infe) {
            throw new ItemDoesNotExistException(id, infe);
        }

        catch (Exception see) {
            String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ITEM_2", new Object[]{id, ""});
            if (s_logger.isLoggable(Level.SEVERE)) {
                s_logger.severe(errorMessage);
            }
            throw new ConnectionException(errorMessage, see);
        } finally {
            if (doc != null) {

                releaseLoginContext(loginContext);
            }
        }

    }

    /**
     * Fetches an item's bytes and returns them as a BinaryMime, converting them when
     * desiredMimetype is non-empty and differs from the stored type. With no version label the
     * document service fetches the latest version; otherwise the content service fetches by label.
     * The result is null when the document has no data stream. This method neither creates an
     * environment nor releases the login context.
     */
    public BinaryMime getItemContents(ContentItem ci, String desiredMimetype, boolean requireConversion, String cbEntryPointURL, boolean conversionPwdFl) throws ConnectionException {

        BinaryMime mimeType = null;
        ClbDocument doc = null;
        LoginContext loginContext = getLoginContext();
        String label = null;

        String path = ci.getPath();

        if (ci.getVersion() != null) {
            label = ci.getVersion().getName();
        }

        try {
            if (label == null) { // no version info so just retrieve the latest
                doc = (ClbDocument) m_documentManagerService.getDocument(loginContext, path, false, false, null, 0);
            } else {
                doc = (ClbDocument) m_contentService.getItem(loginContext, path, 0, label, Service.VersionTypes.VERSION_TYPE_LABEL);
            }

            // A missing document, or one with no effective date, is reported as not found. Like
            // the empty-data and conversion errors below, this ConnectionException is caught by
            // the final catch and rewrapped with the retrieve-item message.
            if (doc == null || doc.getEffectiveDate() == null) {
                if (s_logger.isLoggable(Level.FINE)) {
                    s_logger.fine(": path: " + ci.getPath() + "  version: " + label + "  was not found in the DocumentLibrary");
                }
                String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ITEM_2", new Object[]{ci.getPath(), label});
                throw new ConnectionException(errorMessage);

            }

            DataStream ds = doc.getData();

            if (ds != null) {
                // The stream is opened with the same login context and is read to its end and
                // closed by getBytes further down.
                InputStream is = ds.getInputStream(loginContext);

                String docType = doc.getDataMimeType();
                // An unknown mime type is resolved from the file extension via the WCM mappings
                if (docType == null || (docType.endsWith("unknown/unknown"))) {
                    String ln = null;
                    String extension = null;

                    ln = doc.getLabel();
                    if (s_logger.isLoggable(Level.FINE)) {
                        s_logger.fine("CMAPI returned unknown mimetype: " + docType + " for file resource " + ln);
                    }
                    if (ln != null) {
                        // See if there is a extension that can be resolved
                        int idx = ln.lastIndexOf('.');
                        // Example: a label report.v2.pdf gives extension pdf, while a label ending
                        // in a dot, or one with no dot, gives no extension and leaves the type
                        // unresolved.
                        if (idx >= 0 && (idx != ln.length() - 1)) {
                            extension = ln.substring(idx + 1);
                        }
                    }
                    if (extension != null) {
                        if (s_logger.isLoggable(Level.FINE)) {
                            s_logger.fine(" Will attempt to resolve mime type via WCM mappings");
                        }
                        // When the mapping has no entry for the extension, docType keeps the value
                        // the repository returned.
                        String mimeType1 = WCMConfig.getMimeType(extension);
                        if (mimeType1 != null) {
                            docType = mimeType1;
                            if (s_logger.isLoggable(Level.FINE)) {
                                s_logger.fine(" Found match will use " + docType + " as the docType for " + ln);
                            }
                        }
                    }
                }

                // The target type defaults to the stored type, so a null or empty desiredMimetype
                // means no conversion.
                String convertToMimeType = docType;
                if (desiredMimetype != null && desiredMimetype.length() > 0) {
                    convertToMimeType = desiredMimetype;
                }

                // A document whose reported data length is zero is rejected before its stream is
                // read.
                if (doc.getDataLength() == 0) {
                    String errorMessage = ResourceBundleUtils.getString("com.obvelix.connect.connector.content.contentapi", "FRAM_FILE_SERVICE_DOES_NOT_EXIST");
                    throw new ConnectionException(errorMessage);

                }

                byte[] data = getBytes(is);

                DocumentConverterService dcs = null;
                byte[] convertedData = null;

                // Example: docType application/msword with desiredMimetype text/html takes the
                // conversion branch; with desiredMimetype empty, both types match and the bytes
                // pass through unchanged.
                if (!docType.equals(convertToMimeType)) {

                    InputStream input = new ByteArrayInputStream(data);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        dcs = WCMServiceManager.getService(DocumentConverterService.class);
                        boolean result = false;
                        // Conversion is tried only when the converter reports it can handle the
                        // pair. A DocumentConversionException is logged at WARNING and then
                        // treated like an unsupported pair.
                        if (dcs.canConvert(docType, convertToMimeType)) {
                            try {
                                // The converter returns the type it actually produced, and that
                                // replaces the requested target. The callback URL gets &ENTRY=
                                // appended before it is passed in.
                                convertToMimeType = dcs.convertDocument(docType, convertToMimeType, input, baos, cbEntryPointURL + "&ENTRY=", conversionPwdFl);
                                result = true;
                            } catch (DocumentConversionException x) {
                                s_logger.log(Level.WARNING, x.getMessage(), x);
                            }
                        }
                        if (result) {
                            baos.flush();
                            convertedData = baos.toByteArray();
                        } else {
                            // With requireConversion set, an unsupported or failed conversion is
                            // an error, and the message names the stored and requested types.
                            if (requireConversion) {
                                String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_ERROR_CONVERT_2", new Object[]{docType, convertToMimeType});
                                throw new ConnectionException(errorMessage);
                            }
                            // Conversion is not required, fall back to the original data
                            convertedData = data;
                            convertToMimeType = docType;
                        }
                    } catch (WCMServiceUnavailableException x) {
                        String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_ERROR_CONVERT_2", new Object[]{docType, convertToMimeType});
                        throw new ConnectionException(errorMessage, x);
                    }
                } else {
                    convertedData = data;
                    convertToMimeType = docType;
                }

                // Serve application/html as text/html
                if (convertToMimeType.equals("application/html")) {
                    convertToMimeType = "text/html";
                }

                mimeType = new BinaryMime(convertToMimeType);
                // The language is read only for the FINE log line and is not stored in the result.
                String language = ci.getLanguage();
                if (s_logger.isLoggable(Level.FINE)) {
                    s_logger.fine(CLASS_DESCRIPTION + "getItemContents: Doc language from PDM" + language);
                }
                // The file name is the document label, the same value used above to find an
                // extension.
                mimeType.setFilename(doc.getLabel());
                mimeType.load(convertedData);
            }

        } catch (ItemNotFoundException infe) {
            throw new ItemDoesNotExistException(ci.getPath(), infe);
        }

        catch (Exception see) {
            String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ITEM_2", new Object[]{ci.getPath(), label});
            if (s_logger.isLoggable(Level.SEVERE)) {
                s_logger.severe(errorMessage);
            }
            throw new ConnectionException(errorMessage, see);
        }

        return mimeType;
    }

    /**
     * Returns the first entry of the document's version history as a ContentItemVersion, or null
     * when the history is empty. A version service that cannot be located raises a
     * ConnectionException. A ServiceException from the history call is rethrown as a
     * ConnectionException without its cause.
     */
    public ContentItemVersion getItemVersion(ClbDocument doc) throws ConnectionException {

        ContentItemVersion civ = null;
        LoginContext loginContext = getLoginContext();
        VersionService vs = null;

        try {
            vs = (VersionService) ServiceManager.getInstance().locateService(VersionService.class.getName());
        } catch (ServiceNotAvailableException snae) {
            // The lookup failure is printed to standard error and then handled by the null check
            // below.
            snae.printStackTrace();
        }

        if (vs == null) {
            String errorMessage = ResourceBundleUtils.getString("com.obvelix.connect.connector.content.contentapi", "FRAM_VERSION_SERVICE_DOES_NOT_EXIST");
            throw new ConnectionException(errorMessage);
        } else {
            try {
                List lv = vs.getVersionHistory(loginContext, doc.getPath()).getData();
                if (!lv.isEmpty()) {

                    // Which version comes first depends on the order in which the version service
                    // returns the history.
                    civ = new ContentItemVersion((Version) lv.get(0));
                }
            } catch (ServiceException see) {
                String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ITEM_VERSION_1", new Object[]{doc.getPath()});
                throw new ConnectionException(errorMessage);
            }
        }

        return civ;
    }

    /**
     * Loads the latest document at the path through the document service and delegates to
     * getItemVersion(ClbDocument). The library name is only logged, and any version carried by cii
     * is not used. ItemNotFoundException becomes ItemDoesNotExistException. A null document and
     * every other failure, including a ConnectionException from the delegate, are rewrapped with
     * the single-argument retrieve-item message.
     */
    public ContentItemVersion getItemVersion(ContentInformation cii) throws ConnectionException {

        String ln = cii.getLibrary();
        String path = cii.getPath();

        ClbDocument doc = null;

        Object contentItem = null;

        LoginContext loginContext = this.getLoginContext();

        try {
            if (s_logger.isLoggable(Level.FINE)) {
                s_logger.fine(CLASS_DESCRIPTION + "getItemVersion(ContentInformation): retrieving item library: " + ln + " path: " + path);
            }

            doc = (ClbDocument) m_documentManagerService.getDocument(loginContext, path, false, false, null, 0);

            if (doc == null) {
                if (contentItem == null) {
                    if (s_logger.isLoggable(Level.FINE)) {
                        s_logger.fine(": path: " + path + "  was not found in the DocumentLibrary");
                    }
                } else {
                    if (s_logger.isLoggable(Level.FINE)) {
                        s_logger.fine(": path: " + path + "  is not a ContentItem ( " + contentItem + " )");
                    }
                }
                String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ITEM_1", new Object[]{path});
                throw new ConnectionException(errorMessage);
            }

            return getItemVersion(doc);
        } catch (ItemNotFoundException infe) {
            throw new ItemDoesNotExistException(path, infe);
        }

        catch (Exception see) {
            String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ITEM_1", new Object[]{path});
            if (s_logger.isLoggable(Level.SEVERE)) {
                s_logger.severe(errorMessage);
            }
            throw new ConnectionException(errorMessage, see);
        }
    }

    /**
     * Asks the addressability service for the public point-of-contact URL of a path, passing an
     * empty string, the view action and null as the remaining arguments. Unlike the item lookups,
     * the login context is released in finally whether or not the call succeeds. A
     * ServiceException becomes a ConnectionException with the cause chained.
     */
    public String getPublicPocUrl(String contentPath) throws ConnectionException {

        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.entering("ContentAPIConnection: ", "getPublicPocUrl", contentPath);
        }

        EnvironmentFactory.getInstance().createEnvironment();
        LoginContext loginContext = this.getLoginContext();
        String publicPocUrl = "";
        try {
            publicPocUrl = m_addressabilityService.getPocUrl(loginContext, contentPath, "", "view", null);
            if (s_logger.isLoggable(Level.FINER)) {
                s_logger.finer("Public poc url was: " + publicPocUrl);
            }
        } catch (ServiceException e) {
            String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ITEM_1", new Object[]{contentPath});
            if (s_logger.isLoggable(Level.SEVERE)) {
                s_logger.severe(errorMessage);
            }
            throw new ConnectionException(errorMessage, e);
        } finally {
            releaseLoginContext(loginContext);
        }

        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.exiting("ContentAPIConnection: ", "getPublicPocUrl", publicPocUrl);
        }

        return publicPocUrl;

    }

    /**
     * Follows the same flow as getPublicPocUrl, but calls getMyPocUrl for the protected URL.
     */
    public String getProtectedPocUrl(String contentPath) throws ConnectionException {

        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.entering("ContentAPIConnection: ", "getProtectedPocUrl", contentPath);
        }

        EnvironmentFactory.getInstance().createEnvironment();
        LoginContext loginContext = this.getLoginContext();
        String protectedPocUrl = "";
        try {
            protectedPocUrl = m_addressabilityService.getMyPocUrl(loginContext, contentPath, "", "view", null);
            if (s_logger.isLoggable(Level.FINER)) {
                s_logger.finer("Protected poc url was: " + protectedPocUrl);
            }
        } catch (ServiceException e) {
            String errorMessage = ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.content.contentapi", "FRAM_UNABLE_TO_RETRIEVE_ITEM_1", new Object[]{contentPath});
            if (s_logger.isLoggable(Level.SEVERE)) {
                s_logger.severe(errorMessage);
            }
            throw new ConnectionException(errorMessage, e);
        } finally {
            releaseLoginContext(loginContext);
        }

        if (s_logger.isLoggable(Level.FINER)) {
            s_logger.exiting("ContentAPIConnection: ", "getProtectedPocUrl", protectedPocUrl);
        }

        return protectedPocUrl;

    }

    /**
     * Returns the document service, which is null before createNativeConnection runs and after a
     * disconnect.
     */
    public ClbDocumentService getContentItemService() {

        return this.m_documentManagerService;
    }

    /**
     * Returns the login context held by this connection's parameters.
     * 
     * @return LoginContext
     */
    public LoginContext getLoginContext() {

        // The context is read from the parameters on each call, and no login step happens in this
        // method.
        ContentAPIConnectionParam cacp = (ContentAPIConnectionParam) this.getConnectionParam();

        return cacp.getLoginContext();

    }

    /**
     * Logs out the given context through the login service. A failed lookup or logout is logged at
     * SEVERE and never thrown, so an exception from here cannot replace the one a caller's finally
     * block is propagating.
     */
    private void releaseLoginContext(LoginContext loginContext) {
        LoginService loginService = null;

        try {
            loginService = (LoginService) ServiceManager.getInstance().locateService(LoginService.class.getName());
        } catch (ServiceNotAvailableException snae) {
            if (s_logger.isLoggable(Level.SEVERE)) {
                s_logger.log(Level.SEVERE, "Problems encountered locating Content LoginService", snae);
            }
        }

        if (loginService != null) {
            try {
                loginService.logout(loginContext);
            } catch (ServiceException se) {

                if (s_logger.isLoggable(Level.SEVERE)) {
                    s_logger.log(Level.SEVERE, "Problems encountered during logout of Content LoginService", se);
                }
            }
        }
    }

    /**
     * Reads the stream to its end in 8192-byte chunks and closes it. Example: a 20000-byte stream
     * that fills each buffer is read as 8192, 8192 and 3616 bytes before read returns -1. An empty
     * stream gives an empty array, and a read failure propagates without reaching the close.
     */
    protected static byte[] getBytes(final InputStream is) throws IOException {
        int nRead;
        ByteArrayOutputStream bytebuffer = new ByteArrayOutputStream();
        byte[] data = new byte[8192];
        while ((nRead = is.read(data)) != -1) {
            bytebuffer.write(data, 0, nRead);
        }
        is.close();
        return bytebuffer.toByteArray();
    }

    /**
     * Copies in to out in 4096-byte chunks, then closes both streams. Close and flush failures are
     * swallowed, but a read or write failure propagates before either stream is closed.
     */
    private void writeInputToOutput(InputStream in, OutputStream out) throws IOException {

        int iRead;
        byte[] buf = new byte[4096];
        while ((iRead = in.read(buf)) != -1) {
            out.write(buf, 0, iRead);
        }

        try {
            in.close();
        } catch (IOException ioe) {
            // close failures are ignored
        }
        try {
            out.flush();
            out.close();
        } catch (IOException ioe) {
            // close failures are ignored
        }
    }

}

/*
 * Converts link components to "a" tag fragments and back. generateCmpnt first checks the fragment
 * with canHandle. It then takes href, title and target off the fragment and splits the href into
 * path tokens and a query or bookmark part. It resolves the link only if the path falls under the
 * POC context or the configured WCM servlet paths; getLinkReference then tries query-string IDs,
 * the POC path form, a node UUID and an item path in turn, and anything unresolved becomes an
 * external URL link. generateCmpntFragment goes the other way, rebuilding href, title, target and
 * the body fragments from a LinkCmpnt. The instance field contentIDR carries the resolved ID
 * between the private steps and is cleared at the start of each generateCmpnt call.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityCorruptException;
import com.selmevio.identity.IdentityGenerator;
import com.selmevio.identity.IdentityReference;
import com.selmevio.identity.IdentityUtils;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.FileResourceCmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.PDMCmpnt;
import com.selmevio.pluto.cmpnt.link.ContentLinkReference;
import com.selmevio.pluto.cmpnt.link.ControllableLinkReference;
import com.selmevio.pluto.cmpnt.link.ExternalURLLinkReference;
import com.selmevio.pluto.cmpnt.link.LinkCmpntLinkReference;
import com.selmevio.pluto.cmpnt.link.LinkReference;
import com.selmevio.pluto.cmpnt.link.ResourceLinkReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.pluto.resource.HoldingDirectoryUtils;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.WPSProperties;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.CaseInsensitiveKey;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.selmevio.util.URLUtils;
import com.ibm.portal.resolver.PocURL;
import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * Handles LinkCmpnt to CmpntFragment and back.
 *
 *  <p>
 * Links to content, link components and file or image resources are
 * resolved to internal link references; anything else becomes an
 * external URL link.
 */
public class LinkCmpntExtension implements CmpntExtension
{
    /**
     * Query-string keys, each ending in '=' so that the text right after a match is the value.
     * getParameterValue finds them case-sensitively, while removeQueryStringKeyValue strips them
     * case-insensitively when the query string is rebuilt.
     */
    public static final String CONTENTIDR_KEY = "contentIDR=";
    public static final String LINKCMPNTIDR_KEY = "linkCmpntIDR=";
    public static final String RESOURCE_SERVER_MODULE_KEY = "MOD=";
    /**
     * Path segment that follows the portal context root in a POC link; it is compared, ignoring
     * case, with the first two tokens of the href path.
     */
    public static final String POC_KEY = "mypoc";
    /**
     * CheckQueryString uses this key for the PocURL type, and getLinkReference reads the same
     * literal "uri=" again to spot URIs that point at the library root.
     */
    public static final String POC_URI_KEY = "uri=";

    private static Logger s_log = WCMLogger.getLogger(LinkCmpntExtension.class);
    
    /**
     * Fragment tag this extension produces and accepts; canHandle compares it ignoring case.
     */
    public static final String TAG = "a";
    public static final String PARAM_RESOURCE = "resource";
    public static final String PARAM_FILE = "file";
    public static final String PARAM_IMAGE = "image";

    /**
     * Identity of the link target from the latest lookup. It is instance state: generateCmpnt sets
     * it back to null, and each step of getLinkReference overwrites it in turn, so only its value
     * when getLinkReference returns matters.
     */
    private IdentityReference contentIDR = null;    

    /**
     * Shared by all instances and built lazily by getIdTransformer; it turns repository nodes
     * found by UUID into identity references.
     */
    private static com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer s_idTransformer;
    
    public String getTag()
    {
        return TAG;
    }
    
    /**
     * Accepts LinkCmpnt instances, including subclasses; generateCmpntFragment relies on this
     * before its cast.
     */
    public boolean canHandle(Cmpnt cmpnt)
    {
        boolean result = false;
        
        if (cmpnt instanceof LinkCmpnt)
        {
            result = true;
        }
        
        return result;
    }
    
    public boolean canHandle(CmpntFragment fragment)
    {
        boolean result = false;
        
        if (TAG.equalsIgnoreCase(fragment.getTag()))
        {
            // A fragment that carries either a start or an end attribute is never handled here,
            // whatever its href.
            if (fragment.containsAttribute("start") || fragment.containsAttribute("end"))
            {
                result = false;
            }
            else
            {
                String href = fragment.getAttribute("href");

                // only relative or http(s) links are handled
                if (href != null && (href.startsWith("/") || href.startsWith("http://") || href.startsWith("https://")))
                {
                    // Every base attribute name, and every value stored under it, must pass
                    // isValidAttribute. The loops stop at the first failure, so a single value
                    // containing '<', '>', '[' or ']' rejects the whole fragment.
                    result = true;
                    for (Iterator it = fragment.baseAttributeIterator(); result && it.hasNext(); )
                    {
                        String name = it.next().toString();
                        result = isValidAttribute(name);
                        if (result)
                        {
                            List<String> indexAttrValues = fragment.getAttributes(name);
                            for (int i = 0; result && i < indexAttrValues.size(); i++)
                            {
                                result = isValidAttribute(indexAttrValues.get(i));
                            }
                        }
                    }
                }
            }
        }
        
        return result;
    }

    /**
     * <p>
     * Extract the IR reference from the ID string.
     * </p>
     *
     * @param idStr  The ID string.
     * @param type  The type of the item, or null if the ID string is a repository node UUID.
     *
     * @return  The <code>IdentityReference</code> object which represents
     *          the given ID string, or null if it cannot be extracted.
     */
    private IdentityReference extractIDReference(String idStr, Class type)
    {
        // Has two lookup modes: with a type, IdentityUtils parses the string directly; with no
        // type, the string is treated as a repository node UUID. A null idStr yields null in both
        // modes, and every failure is logged and returned as null rather than thrown.
        IdentityReference idr = null;
        
        if (idStr != null && type != null)
        {
            try
            {
                idr = IdentityUtils.getIdentityReference(idStr, type.getName());
            }
            catch (IdentityCorruptException ex)
            {
                // A corrupt ID is logged at SEVERE with a message from the resource bundle, and
                // the method returns null.
                String message = ResourceBundleUtils.getFormattedString(
                        "com.selmevio.pluto.resource.resource", "SERV_ERROR_EXTRACTING_IDREF_1", new Object[] {ex.toString()});
                if (s_log.isLoggable(Level.SEVERE))
                {
                    s_log.log(Level.SEVERE, message, ex);
                }
                idr = null;
            }
        }
        else if (idStr != null)
        {
            // Without a type the ID string is looked up as a repository node UUID
    		try
    		{
    			RepositoryService repoSrv = WCMServiceManager.getService(RepositoryService.class);
                // getNodeByUUID throws ItemNotFoundException when no node has this UUID. That is
                // logged at INFO and idr stays null, which lets getLinkReference move on to its
                // path lookup.
                Node uuidNode = repoSrv.getNodeByUUID(idStr);
                
                ObjectSummaryTransformer transformer = getIdTransformer();
                
                // The name-only transformer turns the node into a summary, and the identity
                // reference is read from that summary.
                idr = transformer.implode(uuidNode).getIdentityReference();
    		}
    		catch (ItemNotFoundException ex)
            {
                String msg = ex.getMessage();
                if (s_log.isLoggable(Level.INFO))
                {
                    s_log.log(Level.INFO, msg);
                }                
            }            
    		catch (RepositoryException ex)
            {
                if (s_log.isLoggable(Level.INFO))
                {
                    s_log.logp(Level.INFO, this.getClass().getName(), "generateCmpntFragment", "", ex);
                }
            }    			
        }
        
        return idr;
    }

    private ObjectSummaryTransformer getIdTransformer()
    {
        // Builds on first use one transformer shared by every instance, set to load just the NAME
        // column because only the identity reference is read from its output.
        if (s_idTransformer == null)
        {
            synchronized (LinkCmpntExtension.class)
            {
                // Tell the transformer to only load the name column
                ObjectSummaryTransformer transformer = new ObjectSummaryTransformer();
                List repositoryColumns = new ArrayList(1);
                repositoryColumns.add(new RepositoryColumn("NAME"));
                transformer.setColumns(repositoryColumns);
                s_idTransformer = transformer;
            }
        }
        return s_idTransformer;
    }
    
    /**
     * Returns the text after the first occurrence of parameter, up to the next '&'. If no '&'
     * follows, the value ends at the next '#', or else at the end of the string; the result is
     * null if the key is absent. Example: "?contentIDR=abc&x=1" with "contentIDR=" gives
     * startIndex 1, '&' at 14 in the tail, end index 15, and result "abc".
     */
    private String getParameterValue(String propStr, String parameter)
    {
        String paramStr = null;

        int startIndex = propStr.indexOf(parameter);
        int idrPropEndIndex = -1;
        
        if (startIndex != -1)
        {
            // The '&' is searched for in the tail that starts at the key, then turned back into an
            // index in propStr by adding startIndex.
            idrPropEndIndex = propStr.substring(startIndex).indexOf('&');

            // No '&' exists after parameter
            if (idrPropEndIndex == -1)
            {
                // Get the position of the bookmark anchor
                idrPropEndIndex = propStr.substring(startIndex).indexOf('#');
            }
            
            if (idrPropEndIndex != -1)
            {
                idrPropEndIndex += startIndex;
            }
        }

        if (startIndex > -1 && (idrPropEndIndex == -1 || idrPropEndIndex > startIndex))
        {
            // With no '&' or '#' after the key, the value runs to the end of the string, so
            // "?useDefaultText=1" gives "1".
            if (idrPropEndIndex == -1)
            {
                paramStr = propStr.substring(startIndex + parameter.length());
            }
            else
            {
                // Extract the value of the parameter
                paramStr = propStr.substring(startIndex + parameter.length(), idrPropEndIndex);
            }
        }

        return paramStr;
    }

    /**
     * Check the Query String to see whether we have a content IDR or not.
     * If we do, then grab the IDR from it and return it.
     */
    private IdentityReference CheckQueryString(String queryStr, Class type)
    {
        // Reads the ID for the type's key from the query string and resolves it through the
        // content service. Returns null, without throwing, when the query or type is null, the key
        // is absent, the item does not exist, access is refused or the repository fails.
        if (s_log.isLoggable(Level.FINE))
        {
            s_log.log(Level.FINE, "Getting IDR from Query String Query =" + queryStr + " Class = " + type);
        }
        IdentityReference idr = null;
        String keyStr = new String();

        if (queryStr != null && type != null)
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "CheckQueryString checking " + queryStr + " and " + type.getName());
            }
            
            // Only Content, LinkCmpnt and PocURL map to a key, and getLinkReference calls this
            // method with exactly those three types.
            if (type == Content.class)
                keyStr = CONTENTIDR_KEY;
            else if (type == LinkCmpnt.class)
                keyStr = LINKCMPNTIDR_KEY;
            else if (type == PocURL.class)
                keyStr = POC_URI_KEY;

            String idStr = getParameterValue(queryStr, keyStr);
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log(Level.FINE, "IDR Extracted from Query String is " + idStr);
            }

            if (idStr != null)
            {
                String rootPlugin = PDMCmpnt.DEFAULT_LIBRARY_ROOT.toLowerCase() + ":";
                String wcmPrefix = "wcm" + StringUtils.encode(":").toLowerCase();
                
                // A value that starts with the encoded "wcm:" prefix, compared ignoring case, has
                // that prefix cut off before the lookup.
                if (idStr.regionMatches(true, 0, wcmPrefix, 0, wcmPrefix.length()))
                {
                    idStr = idStr.substring(wcmPrefix.length());
                }
                else if (idStr.regionMatches(true, 0, rootPlugin, 0, rootPlugin.length()))
                {
                    idr = null;
                }
                
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "IDStr from Query String is " + idStr);
                }
                
                try {
                    // Look the item up by its ID
                    InternalContentService contentSrv = (InternalContentService) WCMServiceManager
                        .getService(ContentService.class);

                    // The lookup runs with system access, so the reader's own permissions play no
                    // part in resolving the link; a null result leaves idr null.
                    Controllable content = contentSrv.get(AccessContext.SYSTEM_ACCESS, idStr);
                    if (content != null)
                    {
                        idr = content.extractReference();
                    }
                    else
                    {
                        if (s_log.isLoggable(Level.FINE))
                        {
                            s_log.log(Level.FINE, "Controllable is null for IDStr = " + idStr);
                        }
                    }
                } catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException ex) {
                    idr = null;
                } catch (AuthorisationException ex) {
                    idr = null;
                } catch (com.ibm.workplace.wcm.services.repository.RepositoryException ex) {
                    idr = null;
                }

            }

            if (idr != null && s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "CheckQueryString returning " + idr.getID());
            }
            
            return idr;
        }
        else
        {
            return idr;
        }
    }

    /**
     * Extracts the content by the path specified in the given values.  If the
     * path does not exist, null is returned.
     *
     * @param lib The library the path was resolved against.
     * @param values The array of path values to generate the path.
     * @return The content matching the path or null if it was not found.
     */
    private IdentityReference getContentByPath(Library lib, String[] values)
    {
        // Joins the values with '/' into an item path, so {"MyLib","Site","Page"} becomes
        // "MyLib/Site/Page"; values needs at least one entry. If the first value names no library
        // in the current workspace, the default configured library's name is put in front, for
        // example "Def/Site/Page". With no default library, the path is used as it is. The path is
        // resolved against the default workspace, and the method returns the found item's
        // reference, or null if there is none.
        IdentityReference ret = null;
        
        if (values != null)
        {
            StringBuilder path = new StringBuilder();

            // Every value but the last is followed by '/', so the path has no trailing separator.
            for (int i = 0; i < values.length - 1; i++)
            {
                path.append(values[i]);
                path.append("/");
            }
            // Do not append the '/' to the end since this is a document
            path.append(values[values.length-1]); 
            
            String pathStr = path.toString();
            
            // First make sure that the first value is a valid library.  If it's
            // not, then assume that we have a non-library path and prefix the default
            // library
            String firstParam = values[0];
            Library exists = WCMServiceManager.getService(LibraryService.class)
                    .getLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), firstParam);
            
            if (exists == null)
            {
                Library def = WCMServiceManager.getService(LibraryService.class)
                .getDefaultConfiguredLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace()); 
                
                if (def != null)
                {
                    pathStr = def.getName() + "/" + pathStr;
                }
            }            
            
            ItemPath ip = new ItemPath(pathStr);
            
            Controllable ble = ServiceLayerManager.getItemPathUtil().getControllable(DefaultWorkspaceRetriever.get(), false, ip);
            
            if (ble != null)
            {
                ret = ble.extractReference();
            }
        }
        
        return ret;
    }
    
    
    /**
     * Constructs the proper link reference based on given information.
     *
     * @param query Query String of the link
     * @param fragments The path tokens of this link.
     * @return The proper link reference.
     */
    private LinkReference getLinkReference(String query, String[] fragments, boolean isPOCLink)
    {
        // Tries the sources of a target ID in a fixed order and stops at the first that succeeds:
        // the POC uri= parameter, the last token of a POC path containing "wcm", linkCmpntIDR=,
        // contentIDR=, and finally the path tokens after the first three. The reference type
        // follows the step that succeeded: LinkCmpntLinkReference for linkCmpntIDR=,
        // ResourceLinkReference for a UUID naming an image or file resource, and
        // ContentLinkReference otherwise. It returns null when nothing resolves, and the caller
        // then makes an external link.
        boolean isLinkCmpnt = false;
        boolean isFile = false;
        boolean isImg = false;
        ControllableLinkReference lr = null;

        // Each step writes the contentIDR field, and later steps run only while it is still null.
        contentIDR = CheckQueryString(query, PocURL.class);

        // if the uri parameter points to the library root, this is not
        // a link that can be resolved, so skip the rest of the
        // content identifier checks
        if (contentIDR == null) 
        {
            String rootPlugin = PDMCmpnt.DEFAULT_LIBRARY_ROOT.toLowerCase() + ":";
            String uriRef = getParameterValue(query, "uri=");  
            if (uriRef != null && uriRef.startsWith(rootPlugin)) {
                return lr;
            }
        }
        
        
        if (contentIDR == null && isPOCLink)
        {
            // Need to take into account the "8.5 type POC URL"                        
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "This might be a 8.5 type POC URL");            
            // The token array is searched for an exact, case-sensitive "wcm" token. When one is
            // found, the last token is looked up as a node UUID; for example
            // {"wps","mypoc","wcm","abc"} tries "abc".
            if (Arrays.asList(fragments).contains("wcm"))
                contentIDR = extractIDReference(fragments[fragments.length-1], null);
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "Content id extracted from 8.5 POC URL = " + contentIDR);
        }
        if (contentIDR == null)
        {
            contentIDR = CheckQueryString(query, LinkCmpnt.class);
            if (contentIDR != null)
            {
                isLinkCmpnt = true;
            }
        }
        if (contentIDR == null)
        {
            contentIDR = CheckQueryString(query, Content.class);
        }

        // Tokens at indexes 0 to 2 are treated as the context part of the path, so path resolution
        // needs at least four tokens.
        int NONPATH_LIB_INDEX = 3;
        
        // If the contentIDR couldn't be obtained, try to obtain it using the path method
        if (contentIDR == null && fragments.length > NONPATH_LIB_INDEX)
        {
            // Check to see whether the fourth token is a valid library. If it is, then assume
            // the URI uses library paths and process accordingly. Otherwise, assume the URI
            // uses non-library paths and use the default library. Check
            // the length to make sure its within bounds
            String param = fragments[3];

            Library lib = WCMServiceManager.getService(LibraryService.class)
                    .getLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace(), param);
            // When the fourth token names a library, the item part starts after it at index 4.
            // Otherwise the default configured library is used and the item part starts at index
            // 3.
            int startIndex = 3;
            if (lib == null)
            {
                // Attempt to get the content from the default library
                lib = WCMServiceManager.getService(LibraryService.class)
                .getDefaultConfiguredLibrary(ServiceLayerManager.getWorkspaceManager().getWorkspace());    
            }
            else
                ++startIndex;
            
            if (fragments.length > startIndex)
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "getLinkReference constructing new string array based on " + (fragments.length - startIndex));
                }

                // Create an array of fragments that holds path fragments relevant to
                // the real path
                String[] frags = new String[fragments.length-startIndex];
                // Each token from startIndex on is URL-decoded into frags and shifted down, so
                // frags[0] is the first item token.
                for (int i = startIndex; i < fragments.length; i++)
                {
                    if (fragments[i] != null)
                    {
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST, "getLinkReference adding to new array at index " + i + " the value " + URLUtils.safeDecode(fragments[i]));
                        }
                        // Need to URL decode the parameters
                        frags[i - startIndex] = URLUtils.safeDecode(fragments[i]);
                    }
                }

                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "getLinkReference calling extractIDReference for " + frags[0]);
                }

                // The first item token is tried as a node UUID. A match is mapped to its library
                // component identity, and only image or file resource components are kept, so a
                // UUID of any other item falls through to the path lookup.
                contentIDR = extractIDReference(frags[0], null);

                // Now convert the content id to LibCmpnt Id
                if(contentIDR != null)
                {
                    contentIDR = ServiceLayerManager.getContentServiceUtils().getLibCmpntIDR(contentIDR.getID());
                }

                if (contentIDR != null)
                {
                    // isAssignableFrom is true when the reference's type class is
                    // ImageResourceCmpnt or one of its supertypes; the image test runs before the
                    // file test.
                    if (contentIDR.getTypeClass().isAssignableFrom(ImageResourceCmpnt.class))
                    {
                        isImg = true;
                    }
                    else if (contentIDR.getTypeClass().isAssignableFrom(FileResourceCmpnt.class))
                    {
                        isFile = true;
                    }
                    else
                    {
                        // it's an UUID link but not to a resource component
                        contentIDR = null;
                    }
                }

                // Fall back to looking the item up by its path, starting after the context tokens
                if (contentIDR == null)
                {
                    // The path fallback restarts at index 3, so a library token is included again
                    // and getContentByPath decides whether it names a library. Example:
                    // {"wps","wcm","connect","MyLib","Site","Page"} gives frags
                    // {"MyLib","Site","Page"} and the path "MyLib/Site/Page".
                    startIndex = NONPATH_LIB_INDEX;
                    if (fragments.length > startIndex)
                    {
                        frags = new String[fragments.length-startIndex];
                        for (int i = startIndex; i < fragments.length; i++)
                        {
                            if (fragments[i] != null)
                            {
                                frags[i - startIndex] = URLUtils.safeDecode(fragments[i]);
                            }
                        }
                    }

                    // lib is null only when the fourth token is not a library and no default
                    // library is configured; in that case no path lookup is made.
                    if (lib != null)
                    {
                        contentIDR = getContentByPath(lib, frags);
                    }
                }
            }
        }

        // isFile and isImg are set only after a resource component resolves, and isLinkCmpnt only
        // after the linkCmpntIDR= step succeeds, which skips the path step. So at most one of
        // these branches applies.
        if (isFile || isImg)
        {
            if (contentIDR != null)
            {
                lr = new ResourceLinkReference(contentIDR);
            }
        }
        else if (isLinkCmpnt)
        {
            if (contentIDR != null)
            {
                lr = new LinkCmpntLinkReference(contentIDR);
            }
        }
        else if (contentIDR != null)
        {
            lr = new ContentLinkReference(contentIDR);
        }

        return lr;
    }

    public Cmpnt generateCmpnt(CmpntFragment fragment) throws SXMLException, InvalidCmpntFragmentException
    {
        // Converts without a containing item, so the teamspace check in the two-argument form is
        // skipped.
        return generateCmpnt(fragment, null);
    }
    
    
    public Cmpnt generateCmpnt(CmpntFragment fragment, Controllable content) throws SXMLException
    {
        // Builds a LinkCmpnt from the fragment and changes the fragment: href, title and target
        // are removed and the rest are saved as one additional-attribute string. Throws
        // IllegalArgumentException if canHandle rejects the fragment. content, when given, is the
        // item the link lives in and is used only for the teamspace check.
        LinkCmpnt linkCmpnt = new LinkCmpnt();
        // Assume that we won't be setting the link text and description
        linkCmpnt.setUseDefaultLinkDesc(false);
        linkCmpnt.setUseDefaultLinkText(false);
        // Cleared so that no ID from an earlier call reaches getLinkReference.
        contentIDR = null;
        
        
        if (!canHandle(fragment))
        {
            throw new IllegalArgumentException();
        }

        String href = new String();
        int index = 0;
        // One slot per attribute is enough, since each key is recorded at most once. Keys are
        // removed after the loop so the fragment is not altered while its iterator is in use.
        String[] keysToRemove = new String[fragment.attributesSize()];
        for (Iterator iter = fragment.iterator(); iter.hasNext();)
        {
            String key = ((CaseInsensitiveKey) iter.next()).getKey();

            if (key.equalsIgnoreCase("href"))
            {
                href = fragment.getAttribute(key);
                keysToRemove[index++] = key;
            }
            else if (key.equalsIgnoreCase("title"))
            {
                linkCmpnt.setLinkDescription(fragment.getAttribute(key));
                keysToRemove[index++] = key;                
            }
            else if (key.equalsIgnoreCase("target"))
            {
                linkCmpnt.setLinkTargetString(fragment.getAttribute(key));
                keysToRemove[index++] = key;
            }
        }
        
        for (int j = 0; j < index; j++)
        {
            fragment.removeAttribute(keysToRemove[j]);
        }

        // Only attributes other than href, title and target remain here, and they are kept on the
        // component as one string.
        String allAttribute = SXMLPrinter.attributeString(fragment);
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "All attributes for the given fragment = " + allAttribute);
        
        linkCmpnt.setAdditionalAttribute(allAttribute);
        
                
        // Strip off the protocol and host name if a path follows them
        String urlStr = href;
        int hostNameLoc = urlStr.indexOf("://"); //$NON-NLS-1$
        
        if (hostNameLoc != -1)
        {
            String hostStr = urlStr.substring(hostNameLoc + "://".length()); //$NON-NLS-1$
            // Get rid of the name of the host
            hostNameLoc = hostStr.indexOf('/');
            if (hostNameLoc != -1 && (hostNameLoc + 1 < hostStr.length()))
                urlStr = hostStr.substring(hostNameLoc + 1);
        }
        
        // At this point, the urlStr should now only be the URI, so we can strip off
        // any query,
        // server module, or bookmark information
        String propStr = new String();
        // A query string takes priority: propStr holds everything from '?' on, bookmark included,
        // and a '#' is split off only when there is no '?'. A '?' or '#' that is the last
        // character stays in urlStr, and propStr stays empty.
        int queryIndex = urlStr.indexOf('?');
        
        if (queryIndex != -1)
        {
            if (urlStr.indexOf('?') + 1 < urlStr.length())
            {
                propStr = urlStr.substring(urlStr.indexOf('?'));
                urlStr = urlStr.substring(0, urlStr.indexOf('?'));
            }
        }
        else if (urlStr.indexOf('#') != -1)
        {
            if (urlStr.indexOf('#') + 1 < urlStr.length())
            {
                propStr = urlStr.substring(urlStr.indexOf('#'));
                urlStr = urlStr.substring(0, urlStr.indexOf('#'));
            }
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "generateCmpnt tokenizing " + urlStr + " using " + String.valueOf('/'));
        }
        // StringTokenizer skips empty tokens, so leading or repeated '/' characters produce no
        // empty entries.
        StringTokenizer st = new StringTokenizer(urlStr, String.valueOf('/'));
        
        List<String> sp = new ArrayList<String>();
        
        int addIndex = 0;
        // Add the tokens
        while (st.hasMoreTokens())
        {
            String token = st.nextToken();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "generateCmpnt adding " + token);
            }
            sp.add(addIndex++, token);
        }
        
        boolean isInternal = false;
        boolean checkForPOC = false;
        String tmpStrArray[] = sp.toArray(new String[sp.size()]);
        
        if (tmpStrArray.length > 0)
        {
            // Check for POC link first if there are more than one token
            if (tmpStrArray.length > 1)
            {
                // A link is a POC link when its first two tokens, joined with '/', equal the
                // WpsContextRoot property plus "/mypoc", ignoring case. POC links are always
                // treated as internal.
                WPSProperties wpsProperties = new WPSProperties();            
                String pocURI = wpsProperties.getProperty("WpsContextRoot") + '/' + POC_KEY;
                String pocStr = tmpStrArray[0] + '/' + tmpStrArray[1];
                if (pocURI.equalsIgnoreCase(pocStr))
                {
                    checkForPOC = true;
                    isInternal = true;
                }
            }
            
            if (!checkForPOC)
            {
                // Get the context root path define in the WCM property file
                String pathKey = WCMConfig.getString("wcm.context.path", null) + UserManagementConstants.SECURE_SERVLET_PATH;
                String pathValue[] = pathKey.split(CGIUtils.URL_PATH_SEP_STR);
                String constructedStr = "";
                if (tmpStrArray.length >= pathValue.length)
                {
                    for (int i = 0; i < pathValue.length - 1; i++)
                    {
                        constructedStr += ('/' + tmpStrArray[i]);
                    }
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "generateCmpnt comparing strings " + constructedStr
                                        + " to " + pathKey);
                    }

                    // don't forget to ignore the case for comparison purposes....
                    if (pathKey.equalsIgnoreCase(constructedStr))
                    {
                        isInternal = true;
                    }
                }
                
                // Check for default path key, so that links to resources can be detected as internal.
                if (!isInternal && tmpStrArray.length >= pathValue.length)
                {
                    // Reuses the token-joining rule above, with the default servlet path in place
                    // of the secure one.
                    pathKey = WCMConfig.getString("wcm.context.path", null) + UserManagementConstants.DEFAULT_SERVLET_PATH;
                    pathValue = pathKey.split(CGIUtils.URL_PATH_SEP_STR);
                    constructedStr = "";
                    for (int i = 0; i < pathValue.length - 1; i++)
                    {
                        constructedStr += ('/' + tmpStrArray[i]);
                    }
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "generateCmpnt comparing strings " + constructedStr
                                        + " to " + pathKey);
                    }

                    if (pathKey.equalsIgnoreCase(constructedStr))
                    {
                        isInternal = true;
                    }
                }
            }
                        
            LinkReference lr = null;
            
            if (isInternal)
            {
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.log(Level.FINEST, "generateCmpnt is internal link");
                }                
                // propStr holds only the query or bookmark part, while tmpStrArray holds the path
                // tokens.
                lr = getLinkReference(propStr, tmpStrArray, checkForPOC);
                
                // if lr != null, then we need to double check whether a controllable's link is in the same teamspace or not.
                if (content != null && lr != null && (lr instanceof ContentLinkReference))
                {
                    // Only content links from an item in a teamspace library are checked. The
                    // target is loaded with system access, and if its library is not in the same
                    // teamspace the reference is dropped, so the link becomes external below. A
                    // missing target, refused access or repository error leaves the reference in
                    // place.
                    Library controllableLibrary = content.getLibrary();
                    if (LibraryServiceUtils.isTeamspaceLibrary(controllableLibrary))
                    {
                        if (s_log.isLoggable(Level.FINEST))
                        {
                            s_log.log(Level.FINEST, "Check whether content link to a different teamspace or not");
                        }
                        
                        ContentLinkReference clr = (ContentLinkReference) lr;
                        IdentityReference controllableClrIdr = clr.getIdentityReference();
                        InternalContentService contentSrv =  (InternalContentService) WCMServiceManager
                            .getService(ContentService.class);
                        try
                        {
                            Controllable controllableLinkContent = contentSrv.get(AccessContext.SYSTEM_ACCESS, controllableClrIdr.getID());
                            boolean isInSameTeamspace = LibraryServiceUtils.isSameTeamspaceLibrary(
                                controllableLibrary, controllableLinkContent.getLibrary());
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                s_log.log(Level.FINEST, "Link in teamspace: link content ID = " + controllableClrIdr.getID());
                                s_log.log(Level.FINEST, "Link in teamspace: link content library ID = " + controllableLinkContent.getLibrary().getId());
                                s_log.log(Level.FINEST, "Link in teamspace: content = " + content.getControl(IdentityControl.class).getID());
                                s_log.log(Level.FINEST, "Link in teamspace: content library = " + content.getLibrary().getId());
                            }
                            if (!isInSameTeamspace)
                            {
                                // link is not the same teamspace, we should not generate this link
                                lr = null;
                                if (s_log.isLoggable(Level.FINEST))
                                {
                                    s_log.log(Level.FINEST, "Link in teamspace: controllable and controllable's link is not in the same teamspace.");
                                }
                            }
                        }
                        catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException ex)
                        {
                            if (s_log.isLoggable(Level.FINE))
                            {
                                s_log.log(Level.FINE, "Unable to check teamspace ID", ex);
                            }
                        }
                        catch (AuthorisationException ex)
                        {
                            if (s_log.isLoggable(Level.FINE))
                            {
                                s_log.log(Level.FINE, "Unable to check teamspace ID", ex);
                            }
                        }
                        catch (com.ibm.workplace.wcm.services.repository.RepositoryException ex)
                        {
                            if (s_log.isLoggable(Level.FINE))
                            {
                                s_log.log(Level.FINE, "Unable to check teamspace ID", ex);
                            }
                        }
                    }
                }
                                
                if (lr != null)
                {
                    linkCmpnt.setLinkReference(lr);                    
                    
                    // Check to see if we have the parameter indicating to use the default link text for the given link
                    String useDefaultLinkTextStr = getParameterValue(propStr, "useDefaultText=");
                    // The default-text flag needs both "useDefaultText=1" in the query and a
                    // reference that reports default text as available. Any other value, such as
                    // "useDefaultText=0", sets it to false.
                    if (useDefaultLinkTextStr != null && useDefaultLinkTextStr.equals("1") && lr.isDefaultTextAvailable())
                    {
                        linkCmpnt.setUseDefaultLinkText(true);
                    }
                    else
                    {
                        linkCmpnt.setUseDefaultLinkText(false);
                    }

                    // Check to see if we have the parameter indicating to use the default link description for the given link
                    String useDefaultLinkDescStr = getParameterValue(propStr, "useDefaultDesc=");
                    // The description flag follows the same rule, driven by useDefaultDesc=1 and
                    // isDefaultDescAvailable.
                    if (useDefaultLinkDescStr != null && useDefaultLinkDescStr.equals("1") && lr.isDefaultDescAvailable())
                    {
                        linkCmpnt.setUseDefaultLinkDesc(true);
                    }
                    else
                    {
                        linkCmpnt.setUseDefaultLinkDesc(false);
                    }  
                    
                    // Set the link type based on the instantiation of the link reference
                    if (lr.getClass().isAssignableFrom(LinkCmpntLinkReference.class))
                    {
                        // Set the type to linkCmpnt when its a link to a link component
                        linkCmpnt.setLinkType(2);
                        // Make sure that the query string is "" since we don't want the WPSLinkURIService to add anything
                        linkCmpnt.setQueryString("");
                    }
                    else
                    {
                        // Set the link type to content to go through WPSLinkURIService when it's content
                        linkCmpnt.setLinkType(0);
                        // appendURLSuffix receives the whole href and returns its query part
                        // without the internal keys. Removing a key that directly follows '?'
                        // leaves "?&", hence the trimming below: ".../page?contentIDR=abc&foo=1"
                        // yields "?&foo=1", which is stored as "foo=1". A query that still starts
                        // with a plain '?' keeps it.
                        String queryStr = appendURLSuffix(href);
                        
                        if (queryStr == null)
                            queryStr = "";
                        if (queryStr.startsWith("?&"))
                        {
                            queryStr = queryStr.substring(2);
                        }
                        while (queryStr.startsWith("&"))
                        {
                            queryStr = queryStr.substring(1);
                        }
                        
                        linkCmpnt.setQueryString(queryStr);
                    }
                                        
                    if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.log(Level.FINEST, "Link reference = " + lr.getAuthoringURL(null));
                    }
                }
            }
            
            // Indicate that the link is external if we coudn't resolve what it was supposed to point to
            if (lr == null)
            {
                // Reached when the link is not internal, when no reference resolved, or when the
                // teamspace check dropped it; the original href is kept as it is.
                linkCmpnt.setLinkType(1);                
                linkCmpnt.setLinkReference(new ExternalURLLinkReference(href));
                linkCmpnt.setQueryString("");
            }

            Fragment[] bodyFragments = fragment.getBodyFragments();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Body fragment size = " + bodyFragments.length);
            }
            // The body fragments are turned into components with both context arguments null.
            ArrayCmpnt bodyCmpnt = SXMLCodec.fragmentsToCmpnt(bodyFragments, null, null);
            
            // Save image resources that only exist in memory to the holding directory
            for (int i=0 ; i<bodyCmpnt.size() ; i++)
            {
                Cmpnt cmpnt = bodyCmpnt.get(i);
                if (cmpnt instanceof ImageResourceCmpnt)
                {
                    ImageResourceCmpnt imgCmpnt = (ImageResourceCmpnt) cmpnt;

                    // Only images held just in memory are saved: no library component ID, a byte
                    // stream present, and neither an internal UUID nor a transient ID. An image
                    // already saved by an earlier call is therefore not saved again.
                    if (imgCmpnt.getLibraryCmpntIDR() == null && imgCmpnt.getByteStream() != null && imgCmpnt.getInternalUUID() == null && imgCmpnt.getTransientId() == null)
                    {
                        String transientId = IdentityGenerator.generateUID(ImageResourceCmpnt.class);
                        
                        //setup local resource
                        try {
                            CRC32 crc = new CRC32();
                            // The CRC32 object is handed to the save call and its value is read
                            // afterwards. The saved file's parent directory and length then become
                            // the image's base path and size, and the in-memory stream is cleared.
                            String imgPath = HoldingDirectoryUtils.saveResourceToHoldingDir(imgCmpnt.getByteStream(), imgCmpnt.getImageFileName(), transientId, crc);
                            
                            // 1. set the transient id
                            imgCmpnt.setTransientId(transientId);
                            
                            // 2. point the component at the saved file
                            File file = new File(imgPath);
                            
                            imgCmpnt.setStream(null, 0L);
                            imgCmpnt.setResourceFileBasePath(file.getParent());
                            imgCmpnt.setSize(file.length());
                            imgCmpnt.setCrc(crc.getValue());
                        } catch (IOException e) {
                            // On an IOException the image keeps its stream and gets no transient
                            // ID, since setTransientId is called only after the save.
                            e.printStackTrace();
                            if (s_log.isLoggable(Level.FINE))
                            {
                                s_log.logp(Level.FINE, LinkCmpntExtension.class.getName(), "consumeRichTextEditor", e.getMessage());
                            }                            
                        }
                        
                    }
                }
            }

            linkCmpnt.setBody(bodyCmpnt);
        }
        else
        {
            // If it's an empty URL, indicate that it's external
            linkCmpnt.setLinkType(1);
            linkCmpnt.setLinkReference(new ExternalURLLinkReference(href));        

            Fragment[] bodyFragments = fragment.getBodyFragments();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Body fragment size = " + bodyFragments.length);
            }
            linkCmpnt.setBody(SXMLCodec.fragmentsToCmpnt(bodyFragments, null, null));
        }
        
        return linkCmpnt;
    }
    
    private String removeQueryStringKeyValue(String queryStr, String key)
    {
        // Removes the first pair for key, matching on an upper-cased copy and cutting the original
        // string at the same positions. The value ends at the next '&', else the next '#', else
        // the end. Example: "?a=1&contentIDR=x&b=2" gives "?a=1&b=2". A key right after '?' keeps
        // the '?' when more parameters follow, so "?contentIDR=x&b=2" gives "?&b=2", and drops it
        // when none follow. An absent key returns the input unchanged.
        String retStr = new String();
        String queryStrCopy = queryStr.toUpperCase();
        int startIndex = -1;
        String key2 = key.toUpperCase();
        if (queryStrCopy != null)
        {
            startIndex = queryStrCopy.indexOf(key2);
            if (startIndex != -1)
            {
                String tailStr = queryStrCopy.substring(startIndex);
                int offset = 0;
                
                if (tailStr.indexOf('&') == -1)
                {
                    if (tailStr.indexOf('#') == -1)
                    {
                        // Remove to the end since this is the last parameter on the list
                        offset = tailStr.length();
                    }
                    else
                    {
                        offset = tailStr.indexOf('#');
                    }
                }
                else
                {
                    offset = tailStr.indexOf('&');
                }

                // A preceding '&' is removed along with the pair. If the key sits at index 0,
                // nothing before it is kept.
                if (startIndex > 0 && queryStrCopy.charAt(startIndex - 1) == '&')
                {
                    retStr = queryStr.substring(0, startIndex - 1);
                }
                else if (startIndex > 0 && queryStrCopy.charAt(startIndex - 1) == '?')
                {
                    if (tailStr.indexOf('&') == -1)
                    {
                        // Do not include the '?' since there are no more parameters
                        retStr = queryStr.substring(0, startIndex - 1);
                    }
                    else
                    {
                        retStr = queryStr.substring(0, startIndex);
                    }
                }
                // Anything after the removed value, starting with its '&' or '#', is appended from
                // the original string.
                if (offset < tailStr.length())
                {
                    retStr += queryStr.substring(startIndex).substring(offset);    
                }                                        
            }
            else
            {
                retStr = queryStr;
            }
        }

        return retStr;
    }
            
    /**
     * Returns the query string of the given URL without the internal link
     * parameters, or the bookmark if there is no query string
     */
    private String appendURLSuffix(String queryStr)
    {
        String retStr = new String();

        if (queryStr != null)
        {
            if (queryStr.indexOf('?') != -1)
            {
                String tmpStr = queryStr;
                // The five internal keys are removed one after another, each removal working on
                // the result of the previous one.
                tmpStr = removeQueryStringKeyValue(tmpStr, RESOURCE_SERVER_MODULE_KEY);
                tmpStr = removeQueryStringKeyValue(tmpStr, CONTENTIDR_KEY);
                tmpStr = removeQueryStringKeyValue(tmpStr, LINKCMPNTIDR_KEY);            
                tmpStr = removeQueryStringKeyValue(tmpStr, "useDefaultText=");
                tmpStr = removeQueryStringKeyValue(tmpStr, "useDefaultDesc=");
                
                if (tmpStr.indexOf('?') != -1)
                {
                    retStr = tmpStr.substring(tmpStr.indexOf('?'));
                }
            }
            else
            {
                if (queryStr.indexOf('#') != -1)
                {                
                    retStr = queryStr.substring(queryStr.indexOf('#'));
                }
            }
        }

        return retStr;
    }
    
    private boolean isValidAttribute(String value)
    {
        // Rejects any text containing '<', '>', '[' or ']'. canHandle applies this to both
        // attribute names and attribute values, and an empty string passes.
        boolean result = true;
        
        if ((value.indexOf('<') >= 0 || value.indexOf('>') >= 0
            || value.indexOf('[') >= 0 || value.indexOf(']') >= 0))
        {
            result = false;
        }

        return result;
    }
    
    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException
    {
        // Throws IllegalArgumentException for anything that is not a LinkCmpnt, so the cast below
        // holds.
        if (!canHandle(cmpnt))
        {
            throw new IllegalArgumentException();
        }

        CmpntFragment fragment = new CmpntFragment(TAG);
        LinkCmpnt linkCmpnt = (LinkCmpnt) cmpnt;

        fragment.setAdditionalAttribute(linkCmpnt.getAdditionalAttribute());

        Map unusedAttributesTable = new HashMap();                        
        
        // The href is the component's URL from getURL(false). When the
        // encodeAmpersandsInAttributeUrls setting is true, every '&' becomes "&amp;", so
        // "a?x=1&y=2" becomes "a?x=1&amp;y=2".
        String hrefStr = linkCmpnt.getURL(false);
     
        if (WCMConfig.getBoolean("encodeAmpersandsInAttributeUrls"))
        {
            hrefStr = hrefStr.replaceAll("&", "&amp;");
        }
            
        // href, title and target are always written, and a null value becomes an empty attribute.
        // Because they are collected in a HashMap, they are put on the fragment in no fixed order.
        unusedAttributesTable.put("href", hrefStr);
        unusedAttributesTable.put("title", linkCmpnt.getLinkDescription());
        unusedAttributesTable.put("target", linkCmpnt.getLinkTargetString());
        
        for (Iterator it = unusedAttributesTable.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getValue() == null)
            {
                fragment.putAttribute(String.valueOf(entry.getKey()), new String());
            }
            else
            {
                fragment.putAttribute(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        
        ArrayCmpnt ac = linkCmpnt.getBody();
        ArrayList bodyFragments = new ArrayList();
        // Body components are converted with the link component passed as context, and the
        // resulting fragments are added to the anchor in the same order.
        SXMLCodec.cmpntToFragments(ac, linkCmpnt, bodyFragments);
        
        // Add fragments into the anchor 
        for (int i = 0; i < bodyFragments.size(); i++)
        {
            fragment.addBodyFragment((Fragment) bodyFragments.get(i));
        }
        
        return fragment;        
    }
}

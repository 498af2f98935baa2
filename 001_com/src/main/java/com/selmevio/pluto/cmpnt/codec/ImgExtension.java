package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.cmpnt.link.ControllableLinkReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.resource.HoldingDirectoryUtils;
import com.selmevio.pluto.resource.ResourceUtils;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.util.CaseInsensitiveKey;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.util.StringUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.controllable.ArrayCmpntTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Content component extension for img component reference
 */
public class ImgExtension implements ContentCmpntExtension {

    private static Logger s_log = WCMLogger.getLogger(ImgExtension.class);

    public final static String TAG = "img";

    public final static String ATTRIBUTE_SRC = "src";

    public final static String IMAGE_BORDER = "BORDER";

    public final static String IMAGE_ALT = "ALT";

    public final static String IMAGE_NAME = "NAME";

    public final static String IMAGE_WIDTH = "WIDTH";

    public final static String IMAGE_HEIGHT = "HEIGHT";

    public String getTag()
    {
        return TAG;
    }

    public boolean canHandle(Cmpnt cmpnt)
    {
        boolean result = false;

        if (cmpnt instanceof ImageResourceCmpnt)
            result = true;

        return result;
    }

    public boolean canHandle(CmpntFragment fragment)
    {
        boolean result = false;;

        if ("img".equalsIgnoreCase(fragment.getTag())
                && !fragment.containsAttribute("start")
                && !fragment.containsAttribute("end"))
        {
            String srcAttr = fragment.getAttribute(ImgExtension.ATTRIBUTE_SRC);
            if (srcAttr != null)
                result = isValidSrcAttribute(srcAttr);
        }

        return result;
    }

    public Cmpnt generateCmpnt(CmpntFragment cmpntFragment)
            throws SXMLException, InvalidCmpntFragmentException
    {
        if (!canHandle(cmpntFragment))
            throw new IllegalArgumentException();

        ImageResourceCmpnt img = new ImageResourceCmpnt();

        String sourceAttribute = cmpntFragment.getAttribute(ImgExtension.ATTRIBUTE_SRC);
        cmpntFragment.removeAttribute(ImgExtension.ATTRIBUTE_SRC);

        // find if source attribute directly points to image file in the holding dir
        File file = new File(sourceAttribute);
        if (file.exists() && file.isFile() && isHoldingDirFile(file))
        {
            try
            {
                img.setImageResourceCmpnt(file);
            }
            catch (IOException ioe)
            {
                // swallow this - should not happen
                s_log.log(Level.FINE, ioe.getMessage(), ioe);
            }
        }
        else
        // use the internalId to find the image
        {
            String internalId = ResourceUtils.parseIDFromResourceURL(sourceAttribute);
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("ImgExtension internalId - " + internalId);
            if (internalId != null && internalId.equalsIgnoreCase("null"))
                internalId = null;
            if (internalId != null)
            {
                // first check if the image in a library component
                IdentityReference libCmpntIDR = (ServiceLayerManager.getContentServiceUtils()
                        .getLibCmpntIDR(internalId));
                if (libCmpntIDR != null)
                {
                    img.setLibraryCmpntIDR(libCmpntIDR);
                }
                else
                // the image is not a shared image
                {
                    Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager()
                            .getSystemWorkspace();
                    boolean resourceFromNode = false;
                    try
                    {
                        if (systemWorkspace != null)
                        {
                            ResourceCmpnt resourceCmpnt = ResourceUtils.getResourceForIdParts(
                                    systemWorkspace, internalId);
                            if (resourceCmpnt instanceof ImageResourceCmpnt)
                            {
                                img = (ImageResourceCmpnt) resourceCmpnt;
                                img.recalculateBaseHeightWidth();
                                resourceFromNode = true;
                            }
                        }
                    }
                    catch (RepositoryRetrievalException e1)
                    {
                        // the node doesn't exist - it must be in the holding dir
                    }
                    if (!resourceFromNode)
                    {
                        // check if internalId points to images in holding dir
                        String filename = extractFilename(sourceAttribute);

                        File holdingDirFile = (HoldingDirectoryUtils.retrieveImageFileFromHoldingDir(
                                filename, internalId));
                        if (holdingDirFile.exists() && holdingDirFile.isFile())
                        {
                            img.setImageFileName(holdingDirFile.getName());
                            img.setTransientId(internalId);
                        }
                    }
                }
            }
        }

        Map remainderAttrs = new HashMap(cmpntFragment.attributesSize() * 4 / 3 + 1);
        Iterator it_ = cmpntFragment.iterator();
        while (it_.hasNext())
        {
            CaseInsensitiveKey key = (CaseInsensitiveKey) it_.next();
            remainderAttrs.put(key, cmpntFragment.getAttribute(key.getKey()));
        }

        remainderAttrs.remove(new CaseInsensitiveKey(ImgExtension.ATTRIBUTE_SRC));


        // alt
        CaseInsensitiveKey altKey = new CaseInsensitiveKey(IMAGE_ALT);
        if (remainderAttrs.containsKey(altKey))
        {
            img.setAltText((String)remainderAttrs.get(altKey));
            cmpntFragment.removeAttribute(altKey.getKey());
        }

        // name
        CaseInsensitiveKey nameKey = new CaseInsensitiveKey(IMAGE_NAME);
        if (remainderAttrs.containsKey(nameKey))
        {
            img.setHTMLName((String)remainderAttrs.get(nameKey));
            cmpntFragment.removeAttribute(nameKey.getKey());
        }

        // border
        CaseInsensitiveKey borderKey = new CaseInsensitiveKey(IMAGE_BORDER);
        if (remainderAttrs.containsKey(borderKey))
        {
            img.setBorder((String)remainderAttrs.get(borderKey));
            cmpntFragment.removeAttribute(borderKey.getKey());
        }

        // width
        CaseInsensitiveKey widthKey = new CaseInsensitiveKey(IMAGE_WIDTH);
        if (remainderAttrs.containsKey(widthKey))
        {
            img.setWidth((String)remainderAttrs.get(widthKey));
            cmpntFragment.removeAttribute(widthKey.getKey());
        }

        // height
        CaseInsensitiveKey heightKey = new CaseInsensitiveKey(IMAGE_HEIGHT);
        if (remainderAttrs.containsKey(heightKey))
        {
            img.setHeight((String)remainderAttrs.get(heightKey));
            cmpntFragment.removeAttribute(heightKey.getKey());
        }

        // set additional attributes
        img.setAdditionalAttribute(SXMLPrinter.attributeString(cmpntFragment));

        // copy all collected attributes (except src) into the image's attribute map
        for (Iterator itCC = remainderAttrs.keySet().iterator(); itCC.hasNext();)
        {
            CaseInsensitiveKey key = (CaseInsensitiveKey) itCC.next();
            img.getAttributes().put(key.getKey(), remainderAttrs.get(key));
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Putting attributes in image - " + key.getKey() + ": "
                        + (String)remainderAttrs.get(key));
            }
        }

        return img;
    }

    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt, Controllable controllable)
            throws SXMLException
    {
        if (!canHandle(cmpnt))
            throw new IllegalArgumentException();

        CmpntFragment img = new CmpntFragment(TAG);
        ImageResourceCmpnt imgRes = (ImageResourceCmpnt) cmpnt;

        String srcAttr = null;

        if (imgRes != null)
        {
            // For the (normal) case where the srcAttr is one that is imbedded direct into this fragment.
            if (imgRes.getLibraryCmpntIDR() == null)
            {
                srcAttr = ResourceUtils.getServerRelativeResourceURL(null, imgRes, controllable);
            }
            else
            // The (for shared images case)
            {
                // We need to get the controllable that this object references.
                Controllable temp = ControllableLinkReference.getControllable(
                        AccessContext.SYSTEM_ACCESS, imgRes.getLibraryCmpntIDR());

                ResourceCmpnt res = null;
                if (temp != null && temp instanceof ResourceCmpnt)
                    res = (ResourceCmpnt) temp;

                if (res != null)
                    srcAttr = ResourceUtils.getServerRelativeResourceURL(null, res, controllable);
            }
            // Encode an already encoded "#" (%23) a second time
            if (srcAttr != null)
            {
                srcAttr = srcAttr.replaceAll("%23", "%2523");
                if (WCMConfig.getBoolean("encodeAmpersandsInAttributeUrls"))
                {
                   srcAttr = srcAttr.replaceAll("&", "&amp;");
                }
            }
        }
        if (srcAttr == null)
            srcAttr = "?";
        img.putAttribute(ImgExtension.ATTRIBUTE_SRC, srcAttr);

        // alt attribute
        if (imgRes.getAltText() != null)
            img.putAttribute(IMAGE_ALT, imgRes.getAltText());

        // border attribute
        if (imgRes.getBorder() != null)
            img.putAttribute(IMAGE_BORDER, imgRes.getBorder());

        // name attribute
        if (imgRes.getHTMLName() != null)
            img.putAttribute(IMAGE_NAME, imgRes.getHTMLName());

        // width attribute
        if (imgRes.getWidth() != null && !imgRes.getWidth().equals(""))
            img.putAttribute(IMAGE_WIDTH, imgRes.getWidth());

        // height attribute
        if (imgRes.getHeight() != null && !imgRes.getHeight().equals(""))
            img.putAttribute(IMAGE_HEIGHT, imgRes.getHeight());

        // additional attribute
        img.setAdditionalAttribute(imgRes.getAdditionalAttribute());

        return img;
    }

    public CmpntFragment generateCmpntFragment(Cmpnt cmpnt) throws SXMLException
    {
        return generateCmpntFragment(cmpnt, null);
    }

    /**
     * This method is used to determine whether a src attribute value points to an image, either
     * within the workspace (have an embedded internalId) or in the holding directory
     *
     * @param sourceAttribute image src attribute in the <img> tag
     * @return true if the src attribute points to an image
     */
    private boolean isValidSrcAttribute(String sourceAttribute)
    {
        // start by determining if the sourceAttribute should be treated as an internalId
        String internalId = ResourceUtils.parseIDFromResourceURL(sourceAttribute);
        boolean result = false;
        if (internalId != null)
        {
            int lastSlash = sourceAttribute.lastIndexOf('/');
            int questionMark = sourceAttribute.indexOf('?');
            try
            {
                Workspace systemWorkspace = ServiceLayerManager.getWorkspaceManager()
                        .getSystemWorkspace();

                result = isValidImageInternalId(systemWorkspace, internalId);
            }
            catch (IllegalArgumentException illegal)
            {
                if (s_log.isLoggable(Level.WARNING))
                    s_log.warning(illegal.toString());
            }

            // if not found in the workspace, see if file is actually in the holding directory
            if (!result && questionMark > lastSlash + 1)
            {
                String filename = StringUtils.decode(sourceAttribute.substring(lastSlash + 1,
                        questionMark));
                File tmpFile = HoldingDirectoryUtils.retrieveImageFileFromHoldingDir(filename,
                        internalId);
                if (tmpFile != null)
                    result = (tmpFile.exists() && tmpFile.isFile());
            }
        }

        // fall-back - check if it is a valid file in the holding directory
        if (!result)
        {
            File file = new File(sourceAttribute);
            result = (file.exists() && file.isFile() && isHoldingDirFile(file));
        }

        return result;
    }

    /**
     * A file named directly by a src attribute is taken only when it is the holding directory file
     * of its own library sub directory and file name, so no other server file becomes an image.
     *
     * @param file an existing file named by an image src attribute
     * @return true if the file lies in a library sub directory of the holding directory
     */
    private boolean isHoldingDirFile(File file)
    {
        File holdingDirFile = HoldingDirectoryUtils.retrieveImageFileFromHoldingDir(file.getName(),
                file.getAbsoluteFile().getParentFile().getName());
        try
        {
            return holdingDirFile != null
                    && holdingDirFile.getCanonicalFile().equals(file.getCanonicalFile());
        }
        catch (IOException ioe)
        {
            return false;
        }
    }

    private String extractQueryString(String urlString, String queryKey)
    {
        String result = null;
        int kv,amp;
        kv = urlString.indexOf(queryKey + '=');
        if (kv != -1 && kv + queryKey.length() + 1 < urlString.length())
        {
            result = urlString.substring(kv + queryKey.length() + 1);
            if (((amp = result.indexOf('&')) != -1))
            {
                result = result.substring(0, amp);
            }
        }
        return result;
    }

    /**
     * Extract filename from the image src attribute. The filename is the string after the last / of
     * the src attribute value but before the ? that marks the query component:
     *
     * e.g. /path/to/resource/holding/dir/example[RHTest].gif?internalId=453ef937-c68c-458d-8c84-ce55f53f9d4f
     * should provide example[RHTest].gif
     *
     * @param sourceAttributeValue
     * @return file name in the holding dir of the image
     */
    private String extractFilename(String sourceAttributeValue)
    {
        // start by finding the / that ends the holding directly path, i.e. where the filename
        // component of the src attr starts
        String filename = null;
        int slash = sourceAttributeValue.lastIndexOf('/');
        int qp = sourceAttributeValue.lastIndexOf('\u003f');

        // next, find the ? that marks the query component, which begins after the filename
        // component
        if (slash >= 0)
            filename = StringUtils.decode(sourceAttributeValue.substring(slash + 1, qp));

        if (filename == null)
            throw new IllegalArgumentException(ResourceBundleUtils.getString(
                    "com.selmevio.pluto.cmpnt.cmpnt", "SERV_SRC_PARAM_NOT_VALID"));

        return filename;
    }

    private boolean isValidImageInternalId(Workspace workspace, String internalId)
    {
        boolean result = false;
        Node imageNode = null;
        String newID = null;
        String[] splitID = internalId.split("/");

        try
        {
            if (workspace != null)
            {
                newID = splitID[0];
                RepositoryService repositorySvcs = WCMServiceManager.getService(RepositoryService.class);
                imageNode = repositorySvcs.getNodeByUUID(workspace, newID);
            }
            if (imageNode != null)
            {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.finest("Image SRC points to a node. Now check if its a valid image element or component - " + newID);
                if (splitID.length > 1)
                {
                    // we got the node, now check if its index-th element is an image component
                    int index = Integer.parseInt(splitID[1]);
                    if (ArrayCmpntTransformer.implodeResourceZip(imageNode, index) instanceof ImageResourceCmpnt)
                    {
                        result = true;
                    }
                }
                else
                // try to check if the resource node is a Pluto resource or an image component
                {
                    String nodeTypeForImageResource = DataLayerManager.getTransformerUtils()
                            .getNodetypeForWCMClass(ImageResourceCmpnt.class);
                    if (imageNode.getNodeType().getName().equals(nodeTypeForImageResource))
                    {
                        result = true;
                    }
                    else
                    // check if it is a library component image
                    {
                        Class nodeClass = DataLayerManager.getTransformerUtils().getWCMClassForNode(imageNode);
                        if (s_log.isLoggable(Level.FINEST))
                            s_log.finest("Node was not to an image components element. Check whether it is the library image component - "
                                    + nodeClass);
                        if (nodeClass.isAssignableFrom(ImageResourceCmpnt.class))
                            result = true;
                    }
                }
            }
        }
        catch (ItemNotFoundException e1)
        {
            // thrown when the node does not exist: return result (false)
        }
        catch (IOException io)
        {
            // something else went wrong with a resource lookup: since there are no real error
            // handlers in this context, return result (false)
        }
        catch (RepositoryException repo)
        {
            // something else went wrong with a resource lookup: since there are no real error
            // handlers in this context, return result (false)
        }

        return result;
    }

}

package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.Entity;
import com.selmevio.persistency.xml.ObjectFactory;
import com.selmevio.persistency.xml.XMLConverter;
import com.selmevio.persistency.xml.XMLConverterListener;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.cmpnt.EditableCmpnt;
import com.selmevio.pluto.cmpnt.EditablePropertyCmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.cmpnt.TemporaryImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.cmpnt.codec.CodecConstants;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.resource.HoldingDirectoryUtils;
import com.selmevio.pluto.resource.ResourceServerModule;
import com.selmevio.util.ArrayUtils;
import com.selmevio.util.NoCrcZipInputStream;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.BinaryValue;
import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.transport.BinaryTransportValue;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.OptionalPropertyRetrieval;
import com.ibm.workplace.wcm.domain.transformers.OptionalPropertyRetrievalUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.digitalasset.DigitalAssetManagerService;
import com.ibm.workplace.wcm.services.repository.RepositoryRetrievalException;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.ValueFormatException;
import javax.jcr.nodetype.ConstraintViolationException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transformer for the Array component.
 * <p>This transformer for the
 * {@link ArrayCmpnt} components takes the inline controllables and stores them in using
 * xml to serialise them
 */
public class ArrayCmpntTransformer<T extends ArrayCmpnt> extends CmpntTransformer<T> implements OptionalPropertyRetrieval
{
  private static Logger s_log = WCMLogger.getLogger(ArrayCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
  
  /**
   * Constant class name.
   */
  private static final String s_className = ArrayCmpntTransformer.class.getSimpleName();

  /**
   * Max size that xml (zip) blob
   * can be before it is zipped. 
   */
  private static final int MAX_BLOB_SIZE_UNZIPPED = 100*1024;

  /**
   * The jcr name of the xml blob element.
   */
  private static final String PROPERTY_ELEMENT_BLOB = "ibmcontentwcm:elementData";


  /**
   * The title of the zipped xml blob.
   */
  private static final String TITLE_BLOB_ZIP = "Array Cmpnt xml blob";

  // Property name constants
  private static final String PROPERTY_REFERENCES = "ibmcontentwcm:references";
  private static final String PROPERTY_HTML = "ibmcontentwcm:html"; 
  private static final String PROPERTY_RESOURCES = "ibmcontentwcm:resources";
  private static final String PROPERTY_EXTRACTED_STRINGS = "ibmcontentwcm:extractedStrings";
  private static final String PROPERTY_ICM_DATA = "icm:data";

  /**
   * Mime type of array cmpnt when un-zipped.
   */
  private static final String MIMETYPE_APPLICATION = "application/octet-stream";

  /**
   * Initial size of html blob.
   */
  private static final int HTML_BLOB_INITIAL_SIZE = 10 * 1024; 

  /**
   * The maximum size of resources stored in the resources property and of the searchable text
   */
  private static final int MAX_PRIMARY_RESOURCE_SIZE = 2000000;

  /**
   * Mime type for storing the ZipStream embedded resources
   */
  private static final String MIME_TYPE_ZIP = "application/zip";

  /**
   * Mime type for a generic stream (used by Resources property)
   */
  private static final String MIME_TYPE_STREAM = "application/octet-stream";

  /**
   * Delimiter to separate key value pairs in extractedstrings property
   */
  private static final String DELIM_EQUALS = "=";

  /**
   * Key to set in extractedStrings property if the hasResourceChildNode is true;
   */
  private static final String KEY_HAS_RESOURCE_CHILD_NODE = "hasResourceChildNode";

  /**
   * These fields are filled during addControllableFields by addResourceZip, loadTemporaryImage and
   * TypesCollector, and read later in the same call. An instance therefore carries state between
   * those steps.
   */
  private Set<IdentityReference> m_identityReferences = new HashSet<IdentityReference>();
  private Set<Cmpnt> m_textLinkCmpnts = new HashSet<Cmpnt>();
  private List<String> m_referencesNotToAdd = null;

  /**
   * Map of node type names to the sets of their required property names
   */
  public static Map<String, Set<String>> s_requiredProperties = new HashMap<String, Set<String>>();


  /**
   * Static initializer that fills s_requiredProperties.
   */
  static 
  {
    try 
    {
      // The required set is every property of ibmcontentwcm:htmlElement except html, references,
      // icm:created and icm:lastModified.
      Set<String> allProperties = OptionalPropertyRetrievalUtils.getPropertyNames("ibmcontentwcm:htmlElement");
      allProperties.remove(PROPERTY_HTML);
      allProperties.remove(PROPERTY_REFERENCES);
      allProperties.remove("icm:created");
      allProperties.remove("icm:lastModified");
      s_requiredProperties.put("ibmcontentwcm:htmlElement", allProperties);
      if (s_log.isLoggable(Level.FINEST))
        s_log.log(Level.FINEST, "HtmlElementTransformer defined " + allProperties.size() + " required properties for nodetype " + "ibmcontentwcm:htmlElement");
    }
    catch (NoSuchNodeTypeException ex) 
    {
      // If the node type is unknown, the map gets no entry for it and only a warning is logged.
      s_log.log(Level.WARNING, "", ex);
    }
  }

  /**
   * Implementation of the <tt>Transformer</tt> interface. This method stores
   * the <i>inline</i> controllable data found in the array cmpnt under the second parameter
   * and the 1st parameter ensures the fields of the Cmpnt are set.
   *
   * @param p_node The JCR node that the fields of the Array Cmpnt are stored.
   * @param p_obj  The actual Array Cmpnt.
   */
  @Override
  public void addControllableFields(Node p_node, T p_obj) throws RepositoryException
  {
    if (s_log.isLoggable(Level.FINEST))
      s_log.log(Level.FINEST, "addControllableFields: p_node: " + p_node + ", p_obj: " + p_obj);

    // Call Cmpnt transformer to do the work on the Cmpnt/EditableCmpnts methods.
    super.addControllableFields(p_node, p_obj);

    ArrayCmpnt castObj = p_obj;

    // Failures below are logged and not rethrown, so steps already done stay on the node.
    try
    {
      // Determine whether we are in syndication mode; if we are, we need to handle this differently
      ContentService contentService = WCMServiceManager.getService(ContentService.class);
      if(s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("castObj.getByteStream():" + castObj.getByteStream() + "castObj.getByteStreamSize()" + castObj.getByteStreamSize() + "contentService.isSyndicationModeEnabled()" + contentService.isSyndicationModeEnabled());
      }

      // The byte stream holds an already built resources zip (implodeControllable sets it from the
      // stored one). In syndication mode it is written back unchanged rather than rebuilt from the
      // inline images. A null stream or a size of 0 rebuilds the zip instead.
      if((castObj.getByteStream() != null) &&
          (castObj.getByteStreamSize() > 0) &&
          contentService.isSyndicationModeEnabled())
        { // SYNDICATION OPTIMIZATION
          addResourceZip(p_node, castObj.getByteStream(), castObj.getByteStreamSize(), castObj);
        }
      else
      {
        addResourceZip(p_node, castObj);
      }

      // Clear the cached bytes of the ImageCmpnts so that they are not marshalled out to xml.
      Iterator inlineCmpntIt = castObj.getInlineControllables().iterator();
      // This runs before addBlob so that the cleared bytes stay out of the xml.
      if (inlineCmpntIt.hasNext())
      {
        while (inlineCmpntIt.hasNext())
        {
          Controllable inlineCmpnt = (Controllable) inlineCmpntIt.next();
          if (inlineCmpnt instanceof ImageResourceCmpnt)
          {
            ImageResourceCmpnt imageCmpnt = (ImageResourceCmpnt)inlineCmpnt;
            imageCmpnt.setCachedBytes(null);
          }
        }     
      }

      // Add the ArrayCmpntAsBlob
      addBlob(p_node,castObj, new TypesCollector());

      
      // store all embedded IDR's in the search field, so we can join with that and
      // deliver components with links to the pages that come out of the search
      if (DataLayerManager.getTransformerUtils().isArrayCmpntReferencesPropertyLoading())
        addBlobsReferences(p_node, m_identityReferences,castObj);
      
      // Add the searchable text property
      addSearchableText(p_node, m_textLinkCmpnts);
    }
    catch (IOException ex) 
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { ex.getMessage() });
        s_log.log(Level.WARNING, "", ex);
      }
    }
    catch (PathNotFoundException ex) 
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { ex.getMessage() });
        s_log.log(Level.WARNING, "", ex);
      }
    }
    catch (RepositoryException ex) 
    {
      s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "TRANS_CANT_SET_FIELD_1", new Object[0]) + ex.getMessage(), ex);
    }
  }

  /**
   * Add the blob data as received from the given array cmpnt
   *
   * @param node
   * @param arrayCmpnt
   * @param listener
   * @return
   * @throws UnsupportedEncodingException
   * @throws IOException
   * @throws StaleValueException
   * @throws RepositoryException
   */
  private Entity addBlob(Node node, ArrayCmpnt arrayCmpnt, XMLConverterListener listener) throws UnsupportedEncodingException, IOException, StaleValueException, RepositoryException
  {
    Entity result;
    // Create the xml output stream.
    ByteArrayOutputStream byteos = new ByteArrayOutputStream(HTML_BLOB_INITIAL_SIZE);
    OutputStreamWriter osw = new OutputStreamWriter(byteos, "UTF8");
    try
    {
      // Get the xml string for the fields of the cmpnt.      
      XMLConverter converter = XMLConverter.newInstance();
      converter.setListener(listener);
      result = converter.toXML(osw, null, new ArrayList(arrayCmpnt.toUnmodifiableList()));
    }
    finally
    {
      // Closing the writer flushes its buffered characters into byteos, so the bytes are taken
      // only afterwards.
      osw.close();
    }
    byte[] bytes = byteos.toByteArray();
    byteos = null;  // allow gc to clean up
    String mimeType;
    // Blobs over MAX_BLOB_SIZE_UNZIPPED (100*1024 = 102,400 bytes) are stored as a single-entry
    // zip with mime type application/zip. implodeControllable unzips only when it sees that mime
    // type.
    if (bytes.length > MAX_BLOB_SIZE_UNZIPPED)
    {
      bytes = zipBlob(bytes);
      osw = null;
      mimeType = MIME_TYPE_ZIP;
    }
    else
      mimeType = MIMETYPE_APPLICATION;
    ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

    // Store the array cmpnt bytes.
    if (node instanceof TransportNode)
      node.setProperty(PROPERTY_ELEMENT_BLOB,
          new BinaryTransportValue(bais, bytes.length));
    else
      node.setProperty(PROPERTY_ELEMENT_BLOB,
          new BinaryValue(bais, mimeType));
    return result;
  }
  
  private byte[] zipBlob(byte[] bytes) throws IOException
  {
    byte[] result;
    // Create the zip output stream.
    ByteArrayOutputStream byteos = new ByteArrayOutputStream(bytes.length);
    ZipOutputStream zipos = new ZipOutputStream(byteos);

    // Work out the CRC as we zipping up.
    CRC32 crc = new CRC32();
    crc.update(bytes);
    long crc2 = crc.getValue();

    // Create a zip entry holding the xml blob.
    ZipEntry ze = new ZipEntry(TITLE_BLOB_ZIP);
    ze.setSize(bytes.length);
    ze.setCrc(crc2);
    ze.setMethod(ZipEntry.DEFLATED);
    zipos.putNextEntry(ze);
    zipos.write(bytes);
    zipos.closeEntry();
    zipos.close();

    result = byteos.toByteArray();

    // Reset to allow GC.
    byteos = null;
    zipos = null;
    ze = null;
    return result;
  }

  /**
   * Store the given ZipStream of resources of the array cmpnt.
   * The result is stored in the resource property of the node in the Content repository,
   * or, if it is too large, in the icm:data property of an ibmcontentwcm:elements child node.
   * The extractedStrings property records whether the resources are stored in the child node.
   * @param node
   * @param p_is
   * @param p_size 
   * @param p_arrayCmpnt 
   */
  private void addResourceZip(final Node node, final InputStream p_is, final long p_size, ArrayCmpnt p_arrayCmpnt)
  {
    boolean largeResource = false;    
    if(s_log.isLoggable(Level.FINEST))
    {
      final String methodName = "addResourceZip(Node, InputStream, Size)";
      s_log.entering(s_className, methodName, new Object[]{node, p_size});
    }
    try
    {
      // Here the exact stream size is compared with MAX_PRIMARY_RESOURCE_SIZE (2,000,000). The
      // other overload compares an estimate against the same limit.
      if(p_size > MAX_PRIMARY_RESOURCE_SIZE)
        largeResource = true;
      // Determine whether resources child node exists
      boolean hasResourceChild;
      hasResourceChild = hasResourceChildNode(node);
      if(hasResourceChildNode(node) && !largeResource)
      {
        // We no longer need this child; we can return to saving the resources in the
        // resources property
        if(s_log.isLoggable(Level.FINEST))
        {
          s_log.finest("Removing resources child node");
        }
        // Collect the child node names first, then remove the nodes
        NodeIterator iterateChildren = node.getNodes("ibmcontentwcm:elements");
        List nameList = new ArrayList(1);
        while(iterateChildren.hasNext())
        {
          Node nextNode = (Node)iterateChildren.next();
          String nodeName = nextNode.getName();
          if(s_log.isLoggable(Level.FINEST))
          {
            s_log.finest("Adding to list nameList the child node:" + nodeName);
          }
          nameList.add(nodeName);
        }
        for(Iterator iterator = nameList.iterator(); iterator.hasNext();)
        {
          String nextName = (String)iterator.next();
          if(s_log.isLoggable(Level.FINEST))
          {
            s_log.finest("Removing childnode:" + nextName);
          }
          node.remove(nextName);
        }
        updateExtractedStrings(node, KEY_HAS_RESOURCE_CHILD_NODE, Boolean.FALSE.toString(), DELIM_EQUALS);
      }
      BinaryValue bv = new BinaryValue(p_is, MIME_TYPE_STREAM);
      if(s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Saving resources of size: " + p_size);
      }
      if(!largeResource)
      {
        // Assure that extractedStrings does not contain hasResourceChild
        updateExtractedStrings(node, KEY_HAS_RESOURCE_CHILD_NODE, Boolean.FALSE.toString(), DELIM_EQUALS);
        // Clearing the child UUID matches storing the zip in the resources property, with any
        // child removed above.
        p_arrayCmpnt.setChildNodeUUID(null);
        node.setProperty(PROPERTY_RESOURCES, bv);
      }
      else
      {
        Node resourceChildNode = null;
        if(hasResourceChild)
        {
          NodeIterator ni = node.getNodes("ibmcontentwcm:elements");
          while(ni.hasNext())
          {
            // If several elements children exist, the last one returned receives the data.
            resourceChildNode = (Node)ni.next();
          }          
        }
        else 
        {
          // In syndication mode with a child UUID already known, the child is added under that
          // UUID. Otherwise a new child is added and its UUID is recorded on the cmpnt for this
          // branch to use.
          if (p_arrayCmpnt.getChildNodeUUID() != null && WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled())
            resourceChildNode = ((com.ibm.icm.jcr.Node) node).addNode(p_arrayCmpnt.getChildNodeUUID(), "ibmcontentwcm:elements", "ibmcontentwcm:resourceElement", true, true);
          else
          {
            resourceChildNode = ((com.ibm.icm.jcr.Node) node).addNode("ibmcontentwcm:elements", "ibmcontentwcm:resourceElement", true, true);
            p_arrayCmpnt.setChildNodeUUID(resourceChildNode.getUUID());
          }
        }
        resourceChildNode.setProperty(PROPERTY_ICM_DATA, bv);
        // hasResourceChildNode, getResourceProperty and implodeControllable all find the data
        // through this flag line, so it must be true whenever the zip lives in the child.
        updateExtractedStrings(node, KEY_HAS_RESOURCE_CHILD_NODE, Boolean.TRUE.toString(), DELIM_EQUALS);
        // We always want to set the icm:isdoc to false
        if(resourceChildNode.hasProperty("icm:isdoc"))
        {
          resourceChildNode.setProperty("icm:isdoc", false);
        }
      }
    }
    catch(RepositoryException ex)
    {
      s_log.log(Level.SEVERE, ex.getMessage(), ex);
    }
    if(s_log.isLoggable(Level.FINEST))
    {
      final String methodName = "addResourceZip(Node, InputStream, Size)";
      s_log.exiting(s_className, methodName);
    }
  }
  /**
   * Construct the ZipStream of resources stored in the array cmpnt. The result
   * is stored in the resource property of the node in the Content repository,
   * or, if it is too large, in the icm:data property of an
   * ibmcontentwcm:elements child node. The extractedStrings property records
   * whether the resources are stored in the child node.
   * 
   * @param p_node
   */

  private void addResourceZip(final Node p_node, ArrayCmpnt cmpnt) throws IOException,
      StaleValueException, RepositoryException
  {
    // Get all of the editable properties from this cmpnt.
    List controllables = cmpnt.getInlineControllables();

    if(s_log.isLoggable(Level.FINEST))
    {
      s_log.finest("addResourceZip: Found inline controllables of size: " + controllables.size());
    }

    ResourcesZip resourcesZip = null;
    // Iterate and add fields of each
    Iterator controllablesIt = controllables.iterator();
    // Images whose holding directory is deleted afterwards
    List imagesToDelete = new ArrayList();
    if (controllablesIt.hasNext())
    {
      int controllableSubIndex = 0;
      while (controllablesIt.hasNext())
      {
        Controllable inlineCmpnt = (Controllable) controllablesIt.next();
        if(s_log.isLoggable(Level.FINEST))
        {
          s_log.finest("Found inline controllable: " + inlineCmpnt);
        }
        if (inlineCmpnt instanceof CmpntReference)
        {
            CmpntReference cmpntReference = (CmpntReference)inlineCmpnt;
          Map attributeMap = cmpntReference.getExtraAttributes();
          String idString = (String)attributeMap.get(CodecConstants.PresentationAttribute.PRESENTATIONID.toString());
          String pathLocation = (String)attributeMap.get(CodecConstants.PresentationAttribute.PRESENTATION.toString());
          // Only presentation references with an id, or with a path not starting with "./", are
          // resolved. A resolved reference is recorded for the references property, and the id and
          // name attributes are rewritten from it.
          if((idString != null) || (pathLocation != null && !pathLocation.startsWith("./")))
          {
            IdentityReference identityReference = CmpntUtils.getSourceIDR(idString, pathLocation, 4);
            if(identityReference != null)
            {
              m_identityReferences.add(identityReference);
              attributeMap.putAll(CmpntUtils.setSourceIDAndName(4, identityReference,
                  CodecConstants.PresentationAttribute.PRESENTATIONID.toString(),
                  CodecConstants.PresentationAttribute.PRESENTATION.toString(),
                  true));
            }
          }
        }  
        if (inlineCmpnt instanceof ImageResourceCmpnt)
        {
          ImageResourceCmpnt imageCmpnt = (ImageResourceCmpnt) inlineCmpnt;
          if(s_log.isLoggable(Level.FINEST))
          {
            s_log.finest("ImageResourceCmpnt found : "  + imageCmpnt.toString());
          }

          InputStream zipIs = null;
          // Even if it's an external image, we still need to go through here since we load the ImageCmpnt with any new image bytes if there is one associated with this newly added image
          // Load the temporary image if there is an idr for one
          this.loadTemporaryImage(cmpnt, imageCmpnt, p_node);

          // This is read after loadTemporaryImage, which may have given the image a new digital
          // asset.
          boolean isExternal = imageCmpnt.isManagedExternally();
          if(!isExternal)
          {
            // Reload the byte stream of the image
            imageCmpnt.reloadByteStream();
            zipIs = imageCmpnt.getByteStream();
            if(s_log.isLoggable(Level.FINEST))
            {
              s_log.finest("Input stream of the embedded image cmpnt (exisiting or temporary): " + zipIs);
            }
            // Retrieve the imageFile from the holding directory if there is an existing imageFileName and transientId set
            if (zipIs == null)
            {
              // Input stream will be set on the component
              this.loadHoldingDirectoryImage(imageCmpnt);
              zipIs = imageCmpnt.getByteStream();
            }
            if(s_log.isLoggable(Level.FINEST))
            {
              s_log.finest("addResourceZip: Input stream of the embedded image cmpnt (exisiting, temporary or holding directory): " + zipIs);
            }
          }
          else
          {
            if(s_log.isLoggable(Level.FINEST))
            {
              s_log.finest("addResourceZip: Image Cmpnt is an extenrallymanaged asset ")  ;
            }
          }
          if (imageCmpnt.getTransientId() != null)
          {
            // Delete all temporary image ids
            imagesToDelete.add(imageCmpnt);
          }
          if(s_log.isLoggable(Level.FINEST))
          {
            s_log.finest("zipIs is now: " + zipIs);
          }
          // Externally managed images are always added, without bytes. Internal ones are added
          // only when their stream reports available bytes.
          if (isExternal || (zipIs != null && zipIs.available() != 0))
          {
            // Indexes start at 1 and count only images that go into the zip, so the n-th added
            // image gets the id "<node uuid>/n". configureResourceCmpnt rebuilds the same id on
            // read, so both sides must skip the same cmpnts.
            controllableSubIndex++;

            // Preparation of the unique id to eventually put in the cache
            StringBuilder stringBuilder = new StringBuilder(100);
            stringBuilder.append(p_node.getUUID());
            stringBuilder.append("/");
            stringBuilder.append(controllableSubIndex);
            String resourceId   = stringBuilder.toString();
            imageCmpnt.setInternalUUID(resourceId);
            
            // Clear any cached copy of this resource
            ResourceServerModule.clearCacheItem(resourceId, imageCmpnt.isDraft());
            
            if (resourcesZip == null)
            {
              resourcesZip = new ResourcesZip();
            }
            resourcesZip.addResource(imageCmpnt);
            // From here on the image is no longer a library reference, so implodeResourceZip will
            // expect a zip entry for it.
            imageCmpnt.setLibraryCmpntIDR(null);
          }
        }
        else if (inlineCmpnt instanceof EditablePropertyCmpnt)
        {
        }
      }
    }

    if (resourcesZip != null)
    {
        if(s_log.isLoggable(Level.FINEST))
        {
          s_log.finest("Saving resources of size: " + resourcesZip.getResourceSize() + " - approximate zip size is " + resourcesZip.getEstimatedZipSize());
        }
      // Determine whether we should put the zip into the property or in a child node
      boolean goToChild;

      // The estimated size, not the exact zip length, decides the location. Above
      // MAX_PRIMARY_RESOURCE_SIZE (2,000,000) the zip goes to an ibmcontentwcm:elements child
      // node; otherwise it goes to the resources property.
      goToChild = resourcesZip.getEstimatedZipSize() > MAX_PRIMARY_RESOURCE_SIZE;

      boolean hasResourceChild = hasResourceChildNode(p_node);
      if(hasResourceChild && !goToChild)
      {
        // We no longer need this child; we can return to saving the resources in the
        // resources property
        if(s_log.isLoggable(Level.FINEST))
        {
          s_log.finest("Removing resources child node");
        }
        // Collect the child node names first, then remove the nodes
        NodeIterator ni = p_node.getNodes("ibmcontentwcm:elements");
        List nameList = new ArrayList(1);
        while(ni.hasNext())
        {
          Node nextNode = (Node)ni.next();
          String nodeName = nextNode.getName();
          if(s_log.isLoggable(Level.FINEST))
          {
            s_log.finest("Adding to list nameList the child node:" + nodeName);
          }
          nameList.add(nodeName);
        }
        for(Iterator i = nameList.iterator(); i.hasNext();)
        {
          String nextName = (String)i.next();
          if(s_log.isLoggable(Level.FINEST))
          {
            s_log.finest("Removing childnode:" + nextName);
          }
          p_node.remove(nextName);
        }
        updateExtractedStrings(p_node, KEY_HAS_RESOURCE_CHILD_NODE, Boolean.FALSE.toString(), DELIM_EQUALS);
        hasResourceChild = false;
      }

      // Once the zip input stream is used, it cannot be reused again.
      if (!goToChild)
      {
        if(s_log.isLoggable(Level.FINE))
        {
          s_log.fine("Storing resources zip in resources property");
        }
        InputStream inStream = resourcesZip.getInputStream();
        try
        {
          BinaryValue bv = new com.ibm.icm.jcr.BinaryValue(inStream, MIME_TYPE_STREAM);
          p_node.setProperty(PROPERTY_RESOURCES, bv);
          // Update extracted strings to set hasResourceChild is false
          updateExtractedStrings(p_node, KEY_HAS_RESOURCE_CHILD_NODE, Boolean.FALSE.toString(), DELIM_EQUALS);
        }
        catch(ConstraintViolationException e)
        {
          // The zip is probably too large for the resources property, so we will store in
          // the resources child node instead
          if(s_log.isLoggable(Level.FINE))
          {
            s_log.fine("Storing in the resource property failed, will attempt to store in child node instead");
          }
          if(s_log.isLoggable(Level.FINEST))
          {
            s_log.log(Level.FINEST, "Could not set resources property, length is probably too long", e);
          }
          // A rejected resources property falls through to the child node branch below. That
          // branch asks resourcesZip for a new stream, because inStream is closed in the finally
          // block.
          goToChild = true;
        }
        finally
        {
          inStream.close();
        }
      }
      if (goToChild)
      {
        if(s_log.isLoggable(Level.FINEST))
        {
          s_log.finest("Storing resources zip in child node");
        }
        InputStream inStream = resourcesZip.getInputStream();
        try
        {
          BinaryValue bv = new BinaryValue(inStream, MIME_TYPE_STREAM);
          Node resourceChildNode = null;
          if (hasResourceChild)
          {
            NodeIterator ni = p_node.getNodes("ibmcontentwcm:elements");
            while (ni.hasNext())
            {
              // If several elements children exist, the last one returned receives the data.
              resourceChildNode = (Node) ni.next();
            }
          }
          else
          {
            // In syndication mode with a child UUID already known, the child is added under that
            // UUID. Otherwise a new child is added and its UUID is recorded on the cmpnt for this
            // branch to use.
            if (cmpnt.getChildNodeUUID() != null && WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled())
              resourceChildNode = ((com.ibm.icm.jcr.Node) p_node).addNode(cmpnt.getChildNodeUUID(), "ibmcontentwcm:elements", "ibmcontentwcm:resourceElement", true, true);
            else
            {
              resourceChildNode = ((com.ibm.icm.jcr.Node) p_node).addNode("ibmcontentwcm:elements", "ibmcontentwcm:resourceElement", true, true);
              cmpnt.setChildNodeUUID(resourceChildNode.getUUID());
            }
          }
          resourceChildNode.setProperty(PROPERTY_ICM_DATA, bv);
          // We always want to set the icm:isdoc to false
          if (resourceChildNode.hasProperty("icm:isdoc"))
            resourceChildNode.setProperty("icm:isdoc", false);

          // Now update extractedStrings to set hasResourceChildNode
          updateExtractedStrings(p_node, KEY_HAS_RESOURCE_CHILD_NODE, Boolean.TRUE.toString(), DELIM_EQUALS);
        }
        finally
        {
          inStream.close();
        }
      }
    }

    // Holding directories are deleted only after the zip has been stored, because images loaded
    // from them read from files there.
    for (Iterator imagesToDeleteIt = imagesToDelete.iterator(); imagesToDeleteIt.hasNext();)
    {
      ImageResourceCmpnt imageCmpnt = (ImageResourceCmpnt) imagesToDeleteIt.next();

      String transientId = imageCmpnt.getTransientId();
      HoldingDirectoryUtils.deleteImageHoldingDir(transientId);
      // Clearing the transient id stops loadHoldingDirectoryImage from looking in the deleted
      // directory.
      imageCmpnt.setTransientId(null);
      if(s_log.isLoggable(Level.FINEST))
      {
        s_log.finest("Image holding dir deleted: " + transientId);
      }
    }

    if(s_log.isLoggable(Level.FINER))
    {
      final String methodName = "addResourcesZip";
      s_log.exiting(s_className, methodName);
    }

  }

  private void loadTemporaryImage(ArrayCmpnt p_obj, ImageResourceCmpnt imageCmpnt, final Node node)
  {
    if(s_log.isLoggable(Level.FINER))
    {
      final String methodName = "loadTemporaryImage";
      s_log.entering(s_className, methodName, new Object[]{imageCmpnt});
      s_log.log(Level.FINEST, "Loading image to embed from temporary resources folder with idr: " + imageCmpnt.getLibraryCmpntIDR());
    }  
    IdentityReference idr = imageCmpnt.getLibraryCmpntIDR();
    // Only library IDRs of type TemporaryImageResourceCmpnt are handled; any other IDR leaves the
    // image unchanged.
    if (idr != null && idr.getType().equals(TemporaryImageResourceCmpnt.class.getName()))
    {     
      String tempImageId = idr.getID();
      RepositoryService repositoryService = WCMServiceManager.getService(RepositoryService.class);
      try
      {              
        TemporaryImageResourceCmpnt temporaryImage = (TemporaryImageResourceCmpnt) repositoryService.get(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), tempImageId);
        IDigitalAsset digitalAsset = temporaryImage.getDigitalAsset();
        if (digitalAsset != null)
        {
          if (s_log.isLoggable(Level.FINE))
            s_log.fine("Loading DigitalAsset " + digitalAsset + " from temporaryImageCmpnt isManagedExternally:" + digitalAsset.isManagedExternally());
          // We still have to set the resource property on the image cmpnt before copying the asset
          imageCmpnt.setLibraryCmpntIDR(null);
          imageCmpnt.setResourceCmpnt(temporaryImage.getImageFileName(), digitalAsset);
          // Assets with the CopyNow option are copied into WCM at once; other externally managed
          // assets stay external.
          if (digitalAsset.isManagedExternally() && IDigitalAsset.ResourceManagementOption.CopyNow.equals(digitalAsset.getResourceManagementOption()))
          {
            DigitalAssetManagerService digitalAssetManagerService = WCMServiceManager.getService(DigitalAssetManagerService.class);
            digitalAssetManagerService.copyAssetIntoWCM(imageCmpnt);
          }
        }
        else
        {
          // Load the image bytes instead
          temporaryImage.reloadByteStream();
          imageCmpnt.setInternalUUID(temporaryImage.getInternalUUID());
          imageCmpnt.setImageResourceCmpnt(temporaryImage.getImageFileName(), temporaryImage.getByteStream(), temporaryImage.getSize());
        }
        // Take over the CRC value of the temporary image
        imageCmpnt.setCrc(temporaryImage.getCrc());
        if(s_log.isLoggable(Level.FINEST))
        {
          s_log.log(Level.FINEST, "Retrieved and loaded embedded image from syndication temporary resources folder with filename: " + imageCmpnt.getImageFileName() + ", size: " + imageCmpnt.getSize());
        }
      }
      catch (RepositoryRetrievalException ex)
      {
        if (s_log.isLoggable(Level.WARNING))
          s_log.log(Level.WARNING, "", ex);
      }
      // Set the component resource to be deleted because we no longer need it; we now have it within the zip file
      p_obj.addTempResourceToBeDeleted(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), idr);
      // Keep the temporary resource out of the references property
      if (this.m_referencesNotToAdd == null)
      {
        this.m_referencesNotToAdd = new ArrayList();
      }
      this.m_referencesNotToAdd.add(idr.getID());
    }

    if(s_log.isLoggable(Level.FINER))
    {
      final String methodName = "loadTemporaryImage";
      s_log.exiting(s_className, methodName);
    } 
  }

  /**
   * Load the image bytes from the holding directory
   * 
   * @param imageResourceCmpnt The ImageResourceCmpnt in which the bytes will be set into
   */
  private void loadHoldingDirectoryImage(ImageResourceCmpnt imageResourceCmpnt)
  {
    if(s_log.isLoggable(Level.FINER))
    {
      String methodName = "loadHoldingDirectoryImage";
      s_log.entering(s_className, methodName, new Object[]{imageResourceCmpnt});
      s_log.log(Level.FINEST, "loadHoldingDirectoryImage: Loading image to embed from holding dir with filename: " + imageResourceCmpnt.getImageFileName() + ", transientId: " + imageResourceCmpnt.getTransientId());
    }   
    // Both the file name and the transient id are needed to find the file; otherwise the image
    // stays without bytes.
    if (imageResourceCmpnt.getImageFileName() != null && imageResourceCmpnt.getTransientId() != null)
    {
      File imageFile = HoldingDirectoryUtils.retrieveImageFileFromHoldingDir(imageResourceCmpnt.getImageFileName(), imageResourceCmpnt.getTransientId());
      if (imageFile.exists() && imageFile.isFile())
      {
        try
        {
          // The open FileInputStream is handed to the cmpnt and is not closed here.
          imageResourceCmpnt.setImageResourceCmpnt(imageFile.getName(), new FileInputStream(imageFile), imageFile.length());
        }
        catch (IOException ex)
        {
          if (s_log.isLoggable(Level.WARNING))
            s_log.log(Level.WARNING, "", ex);
        }
      }
    }

    if(s_log.isLoggable(Level.FINER))
    {
      String methodName = "loadHoldingDirectoryImage";
      s_log.exiting(s_className, methodName);
    }
  }

  /**
   * Retrieves the text of/in all the textlinkcmpnts and stores it as plain text
   * in the html property
   *
   * @param node
   * @param collection
   * @throws IOException
   * @throws StaleValueException
   * @throws RepositoryException
   */
  private void addSearchableText(Node node, Collection<? extends Cmpnt> collection)
  throws IOException, StaleValueException, RepositoryException
  {
    if (collection != null)
    {
      final StringBuilder searchTextSB = new StringBuilder(collection.size()*100);

      for (Cmpnt cmpnt : collection)
      {
        if (cmpnt instanceof LinkCmpnt)
        {
          LinkCmpnt linkCmpnt = (LinkCmpnt) cmpnt;
          searchTextSB.append(linkCmpnt.getFollowingText());
          if(s_log.isLoggable(Level.FINEST))
          {
            s_log.log(Level.FINEST, "Add searchable text " + linkCmpnt.getFollowingText());
          }
        }
        else
        {
          // Every entry that is not a LinkCmpnt is a TextCmpnt, because TypesCollector collects
          // only those two types.
          TextCmpnt textCmpnt = (TextCmpnt) cmpnt;
          searchTextSB.append(textCmpnt.getText());
          if(s_log.isLoggable(Level.FINEST))
          {
            s_log.log(Level.FINEST, "Add searchable text " + textCmpnt.getText());
          }
        }
        // Each text is followed by one space, so "Hello" and "World" give "Hello World ".
        searchTextSB.append(" ");
      }

      BinaryValue bv;
      // Text over MAX_PRIMARY_RESOURCE_SIZE characters is cut to its first 2,000,000 characters.
      if (searchTextSB.length() > MAX_PRIMARY_RESOURCE_SIZE) 
      {
        bv = new BinaryValue(searchTextSB.delete(MAX_PRIMARY_RESOURCE_SIZE, searchTextSB.length()).toString(), "text/plain");
      }
      else
        bv = new BinaryValue(searchTextSB.toString(), "text/plain");

      node.setProperty(PROPERTY_HTML, bv); 
    }
    else
    {
      // A null collection still writes an empty html value, replacing any earlier text.
      BinaryValue bv = new BinaryValue("", "text/plain");
      node.setProperty(PROPERTY_HTML, bv);
    }
  }

  private void addBlobsReferences(Node node, Collection<IdentityReference> inls,ArrayCmpnt p_object)
  throws IOException, ValueFormatException, StaleValueException, RepositoryException
  {
    // Duplicate references collapse in the set, and strings equal to ids in m_referencesNotToAdd
    // are dropped. A null or empty input writes an empty array, clearing earlier references.
    if (inls != null && !inls.isEmpty())
    {
      String[] references = DataLayerManager.getTransformerUtils().explodeIdentityReferences(inls);
      Set<String> refs = new HashSet<String>();
      refs.addAll(Arrays.asList(references));
      if (this.m_referencesNotToAdd != null)
      {
        for (Iterator<String> it = this.m_referencesNotToAdd.iterator(); it.hasNext(); ) 
        {
          String ref = it.next();
          refs.remove(ref);
        }
      }
      node.setProperty(PROPERTY_REFERENCES, refs.toArray(new String[refs.size()]), PropertyType.PATH);
    }
    else
    {
      node.setProperty(PROPERTY_REFERENCES, new String[] {}, PropertyType.PATH);
    }
  }

  /**
   * Return the ArrayCmpnt.class to allow the caller to know
   * the object class that this transformer is for.
   *
   * @return The ArrayCmpnt.class class type.
   */
  @Override
  public Class getObjectClass(Node p_node)
  {
    return ArrayCmpnt.class;
  }


  /**
   * Implementation of the <tt>Transformer</tt> interface. This method must
   * to retrieve the array cmpnt string and set into the fields of the
   * component.
   *
   * @param p_node The JCR node that the fields of the component are stored.
   * @param p_object The actual component.
   */
  @Override
  public void implodeControllable(Node p_node, T p_object)
  {
    if(s_log.isLoggable(Level.FINEST))
    {
      s_log.log(Level.FINEST, "enter implodeControllable: p_node: " + p_node + ", p_obj: " + p_object);
    }

    ArrayCmpnt<Controllable> obj = (ArrayCmpnt<Controllable>) p_object;
    // Set the JCR id in case the cmpnt is stored under it.
    obj.setInternalId(p_node.getUUID());

    // Invoke the Cmpnt transformer to do its work.
    super.implodeControllable(p_node, p_object);

    // disable modification tracking on this object
    obj.setEnableDirtyTracking(false);
    // Tracking is switched back on in the finally below on every path, including the legacyImplode
    // fallbacks.
    try
    {
      // The flag line decides the source: the child node's icm:data when set, otherwise the
      // resources property. With several children, the last one read wins.
      if(hasResourceChildNode(p_node))
      {
      // Get the resource child node beneath this node
      NodeIterator ni = p_node.getNodes("ibmcontentwcm:elements");
      Node resourceChildNode;
      while(ni.hasNext()) {
        Property resourcesProperty;
        resourceChildNode = (Node)ni.next();
        resourcesProperty = resourceChildNode.getProperty(PROPERTY_ICM_DATA);
        obj.setByteStream(resourcesProperty.getStream());
          obj.setByteStreamSize(resourcesProperty.getLength());
        obj.setChildNodeUUID(resourceChildNode.getUUID());
      }
      }
      else if (p_node.hasProperty(PROPERTY_RESOURCES))
      {
        Property resourcesProperty = p_node.getProperty(PROPERTY_RESOURCES);
        obj.setByteStream(resourcesProperty.getStream());
        obj.setByteStreamSize(resourcesProperty.getLength());         
      }
      
      // Per JCR, getProperty throws PathNotFoundException for a missing property instead of
      // returning null. That lands in the catch below, which falls back to legacyImplode.
      Property elementDataProperty = p_node.getProperty(PROPERTY_ELEMENT_BLOB);
      InputStream is = null;
      if (elementDataProperty != null)
        is = elementDataProperty.getStream();
      try
      {
        ZipInputStream zin;
        if (elementDataProperty != null && is != null)
        {
          BinaryValue bv = (BinaryValue)elementDataProperty.getValue();
          String mime = bv.getMimeType();
          zin = null;
          // The mime type is compared case-insensitively. Any other or missing mime type means the
          // blob was stored unzipped.
          if (mime != null && mime.equalsIgnoreCase(MIME_TYPE_ZIP))
          {
            zin = new ZipInputStream(is);
            // Only the first entry is read; addBlob writes exactly one.
            zin.getNextEntry();
          }

          if(s_log.isLoggable(Level.FINEST))
          {
            s_log.finest("before DataLayerManager.getTransformerUtils().readXMLBlob");
          }
          Object list = DataLayerManager.getTransformerUtils().readXMLBlob(zin == null ? is : zin);
          if(s_log.isLoggable(Level.FINEST))
          {
            s_log.finest("after DataLayerManager.getTransformerUtils().readXMLBlob");
          }

          if (list != null)
          {
            List<Cmpnt> cmpntList = (List<Cmpnt>) list;
            obj.addAll(cmpntList.toArray(new Cmpnt[cmpntList.size()]));
          }

          // Implode editable controllables
          implodeResourceZip(p_node, obj);
          // This uses the internal id set from the node UUID at the top of this method.
          populateInlineControllableParentReference(obj);
        }
        else
        {
          // No valid blob found, assume its an old one and use the original implode
          legacyImplode(p_node, obj);
        }
      }
      finally
      {
        // Closing is also releases the source of any ZipInputStream wrapped around it.
        if(is != null)
          is.close();
      }
    }
    catch(IOException ex)
    {
      // The reading of inline controllabless or property not found: call old implode
      legacyImplode(p_node, obj);
    }
    catch (PathNotFoundException ex)
    {
      // no valid blob found, assume its an old one and use the original implode
      legacyImplode(p_node, obj);
    }
    catch(ConstraintViolationException ex) {
      legacyImplode(p_node, obj);
    }
        catch (RepositoryException ex)
        {
          if (s_log.isLoggable(Level.WARNING))
          {
            s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { ex.getMessage() });
            s_log.log(Level.WARNING,"",ex);
          }
          legacyImplode(p_node, obj);
        }
        finally
        {
          // Set the cmpnt back in the normal recording state
          obj.setEnableDirtyTracking(true);
        }

        if (s_log.isLoggable(Level.FINEST))
        {
          s_log.log(Level.FINEST, "exit implodeControllable: p_node: " + p_node + ", p_obj: " + p_object);
        }

      }

  /**
   * Points each editable inline cmpnt at this array's internal id.
   */
  private void populateInlineControllableParentReference(ArrayCmpnt<?> _arrayCmpnt)
  {
    List<Controllable> inlineCmpnts = _arrayCmpnt.getInlineControllables();
    for (Controllable inlineCmpnt : inlineCmpnts)
    {
      if (inlineCmpnt instanceof EditableCmpnt)
        ((EditableCmpnt)inlineCmpnt).setParentComponentId(_arrayCmpnt.getInternalId());
    }
  }
  
  /**
   * Method implodeResourceZip.
   * <p>Return a resource component from an input stream stored in the
   * JCR node. The p_jcrNode is the node holding the resourcezip data.
   * P_entryIndex is the 1 relative index into the resourceZip
   * to the resource for which imploding is required.
   * @param p_jcrNode
   * @param p_entryIndex, used for getting the entry data
   * @return
   * @throws IOException
   * @throws StaleValueException
   * @throws RepositoryException
   */
  public static ResourceCmpnt implodeResourceZip(Node p_jcrNode,
      int p_entryIndex)
      throws IOException, StaleValueException, RepositoryException
  {
    ResourceCmpnt resCmpnt = null;
    Property prop = getResourceProperty(p_jcrNode);
    InputStream is = null;
    if (prop != null)
      is = prop.getStream();
    if(is != null)
    {
      NoCrcZipInputStream zin = new NoCrcZipInputStream(is);
      try
      {
        int i;
        ZipEntry ze = null;
        // getNextEntry is called p_entryIndex times, so the index is 1-based. An index of 0 or
        // less, or one past the last entry, leaves ze null and the method returns null.
        for(i = 0;i < p_entryIndex;i++)
        {
          ze = zin.getNextEntry();

        }
        if(ze != null)
        {
          resCmpnt = configureResourceCmpnt(p_jcrNode,
              p_entryIndex,
              ze,
              zin);
        }
      }
      finally
      {
        if(zin != null)
        {
          // Closing zin also closes the property stream it wraps.
          zin.close();
        }
      }
    }

    return resCmpnt;
  }

  /**
   * Returns the zip stream positioned at the data of entry p_entryIndex (1-based). It returns null
   * for an empty property or an externally managed entry. The caller owns a returned stream and
   * must close it.
   */
  public static InputStream implodeResourceZipStream(Node p_jcrNode,
      int p_entryIndex)
      throws IOException, StaleValueException, RepositoryException
  {
    Property prop = getResourceProperty(p_jcrNode);

    NoCrcZipInputStream result = null;
    if (prop != null)
    {
      InputStream is = prop.getStream();
      if(is != null && prop.getLength() > 0)
      {
        NoCrcZipInputStream zin = new NoCrcZipInputStream(is);
        int i;
        ZipEntry ze = null;
        for(i = 0;i < p_entryIndex;i++)
        {
          ze = zin.getNextEntry();
        }
        if(ze != null)
        {
          // The isManagedExternally flag is the third value of the ZipEntry extra field;
          // externally managed resources have no stream
          boolean managedExternally = false;
          // Boolean.valueOf treats anything but "true" (in any case) as false. For example, extra
          // "cls|image/png|true" closes the stream and returns null.
          String[] entryData = (new String(ze.getExtra())).split("\\|");
          if(entryData.length > 2)
          {
            managedExternally = Boolean.valueOf(entryData[2]).booleanValue();
          }
          if (managedExternally)
          {
            zin.close();
          }
          else
            result = zin;          
        }
        else
          result = zin;
      }
    }

    return result;
  }

  /**
   * Method implodeResourceZip.
   * <p>Configure the resource components of the array cmpnt from the
   * resources zip stored in the JCR node.
   *
   * @param p_node
   * @throws IOException
   * @throws StaleValueException
   * @throws RepositoryException
   */
  private void implodeResourceZip(Node p_node, ArrayCmpnt cmpnt)
      throws IOException, StaleValueException, RepositoryException
  {
    // For transport nodes in syndication mode, resource cmpnts are left unconfigured. The raw zip
    // stream set in implodeControllable is carried instead.
    if(!(p_node instanceof TransportNode) || !WCMServiceManager.getService(ContentService.class).isSyndicationModeEnabled() )
    {
      // Get all of the editable properties from this cmpnt.
      List controllables = null;
      
    	  if (isLazyLoad())
    		  controllables = cmpnt.getInlineControllablesWithoutLazy();
    	  else
    		  controllables = cmpnt.getInlineControllables();
      
      // A null list is treated as empty.
      if (controllables == null)
        controllables = new ArrayList();

      // Iterate and add fields of each
      Iterator controllablesIt = controllables.iterator();
      if(controllablesIt.hasNext())
      {
        int controllableSubindex = 0;

        Property resourcesProperty = getResourceProperty(p_node);
        if (resourcesProperty != null)
        {
          InputStream is = resourcesProperty.getStream();
          // An empty property (length 0) leaves every resource cmpnt unconfigured.
          if(is != null && resourcesProperty.getLength() > 0)
          {
            ZipInputStream zin = new ZipInputStream(is);

            ZipEntry ze;
            while (controllablesIt.hasNext())
            {
              Controllable inlineCmpnt = (Controllable) controllablesIt.next();

              // Only resource cmpnts have resource zip entries
              if (inlineCmpnt instanceof ResourceCmpnt)
              {
                ResourceCmpnt resCmpnt = (ResourceCmpnt) inlineCmpnt;
                // If there is a referenced image, then do not create a ResourceCmpnt for it
                if(resCmpnt instanceof ImageResourceCmpnt && ((ImageResourceCmpnt)resCmpnt).getLibraryCmpntIDR() != null)
                  continue;
                else
                {
                  // This index must count resources by the same rule and in the same order as the
                  // write side in addResourceZip. Entries are read one after another, so the n-th
                  // counted cmpnt takes the n-th zip entry and gets entry index n, starting at 1.
                  controllableSubindex++;
                  // Get the zip entry for this resource cmpnt
                  ze = zin.getNextEntry();
                  // Once the zip runs out of entries, the remaining cmpnts stay unconfigured,
                  // though the index still advances for each.
                  if(ze == null)
                  {
                    continue;
                  } 
                  resCmpnt = configureResourceCmpnt(p_node, controllableSubindex, ze, resCmpnt);
                }
              }
            }
            zin.close();
          }
        }
      }
    }
  }

  /**
   * @param p_node
   * @param p_controllableSubindex
   * @param p_ze
   * @param p_is
   * @return
   */
  private static ResourceCmpnt configureResourceCmpnt(Node p_node,
      int p_controllableSubindex,
      ZipEntry p_ze,
      InputStream p_is) throws IOException
  {
    return configureResourceCmpnt(p_node, p_controllableSubindex, p_ze, null, p_is);
  }

  private static ResourceCmpnt configureResourceCmpnt(Node p_node,
          int p_entryIndex,
          ZipEntry p_ze,
          ResourceCmpnt p_resCmpnt) throws IOException
  {
    return configureResourceCmpnt(p_node, p_entryIndex, p_ze, p_resCmpnt, null);
  }

  /**
   * @param p_node
   * @param p_controllableSubindex
   * @param p_ze
   * @param p_resCmpnt
   * @param p_is
   * @return
   */
  private static ResourceCmpnt configureResourceCmpnt(Node p_node,
      int p_controllableSubindex,
      ZipEntry p_ze,
      ResourceCmpnt p_resCmpnt,
      InputStream p_is) throws IOException
  {
    byte[] extraBytes = p_ze.getExtra();
    String extraString = new String(extraBytes);
    // Extra field values are delimited by the | character on reading;
    // First get type of resource
    String[] dataArray = extraString.split("\\|");
    if(p_resCmpnt == null)
    {
      // A class name that cannot be loaded or instantiated yields null, and the rest of the
      // configuration is skipped.
      p_resCmpnt = createNewResource(dataArray[0]);
      // For an externally managed resource, read its DigitalAsset from the stream
      if(dataArray.length > 2 && Boolean.valueOf(dataArray[2]).booleanValue() && p_is != null)
      {
        Object digitalAsset = DataLayerManager.getTransformerUtils().readXMLBlob(p_is);
        if(digitalAsset instanceof IDigitalAsset)
          p_resCmpnt.setDigitalAsset((IDigitalAsset)digitalAsset);
      }
    }
    if(p_resCmpnt != null)
    {
      // Only resources that are not externally managed take their mime type, size and CRC from the
      // zip entry.
      if(!p_resCmpnt.isManagedExternally())
      {
        p_resCmpnt.setMimeType(dataArray[1]);
        p_resCmpnt.setSize(p_ze.getSize());
        p_resCmpnt.setCrc(p_ze.getCrc());
      }
      else
      {
        // Externally managed resources carry no CRC
        p_resCmpnt.setCrc(0);     
      }
      // Set the name
      String entryName = p_ze.getName();
      // The entry name may carry a prefix before the first "|". Only the text after it becomes the
      // cmpnt and resource name, and the split limit of 2 keeps any later "|" in the name. For
      // example, "x|logo.png" gives "logo.png", "x|a|b.png" gives "a|b.png", and "logo.png" is
      // used whole.
      String[] nameAndResourceName = entryName.split("\\|", 2);
      String name = null;
      if (nameAndResourceName.length > 1)
      {
        name = nameAndResourceName[1];
      }
      else
      {
        name = nameAndResourceName[0];
      }
      p_resCmpnt.setCmpntName(name);  
      p_resCmpnt.setResourceName(name);

      // The internal uuid is the node uuid followed by the entry index
      StringBuilder keySB = new StringBuilder(10);
      keySB.append(p_node.getUUID());
      keySB.append("/");
      keySB.append(p_controllableSubindex);

      // Bytes are not kept here; they are loaded later through the entry index and internal uuid.
      p_resCmpnt.setLazyLoad(true);
      p_resCmpnt.setCachedBytes(null);
      // Set this cmpnt's zip index for getResourceForIndex method
      p_resCmpnt.setEntryIndex(p_controllableSubindex);
      p_resCmpnt.setInternalUUID(keySB.toString());

      // Grab and set the lastModifiedDate of this resource
      try
      {
        // A missing jcr:lastModified is logged and leaves the resource's date unset.
        Property lastModifiedProperty = p_node.getProperty("jcr:lastModified");
        p_resCmpnt.setLastModified(lastModifiedProperty.getDate());
      }
      catch(PathNotFoundException e)
      {
        if (s_log.isLoggable(Level.WARNING))
        {
          s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
              new Object[] { e.getMessage() });
          s_log.log(Level.WARNING, "", e);
        }
      }
      catch(RepositoryException re)
      {

        if (s_log.isLoggable(Level.WARNING))
        {
          s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
              new Object[] { re.getMessage() });
          s_log.log(Level.WARNING, "", re);
        }
        // Ignore: non-fatal
      }
    }
    return p_resCmpnt;
  }

  private static void setInternalResourceID(Node p_node, int p_controllableSubindex, ResourceCmpnt p_resCmpnt)
  {
    StringBuilder keySB = new StringBuilder(10);
    keySB.append(p_node.getUUID());
    keySB.append("/");
    keySB.append(p_controllableSubindex);
    p_resCmpnt.setInternalUUID(keySB.toString());
  }
  /**
   * Create a new ResourceCmpnt whose fully qualified class
   * name is <tt>className</tt>
   *
   * @param className
   * @return
   */
  private static ResourceCmpnt createNewResource(String className)
  {
    ResourceCmpnt resource = null;

    try
    {

      // Class.forName resolves the name with this class's loader. Any reflective failure below is
      // logged and gives null.
      Class _class = Class.forName(className);

      // call the default constructor of the component
      resource = (ResourceCmpnt) ObjectFactory.createObject(_class);
    }
    catch (NoSuchMethodException ex)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
            new Object[] { ex.getMessage() });
        s_log.log(Level.WARNING, "", ex);
      }
    }
    catch (InstantiationException ex)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
            new Object[] { ex.getMessage() });
        s_log.log(Level.WARNING, "", ex);
      }
    }
    catch (IllegalAccessException ex)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
            new Object[] { ex.getMessage() });
        s_log.log(Level.WARNING, "", ex);
      }
    }
    catch (InvocationTargetException ex)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
            new Object[] { ex.getMessage() });
        s_log.log(Level.WARNING, "", ex);
      }
    }
    catch (ClassNotFoundException ex)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
            new Object[] { ex.getMessage() });
        s_log.log(Level.WARNING, "", ex);
      }
    }
    return resource;
  }

  //This is the implode supported in earlier versions backward compatibility
@SuppressWarnings("deprecation")
private void legacyImplode(Node p_node, ArrayCmpnt obj)
  {
    // Reads each ibmcontentwcm:elements child as a separate cmpnt. This runs when no element blob
    // exists or it cannot be read. Failures are logged and leave the array as filled so far.
    try {
      if(s_log.isLoggable(Level.FINEST))
        {
          s_log.finest("Getting 'elements'");
        }
      NodeIterator children = null; 
      if (p_node instanceof TransportNode)
        children = ((TransportNode)p_node).getNodes("ibmcontentwcm:elements");
      else
      {
        // Non-transport nodes use the workspace's batch child lookup, whose result is keyed by
        // parent node.
        children = (NodeIterator)((Workspace)p_node.getWorkspace()).getChildNodes(new Node[] {p_node}, "ibmcontentwcm:elements").get(p_node);
      }
      if(children != null )
      {
        Class wcmClass = null;
  
        Node childNode = null;
        while (children.hasNext()) 
        {
          childNode = children.nextNode();
          wcmClass = DataLayerManager.getTransformerUtils().getWCMClassForNode(childNode);
          if(s_log.isLoggable(Level.FINEST))
          {
            s_log.finest("implodeControllable - reading node of type " +
                childNode.getNodeType().getName() + ", with WCM class " + wcmClass);
          }
          // Children whose WCM class has no transformer are skipped.
          if (TransformerFactory.hasTransformer(wcmClass))
          {
            // The transformer implodes the elements
            obj.add((Cmpnt)TransformerFactory.getTransformer(wcmClass).implode(childNode));
          }                
        }  
      }
      if(s_log.isLoggable(Level.FINEST))
        {
          try {
            s_log.finest("Finished reading arraycmpnt with xml string: " + obj.getStringForComponent(null).toString());
          }
          catch (Exception e)
          {
            s_log.log(Level.FINEST, "Exception while obtaining component string.", e);
          }
        }
    }
    catch (PathNotFoundException ex)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {ex.getMessage()});
        s_log.log(Level.WARNING,"",ex);
      }
    }
    catch (RepositoryException ex)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {ex.getMessage()});
        s_log.log(Level.WARNING,"",ex);
      }
    }
  }
  
  /**
   * If there is a resource child node of type ibmcontentwcm:elements, return its
   * icm:data. If there is no such node, return the resources property of the
   * ArrayCmpnt Node.
   * 
   * @throws RepositoryException
   * 
   */
  public static Property getResourceProperty(Node p_node)
      throws RepositoryException
  {
    Property dataProperty = null;
    try
    {
      // The child's data is used only when the flag line says so. A flagged node without the child
      // or its icm:data falls back to the resources property.
      if(hasResourceChildNode(p_node))
      {
        Node resourceNode = getElementsNode(p_node);
        if(resourceNode != null)
        {
          dataProperty = resourceNode.getProperty(PROPERTY_ICM_DATA);
        }
      }
    }
    catch(PathNotFoundException e)
    {
      // Resource node does not exist;
      // return null
    }

    // If we did not find the zip in the
    // .../ibmcontentwcm:elements/icm:data property,
    // look for it in the old location
    if(dataProperty == null)
    {
      // Per JCR, this throws PathNotFoundException when the resources property is missing too.
      // Callers then get an exception rather than null when neither location has data.
      dataProperty = p_node.getProperty(PROPERTY_RESOURCES);
    }
    return dataProperty;
  }

  /**
   * Look up the ArrayCmpnt Node with the given UUID and return its resource
   * property as returned by {@link #getResourceProperty(Node)}.
   * 
   * @throws RepositoryException
   * 
   */
  public static Property getResourceProperty(String p_arrayCmpntNodeUUID)
      throws RepositoryException
  {
    RepositoryService rms = WCMServiceManager.getService(RepositoryService.class);
    Node arrayCmpntNode = rms.getNodeByUUID(p_arrayCmpntNodeUUID);
    return getResourceProperty(arrayCmpntNode);
  }

  /**
   * Get the ibmcontentwcm:elements node underneath
   * this node.
   * 
   * @param p_node
   * @return ibmcontentwcm:elements node underneath
   * this node.
   * @throws RepositoryException
   */
  private static Node getElementsNode(Node p_node)
      throws RepositoryException
  {
    Node result = null;
    NodeIterator ni = p_node.getNodes("ibmcontentwcm:elements");
    // Returns the first elements child, or null when there is none.
    if(ni.hasNext())
    {
      result = (Node)ni.next();
    }
    return result;
  }

  /**
   * Check whether this ArrayCmpnt Node has a child Node by checking whether
   * the extracted strings property contains the line
   * "hasResourceChildNode=true"
   * 
   * @param p_node
   * @return True if the node has a child node, false otherwise
   * 
   */
  private static boolean hasResourceChildNode(Node p_node)
      throws RepositoryException
  {
    // Only the exact line "hasResourceChildNode=true" counts. A missing property or any other
    // value means the resources sit in the resources property.
    return extractedStringsContains(p_node, KEY_HAS_RESOURCE_CHILD_NODE, Boolean.TRUE.toString(), DELIM_EQUALS);
  }

  /**
   * Update the extracted strings property on this node.
   * If a line starting with the key already exists, replace it with
   * key, delimiter and value; otherwise add such a line 
   * 
   * @param p_node
   * @param p_keyString The key of the line to set
   * @param p_hasString The value of the line to set
   * @param p_delim The delimiter between key and value
   * 
   */
  private static void updateExtractedStrings(Node p_node, String p_keyString,
      String p_hasString, String p_delim)
      throws RepositoryException
  {
    // Check whether there isextracted strings property
    // Modify
    List stringsList = null;
    boolean alreadySet = false;
    StringBuilder sb = new StringBuilder(p_keyString.length() + p_delim.length() + p_hasString.length());
    sb.append(p_keyString);
    sb.append(p_delim);
    sb.append(p_hasString);
    try
    {
      Property existingProp = p_node.getProperty(PROPERTY_EXTRACTED_STRINGS);
      stringsList = ArrayUtils.toList(((com.ibm.icm.jcr.Property)existingProp).getStrings());
      // Now check whether to replace the existing string 
      for(int i = 0; (i < stringsList.size()) && !alreadySet; i++)
      {
        String existingString = (String)stringsList.get(i);
        // Lines match by prefix, so any line beginning with the key is replaced, and only the
        // first such line. For example, ["a=1", "hasResourceChildNode=true"] with value "false"
        // becomes ["a=1", "hasResourceChildNode=false"]. With no property at all, the result is
        // the single new line.
        if(existingString.startsWith(p_keyString))
        {

          // same line we wanted exists
          stringsList.set(i, sb.toString());
          alreadySet = true;
        }
      }
    }
    catch(PathNotFoundException e)
    {
      // The property does not exist
    }

    // Set
    if(!alreadySet)
    {
      // The line does not exist
      if(stringsList == null)
      {
        stringsList = new ArrayList(1);
      }
      stringsList.add(sb.toString());
    } 
    // The whole array is rewritten, keeping all other lines in their order.
    p_node.setProperty(PROPERTY_EXTRACTED_STRINGS,
        (String[])stringsList.toArray(new String[stringsList.size()]), PropertyType.STRING);
  }

  /**
   * Returns whether an extracted String
   * entry exists consisting of p_keyString, the delimiter and p_hasString
   * 
   * @param p_node
   * @param p_keyString
   * @param p_hasString
   * @param p_delim
   * @return True, if such an entry exists.
   * @throws RepositoryException
   */
  private static boolean extractedStringsContains(Node p_node, String p_keyString, String p_hasString,
      String p_delim)
      throws RepositoryException
  {
    boolean alreadySet = false;
    if(p_node.hasProperty(PROPERTY_EXTRACTED_STRINGS))
    {
      try
      {
        com.ibm.icm.jcr.Property existingProp = (com.ibm.icm.jcr.Property)p_node.getProperty(PROPERTY_EXTRACTED_STRINGS);
        String[] strArray = existingProp.getStrings();
        // Now look for the exact line
        StringBuilder sb = new StringBuilder(p_keyString.length() + p_delim.length() + p_hasString.length());
        sb.append(p_keyString);
        sb.append(p_delim);
        sb.append(p_hasString);
        String sought = sb.toString();
        List stringsList = ArrayUtils.toList(strArray);
        for(int i = 0; (i < stringsList.size()) && !alreadySet; i++)
        {
          String existingString = (String)stringsList.get(i);
          // The match is exact and case-sensitive, so "hasResourceChildNode=TRUE" or a trailing
          // space does not count.
          if(existingString.equals(sought))
          {

            // same line we wanted exists
            stringsList.set(i, sb.toString());
            alreadySet = true;
          }
        }
      }
      catch(PathNotFoundException e)
      {
        // The property does not exist
      }
    }
    return alreadySet;
  }

  /**
   * Return the stream of the resource at the given index in the resources zip
   * of the node with the given UUID, or null if it cannot be loaded.
   *
   * @param p_workspace
   * @param p_nodeUUID
   * @param p_entryIndex
   * @return
   */
  public static InputStream getResourceForIndex(javax.jcr.Workspace p_workspace, String p_nodeUUID, int p_entryIndex)
  {
    InputStream result = null;
    try
    {
      // Every failure is logged and turns into a null result. A non-null result is an open stream
      // the caller must close.
      result = implodeResourceZipStream(p_workspace.getNodeByUuid(p_nodeUUID), p_entryIndex);
    }
    catch (NumberFormatException ex)
    {
      s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_LOADING_RESOURCE_FILE"), ex);
    }
    catch (UnsupportedRepositoryOperationException ex)
    {
      s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_LOADING_RESOURCE_FILE"), ex);
    }
    catch (ItemNotFoundException ex)
    {
      s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_LOADING_RESOURCE_FILE"), ex);
    }
    catch (StaleValueException ex)
    {
      s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_LOADING_RESOURCE_FILE"), ex);
    }
    catch (RepositoryException ex)
    {
      if (s_log.isLoggable(Level.WARNING))
      {
        s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { ex.getMessage() });
        s_log.log(Level.WARNING, "", ex);
      }
    }
    catch (IOException ex)
    {
      s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_FAILED_LOADING_RESOURCE_FILE"), ex);
    }
    return result;
  }

/**
 * This inner class adds to the enclosing transformer's m_textLinkCmpnts and m_identityReferences,
 * so its results land in the instance that created it.
 */
class TypesCollector implements XMLConverterListener
{

  /**
   * Constructor for the TypesCollector
   */
  public TypesCollector()
  {
  }


  /**
   * Collects text and link cmpnts and identity references found while converting to xml.
   */
  public void handleObject(Object obj)
  {
    // Only TextCmpnt and LinkCmpnt go into m_textLinkCmpnts. addSearchableText relies on this when
    // it casts every entry that is not a LinkCmpnt to TextCmpnt.
    if (obj instanceof TextCmpnt ||
        obj instanceof LinkCmpnt)
    {
      if(s_log.isLoggable(Level.FINEST))
      {
        s_log.log(Level.FINEST, "Found TextCmpnt/LinkCmpnt " + obj);
      }
      m_textLinkCmpnts.add((Cmpnt)obj);
    }
    else if (obj instanceof IdentityReference)
    {
      if(s_log.isLoggable(Level.FINEST))
      {
        s_log.log(Level.FINEST, "Found IdentityReference " + obj);
      }
      m_identityReferences.add((IdentityReference)obj);
    }
  }

}

/**
 * Returns the shared static map itself, so a caller's changes affect every instance.
 */
@Override
public Map<String, Set<String>> getRequiredProperties() {
    return s_requiredProperties;
}

}

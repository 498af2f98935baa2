package com.obvelix.connect.data.xml;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.connector.http.MimeMessageContent;
import com.obvelix.connect.data.Processable;
import com.obvelix.connect.data.sql.ConnectResultSet;
import com.obvelix.connect.utils.ClassFactory;
import com.obvelix.connect.utils.ConnectHash;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Represents an XML document.  This class serves as a wrapper for an XMLRootElement object, which is the framework's internal representation of an XML document.
 * This element contains the first full-fledged XMLElement object contained in a document.
 * @see com.obvelix.connect.data.xml.XMLRootElement
 */
public class XMLDocument extends MimeMessageContent implements Processable
{

    public static final Logger s_log = WCMLogger.getLogger(XMLDocument.class, "com.obvelix.connect.data.data");

    /**
     * elementDef stores the XMLElement object type that will be created for each identifier (tag-name) in the document. Acts as a mini-factory for creating the document. (This variable is built when the document is parsed.)
     */
    private ConnectHash m_elementDef = null;

    /**
     * registryVector is a vector that keeps track of each registered element, in the order in which it is parsed. Used by such methods as getElementOfType, which needs to retrieve elements of the correct type in a particular order.
     */
    protected ArrayList m_registryVector;

    /**
     * registryHash is a hashtable that keeps track of each registered element that has a name, keyed by that name.
     */
    protected Hashtable m_registryHash;

    /**
     * The context in which the document is processed
     */
    protected DocumentContext m_documentContext;

    /**
     * declares the configuration section (connect.&lt;classConfig&gt;) where the element classes are found. Defaults to XmlElement.
     */
    protected String m_classConfig = "";
    /**
     * indicates whether a document has been processed yet.
     */
    protected boolean m_parsed = true;
    /**
     * RootElement object which contains the actual document structure.
     */
    private XMLRootElement m_elements = null;
    /**
     * A list of the ConnectTags contained in this document.
     */
    private ArrayList m_connectTags = new ArrayList();

    /**
     * The document's encoding
     */
    private String m_encoding = null;

    public XMLDocument()
    {
        super();
        // The document starts with an empty root, so getRoot() is non-null before any parse.
        m_registryVector = new ArrayList(50);
        m_elements = new XMLRootElement(this);

        m_registryHash = new Hashtable(20, 20);
        // Selects the config section "connect.XmlElement" that buildElementDef reads.
        m_classConfig = "XmlElement";
        setMimeType("text/xml");
    }

    /**
     * @return true if parsing has been completed
     */
    public boolean isParsed()
    {
        return m_parsed;
    }

    /**
     * Method setParsed.
     * @param p_parsed The p_parsed to set
     */
    public void setParsed(boolean p_parsed)
    {
        this.m_parsed = p_parsed;
    }

    /**
     * Accessor for the m_elements variable.
     * @return the XMLRootElement object underlying this document
     */
    public XMLRootElement getRoot()
    {
        return this.m_elements;
    }

    /**
     * This is the equivalent of calling <code>parse(xml, null, true)</code>.
     *
     * @param xml xml input in reader format
     */
    public void parse(byte[] xml)
    {
        parse(xml, null, true);
    }

    /**
     * Stores the XML input in reader format into a tree of XMLElements which can
     * be later traversed and output.
     *
     * @param xml xml input in reader format
     * @param elementDefinitions Map of elementNames to classes for this document.
     * @see #buildElementDef(ConnectHash, boolean)
     * @param configDefinitions Whether or not the config xml contains class mappings
     */
    public void parse(byte[] xml, ConnectHash elementDefinitions, boolean configDefinitions)
    {
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "XMLDocument.T0004: Begin parsing document...");

        // build the class definitions.
        m_elementDef = buildElementDef(elementDefinitions, configDefinitions);

        // A fresh root replaces any earlier tree. When xml is null the document is left with an
        // empty root and is still marked parsed.
        m_elements = new XMLRootElement(this);
        if (xml != null)
        {
            String encoding = getEncoding();
            if (encoding != null)
            {
                try
                {
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "XMLDocument T0005: getEncoding() returned " + encoding);
                    // An encoding the JVM does not support falls back to the platform default
                    // charset in the catch below instead of failing the parse.
                    m_elements.parse(new String(xml, encoding), 0);
                }
                catch (UnsupportedEncodingException e)
                {
                    s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.obvelix.connect.data.data" , "FRAM_CANT_USE_SPECIFIED_ENCODING_1", new Object[]{encoding}));
                    // use system default
                    m_elements.parse(new String(xml), 0);
                }
            }
            else
            {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "XMLDocument T0007: no encoding specified - using default: " + System.getProperty("file.encoding"));

                m_elements.parse(new String(xml), 0);
            }
        }
        setParsed(true);
        if (s_log.isLoggable(Level.FINER))
            s_log.log(Level.FINER, "XMLDocument.T0009: End parsing document...");
    }

    /**
     * Creates an instance of a class defined for the given identifier on the elementDef table and returns it. If nothing could be created for the given identifier, the returned element will be the default element
     * (or null if ignoreDefault is set). Identifiers starting with "!" or "?" always produce a TextElement instance. This method is called during the parse() process, so we can only create elements for the tags as they are encountered.
     *
     * @param identifier identifier of the element which is being created.
     * @param ignoreDefault if true, no default element is created when no class could be loaded
     * @return new XMLElement object for the tag type
     */
    public XMLElement loadNewElementObject(String identifier, boolean ignoreDefault)
    {
        if (identifier == null) throw new NullPointerException(ResourceBundleUtils.getString("com.obvelix.connect.data.data" , "FRAM_TAG_CANT_BE_NULL"));
        // This check must stay before the charAt test below, which would otherwise throw
        // StringIndexOutOfBoundsException. Both null and empty identifiers are reported as
        // NullPointerException.
        if (identifier.length() == 0) throw new NullPointerException(ResourceBundleUtils.getString("com.obvelix.connect.data.data" , "FRAM_TAG_CANT_BE_ZERO_LENGTH"));
        // Comment elements and processing instructions
        if (identifier.charAt(0) == '!' || identifier.charAt(0) == '?')
        {
            return new TextElement();
        }
        String classId = null;
        XMLElement element = null;
        // get this element class identifier.
        if (m_elementDef != null) classId = m_elementDef.getString(identifier, m_elementDef.getString("Default"));
        // let's try to load this element object. This could fail for any reason
        if (classId != null && classId.length() > 0)
        {
            // Any failure here is caught and logged, including a mapped class that is not an
            // XMLElement (ClassCastException). Element stays null, so the default path below takes
            // over.
            try
            {
                // create a new object of the desired element type.
                element = (XMLElement) ClassFactory.loadClass(classId);
                // set the identifier of this element.
                element.setIdentifier(identifier);

                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "New element created for tag " + identifier + ": " + classId);
            }
            catch (Exception error)
            {
                // log the error and fall back to the default element.
                s_log.log(Level.INFO, ResourceBundleUtils.getFormattedString("com.obvelix.connect.data.data" , "FRAM_CLASS_COULDNT_BE_LOADED_FOR_TAG_1", new Object[]{identifier}));
                s_log.log(Level.INFO, "", error);
            }
        }
        // No element was created or loaded. Create an element of the default type (default class for the document).
        if (element == null)
        {
            // With ignoreDefault set, a tag whose class cannot be loaded yields null, so callers
            // passing true must handle a null result.
            if (ignoreDefault == false)
            {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "Default element created for tag " + identifier);
                element = createDefaultElement();
                // set the identifier of this element.
                element.setIdentifier(identifier);
            }
        }
        return element;
    }

    /**
     * Registers an element with this document.
     *
     * @param element Element that is being registered or processed.
     */
    protected int registerElement(XMLElement element)
    {
        // Elements are appended in registration order, which getElementOfType,
        // getLastElementOfType and getElementWithId rely on.
        m_registryVector.add(element);
        // Hashtable rejects null keys, so only named elements enter the hash. A later element with
        // the same name replaces the earlier one, so getElement returns the most recently
        // registered.
        if (element.getName() != null) m_registryHash.put(element.getName(), element);
        // set the id, starting on 1
        element.setId(m_registryVector.size());

        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "XMLDocument.T0004: Element " + element.getIdentifier() + " registered. ID = " + m_registryVector.size());
        return m_registryVector.size();
    }

    /**
     * Removes an element from the document's element registry.
     *
     * @param element Element that is being removed from the document's element registry.
     */
    protected void unregisterElement(XMLElement element)
    {
        m_registryVector.remove(element.getId() - 1);
        if (element.getName() != null) m_registryHash.remove(element.getName());
    }

    /**
     * Get the context in which this document is processed.
     */
    public DocumentContext getDocumentContext()
    {
        return this.m_documentContext;
    }

    /**
     * Returns an element with the given name attribute, if one exists.
     *
     * @param name name to search in elements.
     * @return retrieved XMLElement with the given name defined.
     */
    public XMLElement getElement(String name)
    {
        // Hashtable.get throws on a null key, hence the explicit check.
        if (name == null) return null;
        else
            return (XMLElement) m_registryHash.get(name);
    }

    /**
     * Returns the element with the number passed in based on the document order.
     *
     * @param elementNum integer indicating what element is being searched for.
     * @return XMLElement being searched for
     */
    public XMLElement getElementWithId(int elementNum)
    {
        // Valid IDs run from 1 to the registry size. Anything else, including 0, yields null.
        if (elementNum > 0 && elementNum <= m_registryVector.size()) return (XMLElement) m_registryVector.get(elementNum - 1);
        else
            return null;
    }

    /**
     * clear removes all elements from this document and marks it as parsed.
     */
    public void clear()
    {
        // null out all our references, completely clear the document.
        m_elements = null;
        m_registryVector.clear();
        m_registryHash.clear();
        m_connectTags.clear();
        // Unlike clearElements, which marks the document unparsed, this leaves the emptied
        // document counted as parsed.
        setParsed(true);
    }

    /**
     * clearElements removes all elements from this document, but leaves the
     * shell around and marks it as not parsed.
     */
    public void clearElements()
    {
        // null out all our references, completely clear the document.
        m_elements = null;
        m_registryVector.clear();
        m_registryHash.clear();
        m_connectTags.clear();
        m_parsed = false;
    }

    /**
         * having set the base URL, then qualify all relative links to
         * absolute and store in the URL attributes.
         * @param documentContext the documentContext of the http request
         * @param defaultHost the default hostname
         */
    public void qualifyRelative(DocumentContext documentContext, String defaultHost, ServletContext context)
    {
        if (m_elements != null)
        {
            // The context is stored only when there is a tree to qualify. When the context has a
            // host, getURL() must not be null, since it is lower-cased for the prefix test.
            this.m_documentContext = documentContext;
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "XMLDocument.T0040: Context host = '" + documentContext.getHost() + "'");
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "XMLDocument.T0040: Document URL = '" + getURL() + "'");
            //get document location to calculate relative links.
            if (documentContext.getHost() != null && getURL().toLowerCase().startsWith(documentContext.getHost().toLowerCase()))
            {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "XMLDocument.T0041: Document is from default host. Calculating base URI for link qualification.");
                int queryIx = getURL().indexOf("?");
                String url = getURL();
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "XMLDocument.T0042: URL = " + url);
                if (queryIx > -1)
                {
                    url = url.substring(documentContext.getHost().length(), queryIx);
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "XMLDocument.T0043: Removed query string and default host. URL = " + url);
                }
                else
                {
                    url = url.substring(documentContext.getHost().length());
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "XMLDocument.T0043: Removed default host. URL = " + url);
                }
                int fileIx = url.lastIndexOf("/");
                // When no "/" is left in the remainder, the doc file is not set and the whole
                // remainder becomes the base URI.
                if (fileIx > -1)
                {
                    documentContext.setDocFile(url.substring(fileIx + 1));
                    // need to include "/" in url
                    url = url.substring(0, fileIx + 1);
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "XMLDocument.T0044: Split file. URL = " + url);
                }
                documentContext.setDocBaseURI(url);
                documentContext.setQualifyRelativeURLs(true);
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "XMLDocument.T0045: Document Base URI set to " + documentContext.getDocBaseURI() + ", with file of " + documentContext.getDocFile());
            }
            else
            {
                // check to see if this host have been redirected to an alternate host
                //if it has allow relative URLs to be calculated
                if (documentContext.isRedirectedHost(this.getURLAsURL()))
                {
                    documentContext.setQualifyRelativeURLs(true);
                }
                else
                {
                    documentContext.setQualifyRelativeURLs(false);
                }
            }
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "XMLDocument.T0047: Qualifying all elements in document.");
            m_elements.qualifyAllURL(this, defaultHost, context);
        }
        else
        {
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "XMLDocument.T0048: Document empty or unparsed. No elements to qualify.");
        }
    }

    /** Returns the document elements as bytes in the document's encoding.*/
    @Override
    public byte[] output()
    {
        if (m_elements != null)
        {
            if (s_log.isLoggable(Level.FINE))
                s_log.log(Level.FINE, "XMLDocument::output()--------->  Output from document:");

            String encoding = getEncoding();
            String s_document = m_elements.toString();
            if (encoding != null)
            {
                try
                {
                    if (s_log.isLoggable(Level.FINEST))
                        s_log.log(Level.FINEST, "XMLDocument T0008: Returning String using encoding: " + encoding);
                    // As in parse, an unsupported encoding falls back to the platform default
                    // charset.
                    return s_document.getBytes(encoding);
                }
                catch (UnsupportedEncodingException e)
                {
                    if (s_log.isLoggable(Level.FINER))
                        s_log.log(Level.FINER, "Can't use specified encoding: " + encoding + " - using system default");
                    // use system default
                    return s_document.getBytes();
                }
            }
            else
            {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "XMLDocument T0009: using default encoding");
                return s_document.getBytes();
            }
        }
        // An empty or cleared document outputs a zero-length array, never null.
        return new byte[0];
    }

    /** This method will find the first XMLElement which is of the
     * specified type. It is not case sensitive. If there is more
     * than one, the second one can be specified by passing in
     * a number higher than 0.
     * @param type id or tag to search for.
     * @param startElement index in the registry to start searching from.
     * @return first XMLElement that matches the parameter id given.
     */
    public XMLElement getElementOfType(String type, int startElement)
    {
        XMLElement currentElement = null;
        // startElement is a 0-based registry index, while element IDs are 1-based. It must not be
        // negative, or get throws. A null type never matches.
        while ((currentElement == null) && (startElement < m_registryVector.size()))
        {
            if (((XMLElement) m_registryVector.get(startElement)).m_identifier.equalsIgnoreCase(type))
            {
                currentElement = (XMLElement) m_registryVector.get(startElement);
            }
            startElement++;
        }
        return currentElement;
    }

    /**
     * It will build the dictionary of the document. This dictionary will
     * map the tag-names to a class name. The mappings are read from the
     * configuration section <code>connect.&lt;classConfig&gt;</code> when
     * configDefinitions is set, and then extended or overridden by the
     * given elementDefinitions.
     * <br><br>
     * In case a tagname does not appear on the dictionary, the class mapped
     * to "Default" is used, and if all else fails, the default element of
     * the document.
     * <br>
     * @param elementDefinitions a HashMap of elementNames for this input.
     * @see com.obvelix.connect.utils.ConnectHash
     * @param configDefinitions Whether or not the config xml contains class mappings
     * @return ConnectHash a HashMap
     */
    protected ConnectHash buildElementDef(ConnectHash elementDefinitions, boolean configDefinitions)
    {
        if (s_log.isLoggable(Level.FINE))
            s_log.log(Level.FINE, "XMLDocument.T0032: Building class definitions for tags...");

        String name = "connect." + m_classConfig;

        // Config mappings go in first so that entries in elementDefinitions override them for the
        // same tag name. With m_classConfig "XmlElement" the section read is "connect.XmlElement".
        ConnectHash elementDef = new ConnectHash();
        if (configDefinitions)
        {
            elementDef.putAll(WCMConfig.getChildren(name));

            if (s_log.isLoggable(Level.FINEST))
            {
                if (elementDef.isEmpty())
                {
                    s_log.log(Level.FINEST, "init() -- elementDef is EMPTY");
                }
                else
                {
                    Iterator it = elementDef.entrySet().iterator();
                    while (it.hasNext())
                    {
                        s_log.log(Level.FINEST, "elementDef.next == " + it.next().toString());
                    }
                }
            }
        }
        // Populate our Dictionary if a definition HashMap was passed in
        if (elementDefinitions != null)
        {
            elementDef.putAll(elementDefinitions);
        }
        return elementDef;
    }

    /**
     * This method will find the first XMLElement which is of the
     * specified type searching backwards from the given index. It is not case
     * sensitive. Index 0 is never examined.
     *
     * @param type type of the element being searched for.
     * @param startElement  index in the registry to start searching backwards from.
     * @return Last XMLElement of "type".
     */
    public XMLElement getLastElementOfType(String type, int startElement)
    {
        XMLElement currentElement = null;
        // startElement is a 0-based registry index and must be below the registry size, or get
        // throws.
        while ((currentElement == null) && (startElement > 0))
        {
            if (((XMLElement) m_registryVector.get(startElement)).m_identifier.equalsIgnoreCase(type))
            {
                currentElement = (XMLElement) m_registryVector.get(startElement);
            }
            startElement--;
        }
        return currentElement;
    }

    /**
     * Creates a new instance of the default XMLElement type used by this document object
     */
    protected XMLElement createDefaultElement()
    {
        // Overriding this changes the element type used for tags that have no loadable mapping.
        return new XMLElement();
    }

    /**
         * Method getResultSet.
         * @return the result set of the root element, or null
         */
    public ConnectResultSet getResultSet()
    {
        if (m_elements != null)
        {
            return m_elements.getResultSet();
        }
        return null;
    }

    /**
         * Method setResultSet.
         * @param resultSet The result set to set
         */
    public void setResultSet(ConnectResultSet resultSet)
    {
        if (m_elements != null)
        {
            m_elements.setResultSet(resultSet);
        }

    }

    /**Method addElement.
         * @param index Position that the new element will be added.
         * @param element XMLElement that will be added in the specified index
         * @return Inserted element.
         */
    public XMLElement addElement(XMLElement element, int index)
    {
        // clear() and clearElements() null the root, so each add method recreates it on demand
        // before delegating.
        if (m_elements == null)
        {
            m_elements = new XMLRootElement(this);
        }
        return m_elements.addElement(element, index);
    }

    /**
         * Method addElement.
         * @param newElement XMLElement that will be added.
         * @return Inserted element.
         */
    public XMLElement addElement(XMLElement newElement)
    {
        if (m_elements == null)
        {
            m_elements = new XMLRootElement(this);
        }
        return m_elements.addElement(newElement);
    }

    /**
         * Method addElement.
         * @param elementName Name of the element to be added.
         * @return Inserted element.
         */
    public XMLElement addElement(String elementName)
    {
        if (m_elements == null)
        {
            m_elements = new XMLRootElement(this);
        }
        return m_elements.addElement(elementName);
    }

    /**
         * Method addElement.
         * @param name Name of the element to be added.
         * @param index Position that the new element will be added.
         * @return Inserted element.
         */
    public XMLElement addElement(String name, int index)
    {
        if (m_elements == null)
        {
            m_elements = new XMLRootElement(this);
        }
        return m_elements.addElement(name, index);
    }

    /**
         * Method addText.
         * @param text Text element to be added.
         * @return Inserted element.
         */
    public XMLElement addText(String text)
    {
        if (m_elements == null)
        {
            m_elements = new XMLRootElement(this);
        }
        return m_elements.addText(text);
    }

    /**
         * Method addText.
         * @param text Text to be added.
         * @param index Position that the new text element will be added.
         * @return Inserted element.
         */
    public XMLElement addText(String text, int index)
    {
        if (m_elements == null)
        {
            m_elements = new XMLRootElement(this);
        }
        return m_elements.addText(text, index);
    }

    /**
         * Method removeElement.
         * @param elementNumber Position this element occupies in the document.
         * @return Removed element.
         */
    public XMLElement removeElement(int elementNumber)
    {
        // After clear() the root is null, so removal finds nothing rather than throwing.
        if (m_elements == null)
        {
            return null;
        }
        XMLElement result = m_elements.removeElement(elementNumber);
        // Keeps the ConnectTag list in step with the tree when a ConnectTag is removed.
        if (result instanceof ConnectTag)
        {
            // remove this element from the list of ConnectTags
            removeConnectTagFromList(result);
        }
        return result;
    }

    /**
         * Method removeElement.
         * @param elementName Name of the element to be removed.
         * @return Removed element.
         */
    public XMLElement removeElement(String elementName)
    {
        if (m_elements == null)
        {
            return null;
        }
        XMLElement result = m_elements.removeElement(elementName);
        if (result instanceof ConnectTag)
        {
            // remove this element from the list of ConnectTags
            removeConnectTagFromList(result);
        }
        return result;
    }

    /**
     * This method is used to locate an XMLElement by reference,
     * and then remove it from the connectTagsList
     */
    private void removeConnectTagFromList(XMLElement e)
    {
        boolean found = false;
        int i = 0;
        ArrayList list = getConnectTagsList();

        while (!found && i < list.size())
        {
            // Matches by reference rather than equals, and removes only the first occurrence.
            if (list.get(i) == e)
            {
                list.remove(i);
                found = true;
            }
            i++;
        }
    }

    /**
         * Method getConnectTagsList.
         * @return ArrayList
         */
    public ArrayList getConnectTagsList()
    {
        return this.m_connectTags;
    }

    /**
     * Method addConnectTag.
     * @param tag
     */
    public void addConnectTag(ConnectTag tag)
    {
        // No duplicate check is made; a tag added twice appears twice, and each removal takes out
        // one entry.
        m_connectTags.add(tag);
    }

    /**
     * Method getEncoding.
     * @return String
     */
    @Override
    public String getEncoding()
    {
        return m_encoding;
    }

    /**
     * Method setEncoding.
     * @param encoding The encoding to set
     */
    @Override
    public void setEncoding(String encoding)
    {
        this.m_encoding = encoding;
    }

    /**
     * Returns true if this document contains objects which are responsible for
     * processing dynamic DB Content. I.e.
     * * a ConnectTag
     * * a RESULTSET element
     * * has at least one FIELD element
     */
    @Override
    public boolean containsDynamicContent()
    {
        boolean hasDBContent = false;
        // The |= operator does not short-circuit, so both registry scans run even when a Connect
        // tag was already found.
        hasDBContent |= (getConnectTagsList().size() > 0);   // at least one Connect tag
        hasDBContent |= (getElementOfType("RESULTSET", 0) != null); // at least one resultset
        hasDBContent |= (getElementOfType("FIELD", 0) != null); // at least one Field

        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "XMLDocument T0100: Document contains dynamic content: " + hasDBContent);

        return hasDBContent;
    }

    /**Indicates that the document is a text kind data.
         * @return True.
         */
    @Override
    public boolean isText()
    {
        return true;
    }

    // --------------------- writeObject/readObject for Serializable interface --------------------------------

    private void writeObject(ObjectOutputStream stream) throws IOException
    {
        // The fields are written in a fixed order, and readObject must read them back in exactly
        // the same order. A new field needs a matching line in both methods.
        stream.defaultWriteObject();

        stream.writeObject(m_registryVector);
        stream.writeObject(m_registryHash);
        stream.writeObject(m_documentContext);
        stream.writeUTF(m_classConfig);
        stream.writeObject(m_elementDef);
        stream.writeBoolean(m_parsed);
        stream.writeObject(m_elements);
        stream.writeObject(m_connectTags);
        // writeUTF cannot take null, so a missing encoding is written as "" and mapped back to
        // null in readObject.
        stream.writeUTF((m_encoding == null) ? "" : m_encoding);
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        stream.defaultReadObject();

        this.m_registryVector = (ArrayList) stream.readObject();
        this.m_registryHash = (Hashtable) stream.readObject();
        this.m_documentContext = (DocumentContext) stream.readObject();
        this.m_classConfig = stream.readUTF();
        this.m_elementDef = (ConnectHash) stream.readObject();
        this.m_parsed = stream.readBoolean();
        this.m_elements = (XMLRootElement) stream.readObject();
        this.m_connectTags = (ArrayList) stream.readObject();
        this.m_encoding = stream.readUTF();
        // Restores a null encoding that was written as an empty string.
        if (this.m_encoding.equals(""))
        {
            this.m_encoding = null;
        }
    }

    /**
     * @return List of Elements
     */
    public List getElements()
    {
        // Returns the live registry list, so changes made through it affect ID lookups and type
        // searches.
        return this.m_registryVector;
    }

}

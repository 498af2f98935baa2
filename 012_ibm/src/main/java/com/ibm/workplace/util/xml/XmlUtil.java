package com.ibm.workplace.util.xml;

import com.ibm.workplace.util.exception.ProductException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * This is a utility class for manipulating XML docs. It recognizes entities and executes transforms.
 */

public class XmlUtil
{
   private XmlUtil()
   {
      // util class has no instances
   }

   /**
    * Resolves an entity name, without its & and ;, to a char code or -1. The name must be
    * non-empty, which unescape guarantees. Numeric references are decimal only, so #65 gives 65
    * while #x41 fails to parse and gives -1. Codes above 0xffff are rejected because the result
    * must fit in one char.
    */
   private static int privateLookup( String name )
   {
      char ch = name.charAt( 0 );
      if ( ch == '#' )
      {
         // drop the hash and parse it
         int intValue;

         // parse it
         try
         {
            intValue = Integer.parseInt( name.substring( 1 ) );
            if ( intValue > 0xffff )
            {
               return -1;
            }
         }
         catch ( NumberFormatException nfe )
         {
            return -1;
         }

         // success
         return (char) intValue;
      }
      else if ( Character.isLetter( ch ) )
      {
         // look it up by name
         String value = (String) s_entToCodeMap.get( name );

         if ( value == null )
         {
            // Retry in lowercase so AMP or Lt still match the lowercase keys of the table.
            value = (String) s_entToCodeMap.get( name.toLowerCase() );
         }

         return value != null ? (int) value.charAt( 0 ) : -1;
      }

      // default, can't find it
      return -1;
   }

   /*
    * Convert the entities in the string to the local encoded displayable value.
    */

   public static String unescape( String str )
   {
      // Input without any & is returned as the same instance. str must not be null. Example:
      // a&lt;b becomes a<b.
      if ( str.indexOf( '&' ) == -1 )
      {
         return str;
      }

      // how big a buffer do we need... unknown... start with orig size
      StringBuffer sb = new StringBuffer( str.length() );

      for ( int i = 0; i < str.length(); i++ )
      {
         char ch = str.charAt( i );

         // it's the start of an entity
         if ( ch == '&' )
         {
            int semiLoc = str.indexOf( ';', i );

            // A missing ; or an empty name such as &; is not an entity, so the & is kept as plain
            // text.
            if ( semiLoc == -1 || semiLoc <= (i + 1) )
            {
               // what we found was not a valid entity, so keep the character as is
               sb.append( ch );
               continue;
            }

            String name = str.substring( i + 1, semiLoc );
            int value = privateLookup( name );

            if ( value == -1 )
            {
               // Unknown names are kept verbatim, so &foo; stays &foo;.
               sb.append( '&' ).append( name ).append( ';' );
            }
            else
            {
               sb.append( (char) value );
            }

            // Jump to the ;, and the loop increment moves past it. The scan is a single pass, so
            // &amp;lt; becomes &lt;, not <.
            i = semiLoc;
         }
         else
         {
            sb.append( ch );
         }
      }

      return sb.toString();
   }

   /**
    * Escape a string for inclusion in an XML data stream, replacing the special XML chars with entities.
    */

   public static String escape( String xml )
   {
      // Null gives null. All five predefined entities are written, so the result can go into
      // element text or an attribute value in either quote style; a<b becomes a&lt;b.
      if ( xml != null )
      {
         final int len = xml.length();
         final StringBuffer sb = new StringBuffer( len );

         for ( int i = 0; i < len; i++ )
         {
            char c = xml.charAt( i );
            switch ( c )
            {
            // XML "reserved" characters
            case '&':
               sb.append( "&amp;" );
               break;
            case '<':
               sb.append( "&lt;" );
               break;
            case '>':
               sb.append( "&gt;" );
               break;
            case '\'':
               sb.append( "&apos;" );
               break;
            case '"':
               sb.append( "&quot;" );
               break;
            // default
            default:
               sb.append( c );
               break;
            }
         }

         // the end result
         return sb.toString();
      }

      // null input gives null
      return null;
   }

   /**
    * Creates a DOM parser that does not load external entities or DTDs.
    */
   private static DOMParser createParser() throws SAXException
   {
      // Every parse in this class goes through here; these features keep the parser from fetching
      // external general or parameter entities and external DTDs. Each call creates a new parser.
      DOMParser parser = new DOMParser();
      parser.setFeature( "http://xml.org/sax/features/external-general-entities", false );
      parser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
      parser.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
      return parser;
   }

   /**
    * Parse incoming XML from a string into a DOM element object.
    */

   public static Element getDomFromString( String xml ) throws ProductException
   {
      try
      {
         DOMParser parser = createParser();

         InputSource is = new InputSource( new StringReader( xml ) );

         parser.parse( is );

         // Only the root element is returned; its document is reachable through getOwnerDocument.
         return parser.getDocument().getDocumentElement();
      }
      catch ( IOException ioe )
      {
         throw new ProductException( "Couldn't parse XML", ioe );
      }
      catch ( SAXException se )
      {
         throw new ProductException( "Couldn't parse XML", se );
      }
   }

   /**
    * Parse incoming XML from a stream into a DOM element object.
    */
   public static Element getDomFromStream( InputStream xml ) throws ProductException
   {
      try
      {
         DOMParser parser = createParser();
         // From a byte stream the parser determines the encoding itself, unlike the File overload
         // of parseXml, which reads through a FileReader.
         InputSource is = new InputSource( xml );
         parser.parse( is );
         return parser.getDocument().getDocumentElement();
      }
      catch ( IOException ioe )
      {
         throw new ProductException( "Couldn't parse XML", ioe );
      }
      catch ( SAXException se )
      {
         throw new ProductException( "Couldn't parse XML", se );
      }
   }

   /**
    * Turn a DOM element into a string.
    */
   public static String getStringFromDom( Element element ) throws ProductException
   {
      try
      {
         OutputFormat of = new OutputFormat();
         StringWriter w = new StringWriter();

         // No XML declaration is written, so the result can be embedded in other markup.
         of.setOmitXMLDeclaration( true );
         XMLSerializer serializer = new XMLSerializer( w, of );
         serializer.asDOMSerializer();
         serializer.serialize( element );

         return w.toString();
      }
      catch ( IOException ioe )
      {
         throw new ProductException( "Couldn't serialize XML", ioe );
      }
   }

   /**
    * Returns node list of the child nodes with whitespace text nodes removed.
    */
   public static NodeList getRealChildNodes( Node node )
   {
      Node child = node.getFirstChild();
      BuildableNodeList nl = new BuildableNodeList();

      while ( child != null )
      {
         switch ( child.getNodeType() )
         {
         case Node.ELEMENT_NODE:
         case Node.ATTRIBUTE_NODE:
            nl.add( child );
            break;
         case Node.TEXT_NODE:
         case Node.CDATA_SECTION_NODE:
            // Kept nodes retain their untrimmed text; trimming only decides whether a node is
            // whitespace-only. Comments and processing instructions are never added.
            String text = child.getNodeValue().trim();
            if ( !text.equals( "" ) )
            {
               nl.add( child );
            }
            break;
         }

         child = child.getNextSibling();
      }

      // The list is a snapshot, so later changes to the DOM are not reflected in it.
      return nl;
   }

   /**
    * Returns the count of child elements in the given element
    */
   public static int getElementChildCount( Element sourceElem )
   {
      int result = 0;

      // Only direct children count, unlike the tag-name overloads, which search all descendants.
      NodeList nl = sourceElem.getChildNodes();

      for ( int i = 0; i < nl.getLength(); i++ )
      {
         if ( nl.item( i ) instanceof Element )
         {
            result++;
         }
      }

      return result;
   }

   /**
    * Returns the count of descendant elements with the given tag name in the given element
    */
   public static int getElementChildCount( Element sourceElem, String tagName )
   {
      // getElementsByTagName searches the whole subtree, so nested matches count too, and "*"
      // matches every element name.
      NodeList nl = sourceElem.getElementsByTagName( tagName );
      return nl.getLength();
   }

   /**
    * Returns the count of descendant elements with the given namespace and tag name in the given element
    */
   public static int getElementChildCount( Element sourceElem, String namespace, String tagName )
   {
      NodeList nl = sourceElem.getElementsByTagNameNS( namespace, tagName );
      return nl.getLength();
   }

   /**
    * Returns true only if there are child elements of the given element
    */
   public static boolean hasChildElement( Element sourceElem )
   {
      NodeList nl = sourceElem.getChildNodes();

      for ( int i = 0; i < nl.getLength(); i++ )
      {
         if ( nl.item( i ) instanceof Element )
         {
            return true;
         }
      }

      return false;
   }

   /**
    * Returns true only if there are descendant elements of the given element with the given tag name
    */
   public static boolean hasChildElement( Element sourceElem, String tagName )
   {
      int i = getElementChildCount( sourceElem, tagName );
      return i > 0;
   }

   /**
    * Returns true only if there are descendant elements of the given element with the given namespace and tag name
    */
   public static boolean hasChildElement( Element sourceElem, String namespace, String tagName )
   {
      int i = getElementChildCount( sourceElem, namespace, tagName );
      return i > 0;
   }

   /**
    * Return the first child element of the given element, null if no children
    */
   public static Element getFirstChildElement( Element sourceElem )
   {
      NodeList nl = sourceElem.getChildNodes();

      for ( int i = 0; i < nl.getLength(); i++ )
      {
         Node node;

         if ( ( node = nl.item( i ) ) instanceof Element )
         {
            return (Element) node;
         }
      }

      return null;
   }

   /**
    * Return the first descendant element of the given element whose name matches [tagName], null if none
    */

   public static Element getFirstChildElement( Element sourceElem, String tagName )
   {
      // The first match in document order may be a grandchild rather than a direct child.
      NodeList nl = sourceElem.getElementsByTagName( tagName );

      if ( nl.getLength() > 0 )
      {
         return (Element) nl.item( 0 );
      }

      return null;
   }

   /**
    * Return the first descendant element of the given element whose namespace and name match, null if none
    */
   public static Element getFirstChildElement( Element sourceElem, String namespace, String tagName )
   {
      NodeList nl = sourceElem.getElementsByTagNameNS( namespace, tagName );

      if ( nl.getLength() > 0 )
      {
         return (Element) nl.item( 0 );
      }

      return null;
   }

   /**
    * Concatenates the text of the children of the given element and returns the result. Will drill down into child elements
    * and append their text as well.
    */
   public static String getElementText( Element sourceElem )
   {
      return getElementText( sourceElem, true );
   }

   /**
    * Concatenates the text of the children of the given element and returns the result
    */
   public static String getElementText( Element sourceElem, boolean recursive )
   {
      StringBuffer buff = new StringBuffer();

      NodeList nl = sourceElem.getChildNodes();

      // CDATA sections count as text because CDATASection extends Text; comments are skipped.
      // Example: <a>x<b>y</b>z</a> gives xyz, or xz when not recursive.
      for ( int i = 0; i < nl.getLength(); i++ )
      {
         Node node = nl.item( i );

         if ( node instanceof Text )
         {
            String text = node.getNodeValue();

            if ( text != null )
            {
               buff.append( text );
            }
         }
         else if ( recursive && node instanceof Element )
         {
            String text = getElementText( (Element) node, true );
            if ( text != null )
            {
               buff.append( text );
            }
         }
      }

      return buff.toString();
   }

   /**
    * Returns a new DOM document with a root node of the given name
    */
   public static Document createXmlDocument( String rootName )
   {
      Document doc = new DocumentImpl();
      // The root is the only child; rootName must be a valid XML name or createElement throws a
      // DOMException.
      doc.appendChild( doc.createElement( rootName ) );
      return doc;
   }

   /**
    * Generates a DOM document from the given file source. This method will parse the data in the given file.
    */
   public static Document parseXml( File f ) throws XmlUtilException
   {
      try
      {
         // FileReader decodes with the platform default charset before the parser sees the text,
         // so an encoding declared in the file does not change how its bytes are read.
         FileReader fr = new FileReader( f );
         InputSource is = new InputSource( fr );

         return parseXml( is );
      }
      catch ( IOException ex )
      {
         throw new XmlUtilException( "Unable to read from source string", ex );
      }
   }

   /**
    * Generates a DOM document from the given String source. This method will parse the String.
    */
   public static Document parseXml( String source ) throws XmlUtilException
   {
      InputSource is = new InputSource( new StringReader( source ) );

      return parseXml( is );
   }

   /**
    * Generates a DOM document from the given InputSource.
    */
   private static Document parseXml( InputSource is ) throws XmlUtilException
   {
      Document doc = null;
      try
      {
         DOMParser parser = createParser();
         parser.parse( is );
         doc = parser.getDocument();
      }
      catch ( IOException ioe )
      {
         throw new XmlUtilException( "Unable to read from source string", ioe );
      }
      catch ( SAXParseException ex )
      {
         // SAXParseException extends SAXException, so this handler must stay ahead of the
         // SAXException one to report the line number.
         int lineNumber = ex.getLineNumber();
         throw new XmlUtilException( "Unable to parse the input (line " + lineNumber + ")", ex );
      }
      catch ( SAXException saxe )
      {
         throw new XmlUtilException( "Unable to parse the given string", saxe );
      }

      return doc;
   }

   /**
    * Returns a transformed DOM doc given a source Document and a source XSLT
    */
   public static Document transformXml( Document xmlDoc, Document xslDoc ) throws XmlUtilException
   {
      try
      {
         TransformerFactory factory = TransformerFactory.newInstance();
         Transformer transformer = factory.newTransformer( new DOMSource( xslDoc ) );
         DOMResult result = new DOMResult();

         transformer.transform( new DOMSource( xmlDoc ), result );

         // A DOMResult without a preset node receives a new Document from the transformer; the
         // fallback covers any other node type.
         Node resultNode = result.getNode();
         if ( resultNode instanceof Document )
         {
            return (Document) resultNode;
         }

         return result.getNode().getOwnerDocument();
      }
      catch ( TransformerConfigurationException tce )
      {
         // TransformerConfigurationException extends TransformerException, so it must be caught
         // first; newTransformer raises it for errors in the stylesheet itself.
         throw new XmlUtilException( "Unable to perform transform " + tce.getLocationAsString(), tce );
      }
      catch ( TransformerException te )
      {
         throw new XmlUtilException( "Unable to perform transform " + te.getLocationAsString(), te );
      }
   }

   /**
    * Pretty-prints the out given DOM document
    */
   public static void outputXml( Document doc, PrintStream stream ) throws XmlUtilException
   {
      try
      {
         // The stream is left open; the caller owns it.
         OutputFormat of = new OutputFormat( doc );
         of.setIndenting( true );
         XMLSerializer serializer = new XMLSerializer( stream, of );
         serializer.serialize( doc );
      }
      catch ( IOException ioe )
      {
         throw new XmlUtilException( "Unable to write to the given print stream", ioe );
      }
   }

   /**
    * Outputs the given text as a file
    */
   public static void outputTextToFile( String text, String fileName ) throws XmlUtilException
   {
      File file = new File( fileName );
      outputTextToFile( text, file );
   }

   /**
    * Outputs the given text as a file
    */
   public static void outputTextToFile( String text, File file ) throws XmlUtilException
   {
      try
      {
         // make sure directories exists
         String parent = file.getParent();
         // getParent is null for a bare file name, which is then written relative to the working
         // directory. If the directories cannot be created, the FileWriter constructor throws and
         // that IOException is reported.
         if ( parent != null )
         {
            File dir = new File( parent );
            dir.mkdirs();
         }

         // An existing file is overwritten, and the text is encoded with the platform default
         // charset.
         FileWriter fw = new FileWriter( file );
         fw.write( text );
         fw.flush();
         fw.close();
      }
      catch ( IOException ioe )
      {
         throw new XmlUtilException( "Unable to write to the given file", ioe );
      }
   }

   /**
    * Pretty-prints the out given DOM document into the given file
    */
   public static void outputXml( Document doc, File file ) throws XmlUtilException
   {
      try
      {
         if ( doc == null )
         {
            // Null arguments are raised as IOException so they reach the caller as the same
            // XmlUtilException as write failures.
            throw new IOException( "Output XML document was null" );
         }

         if ( file == null )
         {
            throw new IOException( "Bad File given" );
         }

         // UTF-8 output with indenting switched on.
         OutputFormat of = new OutputFormat( doc, "UTF-8", true );
         FileOutputStream fos = new FileOutputStream( file );
         XMLSerializer serializer = new XMLSerializer( fos, of );
         serializer.serialize( doc );
         fos.close();
      }
      catch ( IOException ioe )
      {
         throw new XmlUtilException( "Unable to write to the given file", ioe );
      }
   }

   /**
    * Pretty-prints the out given DOM document into the given file
    */
   public static void outputXml( Document doc, String fileName ) throws XmlUtilException
   {
      outputXml( doc, new File( fileName ) );
   }

   /**
    * Returns the XML content of the given Document as a string
    */
   public static String contentXmlToString( Document doc ) throws XmlUtilException
   {
      try
      {
         OutputFormat of = new OutputFormat( doc );
         of.setIndenting( true );

         StringWriter sw = new StringWriter();

         XMLSerializer serializer = new XMLSerializer( sw, of );
         serializer.serialize( doc );

         return sw.toString();
      }
      catch ( IOException ioe )
      {
         throw new XmlUtilException( "Unable to write to the string", ioe );
      }
   }

   /**
    * Returns the XML content of the given Document as a string with meta-characters escaped.
    */
   public static String contentXmlToMetaString( Document doc ) throws XmlUtilException
   {
      // Escapes the serialized XML for use inside a quoted string literal, so a line break becomes
      // the two characters backslash and n.
      String str = contentXmlToString( doc );
      StringWriter sw = new StringWriter();

      String replacement = null;
      // start marks the first character not yet written, so unchanged runs are copied in one
      // write. Example: for a"b, the quote at i = 1 writes a and then \" and sets start to 2; the
      // final flush writes b, giving a\"b.
      int start = 0;
      for ( int i = 0; i < str.length(); i++ )
      {
         char c = str.charAt( i );
         switch ( c )
         {
         case '\"':
            replacement = "\\\"";
            break;
         case '\'':
            replacement = "\\'";
            break;
         case '\\':
            replacement = "\\\\";
            break;
         case '\b':
            replacement = "\\b";
            break;
         case '\f':
            replacement = "\\f";
            break;
         case '\n':
            replacement = "\\n";
            break;
         case '\r':
            replacement = "\\r";
            break;
         case '\t':
            replacement = "\\t";
            break;
         }

         if ( replacement != null )
         {
            sw.write( str, start, i - start );
            sw.write( replacement );
            start = i + 1;
            replacement = null;
         }
      }

      // Flush rest
      sw.write( str, start, str.length() - start );
      
      return sw.toString();
   }

   /**
    * Returns the XML content of the given Document as a string
    */
   public static String contentXmlToString( Document doc, boolean bPreserveSpace, boolean isXmlIsland )
         throws XmlUtilException
   {
      try
      {
         OutputFormat of = new OutputFormat( doc );
         // With isXmlIsland set, output has no XML declaration and no indentation, so it can be
         // embedded inline.
         if ( isXmlIsland )
         {
            of.setIndenting( false );
            of.setOmitXMLDeclaration( true );
         }
         else
         {
            of.setIndenting( true );
         }
         if ( bPreserveSpace )
         {
            of.setPreserveSpace( true );
         }

         StringWriter sw = new StringWriter();

         XMLSerializer serializer = new XMLSerializer( sw, of );
         serializer.serialize( doc );

         return sw.toString();
      }
      catch ( IOException ioe )
      {
         throw new XmlUtilException( "Unable to write to the string", ioe );
      }
   }

   // lookup table to make entity lookup fast
   private static String[][] s_entityTable = { // basic XML lookups
         { "quot", "\"" }, { "amp", "&" }, { "apos", "\'" }, { "lt", "<" }, { "gt", ">" } };

   private static HashMap s_entToCodeMap; // setup the map
   static
   {

      // Only the five predefined XML entities are known; any other name resolves to -1 and stays
      // unescaped. Keys are lowercase, which the lowercase retry relies on.
      s_entToCodeMap = new HashMap();

      for ( int i = 0; i < s_entityTable.length; i++ )
      {
         String name;
         String value;

         name = s_entityTable[i][0];
         value = s_entityTable[i][1];
         s_entToCodeMap.put( name, value );
      }
   }

   // A NodeList that is built up one node at a time
   private static class BuildableNodeList implements NodeList
   {
      public BuildableNodeList()
      {
         nodes = new ArrayList();
      }

      public void add( Node n )
      {
         nodes.add( n );
      }

      public int getLength()
      {
         return nodes.size();
      }

      public Node item( int i )
      {
         return (Node) nodes.get( i );
      }

      private ArrayList nodes;
   }

   /**
    * Transforms an XML file with an XSL file and writes the result to a third file.
    */
   public static void main( String[] args )
   {
      // Missing arguments print the usage and exit with status 0.
      if ( args.length < 3 )
      {
         System.out.println( "XmlUtil usage:\n" );
         System.out.println( "~> XmlUtil data_file.xml transform.xsl result.xml" );
         System.exit( 0 );
      }

      File inXMLFile = new File( args[0] );
      File xslFile = new File( args[1] );
      File outXMLFile = new File( args[2] );

      try
      {
         Document inXMLDoc = XmlUtil.parseXml( inXMLFile );
         Document xslDoc = XmlUtil.parseXml( xslFile );

         Document outXMLDoc = XmlUtil.transformXml( inXMLDoc, xslDoc );

         XmlUtil.outputXml( outXMLDoc, outXMLFile );

         System.out.println( "Wrote resulting XML to " + outXMLFile.getAbsolutePath() );
      }
      catch ( XmlUtilException ex )
      {
         // Failures print only the message, and the method returns normally.
         System.err.println( ex.getMessage() );
      }
   }
}

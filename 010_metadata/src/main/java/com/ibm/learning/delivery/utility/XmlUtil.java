package com.ibm.learning.delivery.utility;

import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

/**
 * DOM helpers of the delivery and metadata services: create an empty document with its root
 * element, and write a document out as XML text.
 */
public class XmlUtil {

	/**
	 * Creates a new document whose root element has the given name.
	 * 
	 * @param rootElementName qualified name of the root element
	 * @param namespaceUri namespace of the root element, or null
	 * @param docType document type of the new document, or null
	 * @return the new document
	 * @throws ParserConfigurationException if no DOM builder can be had
	 */
	public static Document createDocument(String rootElementName, String namespaceUri, DocumentType docType)
			throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().getDOMImplementation().createDocument(namespaceUri,
				rootElementName, docType);
	}

	/**
	 * Writes the document as UTF-8 XML text to the writer, with the XML declaration.
	 * 
	 * @param document the document to write; null (a metadata request that found nothing) writes nothing
	 * @param writer where the text goes; it is left open
	 * @param indent whether child elements go on lines of their own, indented
	 */
	public static void writeDocument(Document document, Writer writer, boolean indent)
			throws TransformerConfigurationException, TransformerException {
		if (document == null) {
			return;
		}
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
		if (indent) {
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		}
		transformer.transform(new DOMSource(document), new StreamResult(writer));
	}
}

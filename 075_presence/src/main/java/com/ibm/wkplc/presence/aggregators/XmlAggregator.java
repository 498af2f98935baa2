/*
 * Merges the XML documents of one event into a single document. composeDocument parses the
 * documents in order and skips, with a FINE log, any with another content type, root name or
 * namespace, or that fails to parse. The first accepted document becomes the base. The element
 * children of each later root are imported into it, each replacing a child with the same local
 * name, namespace and non-empty id, or else appended at the end. Subclasses supply the event,
 * namespace and root name, and the result is serialized under the default content type.
 */
package com.ibm.wkplc.presence.aggregators;

import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.aggregator.Aggregator;
import com.ibm.workplace.presence.api.aggregator.RequestInfo;
import com.ibm.workplace.presence.api.datamodel.Document;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Aggregates the XML documents of one event: the composed document is the first document with
 * the elements under the root of each later one merged in, in order. An element with an id
 * takes the place of the earlier element of the same name and id; the others are added at the
 * end. Documents of another content type, root element or namespace are left out.
 */
public abstract class XmlAggregator implements Aggregator {

	private static final String CLASS_NAME = XmlAggregator.class.getName();

	protected abstract String getEvent();

	/**
	 * This is compared exactly with the root's namespace URI, whatever prefix the document uses.
	 */
	protected abstract String getNamespace();

	protected abstract String getRootElement();

	/**
	 * Returns null when no document is accepted. For example, a first PIDF with tuples a and b and
	 * a second with tuples b and c compose to a, then the second b in place of the first, then c.
	 */
	public Document composeDocument(ArrayList documents, RequestInfo requestInfo) {
		org.w3c.dom.Document composed = null;
		Iterator iter = documents.iterator();
		while (iter.hasNext()) {
			Element root = parse((Document) iter.next());
			if (root == null) {
				continue;
			}
			if (composed == null) {
				// The first accepted document's own DOM becomes the result, and later documents
				// are merged into it.
				composed = root.getOwnerDocument();
			} else {
				merge(composed.getDocumentElement(), root);
			}
		}
		return composed == null ? null : new Document(getDefaultContentType(), serialize(composed));
	}

	/**
	 * The pair is composed in this order, so the update wins on matching ids. If either document
	 * is refused, the other one alone is returned, re-serialized.
	 */
	public Document updateSegment(Document document, Document updateDocument) {
		ArrayList documents = new ArrayList();
		documents.add(document);
		documents.add(updateDocument);
		return composeDocument(documents, null);
	}

	public Collection getContentTypes() {
		return Collections.singletonList(getDefaultContentType());
	}

	public Collection getIncludingEvents() {
		return Collections.singletonList(getEvent());
	}

	private Element parse(Document document) {
		if (document == null || document.getContent() == null || document.getContentType() == null
				|| !getDefaultContentType().equalsIgnoreCase(document.getContentType().trim())) {
			return null;
		}
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness is needed for the getNamespaceURI and getLocalName checks below.
			// External entities and DTDs are not loaded. A parser that rejects one of these
			// features throws, and the document is then left out.
			factory.setNamespaceAware(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(document.getContent()))).getDocumentElement();
			if (getNamespace().equals(root.getNamespaceURI()) && getRootElement().equals(root.getLocalName())) {
				return root;
			}
			PresenceLogging.log(Level.FINE, CLASS_NAME, "Document with root {0} left out of the {1} document", new Object[] { root.getNodeName(), getEvent() });
		} catch (Exception e) {
			PresenceLogging.log(Level.FINE, CLASS_NAME, "Document left out of the {0} document, {1}", new Object[] { getEvent(), e.getMessage() });
		}
		return null;
	}

	private static void merge(Element into, Element from) {
		for (Node child = from.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			// This is a deep copy owned by the composed document, since a node cannot be inserted
			// into another document.
			Node imported = into.getOwnerDocument().importNode(child, true);
			// findSame also sees children appended earlier in this loop, so a later element with
			// the same id replaces one added just before it.
			Element same = findSame(into, (Element) child);
			if (same == null) {
				into.appendChild(imported);
			} else {
				into.replaceChild(imported, same);
			}
		}
	}

	/**
	 * @return the element under parent with the name and id of element, null when element has no
	 *         id or parent has none such
	 */
	private static Element findSame(Element parent, Element element) {
		String id = element.getAttribute("id");
		if (id.length() == 0) {
			return null;
		}
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			// String.valueOf turns a null namespace into "null", so two elements without a
			// namespace match.
			if (child.getNodeType() == Node.ELEMENT_NODE && id.equals(((Element) child).getAttribute("id"))
					&& element.getLocalName().equals(child.getLocalName())
					&& String.valueOf(element.getNamespaceURI()).equals(String.valueOf(child.getNamespaceURI()))) {
				return (Element) child;
			}
		}
		return null;
	}

	private static String serialize(org.w3c.dom.Document document) {
		try {
			StringWriter writer = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			// Unlike parse failures, which only leave a document out, a failure to write is
			// thrown.
			throw new IllegalStateException("Can not write the composed document: " + e);
		}
	}
}

package com.ibm.workplace.presence.glm.ResourceLists;

import com.ibm.workplace.presence.api.datamodel.Presence;
import com.ibm.workplace.presence.api.datamodel.PresenceUriImpl;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The entries of the document's top level lists are members of the parsed group. A list inside
 * a list is a member group "<owner id>/<list name>", and an external list is a member group
 * named by its anchor, whose members are read from that anchor. Entry-refs are kept as
 * references for the caller to resolve. Group ids are lower case, as presence ids are.
 */
public class ResourceListsParserImpl implements ResourceListsParser {

	private Map _presenceId2childPresences = new HashMap();
	private Map _presenceId2childEntryRefUris = new HashMap();
	private Map _presenceId2externalUri = new HashMap();

	ResourceListsParserImpl() {
	}

	public boolean parse(String xml, String presenceId) {
		_presenceId2childPresences.clear();
		_presenceId2childEntryRefUris.clear();
		_presenceId2externalUri.clear();
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (Exception e) {
			return false;
		}
		if (!"resource-lists".equals(root.getLocalName())) {
			return false;
		}
		String groupId = presenceId.toLowerCase();
		_presenceId2childPresences.put(groupId, new ArrayList());
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (isElement(node, "list")) {
				parseList((Element) node, groupId);
			}
		}
		return true;
	}

	private void parseList(Element list, String groupId) {
		Collection members = (Collection) _presenceId2childPresences.get(groupId);
		if (members == null) {
			members = new ArrayList();
			_presenceId2childPresences.put(groupId, members);
		}
		for (Node node = list.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (isElement(node, "entry")) {
				Element entry = (Element) node;
				members.add(new PresenceUriImpl(entry.getAttribute("uri"), getDisplayName(entry), Presence.PRESENCE_TYPE_SINGLE));
			} else if (isElement(node, "entry-ref")) {
				Collection refs = (Collection) _presenceId2childEntryRefUris.get(groupId);
				if (refs == null) {
					refs = new ArrayList();
					_presenceId2childEntryRefUris.put(groupId, refs);
				}
				refs.add(((Element) node).getAttribute("ref"));
			} else if (isElement(node, "external")) {
				Element external = (Element) node;
				String anchor = external.getAttribute("anchor");
				String externalId = anchor.toLowerCase();
				members.add(new PresenceUriImpl(externalId, getDisplayName(external), Presence.PRESENCE_TYPE_GROUP));
				_presenceId2externalUri.put(externalId, anchor);
			} else if (isElement(node, "list")) {
				Element subList = (Element) node;
				String subListId = groupId + "/" + subList.getAttribute("name").toLowerCase();
				members.add(new PresenceUriImpl(subListId, getDisplayName(subList), Presence.PRESENCE_TYPE_GROUP));
				parseList(subList, subListId);
			}
		}
	}

	private static boolean isElement(Node node, String localName) {
		return node.getNodeType() == Node.ELEMENT_NODE && localName.equals(node.getLocalName());
	}

	private static String getDisplayName(Element element) {
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (isElement(node, "display-name")) {
				return node.getTextContent().trim();
			}
		}
		return null;
	}

	/**
	 * @return group id -> Collection of its member Presences, the parsed group included
	 */
	public Map getPresenceId2childPresences() {
		return _presenceId2childPresences;
	}

	/**
	 * @return group id -> Collection of the entry-ref references in it
	 */
	public Map getPresenceId2childEntryRefUris() {
		return _presenceId2childEntryRefUris;
	}

	/**
	 * @return id of an external member group -> its anchor URI
	 */
	public Map getPresenceId2externalUri() {
		return _presenceId2externalUri;
	}
}

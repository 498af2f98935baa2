package com.ibm.workplace.presence.xml.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * How a document of one event and content type splits into its segments: the XPath that
 * selects them (e.g. /p:presence/p:tuple for PIDF) and the namespaces of its prefixes.
 */
public class NaturalDecomposition {

	private String _xpath;
	private NamespaceResolver _namespaceResolver;

	public NaturalDecomposition(String xpath, Map prefix2namespace) {
		_xpath = xpath;
		_namespaceResolver = new NamespaceResolver(prefix2namespace);
	}

	public String getXpath() {
		return _xpath;
	}

	public NamespaceResolver getNamespaceResolver() {
		return _namespaceResolver;
	}

	/**
	 * Resolves the prefixes of the decomposition XPath.
	 */
	public static class NamespaceResolver {

		private Map _prefix2namespace;

		NamespaceResolver(Map prefix2namespace) {
			_prefix2namespace = prefix2namespace == null ? new HashMap() : prefix2namespace;
		}

		/**
		 * @return the namespace uri of the prefix, or null when the prefix is not bound
		 */
		public String getNamespaceForPrefix(String prefix) {
			return (String) _prefix2namespace.get(prefix);
		}
	}
}

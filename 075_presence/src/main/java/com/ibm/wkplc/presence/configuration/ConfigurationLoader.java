package com.ibm.wkplc.presence.configuration;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;

import java.io.InputStream;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.logging.Level;

import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the XML of a configuration class. The CONFIG(KEY,VALUE) table of the presence data
 * source holds it under the class name (the admin servlet stores the system configuration
 * there); without a data source or a row, the default file <simple class name>.xml beside the
 * class on the classpath is read.
 */
class ConfigurationLoader {

	private static final String CLASS_NAME = ConfigurationLoader.class.getName();

	private static final String DB_ALIAS = "java:comp/env/DBAlias";

	private ConfigurationLoader() {
	}

	/**
	 * @return the root element of the configuration, or null when none can be read
	 */
	static Element load(Class configClass) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			String xml = readFromDatabase(configClass.getName());
			if (xml != null) {
				return builder.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			}
			String resource = configClass.getName().substring(configClass.getName().lastIndexOf('.') + 1) + ".xml";
			InputStream in = configClass.getResourceAsStream(resource);
			if (in == null) {
				PresenceLogging.log(Level.WARNING, CLASS_NAME, "No configuration found for {0}", configClass.getName());
				return null;
			}
			try {
				return builder.parse(in).getDocumentElement();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "Can not read configuration {0}, {1}", new Object[] { configClass.getName(), e.getMessage() });
			return null;
		}
	}

	private static String readFromDatabase(String key) {
		DataSource dataSource = (DataSource) ServiceLocator.getInstance().locate(DB_ALIAS);
		if (dataSource == null) {
			return null;
		}
		Connection conn = null;
		try {
			conn = dataSource.getConnection();
			PreparedStatement ps = conn.prepareStatement("SELECT VALUE FROM CONFIG WHERE KEY = ?");
			ps.setString(1, key);
			ResultSet rs = ps.executeQuery();
			String xml = rs.next() ? rs.getString(1) : null;
			rs.close();
			ps.close();
			return xml;
		} catch (Exception e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "Can not read configuration {0} from the database, {1}", new Object[] { key, e.getMessage() });
			return null;
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				// nothing more to do
			}
		}
	}

	/**
	 * @return the first element named tag under parent, or null
	 */
	static Element getChild(Element parent, String tag) {
		if (parent == null) {
			return null;
		}
		NodeList nodes = parent.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
	}

	/**
	 * @return the attribute of the first tag element under root, or null when absent, empty or
	 *         "null" (what the admin form writes for a field left out)
	 */
	static String getString(Element root, String tag, String attribute) {
		Element element = getChild(root, tag);
		if (element == null || !element.hasAttribute(attribute)) {
			return null;
		}
		String value = element.getAttribute(attribute).trim();
		return value.length() == 0 || "null".equals(value) ? null : value;
	}

	static int getInt(Element root, String tag, String attribute, int defaultValue) {
		String value = getString(root, tag, attribute);
		try {
			return value == null ? defaultValue : Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	static boolean getBoolean(Element root, String tag, String attribute) {
		return "true".equalsIgnoreCase(getString(root, tag, attribute));
	}
}

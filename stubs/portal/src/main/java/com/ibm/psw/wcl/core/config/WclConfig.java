/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.config;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * The facades of /WEB-INF/wcl-config.xml: each facade element has a name attribute, and its other
 * attributes are its settings.
 */
public class WclConfig implements Serializable {
    public static final String CONFIG_FILE = "/WEB-INF/wcl-config.xml";

    private final Map facades = new HashMap();

    public WclConfig(ServletContext context) throws Exception {
        InputStream in = context.getResourceAsStream(CONFIG_FILE);
        if (in == null) {
            throw new Exception(CONFIG_FILE + " not found");
        }
        try {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("facade");
            for (int i = 0; i < list.getLength(); i++) {
                Element facade = (Element) list.item(i);
                Properties settings = new Properties();
                NamedNodeMap attributes = facade.getAttributes();
                for (int j = 0; j < attributes.getLength(); j++) {
                    settings.setProperty(attributes.item(j).getNodeName(), attributes.item(j).getNodeValue());
                }
                String name = facade.getAttribute("name");
                facades.put(name, new WclFacadeConfig(name, settings));
            }
        } finally {
            in.close();
        }
    }

    /** @return the settings of the named facade, or null */
    public WclFacadeConfig getWclFacadeConfig(String name) {
        return (WclFacadeConfig) facades.get(name);
    }
}

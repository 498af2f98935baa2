/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.skin;

import com.ibm.psw.wcl.core.RenderingContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Skins read from a skin file on the class path: each skin element names its style sheets
 * (stylesheet elements with a url attribute). The first skin is the default.
 */
public class DefaultSkinManager implements ISkinManager, Serializable {
    private final boolean shared;
    private final List styleSheets = new ArrayList();
    private final Map styleInfos = new HashMap();

    private final ISkin skin = new ISkin() {
        public Iterator getStyleSheetURLs(RenderingContext context) {
            return styleSheets.iterator();
        }

        public AStyleInfo getStyleInfo(Class componentClass) {
            return (AStyleInfo) styleInfos.get(componentClass);
        }
    };

    public DefaultSkinManager(boolean shared) {
        this.shared = shared;
    }

    public void loadSkins(String fileName) throws IOException {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName);
        if (in == null) {
            throw new IOException("skin file not found: " + fileName);
        }
        try {
            NodeList sheets = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("stylesheet");
            for (int i = 0; i < sheets.getLength(); i++) {
                styleSheets.add(((Element) sheets.item(i)).getAttribute("url"));
            }
        } catch (Exception e) {
            throw new IOException(fileName + ": " + e);
        } finally {
            in.close();
        }
    }

    public void setStyleInfo(Class componentClass, AStyleInfo styleInfo) {
        styleInfos.put(componentClass, styleInfo);
    }

    public ISkin getDefaultSkin() {
        return skin;
    }
}

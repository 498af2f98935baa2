/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer.output.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/** A fragment of HTML that a renderer builds, node by node, and turns into output. */
public class HTMLDocumentFragmentWrapper {
    private final Document document;
    private final DocumentFragment contentFragment;

    public HTMLDocumentFragmentWrapper() {
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e.toString());
        }
        contentFragment = document.createDocumentFragment();
    }

    public Comment createComment(String text) {
        return document.createComment(text);
    }

    public Element createElement(String name) {
        return document.createElement(name);
    }

    public Text createTextNode(String text) {
        return document.createTextNode(text);
    }

    public void appendToContentFragment(Node node) {
        contentFragment.appendChild(node);
    }

    public IOutput createOutput(RenderingContext context) throws RendererException {
        final String markup;
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.METHOD, "html");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(contentFragment), new StreamResult(writer));
            markup = writer.toString();
        } catch (TransformerException e) {
            throw new RendererException(e.toString());
        }
        return new IOutput() {
            public String toString() {
                return markup;
            }
        };
    }
}

/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer.output.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

import org.apache.html.dom.HTMLDocumentImpl;

import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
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
import org.w3c.dom.html.HTMLAnchorElement;
import org.w3c.dom.html.HTMLDivElement;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLFormElement;
import org.w3c.dom.html.HTMLImageElement;
import org.w3c.dom.html.HTMLInputElement;
import org.w3c.dom.html.HTMLLabelElement;
import org.w3c.dom.html.HTMLOptionElement;
import org.w3c.dom.html.HTMLScriptElement;
import org.w3c.dom.html.HTMLSelectElement;
import org.w3c.dom.html.HTMLTableCellElement;
import org.w3c.dom.html.HTMLTableElement;
import org.w3c.dom.html.HTMLTableRowElement;
import org.w3c.dom.html.HTMLTextAreaElement;

/** A fragment of HTML that a renderer builds, node by node, and turns into output. */
public class HTMLDocumentFragmentWrapper {
    private final Document document;
    private final DocumentFragment contentFragment;
    private final DocumentFragment headFragment;
    private final Set reusableNames = new HashSet();
    private StringBuffer contentBuffer;
    private StringBuffer headBuffer;

    public HTMLDocumentFragmentWrapper() {
        // an HTML document, so that its elements are the HTML DOM's typed elements
        document = new HTMLDocumentImpl();
        contentFragment = document.createDocumentFragment();
        headFragment = document.createDocumentFragment();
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
        return new Output();
    }

    public Node getContentFragment() {
        return contentFragment;
    }

    public Node getHeadFragment() {
        return headFragment;
    }

    public void appendToHeadFragment(Node node) {
        headFragment.appendChild(node);
    }

    /** Keeps one element of each name in the head: a later one of the same name is dropped. */
    public void makeElementReusable(Element element, String name) {
        if (!reusableNames.add(name) && element.getParentNode() != null) {
            element.getParentNode().removeChild(element);
        }
    }

    /** Starts the markup buffers, written after the fragments. */
    public void createBuffers() {
        contentBuffer = new StringBuffer();
        headBuffer = new StringBuffer();
    }

    public void appendToContentBuffer(String markup) {
        contentBuffer.append(markup);
    }

    public void appendToHeadBuffer(String markup) {
        headBuffer.append(markup);
    }

    /** @return markup that is written as it is, not escaped */
    public Node createMarkupTextNode(String markup) {
        DocumentFragment fragment = document.createDocumentFragment();
        fragment.appendChild(document.createProcessingInstruction(Result.PI_DISABLE_OUTPUT_ESCAPING, ""));
        fragment.appendChild(document.createTextNode(markup));
        fragment.appendChild(document.createProcessingInstruction(Result.PI_ENABLE_OUTPUT_ESCAPING, ""));
        return fragment;
    }

    public HTMLAnchorElement createAElement() {
        return (HTMLAnchorElement) document.createElement("a");
    }

    public HTMLDivElement createDIVElement() {
        return (HTMLDivElement) document.createElement("div");
    }

    public HTMLFormElement createFORMElement() {
        return (HTMLFormElement) document.createElement("form");
    }

    public HTMLImageElement createIMGElement() {
        return (HTMLImageElement) document.createElement("img");
    }

    public HTMLInputElement createINPUTElement() {
        return (HTMLInputElement) document.createElement("input");
    }

    public HTMLLabelElement createLABELElement() {
        return (HTMLLabelElement) document.createElement("label");
    }

    public HTMLOptionElement createOPTIONElement() {
        return (HTMLOptionElement) document.createElement("option");
    }

    public HTMLScriptElement createSCRIPTElement() {
        return (HTMLScriptElement) document.createElement("script");
    }

    public HTMLSelectElement createSELECTElement() {
        return (HTMLSelectElement) document.createElement("select");
    }

    public HTMLElement createSPANElement() {
        return (HTMLElement) document.createElement("span");
    }

    public HTMLTableElement createTABLEElement() {
        return (HTMLTableElement) document.createElement("table");
    }

    public HTMLTableCellElement createTDElement() {
        return (HTMLTableCellElement) document.createElement("td");
    }

    public HTMLTableRowElement createTRElement() {
        return (HTMLTableRowElement) document.createElement("tr");
    }

    public HTMLTextAreaElement createTEXTAREAElement() {
        return (HTMLTextAreaElement) document.createElement("textarea");
    }

    private String serialize(Node node) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.METHOD, "html");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(writer));
            return writer.toString();
        } catch (TransformerException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /** The rendered fragments; its toString is the head markup followed by the content markup. */
    private class Output implements IHTMLDocumentFragmentOutput {
        public void appendContentFragment(Node node) {
            contentFragment.appendChild(node.getOwnerDocument() == document ? node : document.importNode(node, true));
        }

        public void appendHeadFragment(Node node) {
            headFragment.appendChild(node.getOwnerDocument() == document ? node : document.importNode(node, true));
        }

        public String serializeContentFragment() {
            return serialize(contentFragment) + (contentBuffer == null ? "" : contentBuffer.toString());
        }

        public String serializeHeadFragment() {
            return serialize(headFragment) + (headBuffer == null ? "" : headBuffer.toString());
        }

        public String toString() {
            return serializeHeadFragment() + serializeContentFragment();
        }
    }
}

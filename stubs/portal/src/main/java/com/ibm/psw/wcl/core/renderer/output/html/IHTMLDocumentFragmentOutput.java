/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer.output.html;

import com.ibm.psw.wcl.core.renderer.output.IOutput;

import org.w3c.dom.Node;

/** Rendered HTML kept as fragments of a document: the content and the head (scripts). */
public interface IHTMLDocumentFragmentOutput extends IOutput {
    void appendContentFragment(Node node);

    void appendHeadFragment(Node node);

    String serializeContentFragment();

    String serializeHeadFragment();
}

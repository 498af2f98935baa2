/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.renderer.output;

import com.ibm.psw.wcl.core.renderer.output.html.HTMLDocumentFragmentWrapper;

/** Creates the documents that renderers build their markup in. */
public class DocumentFactory {
    public HTMLDocumentFragmentWrapper createHTMLDocumentFragmentWrapper() {
        return new HTMLDocumentFragmentWrapper();
    }
}

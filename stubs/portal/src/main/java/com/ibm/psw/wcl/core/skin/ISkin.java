/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.skin;

import com.ibm.psw.wcl.core.RenderingContext;

import java.util.Iterator;

/** A look of the components: style sheets and style infos by component class. */
public interface ISkin {
    /** @return the URLs (Strings) of the skin's style sheets */
    Iterator getStyleSheetURLs(RenderingContext context);

    AStyleInfo getStyleInfo(Class componentClass);
}

/*
 * Holds {component, html, images, joinPoint} for the workspace aspect's around advice; run passes
 * the four slots, in that order, to setHTMLWithImagesBody and returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryHTMLComponent$AjcClosure5 extends AroundClosure {
 public WCM_LibraryHTMLComponent$AjcClosure5(Object[] os) { super(os); }

 public Object run(Object[] ajc$i) throws Throwable {
	Object[] state = this.state;
      WCM_LibraryHTMLComponent.setHTMLWithImagesBody((WCM_LibraryHTMLComponent)state[0], (String)state[1], (EmbeddedImageMap)state[2], (JoinPoint)state[3]);
      return null;
    }

}

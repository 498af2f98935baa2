/* Stand-in for the portal server's JSF extension components (no public artifact): called members only. */
package com.ibm.faces.component.html;

import javax.faces.component.html.HtmlGraphicImage;

/** An image. */
public class HtmlGraphicImageEx extends HtmlGraphicImage {
}

/* Stand-in for the portal server's JSF extension components (no public artifact): called members only. */
package com.ibm.faces.component.html;

import javax.faces.component.html.HtmlCommandButton;

/** A command button that can show an image. */
public class HtmlCommandExButton extends HtmlCommandButton {
}

package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;

import java.util.List;
import java.util.Locale;

/** Types of components which can be a link target.
 */
public interface LinkableType {
 
 /** Build a link path.
  * @param rc The render context with the cmpntStack set.
  * @return The link path.
  */
 public String getLinkPath(RenderContext rc);
  /**
   * Validates a linkableType which is being set up.
   * Will return a list of strings representing problems which can then be displayed to the user.
   * @return an empty list if there were no problems, or a list of strings representing problems if there were.
   */
  public List<String> validateLinkType(Locale locale);

  /** Build a link path, which has no prefix identifiers for viewElements or content references.
   * @param rc The render context with the cmpntStack set.
   * @return The link path.
   */
  public String getNoPrefixLinkPath(RenderContext rc);
}

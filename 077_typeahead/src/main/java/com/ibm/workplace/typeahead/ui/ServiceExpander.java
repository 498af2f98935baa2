package com.ibm.workplace.typeahead.ui;

import com.ibm.workplace.typeahead.strings.Messages;

/**
 * Represents an expandable entry whose collapsed form simply
 * contains a message asking the user to search for additional matches.
 * 
 */
public class ServiceExpander
{
  protected int numServices;
  protected boolean expanded = false;
  protected boolean bShowServerByDefault;
  
  /**
   * Creates a service expander.
   * 
   * @param numServices the number of services to show.
   * @param showServerByDefault whether or not to show "local & server" with only one
   *                     service.
   */
  public ServiceExpander(int numServices, boolean showServerByDefault)
  {
    this.numServices = numServices;
    bShowServerByDefault = showServerByDefault;
  }
  
  /**
   * Returns the string that should tell the user who they
   * are searching for.
   * 
   * @param queryString the query string being used.
   * @return the text that should be displayed.
   */
  protected String getText(String queryString)
  {
    String additionalDirectoriesText = null;
    
    // A count of 0 or 1 both take the singular wording.
    if (numServices < 2)
    {
      // With a single service, this flag picks the "local and server" variant of the singular
      // text.
      if (bShowServerByDefault)
        additionalDirectoriesText = Messages.searchForSingularLocalServices + "\"" + queryString + //$NON-NLS-1$
          "\""; //$NON-NLS-1$
      else
        additionalDirectoriesText = Messages.searchForSingular + "\"" + queryString + //$NON-NLS-1$
          "\""; //$NON-NLS-1$
    } 
    else
    {
      // The query is wrapped in double quotes after the message. A null query appears as the text
      // null through string concatenation.
      additionalDirectoriesText = Messages.searchForPlural + "\"" + queryString + //$NON-NLS-1$
          "\""; //$NON-NLS-1$
    }
    
    return additionalDirectoriesText;
  }
}

/*
 * Declares an empty tag handler that inherits all TagSupport behaviour unchanged.
 */
package com.ibm.workplace.learning.taglib;

import javax.servlet.jsp.tagext.TagSupport;

public class SearchResultsTag
  extends TagSupport
{
}

/*
 * Tells the JSP translator which scripting variable the tag declares: one named by its id
 * attribute, typed by its type attribute or else String, and none when no id is given.
 */
package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * This class instructs the JSP parser what IDs exist for this tag.
 */
public class GetAttributeTagExtraInfo extends TagExtraInfo
{
   public VariableInfo[] getVariableInfo(TagData data)
   {
      if (data.getId() != null)
      {
         String type = "java.lang.String";
         if (data.getAttributeString("type") != null)
            type = data.getAttributeString("type");
         // The true flag declares a new variable, and AT_BEGIN makes it readable from the tag's
         // start to the end of the page.
         return new VariableInfo[] { new VariableInfo(data.getId(), type, true,
               VariableInfo.AT_BEGIN) };
      }
      else
         return new VariableInfo[0];
   }
}

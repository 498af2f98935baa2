/*
 * Declares to the JSP container a String scripting variable named by the tag's id attribute,
 * visible from the tag's start; without an id, no variable is declared.
 */
package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class CatalogFolderFilterTagExtraInfo extends TagExtraInfo
{
   public VariableInfo[] getVariableInfo(TagData data)
   {
    // An empty array rather than null signals that no variable is introduced.
    VariableInfo[] info = new VariableInfo[0];
    if(data.getId() != null)
    {
       info = new VariableInfo[]
         {  new VariableInfo(data.getId(), "java.lang.String", true, VariableInfo.AT_BEGIN) };
    }
    return info;
   }
}

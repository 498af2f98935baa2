package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * TagExtraInfo class for EmailTag class, registered in the taglibrary
 * descriptor.
 */
public class EmailTagExtraInfo extends TagExtraInfo
{
   /**
    * Returns the VariableInfo array for this tag, based on the given
    * TagData. The array describes the variables introduced by this tag.
    */
   public VariableInfo[] getVariableInfo(TagData data)
   {
      // Names must match the page attributes EmailTag sets. NESTED limits them to the body, where
      // they change on each iteration.
      return new VariableInfo[]
         {
            new VariableInfo(EmailTag.EMAIL_NAME, "java.lang.String", true,
                             VariableInfo.NESTED),
            new VariableInfo(EmailTag.EMAIL_ADDRESS, "java.lang.String", true,
                             VariableInfo.NESTED),
         };
   }
}

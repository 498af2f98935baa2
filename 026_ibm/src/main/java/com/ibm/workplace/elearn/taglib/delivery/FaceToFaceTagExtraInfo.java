package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * TagExtraInfo class for FaceToFaceTag class, registered in the taglibrary
 * descriptor.
 */
public class FaceToFaceTagExtraInfo extends TagExtraInfo
{
   /**
    * Returns the VariableInfo array for this tag, based on the given
    * TagData. The array describes the variables introduced by this tag.
    */
   public VariableInfo[] getVariableInfo(TagData data)
   {
      // AT_END matches a tag that skips its body, so the variable is visible only after the end
      // tag.
      return new VariableInfo[]
         {
            new VariableInfo(FaceToFaceTag.VAR_FACE_TO_FACE,
                "com.ibm.workplace.elearn.model.FaceToFaceHelper",
                true, VariableInfo.AT_END),
         };
   }
}

package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * ChatTagExtraInfo - defines scripting variable used by body of tag.
 */
public class ChatTagExtraInfo extends TagExtraInfo
{
  public VariableInfo[] getVariableInfo(TagData tagdata)
  {
    // Exposes chatHelper only inside the tag body (NESTED). The name and class match what ChatTag
    // stores under CHAT_HELPER.
    return new VariableInfo[] {
      new VariableInfo(
          "chatHelper", //name
          "com.ibm.workplace.elearn.chat.ChatBarParamsHelper", //class
          true, //declare
          VariableInfo.NESTED
        )
    };
  }
}

package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Provides information about the scripting variables used by
 * the ChatTag tag.
 */
public class ChatTagExtraInfo extends TagExtraInfo {

    /**
     * Return information about the scripting variables to be created.
     * 
     * @param tagData The TagData for this tag
     * 
     * @return array of VariableInfo objects containing
     * information about the scripting variables to be created.
     */
    public VariableInfo[] getVariableInfo(TagData tagData) {
        // NESTED scope makes chatHelper usable only inside the tag body, which is evaluated unless
        // validation fails.
        return new VariableInfo[]{new VariableInfo(ChatTag.CHAT_HELPER, "com.ibm.workplace.elearn.chat.ChatBarParamsHelper", true, VariableInfo.NESTED)};
    }
}

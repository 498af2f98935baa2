/*
 * Declares one scripting variable named by the var attribute, typed by the type attribute or
 * java.lang.Object when none is given. It is declared new and is visible only inside the tag body.
 */
package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/*
 * Extra info tag class for the <...ItemTemplateTag>.
 */		       

public class ItemTemplateTei extends TagExtraInfo {

    public VariableInfo[] getVariableInfo(TagData data) {
        VariableInfo[] vi = new VariableInfo[1];

        String var = data.getAttributeString("var");    
        String type = data.getAttributeString("type");
        
        if(type == null){
            type = "java.lang.Object";    
        }
        
        vi[0] = new VariableInfo(var, type, true, VariableInfo.NESTED);
        return vi;
    }
}

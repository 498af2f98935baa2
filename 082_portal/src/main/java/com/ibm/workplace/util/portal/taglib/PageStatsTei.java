/*
 * Tells the JSP translator that the page stats tag declares one PageStatsEntry scripting variable,
 * visible only inside the tag body.
 */
package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class PageStatsTei extends TagExtraInfo
{
    public PageStatsTei()
    {
	super();
    }
    
    @Override
    public VariableInfo[] getVariableInfo(TagData data)
    {
        VariableInfo[] vinfo= new VariableInfo[1];

        String var = data.getAttributeString("var");
         
        // Falls back to the same default name PageStatsTag uses when storing the entry, so both
        // agree.
        if(var == null) {
           var = PageStatsTag.VAR_NAME;
        }
    
        vinfo[0]= new VariableInfo(var, "com.ibm.workplace.util.portal.taglib.PageStatsEntry", true, VariableInfo.NESTED);

        return vinfo;
     }
}

/*
 * Emits a JavaScript function doReloadFrame(frameID) around its body in three stages. doStartTag
 * opens the script and the function; each nested frame tag then calls handleFrameTag, which writes
 * an if or else-if branch that reloads the matching frame at its src URL. doEndTag appends, for
 * every registered frame, a fallback that forwards the call to that frame's own doReloadFrame,
 * then closes the function and the script. The frame name list is the state shared between these
 * calls and is reset at each start.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class DoReloadFrameTag extends TagSupport
    implements FrameContainerTag
{
    private static final long serialVersionUID = 1L;

    public int doEndTag()
        throws JspException
    {
        if (mFrameNames != null)
        {
            Iterator    iter;

            // Because names are inserted at the front, fallbacks are tried from the last
            // registered frame to the first, and each one runs only while no earlier step has set
            // retVal to true.
            for (iter = mFrameNames.iterator(); iter.hasNext(); )
            {
                String  name;

                name = (String)iter.next();

                ResponseUtils.write(pageContext, "\n");

                ResponseUtils.write(pageContext, "    if (!retVal)\n");
                ResponseUtils.write(pageContext, "    {\n");
                ResponseUtils.write(pageContext, 
                    "        var    frame = frames['" + name + "'];\n");
                ResponseUtils.write(pageContext, "\n");
                ResponseUtils.write(pageContext, "        if (frame != null && frame.doReloadFrame != null)\n");
                ResponseUtils.write(pageContext, "            retVal = frame.doReloadFrame(frameID);\n");
                ResponseUtils.write(pageContext, "    }\n");
            }
        }

        ResponseUtils.write(pageContext, "\n");
        ResponseUtils.write(pageContext, "    return retVal;\n");
        ResponseUtils.write(pageContext, "}\n");
        ResponseUtils.write(pageContext, "</script>\n");

        return EVAL_PAGE;
    }

    public int doStartTag()
        throws JspException
    {
        mFrameNames = null;

        ResponseUtils.write(pageContext, "<script language='Javascript'>\n");

        ResponseUtils.write(pageContext, 
            "function doReloadFrame(frameID)\n");
        ResponseUtils.write(pageContext, "{\n");
        ResponseUtils.write(pageContext, "    var    retVal = false;\n");
        ResponseUtils.write(pageContext, "\n");

        return EVAL_BODY_INCLUDE;
    }

    //
    // FrameContainerTag implementation
    //

    public void handleFrameTag(FrameTag frameTag)
        throws JspException
    {
        String  name = frameTag.getName();
        String  url = frameTag.getSrc();

        if (mFrameNames == null)
            mFrameNames = new ArrayList(5);
        // The list size tells whether this is the first branch, which must begin with if; later
        // frames chain with else if. Example: frames a then b give if (frameID == 'a') followed by
        // else if (frameID == 'b').
        mFrameNames.add(0, name);

        if (mFrameNames.size() == 1)
        {
            ResponseUtils.write(pageContext, 
                "   if (frameID == '" + name + "')\n");
        }
        else
        {
            ResponseUtils.write(pageContext, 
                "   else if (frameID == '" + name + "')\n");
        }
        ResponseUtils.write(pageContext, "   {\n");
        ResponseUtils.write(pageContext, 
            "        var    frame = frames['" + name + "'];\n");
        ResponseUtils.write(pageContext, "\n");
        ResponseUtils.write(pageContext, "        if (frame != null)\n");
        ResponseUtils.write(pageContext, "        {\n");
        ResponseUtils.write(pageContext, 
            "            frame.location.replace('" + url + "');\n");
        ResponseUtils.write(pageContext, "            retVal = true;\n");
        ResponseUtils.write(pageContext, "        }\n");
        ResponseUtils.write(pageContext, "    }\n");
    }

    //
    // data members
    //

    private List                        mFrameNames = null;
}

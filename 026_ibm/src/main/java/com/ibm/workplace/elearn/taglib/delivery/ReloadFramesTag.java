package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.FrameContext;

import java.util.Iterator;
import java.util.Set;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.ResponseUtils;

/**
 * Reloads all the frames and can optionally filter out the frame that is sending the request.
 * Place this tag inside of a <script> statement.
 * It requires the following javascript to be included in the page:
	function reloadFrame(parent, frameName) {
		parent.__window__ = parent;
		parent.eval('__window__.frames["' + frameName + '"].location.reload()');
	}
 */
public class ReloadFramesTag extends DeliveryTagSupport
{
    private static final long serialVersionUID = 1L;

    private String mInitialFrame = "window";
    private boolean mFilterActionFrame = true;
	
	public int doStartTag() throws JspException
	{
		FrameContext context = (FrameContext)pageContext.getRequest().getAttribute("frame_context");
		if (context != null)
		{
			Set frames = context.getFramesToReload();
			if (frames != null)
			{
				Iterator iterator = frames.iterator();
				String actionFrame = context.getActionFrame();
				while (iterator.hasNext())
				{
					String frameName = (String)iterator.next();
					// The frame that sent the request is skipped only when filtering is on and an
					// action frame is known. With no action frame, every frame is reloaded.
					if ((!mFilterActionFrame) || (actionFrame == null) || (!actionFrame.equals(frameName)))
					{						
						// Each frame becomes one script call, e.g. "reloadFrame(window,
						// 'content');". The initial frame must therefore be a script expression,
						// and frame names are placed inside single quotes as they stand.
						ResponseUtils.write(pageContext,
							"reloadFrame(" + getInitialFrame() + ", '" + frameName +"');\n");	
					}
				}
			}
		}
		else
		{
		    LOGGER.warning("warn_NO_DELIVERY_CONTEXT");
		}
		return SKIP_BODY;
	}

    public String getInitialFrame()
    {
        return mInitialFrame;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release()
    {
        super.release();
        // Restores the field defaults so a reused handler starts from "window" with filtering on.
        mInitialFrame = "window";
        mFilterActionFrame = true;
    }

    public void setFilterActionFrame(boolean filterActionFrame)
    {
        mFilterActionFrame = filterActionFrame;
    }

    public void setInitialFrame(String string)
    {
        mInitialFrame = string;
    }
}

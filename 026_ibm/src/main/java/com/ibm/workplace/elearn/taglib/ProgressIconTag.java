/*
 * Chooses one of five progress images, and a matching tooltip message key, from two string
 * attributes: a credit-satisfied flag and a completion amount. The precedence is satisfied, then
 * failed, then complete, then incomplete, and otherwise not started. The two results are put in
 * page scope under the names in the two constants, and the body is included so its markup can read
 * them. The setters hold the attribute values until release clears them.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.util.logging.LogMgr;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Displays a progress icon based on a course object's completion amount and credit satisfied status.
 *
 */
public class ProgressIconTag extends TagSupport 
 {
	private static final long serialVersionUID = 1L;
	/**
	 * Page attribute name for the chosen image URL; ProgressIconTagExtraInfo declares the same
	 * name to the container, so the two must stay equal.
	 */
	protected static final String VAR_STATUS_IMAGE_URL = "statusImageURL";

    private static LogMgr _logger = TaglibLogMgr.get();

    /**
     * Page attribute name for the tooltip message key, shared with ProgressIconTagExtraInfo in the
     * same way.
     */
    protected static final String VAR_STATUS_IMAGE_TOOLTIP_KEY = "statusImageTooltipKey";

    private String mCompleteImage = null;

    private String mFailedImage = null;

    private String mIncompleteImage = null;

    private String mNotStartedImage = null;
    private String mPassedImage = null;
 
    private String mIsSatisfied = null;
    private String mCompletionAmount = null;
  
    public int doStartTag() throws JspException 
    {
        String imageUrl = null;
        String tooltipKey = null;

        // attempt to see if the course is credit satisfied

        boolean satisfied = false;
        boolean failed = false;
        boolean complete = false;
        boolean incomplete = false;
        
        // The values null, "" and the literal "null" all count as unknown. Any other value except
        // exactly "true" marks the course failed, so both "false" and "TRUE" set failed because
        // equals is case-sensitive.
        if ((mIsSatisfied != null) && (!mIsSatisfied.equals("null")) && (!mIsSatisfied.equals("")))
        {
            if (mIsSatisfied.equals("true"))
            {
                satisfied = true;
            }
            else
            {
                failed = true;
            }
        }
        
        // Get the completion amount of the course
        if ((mCompletionAmount != null) && (!mCompletionAmount.equals("null")) && (!mCompletionAmount.equals("")))
        {
            try {
                double completionAmount = Double.parseDouble(mCompletionAmount);
                // The threshold is just below 1, so "1" and "0.999995" both count as complete,
                // while "0.5" or "0" counts as incomplete.
                if (completionAmount >= 0.99999){
                    complete = true;
                } else 
                {
                    incomplete = true;
                }
		    } catch(Exception e) {
		        // For an unparseable amount such as "abc", the error is logged and both flags stay
		        // false, so the icon falls back to not started unless the satisfied flag was set.
		        _logger.error("err_message4", "Other",new Object[]{e}, e);
		    }
          
        }

        // determine image URL to use

        if (satisfied)
        {
            // satisfied courses displayed differently than failing ones
            imageUrl = mPassedImage; 
            // The tooltip value is a message key, not display text, so the body must resolve it.
            tooltipKey = "ds.courseTree.progress.passed";
        }
        else if (failed)
        {
            // failed courses displayed differently than uncompleted ones
            imageUrl = mFailedImage; 
            tooltipKey = "ds.courseTree.progress.failed";
        }
        else if (complete)
        {
            // complete courses displayed differently than incomplete ones
            imageUrl = mCompleteImage; 
            tooltipKey = "ds.courseTree.progress.complete";
        }
        else if (incomplete)
        {
            // incomplete courses displayed differently than not-started ones
            imageUrl = mIncompleteImage; 
            tooltipKey = "ds.courseTree.progress.incomplete";
        }
        else 
        {
            // Explicitly display not started icon on not-started courses
            imageUrl = mNotStartedImage; 
            tooltipKey = "ds.courseTree.progress.notStarted";
        }

        // temporarily publish image URL to page as variable

        if (imageUrl != null)
        {
            // setAttribute without a scope stores in page scope. When the chosen image is null,
            // the removal clears any URL left by an earlier use of this tag on the same page.
            pageContext.setAttribute(VAR_STATUS_IMAGE_URL, imageUrl);
        } else {
            pageContext.removeAttribute(VAR_STATUS_IMAGE_URL, PageContext.PAGE_SCOPE);
        }

        // do the same with the tooltip

        if (tooltipKey != null)
        {
            pageContext.setAttribute(VAR_STATUS_IMAGE_TOOLTIP_KEY, tooltipKey);
        } else {
            pageContext.removeAttribute(VAR_STATUS_IMAGE_TOOLTIP_KEY, PageContext.PAGE_SCOPE);
        }

        // The body is always included, whichever branch was taken.
        return EVAL_BODY_INCLUDE;
    }

    public void release() 
    {
        super.release();

        mCompleteImage = null;
        mFailedImage = null;
        mIncompleteImage = null;
        mNotStartedImage = null;
        mPassedImage = null;

        mIsSatisfied = null;
        mCompletionAmount = null;
    }

    public void setCompleteImage(String image)
    {
        mCompleteImage = image;
    }

    public void setFailedImage(String image)
    {
        mFailedImage = image;
    }

    public void setIncompleteImage(String image)
    {
        mIncompleteImage = image;
    }

    public void setNotStartedImage(String image)
    {
        mNotStartedImage = image;
    }

    public void setPassedImage(String image)
    {
        mPassedImage = image;
    }

    public void setIsSatisfied(String satisfied) 
    {
        mIsSatisfied = satisfied;
    }

    public void setCompletionAmount(String completionAmount)
    {
        mCompletionAmount = completionAmount;
    }


}

package com.ibm.workplace.util.portal.taglib;

import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * This tag deletes a saved Struts Info page. This happens when the user is done with it.
 * <p>
 * Parameters:<br>
 * mode: <br>
 *  one - delete this page<br>
 *  listed - delete pages listed in pageName<br>
 *  all - delete all pages created during this portlet session<br>
 *  allExcept - delete pages except those listed in pageName<br>
 */
public class DeleteWclPageTag extends LwpTag {

   // modes
   public static final int MODE_ONE = 0;
   public static final int MODE_LIST = 1;
   public static final int MODE_ALL = 2;
   public static final int MODE_ALL_EXCEPT = 3;

   // non-configurables
   protected String _modeString = "one";

   // configurables
   protected String _pageName = null;
   /**
    * With no mode attribute, only the single named page is deleted.
    */
   protected int    _mode = MODE_ONE;


  	/**
	 * Process the start tag
     *
     */
    public int doStartTagImpl () throws LwpTagException
    {
        // get the current session
        pageContext.getSession();

        // get the servlet request
        ServletRequest req = pageContext.getRequest();

        try
        {
            HttpServletRequest httpReq = (HttpServletRequest)req;

            if (httpReq != null)
            {
                // allExcept without a pageName behaves like all and deletes every page.
                if(_mode == MODE_ALL || _mode == MODE_ALL_EXCEPT)
                {
                    if(_mode !=  MODE_ALL && _pageName != null)
                    {
                        // delete all pages except the pages listed
                        WclStrutsUtils.deleteAllExcept(httpReq, parseNameList(_pageName));
                    }
                    else
                    {
                        // remove all pages from struts object list
                        WclStrutsUtils.deleteAllPages(httpReq);
                    }
                }
                else
                {
                    // The one and list modes do nothing when no pageName is given.
                    if(_pageName != null)
                    {
                        if(_mode == MODE_LIST)
                        {
                            // multiple pages
                            WclStrutsUtils.deleteListedPages(httpReq, parseNameList(_pageName));
                        } 
                        else
                        {
                            // delete only one page
                            WclStrutsUtils.deletePage(httpReq, _pageName);
                        }
                    }
                }
            }
        }
        catch (ClassCastException e)
        {
            // request is not HttpServletRequest, skip it.
        }

        return SKIP_BODY;
    }


    /**
     * Splits on commas, trims each name, and drops empty and repeated names, keeping first-seen
     * order. For example, "a, b,,a" gives ["a", "b"]. Input with no names gives an empty array.
     */
    protected String[] parseNameList(String nameList)
    {
        StringTokenizer tokenizer = new StringTokenizer(nameList, ",");
        ArrayList names = new ArrayList();
        String pageName = null;

        // collect the distinct page names
        while (tokenizer.hasMoreTokens())
        {
           pageName = (tokenizer.nextToken()).trim();
           if("".equals(pageName))
           {
               // ignore invalid page names (from a programmatical standpoint, it's probably a mistake)
           }
           else if(!names.contains(pageName))
           {
               names.add(pageName);
           }
        }

        return (String[]) names.toArray(new String[names.size()]);
    }


    public int doEndTagImpl () throws LwpTagException
    {
        return EVAL_PAGE;
    }
  
    public String getDebugInfo () 
    {
        return null;
    }
  
    public void setMode(String mode)
    {
        // A null mode leaves _mode unchanged while getMode returns null. Matching ignores case;
        // "list" and "listed" both select MODE_LIST, and unknown values fall back to "one".
        _modeString = mode;
        if(mode != null)
        {
            _modeString = mode;
            if(mode.equalsIgnoreCase("all"))
            {
                _mode = MODE_ALL;
            }
            else if(mode.equalsIgnoreCase("allExcept"))
            {
                _mode = MODE_ALL_EXCEPT;
            }
            else if(mode.equalsIgnoreCase("list") || mode.equalsIgnoreCase("listed"))
            {
                _mode = MODE_LIST;
            }
            else
            {
                _mode = MODE_ONE;
                _modeString = "one";
            }
        }
    }
    public String getMode()
    {
        return _modeString;
    }


    public void setPageName(String pageName)
    {
        _pageName = pageName;
    }
    public String getPageName()
    {
        return _pageName;
    }

} // end DeleteWclPageTag class

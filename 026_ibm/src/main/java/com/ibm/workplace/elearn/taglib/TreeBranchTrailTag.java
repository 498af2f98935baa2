/*
 * Renders a catalog breadcrumb trail as HTML. doStartTag takes the parent trail from a
 * TreeBranchController stored in the request, copies it and puts a localized root node at its
 * front. Each node except the last is written as an expand link followed by a spacer image, and
 * the last node is written as a plain span. A link either points at a URL built from the action
 * attribute or runs JavaScript that sets fields on a form and submits it. release puts every
 * attribute back to the same defaults the field initializers give.
 */
package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.TreeNode;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class TreeBranchTrailTag extends TagSupport 
{
   private static final long serialVersionUID = 1L;

/**
 * Used only to look up the error message thrown when no form name is set and no enclosing
 * LMSFormTag is found.
 */
private static LogMgr _logger = TaglibLogMgr.get();


   private String mAction = null;
   private String mFormName = null;
   /**
    * Message key that RootCatalogNode resolves to get the root node's title.
    */
   private String mCatalogNameKey = "catalog.master.catalogTrailRoot";
   /**
    * Name of the request attribute under which doStartTag looks up the TreeBranchController.
    */
   private String mControllerName = null;

   /**
    * The first link uses this class, later links use mItemClass, and the final node's span uses
    * mCurrentItemClass.
    */
   private String mFirstItemClass = "bcTaskItemFirst";
   private String mItemClass = "bcTaskItemInner";
   private String mCurrentItemClass = "bcTaskItemCurrent";
   /**
    * On bidi pages "_rtl" is inserted before the last dot, so this default becomes
    * images/bulletBreadCrumbTask_rtl.gif.
    */
   private String mSpacerImage = "images/bulletBreadCrumbTask.gif";

   public String getAction()
   {
      return mAction;
   }

   public void setAction(String pAction)
   {
      mAction = pAction;
   }

   public String getFormName()
   {
      return mFormName;
   }

   public void setFormName(String pFormName)
   {
      mFormName = pFormName;
   }

   public String getCatalogNameKey()
   {
      return mCatalogNameKey;
   }

   public void setCatalogNameKey(String pCatalogNameKey)
   {
      mCatalogNameKey = pCatalogNameKey;
   }

   public String getController()
   {
      return mControllerName;
   }

   public void setController(String pControllerName)
   {
      mControllerName = pControllerName;
   }

   public String getCurrentItemClass()
   {
      return mCurrentItemClass;
   }

   public void setCurrentItemClass(String pCurrentItemClass)
   {
      mCurrentItemClass = pCurrentItemClass;
   }

   public String getFirstItemClass()
   {
      return mFirstItemClass;
   }

   public void setFirstItemClass(String pFirstItemClass)
   {
      mFirstItemClass = pFirstItemClass;
   }

   public String getItemClass()
   {
      return mItemClass;
   }

   public void setItemClass(String pItemClass)
   {
      mItemClass = pItemClass;
   }

   public String getSpacerImage()
   {
      return mSpacerImage;
   }

   public void setSpacerImage(String pSpacerImage)
   {
      mSpacerImage = pSpacerImage;
   }

   /**
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   public int doStartTag() throws JspException
   {
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      request.getSession();
      TreeBranchController controller = (TreeBranchController) request.getAttribute(mControllerName);
      List parentTrail = controller.getParentTrail();

      List trail = null;
      if (parentTrail == null)  // We must be at the root level
      {
         trail = new ArrayList();
      }
      else
      {
         // The list is copied so that inserting the root node does not change the controller's own
         // list.
         trail = new ArrayList( parentTrail );   //create new array list so we don't alter real one
      }
      // Because of this insert the trail has at least one node. With a null parent trail the root
      // is the only node, so it is rendered as the current span rather than as a link.
      trail.add(0, new RootCatalogNode(pageContext, mCatalogNameKey)); // Add root marker
      StringBuffer buffer = new StringBuffer();
      Iterator trailIter = trail.iterator();
      // Holds mFirstItemClass only until the first link is written, and then switches to
      // mItemClass.
      String firstClass = mFirstItemClass;
      while (trailIter.hasNext())
      {
         // get title and escape it for HTML, keeping apostrophes as they are
         CatalogTreeNode tempNode = (CatalogTreeNode) trailIter.next();
         String title = tempNode.getTitle();
         // Apostrophes are swapped to the currency sign before ResponseUtils.filter and swapped
         // back afterwards, so markup characters are escaped but apostrophes stay literal.
         title = title.replace('\'', '\u00a4');
         title = ResponseUtils.filter(title);
         title = title.replace('\u00a4', '\'');
         // Only nodes that have a successor become links.
         if (trailIter.hasNext())
         {
            String expandUrl = null;
            if (mAction != null )
            {
               // For example, context /lms, action /expand.do and oid 42 give
               // /lms/expand.do?expandedNode=42. The root node contributes oid -1.
               expandUrl = request.getContextPath() + mAction + "?expandedNode=" + tempNode.getOid();
            }
            else
            {
            	String beanName = null;
				// An explicit formName takes precedence over searching for an enclosing
				// LMSFormTag.
				if( null != mFormName )
				{
					beanName = mFormName;
				}
				else
				{
	               LMSFormTag formTag = (LMSFormTag)TagSupport.findAncestorWithClass(this, com.ibm.workplace.elearn.taglib.LMSFormTag.class);
	
	               if (formTag == null)
	               {
	                  throw new JspTagException(_logger.getString("err_general_exceptionid7"));
	               }
	               beanName = formTag.getBeanName();
				}
               // Sets the form's userEvent field to "expansion" and its expandID field to the node
               // oid, then calls submitForm with the form name.
               expandUrl = "javascript:document.forms['" + beanName + "'].userEvent.value='"
                     + "expansion"  + "';document.forms['" + beanName + "'].expandID.value='"
                     + tempNode.getOid() + "';submitForm('" + beanName + "')";
            }
            Locale locale = JspUtil.getLanguage(request);
            I18nFacade i18nFacade = JspUtil.getFacade(request);
            
            // A title that is a resource key is replaced by its localized text. The replacement
            // happens after the HTML filtering above.
            if(CatalogFolderFilterUtil.isResourceKey(title))
            {
           		title = i18nFacade.getString(locale, title);
            }
            String message = i18nFacade.getString(locale, "tree.expand");
            int msgLen = message.length();
            // The message is placed inside single-quoted JavaScript in onmouseover, so each
            // apostrophe gets a backslash; for example Open 'x' becomes Open \'x\'.
            if (msgLen > 0) //escape apostrophes
            {
            	StringBuffer buff = new StringBuffer();
            	for (int i = 0; i < msgLen; i++) 
            	{
            		char ch = message.charAt(i);
            		if (ch == '\'')
            		{
            			buff.append('\\');
            		}
            		buff.append(ch);
            	}
            	message = buff.toString();
            }
            
    		boolean isOnRTLMicroMap = false;
    		String tempSpacerImage = mSpacerImage;
           	BrowserSnifferBean browserBean = (BrowserSnifferBean)pageContext.getRequest().getAttribute("BrowserSniffer");
    		if( browserBean != null )
    			isOnRTLMicroMap = browserBean.getIsBidiCSS();
    		if( isOnRTLMicroMap )
    		{
            	// The suffix is inserted at the last dot, which keeps the file extension after
            	// "_rtl".
            	int firDot = tempSpacerImage.lastIndexOf('.');
            	tempSpacerImage = new StringBuffer().append(tempSpacerImage.substring(0,firDot)).append("_rtl").append(tempSpacerImage.substring(firDot)).toString();
    		}
            buffer.append(new StringBuffer().append("<a href=\"").append(expandUrl)
                .append("\" class=\"").append(firstClass).append("\" title=\"").append(message)
                .append("\" onmouseover=\"javascript:window.status='").append(message)
                .append("';return true;\" onmouseout=\"javascript:window.status='';return true;\">").append(title)
                .append("</a>\n").toString());
            buffer.append(new StringBuffer().append("<img src=\"").append(tempSpacerImage)
                .append("\" width=\"18\" height=\"7\" border=\"0\" />\n").toString());

            // Every link after the first is written with the inner item class.
            firstClass = mItemClass;
         }
         else
         {
            Locale locale = JspUtil.getLanguage(request);
            I18nFacade i18nFacade = JspUtil.getFacade(request);
            
            if(CatalogFolderFilterUtil.isResourceKey(title))
            {
           		title = i18nFacade.getString(locale, title);
            }
            buffer.append(new StringBuffer().append("<span class=\"").append(mCurrentItemClass)
                .append("\">").append(title).append("</span>\n").toString());
         }
      }

      // The whole trail is written in a single call after all nodes are built.
      ResponseUtils.write(pageContext, buffer.toString());
      // Evaluate the tag body
      return EVAL_BODY_INCLUDE;
   }

   /**
    * Release instance specific state.
    */
   public void release()
   {
      super.release();
      mAction = null;
      mFormName = null;
      // These reset values match the field initializers, so a reused tag instance starts with the
      // same defaults.
      mCatalogNameKey = "catalog.master.catalogTrailRoot";
      mControllerName = null;
      mFirstItemClass = "bcTaskItemFirst";
      mItemClass = "bcTaskItemInner";
      mCurrentItemClass = "bcTaskItemCurrent";
      mSpacerImage = "images/bulletBreadCrumbTask.gif";
      
      return;
   }

   /**
    * Inner class, which lets us use a localized title for the top catalog.
    */
   class RootCatalogNode extends CatalogTreeNode 
   {
	   private static final long serialVersionUID = 1L;
   	
      /**
       * Message key resolved on every getTitle call, using the locale of the current request.
       */
      private String mKey = null;
      private PageContext mPageContext = null;

      RootCatalogNode(PageContext context, String key)
      {
         mKey = key;
         mPageContext = context;
      }

      /**
       * Returns the localized root title already HTML-filtered; doStartTag then applies its own
       * apostrophe-preserving filter to it as well.
       */
      public String getTitle()
      {
         HttpServletRequest request = (HttpServletRequest)mPageContext.getRequest();
         Locale locale = JspUtil.getLanguage(request);

         I18nFacade i18nFacade = JspUtil.getFacade((HttpServletRequest) mPageContext.getRequest());
         String msg = i18nFacade.getString(locale, mKey);
         return ResponseUtils.filter(msg);
      }

      /**
       * This fixed oid is what the root link sends as expandedNode or expandID.
       */
      public String getOid()
      {
         return "-1";
      }

      public TreeNode copy()
      {
         return null;
      }
   }
}

package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.view.JspUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * UrlTag builds a URL from the context path, an optional customization path and the
 * tag body, and either writes it out or stores it under the given id.
 */
public class UrlTag extends BodyTagSupport 
{
   private static final long serialVersionUID = 1L;

private boolean mUseCustomLmmPath = false;
   private boolean mUseCustomLmmImagesPath = false;
   private boolean mUseCustomDsPath = false;
   private boolean mEncodeURL = false;
   /**
    * The buffer is created fresh in doStartTag. doAfterBody, doEndTag and getBuffer all rely on it
    * having run first.
    */
   private StringBuffer mURLBuffer = null;
   private String mId = null;

   /**
    * default constructor 
    */
   public UrlTag()
   {        
   }

   /**
    * Constructor
    */
   public UrlTag(boolean encode, boolean lmm, boolean ds)
   {
      mEncodeURL = encode;
      mUseCustomLmmPath = lmm;
      mUseCustomDsPath = ds;
   }

   /**
    * 
    * @see javax.servlet.jsp.tagext.IterationTag#doAfterBody()
    */
   public int doAfterBody() throws JspException
   {
      BodyContent body = getBodyContent();

      if (body != null)
      {      
         // The body is appended after the context path and any customization path. For example,
         // with no customization set, context "/app" and body "/x.jsp" give "/app/x.jsp".
         mURLBuffer.append(body.getString());
      }

      // The body is evaluated only once.
      return SKIP_BODY;
   }

   /**
    * @see javax.servlet.jsp.tagext.Tag#doEndTag()
    */
   public int doEndTag() throws JspException
   {
      String location = mURLBuffer.toString();
      if (mEncodeURL)
      {
         HttpServletResponse httpResp = (HttpServletResponse)pageContext.getResponse();
         // Encoding is applied to the fully assembled URL.
         location = httpResp.encodeURL(location);
      }
      
      // Without an id the URL is written to the page. With an id it is only stored as a page
      // attribute.
      if(mId==null)
      {
         ResponseUtils.write(pageContext, location);
      }
      else
      {
         pageContext.setAttribute(mId, location);
      }
      
      return EVAL_PAGE;
   }

   /**
    * @see javax.servlet.jsp.tagext.Tag#doStartTag()
    */
   public int doStartTag() throws JspException
   {
      HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
      CustomizationSet set = JspUtil.getCustomizationSet(request);

      mURLBuffer = new StringBuffer();
      mURLBuffer.append(request.getContextPath());

      // At most one customization path is added, in priority order: LMM path, then DS path, then
      // LMM images path. With no customization set, only the context path is used.
      if(set!=null)
      {
         if(mUseCustomLmmPath)
         {
            mURLBuffer.append(set.getLMMJspPath());
         }
         else
         if(mUseCustomDsPath)
         {
            mURLBuffer.append(set.getDSJspPath());
         }
         else
         if(mUseCustomLmmImagesPath)
         {
            mURLBuffer.append(set.getLMMImagesPath());
         }
      }
      
      return EVAL_BODY_BUFFERED;
   }

   /**
    * Allow access to the string buffer created during doStartTag().
    * @return the URL buffer
    */
   protected StringBuffer getBuffer()
   {
      return mURLBuffer;
   }
   
   /**
    * @see javax.servlet.jsp.tagext.Tag#release()
    */
   public void release()
   {
      super.release();
      mUseCustomLmmPath = false;
      mUseCustomLmmImagesPath = false;
      mUseCustomDsPath = false;
      mEncodeURL = false;
      mURLBuffer = null;
   }

   /**
    * @param encode
    *           The mEncodeURL to set.
    * @jsp:Attribute default="false" required="false" rtexprvalue="false"
    */
   public void setEncodeURL(String encode)
   {
      // Any value other than "true", ignoring case, means false. A null value throws.
      mEncodeURL = encode.equalsIgnoreCase("true");
   }

   /**
    * Set use customization lmm path 
    * 
    * @param customLmmPath
    * 
    * @jsp:Attribute default="false" required="false" rtexprvalue="false"
    * 
    */
   public void setUseCustomLmmPath(String customLmmPath)
   {
      mUseCustomLmmPath = customLmmPath.equalsIgnoreCase("true");
   }

   /**
    * Set use customization lmm images path 
    * 
    * @param customLmmImagesPath
    * 
    * @jsp:Attribute default="false" required="false" rtexprvalue="false"
    * 
    */
   public void setUseCustomLmmImagesPath(String customLmmImagesPath)
   {
      mUseCustomLmmImagesPath = customLmmImagesPath.equalsIgnoreCase("true");
   }

   /**
    * Set use customization ds path
    * 
    * @param customDsPath
    * 
    * @jsp:Attribute default="false" required="false" rtexprvalue="false"
    * 
    */
   public void setUseCustomDsPath(String customDsPath)
   {
      mUseCustomDsPath = customDsPath.equalsIgnoreCase("true");
   }

   /**
    * @param id The mId to set.   
    * @jsp:Attribute required="false" rtexprvalue="false"
    */
   public void setId(String id)
   {      
      mId = id;
   }

}

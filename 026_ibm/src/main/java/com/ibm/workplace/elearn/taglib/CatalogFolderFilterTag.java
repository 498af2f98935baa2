package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * <p>
 * This tag is used by the JSP page to get the catalog folder filter label/description based on a key.
 * The label/description will be retrieved from the resources bundle if the key indicates so.
 * </p>
 * 
 * @ibm-api
 */
public class CatalogFolderFilterTag extends BodyTagSupport
{
   private static final long serialVersionUID = 1L;

   private String mKey = null; // The key used to retrieve the label/description
   private String mId = null;
   
   public int doStartTag() throws JspException {
      HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
      Locale locale = JspUtil.getLanguage(request);
      I18nFacade facade = JspUtil.getFacade(request);
      
      String label = "";
      if (CatalogFolderFilterUtil.isResourceKey(mKey))
         label = facade.getString(locale, mKey);
      else
         label = mKey;
         
      if(null == mId)
         ResponseUtils.write(pageContext, label);
      else
         pageContext.setAttribute(mId, label);
      return SKIP_BODY;
   }
   
   public void release() {
      super.release();
      mKey = null;
      mId = null;
   }

   /**
    * @param key
    * set the JSP attribute key
    */
   public void setKey(String key)
   {
      this.mKey = key;
   }

   public void setId(String id) {
      mId = id;
   }

}

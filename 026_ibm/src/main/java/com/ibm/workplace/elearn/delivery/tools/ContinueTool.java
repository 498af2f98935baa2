package com.ibm.workplace.elearn.delivery.tools;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.SequencingUIHelper;

/**
 * Activity tool that provides the continue course functionality. 
 * isAccessible logic is based on the sequencing rules
 * 
 */
public class ContinueTool extends ActivityTool
{
   public ContinueTool()
   {
      super();
   }

  /**
   * Returns the url of the "continue" tool.  It 
   * determines the context path of the incoming request and creates a
   * javascript url that loads the continue action. 
   * 
   * @param hctx	HttpDeliveryContext provides the context of the request and is used to get the incoming request and the context path
   */
   public String getURL(HttpDeliveryContext hctx)
   {
      HttpServletRequest request = hctx.getRequest();
      String contextPath = request.getContextPath();
      // Gives e.g. "/lms/delivery/bifurcatedContinue.do?forward=window" for the popup window mode.
      String url = contextPath + "/" + DELIVERY_ROOT_URL + "/bifurcatedContinue.do?" + "forward" + "=" + getForwardName();
      HttpServletResponse response = hctx.getResponse();
      // The URL is encoded before wrapping, so the session ID stays inside the quoted URL passed
      // to loadURL.
      url = response.encodeURL(url);
      StringBuffer jsUrl = new StringBuffer();
      jsUrl.append("javascript:loadURL('");
      jsUrl.append(url);
      jsUrl.append("')");
      return jsUrl.toString();
   }

	/**
	  * isAccessible is used to redraw the continue tool in the tools frame.
	  * If the continue tool is supposed to be accessible,  it will return "true".
	  * If the continue tool is not supposed to be accessible, it will return "false".
	  * 
	  * @return boolean		true if Continue is allowed by the sequencing rules
	  */
   public boolean isAccessible(HttpDeliveryContext aContext)
   {
      // Configured access is checked first, and the sequencing rules are consulted only when it
      // passes, so a tool denied by access never reaches SequencingUIHelper.
      boolean isAccessible = super.isAccessible(aContext);
      if (isAccessible) {
      	isAccessible = SequencingUIHelper.isContinueValid(aContext, aContext.getCurrentActivity());
      	}
      return isAccessible;  
   }
}

package com.ibm.workplace.elearn.delivery.tools;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

/**
 * Activity tool that provides the abandon functionality. 
 * 
 */
public class AbandonTool extends ActivityTool
 {

   public AbandonTool()
   {
      super();
   }

  /**
   * Returns the url of the "abandon" tool.  It 
   * determines the context path of the incoming request and creates a
   * javascript url that loads the abandon action. 
   * 
   * @param hctx	HttpDeliveryContext provides the context of the request and is used to get the incoming request and the context path
   */
   public String getURL(HttpDeliveryContext hctx)
   {
      HttpServletRequest request = hctx.getRequest();
      String contextPath = request.getContextPath();
	   // The context path is either empty or starts with a slash, so the added slash gives
	   // "/delivery/abandon.do?forward=frame" or "/lms/delivery/abandon.do?forward=window".
	   String url = contextPath + "/" + DELIVERY_ROOT_URL + "/abandon.do?" + "forward" + "=" + getForwardName();
      HttpServletResponse response = hctx.getResponse();
      // The URL is encoded before it is wrapped, so any session ID ends up inside the quoted URL
      // passed to loadURL.
      url = response.encodeURL(url);
      StringBuffer jsUrl = new StringBuffer();
      jsUrl.append("javascript:loadURL('");
      jsUrl.append(url);
      jsUrl.append("')");
      return jsUrl.toString();
   }
	/**
	  * isAccessible is used to redraw the Abandon tool in the tools frame.
	  * If the abandon tool is supposed to be accessible,  it will return "true".
	  * If the abandon tool is not supposed to be accessible, it will return "false".
	  * 
	  * @return boolean		in frame or window mode, true if an activity is launched there
	  */
   public boolean isAccessible(HttpDeliveryContext aContext)
   {
      // The configured access result is kept only for an undefined mode. In frame or window mode
      // it is replaced by whether an activity is launched there.
      boolean isAccessible = super.isAccessible(aContext);
      switch(this.getMode())
      {
         case MODE_FRAME:
         {
            isAccessible = ((aContext.getLaunchedNodeIDForFrame() != null));
            break;
         }
         case MODE_WINDOW:
         {
            isAccessible = ((aContext.getLaunchedNodeIDForWindow() != null));
            break;
         }
      }
        
      return isAccessible;  
   }
}

package com.ibm.workplace.elearn.delivery.tools;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

/**
 * Activity tool that provides the close course functionality. 
 * 
 */
public class CloseTool extends ActivityTool
{
   public CloseTool()
   {
      super();
   }
   /**
	 * Returns the url of the "exit course" tool. 
    */
   public String getURL(HttpDeliveryContext hctx)
   {
      HttpServletRequest request = hctx.getRequest();
      String contextPath = request.getContextPath();
      // Same shape as the other activity tools, e.g.
      // "/lms/delivery/bifurcatedExit.do?forward=frame", encoded before it is wrapped in loadURL.
      String url = contextPath + "/" + DELIVERY_ROOT_URL + "/bifurcatedExit.do?" + "forward" + "=" + getForwardName();
      HttpServletResponse response = hctx.getResponse();
      url = response.encodeURL(url);

      StringBuffer jsUrl = new StringBuffer();
      jsUrl.append("javascript:loadURL('");
      jsUrl.append(url);
      jsUrl.append("')");
      return jsUrl.toString();
   }

	/**
	 * isAccessible tells the caller if the close tool is supposed to be accessible.
    */
   public boolean isAccessible(HttpDeliveryContext aContext)
   {
      // Kept only for an undefined mode. Frame and window modes decide purely by whether an
      // activity is launched there.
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

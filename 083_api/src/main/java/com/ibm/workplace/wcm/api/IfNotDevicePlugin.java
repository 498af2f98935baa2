package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * This rendering plugin conditionally renders content based on the user's
 * device class. The device classes to exclude are given as values of the
 * 'class' parameter.
 * 
 * For example, to display content for all device classes other than mobile.
 * <pre>{@code
 * <plugin name="ifNotDevice">
 *     <parameter name="class">mobile</parameter>
 * </plugin>
 * }</pre>
 *
 */
public class IfNotDevicePlugin extends DeviceClassPlugin
{

    private static final String PLUGIN_NAME = "ifNotDevice";
    
    /**
     * Renders content for users whose device class does not match any of the
     * device classes specified in the plugin's 'class' parameters.
     *
     * @param p_pluginModel model that gives information
     * about the context in which this rendering plugin will operate.
     * @return true if rendering authored content is successful. false otherwise
     * @throws RenderingPluginException
     */
    @Override
    public boolean render(final RenderingPluginModel p_pluginModel) throws RenderingPluginException
    {
       Map pluginParams = p_pluginModel.getPluginParameters();
 
       // Null when the 'class' parameter is absent. Each value is read as a String.
       List classParams = (List)pluginParams.get("class");

       String[] deviceClasses = getDeviceClasses(p_pluginModel);
       // Stays true when device classes are known and none of them matches.
       boolean render = true;

       // Loops to compare the current user's device class with each value of 
       // the 'class' parameter.
       // Displays content if the device class cannot be determined but 'class' parameter 
       // is expressly set.
       // Does not display content if the current user's device class is defined by 
       // one of the 'class' parameters values.
       
       if (deviceClasses.length > 0) {
          for (String deviceClass : deviceClasses)
          {
            if (classParams != null) 
            {
               for (Iterator i = classParams.iterator();i.hasNext();)
               {
                  String classParam = (String)i.next();
                  // Matching ignores case, so "Mobile" excludes a "mobile" device class. A null
                  // value never matches.
                  if (deviceClass.equalsIgnoreCase(classParam))
                  {
                     render = false;
                     // Leaves only the inner loop. The outer loop goes on, but nothing sets render
                     // back to true, so one match is enough to hide the content.
                     break;
                  }
               }
            }
            else 
            {
               // With no 'class' parameter, content is hidden only when a device class is the
               // empty string; otherwise every device renders.
               if (deviceClass.equals("")) 
               {
                  render = false;
                  break;
               }
            }
         }
       }
       else // Cannot determine the deviceClass
       {
          // Rendering the plugin if 'class' parameter is set
          render = (classParams != null);
          if (render) 
          {
             // classParams is non-null here, since render is true only when the parameter was set.
             for (Iterator i = classParams.iterator();i.hasNext();)
             {
               String classParam = (String)i.next();
               // An empty 'class' value suppresses rendering when the device class is unknown.
               if (("").equalsIgnoreCase(classParam)) 
               {
                 render = false;
                 break;
               }
            }
          }
       }
       
       return render;            
    }


    @Override
    public boolean isShownInAuthoringUI()
    {
        return true;
    }
    
    @Override
    public String getDescription(final Locale p_locale)
    {
        return ResourceBundleUtils.getString(
            "com.ibm.workplace.wcm.api.api", "IF_NOT_DEVICE_PLUGIN_DESC", p_locale);
    }

    @Override
    public String getTitle(final Locale p_locale)
    {
        return ResourceBundleUtils.getString(
            "com.ibm.workplace.wcm.api.api", "IF_NOT_DEVICE_PLUGIN_TITLE", p_locale);
    }

    @Override
    public String getName()
    {
        return PLUGIN_NAME;
    }
}

/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.trigger;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.form.AWInputComponent;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Properties;

/**
 * Makes the triggers of components: a command of a component gets an id, registered with the
 * trigger manager, and its URL is the page's URL with the id as the parameter "wclTrigger".
 */
public class TriggerFactory implements Serializable {
    public static final String TRIGGER_PARAMETER = "wclTrigger";

    private final TriggerManager triggerManager;
    private final String pageName;

    public TriggerFactory(TriggerManager triggerManager, String pageName) {
        this.triggerManager = triggerManager;
        this.pageName = pageName;
    }

    public ITrigger getTrigger(AWInputComponent component, String command) {
        final String id = component.getID() + "." + command;
        if (triggerManager != null) {
            triggerManager.registerTrigger(id, pageName, component);
        }
        return new ITrigger() {
            public String getURL(RenderingContext context, Properties parameters) {
                try {
                    return makeURL(context, id, parameters);
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e.toString());
                }
            }
        };
    }

    private static String makeURL(RenderingContext context, String id, Properties parameters) throws UnsupportedEncodingException {
        StringBuffer url = new StringBuffer(context == null ? "" : context.getRequest().getRequestURI());
        url.append('?').append(TRIGGER_PARAMETER).append('=').append(URLEncoder.encode(id, "UTF-8"));
        if (parameters != null) {
            for (Iterator i = parameters.keySet().iterator(); i.hasNext();) {
                String name = (String) i.next();
                url.append('&').append(URLEncoder.encode(name, "UTF-8")).append('=')
                        .append(URLEncoder.encode(parameters.getProperty(name), "UTF-8"));
            }
        }
        return url.toString();
    }
}

/*
 * Decides whether plugin content renders by matching the "class" plugin parameter against the
 * device classes reported for the request, and supplies a fixed name, a localized title and a
 * localized description. Each public method builds a join point from a static part prepared once
 * in the static initializer. When neither workspace control-flow counter is active, it hands a
 * closure holding its arguments to the workspace aspect's around advice; otherwise it calls the
 * matching static body directly. The closure classes call back into those bodies, so the argument
 * arrays here must keep the order their casts expect. renderBody, getDescriptionBody and
 * getTitleBody raise counter 0 while they run, so advised calls made inside them skip the advice.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class IfDevicePlugin extends DeviceClassPlugin {

    /**
     * Join point descriptions, one per advised method, built once by initJoinPoints and shared by
     * every instance.
     */
    private static JoinPoint.StaticPart renderJoinPoint;
    private static JoinPoint.StaticPart isShownJoinPoint;
    private static JoinPoint.StaticPart descriptionJoinPoint;
    private static JoinPoint.StaticPart titleJoinPoint;
    private static JoinPoint.StaticPart nameJoinPoint;

    static {
        initJoinPoints();
    }

    public IfDevicePlugin() {
    }

    @Override public boolean render(RenderingPluginModel pluginModel) throws RenderingPluginException {
        // The join point records this as both this and target, plus the model argument, for the
        // advice to inspect.
        JoinPoint point = Factory.makeJP(renderJoinPoint, this, this, pluginModel);
        // Advice runs only outside both workspace control flows; inside either, such as a call
        // made while renderBody has counter 0 raised, the body runs directly and the advice is not
        // re-entered.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Order must match the casts in the render closure's run: plugin, model, join point.
            Object[] args = new Object[] { this, pluginModel, point };
            // The advice returns an Object, unboxed here to the boolean this override must return.
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new IfDevicePlugin$RenderClosure(args), point));
        }
        return renderBody(this, pluginModel, point);
    }

    @Override public boolean isShownInAuthoringUI() {
        JoinPoint point = Factory.makeJP(isShownJoinPoint, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[] { this, point };
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new IfDevicePlugin$IsShownClosure(args), point));
        }
        return isShownInAuthoringUIBody(this, point);
    }

    @Override public String getDescription(Locale locale) {
        JoinPoint point = Factory.makeJP(descriptionJoinPoint, this, this, locale);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Order matches the description closure: plugin, locale, join point.
            Object[] args = new Object[] { this, locale, point };
            // The advice's Object result is cast back to the String this override returns.
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new IfDevicePlugin$DescriptionClosure(args), point);
        }
        return getDescriptionBody(this, locale, point);
    }

    @Override public String getTitle(Locale locale) {
        JoinPoint point = Factory.makeJP(titleJoinPoint, this, this, locale);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[] { this, locale, point };
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new IfDevicePlugin$TitleClosure(args), point);
        }
        return getTitleBody(this, locale, point);
    }

    @Override public String getName() {
        JoinPoint point = Factory.makeJP(nameJoinPoint, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] args = new Object[] { this, point };
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new IfDevicePlugin$NameClosure(args), point);
        }
        return getNameBody(this, point);
    }

    /**
     * Returns true when any device class matches a "class" parameter value ignoring case. Example:
     * device classes {"smartphone","tablet"} with values ["Tablet"]: "smartphone" exhausts the
     * values, then "tablet" matches, giving true.
     */
    static final boolean renderBody(IfDevicePlugin plugin, RenderingPluginModel pluginModel, JoinPoint point) {
        // Calls made while rendering run inside the workspace aspect's control flow
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            Map pluginParams = pluginModel.getPluginParameters();
            // Null when the parameter is absent, and the branches below handle that case
            // separately; its values are cast to String.
            List classParams = (List) pluginParams.get("class");
            String deviceClasses[] = plugin.getDeviceClasses(pluginModel);
            boolean render = false;
            if (deviceClasses.length > 0) {
                String classes[] = deviceClasses;
                int length = deviceClasses.length;
              devices:
                for (int i = 0; i < length; i++) {
                    String deviceClass = classes[i];
                    // Without a class parameter, only an empty device class renders, and this
                    // comparison is case-sensitive, unlike the parameter matches.
                    if (classParams == null) {
                        if (deviceClass.equals("")) {
                            render = true;
                            break;
                        }
                        continue;
                    }

                    Iterator iterator = classParams.iterator();
                    String classParam;

                    // Scans the values until one equals the device class ignoring case; if they
                    // run out, the labeled continue moves to the next device class with render
                    // unchanged.
                    do {
                        if (!iterator.hasNext())
                            continue devices;

                        classParam = (String) iterator.next();
                    } while (!deviceClass.equalsIgnoreCase(classParam));
                    // Reached only after a match; the outer loop keeps going, but render never
                    // returns to false.
                    render = true;
                }

            } else if (classParams == null) {
                // No device classes and no class parameter: render.
                render = true;
            } else {
                // With no device classes, render only if some value is empty: ["", "tablet"] gives
                // true, while ["tablet"] returns false once the iterator is exhausted.
                Iterator iterator = classParams.iterator();
                String classParam;

                do {
                    if (!iterator.hasNext())
                        return render;
                    classParam = (String) iterator.next();
                } while (!"".equalsIgnoreCase(classParam));
                render = true;
            }
            return render;
        } finally {
            // In finally, so an exception from the model or getDeviceClasses cannot leave the
            // counter raised and suppress the advice for later calls.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Always true; no counter is raised because nothing else is called.
     */
    static final boolean isShownInAuthoringUIBody(IfDevicePlugin plugin, JoinPoint point) {
        return true;
    }

    static final String getDescriptionBody(IfDevicePlugin plugin, Locale locale, JoinPoint point) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // The string comes from the named bundle for the given locale, looked up through
            // ResourceBundleUtils.
            return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "IF_DEVICE_PLUGIN_DESC", locale);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String getTitleBody(IfDevicePlugin plugin, Locale locale, JoinPoint point) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", "IF_DEVICE_PLUGIN_TITLE", locale);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String getNameBody(IfDevicePlugin plugin, JoinPoint point) {
        // Same value as PLUGIN_NAME, written as a literal.
        return "ifDevice";
    }

    private static void initJoinPoints() {
        // The factory attaches the source file name and declaring class to every static part built
        // below.
        Factory factory = new Factory("IfDevicePlugin.java", IfDevicePlugin.class);
        // Each part is a method-execution signature: modifiers "1" (public), method name,
        // declaring type, parameter types, parameter names, declared exceptions and return type.
        renderJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "render", "com.ibm.workplace.wcm.api.IfDevicePlugin",
                "com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel", "p_pluginModel",
                "com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException", "boolean"), 37);
        // Empty strings mean no parameters and no declared exceptions.
        isShownJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isShownInAuthoringUI", "com.ibm.workplace.wcm.api.IfDevicePlugin", "", "",
                "", "boolean"), 97);
        descriptionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDescription", "com.ibm.workplace.wcm.api.IfDevicePlugin",
                "java.util.Locale", "p_locale", "", "java.lang.String"), 103);
        titleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTitle", "com.ibm.workplace.wcm.api.IfDevicePlugin", "java.util.Locale",
                "p_locale", "", "java.lang.String"), 109);
        nameJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getName", "com.ibm.workplace.wcm.api.IfDevicePlugin", "", "", "",
                "java.lang.String"), 115);
    }

    /**
     * Matches the literal that getNameBody returns.
     */
    private static final String PLUGIN_NAME = "ifDevice";
}

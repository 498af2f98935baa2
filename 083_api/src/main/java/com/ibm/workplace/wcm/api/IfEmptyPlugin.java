package com.ibm.workplace.wcm.api;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException;
import com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The if empty plugin is a rendering plugin that determines whether the
 * current context is empty.
 * 
 */
public class IfEmptyPlugin extends AbstractIfEmptyPlugin {

	/** The name of this plugin */
    private final static String PLUGIN_NAME = "ifEmpty";

    /**
     * Static join point descriptors, one per advised method. They are filled once by ajc$preClinit
     * and shared by every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

    /**
     * Must run before any method below is called, because Factory.makeJP reads the descriptors set
     * here.
     */
    static
    {
        ajc$preClinit();
    }

    //////////////////////////////////////////////////////
    //////////////////////////////////////////////////////
	//
	// Implementations of abstract WCM API methods
    //
    //////////////////////////////////////////////////////
    //////////////////////////////////////////////////////

    /**
     * Return the unique name of this component.
     * 
     * @return name of the component
     */
    @Override
    public String getName()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The element order must match the indexes IfEmptyPlugin$AjcClosure1 reads: the
            // instance at 0 and the join point at 1.
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new IfEmptyPlugin$AjcClosure1(os),
                    point);
        }
        // Already inside the aspect's control flow, so the body runs directly without another
        // round of advice.
        return getName_aroundBody0(this, point);
    }

    /**
     * Determines if the context (defined within the model) is empty.
     * 
     * @param p_model
     *            model which provides information on the current context.
     */
    @Override
    public boolean render(RenderingPluginModel p_model)
        throws RenderingPluginException
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, p_model);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The order must match IfEmptyPlugin$AjcClosure3: instance, model, then join point.
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = p_model;
            os[2] = point;
            // The advice returns Object. The closure boxes the boolean, and it is unboxed again
            // here.
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new IfEmptyPlugin$AjcClosure3(os),
                    point));
        }
        return render_aroundBody2(this, p_model, point);
    }


   /**
    * Return a description of this component for a specific locale
    * 
    * @param p_locale
    *           locale for description
    * @return description of the component
    */
    @Override
    public String getDescription(Locale p_locale)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, p_locale);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The order must match IfEmptyPlugin$AjcClosure5: instance, locale, then join point.
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = p_locale;
            os[2] = point;
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new IfEmptyPlugin$AjcClosure5(os),
                    point);
        }
        return getDescription_aroundBody4(this, p_locale, point);
    }


    /**
     * Return a title of this component for a specific locale
     * 
     * @param p_locale
     *           locale for title
     * @return title of the component
     */
     @Override
     public String getTitle(Locale p_locale)
     {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, p_locale);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The order must match IfEmptyPlugin$AjcClosure7: instance, locale, then join point.
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = p_locale;
            os[2] = point;
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new IfEmptyPlugin$AjcClosure7(os),
                    point);
        }
        return getTitle_aroundBody6(this, p_locale, point);
    }

    /**
     * Unlike the other bodies, this one leaves the control-flow counter untouched.
     */
    static final String getName_aroundBody0(IfEmptyPlugin ajc$this, JoinPoint point)
    {
        return PLUGIN_NAME;
    }

    static final boolean render_aroundBody2(IfEmptyPlugin ajc$this, RenderingPluginModel p_model, JoinPoint point)
    {
        // Raising the counter makes isValid() true. API calls made from isEmpty then run their
        // bodies directly instead of entering the aspect again.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.isEmpty(p_model);
        }
        finally
        {
            // The counter is decremented in finally so it is restored even when isEmpty throws
            // RenderingPluginException.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String getDescription_aroundBody4(IfEmptyPlugin ajc$this, Locale p_locale, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Looks up IF_EMPTY_PLUGIN_DESC in the com.ibm.workplace.wcm.api.api bundle for the
            // given locale.
            return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", 
                                                "IF_EMPTY_PLUGIN_DESC",
                                                p_locale);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String getTitle_aroundBody6(IfEmptyPlugin ajc$this, Locale p_locale, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Uses the same bundle as the description, keyed by IF_EMPTY_PLUGIN_TITLE.
            return ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api", 
                                                "IF_EMPTY_PLUGIN_TITLE",
                                                p_locale);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Builds one method-execution descriptor for each public method, and is called once from the
     * static initializer. The modifier string "1" equals Modifier.PUBLIC.
     */
    private static void ajc$preClinit()
    {
        Factory factory = new Factory("IfEmptyPlugin.java", IfEmptyPlugin.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getName", "com.ibm.workplace.wcm.api.IfEmptyPlugin", "", "", "",
                "java.lang.String"), 32);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "render", "com.ibm.workplace.wcm.api.IfEmptyPlugin",
                "com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginModel", "p_model",
                "com.ibm.workplace.wcm.api.plugin.rendering.RenderingPluginException", "boolean"), 38);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDescription", "com.ibm.workplace.wcm.api.IfEmptyPlugin",
                "java.util.Locale", "p_locale", "", "java.lang.String"), 44);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTitle", "com.ibm.workplace.wcm.api.IfEmptyPlugin", "java.util.Locale",
                "p_locale", "", "java.lang.String"), 50);
    }
}

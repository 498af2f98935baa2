/*
 * Adapts an option selection component of the repository to the API. It reads and writes the
 * component's string selections, category selections and option type, and derives the values that
 * may be offered from the selection template of the component's element in a container's template.
 * Each public method builds an AspectJ join point. When neither of WCMAPIWorkspaceAspect's two
 * control-flow counters is valid, it hands the aspect's around advice a closure holding this
 * object, its arguments and the join point; otherwise it calls the matching static body directly.
 * Each static body and getOptionSelectionCmpnt raises counter 0 for its duration and lowers it in
 * a finally block, so public methods called from inside a body run without the advice.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.OptionSelectionCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.ElementTemplate;
import com.selmevio.pluto.presentation.OptionSelectionElementTemplate;
import com.selmevio.pluto.presentation.SelectionPropertyTemplate;
import com.selmevio.pluto.presentation.Template;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Exposes the selections and option type of the underlying OptionSelectionCmpnt, and the values
 * available to it from the selection template of its element in the container's template. Every
 * public method goes through WCMAPIWorkspaceAspect's around advice unless a workspace
 * control-flow counter is already active.
 */
class WCM_OptionSelectionComponentDelegate extends WCM_ComponentDelegate
{
    /**
     * Shared empty result of getAvailableSelectionValues, returned when there is no template or
     * the template has no values, so that path never returns null.
     */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];
    private static final DocumentId[] EMPTY_ID_ARRAY = new DocumentId[0];

    /**
     * There is one static part per public method, in declaration order, from 0 for getSelections
     * to 9 for setOptionType. ajc$preClinit fills them, and each public method passes its own part
     * to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;

    /**
     * These parts must be filled before any public method runs, because makeJP reads them; the
     * static initializer does this once, when the class loads.
     */
    static
    {
        ajc$preClinit();
    }

    /**
     * The option type of an OptionSelectionCmpnt: user defined options (0) or categories.
     */
    static final class WCM_OptionType implements OptionType
    {
        /**
         * Raw option type code, passed unchanged to and from OptionSelectionCmpnt; this class
         * never checks its range.
         */
        private final int m_type;

        /**
         * Wraps any int. In this class, only getOptionType_aroundBody16 creates instances, from
         * the component's current code.
         */
        WCM_OptionType(int type)
        {
            m_type = type;
        }

        /**
         * setOptionType_aroundBody18 reads this back to store the code on the component.
         */
        int getType()
        {
            return m_type;
        }

        /**
         * Equality depends on the code alone, so values from two getOptionType calls are equal
         * while the type is unchanged. Null and other OptionType implementations are never equal
         * to a WCM_OptionType.
         */
        public boolean equals(Object other)
        {
            return (other instanceof WCM_OptionType) && (((WCM_OptionType)other).m_type == m_type);
        }

        /**
         * Returns the code itself, which keeps hashCode consistent with equals: equal instances
         * always hash alike.
         */
        public int hashCode()
        {
            return m_type;
        }
    }

    /**
     * Returns whatever OptionSelectionCmpnt.getSelections gives, with none of the empty-array
     * substitution that getAvailableSelectionValues applies.
     */
    public String[] getSelections()
    {
        // The join point is built on every call, even when the advice is skipped and the body
        // ignores it.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // The advice runs only when both counters are invalid. A call made from inside another
        // body, where counter 0 has been raised, takes the direct path at the bottom instead.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The state array holds this, then each argument in order, then the join point. Every
            // public method in this class uses the same layout.
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            // The advice returns Object, so the result is cast back to String[].
            return (String[])aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponentDelegate$AjcClosure1(state), point);
        }
        return getSelections_aroundBody0(this, point);
    }

    public void setSelections(String[] selections)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, (Object)this, (Object)this, (Object)selections);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = selections;
            state[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponentDelegate$AjcClosure3(state), point);
            // This return keeps the advised path from falling through into a second, direct run of
            // the body.
            return;
        }
        setSelections_aroundBody2(this, selections, point);
    }

    /**
     * The result comes from getSelectionPropertyTemplate for the same container, so it depends on
     * the container's template, not on the component's stored selections.
     */
    public String[] getAvailableSelectionValues(ContentComponentContainer container)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, (Object)this, (Object)this, (Object)container);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = container;
            state[2] = point;
            return (String[])aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponentDelegate$AjcClosure5(state), point);
        }
        return getAvailableSelectionValues_aroundBody4(this, container, point);
    }

    public boolean isSingleSelect(ContentComponentContainer container)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, (Object)this, (Object)this, (Object)container);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = container;
            state[2] = point;
            // Conversions.booleanValue turns the advice's Object result back into a primitive
            // boolean.
            return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponentDelegate$AjcClosure7(state), point));
        }
        return isSingleSelect_aroundBody6(this, container, point);
    }

    /**
     * Public, so callers can reach the raw template. The other container-based bodies also call
     * it; there counter 0 is already raised, so it runs directly.
     */
    public SelectionPropertyTemplate getSelectionPropertyTemplate(ContentComponentContainer container)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, (Object)this, (Object)this, (Object)container);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = container;
            state[2] = point;
            return (SelectionPropertyTemplate)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponentDelegate$AjcClosure9(state), point);
        }
        return getSelectionPropertyTemplate_aroundBody8(this, container, point);
    }

    public DocumentId[] getAvailableCategorySelectionValues(ContentComponentContainer container)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_5, (Object)this, (Object)this, (Object)container);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = container;
            state[2] = point;
            return (DocumentId[])aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponentDelegate$AjcClosure11(state), point);
        }
        return getAvailableCategorySelectionValues_aroundBody10(this, container, point);
    }

    /**
     * The container is passed on to the body but not used there; the result comes from the
     * component alone.
     */
    public DocumentId[] getCategorySelections(ContentComponentContainer container)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, (Object)this, (Object)this, (Object)container);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = container;
            state[2] = point;
            return (DocumentId[])aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponentDelegate$AjcClosure13(state), point);
        }
        return getCategorySelections_aroundBody12(this, container, point);
    }

    /**
     * As with getCategorySelections, the container plays no part in the body; only the converted
     * ids are stored.
     */
    public void setCategorySelections(DocumentId[] selections, ContentComponentContainer container)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_7, (Object)this, (Object)this, (Object)selections, (Object)container);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[4];
            state[0] = this;
            state[1] = selections;
            state[2] = container;
            state[3] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponentDelegate$AjcClosure15(state), point);
            return;
        }
        setCategorySelections_aroundBody14(this, selections, container, point);
    }

    /**
     * Each call returns a new WCM_OptionType wrapping the current code, so results must be
     * compared with equals, not ==.
     */
    public OptionType getOptionType()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            return (OptionType)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponentDelegate$AjcClosure17(state), point);
        }
        return getOptionType_aroundBody16(this, point);
    }

    /**
     * A null type also fails in the body, because null is not an instance of WCM_OptionType.
     */
    public void setOptionType(OptionType type)
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_9, (Object)this, (Object)this, (Object)type);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = type;
            state[2] = point;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_OptionSelectionComponentDelegate$AjcClosure19(state), point);
            return;
        }
        setOptionType_aroundBody18(this, type, point);
    }

    /**
     * Every read and write of component state in this class goes through this method. Raising
     * counter 0 keeps advised calls made inside it from running the advice again.
     */
    private OptionSelectionCmpnt getOptionSelectionCmpnt()
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Throws ClassCastException if the wrapped controllable is not an OptionSelectionCmpnt.
            return (OptionSelectionCmpnt)getControllableWrapper().getControllable();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Turns identity references into document ids of this delegate's workspace.
     */
    private DocumentId[] toDocumentIds(Object[] refs)
    {
        // A null array from the component or the template gives the shared empty array, so both
        // callers of this method return an empty array instead of null.
        if (refs == null)
        {
            return EMPTY_ID_ARRAY;
        }
        // Builds one id per reference, in the same order, keeping duplicates; for example, three
        // references give three ids. An element that is not an IdentityReference makes the cast
        // throw ClassCastException.
        DocumentId[] ids = new DocumentId[refs.length];
        for (int i = 0; i < refs.length; i++)
        {
            // The workspace set on this delegate through setWorkspace is passed in, so each id is
            // created against that workspace.
            ids[i] = APIManager.getWCM_Utils().createObjectIdFromIdentityReference((IdentityReference)refs[i], getWorkspace());
        }
        return ids;
    }

    /**
     * Each static body receives the delegate as ajc$this. No body in this class reads the point
     * argument.
     */
    static final String[] getSelections_aroundBody0(WCM_OptionSelectionComponentDelegate ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.getOptionSelectionCmpnt().getSelections();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final void setSelections_aroundBody2(WCM_OptionSelectionComponentDelegate ajc$this, String[] selections, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            ajc$this.getOptionSelectionCmpnt().setSelections(selections);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The user defined values of the selection template, or an empty array without one.
     */
    static final String[] getAvailableSelectionValues_aroundBody4(WCM_OptionSelectionComponentDelegate ajc$this, ContentComponentContainer container, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // This public call is made from inside a body with counter 0 raised, so it skips the
            // advice and goes straight to getSelectionPropertyTemplate_aroundBody8.
            SelectionPropertyTemplate template = ajc$this.getSelectionPropertyTemplate(container);
            // A null at either step, meaning no template or a template without values, gives the
            // shared empty array. For example, a template with values {a, b} returns that same
            // array.
            String[] values = (template == null) ? null : template.getValues();
            return (values == null) ? EMPTY_STRING_ARRAY : values;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Returns false unless a template exists and its isSingleSelection result equals Boolean.TRUE,
     * so a missing template counts as multi-select.
     */
    static final boolean isSingleSelect_aroundBody6(WCM_OptionSelectionComponentDelegate ajc$this, ContentComponentContainer container, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            SelectionPropertyTemplate template = ajc$this.getSelectionPropertyTemplate(container);
            // If isSingleSelection yields null, Boolean.TRUE.equals simply gives false instead of
            // failing on unboxing.
            return (template != null) && Boolean.TRUE.equals(template.isSingleSelection());
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The selection template of this component's element in the template of the container, or
     * in the container itself when it is a template. Null when there is none.
     */
    static final SelectionPropertyTemplate getSelectionPropertyTemplate_aroundBody8(WCM_OptionSelectionComponentDelegate ajc$this, ContentComponentContainer container, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // The container must be a WCM_AContentComponentContainer; any other implementation
            // makes this cast throw ClassCastException.
            Controllable controllable = ((WCM_AContentComponentContainer)container).getControllable();
            Template template;
            // A container that is itself a template is used directly. Any other container must be
            // a TemplatedControllable, and its template is used instead.
            if (controllable instanceof Template)
            {
                template = (Template)controllable;
            }
            else
            {
                // Throws ClassCastException when the controllable is neither a Template nor a
                // TemplatedControllable.
                template = ((TemplatedControllable)controllable).getTemplate();
            }
            // Content without a template has no selection template, so the caller gets null.
            if (template == null)
            {
                return null;
            }
            // The map entry is looked up with the key that Template derives from this component,
            // which picks out this component's element in the template.
            ElementTemplate element = (ElementTemplate)template.getTemplatesMap().get(Template.getTemplateMapKeyForElement(ajc$this.getOptionSelectionCmpnt()));
            // instanceof is false for a missing entry too, so an absent element and an element of
            // another kind both give null.
            if (!(element instanceof OptionSelectionElementTemplate))
            {
                return null;
            }
            return ((OptionSelectionElementTemplate)element).getSelectionTemplate();
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * The categories offered by the selection template when it uses the taxonomy, else an empty
     * array.
     */
    static final DocumentId[] getAvailableCategorySelectionValues_aroundBody10(WCM_OptionSelectionComponentDelegate ajc$this, ContentComponentContainer container, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            SelectionPropertyTemplate template = ajc$this.getSelectionPropertyTemplate(container);
            // Only USE_TAXONOMY templates offer categories. Any other option selection type
            // returns the shared empty array without calling getOptions.
            if ((template == null) || (template.getOptionSelectionType() != SelectionPropertyTemplate.USE_TAXONOMY))
            {
                return EMPTY_ID_ARRAY;
            }
            // The template's options are converted into ids in this delegate's workspace; a null
            // options array gives the shared empty array.
            return ajc$this.toDocumentIds(template.getOptions());
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final DocumentId[] getCategorySelections_aroundBody12(WCM_OptionSelectionComponentDelegate ajc$this, ContentComponentContainer container, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // Reads the stored categories straight from the component; the result is not filtered
            // against what getAvailableCategorySelectionValues offers.
            return ajc$this.toDocumentIds(ajc$this.getOptionSelectionCmpnt().getOptionCategories());
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final void setCategorySelections_aroundBody14(WCM_OptionSelectionComponentDelegate ajc$this, DocumentId[] selections, ContentComponentContainer container, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // A null selections array is stored as an empty reference array rather than failing.
            // Otherwise two ids, for example, give two references in the same order.
            IdentityReference[] refs = new IdentityReference[(selections == null) ? 0 : selections.length];
            for (int i = 0; i < refs.length; i++)
            {
                // Each id must be a WCM_DocumentId; another DocumentId implementation throws
                // ClassCastException, and a null element throws NullPointerException.
                refs[i] = ((WCM_DocumentId)selections[i]).getIdentityReference();
            }
            // The component receives the whole array in one call, after every id has been
            // converted, so a bad id throws before anything is written to the component.
            ajc$this.getOptionSelectionCmpnt().setOptionCategories(refs);
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final OptionType getOptionType_aroundBody16(WCM_OptionSelectionComponentDelegate ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return new WCM_OptionType(ajc$this.getOptionSelectionCmpnt().getOptionType());
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * @throws IllegalArgumentException if the type is not one returned by getOptionType
     */
    static final void setOptionType_aroundBody18(WCM_OptionSelectionComponentDelegate ajc$this, OptionType type, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            // instanceof is false for null, so null also fails here, with the message "null" from
            // String.valueOf.
            if (!(type instanceof WCM_OptionType))
            {
                throw new IllegalArgumentException(String.valueOf(type));
            }
            // The code is passed on unchanged; this class does not check whether the component
            // accepts it.
            ajc$this.getOptionSelectionCmpnt().setOptionType(((WCM_OptionType)type).getType());
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Builds each static part once. Each one describes the execution of a public method by
     * modifier code (1 meaning public), name, declaring type, parameter types and names, declared
     * exceptions and return type.
     */
    private static void ajc$preClinit()
    {
        Factory factory = new Factory("WCM_OptionSelectionComponentDelegate.java", WCM_OptionSelectionComponentDelegate.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSelections", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponentDelegate",
                "", "", "", "[Ljava.lang.String;"), 0);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setSelections", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponentDelegate",
                "[Ljava.lang.String;:", "selections:", "", "void"), 0);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAvailableSelectionValues", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponentDelegate",
                "com.ibm.workplace.wcm.api.ContentComponentContainer:", "container:", "", "[Ljava.lang.String;"), 0);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isSingleSelect", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponentDelegate",
                "com.ibm.workplace.wcm.api.ContentComponentContainer:", "container:", "", "boolean"), 0);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSelectionPropertyTemplate", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponentDelegate",
                "com.ibm.workplace.wcm.api.ContentComponentContainer:", "container:", "", "com.selmevio.pluto.presentation.SelectionPropertyTemplate"), 0);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAvailableCategorySelectionValues", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponentDelegate",
                "com.ibm.workplace.wcm.api.ContentComponentContainer:", "container:", "", "[Lcom.ibm.workplace.wcm.api.DocumentId;"), 0);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCategorySelections", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponentDelegate",
                "com.ibm.workplace.wcm.api.ContentComponentContainer:", "container:", "", "[Lcom.ibm.workplace.wcm.api.DocumentId;"), 0);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCategorySelections", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponentDelegate",
                "[Lcom.ibm.workplace.wcm.api.DocumentId;:com.ibm.workplace.wcm.api.ContentComponentContainer:", "selections:container:", "", "void"), 0);
        ajc$tjp_8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getOptionType", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponentDelegate",
                "", "", "", "com.ibm.workplace.wcm.api.OptionType"), 0);
        // setOptionType is the only signature that lists a declared exception,
        // IllegalArgumentException, which matches the check in its body.
        ajc$tjp_9 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setOptionType", "com.ibm.workplace.wcm.api.WCM_OptionSelectionComponentDelegate",
                "com.ibm.workplace.wcm.api.OptionType:", "type:", "java.lang.IllegalArgumentException", "void"), 0);
    }
}

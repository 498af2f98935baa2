/*
 * Presentation template document built on the editable workflow document base, keeping its HTML
 * design in an array-component delegate and its parent link in a hierarchical-info holder. Each
 * public operation builds an AspectJ join point. Unless a workspace-aspect control-flow counter is
 * already valid, it hands a closure to the WCMAPIWorkspaceAspect around advice, which can run the
 * matching static body through that closure; otherwise it calls the body directly. Body methods
 * raise cflowCounter$0 around each call they make, so nested calls from inside them find a valid
 * counter and skip the advice. The static join point parts for all this are built once, in the
 * class initializer.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class WCM_PresentationTemplate extends WCM_AEditableWorkflowDocument
        implements PresentationTemplate, WCM_Hierarchical
{
    /**
     * Holds the template's HTML design; setControllable binds it to the Style's design component,
     * and setWorkspace keeps its workspace in step with the document's.
     */
    private WCM_ArrayComponentDelegate m_designDelegate = new WCM_ArrayComponentDelegate();
    /**
     * Parent state for the hierarchy methods; the read methods pass it the document's workspace
     * and id, while setParent also passes this template.
     */
    private WCM_HierarchicalInfo m_hierarchicalInfo = new WCM_HierarchicalInfo();

    /*
     * Class initializer for WCM_PresentationTemplate join points.
     */
    static {
        // Runs when the class initializes, before any instance can build a join point, so the
        // StaticPart fields are set before first use. Those fields are declared further down
        // without initializers; giving them one would reset them after this block, since static
        // initializers run in textual order.
        ajc$initJoinPoints();
    }

    WCM_PresentationTemplate()
    {
    }

    /**
     * @see WCM_AEditableWorkflowDocument#setControllable(Controllable)
     */
    void setControllable(Controllable p_controllable)
        throws IllegalTypeChangeException
    {
        // The base class takes the controllable first; the cast that follows throws
        // ClassCastException for anything that is not a Style.
        super.setControllable(p_controllable);

        // Wrapper for the embedded design component
        Style presentationTemplate = (Style) p_controllable;

        // Each call runs marked as inside the workspace aspect's control flow
        WCM_Workspace workspace;
        // The workspace is read only after super.setControllable has run, and it is handed to the
        // design delegate before the delegate's wrapper is fetched and bound.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            workspace = getWorkspace();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            m_designDelegate.setWorkspace(workspace);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // The wrapper is then bound to the Style's design component, tagged with the rich text
        // component document type.
        WCM_ControllableWrapper controllableWrapper;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            controllableWrapper = m_designDelegate.getControllableWrapper();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        ArrayCmpnt design;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            design = presentationTemplate.getDesign();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            controllableWrapper.setControllable(design,
                    WCM_DocumentType.WCM_RichTextComponent);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }


    /**
     * @see WCM_AEditableWorkflowDocument#setWorkspace(WCM_Workspace)
     */
    void setWorkspace(WCM_Workspace p_workspace)
    {
        // The base class is set first and the design delegate second, so both hold the same
        // workspace.
        super.setWorkspace(p_workspace);

        // The finally block always lowers the counter, even when the call throws; a counter left
        // raised would make later public calls find a valid control flow and bypass the advice.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            m_designDelegate.setWorkspace(p_workspace);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * @see PresentationTemplate#getHTML()
     */
    public String getHTML()
    {
        // The join point carries this as both this and target, and it is passed to the advice or
        // the body alike; it is built even when the advice is skipped.
        JoinPoint point = Factory.makeJP(getHTMLStaticPart, this, this);
        // Run through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            // Reached only when neither counter is valid; cflowCounter$0 raised by any body method
            // of this class is enough to skip this branch.
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The state order, this and then the join point, must match what AjcClosure1.run casts
            // and passes to getHTMLBody; the advice's Object result is cast back to String.
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_PresentationTemplate$AjcClosure1(new Object[] {this, point}), point);
        }
        // Already inside the aspect's control flow, so the body runs directly and no further
        // advice call is made.
        return getHTMLBody(this, point);
    }

    /**
     * Static and package-visible so the closure can call it with the template passed explicitly;
     * the join point argument is not read here.
     */
    final static String getHTMLBody(WCM_PresentationTemplate self, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Asks the design delegate for its HTML, passing a null argument.
            return self.m_designDelegate.getHTML(null);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }


    /**
     * @see PresentationTemplate#setHTML(String)
     */
    public void setHTML(String p_html)
        throws OperationFailedException
    {
        // Same dispatch as getHTML, with the new HTML also recorded among the join point's
        // arguments.
        JoinPoint point = Factory.makeJP(setHTMLStaticPart, this, this, p_html);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // The state order this, p_html, point must line up with AjcClosure3.run; the advice
            // result is discarded, and the return keeps the body from running a second time.
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_PresentationTemplate$AjcClosure3(new Object[] {this, p_html, point}), point);
            return;
        }
        setHTMLBody(this, p_html, point);
    }

    /**
     * Stores the HTML in the design delegate, then marks the document changed; if setHTML throws
     * OperationFailedException, setChanged is never reached.
     */
    final static void setHTMLBody(WCM_PresentationTemplate self, String p_html, JoinPoint point)
        throws OperationFailedException
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            self.m_designDelegate.setHTML(p_html);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            self.setChanged();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }


    /**
     * @see WCM_Hierarchical#getParent()
     */
    public Item getParent()
    {
        // Same dispatch pattern; AjcClosure5 returns getParentBody's Item, which is cast back
        // here.
        JoinPoint point = Factory.makeJP(getParentStaticPart, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (Item) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_PresentationTemplate$AjcClosure5(new Object[] {this, point}), point);
        }
        return getParentBody(this, point);
    }

    /**
     * Resolves the parent from the hierarchy info using this document's workspace and id, both
     * fetched again on every call, each under a raised counter.
     */
    final static Item getParentBody(WCM_PresentationTemplate self, JoinPoint point)
    {
        WCM_Workspace workspace;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            workspace = self.getWorkspace();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        DocumentId id;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            id = self.getId();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return self.m_hierarchicalInfo.getParent(workspace, id);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }


    /**
     * @see WCM_Hierarchical#setParent(Item)
     */
    public void setParent(Item p_parent)
        throws OperationFailedException, IllegalDocumentTypeException
    {
        // The join point records p_parent; AjcClosure7 forwards it with this to setParentBody, and
        // the return skips the direct call once the advice has finished.
        JoinPoint point = Factory.makeJP(setParentStaticPart, this, this, p_parent);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_PresentationTemplate$AjcClosure7(new Object[] {this, p_parent, point}), point);
            return;
        }
        setParentBody(this, p_parent, point);
    }

    /**
     * Lets the hierarchy info set the parent from the workspace, the new parent and this template
     * itself; an OperationFailedException or IllegalDocumentTypeException thrown there reaches the
     * caller unchanged.
     */
    final static void setParentBody(WCM_PresentationTemplate self, Item p_parent, JoinPoint point)
        throws OperationFailedException, IllegalDocumentTypeException
    {
        WCM_Workspace workspace;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            workspace = self.getWorkspace();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            self.m_hierarchicalInfo.setParent(workspace, p_parent, self);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }


    /**
     * @see WCM_Hierarchical#isParentLazyLoaded()
     */
    public boolean isParentLazyLoaded()
    {
        // The advice returns Object, so the boolean produced by AjcClosure9 arrives boxed and
        // Conversions.booleanValue unboxes it.
        JoinPoint point = Factory.makeJP(isParentLazyLoadedStaticPart, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return Conversions.booleanValue(
                    aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_PresentationTemplate$AjcClosure9(new Object[] {this, point}), point));
        }
        return isParentLazyLoadedBody(this, point);
    }

    /**
     * Answers from the hierarchy info alone, without reading the workspace or the document id.
     */
    final static boolean isParentLazyLoadedBody(WCM_PresentationTemplate self, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return self.m_hierarchicalInfo.isParentLazyLoaded();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }


    /**
     * @see WCM_Hierarchical#getParentId()
     */
    public DocumentId getParentId()
    {
        // Dispatch like getParent; AjcClosure11 returns the DocumentId computed by
        // getParentIdBody, cast back here.
        JoinPoint point = Factory.makeJP(getParentIdStaticPart, this, this);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            return (DocumentId) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_PresentationTemplate$AjcClosure11(new Object[] {this, point}), point);
        }
        return getParentIdBody(this, point);
    }

    /**
     * Takes the same lookup inputs as getParentBody but asks the hierarchy info for the parent's
     * DocumentId rather than the parent Item.
     */
    final static DocumentId getParentIdBody(WCM_PresentationTemplate self, JoinPoint point)
    {
        WCM_Workspace workspace;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            workspace = self.getWorkspace();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        DocumentId id;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            id = self.getId();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return self.m_hierarchicalInfo.getParentId(workspace, id);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }


    /**
     * @see WCM_Hierarchical#setParentId(DocumentId)
     */
    public void setParentId(DocumentId parentId)
    {
        // The join point records parentId, and the state order this, parentId, point matches what
        // AjcClosure13.run reads.
        JoinPoint point = Factory.makeJP(setParentIdStaticPart, this, this, parentId);
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()
                && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                    new WCM_PresentationTemplate$AjcClosure13(new Object[] {this, parentId, point}), point);
            return;
        }
        setParentIdBody(this, parentId, point);
    }

    /**
     * Passes the id straight to the hierarchy info; unlike setParentBody, it neither looks up the
     * workspace nor passes this template.
     */
    final static void setParentIdBody(WCM_PresentationTemplate self,
            DocumentId parentId, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            self.m_hierarchicalInfo.setParentId(parentId);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Static join point descriptions, one per advised public method, filled in by
     * ajc$initJoinPoints; every JoinPoint built by Factory.makeJP in the public methods reuses
     * them.
     */
    private static JoinPoint.StaticPart getHTMLStaticPart;
    private static JoinPoint.StaticPart setHTMLStaticPart;
    private static JoinPoint.StaticPart getParentStaticPart;
    private static JoinPoint.StaticPart setParentStaticPart;
    private static JoinPoint.StaticPart isParentLazyLoadedStaticPart;
    private static JoinPoint.StaticPart getParentIdStaticPart;
    private static JoinPoint.StaticPart setParentIdStaticPart;

    /*
     * Initialize join points for WCM_PresentationTemplate.
     */
    private static void ajc$initJoinPoints() {
        // The factory ties every static part to this class and to the given file name, which join
        // point source locations report.
        Factory factory = new Factory("WCM_PresentationTemplate.java", WCM_PresentationTemplate.class);
        // Each signature gives the modifiers (1 is public, as in java.lang.reflect.Modifier), then
        // the name, declaring type, parameter types, parameter names, exception types and return
        // type; an empty string means none.
        getHTMLStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHTML", "com.ibm.workplace.wcm.api.WCM_PresentationTemplate", "", "", "", "java.lang.String"), 90);
        setHTMLStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setHTML", "com.ibm.workplace.wcm.api.WCM_PresentationTemplate", "java.lang.String", "html", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 106);
        getParentStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getParent", "com.ibm.workplace.wcm.api.WCM_PresentationTemplate", "", "", "", "com.ibm.workplace.wcm.api.Item"), 117);
        // Several declared exceptions are joined with a colon inside one string.
        setParentStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setParent", "com.ibm.workplace.wcm.api.WCM_PresentationTemplate", "com.ibm.workplace.wcm.api.Item", "p_parent", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException:com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException", "void"), 126);
        isParentLazyLoadedStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isParentLazyLoaded", "com.ibm.workplace.wcm.api.WCM_PresentationTemplate", "", "", "", "boolean"), 135);
        getParentIdStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getParentId", "com.ibm.workplace.wcm.api.WCM_PresentationTemplate", "", "", "", "com.ibm.workplace.wcm.api.DocumentId"), 146);
        // These signature strings must be kept in step with the public method they describe by
        // hand; a renamed parameter or changed type is not checked by the Java compiler.
        setParentIdStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setParentId", "com.ibm.workplace.wcm.api.WCM_PresentationTemplate", "com.ibm.workplace.wcm.api.DocumentId", "parentId", "", "void"), 156);
    }
}

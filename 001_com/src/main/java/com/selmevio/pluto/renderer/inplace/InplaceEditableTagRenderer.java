/*
 * Renders the body of one editable component inside an array component and returns its text, for
 * inplace edit requests on "Element" and "Property" tags. renderInplace reads the array
 * component's UUID and the editable component's id from request parameters. It rebuilds the array
 * component from the repository node, finds the editable child, resolves its body and joins the
 * text of the resulting text components. In "autofill" mode the body first runs as a micro
 * template against a content item named in the request. Failures are logged and give an empty
 * string, which the base class wraps into JSON.
 */
package com.selmevio.pluto.renderer.inplace;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.EditableCmpnt;
import com.selmevio.pluto.cmpnt.LocatableComponent;
import com.selmevio.pluto.cmpnt.Resolver;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.cmpnt.cam.QueryParamKey;
import com.selmevio.pluto.cmpnt.formatter.MicroTemplate;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.InplaceRequestProcessor;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.tree.ControllableNodeValue;
import com.selmevio.tree.SortedNode;
import com.selmevio.util.ArrayUtils;
import com.ibm.workplace.wcm.domain.transformers.controllable.ArrayCmpntTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Workspace;

/**
 * Class responsible for rendering a single inplace editing tag, returning the
 * text of the editable component's body.
 * <br /><br />
 * This class handles both "Property" and "Element" tags in WCM.
 * <br /><br />
 *
 */
public class InplaceEditableTagRenderer extends InplaceRenderRequestHandler {
    private static Logger s_log = WCMLogger.getLogger(InplaceEditableTagRenderer.class);

    private static final String LOG_CLASS = InplaceEditableTagRenderer.class.getName();

    public InplaceEditableTagRenderer() {
        super();
    }

    /** {@inheritDoc} */
    public InplaceRequestProcessor construct(RenderContext context) {
        // The dispatcher calls construct on its registered instance for each request, so every
        // request is rendered by a fresh renderer.
        return new InplaceEditableTagRenderer();
    }

    /** {@inheritDoc} */
    public String renderInplace(RenderContext p_context) {
        // start is only set when FINEST is loggable, which is also the only case in which the
        // render time is logged below.
        long start = -1l;
        if (s_log.isLoggable(Level.FINER)) {
            s_log.entering(LOG_CLASS, "renderInplace(p_context)", new Object[]{p_context});

            if (s_log.isLoggable(Level.FINEST)) {
                start = System.currentTimeMillis();
            }
        }

        StringBuilder str = new StringBuilder();

        // The source context selects autofill mode, the UUID locates the repository node, and the
        // editable id picks the child to render; any of them may be null.
        String sourceContext = p_context.getParameter(QueryParamKey.SOURCE_CONTEXT.toString(),null);
        String cmpntUUID     = p_context.getParameter(QueryParamKey.ARRAY_CMPNT_INTERNAL_ID.toString(), null);
        String internalId    = p_context.getParameter(QueryParamKey.EDITABLE_CMPNT_ID.toString(), null);

        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();

        try {
            // getNodeByUuid throws javax.jcr.ItemNotFoundException when no node has that UUID; it
            // is handled below.
            Node cmpntNode = workspace.getNodeByUuid(cmpntUUID);

            ArrayCmpntTransformer transformer = new ArrayCmpntTransformer();
            ArrayCmpnt cmpnt = new ArrayCmpnt();
            // Fills the empty ArrayCmpnt from the node so its children can be searched.
            transformer.implodeControllable(cmpntNode, cmpnt);

            //Find the editable component with the requested id.
            EditableCmpnt editable = (EditableCmpnt)cmpnt.find(new LocatableComponent.Identifier<String, EditableCmpnt>(internalId) {
                public boolean identifies(EditableCmpnt cmpnt) {
                    return getIdentifier().equals(cmpnt.getIdentifier());
                }
            });

            if (editable != null) {
                Cmpnt[] cmpntArray;
                // Autofill needs a case-insensitive "autofill" source context; any other value, or
                // none, resolves the body directly.
                if (sourceContext != null && sourceContext.equalsIgnoreCase("autofill")) {
                    if (s_log.isLoggable(Level.FINEST)) {
                        s_log.log(Level.FINEST, "Rendering AUTO fill tag");
                    }
                    //The body may script some consumable in a micro template.
                    //Resolve it against the requested item.

                    String chefItemID = p_context.getParameter(QueryParamKey.FORMATTER_ITEM_ID.toString(),null);
                    // The item to fill from is named by the formatter item id, falling back to the
                    // component id.
                    if (chefItemID == null) {
                        chefItemID = p_context.getParameter(QueryParamKey.COMPONENT_ID.toString(),null);
                    }

                    // The item is loaded with system access while the cache is flagged read-only;
                    // the pop in finally keeps the flag stack balanced even when getLazy throws.
                    Cache.pushReadOnlyFlag(true);
                    Controllable ctrl;
                    try {
                        InternalContentService service = ((InternalContentService)WCMServiceManager.getService(ContentService.class));
                        ctrl = service.getLazy(AccessContext.SYSTEM_ACCESS, chefItemID);
                    }
                    finally {
                        Cache.popReadOnlyFlag();
                    }

                    // The item's identity reference becomes the context in which the template
                    // output is resolved.
                    IdentityReference context = ctrl.extractReference();
                    //Resolver bound to the original top level render context.
                    Resolver resolver = new Resolver(){
                        public RenderContext getContext() { return p_context; }
                        public Cmpnt[] resolveCmpnt(Cmpnt p_cmpnt) throws RepositoryException, AuthorisationException, RenderException, ItemNotFoundException { return Cmpnt.resolveCmpnt(p_context, p_cmpnt); }
                        public String resolveCmpntAsString(Cmpnt p_cmpnt) throws RepositoryException, AuthorisationException, RenderException, ItemNotFoundException { return Cmpnt.resolveCmpntAsString(p_context, p_cmpnt); }
                    };

                    // The body is resolved first, and its components become the micro template,
                    // applied to a single sorted node whose value describes the item.
                    Cmpnt[] innerCmpnts = Cmpnt.resolveCmpnt(p_context, editable.getBody());
                    if (innerCmpnts != null) {
                        if (s_log.isLoggable(Level.FINEST)) {
                            s_log.log(Level.FINEST, "Resolving consumable components in body.");
                        }
                        MicroTemplate template = new MicroTemplate(ArrayUtils.toList(innerCmpnts), resolver);

                        SelmevioTreeNode node = new SortedNode();
                        ControllableNodeValue value = new ControllableNodeValue(
                            ctrl.getControl(IdentityControl.class), ctrl.getLastModifiedDate(), ctrl.isDraft()
                        );

                        value.setupControllableNodeForContent(p_context, ctrl, true, false);
                        node.setNodeValue(value);

                        // The template output is resolved with the item's identity reference as
                        // context, giving the final components.
                        cmpntArray = Cmpnt.resolveCmpnt(
                            p_context,
                            template.apply(node,0),
                            context
                        );
                    }
                    else {
                        if (s_log.isLoggable(Level.FINEST)) {
                            s_log.log(Level.FINEST, "Body did not resolve any output.");
                        }
                        // A body that resolves to null renders nothing.
                        cmpntArray = new Cmpnt[0];
                    }

                }
                else {
                    // Outside autofill the body is resolved directly in the request context.
                    cmpntArray = Cmpnt.resolveCmpnt(p_context, editable.getBody(),true);
                }

                // Only TextCmpnt results add output; other component types are dropped. Text is
                // appended only after all resolution finishes, so a caught failure returns an
                // empty string.
                for (int cnt = 0; cnt < cmpntArray.length; cnt++) {
                    if (cmpntArray[cnt] instanceof TextCmpnt) {
                        str.append(((TextCmpnt)cmpntArray[cnt]).getText());
                    }
                }
            }
            else {
                // A missing editable component is not an error; the result simply stays empty.
                if (s_log.isLoggable(Level.FINE)) {
                    s_log.log(Level.FINE, "Warning: no editable tag was found in the target array component - returning empty");
                }
            }
        }
        catch (UnsupportedRepositoryOperationException ure) {
            // The JCR UnsupportedRepositoryOperationException and ItemNotFoundException subclass
            // javax.jcr.RepositoryException, so they must be caught before it. Each failure is
            // only logged at FINE, and rendering ends with an empty result.
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "", ure);
            }
        }
        catch (javax.jcr.ItemNotFoundException inf) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "", inf);
            }
        }
        catch (javax.jcr.RepositoryException re) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "", re);
            }
        }
        catch (AuthorisationException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "", e);
            }
        }
        catch (RenderException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "", e);
            }
        }
        catch (RepositoryException e) {
            // This is the WCM service RepositoryException, a separate type from the JCR one caught
            // above.
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "", e);
            }
        }
        catch (com.ibm.workplace.wcm.services.content.ItemNotFoundException e) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "", e);
            }
        }

        if (s_log.isLoggable(Level.FINER)) {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "Inplace Editing render time: {0}ms", (System.currentTimeMillis()-start));
            }

            s_log.exiting(LOG_CLASS, "renderInplace(p_context)");
        }

        // Empty when no editable component was found, no text resulted, or resolution failed.
        return str.toString();
    }

    /** {@inheritDoc} */
    public boolean canHandleTag(String tagType) {
        // Null-safe and case-insensitive, so "element" and "PROPERTY" match as well.
        return tagType != null &&
               (tagType.equalsIgnoreCase("Element") || tagType.equalsIgnoreCase("Property"));
    }
}

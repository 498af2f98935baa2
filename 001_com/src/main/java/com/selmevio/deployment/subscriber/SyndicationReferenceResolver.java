/*
 * Finds the identity references that a content object holds to other items. Each one is wrapped in
 * a Reference object that can later replace, clear or restore that link in place. getReferences
 * picks a handler from a class-keyed registry filled in the static block, then adds references
 * from the object's workflow and profile controls. Handlers for container components call
 * getHandlerForControllable on their child components. They wrap each child reference in a
 * navigation reference that records how to reach the child again: an array index, a mapper name, a
 * property code or a formatter index. A Reference keeps no pointer to its owner, so every replace,
 * clear or restore call must be given an owner with the same structure as the one it was collected
 * from.
 */
package com.selmevio.deployment.subscriber;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.AbstractConditionalBodyCmpnt;
import com.selmevio.pluto.cmpnt.AlternateDesignCmpnt;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.BaseReferenceCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntMapper;
import com.selmevio.pluto.cmpnt.Component;
import com.selmevio.pluto.cmpnt.EditModeCmpnt;
import com.selmevio.pluto.cmpnt.EditableCmpnt;
import com.selmevio.pluto.cmpnt.EditableElementCmpnt;
import com.selmevio.pluto.cmpnt.EditablePropertyCmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.IndexCmpnt;
import com.selmevio.pluto.cmpnt.InlineEditCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.selmevio.pluto.cmpnt.NavigatorCmpnt;
import com.selmevio.pluto.cmpnt.NotEditModeCmpnt;
import com.selmevio.pluto.cmpnt.PagingCmpnt;
import com.selmevio.pluto.cmpnt.ProfileCmpnt;
import com.selmevio.pluto.cmpnt.RenderingPluginCmpnt;
import com.selmevio.pluto.cmpnt.SearchCmpnt;
import com.selmevio.pluto.cmpnt.TaxonomyCmpnt;
import com.selmevio.pluto.cmpnt.UsernameCmpnt;
import com.selmevio.pluto.cmpnt.link.ControllableLinkReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.HierarchicalAreaTemplate;
import com.selmevio.pluto.presentation.MetaDataTemplate;
import com.selmevio.pluto.presentation.RichTextPropertyTemplate;
import com.selmevio.pluto.presentation.SelectionPropertyTemplate;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.StyleMapper;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.stages.WorkflowStage;
import com.ibm.workplace.wcm.data.project.AbstractProject;
import com.ibm.workplace.wcm.data.project.ProjectActionInfo;
import com.ibm.workplace.wcm.domain.model.Project;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The only public method is the static getReferences. The nested public interfaces describe the
 * objects in the lists it returns, and every handler and reference class is a private nested
 * class.
 */
public class SyndicationReferenceResolver {
    /**
     * Maps a class to the handler for objects of that class or its subtypes. It is written only in
     * the static initializer, which finishes before any static method of the class can run, and is
     * only read afterwards.
     */
    private static Map s_handlerMap = new HashMap();
    /**
     * Shared empty result returned when there is nothing to report. It is unmodifiable, so a
     * caller that tries to add to a result it received gets UnsupportedOperationException when the
     * result is this list.
     */
    private static final java.util.List BLANK_LIST = Collections
            .unmodifiableList(new ArrayList());

    /**
     * These two handlers are kept out of the class map because controls are found by asking the
     * object with containsControl, not by its class. getReferences and TemplateHandler consult
     * them after the type handler has run.
     */
    private static ReferenceHandler s_workflowControlHandler = null;
    private static ReferenceHandler s_profileControlHandler = null;

    static {
        // Several keys share one handler class: both template kinds use TemplateHandler, the two
        // editable kinds use EditableCmpntHandler, and the two edit-mode kinds use
        // ConditionalBodyCmpntHandler. Each put creates its own instance, but the handlers carry
        // no fields, so separate instances behave the same.
        s_handlerMap.put(AlternateDesignCmpnt.class, new AlternateDesignCmpntHandler());
        s_handlerMap.put(ArrayCmpnt.class, new ArrayCmpntHandler());
        s_handlerMap.put(BaseReferenceCmpnt.class, new BaseReferenceCmpntHandler());
        s_handlerMap.put(ImageResourceCmpnt.class, new ImageResourceCmpntHandler());
        s_handlerMap.put(IndexCmpnt.class, new IndexCmpntHandler());
        s_handlerMap.put(InlineEditCmpnt.class, new InlineEditCmpntHandler());
        s_handlerMap.put(MenuCmpnt.class, new MenuCmpntHandler());
        s_handlerMap.put(NavigatorCmpnt.class, new NavigatorCmpntHandler());
        s_handlerMap.put(PagingCmpnt.class, new PagingCmpntHandler());
        s_handlerMap.put(ProfileCmpnt.class, new ProfileCmpntHandler());
        s_handlerMap.put(Project.class, new ProjectHandler());
        s_handlerMap.put(SearchCmpnt.class, new SearchCmpntHandler());
        s_handlerMap.put(Style.class, new StyleHandler());
        s_handlerMap.put(SiteAreaTemplate.class, new TemplateHandler());
        s_handlerMap.put(ContentTemplate.class, new TemplateHandler());
        s_handlerMap.put(TaxonomyCmpnt.class, new TaxonomyCmpntHandler());
        s_handlerMap.put(Content.class, new ContentHandler());
        s_handlerMap.put(LinkCmpnt.class, new LinkCmpntHandler());
        s_handlerMap.put(SiteArea.class, new SiteAreaHandler());
        s_handlerMap.put(UsernameCmpnt.class, new UsernameCmpntHandler());
        s_handlerMap.put(Workflow.class, new WorkflowHandler());
        s_handlerMap.put(WorkflowStage.class, new WorkflowStageHandler());
        s_handlerMap.put(RenderingPluginCmpnt.class, new RenderingPluginCmpntHandler());
        s_handlerMap.put(EditableElementCmpnt.class, new EditableCmpntHandler());
        s_handlerMap.put(EditablePropertyCmpnt.class, new EditableCmpntHandler());
        s_handlerMap.put(EditModeCmpnt.class, new ConditionalBodyCmpntHandler());
        s_handlerMap.put(NotEditModeCmpnt.class, new ConditionalBodyCmpntHandler());
        
        // Assigned inside the same static initializer as the map, so both control handlers exist
        // before getReferences or TemplateHandler can use them.
        s_workflowControlHandler = new WorkflowControlHandler();
        s_profileControlHandler = new ProfileControlHandler();
    }

    /**
     * Returns a new mutable list when a handler matches the object's class. The list holds the
     * type-specific references first, then the workflow-control references, then the
     * profile-control references. When no handler matches, the shared unmodifiable BLANK_LIST
     * comes back and the controls are not examined at all, even if present. Example: a Workflow
     * with a reject stage, three ordered stage IDs and no controls yields four references. A null
     * argument fails at getClass.
     */
    public static List getReferences(Controllable controllable) {
        ReferenceHandler handler = getHandlerForControllable(controllable.getClass());
        if (handler != null) {
            List list = new ArrayList();
            list.addAll(handler.getReferences(controllable));

            // Control references are gathered here rather than in each handler, so every handled
            // type gets them. TemplateHandler repeats these two steps for a template's prototype,
            // because the prototype never passes through this method.
            if (controllable.containsControl(WorkflowControl.class)) {
                list.addAll(s_workflowControlHandler.getReferences(controllable));
            }

            if (controllable.containsControl(ProfileControl.class)) {
                list.addAll(s_profileControlHandler.getReferences(controllable));
            }
            return list;
        } else {
            return BLANK_LIST;
        }
    }

    /**
     * Tries an exact class match first, then scans every key for one that is the same as, a
     * superclass of, or an interface of the given type. The scan stops at the first hit in HashMap
     * iteration order, which is not defined. If a type is assignable to two registered keys, the
     * handler chosen does not depend on the order of registration. Returns null when nothing
     * matches. Callers that pass ArrayCmpnt.class get the directly registered ArrayCmpntHandler
     * from the first lookup.
     */
    private static ReferenceHandler getHandlerForControllable(Class type) {
        ReferenceHandler handler = (ReferenceHandler) s_handlerMap.get(type);

        // check super classes
        if (handler == null) {
            for (Iterator it = s_handlerMap.keySet().iterator(); it.hasNext();) {
                Class key = (Class) it.next();
                // isAssignableFrom here asks whether the key is a supertype of the object's class.
                // For example, any subclass of ArrayCmpnt matches the ArrayCmpnt key when it is
                // not registered itself.
                if (key.isAssignableFrom(type)) {
                    handler = (ReferenceHandler) s_handlerMap.get(key);
                    break;
                }
            }
        }
        return handler;
    }

    /**
     * One outgoing link held somewhere inside an owner object. getReference gives the target.
     * replace points the link at a new ID and type, clear removes it, and restore puts the
     * collected target back. Implementations find the link again inside the controllable passed in
     * on each call. isReplaceable is only a report: several implementations return false yet still
     * implement replace by writing the new ID or by removing the link.
     */
    public static interface Reference extends Serializable {
        public IdentityReference getReference();

        public void replace(Controllable controllable, String newId, Class newType);

        public void clear(Controllable controllable);

        public void restore(Controllable controllable);

        public boolean isReplaceable();

    }

    /**
     * Adds navigation for references that sit inside nested components. isEndPoint is true for a
     * reference that acts directly on the object it is given, and false for wrappers that first
     * step into a child. getReferenceOwner follows the wrapper chain and returns the innermost
     * component that holds the link. replaceReferenceOwner swaps that innermost holder inside its
     * parent for another component.
     */
    public static interface ExtendedReference extends Reference {
        public void replaceReferenceOwner(Controllable fromOwner, Controllable toOwner);

        public Controllable getReferenceOwner(Controllable owner);

        public boolean isEndPoint();

    }

    /**
     * Given an object of the type it is registered for, returns the references it holds. Handlers
     * cast without checking, so passing an object of another type throws ClassCastException.
     */
    public static interface ReferenceHandler {
        public List getReferences(Controllable cmpnt);
    }

    /**
     * Base for leaf references, which act directly on the object they are given. Leaves cannot act
     * as owners of other references, so both owner methods throw UnsupportedOperationException.
     * Subclasses supply replace and clear, and often override restore and isReplaceable.
     */
    private static abstract class AbstractReference implements ExtendedReference {

        protected IdentityReference m_identityReference;
        protected Class m_clazz;

        /**
         * The type class is read from the identity reference here. A null identity reference
         * therefore fails with NullPointerException in this constructor, before any field is set.
         */
        public AbstractReference(IdentityReference identityReference) {
            m_identityReference = identityReference;
            m_clazz = identityReference.getTypeClass();
        }

        public IdentityReference getReference() {
            return m_identityReference;
        }

        /**
         * Swaps the target without building a new reference. getReference then returns the new
         * one, while m_clazz keeps the class captured at construction unless setClazz is also
         * called.
         */
        protected void setReference(IdentityReference ref) {
            m_identityReference = ref;
        }

        /**
         * Defaults to true. The workflow, current-stage, reject-stage, stage, action,
         * content-template and style-mapper references override it to false.
         */
        public boolean isReplaceable() {
            return true;
        }

        public Class getClazz() {
            return m_clazz;
        }

        public void setClazz(Class clazz) {
            this.m_clazz = clazz;
        }

        /**
         * The default restore is a replace with the stored ID and m_clazz. Because setClazz can
         * change m_clazz, the type written back is whatever class is held at call time, while the
         * ID always comes from the stored identity reference. Subclasses that override restore,
         * such as the category, template-list and menu references, add the stored reference back
         * directly instead.
         */
        public void restore(Controllable controllable) {
            replace(controllable, m_identityReference.getID(), m_clazz);
        }

        /**
         * Marks these references as leaves. ArrayElementReference reads this flag to choose
         * between removing the whole array element and clearing the link inside it.
         */
        public boolean isEndPoint() {
            return true;
        }

        public void replaceReferenceOwner(Controllable fromOwner, Controllable toOwner) {
            throw new UnsupportedOperationException();
        }

        public Controllable getReferenceOwner(Controllable owner) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Wrapper for references found inside one ArrayCmpnt-valued property of an owner, such as a
     * header or a body. Subclasses implement getArrayCmpnt to fetch that property from the owner
     * on every call. Each operation is forwarded to the inner reference with that array in place
     * of the owner. The inner reference always comes from ArrayCmpntHandler, so it is an
     * ArrayElementReference. m_property is a code private to each handler, and subclasses that
     * read only one property ignore it.
     */
    private static abstract class ArrayCmpntPropertyReference implements ExtendedReference {
        private static final long serialVersionUID = 1L;

        protected Reference m_reference;
        protected int m_property;

        public ArrayCmpntPropertyReference(Reference ref, int property) {
            this.m_reference = ref;
            m_property = property;
        }

        protected abstract ArrayCmpnt getArrayCmpnt(Controllable cmpnt);

        public void replace(Controllable controllable, String newId, Class newType) {
            m_reference.replace(getArrayCmpnt(controllable), newId, newType);
        }

        public void clear(Controllable controllable) {
            m_reference.clear(getArrayCmpnt(controllable));
        }

        public IdentityReference getReference() {
            return m_reference.getReference();
        }

        public void restore(Controllable controllable) {
            m_reference.restore(getArrayCmpnt(controllable));
        }

        /**
         * Always true, whatever the wrapped reference reports. ArrayElementReference and
         * PrototypeReference forward this question to their inner reference instead.
         */
        public boolean isReplaceable() {
            return true;
        }

        public boolean isEndPoint() {
            return false;
        }

        /**
         * The cast holds because every reference class in this resolver implements
         * ExtendedReference. The call descends into the array returned by getArrayCmpnt and
         * continues the chain there.
         */
        public void replaceReferenceOwner(Controllable fromOwner, Controllable toOwner) {
            ArrayCmpnt cmpnt = getArrayCmpnt(fromOwner);
            ((ExtendedReference) m_reference).replaceReferenceOwner(cmpnt, toOwner);
        }

        public Controllable getReferenceOwner(Controllable owner) {
            ArrayCmpnt cmpnt = getArrayCmpnt(owner);
            return ((ExtendedReference) m_reference).getReferenceOwner(cmpnt);
        }
    }

    /**
     * Reads the category IDs of a ProfileControl and tags each one as explicit or not by asking
     * the control. Later clear and restore calls then use the matching remove and add pair.
     * Neither kind points a category at a new ID: replace removes the category.
     */
    private static class ProfileControlHandler implements ReferenceHandler {

        public List getReferences(Controllable controllable) {
            java.util.ArrayList list = new java.util.ArrayList();
            ProfileControl control = controllable.getControl(ProfileControl.class);
            if (control != null) {
                // Each ID gives exactly one reference. containsExplicitCategory decides which of
                // the two classes is used, so the flag is fixed at collection time.
                for (IdentityReference ref : control.getCategoriesIDs()) {
                    if (control.containsExplicitCategory(ref)) {
                        list.add(new ExplicitCategoryReference(ref));
                    } else {
                        list.add(new CategoryReference(ref));
                    }
                }
            }
            return list;
        }

        /**
         * replace ignores the new ID and type and removes the category. restore adds the stored ID
         * back through addCategory, so a replace followed by a restore returns the original
         * category.
         */
        private static class CategoryReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public CategoryReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            /**
             * Looks the control up again on the object it is given. This assumes the object still
             * carries a ProfileControl when restore runs.
             */
            public void restore(Controllable controllable) {
                ProfileControl control = controllable.getControl(ProfileControl.class);
                if (m_identityReference != null) {
                    control.addCategory(m_identityReference);
                }
            }

            public void clear(Controllable controllable) {
                controllable.getControl(ProfileControl.class).removeCategory(m_identityReference);
            }
        }

        /**
         * Same pattern as CategoryReference, but it goes through the explicit-category remove and
         * add methods. This keeps the explicit status the category had when it was collected.
         */
        private static class ExplicitCategoryReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public ExplicitCategoryReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            public void restore(Controllable controllable) {
                ProfileControl control = controllable.getControl(ProfileControl.class);
                if (m_identityReference != null) {
                    control.addExplicitCategory(m_identityReference);
                }
            }

            public void clear(Controllable controllable) {
                controllable.getControl(ProfileControl.class)
                        .removeExplicitCategory(m_identityReference);
            }
        }
    }

    /**
     * Gives up to two references from a WorkflowControl: the workflow itself and the current
     * stage, each only when it is set. The workflow reference comes first.
     */
    private static class WorkflowControlHandler implements ReferenceHandler {

        public List getReferences(Controllable controllable) {
            java.util.ArrayList list = new java.util.ArrayList();
            WorkflowControl control = controllable.getControl(WorkflowControl.class);
            if (control != null) {
                if (control.getWorkflowReference() != null) {
                    list.add(new WorkflowReference(control.getWorkflowReference()));
                }
                if (control.getCurrentStageReference() != null) {
                    list.add(new CurrentStageReference(control.getCurrentStageReference()));
                }
            }
            return list;
        }

        /**
         * replace rewrites only the current stage on the control, but clear removes the whole
         * WorkflowControl, which also drops the workflow reference. Both methods do nothing when
         * the control is already gone, so clearing the workflow reference and then this one does
         * not fail.
         */
        private static class CurrentStageReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public CurrentStageReference(IdentityReference ref) {
                super(ref);
            }

            /**
             * Builds a new IdentityReference from the given ID and type rather than changing the
             * stored one, so the collected target stays available to the inherited restore.
             */
            public void replace(Controllable controllable, String newId, Class newType) {
                if (controllable.containsControl(WorkflowControl.class)) {
                    controllable.getControl(WorkflowControl.class)
                            .setCurrentStageReference(new IdentityReference(newId, newType));
                }
            }

            public void clear(Controllable controllable) {
                if (controllable.containsControl(WorkflowControl.class)) {
                    controllable.removeControl(WorkflowControl.class);
                }
            }

            public boolean isReplaceable() {
                return false;
            }
        }

        /**
         * Reports isReplaceable false, yet replace still writes a new workflow ID whenever the
         * control is present. Like the current-stage reference, clear removes the entire control.
         */
        private static class WorkflowReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public WorkflowReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                if (controllable.containsControl(WorkflowControl.class)) {
                    controllable.getControl(WorkflowControl.class)
                            .setWorkflowReference(new IdentityReference(newId, newType));
                }
            }

            public void clear(Controllable controllable) {
                if (controllable.containsControl(WorkflowControl.class)) {
                    controllable.removeControl(WorkflowControl.class);
                }
            }

            public boolean isReplaceable() {
                return false;
            }
        }
    }

    /**
     * Gives up to three references from an alternate-design component: its value, its normal ID
     * and its highlight ID, in that order. Each is added only when it is an IdentityReference. The
     * value is cast after the instanceof test, because getValue is not typed as an
     * IdentityReference.
     */
    private static class AlternateDesignCmpntHandler implements ReferenceHandler {

        public List getReferences(Controllable cmpnt) {
            AlternateDesignCmpnt adc = (AlternateDesignCmpnt) cmpnt;
            ArrayList list = new ArrayList();
            if ((adc.getValue() != null) && (adc.getValue() instanceof IdentityReference))
                list.add(new IDReference((IdentityReference) adc.getValue()));

            if ((adc.getNormalID() != null) && (adc.getNormalID() instanceof IdentityReference))
                list.add(new NormalIDReference(adc.getNormalID()));

            if ((adc.getHighlightID() != null) && (adc.getHighlightID() instanceof IdentityReference))
                list.add(new HighlightIDReference(adc.getHighlightID()));

            return list;
        }

        /**
         * clear goes through clearValue, while the normal and highlight references on the same
         * component set their field to null.
         */
        private static class IDReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public IDReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                ((AlternateDesignCmpnt) controllable).setValue(new IdentityReference(newId, newType));
            }

            /**
             * The inherited restore calls replace with the stored ID and class, which sets a fresh
             * IdentityReference as the value again.
             */
            public void clear(Controllable controllable) {
                ((AlternateDesignCmpnt) controllable).clearValue();
            }
        }

        private static class NormalIDReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public NormalIDReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                ((AlternateDesignCmpnt) controllable).setNormalID(new IdentityReference(newId, newType));
            }

            public void clear(Controllable controllable) {
                ((AlternateDesignCmpnt) controllable).setNormalID(null);
            }
        }

        private static class HighlightIDReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public HighlightIDReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                ((AlternateDesignCmpnt) controllable).setHighlightID(new IdentityReference(newId, newType));
            }

            public void clear(Controllable controllable) {
                ((AlternateDesignCmpnt) controllable).setHighlightID(null);
            }
        }
    }

    /**
     * Walks the elements of an ArrayCmpnt in index order and asks each element's own handler for
     * its references. It wraps every one in an ArrayElementReference that records the element
     * index. Element handlers may call back into this handler, so nested arrays give one wrapper
     * per level. Elements whose class has no handler add nothing. A null argument returns the
     * shared empty list.
     */
    private static class ArrayCmpntHandler implements ReferenceHandler {
        public List getReferences(Controllable controllable) {
            if (controllable == null)
                return BLANK_LIST;

            ArrayList list = new ArrayList();
            ArrayCmpnt arrayCmpnt = (ArrayCmpnt) controllable;
            // Example: if element 0 has no handler, element 1 is a LinkCmpnt with only a link-text
            // image, and element 2 is an AlternateDesignCmpnt with a value and a normal ID, the
            // result has three references. One is ArrayElementReference(1, LinkTextReference), and
            // two carry index 2.
            for (int i = 0; i < arrayCmpnt.size(); i++) {
                Cmpnt cmpnt = arrayCmpnt.get(i);
                ReferenceHandler handler = getHandlerForControllable(cmpnt.getClass());
                if (handler != null) {
                    List newList = handler.getReferences(cmpnt);
                    for (Iterator it = newList.iterator(); it.hasNext();) {
                        Reference ref = (Reference) it.next();
                        list.add(new ArrayElementReference(i, ref));
                    }
                }
            }
            return list;
        }

        /**
         * Forwards each call to the inner reference after selecting element m_index of the array
         * given as owner. The index is read against the array as it is at call time, not as it was
         * at collection.
         */
        private static class ArrayElementReference implements ExtendedReference {
            private static final long serialVersionUID = 1L;

            private Reference m_ref;
            private int m_index;

            public ArrayElementReference(int i, Reference ref) {
                m_index = i;
                m_ref = ref;
            }

            public IdentityReference getReference() {
                return m_ref.getReference();
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                Cmpnt cmpnt = ((ArrayCmpnt) controllable).get(m_index);
                m_ref.replace(cmpnt, newId, newType);
            }

            /**
             * When the inner reference is a leaf, the whole element at m_index is removed from the
             * array rather than cleared in place. A wrapped reference is cleared inside the
             * element instead, which leaves the element in the array. A reference that is not an
             * ExtendedReference also takes the in-place path.
             */
            public void clear(Controllable controllable) {
                if (m_ref instanceof ExtendedReference && ((ExtendedReference) m_ref).isEndPoint()) {
                    ((ArrayCmpnt) controllable).remove(m_index);
                } else {
                    Cmpnt cmpnt = ((ArrayCmpnt) controllable).get(m_index);
                    m_ref.clear(cmpnt);
                }
            }

            /**
             * Implemented as a replace with the ID and type class the inner reference reports. The
             * inner reference's own restore is not called.
             */
            public void restore(Controllable controllable) {
                replace(controllable, getReference().getID(), getReference().getTypeClass());
            }

            /**
             * Forwards to the inner reference, so a not-replaceable link deep in a nested array is
             * still reported as not replaceable at the top.
             */
            public boolean isReplaceable() {
                return m_ref.isReplaceable();
            }

            public boolean isEndPoint() {
                return false;
            }

            /**
             * For a wrapper inner reference, the swap happens deeper, inside element m_index.
             * Otherwise element m_index itself is set to toOwner, which must be a Cmpnt or the
             * cast fails.
             */
            public void replaceReferenceOwner(Controllable fromOwner, Controllable toOwner) {
                if (m_ref instanceof ExtendedReference && !((ExtendedReference) m_ref).isEndPoint()) {
                    Cmpnt cmpnt = ((ArrayCmpnt) fromOwner).get(m_index);
                    ((ExtendedReference) m_ref).replaceReferenceOwner(cmpnt, toOwner);
                } else {
                    ((ArrayCmpnt) fromOwner).set(m_index, (Cmpnt) toOwner);
                }
            }

            /**
             * Mirrors replaceReferenceOwner. It descends while the inner reference is a wrapper
             * and returns the element at m_index once the next reference is a leaf, so the result
             * is the component that holds the link.
             */
            public Controllable getReferenceOwner(Controllable owner) {
                if (m_ref instanceof ExtendedReference && !((ExtendedReference) m_ref).isEndPoint()) {
                    Cmpnt cmpnt = ((ArrayCmpnt) owner).get(m_index);
                    return ((ExtendedReference) m_ref).getReferenceOwner(cmpnt);
                } else {
                    return ((ArrayCmpnt) owner).get(m_index);
                }
            }
        }
    }

    /**
     * Reports the component's source when it is an IdentityReference. Any other kind of source,
     * including null, gives an empty list. extractReference is called on the component before the
     * source is read. ProfileCmpntHandler builds on this result, and ProjectHandler extends the
     * class.
     */
    private static class BaseReferenceCmpntHandler implements ReferenceHandler {

        public List getReferences(Controllable cmpnt) {
            cmpnt.extractReference();

            ArrayList list = new ArrayList();

            Object source = ((BaseReferenceCmpnt) cmpnt).getSource();
            if (source instanceof IdentityReference) {
                list.add(new SourceReference((IdentityReference) source));
            }
            return list;
        }

        private static class SourceReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public SourceReference(IdentityReference idr) {
                super(idr);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                ((BaseReferenceCmpnt) controllable).setSource(new IdentityReference(newId, newType));
            }

            /**
             * Casting null to Identity selects one of the setSource overloads for the null
             * argument. Without the cast, a call with a bare null could be ambiguous.
             */
            public void clear(Controllable controllable) {
                ((BaseReferenceCmpnt) controllable).setSource((Identity) null);
            }
        }
    }

    /**
     * Base for objects that hold named child components. For each name from getCmpntNames, it
     * fetches the child, collects the child's references through the child's handler, and wraps
     * them in a CmpntMapperReference with the name. It is declared abstract and is reached through
     * ContentHandler and StyleMapperHandler, which add their own references after these. Children
     * whose class has no handler add nothing.
     */
    private static abstract class CmpntMapperHandler implements ReferenceHandler {
        public List getReferences(Controllable map) {
            ArrayList list = new ArrayList();
            CmpntMapper cmpntMapper = (CmpntMapper) map;
            String[] cmpntNames = cmpntMapper.getCmpntNames();
            // A null or empty name array gives an empty list, and the loop is not entered.
            if (cmpntNames != null && cmpntNames.length > 0) {
                for (int i = 0; i < cmpntNames.length; i++) {
                    String cmpntName = cmpntNames[i];
                    Cmpnt cmpnt = cmpntMapper.getCmpnt(cmpntName);
                    ReferenceHandler handler = getHandlerForControllable(cmpnt.getClass());
                    if (handler != null) {
                        List newList = handler.getReferences(cmpnt);
                        for (Iterator it = newList.iterator(); it.hasNext();) {
                            Reference ref = (Reference) it.next();
                            list.add(new CmpntMapperReference(cmpntName, ref));
                        }
                    }
                }
            }
            return list;
        }

        /**
         * Fetches the child by name on every call, so the reference follows whatever component is
         * stored under that name at the time, not the one seen during collection. Unlike
         * ArrayElementReference, it forwards restore to the inner reference, and it reports
         * isReplaceable as always true.
         */
        private static class CmpntMapperReference implements ExtendedReference {
            private static final long serialVersionUID = 1L;

            private String m_name;
            private Reference m_ref;

            public CmpntMapperReference(String name, Reference ref) {
                m_name = name;
                m_ref = ref;
            }

            public IdentityReference getReference() {
                return m_ref.getReference();
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                Cmpnt cmpnt = ((CmpntMapper) controllable).getCmpnt(m_name);
                m_ref.replace(cmpnt, newId, newType);
            }

            public void clear(Controllable controllable) {
                Cmpnt cmpnt = ((CmpntMapper) controllable).getCmpnt(m_name);
                m_ref.clear(cmpnt);
            }

            public void restore(Controllable controllable) {
                Cmpnt cmpnt = ((CmpntMapper) controllable).getCmpnt(m_name);
                m_ref.restore(cmpnt);
            }

            public boolean isReplaceable() {
                return true;
            }

            public boolean isEndPoint() {
                return false;
            }

            /**
             * The cast holds because every reference class in this resolver implements
             * ExtendedReference. A leaf inner reference throws UnsupportedOperationException from
             * its own owner methods.
             */
            public void replaceReferenceOwner(Controllable fromOwner, Controllable toOwner) {
                Cmpnt cmpnt = ((CmpntMapper) fromOwner).getCmpnt(m_name);
                ((ExtendedReference) m_ref).replaceReferenceOwner(cmpnt, toOwner);
            }

            public Controllable getReferenceOwner(Controllable owner) {
                Cmpnt cmpnt = ((CmpntMapper) owner).getCmpnt(m_name);
                return ((ExtendedReference) m_ref).getReferenceOwner(cmpnt);
            }
        }
    }

    /**
     * Named-child references come first. The content's template is added last, only when both the
     * identity reference and its ID are non-null.
     */
    private static class ContentHandler extends CmpntMapperHandler {
        public List getReferences(Controllable controllable) {
            List list = super.getReferences(controllable);

            Content content = (Content) controllable;
            if (content.getTemplateID() != null && content.getTemplateID().getID() != null) {
                list.add(new TemplateReference(content.getTemplateID()));
            }
            return list;
        }

        /**
         * Reported as not replaceable, yet replace sets a new template ID. The inherited restore
         * puts the stored ID and class back through the same setter.
         */
        private static class TemplateReference extends AbstractReference {

            private static final long serialVersionUID = 1L;

            public TemplateReference(IdentityReference idr) {
                super(idr);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                ((Content) controllable).setTemplateID(new IdentityReference(newId, newType));
            }

            public void clear(Controllable controllable) {
                ((Content) controllable).setTemplateID(null);
            }

            public boolean isReplaceable() {
                return false;
            }
        }

    }

    /**
     * Collects references from the designs embedded in an index-style component. The no-results
     * design comes first. Then, for every list formatter, come its header, separator, footer and
     * result design, grouped by kind in that order, so all header references precede any separator
     * reference. The menu, navigator, paging and search handlers extend this one and add their own
     * references after calling it.
     */
    private static class IndexCmpntHandler implements ReferenceHandler {
        public List getReferences(Controllable controllable) {
            IndexCmpnt cmpnt = (IndexCmpnt) controllable;
            java.util.ArrayList list = new java.util.ArrayList();

            // Assumes the component has an embedded formatter; a null formatter fails here.
            Component noResultsDesign = cmpnt.getEmbeddedFormatter().getNoResultsDesign();
            if (noResultsDesign != null) {
                // Looked up by the ArrayCmpnt class, which the registry maps directly, rather than
                // by the design's runtime class. The result is wrapped with PROPERTY_NORESULTS.
                ReferenceHandler handler = getHandlerForControllable(ArrayCmpnt.class);
                List newList = handler.getReferences(noResultsDesign);
                for (Iterator it = newList.iterator(); it.hasNext();) {
                    Reference ref = (Reference) it.next();
                    list.add(new NoResultsPropertyReference(ref, PROPERTY_NORESULTS));
                }
            }

            java.util.List listFormatters = cmpnt.getEmbeddedFormatter().getListFormatters();
            // Four lists kept in step with the formatter list: position i in each holds a design
            // of formatter i. The casts to ArrayCmpnt assume each design is an ArrayCmpnt or null.
            List microTemplates = new ArrayList(listFormatters.size());
            List headers = new ArrayList(listFormatters.size());
            List footers = new ArrayList(listFormatters.size());
            List separators = new ArrayList(listFormatters.size());

            for (Iterator it = listFormatters.iterator(); it.hasNext();) {
                ListDesign resultDesign = (ListDesign) it.next();
                microTemplates.add((ArrayCmpnt) resultDesign.getResultDesign());
                headers.add((ArrayCmpnt) resultDesign.getHeader());
                footers.add((ArrayCmpnt) resultDesign.getFooter());
                separators.add((ArrayCmpnt) resultDesign.getSeparator());
            }

            list.addAll(getPropertyRefs(cmpnt, headers, PROPERTY_HEADER));
            list.addAll(getPropertyRefs(cmpnt, separators, PROPERTY_SEPARATOR));
            list.addAll(getPropertyRefs(cmpnt, footers, PROPERTY_FOOTER));
            list.addAll(getPropertyRefs(cmpnt, microTemplates, PROPERTY_MICRO_TEMPLATE));
            return list;
        }

        /**
         * Turns one kind of design list into index-aware references. At list position i, each
         * reference of that design is wrapped in the class that matches the property code,
         * carrying i so it can fetch formatter i's design again. Null entries are skipped but keep
         * their position, so indices stay aligned with the formatter list. A code outside the
         * switch adds nothing. Example: formatters [A, B], where only B's header holds two links,
         * give two HeaderReference objects with index 1.
         */
        private java.util.List getPropertyRefs(IndexCmpnt indexCmpnt, java.util.List cmpntList, int property) {
            if (cmpntList == null) {
                return BLANK_LIST;
            }

            java.util.ArrayList list = new java.util.ArrayList();
            if (cmpntList != null) {
                for (int i = 0; i < cmpntList.size(); i++) {
                    Cmpnt cmpnt = (Cmpnt) cmpntList.get(i);
                    if (cmpnt != null) {
                        ReferenceHandler handler = getHandlerForControllable(cmpnt.getClass());
                        List newList = handler.getReferences(cmpnt);
                        for (Iterator it = newList.iterator(); it.hasNext();) {
                            Reference ref = (Reference) it.next();
                            switch (property) {
                            case (PROPERTY_HEADER):
                                list.add(new HeaderReference(ref, i));
                                break;
                            case (PROPERTY_SEPARATOR):
                                list.add(new SeparatorReference(ref, i));
                                break;
                            case (PROPERTY_FOOTER):
                                list.add(new FooterReference(ref, i));
                                break;
                            case (PROPERTY_MICRO_TEMPLATE):
                                list.add(new MicroTemplateReference(ref, i));
                                break;
                            }
                        }
                    }
                }
            }
            return list;
        }

        /**
         * Like ArrayCmpntPropertyReference, but it carries a formatter index, because an index
         * component has one header, separator, footer and result design per list formatter.
         * Subclasses choose which of the four designs to fetch from formatter m_index.
         */
        private static abstract class AbstractArrayCmpntReference implements ExtendedReference {
            private static final long serialVersionUID = 1L;

            private int m_index;
            private Reference m_reference;

            public AbstractArrayCmpntReference(Reference ref, int index) {
                this.m_index = index;
                this.m_reference = ref;
            }

            abstract ArrayCmpnt getArrayCmpnt(Controllable cmpnt, int index);

            public IdentityReference getReference() {
                return m_reference.getReference();
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                ArrayCmpnt cmpnt = getArrayCmpnt(controllable, m_index);
                m_reference.replace(cmpnt, newId, newType);
            }

            public void clear(Controllable controllable) {
                m_reference.clear(getArrayCmpnt(controllable, m_index));
            }

            public void restore(Controllable controllable) {
                m_reference.restore(getArrayCmpnt(controllable, m_index));
            }

            /**
             * Always true, whatever the wrapped reference reports, matching
             * ArrayCmpntPropertyReference.
             */
            public boolean isReplaceable() {
                return true;
            }

            public boolean isEndPoint() {
                return false;
            }

            public void replaceReferenceOwner(Controllable fromOwner, Controllable toOwner) {
                ArrayCmpnt cmpnt = getArrayCmpnt(fromOwner, m_index);
                ((ExtendedReference) m_reference).replaceReferenceOwner(cmpnt, toOwner);
            }

            public Controllable getReferenceOwner(Controllable owner) {
                ArrayCmpnt cmpnt = getArrayCmpnt(owner, m_index);
                return ((ExtendedReference) m_reference).getReferenceOwner(cmpnt);
            }
        }

        /**
         * Reads the formatter list again on each call. The index must still be within the current
         * list; a list that has shrunk since collection throws IndexOutOfBoundsException from get.
         */
        private static ListDesign getListFormatter(IndexCmpnt indexCmpnt, int index) {
            return indexCmpnt.getEmbeddedFormatter().getListFormatters().get(index);
        }

        private static class HeaderReference extends AbstractArrayCmpntReference {
            private static final long serialVersionUID = 1L;

            public HeaderReference(Reference ref, int index) {
                super(ref, index);
            }

            public ArrayCmpnt getArrayCmpnt(Controllable cmpnt, int index) {
                return (ArrayCmpnt) getListFormatter((IndexCmpnt) cmpnt, index).getHeader();
            }
        }

        private static class FooterReference extends AbstractArrayCmpntReference {
            private static final long serialVersionUID = 1L;

            public FooterReference(Reference ref, int index) {
                super(ref, index);
            }

            public ArrayCmpnt getArrayCmpnt(Controllable cmpnt, int index) {
                return (ArrayCmpnt) getListFormatter((IndexCmpnt) cmpnt, index).getFooter();
            }
        }

        private static class SeparatorReference extends AbstractArrayCmpntReference {
            private static final long serialVersionUID = 1L;

            public SeparatorReference(Reference ref, int index) {
                super(ref, index);
            }

            public ArrayCmpnt getArrayCmpnt(Controllable cmpnt, int index) {
                return (ArrayCmpnt) getListFormatter((IndexCmpnt) cmpnt, index).getSeparator();
            }
        }

        private static class MicroTemplateReference extends AbstractArrayCmpntReference {
            private static final long serialVersionUID = 1L;

            public MicroTemplateReference(Reference ref, int index) {
                super(ref, index);
            }

            public ArrayCmpnt getArrayCmpnt(Controllable cmpnt, int index) {
                return (ArrayCmpnt) getListFormatter((IndexCmpnt) cmpnt, index).getResultDesign();
            }
        }

        /**
         * Always resolves to the no-results design of the component's embedded formatter, whatever
         * property code it was built with.
         */
        private static class NoResultsPropertyReference extends ArrayCmpntPropertyReference {
            private static final long serialVersionUID = 1L;

            public NoResultsPropertyReference(Reference ref, int property) {
                super(ref, property);
            }

            protected ArrayCmpnt getArrayCmpnt(Controllable cmpnt) {
                IndexCmpnt indexCmpnt = (IndexCmpnt) cmpnt;
                return (ArrayCmpnt) indexCmpnt.getEmbeddedFormatter().getNoResultsDesign();
            }
        }

        /**
         * Codes that getPropertyRefs switches on to choose the reference class; they are only
         * compared with each other inside this handler. Each handler declares its own private set
         * of codes, so the same numbers in other handlers refer to different properties.
         */
        private static final int PROPERTY_HEADER = 0;
        private static final int PROPERTY_SEPARATOR = 1;
        private static final int PROPERTY_FOOTER = 2;
        private static final int PROPERTY_NORESULTS = 3;
        private static final int PROPERTY_MICRO_TEMPLATE = 4;
    }

    /**
     * Collects references from nine ArrayCmpnt layouts of an inline-edit component, each tagged
     * with its property code so that PropertyReference can fetch the same layout later. The
     * selected authoring template and the selected site area follow, each only when set.
     */
    private static class InlineEditCmpntHandler implements ReferenceHandler {
        public List getReferences(Controllable controllable) {
            InlineEditCmpnt cmpnt = (InlineEditCmpnt) controllable;

            java.util.ArrayList list = new java.util.ArrayList();
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getHeader(), PROPERTY_HEADER));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getSeparator(), PROPERTY_SEPARATOR));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getFooter(), PROPERTY_FOOTER));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getNewLayout(), PROPERTY_NEW_LAYOUT));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getDeleteLayout(), PROPERTY_DELETE_LAYOUT));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getEditLayout(), PROPERTY_EDIT_LAYOUT));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getReadLayout(), PROPERTY_READ_LAYOUT));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getApproveLayout(), PROPERTY_APPROVE_LAYOUT));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getRejectLayout(), PROPERTY_REJECT_LAYOUT));

            if (cmpnt.getSelectedAuthoringTemplate() != null) {
                list.add(new SelectedAuthoringTemplateReference(cmpnt.getSelectedAuthoringTemplate()));
            }

            if (cmpnt.getSelectedSiteArea() != null) {
                list.add(new SelectedSiteAreaReference(cmpnt.getSelectedSiteArea()));
            }

            return list;
        }

        /**
         * A null layout gives the shared empty list. Otherwise every reference inside the layout
         * is wrapped with the code given. The first parameter is not read.
         */
        private List getPropertyRefs(InlineEditCmpnt indexCmpnt, ArrayCmpnt cmpnt, int property) {
            if (cmpnt == null) {
                return BLANK_LIST;
            }

            ReferenceHandler handler = getHandlerForControllable(ArrayCmpnt.class);
            java.util.ArrayList list = new java.util.ArrayList();
            List newList = handler.getReferences(cmpnt);
            for (Iterator it = newList.iterator(); it.hasNext();) {
                Reference ref = (Reference) it.next();
                list.add(new PropertyReference(ref, property));
            }
            return list;
        }

        private static class PropertyReference extends ArrayCmpntPropertyReference {
            private static final long serialVersionUID = 1L;

            public PropertyReference(Reference ref, int property) {
                super(ref, property);
            }

            /**
             * Maps the stored code back to the matching layout getter; a code outside the nine
             * cases returns null.
             */
            protected ArrayCmpnt getArrayCmpnt(Controllable cmpnt) {
                InlineEditCmpnt indexCmpnt = (InlineEditCmpnt) cmpnt;

                switch (m_property) {
                case (PROPERTY_HEADER):
                    return indexCmpnt.getHeader();
                case (PROPERTY_SEPARATOR):
                    return indexCmpnt.getSeparator();
                case (PROPERTY_FOOTER):
                    return indexCmpnt.getFooter();
                case (PROPERTY_NEW_LAYOUT):
                    return indexCmpnt.getNewLayout();
                case (PROPERTY_DELETE_LAYOUT):
                    return indexCmpnt.getDeleteLayout();
                case (PROPERTY_EDIT_LAYOUT):
                    return indexCmpnt.getEditLayout();
                case (PROPERTY_READ_LAYOUT):
                    return indexCmpnt.getReadLayout();
                case (PROPERTY_APPROVE_LAYOUT):
                    return indexCmpnt.getApproveLayout();
                case (PROPERTY_REJECT_LAYOUT):
                    return indexCmpnt.getRejectLayout();
                }
                return null;
            }
        }

        private static class SelectedAuthoringTemplateReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public SelectedAuthoringTemplateReference(IdentityReference idr) {
                super(idr);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                ((InlineEditCmpnt) controllable).setSelectedAuthoringTemplate(new IdentityReference(newId, newType));
            }

            /**
             * Besides nulling the selected template, this also calls setTemplateOption with 2, so
             * a clear changes that option too. The inherited restore only sets the template back
             * and does not change the option.
             */
            public void clear(Controllable controllable) {
                ((InlineEditCmpnt) controllable).setSelectedAuthoringTemplate(null);
                ((InlineEditCmpnt) controllable).setTemplateOption(2);
            }
        }

        private static class SelectedSiteAreaReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public SelectedSiteAreaReference(IdentityReference idr) {
                super(idr);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                ((InlineEditCmpnt) controllable).setSelectedSiteArea(new IdentityReference(newId, newType));
            }

            /**
             * Mirrors the authoring-template clear: it nulls the selected site area and calls
             * setSiteAreaOption with 2.
             */
            public void clear(Controllable controllable) {
                ((InlineEditCmpnt) controllable).setSelectedSiteArea(null);
                ((InlineEditCmpnt) controllable).setSiteAreaOption(2);
            }
        }

        /**
         * Stored in each PropertyReference and read back in getArrayCmpnt. Changing a value
         * therefore changes how references that were already built, including deserialized ones,
         * resolve their layout.
         */
        private static final int PROPERTY_HEADER = 0;
        private static final int PROPERTY_SEPARATOR = 1;
        private static final int PROPERTY_FOOTER = 2;
        private static final int PROPERTY_NEW_LAYOUT = 3;
        private static final int PROPERTY_DELETE_LAYOUT = 4;
        private static final int PROPERTY_EDIT_LAYOUT = 5;
        private static final int PROPERTY_READ_LAYOUT = 6;
        private static final int PROPERTY_APPROVE_LAYOUT = 7;
        private static final int PROPERTY_REJECT_LAYOUT = 8;

    }

    /**
     * Index-component references from the superclass come first. Then comes one reference per
     * entry in six ID lists, in this order: user categories, content categories, current site
     * areas, categories, site areas and templates. Each of these references removes its entry on
     * replace and adds it back on restore, so none of them points an entry at a new ID.
     */
    private static class MenuCmpntHandler extends IndexCmpntHandler {
        public List getReferences(Controllable controllable) {
            MenuCmpnt cmpnt = (MenuCmpnt) controllable;

            java.util.ArrayList list = new java.util.ArrayList();

            list.addAll(super.getReferences(controllable));

            java.util.List userCategories = cmpnt.getUserCategories();
            if (userCategories != null && userCategories.size() > 0) {
                for (int i = 0; i < userCategories.size(); i++) {
                    // Entries are cast to IdentityReference; a null entry fails in the
                    // AbstractReference constructor.
                    list.add(new UserCategoryReference((IdentityReference) userCategories.get(i)));
                }
            }

            List contentCategories = cmpnt.getContentCategories();
            if (contentCategories != null && contentCategories.size() > 0) {
                for (int i = 0; i < contentCategories.size(); i++) {
                    list.add(new ContentCategoryReference((IdentityReference) contentCategories.get(i)));
                }
            }

            List siteAreas = cmpnt.getCurrentSiteAreas();
            if (siteAreas != null && siteAreas.size() > 0) {
                for (int i = 0; i < siteAreas.size(); i++) {
                    list.add(new CurrentSiteAreaReference((IdentityReference) siteAreas.get(i)));
                }
            }

            List categories = cmpnt.getCategories();
            if (categories != null && categories.size() > 0) {
                for (int i = 0; i < categories.size(); i++) {
                    list.add(new CategoryReference((IdentityReference) categories.get(i)));
                }
            }

            // The siteAreas variable is reused for a second list. Current site areas and site
            // areas give different reference classes, which call different remove and add methods
            // on the menu.
            siteAreas = cmpnt.getSiteAreas();
            if (siteAreas != null && siteAreas.size() > 0) {
                for (int i = 0; i < siteAreas.size(); i++) {
                    list.add(new SiteAreaReference((IdentityReference) siteAreas.get(i)));
                }
            }

            List templates = cmpnt.getTemplates();
            if (templates != null && templates.size() > 0) {
                for (int i = 0; i < templates.size(); i++) {
                    list.add(new TemplateReference((IdentityReference) templates.get(i)));
                }
            }
            return list;
        }

        /**
         * replace ignores the new ID and removes the stored user category. restore adds it back,
         * so a replace followed by a restore returns the entry to the list.
         */
        private static class UserCategoryReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public UserCategoryReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            public void clear(Controllable controllable) {
                ((MenuCmpnt) controllable).removeUserCategory(m_identityReference);
            }

            public void restore(Controllable controllable) {
                ((MenuCmpnt) controllable).addUserCategory(m_identityReference);
            }
        }

        /**
         * Same remove and add-back pattern as UserCategoryReference, applied to the menu's content
         * categories.
         */
        private static class ContentCategoryReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public ContentCategoryReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            public void clear(Controllable controllable) {
                ((MenuCmpnt) controllable).removeContentCategory(m_identityReference);
            }

            public void restore(Controllable controllable) {
                ((MenuCmpnt) controllable).addContentCategory(m_identityReference);
            }
        }

        /**
         * Same pattern, applied to the menu's current site areas through removeCurrentSiteArea and
         * addCurrentSiteArea.
         */
        private static class CurrentSiteAreaReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public CurrentSiteAreaReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            public void clear(Controllable controllable) {
                ((MenuCmpnt) controllable).removeCurrentSiteArea(m_identityReference);
            }

            public void restore(Controllable controllable) {
                ((MenuCmpnt) controllable).addCurrentSiteArea(m_identityReference);
            }
        }

        /**
         * Same pattern, applied to the menu's categories. It is separate from the profile-control
         * CategoryReference of the same name.
         */
        private static class CategoryReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public CategoryReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            public void clear(Controllable controllable) {
                ((MenuCmpnt) controllable).removeCategory(m_identityReference);
            }

            public void restore(Controllable controllable) {
                ((MenuCmpnt) controllable).addCategory(m_identityReference);
            }
        }

        /**
         * Same pattern, applied to the menu's site areas. It is separate from the
         * current-site-area list handled above.
         */
        private static class SiteAreaReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public SiteAreaReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            public void clear(Controllable controllable) {
                ((MenuCmpnt) controllable).removeSiteArea(m_identityReference);
            }

            public void restore(Controllable controllable) {
                ((MenuCmpnt) controllable).addSiteArea(m_identityReference);
            }
        }

        /**
         * Same pattern, applied to the menu's template list. It is separate from the template
         * references of ContentHandler and StyleMapperHandler.
         */
        private static class TemplateReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public TemplateReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            public void clear(Controllable controllable) {
                ((MenuCmpnt) controllable).removeTemplate(m_identityReference);
            }

            public void restore(Controllable controllable) {
                ((MenuCmpnt) controllable).addTemplate(m_identityReference);
            }
        }

    }

    /**
     * Adds the selected start area, when set, after the index-component references.
     */
    private static class NavigatorCmpntHandler extends IndexCmpntHandler {
        public List getReferences(Controllable controllable) {
            NavigatorCmpnt cmpnt = (NavigatorCmpnt) controllable;

            java.util.ArrayList list = new java.util.ArrayList();
            list.addAll(super.getReferences(controllable));

            if (cmpnt.getSelectedStartArea() != null) {
                list.add(new SiteAreaReference(cmpnt.getSelectedStartArea()));
            }
            return list;
        }

        /**
         * replace and clear both set the start area to null, and the new ID given to replace is
         * not written. restore puts the stored start area back.
         */
        private static class SiteAreaReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public SiteAreaReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                ((NavigatorCmpnt) controllable).setSelectedStartArea(null);
            }

            public void clear(Controllable controllable) {
                ((NavigatorCmpnt) controllable).setSelectedStartArea(null);
            }

            public void restore(Controllable controllable) {
                ((NavigatorCmpnt) controllable).setSelectedStartArea(m_identityReference);
            }
        }
    }

    /**
     * Adds references from nine paging designs after the index-component references. Each is
     * wrapped in a PagingPropertyReference that carries the code of its design.
     */
    private static class PagingCmpntHandler extends IndexCmpntHandler {

        /**
         * Stored in each PagingPropertyReference and switched on in getArrayCmpnt, so every value
         * must stay distinct and unchanged for references that were already built to resolve the
         * same design.
         */
        private static final int PROPERTY_FIRST_ENABLED = 0;
        private static final int PROPERTY_FIRST_DISABLED = 1;
        private static final int PROPERTY_PREVIOUS_ENABLED = 2;
        private static final int PROPERTY_PREVIOUS_DISABLED = 3;
        private static final int PROPERTY_NEXT_ENABLED = 4;
        private static final int PROPERTY_NEXT_DISABLED = 5;
        private static final int PROPERTY_LAST_ENABLED = 6;
        private static final int PROPERTY_LAST_DISABLED = 7;
        private static final int PROPERTY_CONTINUATION = 8;

        public List getReferences(Controllable controllable) {
            PagingCmpnt cmpnt = (PagingCmpnt) controllable;

            java.util.ArrayList list = new java.util.ArrayList();
            list.addAll(super.getReferences(controllable));
            // The paging designs are added in a fixed order: first, previous, next and last, each
            // enabled then disabled, with the continuation design last.
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getFirstEnabled(), PROPERTY_FIRST_ENABLED));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getFirstDisabled(), PROPERTY_FIRST_DISABLED));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getPreviousEnabled(), PROPERTY_PREVIOUS_ENABLED));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getPreviousDisabled(), PROPERTY_PREVIOUS_DISABLED));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getNextEnabled(), PROPERTY_NEXT_ENABLED));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getNextDisabled(), PROPERTY_NEXT_DISABLED));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getLastEnabled(), PROPERTY_LAST_ENABLED));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getLastDisabled(), PROPERTY_LAST_DISABLED));
            list.addAll(getPropertyRefs(cmpnt, cmpnt.getContinuation(), PROPERTY_CONTINUATION));
            return list;
        }

        /**
         * Separate from the list-based getPropertyRefs of IndexCmpntHandler, which is private
         * there and so not inherited. This one takes a single design, and a null design gives the
         * shared empty list.
         */
        private List getPropertyRefs(PagingCmpnt indexCmpnt, ArrayCmpnt cmpnt, int property) {
            if (cmpnt == null) {
                return BLANK_LIST;
            }

            ReferenceHandler handler = getHandlerForControllable(ArrayCmpnt.class);
            java.util.ArrayList list = new java.util.ArrayList();
            List newList = handler.getReferences(cmpnt);
            for (Iterator it = newList.iterator(); it.hasNext();) {
                Reference ref = (Reference) it.next();
                list.add(new PagingPropertyReference(ref, property));
            }
            return list;
        }

        private static class PagingPropertyReference extends ArrayCmpntPropertyReference {
            private static final long serialVersionUID = 1L;

            public PagingPropertyReference(Reference ref, int property) {
                super(ref, property);
            }

            protected ArrayCmpnt getArrayCmpnt(Controllable cmpnt) {
                PagingCmpnt indexCmpnt = (PagingCmpnt) cmpnt;

                switch (m_property) {
                case (PROPERTY_FIRST_ENABLED):
                    return indexCmpnt.getFirstEnabled();
                case (PROPERTY_FIRST_DISABLED):
                    return indexCmpnt.getFirstDisabled();
                case (PROPERTY_PREVIOUS_ENABLED):
                    return indexCmpnt.getPreviousEnabled();
                case (PROPERTY_PREVIOUS_DISABLED):
                    return indexCmpnt.getPreviousDisabled();
                case (PROPERTY_NEXT_ENABLED):
                    return indexCmpnt.getNextEnabled();
                case (PROPERTY_NEXT_DISABLED):
                    return indexCmpnt.getNextDisabled();
                case (PROPERTY_LAST_ENABLED):
                    return indexCmpnt.getLastEnabled();
                case (PROPERTY_LAST_DISABLED):
                    return indexCmpnt.getLastDisabled();
                case (PROPERTY_CONTINUATION):
                    return indexCmpnt.getContinuation();
                }
                return null;
            }
        }
    }

    /**
     * Starts from the source reference found by BaseReferenceCmpntHandler, then adds one reference
     * per restriction ID in the collection's iteration order.
     */
    private static class ProfileCmpntHandler extends BaseReferenceCmpntHandler {

        public List getReferences(Controllable controllable) {
            java.util.ArrayList list = new java.util.ArrayList();

            list.addAll(super.getReferences(controllable));

            ProfileCmpnt cmpnt = (ProfileCmpnt) controllable;
            if (cmpnt.getRestriction() != null) {
                for (Iterator itr = cmpnt.getRestriction().iterator(); itr.hasNext();) {
                    IdentityReference ref = (IdentityReference) itr.next();
                    list.add(new RestrictionReference(ref));
                }
            }
            return list;
        }

        private static class RestrictionReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public RestrictionReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            /**
             * Copies the restrictions into a new HashSet, removes the stored ID and sets the new
             * set on the component. The collection the component returned is not modified, and any
             * order it had is not carried into the new set.
             */
            public void clear(Controllable controllable) {
                HashSet set = new HashSet();
                set.addAll(((ProfileCmpnt) controllable).getRestriction());
                set.remove(m_identityReference);
                ((ProfileCmpnt) controllable).setRestriction(set);
            }
        }
    }

    /**
     * Turns each workflow action of a project that has an action ID into a CustomActionReference;
     * actions without an ID are skipped. It extends BaseReferenceCmpntHandler but does not call
     * the superclass method, so no source reference is reported for a project.
     */
    private static class ProjectHandler extends BaseReferenceCmpntHandler {

        public List getReferences(Controllable controllable) {
            java.util.ArrayList list = new java.util.ArrayList();
            Collection actionList = ((AbstractProject) controllable).workflowActions();
            Iterator it = actionList.iterator();
            while (it.hasNext()) {
                ProjectActionInfo action = (ProjectActionInfo) it.next();
                IdentityReference actionId = action.getActionId();
                if (actionId != null) {
                    list.add(new CustomActionReference(actionId, action));
                }
            }
            return list;
        }

        /**
         * Keeps the ProjectActionInfo it came from, so that replace can find the matching action
         * by ordinal and rebuild it with the same state and ordinal.
         */
        private static class CustomActionReference extends AbstractReference {
            private static final long serialVersionUID = 1L;
            private ProjectActionInfo m_actionInfo;

            public CustomActionReference(IdentityReference ref, ProjectActionInfo info) {
                super(ref);
                this.m_actionInfo = info;
            }

            /**
             * Works on a copy of the action list and hands it back through setWorkflowActions. The
             * first action with the same ordinal is removed and the rebuilt one is appended, so
             * that action moves to the end. Example: ordinals [0, 1, 2] with ordinal 1 replaced
             * give [0, 2, 1], with action 1 now pointing at newId. If no ordinal matches, the new
             * action is still appended.
             */
            public void replace(Controllable controllable, String newId, Class newType) {
                AbstractProject project = (AbstractProject) controllable;

                ArrayList list = new ArrayList();
                list.addAll(project.workflowActions());
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ProjectActionInfo action = (ProjectActionInfo) it.next();
                    if (action.getOrdinal() == m_actionInfo.getOrdinal()) {
                        // The element is removed through the list while the iterator is open, and
                        // break follows at once. The iterator is never advanced afterwards, so no
                        // ConcurrentModificationException arises.
                        list.remove(action);
                        break;
                    }
                }
                list.add(new ProjectActionInfo(new IdentityReference(newId, newType), m_actionInfo.getState(),
                        m_actionInfo.getOrdinal()));
                project.setWorkflowActions(list);
            }

            /**
             * Matches by ID string rather than by ordinal, skips actions without an ID, and
             * removes only the first action whose ID equals the stored one. The same
             * removal-then-break pattern as replace keeps the iteration valid.
             */
            public void clear(Controllable controllable) {
                AbstractProject project = (AbstractProject) controllable;

                ArrayList list = new ArrayList();
                list.addAll(project.workflowActions());
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ProjectActionInfo action = (ProjectActionInfo) it.next();
                    if (action.getActionId() != null && action.getActionId().getID().equals(getReference().getID())) {
                        list.remove(action);
                        break;
                    }
                }
                project.setWorkflowActions(list);
            }
        }
    }

    /**
     * Adds references from the formatter's result design after the index-component references,
     * each wrapped in a ResultsReference.
     */
    private static class SearchCmpntHandler extends IndexCmpntHandler {
        public List getReferences(Controllable controllable) {
            java.util.ArrayList list = new java.util.ArrayList();
            list.addAll(super.getReferences(controllable));

            SearchCmpnt searchCmpnt = (SearchCmpnt) controllable;
            // This result design is read straight from the embedded formatter. It is separate from
            // the per-formatter result designs that the superclass handles as micro templates.
            if (searchCmpnt.getEmbeddedFormatter().getResultDesign() != null) {
                ReferenceHandler handler = getHandlerForControllable(ArrayCmpnt.class);
                List newList = handler.getReferences(searchCmpnt.getEmbeddedFormatter().getResultDesign());
                for (Iterator it = newList.iterator(); it.hasNext();) {
                    Reference ref = (Reference) it.next();
                    list.add(new ResultsReference(ref));
                }
            }
            return list;
        }

        private static class ResultsReference extends ArrayCmpntPropertyReference {
            private static final long serialVersionUID = 1L;

            public ResultsReference(Reference ref) {
                super(ref, 0);
            }

            protected ArrayCmpnt getArrayCmpnt(Controllable cmpnt) {
                return (ArrayCmpnt) ((SearchCmpnt) cmpnt).getEmbeddedFormatter().getResultDesign();
            }
        }

    }

    /**
     * Collects references in this order: allowed parents; allowed child templates, only for
     * hierarchical templates that restrict their children; the style sheet; options of selection
     * property templates and style sheets of rich-text property templates in the templates map;
     * workflow and category options from the metadata template; references inside the prototype;
     * and the default presentation template. Every reference kind here except PrototypeReference
     * removes the entry on replace instead of pointing it at the new ID.
     */
    private static class TemplateHandler implements ReferenceHandler {
        public List getReferences(Controllable controllable) {
            java.util.ArrayList list = new java.util.ArrayList();

            Template template = (Template) controllable;

            IdentityReference[] allowedParents = template.getAllowedParents();
            if (allowedParents != null && allowedParents.length > 0) {
                for (int i = 0; i < allowedParents.length; i++) {
                    list.add(new AllowedParentsReference(allowedParents[i]));
                }
            }

            // only hierarchical templates can restrict their child templates
            if (template instanceof HierarchicalAreaTemplate) {
                HierarchicalAreaTemplate hierarchialTemplate = (HierarchicalAreaTemplate) template;
                // When any child template is allowed, the stored child list is not read, so its
                // entries are not reported.
                if (!hierarchialTemplate.isAllowAnyChildTemplate()) {
                    IdentityReference allowedChildTemplates[] = hierarchialTemplate.getAllowedChildTemplates();
                    if (allowedChildTemplates != null && allowedChildTemplates.length > 0) {
                        for (int i = 0; i < allowedChildTemplates.length; i++) {
                            list.add(new AllowedChildTemplatesReference(allowedChildTemplates[i]));
                        }
                    }
                }
            }

            if (template.getStyleSheet() != null) {
                list.add(new StyleSheetReference(template.getStyleSheet()));
            }

            // The key is kept in each reference so that clear and restore can look up the same
            // property template later. Map values of other types add nothing.
            Set keySet = template.getTemplatesMap().keySet();
            for (Iterator iterator = keySet.iterator(); iterator.hasNext();) {
                String key = (String) iterator.next();
                Object object = template.getTemplatesMap().get(key);
                if (object instanceof SelectionPropertyTemplate) {
                    SelectionPropertyTemplate selectionTemplate = (SelectionPropertyTemplate) object;
                    // Only options held as an IdentityReference array are reported; options of any
                    // other type are passed over.
                    if (selectionTemplate.getOptions() instanceof IdentityReference[]) {
                        IdentityReference[] references = (IdentityReference[]) selectionTemplate.getOptions();
                        for (int i = 0; i < references.length; i++) {
                            list.add(new SelectionPropertyTemplateRef(references[i], key));
                        }
                    }
                } else if (object instanceof RichTextPropertyTemplate) {
                    RichTextPropertyTemplate rptemplate = (RichTextPropertyTemplate) object;
                    if (rptemplate.getStyleSheetIdr() != null) {
                        list.add(new RichTextPropertyTemplateRef(rptemplate.getStyleSheetIdr(), key));
                    }
                }

            }

            // Assumes the template has a metadata template. Each of its two selection templates
            // may be null and is checked before use.
            SelectionPropertyTemplate workflowTemplate = template.getMetaDataTemplate().getWorkflowTemplate();
            SelectionPropertyTemplate categoryTemplate = template.getMetaDataTemplate().getCategorySelectionTemplate();
            
            if (workflowTemplate != null && workflowTemplate.getOptions() instanceof IdentityReference[]) {
                IdentityReference[] references = (IdentityReference[]) workflowTemplate.getOptions();
                for (int i = 0; i < references.length; i++) {
                    list.add(new MetaDataSelectionPropertyTemplateRef(references[i], METADATA_WORKFLOW_TEMPLATE));
                }
            }
            
            if (categoryTemplate != null && categoryTemplate.getOptions() instanceof IdentityReference[]) {
                IdentityReference[] references = (IdentityReference[]) categoryTemplate.getOptions();
                for (int i = 0; i < references.length; i++) {
                    list.add(new MetaDataSelectionPropertyTemplateRef(references[i], METADATA_CATEGORY_SELECTION_TEMPLATE));
                }
            }
            
            // The prototype is treated like a top-level object in getReferences: its type handler
            // runs, then the workflow and profile control handlers when those controls are
            // present. Every result is wrapped in a PrototypeReference, so later calls reach it
            // again through getPrototype.
            if (template.getPrototype() != null) {                
                ReferenceHandler handler = getHandlerForControllable(template.getPrototype().getClass());
                java.util.ArrayList refs = new ArrayList();
                refs.addAll(handler.getReferences(template.getPrototype()));
                if (template.getPrototype().containsControl(WorkflowControl.class)) {
                    refs.addAll(s_workflowControlHandler.getReferences(template.getPrototype()));
                }
                if (template.getPrototype().containsControl(ProfileControl.class)) {
                    refs.addAll(s_profileControlHandler.getReferences(template.getPrototype()));
                }
                for (Iterator it = refs.iterator(); it.hasNext();) {
                    Reference ref = (Reference) it.next();
                    list.add(new PrototypeReference(ref));
                }
            }
            
            // The chain assumes the metadata template has an additional property template. Only
            // the default presentation template itself may be null.
            IdentityReference presentationTemplate = template.getMetaDataTemplate().getAdditionalPropertyTemplate().getDefaultPresentationTemplate();
            if (presentationTemplate != null) {
                list.add(new PresentationTemplateReference(presentationTemplate));
            }

            return list;
        }

        private static class AllowedParentsReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public AllowedParentsReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            /**
             * Copies the array into a list, removes the first entry equal to the stored reference,
             * and writes a new array back. Example: [A, B, C] with B stored becomes [A, C]. A
             * later restore appends B, giving [A, C, B], so the original position is not kept.
             */
            public void clear(Controllable controllable) {
                java.util.List list = new java.util.ArrayList();
                list.addAll(java.util.Arrays.asList(((Template) controllable).getAllowedParents()));
                list.remove(m_identityReference);

                IdentityReference refs[] = new IdentityReference[list.size()];
                list.toArray(refs);
                ((Template) controllable).setAllowedParents(refs);
            }

            /**
             * Adds the stored reference only when it is absent, so a restore without an earlier
             * clear leaves the array as it was.
             */
            public void restore(Controllable controllable) {
                java.util.List list = new java.util.ArrayList();
                list.addAll(java.util.Arrays.asList(((Template) controllable).getAllowedParents()));
                if (!list.contains(m_identityReference))
                    list.add(m_identityReference);

                IdentityReference refs[] = new IdentityReference[list.size()];
                list.toArray(refs);
                ((Template) controllable).setAllowedParents(refs);
            }
        }

        /**
         * Same copy, edit and write-back pattern as AllowedParentsReference, applied to the
         * allowed child templates. The owner must be a HierarchicalAreaTemplate or the cast fails.
         */
        private static class AllowedChildTemplatesReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public AllowedChildTemplatesReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            public void clear(Controllable controllable) {
                java.util.List list = new java.util.ArrayList();
                list.addAll(java.util.Arrays.asList(((HierarchicalAreaTemplate) controllable)
                        .getAllowedChildTemplates()));
                list.remove(m_identityReference);

                IdentityReference refs[] = new IdentityReference[list.size()];
                list.toArray(refs);
                ((HierarchicalAreaTemplate) controllable).setAllowedChildTemplates(refs);
            }

            public void restore(Controllable controllable) {
                java.util.List list = new java.util.ArrayList();
                list.addAll(java.util.Arrays.asList(((HierarchicalAreaTemplate) controllable)
                        .getAllowedChildTemplates()));
                if (!list.contains(m_identityReference))
                    list.add(m_identityReference);

                IdentityReference refs[] = new IdentityReference[list.size()];
                list.toArray(refs);
                ((HierarchicalAreaTemplate) controllable).setAllowedChildTemplates(refs);
            }
        }

        /**
         * Wraps a reference collected from the template's prototype. Every call first swaps the
         * template for getPrototype() and then forwards. isReplaceable is forwarded as well.
         */
        private static class PrototypeReference implements ExtendedReference {
            private static final long serialVersionUID = 1L;

            private Reference m_ref;

            public PrototypeReference(Reference ref) {
                m_ref = ref;
            }

            public IdentityReference getReference() {
                return m_ref.getReference();
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                Controllable cmpnt = ((Template) controllable).getPrototype();
                m_ref.replace(cmpnt, newId, newType);
            }

            public void clear(Controllable controllable) {
                Controllable cmpnt = ((Template) controllable).getPrototype();
                m_ref.clear(cmpnt);
            }

            public void restore(Controllable controllable) {
                // Replaces with the ID and type class the inner reference reports, rather than
                // calling the inner restore, so the outcome follows the inner reference's replace.
                replace(controllable, m_ref.getReference().getID(), this.getReference().getTypeClass());
            }

            public boolean isReplaceable() {
                return m_ref.isReplaceable();
            }

            public boolean isEndPoint() {
                return false;
            }

            /**
             * The cast holds because every reference class here implements ExtendedReference. A
             * leaf inner reference throws UnsupportedOperationException from its own owner
             * methods.
             */
            public void replaceReferenceOwner(Controllable fromOwner, Controllable toOwner) {
                ((ExtendedReference) m_ref).replaceReferenceOwner(((Template) fromOwner).getPrototype(), toOwner);
            }

            public Controllable getReferenceOwner(Controllable owner) {
                return ((ExtendedReference) m_ref).getReferenceOwner(((Template) owner).getPrototype());
            }

        }

        /**
         * replace ignores the new ID and clears the template's style sheet. restore writes the
         * stored reference back.
         */
        private static class StyleSheetReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public StyleSheetReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            public void clear(Controllable controllable) {
                ((Template) controllable).setStyleSheet(null);
            }

            public void restore(Controllable controllable) {
                ((Template) controllable).setStyleSheet(m_identityReference);
            }
        }

        /**
         * Stored in each MetaDataSelectionPropertyTemplateRef and switched on to fetch the
         * workflow template or the category selection template again. The values must stay fixed
         * so that references already built resolve the same template.
         */
        private static final int METADATA_WORKFLOW_TEMPLATE = 0;
        private static final int METADATA_CATEGORY_SELECTION_TEMPLATE = 1;
        
        private static class MetaDataSelectionPropertyTemplateRef extends AbstractReference {
            private static final long serialVersionUID = 1L;
            private int m_property;
            public MetaDataSelectionPropertyTemplateRef(IdentityReference ref, int m_property) {
                super(ref);
                this.m_property = m_property;
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            /**
             * Fetches the selection template from the owner's metadata template on every call, so
             * changes to the template after collection are seen.
             */
            private SelectionPropertyTemplate getSelectionPropertyTemplate(Controllable controllable) {
                MetaDataTemplate metaDataTemplate = ((Template) controllable).getMetaDataTemplate();
                SelectionPropertyTemplate selectionTemplate = null;
                switch (m_property) {
                case METADATA_WORKFLOW_TEMPLATE:
                    selectionTemplate = metaDataTemplate.getWorkflowTemplate();
                    break;
                case METADATA_CATEGORY_SELECTION_TEMPLATE:
                    selectionTemplate = metaDataTemplate.getCategorySelectionTemplate();
                    break;
                default:
                    selectionTemplate = null;
                    break;
                }
                return selectionTemplate; 
            }
            
            /**
             * Same copy, remove and write-back as AllowedParentsReference, applied to the
             * selection template's options. It assumes the options are still an IdentityReference
             * array.
             */
            public void clear(Controllable controllable) {
                SelectionPropertyTemplate selectionPropertyTemplate = getSelectionPropertyTemplate(controllable);
                IdentityReference[] options = (IdentityReference[]) selectionPropertyTemplate.getOptions();
                java.util.List newList = new java.util.ArrayList();
                newList.addAll(Arrays.asList(options));
                newList.remove(m_identityReference);
                IdentityReference newOptions[] = new IdentityReference[newList.size()];
                newList.toArray(newOptions);
                selectionPropertyTemplate.setOptions(newOptions);
            }

            /**
             * Adds the stored reference only if it is absent, appending it at the end of the
             * options.
             */
            public void restore(Controllable controllable) {
                SelectionPropertyTemplate selectionPropertyTemplate = getSelectionPropertyTemplate(controllable);
                IdentityReference[] options = (IdentityReference[]) selectionPropertyTemplate.getOptions();
                java.util.List newList = new java.util.ArrayList();
                newList.addAll(Arrays.asList(options));
                if (!newList.contains(m_identityReference))
                    newList.add(m_identityReference);

                IdentityReference refs[] = new IdentityReference[newList.size()];
                newList.toArray(refs);
                selectionPropertyTemplate.setOptions(refs);
            }
        }

        /**
         * Finds its property template by the key captured at collection, so the key must still map
         * to a SelectionPropertyTemplate when clear or restore runs.
         */
        private static class SelectionPropertyTemplateRef extends AbstractReference {
            private static final long serialVersionUID = 1L;

            private String m_key = null;

            public SelectionPropertyTemplateRef(IdentityReference ref, String key) {
                super(ref);
                m_key = key;
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            public void clear(Controllable controllable) {
                SelectionPropertyTemplate selectionTemplate;
                selectionTemplate = (SelectionPropertyTemplate) ((Template) controllable).getTemplatesMap().get(m_key);
                IdentityReference[] references = (IdentityReference[]) selectionTemplate.getOptions();
                java.util.List newList = new java.util.ArrayList();
                newList.addAll(java.util.Arrays.asList(references));
                newList.remove(m_identityReference);
                IdentityReference refs[] = new IdentityReference[newList.size()];
                newList.toArray(refs);
                selectionTemplate.setOptions(refs);
            }

            public void restore(Controllable controllable) {
                SelectionPropertyTemplate selectionTemplate;
                selectionTemplate = (SelectionPropertyTemplate) ((Template) controllable).getTemplatesMap().get(m_key);
                IdentityReference[] references = (IdentityReference[]) selectionTemplate.getOptions();
                java.util.List newList = new java.util.ArrayList();
                newList.addAll(java.util.Arrays.asList(references));
                if (!newList.contains(m_identityReference))
                    newList.add(m_identityReference);
                IdentityReference refs[] = new IdentityReference[newList.size()];
                newList.toArray(refs);
                selectionTemplate.setOptions(refs);
            }
        }

        /**
         * clear nulls the style sheet of the rich-text property template under m_key, and restore
         * sets the stored one back. replace clears.
         */
        private static class RichTextPropertyTemplateRef extends AbstractReference {
            private static final long serialVersionUID = 1L;

            private String m_key = null;

            public RichTextPropertyTemplateRef(IdentityReference ref, String key) {
                super(ref);
                m_key = key;
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            public void clear(Controllable controllable) {
                RichTextPropertyTemplate rpTemplate;
                rpTemplate = (RichTextPropertyTemplate) ((Template) controllable).getTemplatesMap().get(m_key);
                rpTemplate.setStyleSheetIdr(null);
            }

            public void restore(Controllable controllable) {
                RichTextPropertyTemplate rpTemplate;
                rpTemplate = (RichTextPropertyTemplate) ((Template) controllable).getTemplatesMap().get(m_key);
                rpTemplate.setStyleSheetIdr(m_identityReference);
            }
        }
        
        /**
         * Acts on the default presentation template held by the metadata template's additional
         * property template. replace clears it, and restore writes the stored reference back.
         */
        private static class PresentationTemplateReference extends AbstractReference {

            public PresentationTemplateReference(IdentityReference ref) {
                super(ref);
            }

            public void restore(Controllable controllable) {
                ((Template) controllable).getMetaDataTemplate().getAdditionalPropertyTemplate().setDefaultPresentationTemplate( m_identityReference );
            }

            public void clear(Controllable controllable) {
                ((Template) controllable).getMetaDataTemplate().getAdditionalPropertyTemplate().setDefaultPresentationTemplate( null );
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear( controllable );
            }
        }
    }

    /**
     * Collects references from four designs: header, footer, selected template and unselected
     * template, in that order. Each is cast to ArrayCmpnt and wrapped with its code.
     */
    private static class TaxonomyCmpntHandler implements ReferenceHandler {

        public List getReferences(Controllable controllable) {
            java.util.ArrayList list = new java.util.ArrayList();

            TaxonomyCmpnt cmpnt = (TaxonomyCmpnt) controllable;
            list.addAll(getPropertyRefs(cmpnt, (ArrayCmpnt) cmpnt.getHeader(), PROPERTY_HEADER));
            list.addAll(getPropertyRefs(cmpnt, (ArrayCmpnt) cmpnt.getFooter(), PROPERTY_FOOTER));
            list
                    .addAll(getPropertyRefs(cmpnt, (ArrayCmpnt) cmpnt.getSelectedTemplate(), PROPERTY_SELECTED));
            list.addAll(getPropertyRefs(cmpnt, (ArrayCmpnt) cmpnt.getUnselectedTemplate(), PROPERTY_UNSELECTED));
            return list;
        }

        /**
         * A null design gives the shared empty list. The first parameter is not read.
         */
        private List getPropertyRefs(Controllable cmpnt, ArrayCmpnt arrayCmpnt, int property) {
            if (arrayCmpnt == null) {
                return BLANK_LIST;
            }

            ReferenceHandler handler = getHandlerForControllable(ArrayCmpnt.class);
            java.util.ArrayList list = new java.util.ArrayList();
            List newList = handler.getReferences(arrayCmpnt);
            for (Iterator it = newList.iterator(); it.hasNext();) {
                Reference ref = (Reference) it.next();
                list.add(new TaxonomyPropertyReference(ref, property));
            }
            return list;
        }

        private static class TaxonomyPropertyReference extends ArrayCmpntPropertyReference {
            private static final long serialVersionUID = 1L;

            public TaxonomyPropertyReference(Reference ref, int property) {
                super(ref, property);
            }

            protected ArrayCmpnt getArrayCmpnt(Controllable cmpnt) {
                TaxonomyCmpnt indexCmpnt = (TaxonomyCmpnt) cmpnt;

                switch (m_property) {
                case (PROPERTY_HEADER):
                    return (ArrayCmpnt) indexCmpnt.getHeader();
                case (PROPERTY_FOOTER):
                    return (ArrayCmpnt) indexCmpnt.getFooter();
                case (PROPERTY_SELECTED):
                    return (ArrayCmpnt) indexCmpnt.getSelectedTemplate();
                case (PROPERTY_UNSELECTED):
                    return (ArrayCmpnt) indexCmpnt.getUnselectedTemplate();
                }
                return null;
            }
        }

        /**
         * Stored in each TaxonomyPropertyReference and switched on in getArrayCmpnt to fetch the
         * same design again, so the values must stay distinct and fixed.
         */
        private static final int PROPERTY_HEADER = 0;
        private static final int PROPERTY_FOOTER = 1;
        private static final int PROPERTY_SELECTED = 2;
        private static final int PROPERTY_UNSELECTED = 3;
    }

    /**
     * Collects up to two direct references, the controllable link target and the link-text image,
     * followed by the references inside the link body.
     */
    private static class LinkCmpntHandler implements ReferenceHandler {

        public List getReferences(Controllable controllable) {
            java.util.ArrayList list = new java.util.ArrayList();

            // extractReference is called on the component before the link reference is read.
            controllable.extractReference();
            LinkCmpnt cmpnt = (LinkCmpnt) controllable;

            // Only ControllableLinkReference targets are reported. Other kinds of link reference
            // give nothing from this step.
            if (cmpnt.getLinkReference() instanceof ControllableLinkReference) {
                ControllableLinkReference linkReference = (ControllableLinkReference) cmpnt.getLinkReference();
                if (linkReference.getLinkReferenceIDR() != null) {
                    list.add(new ControllableLinkRef(linkReference.getLinkReferenceIDR()));
                }
            }

            if (cmpnt.getlinkTextImageIDR() != null) {
                list.add(new LinkTextReference(cmpnt.getlinkTextImageIDR()));
            }

            ArrayCmpnt arrayCmpnt = cmpnt.getBody();
            if (arrayCmpnt != null) {
                ReferenceHandler handler = getHandlerForControllable(ArrayCmpnt.class);
                List newList = handler.getReferences(arrayCmpnt);
                for (Iterator it = newList.iterator(); it.hasNext();) {
                    Reference ref = (Reference) it.next();
                    list.add(new LinkBodyReference(ref));
                }
            }
            return list;
        }

        private static class ControllableLinkRef extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public ControllableLinkRef(IdentityReference ref) {
                super(ref);
            }

            /**
             * Updates the ID inside the existing ControllableLinkReference, whereas clear drops
             * the whole link reference from the component. replace therefore requires the link
             * reference to still be a ControllableLinkReference.
             */
            public void replace(Controllable controllable, String newId, Class newType) {
                ControllableLinkReference linkReference = (ControllableLinkReference) ((LinkCmpnt) controllable)
                        .getLinkReference();
                linkReference.setLinkReferenceIDR(new IdentityReference(newId, newType));
            }

            public void clear(Controllable controllable) {
                ((LinkCmpnt) controllable).setLinkReference(null);
            }
        }

        /**
         * replace sets a new image identity reference and clear sets it to null. The inherited
         * restore writes the stored ID back through replace.
         */
        private static class LinkTextReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public LinkTextReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                ((LinkCmpnt) controllable).setlinkTextImageIDR(new IdentityReference(newId, newType));
            }

            public void clear(Controllable controllable) {
                ((LinkCmpnt) controllable).setlinkTextImageIDR(null);
            }
        }

        /**
         * Reaches the body array with getBody on every call. The property code is always 0 and is
         * not read.
         */
        private static class LinkBodyReference extends ArrayCmpntPropertyReference {
            private static final long serialVersionUID = 1L;

            public LinkBodyReference(Reference ref) {
                super(ref, 0);
            }

            protected ArrayCmpnt getArrayCmpnt(Controllable cmpnt) {
                return ((LinkCmpnt) cmpnt).getBody();
            }

        }
    }

    /**
     * Extends StyleMapperHandler, so a site area reports named-child, template and style
     * references first, then its launch reference, which is added only when its ID is non-null and
     * non-empty.
     */
    private static class SiteAreaHandler extends StyleMapperHandler {
        public List getReferences(Controllable controllable) {
            List list = super.getReferences(controllable);

            SiteArea siteArea = (SiteArea) controllable;
            IdentityReference idr = siteArea.getLaunchIdRef();
            if (idr != null && idr.getID() != null && idr.getID().length() > 0) {
                list.add(new LaunchReference(idr));
            }
            return list;
        }

        /**
         * Collected from getLaunchIdRef, but replace and clear write through
         * setDefaultContentIdRef. The inherited restore uses that same setter with the stored ID.
         */
        private static class LaunchReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public LaunchReference(IdentityReference idr) {
                super(idr);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                ((SiteArea) controllable).setDefaultContentIdRef(new IdentityReference(newId, newType));
            }

            public void clear(Controllable controllable) {
                ((SiteArea) controllable).setDefaultContentIdRef(null);
            }
        }
    }

    /**
     * After the named-child references, reports each content template once and each distinct style
     * mapped to a template once. HashSets drop duplicates using IdentityReference equality. The
     * sets are iterated in HashSet order, so the order within the template group and within the
     * style group is not fixed. Example: templates T1 and T2, both mapped to style S, give T1 and
     * T2 in either order, then a single S.
     */
    private static class StyleMapperHandler extends CmpntMapperHandler {
        public List getReferences(Controllable controllable) {
            java.util.ArrayList list = new java.util.ArrayList();
            list.addAll(super.getReferences(controllable));

            StyleMapper styleMapper = (StyleMapper) controllable;
            IdentityReference[] templates = styleMapper.getContentTemplates();
            if (templates != null) {
                HashSet templateSet = new HashSet();
                HashSet styleSet = new HashSet();
                for (int i = 0; i < templates.length; i++) {
                    templateSet.add(templates[i]);
                    IdentityReference style = styleMapper.getStyle(templates[i]);
                    if (style != null) {
                        styleSet.add(style);
                    }
                }
                Iterator it = templateSet.iterator();
                while (it.hasNext()) {
                    list.add(new TemplateReference((IdentityReference) it.next()));
                }
                it = styleSet.iterator();
                while (it.hasNext()) {
                    list.add(new StyleReference((IdentityReference) it.next()));
                }
            }
            return list;
        }

        /**
         * clear removes the mapping from every template whose style has the same ID string as the
         * stored one, so one reference clears every use of the style. Because only ID strings are
         * compared, the type class plays no part. replace throws UnsupportedOperationException.
         */
        private static class StyleReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public StyleReference(IdentityReference idr) {
                super(idr);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                throw new UnsupportedOperationException();
            }

            public void clear(Controllable controllable) {
                StyleMapper styleMapper = (StyleMapper) controllable;
                IdentityReference templates[] = styleMapper.getContentTemplates();
                if (templates != null) {
                    for (int i = 0; i < templates.length; i++) {
                        IdentityReference style = styleMapper.getStyle(templates[i]);
                        if (style != null && style.getID().equals(m_identityReference.getID())) {
                            styleMapper.removeStyle(templates[i]);
                        }
                    }
                }
            }

            public boolean isReplaceable() {
                return false;
            }

        }

        /**
         * clear removes the style mapping keyed by this template. replace throws
         * UnsupportedOperationException, and isReplaceable reports false.
         */
        private static class TemplateReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public TemplateReference(IdentityReference idr) {
                super(idr);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                throw new UnsupportedOperationException();
            }

            public void clear(Controllable controllable) {
                ((StyleMapper) controllable).removeStyle(m_identityReference);
            }

            public boolean isReplaceable() {
                return false;
            }
        }
    }

    /**
     * Reports the references inside the style's design array, each wrapped in a DesignReference.
     * The design is passed straight to ArrayCmpntHandler, which returns the shared empty list when
     * it is null.
     */
    private static class StyleHandler implements ReferenceHandler {

        public List getReferences(Controllable controllable) {
            java.util.ArrayList list = new java.util.ArrayList();
            Style style = (Style) controllable;

            ReferenceHandler handler = getHandlerForControllable(ArrayCmpnt.class);
            List newList = handler.getReferences(style.getDesign());

            for (Iterator it = newList.iterator(); it.hasNext();) {
                Reference ref = (Reference) it.next();
                list.add(new DesignReference(ref));
            }
            return list;
        }

        private static class DesignReference extends ArrayCmpntPropertyReference {
            private static final long serialVersionUID = 1L;

            public DesignReference(Reference ref) {
                super(ref, 0);
            }

            protected ArrayCmpnt getArrayCmpnt(Controllable cmpnt) {
                return ((Style) cmpnt).getDesign();
            }
        }
    }

    /**
     * Collects references from the user micro template and then the anonymous micro template, each
     * cast to ArrayCmpnt and tagged with its code.
     */
    private static class UsernameCmpntHandler implements ReferenceHandler {

        public List getReferences(Controllable controllable) {
            java.util.ArrayList list = new java.util.ArrayList();
            UsernameCmpnt cmpnt = (UsernameCmpnt) controllable;
            list.addAll(getPropertyRefs(cmpnt, (ArrayCmpnt) cmpnt.getUserMicroTemplate(), PROPERTY_USER));
            list.addAll(getPropertyRefs(cmpnt, (ArrayCmpnt) cmpnt.getAnonymousMicroTemplate(), PROPERTY_ANONYMOUS));
            return list;
        }

        private List getPropertyRefs(Controllable cmpnt, ArrayCmpnt arrayCmpnt, int property) {
            if (arrayCmpnt == null) {
                return BLANK_LIST;
            }

            ReferenceHandler handler = getHandlerForControllable(ArrayCmpnt.class);
            java.util.ArrayList list = new java.util.ArrayList();
            List newList = handler.getReferences(arrayCmpnt);
            for (Iterator it = newList.iterator(); it.hasNext();) {
                Reference ref = (Reference) it.next();
                list.add(new UserNamePropertyReference(ref, property));
            }
            return list;
        }

        private static class UserNamePropertyReference extends ArrayCmpntPropertyReference {
            private static final long serialVersionUID = 1L;

            public UserNamePropertyReference(Reference ref, int property) {
                super(ref, property);
            }

            protected ArrayCmpnt getArrayCmpnt(Controllable cmpnt) {
                UsernameCmpnt indexCmpnt = (UsernameCmpnt) cmpnt;

                switch (m_property) {
                case (PROPERTY_USER):
                    return (ArrayCmpnt) indexCmpnt.getUserMicroTemplate();
                case (PROPERTY_ANONYMOUS):
                    return (ArrayCmpnt) indexCmpnt.getAnonymousMicroTemplate();
                }
                return null;
            }
        }

        /**
         * Stored in each UserNamePropertyReference and read back in getArrayCmpnt to pick the user
         * or anonymous template, so the values must stay distinct and fixed.
         */
        private static final int PROPERTY_USER = 0;
        private static final int PROPERTY_ANONYMOUS = 1;
    }

    /**
     * Reports the reject stage, then every non-null stage ID in the order given by the workflow
     * definition. Both reference kinds report isReplaceable false. RejectStageReference.replace
     * still writes a new ID, while StageReference.replace removes the stage.
     */
    private static class WorkflowHandler implements ReferenceHandler {

        public List getReferences(Controllable controllable) {
            java.util.ArrayList list = new java.util.ArrayList();

            Workflow workflow = (Workflow) controllable;

            if (workflow.getRejectStageReference() != null) {
                list.add(new RejectStageReference(workflow.getRejectStageReference()));
            }

            if (workflow.getWorkflowDefinition() != null) {
                List ids = workflow.getWorkflowDefinition().getOrderedStageIds();
                for (Iterator it = ids.iterator(); it.hasNext();) {
                    IdentityReference idr = (IdentityReference) it.next();
                    if (idr != null) {
                        list.add(new StageReference(idr));
                    }
                }
            }
            return list;
        }

        private static class RejectStageReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public RejectStageReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                ((Workflow) controllable).setRejectStageReference(new IdentityReference(newId, newType));
            }

            public void clear(Controllable controllable) {
                ((Workflow) controllable).setRejectStageReference(null);
            }

            public boolean isReplaceable() {
                return false;
            }
        }

        private static class StageReference extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public StageReference(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            /**
             * Removes the stage from the workflow definition, which is assumed to still exist on
             * the workflow.
             */
            public void clear(Controllable controllable) {
                ((Workflow) controllable).getWorkflowDefinition().removeStage(m_identityReference);
            }

            public boolean isReplaceable() {
                return false;
            }
        }
    }

    /**
     * Pre-actions come first, then post-actions. Null entries are skipped, and each reference
     * records which of the two lists it came from.
     */
    private static class WorkflowStageHandler implements ReferenceHandler {

        public List getReferences(Controllable controllable) {
            java.util.ArrayList list = new java.util.ArrayList();

            WorkflowStage stage = (WorkflowStage) controllable;
            List ids = stage.getPreActions();
            for (Iterator it = ids.iterator(); it.hasNext();) {
                IdentityReference idr = (IdentityReference) it.next();
                if (idr != null) {
                    list.add(new ActionReference(idr, true));
                }
            }

            ids = stage.getPostActions();
            for (Iterator it = ids.iterator(); it.hasNext();) {
                IdentityReference idr = (IdentityReference) it.next();
                if (idr != null) {
                    list.add(new ActionReference(idr, false));
                }
            }
            return list;
        }

        private static class ActionReference extends AbstractReference {
            private static final long serialVersionUID = 1L;
            private boolean m_preAction;

            public ActionReference(IdentityReference ref, boolean preAction) {
                super(ref);
                m_preAction = preAction;
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                clear(controllable);
            }

            /**
             * The flag recorded at collection selects the pre-action or post-action list, so the
             * removal targets the list the ID was found in.
             */
            public void clear(Controllable controllable) {
                WorkflowStage stage = (WorkflowStage) controllable;
                if (m_preAction) {
                    stage.removePreAction(m_identityReference);
                } else {
                    stage.removePostAction(m_identityReference);
                }
            }

            public boolean isReplaceable() {
                return false;
            }
        }
    }

    /**
     * Collects references from the plugin's body array when it is present; otherwise returns a new
     * empty list.
     */
    private static class RenderingPluginCmpntHandler implements ReferenceHandler {
        public List getReferences(Controllable controllable) {
            java.util.List list = new java.util.ArrayList();
            ArrayCmpnt arrayCmpnt = ((RenderingPluginCmpnt) controllable).getBody();
            if (arrayCmpnt != null) {
                ReferenceHandler handler = getHandlerForControllable(ArrayCmpnt.class);
                List newList = handler.getReferences(arrayCmpnt);
                for (Iterator it = newList.iterator(); it.hasNext();) {
                    Reference ref = (Reference) it.next();
                    list.add(new RenderingPluginBodyReference(ref));
                }
            }
            return list;
        }

        private static class RenderingPluginBodyReference extends ArrayCmpntPropertyReference {
            private static final long serialVersionUID = 1L;

            public RenderingPluginBodyReference(Reference ref) {
                super(ref, 0);
            }

            protected ArrayCmpnt getArrayCmpnt(Controllable cmpnt) {
                return ((RenderingPluginCmpnt) cmpnt).getBody();
            }
        }
    }

    /**
     * Registered for both editable element and editable property components, and reaches the body
     * of either through the EditableCmpnt type they are cast to.
     */
    private static class EditableCmpntHandler implements ReferenceHandler {

        public List getReferences(Controllable controllable) {
            java.util.List list = new java.util.ArrayList();
            ArrayCmpnt arrayCmpnt = ((EditableCmpnt) controllable).getBody();
            if (arrayCmpnt != null) {
                ReferenceHandler handler = getHandlerForControllable(ArrayCmpnt.class);
                List newList = handler.getReferences(arrayCmpnt);
                for (Iterator it = newList.iterator(); it.hasNext();) {
                    Reference ref = (Reference) it.next();
                    list.add(new EditableCmpntBodyReference(ref));
                }
            }
            return list;
        }

        private static class EditableCmpntBodyReference extends ArrayCmpntPropertyReference {
            private static final long serialVersionUID = 1L;

            public EditableCmpntBodyReference(Reference ref) {
                super(ref, 0);
            }

            protected ArrayCmpnt getArrayCmpnt(Controllable cmpnt) {
                return ((EditableCmpnt) cmpnt).getBody();
            }
        }
    }

    /**
     * Registered for both the edit-mode and the not-edit-mode components, and reaches the body of
     * either through AbstractConditionalBodyCmpnt.
     */
    private static class ConditionalBodyCmpntHandler implements ReferenceHandler {

        public List getReferences(Controllable controllable) {
            java.util.List list = new java.util.ArrayList();
            ArrayCmpnt arrayCmpnt = ((AbstractConditionalBodyCmpnt) controllable).getBody();
            if (arrayCmpnt != null) {
                ReferenceHandler handler = getHandlerForControllable(ArrayCmpnt.class);
                List newList = handler.getReferences(arrayCmpnt);
                for (Iterator it = newList.iterator(); it.hasNext();) {
                    Reference ref = (Reference) it.next();
                    list.add(new ConditionalBodyCmpntReference(ref));
                }
            }
            return list;
        }

        private static class ConditionalBodyCmpntReference extends ArrayCmpntPropertyReference {
            private static final long serialVersionUID = 1L;

            public ConditionalBodyCmpntReference(Reference ref) {
                super(ref, 0);
            }

            protected ArrayCmpnt getArrayCmpnt(Controllable cmpnt) {
                return ((AbstractConditionalBodyCmpnt) cmpnt).getBody();
            }
        }
    }

    /**
     * Reports the library component reference in a new one-element list when it is set, and the
     * shared empty list otherwise.
     */
    private static class ImageResourceCmpntHandler implements ReferenceHandler {

        public List getReferences(Controllable controllable) {
            ImageResourceCmpnt cmpnt = (ImageResourceCmpnt) controllable;
            if (cmpnt.getLibraryCmpntIDR() != null) {
                ArrayList list = new ArrayList(1);
                list.add(new LibraryCmpntIDR(cmpnt.getLibraryCmpntIDR()));
                return list;
            } else {
                return BLANK_LIST;
            }
        }

        /**
         * replace sets a new identity reference for the library component, and clear sets it to
         * null. The inherited restore writes the stored ID and class back through replace.
         */
        private static class LibraryCmpntIDR extends AbstractReference {
            private static final long serialVersionUID = 1L;

            public LibraryCmpntIDR(IdentityReference ref) {
                super(ref);
            }

            public void replace(Controllable controllable, String newId, Class newType) {
                ((ImageResourceCmpnt) controllable).setLibraryCmpntIDR(new IdentityReference(newId, newType));
            }

            public void clear(Controllable controllable) {
                ((ImageResourceCmpnt) controllable).setLibraryCmpntIDR(null);
            }
        }
    }

}

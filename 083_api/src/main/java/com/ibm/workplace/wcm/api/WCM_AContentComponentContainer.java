/*
 * Keeps a document's named content components in a CmpntMapper, reached by casting
 * getControllable(), and passes category and keyword work to WCM_APIProfileService. Each public
 * method checks two WCMAPIWorkspaceAspect counters: when neither is set it hands a closure to the
 * aspect's around advice, otherwise it calls its static body directly. Bodies raise counter 0
 * around every call they make, so nested public calls such as getComponent from componentIterator
 * take the direct path. Reads wrap stored Cmpnt objects through
 * WCM_ContentComponentContainerHelper, and changes to the component map end with setChanged.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntMap;
import com.selmevio.pluto.cmpnt.CmpntMapper;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.util.PlutoUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateComponentException;
import com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;
import com.ibm.workplace.wcm.api.exceptions.UnsupportedComponentTypeException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.cache.Cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Subclasses supply getContainerSourceType and a controllable that the bodies cast to CmpntMapper
 * for component work and to TemplatedControllable for isPrototype, so a controllable of another
 * type ends those calls with ClassCastException.
 */
abstract class WCM_AContentComponentContainer extends WCM_AEditableWorkflowDocument
        implements ContentComponentContainer {
    /**
     * Assigned once in the static initializer, after all join point parts are built;
     * componentIterator uses it to report each component it leaves out.
     */
    private static Logger s_log;
	/**
	 * One static join point part per public method, built once below and passed to Factory.makeJP
	 * on every call; the suffix pairs with a method as set up in the initializer, for example
	 * ajc$tjp_6 with createComponent and ajc$tjp_10 with getCombinedCategoryIds.
	 */
	private static final JoinPoint.StaticPart ajc$tjp_0;
	private static final JoinPoint.StaticPart ajc$tjp_1;
	private static final JoinPoint.StaticPart ajc$tjp_2;
	private static final JoinPoint.StaticPart ajc$tjp_3;
	private static final JoinPoint.StaticPart ajc$tjp_4;
	private static final JoinPoint.StaticPart ajc$tjp_5;
	private static final JoinPoint.StaticPart ajc$tjp_6;
	private static final JoinPoint.StaticPart ajc$tjp_7;
	private static final JoinPoint.StaticPart ajc$tjp_8;
	private static final JoinPoint.StaticPart ajc$tjp_9;
	private static final JoinPoint.StaticPart ajc$tjp_10;
	private static final JoinPoint.StaticPart ajc$tjp_11;
	private static final JoinPoint.StaticPart ajc$tjp_12;
	private static final JoinPoint.StaticPart ajc$tjp_13;
	private static final JoinPoint.StaticPart ajc$tjp_14;
	private static final JoinPoint.StaticPart ajc$tjp_15;

	static {
		try {
			// Class.forName is the call that can raise ClassNotFoundException; the Factory records
			// the source file name and declaring class used for every signature built below.
			Factory factory = new Factory("WCM_AContentComponentContainer.java", Class
					.forName("com.ibm.workplace.wcm.api.WCM_AContentComponentContainer"));
			// Each signature gives the method name, declaring type, parameter types, parameter
			// names, declared exceptions and return type, with list items ending in a colon and an
			// empty string where there are none, as for componentIterator, which takes no
			// parameters and declares no exceptions.
			ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "componentIterator",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "", "", "",
					"com.ibm.workplace.wcm.api.ContentComponentIterator"), 72);
			ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasComponent",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "java.lang.String:", "name:", "",
					"boolean"), 116);
			ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCombinedCategoryIds",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "", "", "",
					"[Lcom.ibm.workplace.wcm.api.DocumentId;"), 485);
			ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addCategoryIds",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "[Lcom.ibm.workplace.wcm.api.DocumentId;:", "categoryIds:", "",
					"void"), 497);
			ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeCategoryIds",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "[Lcom.ibm.workplace.wcm.api.DocumentId;:", "categoryIds:", "",
					"void"), 512);
			ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getKeywords",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "", "", "", "[Ljava.lang.String;"), 526);
			ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setKeywords",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "[Ljava.lang.String;:", "keywords:", "",
					"void"), 538);
			ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isPrototype",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "", "", "", "boolean"), 551);
			ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getComponent",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "java.lang.String:", "name:",
					"com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException:",
					"com.ibm.workplace.wcm.api.ContentComponent"), 142);
			ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getComponentByReference",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "java.lang.String:", "name:",
					"com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException:",
					"com.ibm.workplace.wcm.api.ContentComponent"), 199);
			ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setComponent",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "java.lang.String:com.ibm.workplace.wcm.api.ContentComponent:", "name:component:",
					"com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException:com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException:",
					"void"), 251);
			ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addComponent",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "java.lang.String:com.ibm.workplace.wcm.api.ContentComponent:", "name:component:",
					"com.ibm.workplace.wcm.api.exceptions.DuplicateComponentException:", "void"), 299);
			ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createComponent",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "java.lang.String:com.ibm.workplace.wcm.api.DocumentType:", "name:componentType:",
					"com.ibm.workplace.wcm.api.exceptions.DuplicateComponentException:com.ibm.workplace.wcm.api.exceptions.IllegalDocumentTypeException:com.ibm.workplace.wcm.api.exceptions.DocumentCreationException:",
					"com.ibm.workplace.wcm.api.ContentComponent"), 356);
			ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeComponent",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "java.lang.String:", "name:",
					"com.ibm.workplace.wcm.api.exceptions.ComponentNotFoundException:", "void"), 426);
			ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getComponentNames",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "", "", "", "[Ljava.lang.String;"), 450);
			ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCategoryIds",
					"com.ibm.workplace.wcm.api.WCM_AContentComponentContainer", "", "", "",
					"[Lcom.ibm.workplace.wcm.api.DocumentId;"), 471);
			// Fetched inside the same try, so the logger is set only once every join point part
			// has been built.
			s_log = WCMLogger.getLogger(WCM_AContentComponentContainer.class);
		} catch (ClassNotFoundException e) {
			// A failure here makes class initialization fail, so later uses of the class fail too
			// instead of running with null join point parts.
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Left to each concrete subclass; nothing in this class calls it.
	 */
	abstract String getContainerSourceType();

	// Each public method runs through WCMAPIWorkspaceAspect unless it is already inside an advised call.
	public ContentComponentIterator componentIterator() {
		// Built on every call, advised or not, with this as both the executing object and the
		// target; methods with arguments add them after these two.
		JoinPoint jp = Factory.makeJP(ajc$tjp_0, this, this);
		// Advice runs only when neither counter is set; counter 0 is raised and lowered by the
		// bodies in this class, while counter 1 is only read here.
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, jp };
			// Every wrapper fills its closure array the same way: the receiver, then the method
			// arguments in order, then the join point; the advice returns Object, which is cast
			// back to the declared return type.
			return (ContentComponentIterator) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure1(ajc_args), jp);
		} else
			return componentIterator_aroundBody0(this, jp);
	}

	/**
	 * Routed like the other wrappers; the direct path is taken by getComponent,
	 * getComponentByReference, setComponent, addComponent, createComponent and removeComponent,
	 * which all check the name first.
	 */
	public boolean hasComponent(String componentName) {
		boolean ajc_result;
		JoinPoint jp = Factory.makeJP(ajc$tjp_1, this, this, componentName);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, componentName, jp };
			// The advice returns Object, so the boolean comes back through
			// Conversions.booleanValue; isPrototype does the same.
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure3(ajc_args), jp));
		} else
			ajc_result = hasComponent_aroundBody2(this, componentName, jp);
		return ajc_result;
	}

	/**
	 * Called directly from componentIterator and setComponent, whose bodies raise counter 0 first,
	 * so those calls skip the advice.
	 */
	public ContentComponent getComponent(String componentName) throws ComponentNotFoundException {
		ContentComponent ajc_result;
		JoinPoint jp = Factory.makeJP(ajc$tjp_2, this, this, componentName);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, componentName, jp };
			return (ContentComponent) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure5(ajc_args), jp);
		} else
			ajc_result = getComponent_aroundBody4(this, componentName, jp);
		return ajc_result;
	}

	/**
	 * setComponent calls this twice with counter 0 raised, once for the type check and once to
	 * read the current title.
	 */
	public ContentComponent getComponentByReference(String componentName) throws ComponentNotFoundException {
		ContentComponent ajc_result;
		JoinPoint jp = Factory.makeJP(ajc$tjp_3, this, this, componentName);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, componentName, jp };
			return (ContentComponent) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure7(ajc_args), jp);
		} else
			ajc_result = getComponentByReference_aroundBody6(this, componentName, jp);
		return ajc_result;
	}

	/**
	 * Both checked exceptions come from the body: a name that is not stored, or a replacement
	 * whose stored Cmpnt class differs from the current one.
	 */
	public void setComponent(String componentName, ContentComponent component) throws ComponentNotFoundException,
			IllegalTypeChangeException {
		JoinPoint jp = Factory.makeJP(ajc$tjp_4, this, this, componentName, component);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, componentName, component, jp };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure9(ajc_args), jp);
		} else
			setComponent_aroundBody8(this, componentName, component, jp);
	}

	/**
	 * Fails with DuplicateComponentException if the name is already stored; otherwise stores the
	 * source component held by the given wrapper under that name.
	 */
	public void addComponent(String name, ContentComponent component) throws DuplicateComponentException {
		JoinPoint jp = Factory.makeJP(ajc$tjp_5, this, this, name, component);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, name, component, jp };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure11(ajc_args), jp);
		} else
			addComponent_aroundBody10(this, name, component, jp);
	}

	/**
	 * Returns a wrapper for a newly created and stored component; the body picks one of the three
	 * declared exceptions for a taken name, an unsupported type or a failed instantiation.
	 */
	public ContentComponent createComponent(String componentName, DocumentType componentType)
			throws DuplicateComponentException, IllegalDocumentTypeException, DocumentCreationException {
		ContentComponent ContentComponent;
		JoinPoint jp = null;
		jp = Factory.makeJP(ajc$tjp_6, this, this, componentName, componentType);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, componentName, componentType, jp };
			return (ContentComponent) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure13(ajc_args), jp);
		} else
			ContentComponent = createComponent_aroundBody12(this, componentName, componentType, jp);
		return ContentComponent;
	}

	/**
	 * A missing name gives ComponentNotFoundException rather than being ignored.
	 */
	public void removeComponent(String componentName) throws ComponentNotFoundException {
		JoinPoint jp = Factory.makeJP(ajc$tjp_7, this, this, componentName);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, componentName, jp };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure15(ajc_args), jp);
		} else
			removeComponent_aroundBody14(this, componentName, jp);
	}

	
	/**
	 * Names come back in the mapper's iteration order, with one entry per stored component,
	 * whether or not getComponent could wrap it.
	 */
	public String[] getComponentNames() {
		JoinPoint jp = Factory.makeJP(ajc$tjp_8, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, jp };
			return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure17(ajc_args), jp);
		} else
			return getComponentNames_aroundBody16(this, jp);
	}

	/**
	 * Reads the category ids through WCM_APIProfileService using this document's workspace and
	 * controllable wrapper.
	 */
	public DocumentId[] getCategoryIds() {
		JoinPoint jp = Factory.makeJP(ajc$tjp_9, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, jp };
			return (DocumentId[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure19(ajc_args), jp);
		} else
			return getCategoryIds_aroundBody18(this, jp);
	}

	/**
	 * Same path as getCategoryIds, but the body calls WCM_APIProfileService.getCombinedCategoryIds
	 * instead.
	 */
	public DocumentId[] getCombinedCategoryIds() {
		JoinPoint jp = Factory.makeJP(ajc$tjp_10, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, jp };
			return (DocumentId[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure21(ajc_args), jp);
		} else
			return getCombinedCategoryIds_aroundBody20(this, jp);
	}

	/**
	 * Marks the document changed only when the profile service reports a change, as
	 * removeCategoryIds and setKeywords also do.
	 */
	public void addCategoryIds(DocumentId[] categoryIds) {
		// the array is passed as one argument, not spread over the join point arguments
		JoinPoint jp = Factory.makeJP(ajc$tjp_11, (Object) this, (Object) this, (Object) categoryIds);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, categoryIds, jp };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure23(ajc_args), jp);
		} else
			addCategoryIds_aroundBody22(this, categoryIds, jp);
	}

	public void removeCategoryIds(DocumentId[] categoryIds) {
		JoinPoint jp = Factory.makeJP(ajc$tjp_12, (Object) this, (Object) this, (Object) categoryIds);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, categoryIds, jp };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure25(ajc_args), jp);
		} else
			removeCategoryIds_aroundBody24(this, categoryIds, jp);
	}

	/**
	 * Keywords are read through WCM_APIProfileService with the same workspace and controllable
	 * wrapper as the category methods.
	 */
	public String[] getKeywords() {
		JoinPoint jp = Factory.makeJP(ajc$tjp_13, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, jp };
			return (String[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure27(ajc_args), jp);
		} else
			return getKeywords_aroundBody26(this, jp);
	}

	public void setKeywords(String[] keywords) {
		JoinPoint jp = Factory.makeJP(ajc$tjp_14, (Object) this, (Object) this, (Object) keywords);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, keywords, jp };
			aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure29(ajc_args), jp);
		} else
			setKeywords_aroundBody28(this, keywords, jp);
	}

	/**
	 * The answer comes from the controllable once it is cast to TemplatedControllable.
	 */
	public boolean isPrototype() {
		JoinPoint jp = Factory.makeJP(ajc$tjp_15, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] ajc_args = { this, jp };
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_AContentComponentContainer$AjcClosure31(ajc_args), jp));
		} else
			return isPrototype_aroundBody30(this, jp);
	}

	// Calls made from within a method body are counted, so the aspect does not advise them again.
	final static ContentComponentIterator componentIterator_aroundBody0(WCM_AContentComponentContainer ajc_this, JoinPoint thisJoinPoint) {
		// Filled only with components that getComponent can wrap, so the iterator can hold fewer
		// items than the mapper has names.
		List cmpnts;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			cmpnts = new ArrayList();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		CmpntMapper mapper;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// The cast needs the controllable to be a CmpntMapper; any other controllable ends the
			// call with ClassCastException.
			Controllable ajc_ajc_result = ajc_this.getControllable();
			mapper = (CmpntMapper) ajc_ajc_result;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		Iterator iter;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// The mapper's iterator yields CmpntMap.Entry objects whose key is the component name.
			Iterator ajc_ajc_result = mapper.cmpntIterator();
			iter = ajc_ajc_result;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// The loop leaves only through the else branch, which returns once hasNext is false; an
		// empty mapper therefore gives an iterator over an empty list.
		while (true) {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			boolean ajc_result;
			try {
				ajc_result = iter.hasNext();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			if (ajc_result) {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				CmpntMap.Entry entry;
				try {
					Object ajc_ajc_result = iter.next();
					entry = (CmpntMap.Entry) ajc_ajc_result;
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				String cmpntName;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					String ajc_ajc_result = entry.getKey();
					cmpntName = ajc_ajc_result;
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				try {
					ContentComponent component;
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					try {
						// Goes through the public getComponent with counter 0 raised, so it skips
						// the advice and returns a wrapper built on a clone of the stored Cmpnt.
						ContentComponent ajc_ajc_result = ajc_this.getComponent(cmpntName);
						component = ajc_ajc_result;
					} finally {
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					try {
						cmpnts.add(component);
					} finally {
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}
				} catch (UnsupportedComponentTypeException e) {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					// A component whose class has no WCM_DocumentType is left out with a warning
					// that holds no stack trace; for example, three entries with one of an
					// unmapped class give an iterator over two components.
					Object args[] = new Object[1];
					args[0] = cmpntName;
					String msg;
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					try {
						msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
								"COULDNT_FIND_CMPNT_TO_ADD_1", args);
					} finally {
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					try {
						s_log.warning(msg);
					} finally {
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}
				} catch (ComponentNotFoundException e) {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					// A name that cannot be found or wrapped is also left out, using the same
					// bundle key, but here the exception goes to the logger so its stack trace is
					// recorded.
					Object args[] = new Object[1];
					args[0] = cmpntName;
					String msg;
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					try {
						msg = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
								"COULDNT_FIND_CMPNT_TO_ADD_1", args);
					} finally {
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
					try {
						s_log.log(Level.WARNING, msg, e);
					} finally {
						WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
					}
				}
			} else {
				ContentComponentIterator ajc_iter_result;
				List ajc_ajc_result = cmpnts;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					// The list is local to this call and not kept anywhere else, so later changes
					// to the container do not alter it.
					ajc_iter_result = new WCM_ContentComponentIterator(ajc_ajc_result);
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				return ajc_iter_result;
			}
		}
	}

	/**
	 * Answers from the mapper alone without building a wrapper, which is why the other bodies use
	 * it as their first check.
	 */
	final static boolean hasComponent_aroundBody2(WCM_AContentComponentContainer ajc_this, String componentName, JoinPoint thisJoinPoint) {
		boolean ajc_result;
		CmpntMapper mapper;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Controllable ajc_ajc_result = ajc_this.getControllable();
			mapper = (CmpntMapper) ajc_ajc_result;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			ajc_result = mapper.containsCmpnt(componentName);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		return ajc_result;
	}

	/**
	 * Turns a name into a new wrapper in four steps: existence check, fetch from the mapper, clone
	 * plus type lookup, then wrapping by the helper.
	 */
	final static ContentComponent getComponent_aroundBody4(WCM_AContentComponentContainer ajc_this, String componentName, JoinPoint thisJoinPoint) throws ComponentNotFoundException {
		Cmpnt componentSrc;
		CmpntMapper mapper;
		Cmpnt clone;
		WCM_DocumentType objType;
		ContentComponent ajc_result = null;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		boolean ajc_ajc_result;
		try {
			// Checked before the mapper is read, so a missing name fails fast with
			// ComponentNotFoundException.
			ajc_ajc_result = ajc_this.hasComponent(componentName);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (!ajc_ajc_result) {
			// The two message arguments are the container's name and the requested component name,
			// in that order, for the two-argument bundle text.
			Object ajc_2_args[] = new Object[2];
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_3_result = ajc_this.getName();
				ajc_2_args[0] = ajc_ajc_3_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			ajc_2_args[1] = componentName;
			String exMsg;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_8_result = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
						"CONTAINER_DOESNT_CONTAIN_CMPNT_2", ajc_2_args);
				exMsg = ajc_ajc_8_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			ComponentNotFoundException notFoundEx;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				notFoundEx = new ComponentNotFoundException(exMsg);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw notFoundEx;
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Controllable ajc_ajc_result_0 = ajc_this.getControllable();
			mapper = (CmpntMapper) ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Cmpnt ajc_ajc_result_0 = mapper.getCmpnt(componentName);
			componentSrc = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// The wrapper is built from this clone, not from componentSrc; that is the difference
			// from getComponentByReference, which wraps the stored object.
			Controllable ajc_ajc_result_0 = PlutoUtils.cloneControllableOnly(componentSrc);
			clone = (Cmpnt) ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		Class cmpntClass;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Class ajc_ajc_result_0 = clone.getClass();
			cmpntClass = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// The document type comes from the clone's concrete class; a class with no registered
			// type gives null and the exception below.
			WCM_DocumentType ajc_ajc_result_0 = WCM_DocumentType.getTypeForContentComponentClass(cmpntClass);
			objType = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (objType == null) {
			// The clone's class fills the single message argument; the
			// UnsupportedComponentTypeException is thrown before the try below, so it is not
			// turned into ComponentNotFoundException.
			Object ajc_18_args[] = new Object[1];
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				Class ajc_ajc_25_result = ((Object) clone).getClass();
				ajc_18_args[0] = ajc_ajc_25_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			String exMsg;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_30_result = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
						"NO_TYPE_FOR_CLASS_1", ajc_18_args);
				exMsg = ajc_ajc_30_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			UnsupportedComponentTypeException ajc_ajc_34_result;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				ajc_ajc_34_result = new UnsupportedComponentTypeException(exMsg);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw ajc_ajc_34_result;
		}
		try {
			WCM_ContentComponentContainerHelper helper;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				WCM_ContentComponentContainerHelper ajc_ajc_result_0 = APIManager.getWCM_ContentComponentContainerHelper();
				helper = ajc_ajc_result_0;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCM_Workspace workspace;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				WCM_Workspace ajc_ajc_result_0 = ajc_this.getWorkspace();
				workspace = ajc_ajc_result_0;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			ContentComponent ajc_ajc_32_result;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// The helper gets the workspace, this container, the cloned Cmpnt and the
				// component name.
				ContentComponent ajc_ajc_result_1 = helper.createComponentWrapper(workspace, ajc_this, clone, componentName);
				ajc_ajc_32_result = ajc_ajc_result_1;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			ajc_result = ajc_ajc_32_result;
		} catch (DocumentCreationException e) {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			String msg;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// A DocumentCreationException from the helper is thrown again as
				// ComponentNotFoundException with the same message and the original as cause.
				String ajc_ajc_34_result = e.getMessage();
				msg = ajc_ajc_34_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			ComponentNotFoundException notFoundEx;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				notFoundEx = new ComponentNotFoundException(msg, e);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw notFoundEx;
		}
		return ajc_result;
	}

	/**
	 * Works like the getComponent body but wraps the stored Cmpnt itself, with no clone and no
	 * document type check, all while the Cache read-only flag is pushed.
	 */
	final static ContentComponent getComponentByReference_aroundBody6(WCM_AContentComponentContainer ajc_this, String componentName, JoinPoint thisJoinPoint) throws ComponentNotFoundException {
		ContentComponent ajc_result = null;
		CmpntMapper mapper;
		Cmpnt componentSrc;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// Pushed before the try, so the finally below pops only a flag that was really pushed;
			// every later exit, normal or by exception, pops it once.
			Cache.pushReadOnlyFlag(true);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		try {
			boolean ajc_ajc_3_result;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// Counter 0 is raised here too, so hasComponent runs directly under the read-only
				// flag.
				ajc_ajc_3_result = ajc_this.hasComponent(componentName);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			if (!ajc_ajc_3_result) {
				Object ajc_2_args[] = new Object[2];
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					String ajc_ajc_8_result = ajc_this.getName();
					ajc_2_args[0] = ajc_ajc_8_result;
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				ajc_2_args[1] = componentName;
				String exMsg;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					String ajc_ajc_13_result = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
							"CONTAINER_DOESNT_CONTAIN_CMPNT_2", ajc_2_args);
					exMsg = ajc_ajc_13_result;
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				ComponentNotFoundException ajc_ajc_result;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					ajc_ajc_result = new ComponentNotFoundException(exMsg);
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				throw ajc_ajc_result;
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				Controllable ajc_ajc_result_0 = ajc_this.getControllable();
				mapper = (CmpntMapper) ajc_ajc_result_0;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				Cmpnt ajc_ajc_result_0 = mapper.getCmpnt(componentName);
				componentSrc = ajc_ajc_result_0;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			try {
				WCM_ContentComponentContainerHelper helper;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					WCM_ContentComponentContainerHelper ajc_ajc_result_0 = APIManager.getWCM_ContentComponentContainerHelper();
					helper = ajc_ajc_result_0;
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				WCM_Workspace workspace;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					WCM_Workspace ajc_ajc_result_0 = ajc_this.getWorkspace();
					workspace = ajc_ajc_result_0;
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					// The stored componentSrc goes to the helper as is; setComponent depends on
					// this to read the current source class and title from the mapper's own
					// object.
					ContentComponent ajc_ajc_result_0 = helper.createComponentWrapper(workspace, ajc_this, componentSrc, componentName);
					ajc_result = ajc_ajc_result_0;
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
			} catch (DocumentCreationException e) {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				String msg;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					// Helper failures are turned into ComponentNotFoundException with the cause
					// kept, the same way as in getComponent.
					String ajc_ajc_17_result = e.getMessage();
					msg = ajc_ajc_17_result;
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				ComponentNotFoundException ajc_ajc_19_result;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					ajc_ajc_19_result = new ComponentNotFoundException(msg, e);
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				throw ajc_ajc_19_result;
			}
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// Pairs with the push at the start, so the Cache flag stack ends this call at the
				// depth it had before.
				Cache.popReadOnlyFlag();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		return ajc_result;
	}

	/**
	 * Replaces the stored source of an existing component with the source held by the given
	 * wrapper, allowed only when both sources have exactly the same class.
	 */
	final static void setComponent_aroundBody8(WCM_AContentComponentContainer ajc_this, String componentName, ContentComponent component, JoinPoint thisJoinPoint) throws ComponentNotFoundException, IllegalTypeChangeException {
		CmpntMapper mapper;
		ContentComponent oldComponent;
		String cmpntTitle;
		Cmpnt oldComponentSrc;
		Cmpnt cmpnt;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		boolean ajc_ajc_result;
		try {
			// The name must already be stored; a new name goes through addComponent or
			// createComponent instead.
			ajc_ajc_result = ajc_this.hasComponent(componentName);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (!ajc_ajc_result) {
			Object ajc_args_2[] = new Object[2];
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_5_result = ajc_this.getName();
				ajc_args_2[0] = ajc_ajc_5_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			ajc_args_2[1] = componentName;
			String exMsg;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_10_result = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
						"CONTAINER_DOESNT_CONTAIN_CMPNT_2", ajc_args_2);
				exMsg = ajc_ajc_10_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			ComponentNotFoundException notFoundEx;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				notFoundEx = new ComponentNotFoundException(exMsg);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw notFoundEx;
		}
		ContentComponent contentRef;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// Read by reference so the class check looks at the stored Cmpnt rather than a clone.
			ContentComponent ajc_ajc_result_1 = ajc_this.getComponentByReference(componentName);
			contentRef = ajc_ajc_result_1;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		Class oldComponentSrcType;
		// Both the current wrapper and the argument are cast to WCM_AContentComponent, so any
		// other ContentComponent implementation fails here with ClassCastException.
		WCM_AContentComponent ajc_ajc_15_result = ((WCM_AContentComponent) contentRef);
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			oldComponentSrc = ajc_ajc_15_result.getSourceComponent();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Class ajc_ajc_result_2 = oldComponentSrc.getClass();
			oldComponentSrcType = ajc_ajc_result_2;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		Class newComponentSrcType;
		WCM_AContentComponent ajc_ajc_20_result = ((WCM_AContentComponent) component);
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Cmpnt ajc_ajc_result_2 = ajc_ajc_20_result.getSourceComponent();
			cmpnt = ajc_ajc_result_2;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Class ajc_ajc_result_4 = cmpnt.getClass();
			newComponentSrcType = ajc_ajc_result_4;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// Classes are compared by identity, so a subclass counts as a change: a stored source of
		// class A rejects a replacement of class B even when B extends A.
		if (oldComponentSrcType != newComponentSrcType) {
			Object ajc_args_2_2[] = new Object[2];
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// A second lookup through getComponent supplies the old class for the message; the
				// two arguments are the old and the new source class, in that order.
				ContentComponent ajc_ajc_result_5 = ajc_this.getComponent(componentName);
				oldComponent = ajc_ajc_result_5;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCM_AContentComponent ajc_ajc_24_result = ((WCM_AContentComponent) oldComponent);
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				Cmpnt ajc_ajc_result_5 = ajc_ajc_24_result.getSourceComponent();
				cmpnt = ajc_ajc_result_5;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				Class ajc_ajc_result_6 = cmpnt.getClass();
				ajc_args_2_2[0] = ajc_ajc_result_6;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCM_AContentComponent ajc_ajc_33_result = ((WCM_AContentComponent) component);
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				Cmpnt ajc_ajc_36_result = ajc_ajc_33_result.getSourceComponent();
				cmpnt = ajc_ajc_36_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				Class ajc_ajc_result_6 = cmpnt.getClass();
				ajc_args_2_2[1] = ajc_ajc_result_6;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			String exMsg;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_31_result = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
						"TYPE_CHANGE_NOT_ALLOWED_2", ajc_args_2_2);
				exMsg = ajc_ajc_31_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			IllegalTypeChangeException typeChangeEx;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				typeChangeEx = new IllegalTypeChangeException(exMsg);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw typeChangeEx;
		} else {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// The mapper is fetched only on the allowed path, after every check has passed, so
				// a rejected call leaves the map as it was.
				Controllable ajc_ajc_result_6 = ajc_this.getControllable();
				mapper = (CmpntMapper) ajc_ajc_result_6;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			Cmpnt cmpntSrc;
			WCM_AContentComponent ajc_ajc_44_result = ((WCM_AContentComponent) component);
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				Cmpnt ajc_ajc_result_8 = ajc_ajc_44_result.getSourceComponent();
				cmpntSrc = ajc_ajc_result_8;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// Read again by reference so the current title comes from the stored source and is
				// kept when the new source is put under the same name.
				ContentComponent ajc_ajc_result_9 = ajc_this.getComponentByReference(componentName);
				oldComponent = ajc_ajc_result_9;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCM_AContentComponent ajc_ajc_42_result = ((WCM_AContentComponent) oldComponent);
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				Cmpnt ajc_ajc_45_result = ajc_ajc_42_result.getSourceComponent();
				oldComponentSrc = ajc_ajc_45_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_result_10 = oldComponentSrc.getCmpntTitle();
				cmpntTitle = ajc_ajc_result_10;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// The three-argument putCmpnt stores the new source with the old title, unlike
				// addComponent, which passes no title.
				mapper.putCmpnt(componentName, cmpntSrc, cmpntTitle);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// Marks the document changed only after the mapper has been updated; every failure
				// path above returns before this point.
				ajc_this.setChanged();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
	}

	/**
	 * Stores the source component of the given wrapper under a name that must not yet be in use.
	 */
	final static void addComponent_aroundBody10(WCM_AContentComponentContainer ajc_this, String name, ContentComponent component, JoinPoint thisJoinPoint) throws DuplicateComponentException {
		Cmpnt srcComponent;
		CmpntMapper mapper;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		boolean ajc_ajc_result;
		try {
			// The reverse of setComponent's check: here a stored name is the failure, reported
			// with the container and component names as message arguments.
			ajc_ajc_result = ajc_this.hasComponent(name);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (ajc_ajc_result) {
			Object ajc_args_2[] = new Object[2];
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_5_result = ajc_this.getName();
				ajc_args_2[0] = ajc_ajc_5_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			ajc_args_2[1] = name;
			String exMsg;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_10_result = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
						"CONTAINER_ALREADY_CONTAINS_CMPNT_2", ajc_args_2);
				exMsg = ajc_ajc_10_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			DuplicateComponentException duplicateEx;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				duplicateEx = new DuplicateComponentException(exMsg);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw duplicateEx;
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Controllable ajc_ajc_result_0 = ajc_this.getControllable();
			mapper = (CmpntMapper) ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// The argument must be a WCM_AContentComponent, since its source Cmpnt is what gets stored
		// in the mapper.
		WCM_AContentComponent ajc_ajc_20_result = ((WCM_AContentComponent) component);
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Cmpnt ajc_ajc_result_0 = ajc_ajc_20_result.getSourceComponent();
			srcComponent = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			// Uses the two-argument putCmpnt, so no title is passed for the new entry.
			mapper.putCmpnt(name, srcComponent);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			ajc_this.setChanged();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Creates a component from a document type, stores it under a free name, marks the container
	 * changed and returns a wrapper for it.
	 */
	final static ContentComponent createComponent_aroundBody12(WCM_AContentComponentContainer ajc_this, String componentName, DocumentType componentType, JoinPoint thisJoinPoint) throws DocumentCreationException, DuplicateComponentException, IllegalDocumentTypeException {
		ContentComponent ajc_result;
		CmpntMapper mapper;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		boolean ajc_ajc_result;
		try {
			// The duplicate check runs before the type is looked at, so a taken name is reported
			// even when the type is also unsupported.
			ajc_ajc_result = ajc_this.hasComponent(componentName);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (ajc_ajc_result) {
			Object ajc_args_2[] = new Object[2];
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_5_result = ajc_this.getName();
				ajc_args_2[0] = ajc_ajc_5_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			ajc_args_2[1] = componentName;
			String exMsg;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_10_result = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
						"CONTAINER_ALREADY_CONTAINS_CMPNT_2", ajc_args_2);
				exMsg = ajc_ajc_10_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			DuplicateComponentException duplicateEx;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				duplicateEx = new DuplicateComponentException(exMsg);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw duplicateEx;
		}
		// componentType is cast to WCM_DocumentType, so other DocumentType implementations fail
		// here with ClassCastException.
		WCM_DocumentType ajc_ajc_21_result = ((WCM_DocumentType) componentType);
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			boolean ajc_ajc_result_1 = ajc_ajc_21_result.isContentComponentType();
			ajc_ajc_result = ajc_ajc_result_1;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// Only types that report isContentComponentType go on; any other type ends in
		// IllegalDocumentTypeException in the else branch.
		if (ajc_ajc_result) {
			final WCM_Workspace workspace;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// Fetched before instantiation and used for the wrapper at the end.
				WCM_Workspace ajc_ajc_result_3 = ajc_this.getWorkspace();
				workspace = ajc_ajc_result_3;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			Cmpnt contentCmpnt;
			try {
				Class controllableClass;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					controllableClass = ((WCM_DocumentType) componentType).getControllableClass();
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				Object ajc_ajc_32_result;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					// Class.newInstance gives InstantiationException for an abstract class or one
					// without a no-argument constructor and IllegalAccessException for an
					// inaccessible one; both catches leave contentCmpnt null.
					ajc_ajc_32_result = controllableClass.newInstance();
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				contentCmpnt = (Cmpnt) ajc_ajc_32_result;
			} catch (IllegalAccessException ex) {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				contentCmpnt = null;
			} catch (InstantiationException ex) {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				contentCmpnt = null;
			}
			// A null here means instantiation failed, which is reported as
			// DocumentCreationException with the type as the message argument.
			if (contentCmpnt != null) {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					// The name is set on the new Cmpnt as well as used as its key in the mapper.
					contentCmpnt.setName(componentName);
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					Controllable ajc_ajc_result_4 = ajc_this.getControllable();
					mapper = (CmpntMapper) ajc_ajc_result_4;
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					mapper.putCmpnt(componentName, contentCmpnt);
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					// The component is stored and the container marked changed before the wrapper
					// is built, so a failure in createComponentWrapper still leaves the new
					// component in the mapper.
					ajc_this.setChanged();
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				WCM_ContentComponentContainerHelper helper;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					WCM_ContentComponentContainerHelper ajc_ajc_result_8 = APIManager.getWCM_ContentComponentContainerHelper();
					helper = ajc_ajc_result_8;
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					ContentComponent ajc_ajc_result_9 = helper.createComponentWrapper(workspace, ajc_this, contentCmpnt, componentName);
					ajc_result = ajc_ajc_result_9;
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
			} else {
				Object ajc_11_args[] = new Object[1];
				// The type object fills the single message argument, as in the unsupported-type
				// branch below.
				ajc_11_args[0] = componentType;
				String exMsg;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					String ajc_ajc_39_result = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
							"COULDNT_CREATE_CMPNT_1", ajc_11_args);
					exMsg = ajc_ajc_39_result;
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				DocumentCreationException creationEx;
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
				try {
					creationEx = new DocumentCreationException(exMsg);
				} finally {
					WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
				}
				throw creationEx;
			}
		} else {
			Object ajc_13_args[] = new Object[1];
			ajc_13_args[0] = componentType;
			String exMsg;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_43_result = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
						"UNSUPPORTED_DOCUMENTTYPE_SPECIFIED_1", ajc_13_args);
				exMsg = ajc_ajc_43_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			IllegalDocumentTypeException typeEx;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				typeEx = new IllegalDocumentTypeException(exMsg);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw typeEx;
		}
		return ajc_result;
	}

	/**
	 * Removes a named component after checking that it exists, then marks the container changed.
	 */
	final static void removeComponent_aroundBody14(WCM_AContentComponentContainer ajc_this, String componentName, JoinPoint thisJoinPoint) throws ComponentNotFoundException {
		CmpntMapper mapper;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		boolean ajc_ajc_result;
		try {
			// The existence check comes before the mapper is touched, so a missing name throws
			// without changing the document.
			ajc_ajc_result = ajc_this.hasComponent(componentName);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		if (!ajc_ajc_result) {
			Object ajc_args_2[] = new Object[2];
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_5_result = ajc_this.getName();
				ajc_args_2[0] = ajc_ajc_5_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			ajc_args_2[1] = componentName;
			String exMsg;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_10_result = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api",
						"CONTAINER_DOESNT_CONTAIN_CMPNT_2", ajc_args_2);
				exMsg = ajc_ajc_10_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			ComponentNotFoundException notFoundEx;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				notFoundEx = new ComponentNotFoundException(exMsg);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			throw notFoundEx;
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Controllable ajc_ajc_result_0 = ajc_this.getControllable();
			mapper = (CmpntMapper) ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			mapper.removeCmpnt(componentName);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			ajc_this.setChanged();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Collects the key of each mapper entry into a list, then copies the list into a String array.
	 */
	final static String[] getComponentNames_aroundBody16(WCM_AContentComponentContainer ajc_this, JoinPoint thisJoinPoint) {
		String[] ajc_result;
		CmpntMapper mapper;
		List cmpntNames;
		Iterator iterator;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			cmpntNames = new ArrayList();
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Controllable ajc_ajc_result_0 = ajc_this.getControllable();
			mapper = (CmpntMapper) ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Iterator ajc_ajc_result_0 = mapper.cmpntIterator();
			iterator = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		while (true) {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			boolean ajc_ajc_result;
			try {
				ajc_ajc_result = iterator.hasNext();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			if (!ajc_ajc_result) {
				break;
			}
			CmpntMap.Entry entry;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				Object ajc_ajc_result_0 = iterator.next();
				entry = (CmpntMap.Entry) ajc_ajc_result_0;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			String cmpntName;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				String ajc_ajc_result_0 = entry.getKey();
				cmpntName = ajc_ajc_result_0;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				// The key is already a String, so toString returns the same object and the name is
				// unchanged.
				String ajc_ajc_11_result = cmpntName.toString();
				cmpntName = ajc_ajc_11_result;
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				cmpntNames.add(cmpntName);
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
		String names[];
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			int ajc_ajc_result_1 = cmpntNames.size();
			// The array is sized to the list so toArray fills it in place; an empty mapper gives a
			// zero-length array, not null.
			names = new String[ajc_ajc_result_1];
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Object ajc_ajc_result_2 = cmpntNames.toArray(names);
			ajc_result = (String[]) ajc_ajc_result_2;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		return ajc_result;
	}

	/**
	 * Passes the workspace and the controllable wrapper to WCM_APIProfileService and returns its
	 * result unchanged.
	 */
	final static DocumentId[] getCategoryIds_aroundBody18(WCM_AContentComponentContainer ajc_this, JoinPoint thisJoinPoint) {
		DocumentId[] ajc_result;
		WCM_ControllableWrapper controllable;
		WCM_Workspace workspace;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_Workspace ajc_ajc_result_0 = ajc_this.getWorkspace();
			workspace = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_ControllableWrapper ajc_ajc_result_0 = ajc_this.getControllableWrapper();
			controllable = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			DocumentId[] ajc_ajc_result_0 = WCM_APIProfileService.getCategoryIds(workspace, controllable);
			ajc_result = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		return ajc_result;
	}

	/**
	 * Same steps as getCategoryIds, but asks WCM_APIProfileService.getCombinedCategoryIds.
	 */
	final static DocumentId[] getCombinedCategoryIds_aroundBody20(WCM_AContentComponentContainer ajc_this, JoinPoint thisJoinPoint) {
		DocumentId[] ajc_result;
		WCM_ControllableWrapper controllable;
		WCM_Workspace workspace;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_Workspace ajc_ajc_result_0 = ajc_this.getWorkspace();
			workspace = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_ControllableWrapper ajc_ajc_result_0 = ajc_this.getControllableWrapper();
			controllable = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			DocumentId[] ajc_ajc_result_0 = WCM_APIProfileService.getCombinedCategoryIds(workspace, controllable);
			ajc_result = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		return ajc_result;
	}

	/**
	 * Hands the ids to WCM_APIProfileService together with the workspace and controllable wrapper,
	 * and marks the document changed depending on the service's answer.
	 */
	final static void addCategoryIds_aroundBody22(WCM_AContentComponentContainer ajc_this, DocumentId[] categoryIds, JoinPoint thisJoinPoint) {
		WCM_ControllableWrapper controllable;
		WCM_Workspace workspace;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_Workspace ajc_ajc_result_0 = ajc_this.getWorkspace();
			workspace = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_ControllableWrapper ajc_ajc_result_0 = ajc_this.getControllableWrapper();
			controllable = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		boolean ajc_ajc_result;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			ajc_ajc_result = WCM_APIProfileService.addCategoryIds(workspace, controllable, categoryIds);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// setChanged runs only when the service returns true; a false result leaves the document
		// unmarked.
		if (ajc_ajc_result) {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				ajc_this.setChanged();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
	}

	/**
	 * Mirrors addCategoryIds, calling WCM_APIProfileService.removeCategoryIds instead.
	 */
	final static void removeCategoryIds_aroundBody24(WCM_AContentComponentContainer ajc_this, DocumentId[] categoryIds, JoinPoint thisJoinPoint) {
		WCM_ControllableWrapper controllable;
		WCM_Workspace workspace;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_Workspace ajc_ajc_result_0 = ajc_this.getWorkspace();
			workspace = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_ControllableWrapper ajc_ajc_result_0 = ajc_this.getControllableWrapper();
			controllable = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		boolean ajc_ajc_result;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			ajc_ajc_result = WCM_APIProfileService.removeCategoryIds(workspace, controllable, categoryIds);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// As in addCategoryIds, the document is marked changed only when the service returns true.
		if (ajc_ajc_result) {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				ajc_this.setChanged();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
	}

	/**
	 * Returns the keywords exactly as WCM_APIProfileService gives them for this workspace and
	 * controllable wrapper.
	 */
	final static String[] getKeywords_aroundBody26(WCM_AContentComponentContainer ajc_this, JoinPoint thisJoinPoint) {
		String[] ajc_result;
		WCM_ControllableWrapper controllable;
		WCM_Workspace workspace;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_Workspace ajc_ajc_result_0 = ajc_this.getWorkspace();
			workspace = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_ControllableWrapper ajc_ajc_result_0 = ajc_this.getControllableWrapper();
			controllable = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			String[] ajc_ajc_result_0 = WCM_APIProfileService.getKeywords(workspace, controllable);
			ajc_result = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		return ajc_result;
	}

	/**
	 * Replaces the keywords through WCM_APIProfileService, following the same pattern as the
	 * category changes.
	 */
	final static void setKeywords_aroundBody28(WCM_AContentComponentContainer ajc_this, String[] keywords, JoinPoint thisJoinPoint) {
		WCM_ControllableWrapper controllable;
		WCM_Workspace workspace;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_Workspace ajc_ajc_result_0 = ajc_this.getWorkspace();
			workspace = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			WCM_ControllableWrapper ajc_ajc_result_0 = ajc_this.getControllableWrapper();
			controllable = ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		boolean ajc_ajc_result;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			ajc_ajc_result = WCM_APIProfileService.setKeywords(workspace, controllable, keywords);
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// A false result from the service leaves the document unmarked, the same rule as for the
		// category methods.
		if (ajc_ajc_result) {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try {
				ajc_this.setChanged();
			} finally {
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
		}
	}

	/**
	 * Asks the controllable itself whether it is a prototype once it is cast to
	 * TemplatedControllable, so a controllable of another type ends in ClassCastException.
	 */
	final static boolean isPrototype_aroundBody30(WCM_AContentComponentContainer ajc_this, JoinPoint thisJoinPoint) {
		boolean ajc_result;
		TemplatedControllable templControllable;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			Controllable ajc_ajc_result_0 = ajc_this.getControllable();
			templControllable = (TemplatedControllable) ajc_ajc_result_0;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try {
			boolean ajc_ajc_result = templControllable.isPrototype();
			ajc_result = ajc_ajc_result;
		} finally {
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		return ajc_result;
	}
}

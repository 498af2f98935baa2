package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.pluto.control.AbstractControllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.ui.TextProviderBean;
import com.selmevio.pluto.ui.TextProviderBeanTransformer;
import com.selmevio.pluto.ui.TextProviderUtils;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.workplace.wcm.WCMCoreMessages;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.domain.type.ControllableType;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.activity.ActivityService;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletResponse;

/**
 * The superclass of all component types
 * 
 */
public abstract class Cmpnt<C extends Cmpnt<C>> extends AbstractControllable
		implements Cloneable, ControllableType<C>, Component {
	
	private static final long serialVersionUID = 1;

	/** The logger */
	public static final Logger s_log = WCMLogger.getLogger(Cmpnt.class);

	private static final String CLASS_NAME = Cmpnt.class.getName();

	/**
	 * This is a static initialiser that ensures the class is registered with
	 * the class factory
	 */

	static {
		// Registers this class with the object builder factory once, when the class is loaded, so
		// the persistency layer can build component instances.
		ObjectBuilderFactory.getInstance().registerClass(Cmpnt.class);
	}

	/**
	 * Stays null until the first call to renderAutofillTagsAsCurrent(), which then caches the
	 * configured value.
	 */
	private static Boolean s_renderAutoFillTagsAsCurrent = null;

	private static final String RENDER_AUTOFILL_TAGS_AS_CURRENT = "renderAutoFillTagsAsCurrent";

	/** Singleton empty array */
	@SuppressWarnings("rawtypes")
	private static Cmpnt[] EMPTY_CMPNT_ARRAY = new Cmpnt[0];

	private static ActivityService s_activityService;

	private String m_name = null;

	// The display title of the current component.
	private String m_title = null;
	
	// program name of the cmpnt's text provider
	private String m_textProviderName = null;
	
	// text provider key for the cmpnt
	private String m_textProviderKey = null;
	
	// temporary internal UUID to be used before this component is saved in the repository
	private String m_internalUUID = null;
	
	// the locale, used in the case the cmpnt is not under identity control
	private Locale m_elementLocale = null;

	/**
	 * Default constructor.
	 */
	public Cmpnt() {
		super();
	}

	/**
	 * Constructor used by persistency mechanism.
	 * 
	 * @param arg
	 *            the argument
	 */

	protected Cmpnt(PersistencyConstructorArgument arg) {
		super(arg);
	}

	/**
	 * The activity service is looked up once, on first use, under the class lock, and every later
	 * call reuses the cached instance.
	 */
	private static ActivityService getActivityService() {
		if (s_activityService == null) {
			synchronized (Cmpnt.class) {
				if (s_activityService == null) {
					s_activityService = WCMServiceManager
							.getService(ActivityService.class);
				}
			}
		}
		return s_activityService;
	}

	/**
	 * Resolve the component returning an array of resolves components,
	 * optionally containing dynamic components.
	 * 
	 * @param context
	 *            the render context
	 * @return the array of resolved content
	 * @throws AuthorisationException
	 *             if security restricts access to the resolved object
	 * @throws RepositoryException
	 *             if a problem occurs accessing the repository
	 * @throws RenderException
	 *             if an exceptional condition occurs during the render process
	 * @throws ItemNotFoundException
	 *             the item expression is evaluated and the item was not found
	 */
	public abstract Cmpnt[] resolve(RenderContext context)
			throws AuthorisationException, RepositoryException, RenderException,
			ItemNotFoundException;

	/**
	 * Method used to resolve ("render") a component. Recursion will occur if
	 * the rendered output contains further components that are resolvable.
	 * <p>
	 * 
	 * Dynamic components will be resolved against the context object
	 * & merged into the returned component tree before return.
	 * 
	 * @param context
	 *            the context
	 * @param cmpnt
	 *            the component to resolve
	 * 
	 * @throws AuthorisationException
	 *             if security restricts access to the resolved object
	 * @throws RepositoryException
	 *             if a problem occurs accessing the repository
	 * @throws RenderException
	 *             if an exceptional condition occurs during the render process
	 * @throws ItemNotFoundException
	 *             if a specified item is not found in the Portal system
	 */
	@SuppressWarnings("unchecked")
	public static Cmpnt[] resolveCmpnt(RenderContext context, Cmpnt cmpnt)
			throws AuthorisationException, RepositoryException, RenderException,
			ItemNotFoundException {
		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(CLASS_NAME, "resolveCmpnt", new Object[] { context,
					cmpnt });
			s_log.finer("webAppUrl prefix is: "
					+ context.getWebAppUrl().getPrefix());
		}

		Cmpnt[] result = null;

		// Every startMonitoring call here is matched by finishMonitoring in the finally block, so
		// normal returns, rethrown exceptions and swallowed ones all close the monitoring scope.
		getActivityService().startMonitoring(cmpnt);
		try {
			long resolveTimeStart = 0;
			if (s_log.isLoggable(Level.FINEST)) {
				resolveTimeStart = System.currentTimeMillis();
			}
			// resolve may return null. In that case result stays null and the caller receives
			// null, not an empty array.
			Cmpnt elements[] = cmpnt.resolve(context);
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "Cmpnt resolve time in mills: "
						+ (System.currentTimeMillis() - resolveTimeStart));

			}

			if (elements != null) {
				// The extra capacity leaves room because each child can expand into several
				// components during recursive resolution.
				List<Cmpnt> resultList = new ArrayList<Cmpnt>(
						elements.length + 10);

				// A non-resolvable component, such as a TextCmpnt or an unconsumed Consumable, is
				// returned alone as a single-element array, and the elements from its resolve call
				// are discarded.
				if (isResolvable(cmpnt)) {
					// Children are flattened in order. Resolvable ones are expanded recursively
					// and the leaves are appended to resultList.
					for (Cmpnt childCmpnt : elements) {
						resolveInternalCmpnt(context, cmpnt, childCmpnt,
								resultList);
					}
				} else {
					resultList.add(cmpnt);
				}
				result = resultList.toArray(new Cmpnt[resultList
						.size()]);
			}
		} catch (AuthorisationException ae) {
			// Authorisation failures are logged only at FINER and are always rethrown to the
			// caller.
			if (s_log.isLoggable(Level.FINER)) {

				s_log.log(Level.FINER, generateCmpntExceptionMsg(cmpnt, ae), ae);
			}
			throw ae;
		} catch (RenderException re) {
			// It is possible that resolving this component
			// resulted in a RendererNotFoundException (or
			// some other problem).
			// Thus, we should try to continue on despite the
			// error
			if (s_log.isLoggable(Level.FINER)) {

				// A RenderException is logged and swallowed, so this method returns null for the
				// component. The stack trace is included only when FINER is enabled.
				s_log.log(Level.WARNING, generateCmpntExceptionMsg(cmpnt, re),
						re);
			} else {
				s_log.log(Level.WARNING, generateCmpntExceptionMsg(cmpnt, re));
			}
		} catch (RepositoryException e) {
			// Rethrow the repository exception.
			s_log.log(Level.WARNING, generateCmpntExceptionMsg(cmpnt, e), e);
			throw e;
		} catch (RuntimeException rte) {
			s_log.log(Level.WARNING, generateCmpntExceptionMsg(cmpnt, rte), rte);
			throw rte;
		} catch (ItemNotFoundException infe) {
			if (s_log.isLoggable(Level.FINER)) {
				// include the stack trace when FINER logging is enabled
				s_log.log(Level.WARNING,
						generateCmpntExceptionMsg(cmpnt, infe), infe);
			} else {
				s_log.log(Level.WARNING, generateCmpntExceptionMsg(cmpnt, infe));
			}
			// throw the ItemNotFoundException again so logic in higher layers
			// can possibly handle it.
			throw infe;
		} finally {
			getActivityService().finishMonitoring();
		}
		return result;
	}

	/**
	 * Method used to resolve ("render") a component. Recursion will occur if
	 * the rendered output contains further components that are resolvable.
	 * <p>
	 * 
	 * If <code>computeConsumable</code> is true, the reference of the rendered
	 * item is used to compute consumable components.
	 * 
	 * @param context
	 *            the context
	 * @param cmpnt
	 *            the component to resolve
	 * @param computeConsumable
	 *            flag to specify whether consumable should be computed
	 * 
	 * @throws AuthorisationException
	 *             if security restricts access to the resolved object
	 * @throws RepositoryException
	 *             if a problem occurs accessing the repository
	 * @throws RenderException
	 *             if an exceptional condition occurs during the render process
	 * @throws ItemNotFoundException
	 *             if a specified item is not found in the Portal system
	 */
	@SuppressWarnings("unchecked")
	public static Cmpnt[] resolveCmpnt(RenderContext context, Cmpnt cmpnt,
			boolean computeConsumable) throws AuthorisationException,
			RepositoryException, RenderException, ItemNotFoundException {

		// When the flag is false, consumable stays null and the three-argument overload performs a
		// plain resolve only.
		IdentityReference consumable = null;

		if (computeConsumable) {
			// When computeConsumable is true, the context must have a rendered item, or this line
			// fails.
			consumable = context.getRenderedItem().extractReference();
		}
		return resolveCmpnt(context, cmpnt, consumable);
	}

	/**
	 * Method used to resolve ("render") a component. Recursion will occur if
	 * the rendered output contains further components that are resolvable.
	 * <P>
	 * 
	 * Dynamic components will be resolved against the context object
	 * & merged into the returned component tree before return. Consumable
	 * components in the result are resolved against the given reference.
	 * 
	 * @param context
	 *            the render context
	 * @param cmpnt
	 *            the component to resolve
	 * @param consumable
	 *            reference to rendered item
	 * 
	 * @throws AuthorisationException
	 *             if security restricts access to the resolved object
	 * @throws RepositoryException
	 *             if a problem occurs accessing the repository
	 * @throws RenderException
	 *             if an exceptional condition occurs during the render process
	 * @throws ItemNotFoundException
	 *             if a specified item is not found in the Portal system
	 */
	@SuppressWarnings("unchecked")
	public static Cmpnt[] resolveCmpnt(RenderContext context, Cmpnt cmpnt,
			IdentityReference consumable) throws AuthorisationException,
			RepositoryException, RenderException, ItemNotFoundException {

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(CLASS_NAME, "resolveCmpnt", new Object[] { context,
					cmpnt, consumable });
		}

		// Resolve normally first. Consumable components in the result are filled in afterwards
		// with the given reference.
		Cmpnt[] result = resolveCmpnt(context, cmpnt);

		// check if we need to resolve any consumable components of the result
		// against the given reference.
		
		if (consumable != null 
			&&	renderAutofillTagsAsCurrent()
			&&	null != result) {
			
			if (s_log.isLoggable(Level.FINEST)) {
				s_log
						.log(
								Level.FINEST,
								"compute consumable is enabled, will look for Non-TextCmpnt Consumable");
				s_log
						.log(
								Level.FINEST,
								"resolved array before computing consumable: "
										+ result);
			}

			// the components to be returned at the end
			List<Cmpnt> resolvedCmpntList = null;

			// Output order matches the order of result: text and other untouched components stay
			// in place, and each consumed component is replaced by its own resolved output.
			resolvedCmpntList = new ArrayList<Cmpnt>(result.length + 10);
			
			for (int cmpntIndex = 0; cmpntIndex < result.length; cmpntIndex++) {
				
				Cmpnt currentCmpnt = result[cmpntIndex];
				
				if (s_log.isLoggable(Level.FINEST)) {
					s_log
							.log(Level.FINEST,
									"current component to check: "
											+ currentCmpnt);
				}
				// Text components are kept as they are.
				if (currentCmpnt instanceof TextCmpnt)
				{
					resolvedCmpntList.add(currentCmpnt);
				} else {

					// Only Consumable components are re-resolved. Placeholders are skipped, but a
					// RenderingPluginCmpnt is processed even when it is also a PlaceholderCmpnt.
					boolean computeConsumable = false;
					if (currentCmpnt instanceof Consumable) {
						
						// placeholders are kept as they are
						if (!(currentCmpnt instanceof PlaceholderCmpnt)) {
							
							computeConsumable = true;
							
						}
						
						// process a rendering plugin consumable.
						if ((currentCmpnt instanceof RenderingPluginCmpnt)) {
							
							computeConsumable = true;
						}
						
					}
					
					if (computeConsumable) {
						
						if (s_log.isLoggable(Level.FINEST)) {
							s_log.log(Level.FINEST,
									"found a consumable component: "
											+ currentCmpnt);
						}

						// work on a copy of the resolved component
						currentCmpnt = currentCmpnt
								.clone();

						// set the value
						Consumable consumableCmpnt = (Consumable) currentCmpnt;

						// Rendering plugins are only marked consumed, while other consumables
						// receive the reference as their value. isResolvable relies on isConsumed,
						// which decides whether the copy is expanded in the recursive call.
						if (consumableCmpnt instanceof RenderingPluginCmpnt) {
							
							consumableCmpnt.setConsumed(true);
						} else {
							
							consumableCmpnt.setValue(consumable);
						}

					}

					// resolve the consumed copy again
					if (computeConsumable) {

						if (s_log.isLoggable(Level.FINEST)) {
							s_log
									.log(
											Level.FINEST,
											"Rendering/resolving consumable component :"
													+ currentCmpnt);
						}

						// The same reference is passed down, so consumables produced by this copy
						// are filled in as well. A null return, for example after a swallowed
						// RenderException, drops the component from the output.
						Cmpnt[] resolvedAndConsumedCmpnt = resolveCmpnt(
								context, currentCmpnt, consumable);
						if (null != resolvedAndConsumedCmpnt) {
							resolvedCmpntList.addAll(Arrays
									.asList(resolvedAndConsumedCmpnt));
						}
						

					} else {

						resolvedCmpntList.add(currentCmpnt);
					}

				}

			}

			result = resolvedCmpntList.toArray(new Cmpnt[resolvedCmpntList.size()]);

		}

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(CLASS_NAME, "resolveCmpnt",
					"compute consumable result: " + result);
		}

		return result;
	}

	/**
	 * The setting is read from WCMConfig once, defaulting to true, and cached for the lifetime of
	 * the class. Later configuration changes are not seen.
	 */
	private static boolean renderAutofillTagsAsCurrent() {
		if (s_renderAutoFillTagsAsCurrent == null) {
			synchronized (Cmpnt.class) {
				if (s_renderAutoFillTagsAsCurrent == null) {
					s_renderAutoFillTagsAsCurrent = Boolean.valueOf(WCMConfig
							.getBoolean(RENDER_AUTOFILL_TAGS_AS_CURRENT, true));
				}
			}

		}
		return s_renderAutoFillTagsAsCurrent;
	}

	/**
	 * Resolve children of a component. If a child is itself resolvable, then
	 * the resolved components are passed recursively to this method. If a child
	 * is not resolvable, then it is added to the result list.
	 * 
	 * @param context
	 *            the render context
	 * @param parentCmpnt
	 *            the parent component
	 * @param childCmpnt
	 *            the child component, which may be resolvable
	 * @param resultList
	 *            the list receiving the unresolvable components
	 * 
	 * @throws AuthorisationException
	 *             if security restricts access to the resolved object
	 * @throws RepositoryException
	 *             if a problem occurs accessing the repository
	 * @throws RenderException
	 *             if an exceptional condition occurs during the render process
	 * @throws ItemNotFoundException
	 *             if a specified item is not found in the Portal system
	 */
	@SuppressWarnings("unchecked")
	protected static void resolveInternalCmpnt(RenderContext context,
			Cmpnt parentCmpnt, Cmpnt childCmpnt, List<Cmpnt> resultList)
			throws AuthorisationException, RepositoryException, RenderException,
			ItemNotFoundException {
		// Each child gets its own monitoring scope, closed in the finally block even when the
		// child's resolve fails.
		getActivityService().startMonitoring(childCmpnt);
		try {
			if (isResolvable(childCmpnt)) {
				// Failures in one child are logged and swallowed, so that child contributes
				// nothing and its siblings still render. Authorisation and repository failures are
				// logged only at FINER. ItemNotFoundException is not caught here and propagates.
				try {
					Cmpnt[] inlineElements = childCmpnt.resolve(context);
					if (inlineElements != null) {
						for (Cmpnt inlineElementCmpnt : inlineElements) {
							resolveInternalCmpnt(context, parentCmpnt,
									inlineElementCmpnt, resultList);
						}
					}
				} catch (AuthorisationException ae) {
					// the inline access security failed - log the message
					if (s_log.isLoggable(Level.FINER)) {
						s_log.log(Level.FINER, generateInlineCmpntExceptionMsg(
								parentCmpnt, childCmpnt, ae));
					}
				} catch (RenderException re) {
					// log generic message
					s_log.log(Level.WARNING, generateInlineCmpntExceptionMsg(
							parentCmpnt, childCmpnt, re));
					if (s_log.isLoggable(Level.FINER)) {
						s_log.log(Level.FINER,
								generateInlineCmpntExceptionMsg(parentCmpnt,
										childCmpnt, re), re);
					}
				} catch (RepositoryException e) {
					if (s_log.isLoggable(Level.FINER)) {
						s_log.log(Level.FINER, generateInlineCmpntExceptionMsg(
								parentCmpnt, childCmpnt, e), e);
					}
				} catch (RuntimeException e) {
					s_log.log(Level.WARNING, generateInlineCmpntExceptionMsg(
							parentCmpnt, childCmpnt, e), e);
				}
			} else {
				// Non-resolvable children are the leaves that end up in the caller's result list.
				resultList.add(childCmpnt);
			}
		} finally {
			getActivityService().finishMonitoring();
		}
	}

	/**
	 * Test whether a component is resolvable. If the component is a
	 * <code>Consumable</code> then the result relies simply on whether
	 * <code>Consumable.isConsumed()</code> true. If the component is a
	 * <code>TextCmpnt</code> then the result is false. Otherwise, the result
	 * is true.
	 * 
	 * @return true if the argument component is resolvable
	 */
	private static boolean isResolvable(Cmpnt childCmpnt) {
		// The Consumable check comes before the TextCmpnt check. An unconsumed consumable is
		// therefore kept as a leaf rather than resolved.
		final boolean result;
		if (childCmpnt instanceof Consumable) {
			result = ((Consumable) childCmpnt).isConsumed();
		} else {
			result = ((childCmpnt instanceof TextCmpnt) == false);
		}
		return result;
	}

	/** Compose a generic exception message for component rendering problems. */
	private static String generateInlineCmpntExceptionMsg(Cmpnt parentCmpnt,
			Cmpnt childCmpnt, Exception exception) {
		// The message names the parent by its identity control when it has one, and otherwise by
		// its class. Messages use the JVM default locale.
		String message = "";
		// try to log a more detailed message the Identity Control is available.
		if (parentCmpnt.containsControl(IdentityControl.class)) {

			message = ResourceBundleUtils.getFormattedString(
					"com.selmevio.pluto.cmpnt.cmpnt",
					"SERV_ERROR_RENDERING_EMBEDDED_CMPNT_3", new Object[] {
							parentCmpnt.getControl(IdentityControl.class),
							childCmpnt.getClass(), exception });

			if (s_log.isLoggable(Level.FINER)) {
				s_log.log(Level.FINER, "Identity of object: "
						+ parentCmpnt
								.getControl(IdentityControl.class).getID());
				s_log.log(Level.FINER, "Message: " + message);
			}

		} else {

			message = WCMCoreMessages.SERV_ERROR_RENDERING_EMBEDDED_CMPNT_INLINE_3
					.formatMessage(Locale.getDefault(), new Object[] {
							parentCmpnt.getClass(), childCmpnt.getClass(),
							exception });
		}
		return message;
	}

	/** Compose a generic exception message for component rendering problems. */
	private static String generateCmpntExceptionMsg(Cmpnt cmpnt,
			Exception exception) {
		// An identity control takes precedence over the exception type when choosing the message.
		// The exception-specific messages apply only to components without one.
		String message = "";
		// try to log a more detailed message the Identity Control is available.
		if (cmpnt.containsControl(IdentityControl.class)) {

			message = ResourceBundleUtils.getFormattedString(
					"com.selmevio.pluto.cmpnt.cmpnt",
					"SERV_ERROR_RENDERING_CMPNT_2", new Object[] {
							cmpnt.getControl(IdentityControl.class), exception });

		}

		else if (exception instanceof AuthorisationException) {
			// Looks up the current user from the user management service on every call, only to
			// build the message.
			message = WCMCoreMessages.SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_UNAUTHORISED_ACCESS_2
					.formatMessage(Locale.getDefault(), new Object[] {
							WCMServiceManager
									.getService(UserManagementService.class).getCurrentUser(),
							cmpnt.getName() });
		} else if (exception instanceof ItemNotFoundException) {
			message = WCMCoreMessages.SERV_ERROR_RENDERING_CMPNT_INLINE_ITEM_NOT_FOUND_1
					.formatMessage(Locale.getDefault(),
							new Object[] { cmpnt.getName() });
		} else {
			message = ResourceBundleUtils.getFormattedString(
					"com.selmevio.pluto.cmpnt.cmpnt",
					"SERV_ERROR_RENDERING_CMPNT_INLINE_2", new Object[] {
							cmpnt.getClass(), exception });

		}

		return message;
	}

	/**
	 * Convenience method. Resolve a component returning a string formed from
	 * the text of the resolved child elements.
	 * 
	 * @param context
	 *            context
	 * @param cmpnt
	 *            the component to use.
	 * @return String representing the component.
	 * @throws AuthorisationException
	 *             if security restricts access to the resolved object
	 * @throws RepositoryException
	 *             if a problem occurs accessing the repository
	 * @throws RenderException
	 *             if an exceptional condition occurs during the render process
	 * @throws ItemNotFoundException
	 *             if a specified item is not found in the Portal system
	 */
	public static String resolveCmpntAsString(RenderContext context, Cmpnt cmpnt)
			throws AuthorisationException, RepositoryException, RenderException,
			ItemNotFoundException {
		// A null resolve result gives an empty string. Placeholders are skipped silently, and any
		// other non-text component logs a warning and adds no text.
		StringBuilder sb = new StringBuilder(64);
		Cmpnt[] elements = resolveCmpnt(context, cmpnt);

		if (elements != null) {
			for (int index = 0; index < elements.length; index++) {
				Cmpnt result = elements[index];
				if (result instanceof TextCmpnt) {
					sb.append(((TextCmpnt) result).getText());
				} else if (result instanceof PlaceholderCmpnt) {
					// could either be a placeholder or a placeholder that
					// couldn't
					// be resolved. Ignore.
				} else {
					// Log a warning
					s_log.warning(ResourceBundleUtils.getString(
							"com.selmevio.pluto.cmpnt.cmpnt",
							"SERV_ERROR_NON_TEXT_CMPNT"));
				}
			}
		}
		return sb.toString();
	}

	@Override
	public Cmpnt clone() {
		Cmpnt result = null;
		try {
			// The class implements Cloneable, so the checked exception is treated as impossible
			// and is mapped to an InternalError.
			result = (Cmpnt) super.clone();
		} catch (CloneNotSupportedException cnse) {
			// Cant ever happen.
			throw new InternalError();
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public MessageContainer validate(Template template, Locale locale) {
		// The template argument is ignored, and validation depends only on the locale.
		return super.validate(locale);
	}

	/**
	 * Return the display name for the given type of cmpnt.
	 */
	@SuppressWarnings("unchecked")
	public String getTypeDisplayName(Locale l) {
		return CmpntUtils.getCmpntTypeDisplayName(this.getClass(), l);
	}

	
	public abstract boolean checkNull();

	public String getName() {
		// The superclass name wins. m_name is used only when the superclass returns null.
		String name = super.getName();
		if (name == null)
			name = m_name;
		return name;
	}

	
	public void setName(String name) {
		// Keeps the superclass name and m_name in step. setCmpntName updates only m_name, so the
		// two can then differ.
		super.setName(name);
		m_name = name;
	}

	public String getCmpntName() {
		return m_name;
	}

	public void setInternalUUID(String uuid) {
		m_internalUUID = uuid;
	}
	
	public String getInternalUUID() {
		return m_internalUUID;
	}
	
	/**
	 * @param name
	 *            The name to set.
	 */

	public void setCmpntName(String name) {
		m_name = name;
	}

	public String getCmpntTitle() {
		// Both a null title and an empty title fall back to the component name, which may itself
		// be null.
		String title = m_title;
		if (title == null || title.length() == 0) {
			title = getCmpntName();
		}
		return title;
	}

	/**
	 * The title can be more descriptive.
	 */

	public void setCmpntTitle(String title) {
		m_title = title;
	}
	
	public String getTextProviderName() {
		return m_textProviderName;
	}
	
	public void setTextProviderName(String textProviderName) {
		m_textProviderName = textProviderName;
	}

	public String getTextProviderKey() {
		return m_textProviderKey;
	}
	
	public void setTextProviderKey(String textProviderKey) {
		m_textProviderKey = textProviderKey;
	}
	
	public void setElementLocale(Locale locale) {
		m_elementLocale = locale;
	}
	
	public Locale getElementLocale() {
		return m_elementLocale;
	}		
	
	
	/**
	* Default implementation does nothing; subclasses may override it.
	*/
	public void forceLoad() {
		
	}
	
	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("ClassName: ").append(this.getClass().getName());
		buffer.append("Name: ").append(m_name);
		buffer.append("Title:").append(m_title);
		return buffer.toString();
	}

	/**
	 * Construct Portlet encoded URL given a generic URL.
	 * 
	 * @param context
	 *            current render context
	 * @param url
	 *            URL string
	 * @return Portlet encoded URL if PortletResponse available,
	 *  otherwise return URL unchanged.
	 */
	public String portletEncodeUrl(RenderContext context, String url) {
		String result = url;
		// A null URL is returned as null. Without a portlet response, the URL is returned
		// unchanged.
		if (url != null) {
			PortletResponse portletResponse = PortletContextUtils
					.getJSRPortletResponse(context.getServletContext()
							.getHttpServletRequest());
			if (portletResponse != null) {
				result = portletResponse.encodeURL(url);
			}
		}

		if (s_log.isLoggable(Level.FINE)) {
			s_log.exiting(getClass().getName(), "portletEncodeUrl", result);
		}

		return result;
	}
	
	public String getTitle(Locale thislocale)
	{
		String title = null;
		// Items under identity control take their title from the superclass. Otherwise the text
		// provider is consulted, with the local title and the component name passed as well.
		if (this.getControl(IdentityControl.class) != null)
		{
			title = super.getTitle(thislocale);
		}
		else
		{
			title = TextProviderUtils.getTextProviderValue(
					getTextProviderName(),
					getTextProviderKey(),
					this.m_title,
					getCmpntName(),
					thislocale);
		}
		return title;
	}
	
	public ListModel<Locale> getLocales()
	{
		ListModel<Locale> lm = null;
		// Without an identity control, locales are derived from a text provider bean built from
		// this component, relative to its element locale.
		if (this.getControl(IdentityControl.class) != null)
		{
			lm = super.getLocales();
		}
		else
		{
			TextProviderBeanTransformer tpbt = TextProviderBeanTransformer.getInstance();
			TextProviderBean tpb = tpbt.elementToTextProviderBean(this);
			ItemLocaleHelper ilh = new ItemLocaleHelper();
			lm = ilh.getLocalesForItem(tpb, this.getLocale() );
		}
		return lm;
	}
	
	public Locale getLocale()
	{
		Locale retvalue = null;
		// Without an identity control, the locale is whatever was set through setElementLocale,
		// and it may be null.
		if (this.getControl(IdentityControl.class) != null)
		{
			retvalue = super.getLocale();
		}
		else
		{
			retvalue = getElementLocale();
		}
		return retvalue;
	}
	
	@Override
	public Class<C> getControllableType() {
		// Every instance throws unless a subclass overrides this method.
		throw new UnsupportedOperationException(
				this.getClass().getName() + " is not a library component type");
	}
}

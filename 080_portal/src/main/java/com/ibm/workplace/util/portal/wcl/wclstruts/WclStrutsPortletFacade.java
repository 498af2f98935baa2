/*
 * Sets up the portlet-side rendering engine by supplying renderers, a cell renderer factory, a
 * skin manager and a resource loader to the superclass facade. getRendererFactory maps each
 * component class to a renderer class in the facade's renderer factory, registering them once per
 * instance. createRenderingContext builds each rendering context, applies a component orientation
 * taken from the request, and attaches the cell renderer factory that
 * getDefaultCellRendererFactory keeps in scope under crfId_. setupSkinManager and
 * setupResourceLoaderManager override the superclass hooks: one returns a single skin manager
 * stored in the portlet context, the other adds a resource loader. Every class is looked up by
 * name through classForName, and the result is cached in a static field.
 */
package com.ibm.workplace.util.portal.wcl.wclstruts;

import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.cell.DefaultStatusInfoCell;
import com.ibm.psw.wcl.core.config.WclFacadeConfig;
import com.ibm.psw.wcl.core.renderer.DefaultCellRendererFactory;
import com.ibm.psw.wcl.core.renderer.DefaultRendererFactory;
import com.ibm.psw.wcl.core.renderer.ICellRendererFactory;
import com.ibm.psw.wcl.core.renderer.IRendererFactory;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.resource.IResourceLoaderManager;
import com.ibm.psw.wcl.core.scope.ScopeUtil;
import com.ibm.psw.wcl.core.skin.DefaultSkinManager;
import com.ibm.psw.wcl.core.skin.ISkinManager;
import com.ibm.psw.wcl.portlet.WclPortletFacade;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.portal.wcl.WclResourceLoader;
import com.ibm.workplace.util.portal.wcl.renderer.MarkupCell;

import java.awt.ComponentOrientation;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Portlet facade that registers the Workplace renderers, the shared skin manager
 * and the resource loader used by the rendering engine.
 */
public class WclStrutsPortletFacade extends WclPortletFacade {

  private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) "
          + "Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government "
          + "Users Restricted Rights - Use, duplication or disclosure restricted" + " by GSA ADP Schedule Contract with IBM Corp.";

  private static final String identifier = "TBLE";

  /**
   * This runs during static initialisation, before any code has assigned
   * wclStrutsPortletFacadeClass, so the field is still null here. The class is therefore looked up
   * by name and the result is cached in that field.
   */
  private static LogMgr _logger = Log.get(WclStrutsPortletFacade.wclStrutsPortletFacadeClass != null ? WclStrutsPortletFacade.wclStrutsPortletFacadeClass
      : (WclStrutsPortletFacade.wclStrutsPortletFacadeClass = classForName("com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsPortletFacade")));

  private static final String CLASSNAME = "WclStrutsPortletFacade";

  private static final String RENDERER_KEY = "wcl.renderer.key";

  /**
   * Name of the portlet-context attribute under which getSkinManager stores the shared
   * DefaultSkinManager, so every facade that uses the same context reuses one instance.
   */
  private static final String SKINMANAGER_KEY = "wcl.skinmanager.key";

  public static final String DEFAULT_RESOURCE_PATH = "resources";

  /**
   * The default ICellRendererFactory id.
   */
  public static final String DEFAULT_CELL_RENDERER_FACTORY_ID = "wclDefaultCellRF";

  /**
   * Attribute name for the cell renderer factory in scope rfScope_. It starts as null, both the
   * getter and the setter change it to DEFAULT_CELL_RENDERER_FACTORY_ID on first use, and destroy
   * resets it to null.
   */
  protected String crfId_ = null;

  /**
   * Becomes true only after every registration in getRendererFactory has succeeded. Being
   * transient, it reads false again after deserialisation, and the registrations then run once
   * more.
   */
  private transient boolean registeredRenderers_ = false;

  // Lazily resolved classes used for the renderer registrations.
  static Class wclStrutsPortletFacadeClass;
  /**
   * Each field is filled by the first classForName call in a "field != null ? field : (field =
   * ...)" expression, and later reads reuse the cached Class. wpsFormRendererClass serves two
   * registrations, so the second one reuses the cached value.
   */
  static Class wEmbeddedFormClass;
  static Class wpsFormRendererClass;
  static Class wFormClass;
  static Class wContainerClass;
  static Class wpsContainerRendererClass;
  static Class wButtonClass;
  static Class wpsButtonRendererClass;
  static Class wTextEntryClass;
  static Class wpsTextEntryRendererClass;
  static Class wRadioButtonGroupClass;
  static Class wclRadioButtonGroupRendererClass;
  static Class wComboBoxClass;
  static Class wclComboBoxRendererClass;
  static Class wSelectionBoxClass;
  static Class wclSelectionBoxRendererClass;
  static Class wCheckBoxClass;
  static Class wclCheckBoxRendererClass;
  static Class wPopupMenuClass;
  static Class wclPopupMenuRendererClass;
  static Class wTableClass;
  static Class wpsTableRendererClass;
  static Class wMessageBoxClass;
  static Class wclMessageBoxRendererClass;
  static Class wHyperlinkClass;
  static Class wpsHyperlinkRendererClass;
  static Class wTextAreaClass;
  static Class wclTextAreaRendererClass;
  static Class wJspPageClass;
  static Class wclJspRendererClass;
  static Class wContentMarkupClass;
  static Class wclContentMarkupRendererClass;
  static Class wpsDateChooserClass;
  static Class wpsDateChooserRendererClass;
  static Class wpsTimeChooserClass;
  static Class wpsTimeChooserRendererClass;
  static Class wclDurationChooserClass;
  static Class wclDurationChooserRendererClass;
  /**
   * The last six fields hold the cell-value classes and cell renderer classes that
   * getDefaultCellRendererFactory registers.
   */
  static Class objectClass;
  static Class wpsJspBodyCellRendererClass;
  static Class booleanClass;
  static Class htmlTableBooleanCellRendererClass;
  static Class uilStatusInfoClass;
  static Class htmlTableStatusInfoCellRendererClass;

  /** standard constructor */
  public WclStrutsPortletFacade() {
    // Passes null for every superclass argument except the ninth, which is given the literal
    // shown. The superclass decides how each position is interpreted.
    super(null, null, null, null, null, null, null, null, "s", null, null, null, null);
  }

  /** standard constructor */
  public WclStrutsPortletFacade(WclFacadeConfig config) {
    // All settings come from the supplied configuration. The renderer and skin overrides below
    // still apply on top of it.
    super(config);
  }

  /**
   * Returns the superclass's renderer factory after adding this facade's component renderers to
   * it. It creates and stores a DefaultRendererFactory when the superclass has none, and it
   * repeats the registrations on later calls until they have all succeeded once.
   */
  public IRendererFactory getRendererFactory(
      AContext context) {
    // May be null on first use. Whether it is null depends on what the superclass has already
    // stored for this context.
    IRendererFactory rf = super.getRendererFactory(context);
    // Register the renderers only once.
    if (!registeredRenderers_) {
      try {
        if (rf == null) {
          rf = new DefaultRendererFactory();
          // The new factory is stored before any renderers are registered, so later calls to
          // super.getRendererFactory return this same instance, already configured.
          setRendererFactory(rf, context);
        }

        // Each call binds a component class to a renderer class for RendererInfo.HTML_ALL. If
        // classForName cannot find a class, it throws NoClassDefFoundError, which escapes this
        // method uncaught by the RendererException handler.
        rf
            .registerRenderer(
                wEmbeddedFormClass != null ? wEmbeddedFormClass : (wEmbeddedFormClass = classForName("com.ibm.psw.wcl.core.form.WEmbeddedForm")),
                wpsFormRendererClass != null ? wpsFormRendererClass : (wpsFormRendererClass = classForName("com.ibm.wps.psw.renderers.WpsFormRenderer")),
                RendererInfo.HTML_ALL);
        // WForm is registered with the same form renderer as WEmbeddedForm. This second use takes
        // the Class already cached by the registration above.
        rf
            .registerRenderer(
                wFormClass != null ? wFormClass : (wFormClass = classForName("com.ibm.psw.wcl.core.form.WForm")),
                wpsFormRendererClass != null ? wpsFormRendererClass : (wpsFormRendererClass = classForName("com.ibm.wps.psw.renderers.WpsFormRenderer")),
                RendererInfo.HTML_ALL);
        rf
            .registerRenderer(
                wContainerClass != null ? wContainerClass : (wContainerClass = classForName("com.ibm.psw.wcl.core.WContainer")),
                wpsContainerRendererClass != null ? wpsContainerRendererClass
                    : (wpsContainerRendererClass = classForName("com.ibm.wps.psw.renderers.WpsContainerRenderer")),
                RendererInfo.HTML_ALL);
        rf
            .registerRenderer(
                wButtonClass != null ? wButtonClass : (wButtonClass = classForName("com.ibm.psw.wcl.core.form.WButton")),
                wpsButtonRendererClass != null ? wpsButtonRendererClass
                    : (wpsButtonRendererClass = classForName("com.ibm.wps.psw.renderers.WpsButtonRenderer")),
                RendererInfo.HTML_ALL);
        rf
            .registerRenderer(
                wTextEntryClass != null ? wTextEntryClass : (wTextEntryClass = classForName("com.ibm.psw.wcl.core.form.WTextEntry")),
                wpsTextEntryRendererClass != null ? wpsTextEntryRendererClass
                    : (wpsTextEntryRendererClass = classForName("com.ibm.wps.psw.renderers.WpsTextEntryRenderer")),
                RendererInfo.HTML_ALL);

        // From here on, several widgets are bound to renderer classes in the
        // com.ibm.workplace.util.portal.wcl.renderer package instead of the
        // com.ibm.wps.psw.renderers ones used above.
        rf
            .registerRenderer(
                wRadioButtonGroupClass != null ? wRadioButtonGroupClass : (wRadioButtonGroupClass = classForName("com.ibm.psw.wcl.core.form.WRadioButtonGroup")),
                wclRadioButtonGroupRendererClass != null ? wclRadioButtonGroupRendererClass
                    : (wclRadioButtonGroupRendererClass = classForName("com.ibm.workplace.util.portal.wcl.renderer.WclRadioButtonGroupRenderer")),
                RendererInfo.HTML_ALL);

        rf
            .registerRenderer(
                wComboBoxClass != null ? wComboBoxClass : (wComboBoxClass = classForName("com.ibm.psw.wcl.core.form.WComboBox")),
                wclComboBoxRendererClass != null ? wclComboBoxRendererClass
                    : (wclComboBoxRendererClass = classForName("com.ibm.workplace.util.portal.wcl.renderer.WclComboBoxRenderer")),
                RendererInfo.HTML_ALL);

        rf
            .registerRenderer(
                wSelectionBoxClass != null ? wSelectionBoxClass : (wSelectionBoxClass = classForName("com.ibm.psw.wcl.core.form.WSelectionBox")),
                wclSelectionBoxRendererClass != null ? wclSelectionBoxRendererClass
                    : (wclSelectionBoxRendererClass = classForName("com.ibm.workplace.util.portal.wcl.renderer.WclSelectionBoxRenderer")),
                RendererInfo.HTML_ALL);

        rf
            .registerRenderer(
                wCheckBoxClass != null ? wCheckBoxClass : (wCheckBoxClass = classForName("com.ibm.psw.wcl.core.form.WCheckBox")),
                wclCheckBoxRendererClass != null ? wclCheckBoxRendererClass
                    : (wclCheckBoxRendererClass = classForName("com.ibm.workplace.util.portal.wcl.renderer.WclCheckBoxRenderer")),
                RendererInfo.HTML_ALL);

        rf
            .registerRenderer(
                wPopupMenuClass != null ? wPopupMenuClass : (wPopupMenuClass = classForName("com.ibm.psw.wcl.components.menu.WPopupMenu")),
                wclPopupMenuRendererClass != null ? wclPopupMenuRendererClass
                    : (wclPopupMenuRendererClass = classForName("com.ibm.workplace.util.portal.wcl.renderer.WclPopupMenuRenderer")),
                RendererInfo.HTML_ALL);

        rf
            .registerRenderer(
                wTableClass != null ? wTableClass : (wTableClass = classForName("com.ibm.psw.wcl.components.table.WTable")),
                wpsTableRendererClass != null ? wpsTableRendererClass
                    : (wpsTableRendererClass = classForName("com.ibm.wps.psw.renderers.WpsTableRenderer")),
                RendererInfo.HTML_ALL);

        rf
            .registerRenderer(
                wMessageBoxClass != null ? wMessageBoxClass : (wMessageBoxClass = classForName("com.ibm.psw.wcl.components.message.WMessageBox")),
                wclMessageBoxRendererClass != null ? wclMessageBoxRendererClass
                    : (wclMessageBoxRendererClass = classForName("com.ibm.workplace.util.portal.wcl.renderer.WclMessageBoxRenderer")),
                RendererInfo.HTML_ALL);

        rf
            .registerRenderer(
                wHyperlinkClass != null ? wHyperlinkClass : (wHyperlinkClass = classForName("com.ibm.psw.wcl.core.markup.WHyperlink")),
                wpsHyperlinkRendererClass != null ? wpsHyperlinkRendererClass
                    : (wpsHyperlinkRendererClass = classForName("com.ibm.wps.psw.renderers.WpsHyperlinkRenderer")),
                RendererInfo.HTML_ALL);

        rf
            .registerRenderer(
                wTextAreaClass != null ? wTextAreaClass : (wTextAreaClass = classForName("com.ibm.psw.wcl.core.form.WTextArea")),
                wclTextAreaRendererClass != null ? wclTextAreaRendererClass
                    : (wclTextAreaRendererClass = classForName("com.ibm.workplace.util.portal.wcl.renderer.WclTextAreaRenderer")),
                RendererInfo.HTML_ALL);

        // JSP pages get their own renderer, which shares the HTML_ALL setting with the other
        // registrations.
        rf
            .registerRenderer(
                wJspPageClass != null ? wJspPageClass : (wJspPageClass = classForName("com.ibm.psw.wcl.tags.core.WJspPage")),
                wclJspRendererClass != null ? wclJspRendererClass
                    : (wclJspRendererClass = classForName("com.ibm.workplace.util.portal.wcl.renderer.WclJspRenderer")), RendererInfo.HTML_ALL);

        rf
            .registerRenderer(
                wContentMarkupClass != null ? wContentMarkupClass : (wContentMarkupClass = classForName("com.ibm.psw.wcl.core.markup.WContentMarkup")),
                wclContentMarkupRendererClass != null ? wclContentMarkupRendererClass
                    : (wclContentMarkupRendererClass = classForName("com.ibm.workplace.util.portal.wcl.renderer.WclContentMarkupRenderer")),
                RendererInfo.HTML_ALL);

        rf
            .registerRenderer(
                wpsDateChooserClass != null ? wpsDateChooserClass : (wpsDateChooserClass = classForName("com.ibm.wps.psw.wcl.components.date.WpsDateChooser")),
                wpsDateChooserRendererClass != null ? wpsDateChooserRendererClass
                    : (wpsDateChooserRendererClass = classForName("com.ibm.wps.psw.wcl.renderers.date.WpsDateChooserRenderer")),
                RendererInfo.HTML_ALL);

        rf
            .registerRenderer(
                wpsTimeChooserClass != null ? wpsTimeChooserClass : (wpsTimeChooserClass = classForName("com.ibm.wps.psw.wcl.components.time.WpsTimeChooser")),
                wpsTimeChooserRendererClass != null ? wpsTimeChooserRendererClass
                    : (wpsTimeChooserRendererClass = classForName("com.ibm.wps.psw.wcl.renderers.time.WpsTimeChooserRenderer")),
                RendererInfo.HTML_ALL);

        // The duration chooser is the only component here taken from the
        // com.ibm.workplace.util.portal.wcl.widget package.
        rf
            .registerRenderer(
                wclDurationChooserClass != null ? wclDurationChooserClass : (wclDurationChooserClass = classForName("com.ibm.workplace.util.portal.wcl.widget.WclDurationChooser")),
                wclDurationChooserRendererClass != null ? wclDurationChooserRendererClass
                    : (wclDurationChooserRendererClass = classForName("com.ibm.workplace.util.portal.wcl.renderer.WclDurationChooserRenderer")),
                RendererInfo.HTML_ALL);
        // This is reached only when all seventeen registrations succeed. Setting the flag here
        // means a failure part-way through leaves it false.
        registeredRenderers_ = true;
      } catch (RendererException re) {
        // After a failure the flag stays false, so the next call registers every renderer again on
        // the same factory, including those already added.
        _logger.error("err_renderer_register", "Configure");
      }
    }

    // The factory is returned even when registration failed, in which case it may hold only some
    // of the renderers.
    return rf;
  }

  /**
   * Returns the skin manager stored in the portlet context, creating and
   * loading it on first use.
   */
  public DefaultSkinManager getSkinManager(PortletContext context) {
    // The portlet context is shared across requests, so the attribute read here is the skin
    // manager created by any earlier call on that context.
    DefaultSkinManager dsm = (DefaultSkinManager) context.getAttribute(SKINMANAGER_KEY);
    if (dsm == null) {
      // Created only when the context has no skin manager yet. The false argument is passed
      // through to DefaultSkinManager unchanged.
      dsm = new DefaultSkinManager(false);
      try {
        _logger.info("info_skinlocation", "Configure", new String[] {
          "WpWclBaseSkinCSS.xml"
        });
        // Loads the skin definitions from WpWclBaseSkinCSS.xml. Any exception is only logged, so
        // the manager may be stored with no skins loaded.
        dsm.loadSkins("WpWclBaseSkinCSS.xml");
      } catch (Exception x) {
        _logger.error("err_setupskin_exception", "Configure");
      }
      // The manager is stored even when loading failed. Later calls then find it and do not try to
      // load the skins again.
      context.setAttribute(SKINMANAGER_KEY, dsm);
    }
    return dsm;
  }

  /**
   * This method does nothing, so no caller can replace the skin manager. Skins come only from
   * setupSkinManager.
   */
  public void setSkinManager(ISkinManager skinManager) {
    // the passed-in skinManager is ignored
  }

  /**
   * Creates a RenderingContext using the specified portlet request, portlet response, and portlet context
   * 
   * @param renderRequest The Portlet Request
   * @param renderResponse The Portlet Response
   * @param portletContext The Portlet Context
   *
   * @return The newly created RenderingContext
   */
  public RenderingContext createRenderingContext(PortletRequest renderRequest, PortletResponse renderResponse, PortletContext portletContext) {

    // The superclass builds the context. The lines below then adjust only its orientation and its
    // cell renderer factory.
    RenderingContext context = super.createRenderingContext(renderRequest, renderResponse, portletContext);

    if (renderRequest != null) {
      // Reads a ComponentOrientation that other code may have put on the request. Any other type
      // stored under this name makes the cast throw ClassCastException.
      ComponentOrientation orientation = (ComponentOrientation) renderRequest.getAttribute("LWPComponentOrientation");

      // If the attribute is absent, the context keeps whatever orientation the superclass gave it.
      if (orientation != null) {
        context.setComponentOrientation(orientation);
      }
    }

    // Use the Portal-specific default cell renderer factory.
    ICellRendererFactory crf = getDefaultCellRendererFactory(context);
    // Every context this method creates gets the scoped factory from
    // getDefaultCellRendererFactory, which is built once and then found in scope by later calls.
    context.setCellRendererFactory(crf);

    return context;
  }

  /**
   * Replaces the superclass hook so that, inside a portlet, the skin manager comes from the shared
   * portlet-context attribute.
   */
  protected ISkinManager setupSkinManager(AContext context, PortletResponse portletResponse) {
    
    ServletContext servletContext = context.getServletContext();

    // Only a servlet context that is also a PortletContext can hold the shared attribute. Any
    // other context falls back to the superclass setup.
    if (servletContext instanceof PortletContext) {
      PortletContext portletContext = (PortletContext) servletContext;
      return getSkinManager(portletContext); 
    } else {
      return super.setupSkinManager(context, portletResponse);
    }
  }

  protected com.ibm.psw.wcl.core.resource.IResourceLoaderManager setupResourceLoaderManager(com.ibm.psw.wcl.core.AContext context,
      org.apache.jetspeed.portlet.PortletResponse portletResponse) {

    // Uses the manager the superclass already holds for this context and adds one loader to it.
    IResourceLoaderManager rlm = getResourceLoaderManager(context);

    // Registers a new WclResourceLoader under the key "CSRL" on each call.
    rlm.setResourceLoader("CSRL", new WclResourceLoader());

    return rlm;
  }

  /**
   * After the superclass cleanup, crfId_ is cleared. The next get or set of the cell renderer
   * factory then falls back to DEFAULT_CELL_RENDERER_FACTORY_ID.
   */
  public void destroy() {
    super.destroy();
    crfId_ = null;
  }

  /**
   * This override returns true unconditionally, whatever the configuration or request.
   */
  public boolean isTransientPageEnabled() {
    return true;
  }

  /**
   * Formats debugging information and passes it on to {@link #debug(String)}.
   *
   *	@param method	name of the calling method
   *	@param info	information to display
   */
  private void debug(String method, String info) {
    // Builds a prefixed message; for example, method "init" and info "done" give
    // "WclStrutsPortletFacade.init(): done".
    debug(CLASSNAME + "." + method + "(): " + info);
  }

  /**
   * Debug output hook; currently does nothing.
   *
   *	@param info	information to display
   */
  private void debug(String info) {
  }

  
  /**
   * Stores the given factory as a scope attribute, using crfId_ as the name and rfScope_ as the
   * scope. Unset values are filled with the same defaults that getDefaultCellRendererFactory uses,
   * so the two methods always agree on where the factory lives.
   */
  public void setDefaultCellRendererFactory(ICellRendererFactory rf, AContext request) {
    if (crfId_ == null) {
      crfId_ = DEFAULT_CELL_RENDERER_FACTORY_ID;
    }
    // rfScope_ is inherited from the superclass. When it is still null, the superclass's default
    // scope is used and kept in the field for later calls.
    if (rfScope_ == null) {
      rfScope_ = getDefaultRFScope();
    }
    ScopeUtil.setAttribute(request, crfId_, rf, rfScope_);
  }

  /**
   * Returns the default ICellRendererFactory, creating and registering it on first use.
   *
   * @param request The context.
   * @return The default ICellRendererFactory.
   */
  public ICellRendererFactory getDefaultCellRendererFactory(AContext request) {
    if (crfId_ == null) {
      crfId_ = DEFAULT_CELL_RENDERER_FACTORY_ID;
    }
    if (rfScope_ == null) {
      rfScope_ = getDefaultRFScope();
    }
    // Returns the factory already stored in scope, if any. In that case nothing below runs, so the
    // renderers are registered only when the factory is first created.
    ICellRendererFactory crf = (ICellRendererFactory) ScopeUtil.getAttribute(request, crfId_, rfScope_);
    if (crf == null) {
      try {
        // this is configuring a Portal-specific CRF.
        //
        crf = new DefaultCellRendererFactory();
        // The factory is stored before its renderers are registered. If a RendererException
        // interrupts the registrations, the partly configured factory stays in scope and later
        // calls return it without rebuilding.
        setDefaultCellRendererFactory(crf, request);

        // Each cell registration binds a value class to a cell renderer class and a cell instance
        // for HTML_ALL. Plain Object values are bound to WpsJspBodyCellRenderer with a MarkupCell.
        crf
            .registerRenderer(objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")),
                wpsJspBodyCellRendererClass != null ? wpsJspBodyCellRendererClass
                    : (wpsJspBodyCellRendererClass = classForName("com.ibm.wps.psw.renderers.cell.WpsJspBodyCellRenderer")),
                new MarkupCell(), RendererInfo.HTML_ALL);

        // Boolean values get the HTML table boolean cell renderer and a DefaultCell.
        crf
            .registerRenderer(booleanClass != null ? booleanClass : (booleanClass = classForName("java.lang.Boolean")),
                htmlTableBooleanCellRendererClass != null ? htmlTableBooleanCellRendererClass
                    : (htmlTableBooleanCellRendererClass = classForName("com.ibm.psw.wcl.renderers.table.html.HTMLTableBooleanCellRenderer")),
                new DefaultCell(), RendererInfo.HTML_ALL);

        // The status-info type is a nested class, so its name uses the "$" binary form that
        // Class.forName requires.
        crf
            .registerRenderer(uilStatusInfoClass != null ? uilStatusInfoClass
                : (uilStatusInfoClass = classForName("com.ibm.psw.uil.util.UilStatusInfoHelper$UilStatusInfo")),
                htmlTableStatusInfoCellRendererClass != null ? htmlTableStatusInfoCellRendererClass
                    : (htmlTableStatusInfoCellRendererClass = classForName("com.ibm.psw.wcl.renderers.table.html.HTMLTableStatusInfoCellRenderer")),
                new DefaultStatusInfoCell(), RendererInfo.HTML_ALL);

      } catch (RendererException re) {
        _logger.error("err_renderer_register", "Configure");
      }
    }
    // May return a factory that holds only some of its renderers if registration failed above.
    return crf;
  }

  /**
   * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps the
   * original exception as its cause, so the inline lookups in field initialisers and method
   * arguments need no try blocks.
   */
  static java.lang.Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException x) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
    }
  }
}

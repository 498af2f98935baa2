/*
 * Stand-in for the rich-client platform's workbench personality (com.ibm.rcp.platform): the main
 * window of the example host. It starts the plug-ins before the window opens and the native
 * client's bundles once it is open; its cool bar holds the location drop-down (the actions of
 * com.ibm.rcp.locationmanager.locationActionSets), the search bar (the controls of
 * com.ibm.rcp.search.ui.searchControls) and the control sets of com.ibm.rcp.ui.controlSets.
 */
package com.ibm.rcp.platform.launcher;

import com.ibm.notes.images.ClientImageProviderService;
import com.ibm.notes.images.IImageProviderService;
import com.ibm.rcp.locationmanager.LocationActionSetListener;
import com.ibm.rcp.locationmanager.LocationManagerFactory;
import com.ibm.rcp.locationmanager.LocationMenuAction;
import com.ibm.rcp.search.engines.data.SearchQuery;
import com.ibm.rcp.search.ui.controls.ApplicationSearchControl;
import com.ibm.rcp.security.auth.SecurePlatform;
import com.ibm.rcp.security.auth.service.AbstractLoginService;
import com.ibm.rcp.ui.controlset.ControlSetHelper;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.login.Configuration;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionDelta;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.IRegistryChangeEvent;
import org.eclipse.core.runtime.IRegistryChangeListener;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.ControlContribution;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

/**
 * The workbench runs the advisor's hooks in order: preStartup installs the platform login
 * configuration, registers the client image service and starts the bundles named in the
 * comma-separated plugins framework property; postStartup starts those of the client property,
 * then, only when the framework property login.configuration is set, logs in on a background job,
 * printing the principals or the failure. startBundles starts every non-fragment bundle whose
 * symbolic name is listed, printing a failing start rather than stopping. The window's action bar
 * advisor builds the cool bar once. It then rebuilds the control-set tool bars or the location
 * entries on the display thread whenever a registry change touches their extension point.
 */
public class HostAdvisor extends WorkbenchAdvisor
{
    public static final String PERSPECTIVE = ExampleHost.PLATFORM_BUNDLE + ".perspective"; //$NON-NLS-1$

    public static final String LOCATION_ACTION_SETS = "com.ibm.rcp.locationmanager.locationActionSets"; //$NON-NLS-1$

    public static final String CONTROL_SETS = "com.ibm.rcp.ui.controlSets"; //$NON-NLS-1$

    public static final String SEARCH_CONTROLS = "com.ibm.rcp.search.ui.searchControls"; //$NON-NLS-1$

    public void initialize(IWorkbenchConfigurer configurer)
    {
        configurer.setSaveAndRestore(false);
    }

    public String getInitialWindowPerspectiveId()
    {
        return PERSPECTIVE;
    }

    /**
     * The plug-ins start once the workbench runs, before its first window opens; the platform's
     * login configuration is theirs, and the client's image service is there for them.
     */
    public void preStartup()
    {
        Configuration.setConfiguration(SecurePlatform.CONFIGURATION);
        FrameworkUtil.getBundle(HostAdvisor.class).getBundleContext().registerService(IImageProviderService.class.getName(),
                new ClientImageProviderService(), null);
        startBundles(ExampleHost.PLUGINS_PROPERTY);
    }

    /**
     * The native client comes up after the main window, and attaches to it; then the platform logs
     * in, when the host names its login configuration.
     */
    public void postStartup()
    {
        startBundles(ExampleHost.CLIENT_PROPERTY);
        final String name = FrameworkUtil.getBundle(HostAdvisor.class).getBundleContext().getProperty("login.configuration"); //$NON-NLS-1$
        if (name != null)
        {
            new Job("Platform login") { //$NON-NLS-1$
                protected IStatus run(IProgressMonitor monitor)
                {
                    AbstractLoginService platform = (AbstractLoginService) SecurePlatform.getLoginContext();
                    try
                    {
                        platform.login();
                        StringBuffer principals = new StringBuffer();
                        for (Iterator it = platform.getSubject().getPrincipals().iterator(); it.hasNext();)
                        {
                            principals.append(' ').append(((Principal) it.next()).getName());
                        }
                        System.out.println("Platform login " + name + ":" + principals); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    catch (Throwable e)
                    {
                        System.out.println("Platform login " + name + " failed: " + e); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    return Status.OK_STATUS;
                }
            }.schedule();
        }
    }

    private static void startBundles(String property)
    {
        BundleContext context = FrameworkUtil.getBundle(HostAdvisor.class).getBundleContext();
        String[] names = context.getProperty(property).split(","); //$NON-NLS-1$
        Bundle[] bundles = context.getBundles();
        for (int i = 0; i < names.length; i++)
        {
            for (int j = 0; j < bundles.length; j++)
            {
                if (names[i].equals(bundles[j].getSymbolicName()) && bundles[j].getHeaders().get("Fragment-Host") == null) //$NON-NLS-1$
                {
                    try
                    {
                        bundles[j].start();
                    }
                    catch (Exception e)
                    {
                        System.err.println("Bundle " + names[i] + " did not start: " + e); //$NON-NLS-1$ //$NON-NLS-2$
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Whether the change adds or removes extensions of the point.
     */
    static boolean changes(IRegistryChangeEvent event, String point)
    {
        IExtensionDelta[] deltas = event.getExtensionDeltas();
        for (int i = 0; i < deltas.length; i++)
        {
            if (point.equals(deltas[i].getExtensionPoint().getUniqueIdentifier()))
            {
                return true;
            }
        }
        return false;
    }

    public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer)
    {
        return new WorkbenchWindowAdvisor(configurer) {
            public void preWindowOpen()
            {
                IWorkbenchWindowConfigurer window = getWindowConfigurer();
                window.setInitialSize(new Point(1100, 720));
                window.setShowCoolBar(true);
                window.setShowMenuBar(true);
                window.setShowStatusLine(true);
                window.setShowPerspectiveBar(false);
                window.setTitle("Example host"); //$NON-NLS-1$
            }

            public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer actionBars)
            {
                return new HostActionBarAdvisor(actionBars);
            }
        };
    }

    /**
     * Fills the cool bar: the location drop-down, the search bar and the control sets, each made
     * again when its extension point changes.
     */
    static class HostActionBarAdvisor extends ActionBarAdvisor implements IRegistryChangeListener
    {
        private final IWorkbenchWindow _window;

        private ICoolBarManager _coolBar;

        private final List _controlSets = new ArrayList();

        HostActionBarAdvisor(IActionBarConfigurer configurer)
        {
            super(configurer);
            _window = configurer.getWindowConfigurer().getWindow();
        }

        protected void fillCoolBar(ICoolBarManager coolBar)
        {
            _coolBar = coolBar;
            IToolBarManager host = new ToolBarManager(SWT.FLAT);
            host.add(new LocationDropDown());
            host.add(new SearchBar());
            coolBar.add(new ToolBarContributionItem(host, ExampleHost.PLATFORM_BUNDLE + ".bar")); //$NON-NLS-1$
            fillControlSets();
            Platform.getExtensionRegistry().addRegistryChangeListener(this);
        }

        public void dispose()
        {
            Platform.getExtensionRegistry().removeRegistryChangeListener(this);
            super.dispose();
        }

        public void registryChanged(IRegistryChangeEvent event)
        {
            if (!changes(event, CONTROL_SETS) || _window.getShell() == null || _window.getShell().isDisposed())
            {
                return;
            }
            _window.getShell().getDisplay().asyncExec(new Runnable() {
                public void run()
                {
                    if (!_window.getShell().isDisposed())
                    {
                        fillControlSets();
                        _coolBar.update(true);
                        _window.getShell().layout(true, true);
                    }
                }
            });
        }

        /**
         * One tool bar a visible control set, with the items its controls create.
         */
        private void fillControlSets()
        {
            for (int i = 0; i < _controlSets.size(); i++)
            {
                IContributionItem old = _coolBar.remove((IContributionItem) _controlSets.get(i));
                if (old != null)
                {
                    old.dispose();
                }
            }
            _controlSets.clear();
            IConfigurationElement[] sets = Platform.getExtensionRegistry().getConfigurationElementsFor(CONTROL_SETS);
            for (int i = 0; i < sets.length; i++)
            {
                String id = sets[i].getAttribute("id"); //$NON-NLS-1$
                if (!"controlSet".equals(sets[i].getName()) || !ControlSetHelper.getInstance().isControlSetVisible(_window, id)) //$NON-NLS-1$
                {
                    continue;
                }
                ToolBarManager bar = new ToolBarManager(SWT.FLAT | SWT.RIGHT);
                IConfigurationElement[] controls = sets[i].getChildren("control"); //$NON-NLS-1$
                for (int j = 0; j < controls.length; j++)
                {
                    try
                    {
                        bar.add((IContributionItem) controls[j].createExecutableExtension("class")); //$NON-NLS-1$
                    }
                    catch (Exception e)
                    {
                        System.err.println("Control " + controls[j].getAttribute("id") + " of " + id + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    }
                }
                ToolBarContributionItem item = new ToolBarContributionItem(bar, id);
                _controlSets.add(item);
                _coolBar.add(item);
            }
        }
    }

    /**
     * The platform's location drop-down: one entry an action of the contributed location action
     * sets; choosing one runs its LocationMenuAction with the action's id.
     */
    static class LocationDropDown extends ControlContribution
    {
        LocationDropDown()
        {
            super(ExampleHost.PLATFORM_BUNDLE + ".locations"); //$NON-NLS-1$
        }

        protected Control createControl(Composite parent)
        {
            Composite box = new Composite(parent, SWT.NONE);
            GridLayout layout = new GridLayout(2, false);
            layout.marginHeight = 0;
            box.setLayout(layout);
            new Label(box, SWT.NONE).setText("Location:"); //$NON-NLS-1$
            final Combo combo = new Combo(box, SWT.READ_ONLY);
            final List actions = new ArrayList();
            fill(combo, actions);
            combo.addListener(SWT.Selection, e -> {
                IConfigurationElement action = (IConfigurationElement) actions.get(combo.getSelectionIndex());
                try
                {
                    // the action switches; the set's listener is told that its location is processed
                    LocationMenuAction run = (LocationMenuAction) action.createExecutableExtension("class"); //$NON-NLS-1$
                    IConfigurationElement set = (IConfigurationElement) action.getParent();
                    if (run.run(action.getAttribute("id")) && set.getAttribute("class") != null) //$NON-NLS-1$ //$NON-NLS-2$
                    {
                        ((LocationActionSetListener) set.createExecutableExtension("class")).processed(set.getAttribute("id")); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
                catch (Exception ex)
                {
                    System.err.println("Location " + action.getAttribute("label") + ": " + ex); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            });
            final IRegistryChangeListener listener = event -> {
                if (changes(event, LOCATION_ACTION_SETS))
                {
                    processAdded(event);
                    combo.getDisplay().asyncExec(() -> {
                        if (!combo.isDisposed())
                        {
                            fill(combo, actions);
                            combo.getParent().layout(true);
                            getParent().update(true);
                        }
                    });
                }
            };
            Platform.getExtensionRegistry().addRegistryChangeListener(listener);
            combo.addListener(SWT.Dispose, e -> Platform.getExtensionRegistry().removeRegistryChangeListener(listener));
            return box;
        }

        /**
         * The location action sets that a change adds are processed: each set's listener is told
         * that its location is processed, so that the plug-in that keeps one of them as its current
         * location makes it the current one. No set's action runs (automaticStartup is false for
         * all the sets contributed here): an action runs when its entry is chosen.
         */
        private static void processAdded(IRegistryChangeEvent event)
        {
            IExtensionDelta[] deltas = event.getExtensionDeltas();
            for (int i = 0; i < deltas.length; i++)
            {
                if (deltas[i].getKind() != IExtensionDelta.ADDED || !LOCATION_ACTION_SETS.equals(deltas[i].getExtensionPoint().getUniqueIdentifier()))
                {
                    continue;
                }
                try
                {
                    IConfigurationElement[] sets = deltas[i].getExtension().getConfigurationElements();
                    for (int j = 0; j < sets.length; j++)
                    {
                        if (sets[j].getAttribute("class") != null) //$NON-NLS-1$
                        {
                            ((LocationActionSetListener) sets[j].createExecutableExtension("class")).processed(sets[j].getAttribute("id")); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }
                }
                catch (Exception e)
                {
                    // a set removed again by a later contribution is not processed
                    System.err.println("Location action sets: " + e); //$NON-NLS-1$
                }
            }
        }

        private static void fill(Combo combo, List actions)
        {
            combo.removeAll();
            actions.clear();
            String current = LocationManagerFactory.INSTANCE.create().getCurrentLocation();
            IConfigurationElement[] sets = Platform.getExtensionRegistry().getConfigurationElementsFor(LOCATION_ACTION_SETS);
            for (int i = 0; i < sets.length; i++)
            {
                IConfigurationElement[] children = sets[i].getChildren("action"); //$NON-NLS-1$
                for (int j = 0; j < children.length; j++)
                {
                    actions.add(children[j]);
                    combo.add(children[j].getAttribute("label")); //$NON-NLS-1$
                    if (children[j].getAttribute("id").equals(current)) //$NON-NLS-1$
                    {
                        combo.select(combo.getItemCount() - 1);
                    }
                }
            }
            combo.pack();
        }

        protected int computeWidth(Control control)
        {
            return Math.max(control.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x, 220);
        }
    }

    /**
     * The platform's search bar: a query typed in it and sent with Enter goes to each search
     * control contributed for the database the window shows (framework property
     * search.database).
     */
    static class SearchBar extends ControlContribution
    {
        SearchBar()
        {
            super(ExampleHost.PLATFORM_BUNDLE + ".search"); //$NON-NLS-1$
        }

        protected Control createControl(Composite parent)
        {
            Composite box = new Composite(parent, SWT.NONE);
            GridLayout layout = new GridLayout(3, false);
            layout.marginHeight = 0;
            box.setLayout(layout);
            new Label(box, SWT.NONE).setText("Search:"); //$NON-NLS-1$
            final Text text = new Text(box, SWT.SEARCH);
            text.setLayoutData(new GridData(180, SWT.DEFAULT));
            text.setMessage("Search"); //$NON-NLS-1$
            final List controls = new ArrayList();
            String database = FrameworkUtil.getBundle(HostAdvisor.class).getBundleContext().getProperty("search.database"); //$NON-NLS-1$
            IConfigurationElement[] contributed = Platform.getExtensionRegistry().getConfigurationElementsFor(SEARCH_CONTROLS);
            for (int i = 0; i < contributed.length; i++)
            {
                try
                {
                    Bundle bundle = Platform.getBundle(contributed[i].getContributor().getName());
                    Class type = bundle.loadClass(contributed[i].getAttribute("class")); //$NON-NLS-1$
                    ApplicationSearchControl control = (ApplicationSearchControl) type.getConstructor(Composite.class, String.class)
                            .newInstance(box, database);
                    control.createPartControl(box);
                    controls.add(control);
                }
                catch (Exception e)
                {
                    System.err.println("Search control " + contributed[i].getAttribute("class") + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            }
            text.addListener(SWT.DefaultSelection, e -> {
                SearchQuery query = new SearchQuery(text.getText());
                for (int i = 0; i < controls.size(); i++)
                {
                    ((ApplicationSearchControl) controls.get(i)).search(query);
                }
            });
            return box;
        }

        protected int computeWidth(Control control)
        {
            return Math.max(control.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x, 260);
        }
    }
}

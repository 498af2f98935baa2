/*
 * Stand-in for the rich-client platform's home page (com.ibm.rcp.platform): the perspective of the
 * example host's window, which shows the views the settings name (framework property
 * com.ibm.rcp.platform.views, view ids separated by spaces) side by side.
 */
package com.ibm.rcp.platform.launcher;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.osgi.framework.FrameworkUtil;

public class HostPerspective implements IPerspectiveFactory
{
    public static final String VIEWS_PROPERTY = ExampleHost.PLATFORM_BUNDLE + ".views"; //$NON-NLS-1$

    public void createInitialLayout(IPageLayout layout)
    {
        layout.setEditorAreaVisible(false);
        String views = FrameworkUtil.getBundle(HostPerspective.class).getBundleContext().getProperty(VIEWS_PROPERTY);
        String[] ids = views == null ? new String[0] : views.trim().split("\\s+"); //$NON-NLS-1$
        String relativeTo = layout.getEditorArea();
        for (int i = 0; i < ids.length; i++)
        {
            if (ids[i].length() > 0)
            {
                layout.addStandaloneView(ids[i], true, i == 0 ? IPageLayout.LEFT : IPageLayout.RIGHT, i == 0 ? 0.5f : 1.0f / (ids.length - i + 1), relativeTo);
                relativeTo = ids[i];
            }
        }
    }
}

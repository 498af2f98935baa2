/*
 * Acts as the bundle activator. start launches the dynamic contributor startup, then reads two
 * managed settings. Static accessors expose the running instance and the setting flags, which are
 * cached after the first read. Each flag is read at most once from the com.ibm.notes.desktopsets
 * node, guarded by its own Init boolean. The two flags interact: a positive dircat setting forces
 * the server-first flag to false. That is why start calls showServerFirst before showDircatFirst;
 * in the other order an uninitialized showServerFirst could set its flag back to true.
 */
package com.ibm.workplace.typeahead;

import com.ibm.rcp.managedsettings.ManagedSettingsScope;
import com.ibm.workplace.typeahead.internal.DynamicContributorLoader;
import com.ibm.workplace.typeahead.strings.Messages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class TypeaheadPlugin extends AbstractUIPlugin {

	private static TypeaheadPlugin plugin;

	protected static final String TypeaheadShowServerFirst = "TypeaheadShowServerFirst";
	private static boolean bTypeaheadShowServerFirst = false;
	private static boolean bTypeaheadShowServerFirstInit = false;

    private static final String TypeaheadShowDircatFirst = "$TypeaheadShowDircatFirst";
    private static boolean bTypeaheadShowDircatFirst = false;
    private static boolean bTypeaheadShowDircatFirstInit = false;
	
	public TypeaheadPlugin() {
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		DynamicContributorLoader.load();
		
		showServerFirst();
		showDircatFirst();
	}
	
	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// Clearing the static reference makes getDefault return null once the bundle has stopped.
		plugin = null;
	}

	public static TypeaheadPlugin getDefault() {
		return plugin;
	}
	
	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin(Messages.typeaheadPlugin_imageDescriptor, path);
	}

	
	public static boolean showServerFirst() {
		if (!bTypeaheadShowServerFirstInit) {
			ManagedSettingsScope typeAheadShowServerScope = new ManagedSettingsScope();
			String key = "com.ibm.notes.desktopsets";
			String sShowServerFirst = typeAheadShowServerScope
					.getNode(key).get(TypeaheadShowServerFirst,null);
			
			// Any value that parses to an integer above zero, for example "1", sets the flag; "0"
			// or a missing key leaves it false. A non-numeric value makes parseInt throw
			// NumberFormatException before the Init flag is set.
			if (sShowServerFirst != null && Integer.parseInt(sShowServerFirst) > 0) {
				bTypeaheadShowServerFirst = true;
			}
			bTypeaheadShowServerFirstInit = true;
		}
		return bTypeaheadShowServerFirst;
	}	

	public static boolean showDircatFirst() {
        if (!bTypeaheadShowDircatFirstInit) {
            ManagedSettingsScope typeAheadShowDircatScope = new ManagedSettingsScope();
            String key = "com.ibm.notes.desktopsets";
            String sShowDircatFirst = typeAheadShowDircatScope
                    .getNode(key).get(TypeaheadShowDircatFirst, null);
            
            if (sShowDircatFirst != null && Integer.parseInt(sShowDircatFirst) > 0) {
                bTypeaheadShowDircatFirst = true;
                // Dircat-first takes precedence: a positive dircat value clears the server-first
                // flag even if showServerFirst already set it.
                bTypeaheadShowServerFirst = false;
            }
            bTypeaheadShowDircatFirstInit = true;
        }
        return bTypeaheadShowDircatFirst;
    }   
}

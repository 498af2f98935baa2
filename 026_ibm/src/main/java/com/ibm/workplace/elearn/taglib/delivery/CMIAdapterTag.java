package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.DeliveryException;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.MetaDataBean;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;

/**
 * Implementation of the &lt;win:CMI_ADAPTER&gt; custom tag.
 */
public final class CMIAdapterTag extends TrackingAdapterTag {

	/**
	 * Serial version unique identifier.
	 */
	private static final long serialVersionUID    = -6673072137266480131L;

	// The parameter names used by the LMS / client adapter to initialize the AICC / client adapter.
	private static final String PARAMETER_AU_PASSWORD  = "au_password";
	private static final String PARAMETER_COMMAND_ARGUMENTS = "command_arguments";
	private static final String PARAMETER_COMMAND_LINE = "command_line";
	private static final String PARAMETER_SPEC_VERSION = "version";
	private static final String PARAMETER_SUBSTITUTION_PARAMETERS = "substitution_parameters";
	private static final String PARAMETER_USER_ID = "user_id";
	private static final String PARAMETER_VOLUME_LABEL = "volume_label";
	private static final String PARAMETER_WORKING_DIRECTORY = "working_directory";

	// The resource key for the error message to be used to indicate a problem.
	private static final String RESOURCE_ERROR_CONTENT_NOT_DISPLAYED = "err_NODE_CONTENT_NOT_DISPLAYED";

	// The value of the specification version we support.
	private static final String VALUE_SPEC_VERSION = "4.0";
	
	// ---------------------------------------------------------------------
	// Protected Methods implementing abstract or override base class methods
	// ---------------------------------------------------------------------

	/**
	 * Return a Map of key-value pairs holding parameters for the adapter.
	 */
	@Override
	protected Map getParameters() {
		// The map stays null, meaning no parameters, when there is no context, no selected node,
		// no matching node, or a DeliveryException.
		Map map = null;

		// Retrieve the delivery context to be used in forming parameters.
		HttpDeliveryContext context = (HttpDeliveryContext)((HttpServletRequest)pageContext.getRequest()).getAttribute("delivery_context");

		if (context != null) {
			// Get the selected node id from the delivery context.
			String nodeID = context.getSelectedNodeID();
			// An empty selected node ID is treated the same as a missing one.
			if ((nodeID != null) && (nodeID.length() > 0)) {
				// Get the activity node corresponding to the node id. If the corresponding activity
				// node wasn't found, then don't do anything.
				ActivityTreeNode activityTreeNode = context.getActivityTreeNode(nodeID);
				if (activityTreeNode != null) {
					// A DeliveryException arises while node data is read, before the map is
					// created, so the result stays null.
					try {
						// Get the metadata associated with the static node for the activity node.
						MetaDataBean metaData = activityTreeNode.getStaticNode().getMetaData();

						// Get the individual properties from the static node metadata.
						String auPassword = metaData.getIbmAuPassword();
						String commandArguments = metaData.getItemParameters();
						String commandLine = activityTreeNode.getLaunchURL();
						String substitutionParameters = metaData.getIbmCmiSubstParams();
						String userID = context.getUser().getOid();
						String volumeLabel = metaData.getIbmCmiVolumeLabel();
						String workingDirectory = metaData.getIbmCmiWorkDir();

						// Initialize the map to hold the fixed number of possible parameters. Each parameter
						// is (potentially) one for the client adapter.
						map = new HashMap(11);

						// Fill in the list of parameters for qualifying name-value pairs.
						if ((auPassword != null) && (auPassword.length() > 0)) {
							map.put(PARAMETER_AU_PASSWORD, auPassword);
						}
						if ((commandArguments != null) && (commandArguments.length() > 0)) {
							map.put(PARAMETER_COMMAND_ARGUMENTS, commandArguments);
						}
						// The command line, the fixed spec version "4.0" and the user ID are
						// always put, whatever their values.
						map.put(PARAMETER_COMMAND_LINE, commandLine);
						map.put(PARAMETER_SPEC_VERSION, VALUE_SPEC_VERSION);
						if ((substitutionParameters != null) && (substitutionParameters.length() > 0)) {
							map.put(PARAMETER_SUBSTITUTION_PARAMETERS, substitutionParameters);
						}
						map.put(PARAMETER_USER_ID, userID);
						if ((volumeLabel != null) && (volumeLabel.length() > 0)) {
							map.put(PARAMETER_VOLUME_LABEL, volumeLabel);
						}
						if ((workingDirectory != null) && (workingDirectory.length() > 0)) {
							map.put(PARAMETER_WORKING_DIRECTORY, workingDirectory);
						}
					} catch (DeliveryException e) {
						LOGGER.log(Level.SEVERE, RESOURCE_ERROR_CONTENT_NOT_DISPLAYED, e);
					}
				}
			}
		}
		
		return map;
	}
	
	/**
	 * This method returns a value indicating whether or not the tracking 
	 * adapter tag uses a plugin.
	 */
	@Override
	protected boolean usePlugin() {
		// The CMI adapter is the one that runs through a plugin.
		return true;
	}
}

package com.selmevio.pluto.control;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.visitor.Visitable;

import java.util.List;
import java.util.Locale;

/**
 * Interface for entity child based custom attributes.
 * A control is sort of a data based lightweight component.
 * The framework has also a notion of an inline control. Controls which are inline,
 * are considered resources that are visible in Selmevio Studio with an associated design
 * template and thus see Studio as the source repository to publish the information
 * dynamically from. Controls which are not inline will require generated components
 * as the only source repository. In the latter case, custom components in ActionMenu.xml
 * or dynamic menu providers in CAM.xml are commonplace and required to enable
 * editing of these controls.
 */
public interface Control 
extends Visitable
{
	/**
	 * @return control summary object which contains only primitive data
	 */
	ControlSummary getControlSummary();

	/**
	 * @return true if validation is required for this control 
	 */
	boolean isValidationRequired();
	
	/**
	 * Set to true if this control requires validation on a save
	 * e.g. project path
	 * 
	 * @param valReqd
	 */
	void setValidationRequired(boolean valReqd);
	
	/**
	 * Validate the inline controls
	 * @param locale
	 * @return null if no validation errors exist; an error message otherwise
	 */
	MessageContainer validate(Locale locale);
	
	/**
	 * @return collection of controllables which should be handled together with this control
	 */
	List<Controllable> getInlineControllables();
		
	/**
	 * Notification just before an actual save will be performed 
	 * @param controllableBean
	 * @return error message or null if success
	 */
	MessageContainer notifySave(final Controllable controllableBean);
	
	/**
	 * Notification which is triggered after save is performed
	 * @param controllableBean
	 */
	void notifySaveComplete(final Controllable controllableBean);
	
	/**
	 * Notification about the imminent delete of the corresponding controllable and 
	 * a chance to prevent it by returning an error message.
	 * 
	 * @param controllableBean
	 * @return error message or null if success
	 */
	MessageContainer notifyDelete(final Controllable controllableBean);
	
	/**
	 * Collects the wcm api reference objects managed by this control e.g. a Category.
	 * Controls that don't manage wcm api references or that want to collect references
	 * with special requirements should register themselves under the control registry under
	 * the CONTROL_TYPE_EXTENSION_HANDLER_ID extension type.
	 * 
	 * @param objs
	 */
	void getReferences(List<IdentityReference> objs);
	/**
	 * @return true if this control contains new or modified state
	 */
	boolean isDirty();
	
	/**
	 * sets dirty
	 * @param dirty 
	 */
	void setDirty(boolean dirty);
	
	/**
	 * Redeclared from Object, so implementing classes are not forced to override it.
	 */
	String toString();
}

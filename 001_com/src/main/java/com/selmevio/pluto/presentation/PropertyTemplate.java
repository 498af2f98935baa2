package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.ibm.workplace.wcm.services.library.Library;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.Serializable;
import java.util.Locale;
import java.util.Set;

/**
 * A template for a property facet of a presentation template.
 *
 */
public interface PropertyTemplate extends Serializable, Cloneable {
	// Clone this template
	public Object clone();

	/**
	 * Copy the data of another PropertyTemplate into this one.
	 * 
	 */
	public void copy(PropertyTemplate other);

	/**
	 * Get the editors associated with this template.
	 * 
	 * @return The editors of the template. May be <code>null</code>.
	 */
	public PrincipalInformation[] getEditors();

	/**
	 * Get the set of editors associated with this template.
	 * 
	 * @return The editor set of the template. Never <code>null</code>.
	 */
	public Set getEditorsSet();

	/**
	 * Set the editors for this template.
	 * 
	 * @param editors
	 *            The editors for this template. May be <code>null</code>.
	 */
	public void setEditors(PrincipalInformation[] editors);

	/**
	 * Return whether a user is an editor.
	 * 
	 * @param user
	 *            The user to check.
	 * @return True if the user is an editor.
	 */
	public boolean isEditor(PrincipalInformation user, Library lib);

	/**
	 * Add an editor to this template.
	 * 
	 * @param editor
	 *            The editor to add. May not be <code>null</code>.
	 * @return <code>true</code> if the editor was added; <code>false</code>
	 *         if the editor was already in the list of editors.
	 */
	public boolean addEditor(PrincipalInformation editor);

	/**
	 * Remove an editor from this template.
	 * 
	 * @param editor
	 *            The editor to remove. May not be <code>null</code>.
	 * @return <code>true</code> if the editor was removed; <code>false</code>
	 *         if the editor was not in the list of editors.
	 */
	public boolean removeEditor(PrincipalInformation editor);

	/**
	 * Get the help text for this template.
	 * 
	 * @return The help text for this template. May be <code>null</code>.
	 */
	public String getHelpText();

	/**
	 * Set the help text for this template.
	 * 
	 * @param helpText
	 *            The help text for this template. May be <code>null</code>.
	 */
	public void setHelpText(String helpText);

	/**
	 * Get the Boolean
	 * 
	 * @return The Boolean property of the template. May be <code>null</code>.
	 */
	public Boolean getMandatory();

	/**
	 * Determine if the mandatory
	 * 
	 * @return
	 */
	public boolean isMandatory();

	/**
	 * Se the Boolean property to be the specified Boolean.
	 * 
	 * @param isMandatory
	 */
	public void setMandatory(Boolean isMandatory);

	/**
	 * Get the viewers associated with this template.
	 * 
	 * @return The viewers set of the template. May be <code>null</code>..
	 */
	public PrincipalInformation[] getViewers();

	/**
	 * Get the set of viewers associated with this template.
	 * 
	 * @return The viewer set of the template. Never <code>null</code>.
	 */
	public Set getViewersSet();

	/**
	 * Set the viewers for this template.
	 * 
	 * @param viewers
	 *            The viewers for this template. May be <code>null</code>.
	 */
	public void setViewers(PrincipalInformation[] viewers);

	/**
	 * Return whether a user is an viewer.
	 * 
	 * @param user
	 *            The user to check.
	 * @return True if the user is an viewer.
	 */
	public boolean isViewer(PrincipalInformation user, Library lib);

	/**
	 * Add an viewer to this template.
	 * 
	 * @param viewer
	 *            The viewer to add. May not be <code>null</code>.
	 * @return <code>true</code> if the viewer was added; <code>false</code>
	 *         if the viewer was already in the list of viewers.
	 */
	public boolean addViewer(PrincipalInformation viewer);

	/**
	 * Remove an viewer from this template.
	 * 
	 * @param viewer
	 *            The viewer to remove. May not be <code>null</code>.
	 * @return <code>true</code> if the viewer was removed; <code>false</code>
	 *         if the viewer was not in the list of viewers.
	 */
	public boolean removeViewer(PrincipalInformation viewer);

	/**
	 * Get the Boolean
	 * 
	 * @return The Boolean property of the template. May be <code>null</code>.
	 */
	public Boolean getHidden();

	/**
	 * Determine if the hidden
	 * 
	 * @return
	 */
	public boolean isHidden();

	/**
	 * Se the Boolean property to be the specified Boolean.
	 * 
	 * @param isHidden
	 */
	public void setHidden(Boolean isHidden);

	/**
	 * Get the alternate label for this template.
	 * 
	 * @return The alternate label for this template. May be <code>null</code>
	 */
	public String getAlternateLabel();

	/**
	 * Set the alternate label for this template.
	 * 
	 * @param label
	 *            The alternate label for this template. May be <code>null</code>
	 */
	public void setAlternateLabel(String label);

	/**
	 * Get the help text provider name.
	 * 
	 * @return -
	 */
	public String getHelpTextProviderName();

	/**
	 * Set the help text provider name.
	 * 
	 * @param name -
	 */
	public void setHelpTextProviderName(String name);

	/**
	 * Get the help text provider ID.
	 * 
	 * @return -
	 */
	public String getHelpTextProviderKey();

	/**
	 * Set the help text provider ID.
	 * 
	 * @param helpTextId -
	 */
	public void setHelpTextProviderKey(String helpTextId);

	/**
	 * Get the text provider name.
	 * 
	 * @return -
	 */
	public String getTextProviderName();

	/**
	 * Set the text provider name.
	 * 
	 * @param name -
	 */
	public void setTextProviderName(String name);

	/**
	 * Get the text provider id.
	 * 
	 * @return -
	 */
	public String getTextProviderKey();

	/**
	 * Set the text provider id.
	 * 
	 * @param id -
	 */
	public void setTextProviderKey(String id);

	/**
	 * Reset the property to the default state.
	 */
	public void clearTemplate();

	/**
	 * Validate the property of the Component against this template.
	 * 
	 * @param obj
	 *            - The object value that needs to be validated against the
	 *            template
	 * @param property
	 *            - name of the property that has a template against which the
	 *            object value will be validated
	 * @param locale
	 *            Locale used to lookup any error messages.
	 * @return - A MessageContainer containing a list of errors
	 */
	public MessageContainer validate(Object obj, String property, Locale locale);

	/**
	 * Validate this template.
	 * 
	 * @param obj
	 *            - The object value of the component to which this template is
	 *            being applied, which is then validated against this template.
	 * @param name
	 *            - name of the property that has a template against which the
	 *            object value will be validated
	 * @param context
	 *            Locale used to lookup any error messages.
	 * @return A MessageContainer containing a list of errors
	 */
	public MessageContainer validateTemplate(Object obj, String name, Locale context);
}

package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.stages.WorkflowStage;

import java.io.Serializable;

/**
 * Represents a reference that must always be set.
 * If the referenced library object is no longer defined in the system, then
 * it must be churned to point at a default reference so that non-null value
 * is always associated with this reference. (Also sometimes called a 'force
 * replace reference')
 * 
 */
public class CompulsoryReference implements Serializable {
	private String m_name= null;
	private Class m_type= null;
	private boolean m_forceReplace= false;
	
	public final static String CONTENT_AUTHORING_TEMPLATE= "CONTENT_AUTHORING_TEMPLATE"; //$NON-NLS-1$
	public final static String SITEAREA_AUTHORING_TEMPLATE= "SITEAREA_AUTHORING_TEMPLATE"; //$NON-NLS-1$
	public final static String WORKFLOW_STAGE = "WORKFLOW_STAGE"; //$NON-NLS-1$
	public final static String WORKFLOW = "WORKFLOW"; //$NON-NLS-1$
	public final static String SITE_TEMPLATE = "SITE_TEMPLATE"; //$NON-NLS-1$
	
	/**
	 * These shared instances can be changed through setForceReplace. A change is seen by every
	 * handler reading them, such as ContentReferenceHandler.
	 */
	public static CompulsoryReference CONTENT_TEMPLATE_REFERENCE= new CompulsoryReference(CONTENT_AUTHORING_TEMPLATE, Template.class, false);
	public static CompulsoryReference SITEAREA_TEMPLATE_REFERENCE= new CompulsoryReference(SITEAREA_AUTHORING_TEMPLATE, SiteAreaTemplate.class, false);
	public static CompulsoryReference WORKFLOW_STAGE_REFERENCE= new CompulsoryReference(WORKFLOW_STAGE, WorkflowStage.class, false);
	public static CompulsoryReference WORKFLOW_REFERENCE= new CompulsoryReference(WORKFLOW, Workflow.class, false);
	/**
	 * Uses Template.class like CONTENT_TEMPLATE_REFERENCE, but its different name keeps it a
	 * separate map key.
	 */
	public static CompulsoryReference SITE_TEMPLATE_REFERENCE= new CompulsoryReference(SITE_TEMPLATE, Template.class, false);
	
	/**
	 * Private, so only the static instances are built here. Deserialized copies still compare
	 * equal by name.
	 */
	private CompulsoryReference(String p_name, Class p_type, boolean p_forceReplace) {
		m_name= p_name;
		m_type= p_type;
		m_forceReplace= p_forceReplace;
	}
	
	public String getName() {
		return m_name;
	}
	
	public Class getType() {
		return m_type;
	}
	
	public boolean forceReplace() {
		return m_forceReplace;
	}
	
	public void setForceReplace(boolean p_replace) {
		m_forceReplace= p_replace;
	}
	
	/**
	 * Hash and equality use the name only. Type and forceReplace are ignored, so two references
	 * with the same name collide as map keys.
	 */
	public int hashCode() {
		return m_name.hashCode();
	}
	
	public boolean equals(Object p_obj) {
		boolean equals= false;
		if (p_obj instanceof CompulsoryReference) {
			equals= this.m_name.equals(((CompulsoryReference) p_obj).getName());
		}
		return equals;
	}
	


	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CompulsoryReference [name="); //$NON-NLS-1$
		builder.append(m_name);
		builder.append(", type="); //$NON-NLS-1$
		builder.append(m_type);
		builder.append(", forceReplace="); //$NON-NLS-1$
		builder.append(m_forceReplace);
		builder.append("]"); //$NON-NLS-1$
		return builder.toString();
	}
}

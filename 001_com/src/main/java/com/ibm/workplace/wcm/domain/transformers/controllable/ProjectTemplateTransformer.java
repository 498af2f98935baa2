package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.ibm.workplace.wcm.data.project.ProjectTemplate;

import javax.jcr.Node;

/**
 * ProjectTemplateTransformer transforms <code>ProjectTemplate</code> objects to and from
 * a <code> javax.jcr.Node </code>.
 */
public class ProjectTemplateTransformer extends AbstractProjectTransformer<ProjectTemplate>
{
	/**
	 * The name of the class
	 */
	private final static String LOG_CLASS = com.ibm.workplace.wcm.domain.transformers.controllable.ProjectTemplateTransformer.class.getName();

	/**
	 * Returns the exact <code>ProjectTemplate</code> class
	 */
	@Override
	public Class getObjectClass(final Node p_node)
	{
		// Always returns ProjectTemplate, whatever the node holds. Storage behaviour comes from
		// AbstractProjectTransformer.
		return ProjectTemplate.class;
	}
}

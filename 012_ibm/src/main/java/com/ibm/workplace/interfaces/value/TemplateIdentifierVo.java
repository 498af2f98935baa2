package com.ibm.workplace.interfaces.value;

/**
 * TemplateIdentifier object contains the name and type of a template
 * as well as an optional description.
 */
public class TemplateIdentifierVo extends AbstractVo
{
	static final long serialVersionUID = 3266904954252383064L;

	private static final String ATTRIB_TEMPLNAME = "_templateName";
	private static final String ATTRIB_TEMPLTYPE = "_templateType";
	private static final String ATTRIB_TEMPLDESCRIPTION = "_templateDescription";

	// ----------------------------------------------------------------------
	// P R O P E R T Y  A C C E S S O R S
	// ----------------------------------------------------------------------
	public TemplateIdentifierVo()
	{
		super();
	}

	/**
	 * Every argument is stored, and each sets its own dirty flag.
	 */
	public TemplateIdentifierVo(String templName, String templType, String templDesc)
	{
		super();

		setTemplateName(templName);
		setTemplateType(templType);
		setTemplateDescription(templDesc);
	}

	public void setTemplateDescription(final String templDesc)
	{
		setPropertyString(ATTRIB_TEMPLDESCRIPTION, templDesc);
	}

	public void setTemplateType(final String templType)
	{
		setPropertyString(ATTRIB_TEMPLTYPE, templType);
	}

	public void setTemplateName(final String templName)
	{
		setPropertyString(ATTRIB_TEMPLNAME, templName);
	}

	public String getTemplateName()
	{
		return getPropertyString(ATTRIB_TEMPLNAME);
	}

	public String getTemplateType()
	{
		return getPropertyString(ATTRIB_TEMPLTYPE);
	}

	public String getTemplateDescription()
	{
		return getPropertyString(ATTRIB_TEMPLDESCRIPTION);
	}

	public boolean isTemplateNameDirty()
	{
		return isPropertyDirty(ATTRIB_TEMPLNAME);
	}

	public boolean isTemplateTypeDirty()
	{
		return isPropertyDirty(ATTRIB_TEMPLTYPE);
	}

	public boolean isTemplateDescriptionDirty()
	{
		return isPropertyDirty(ATTRIB_TEMPLDESCRIPTION);
	}
}

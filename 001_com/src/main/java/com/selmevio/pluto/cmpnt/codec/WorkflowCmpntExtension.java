/*
 * Supplies the workflow-specific parts of property-reference handling. It accepts only
 * WorkflowCmpnt objects that also pass the base class checks, creates a new WorkflowCmpnt on
 * request, and limits the referenced field to eight workflow fields. PropertyField.fromString
 * parses field names both when a field is tested and when its attribute is written.
 */
package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.PropertyCmpnt;
import com.selmevio.pluto.cmpnt.WorkflowCmpnt;

import java.util.HashSet;
import java.util.Set;

/**
 * CmpntExtension for workflow property references.
 */

public class WorkflowCmpntExtension extends AbstractPropertyCmpntExtension
{
	/** Tag that we should recognise. */
	private static final String LEGACY_TAG = "WorkflowCmpnt";
	
	/** The set of field names which we know how to process. */
	private static final Set<PropertyField> s_validFields = new HashSet<PropertyField>();
	/**
	 * canHandleField accepts exactly these eight fields.
	 */
	static
	{
		s_validFields.add(PropertyField.Status);
		s_validFields.add(PropertyField.Workflow);
		s_validFields.add(PropertyField.CurrentStage);
		s_validFields.add(PropertyField.PublishDate);
		s_validFields.add(PropertyField.ExpiryDate);
		s_validFields.add(PropertyField.GeneralDateOne);
		s_validFields.add(PropertyField.GeneralDateTwo);
		s_validFields.add(PropertyField.AdditionalViewers);		
    }
	
	
	
	public String getTag()
	{
		return LEGACY_TAG;
	}

	
	public boolean canHandle(final Cmpnt cmpnt)
	{
		boolean result = false;
		// The type check comes first, so the base class checks run only for a WorkflowCmpnt.
		if (cmpnt instanceof WorkflowCmpnt)
		{
			// do the same checks as up the chain
			result = super.canHandle(cmpnt);
		}
		return result;
	}
	
	
	public PropertyCmpnt createCmpnt()
	{
		return new WorkflowCmpnt();
	}
	

	public void addFieldAttribute(final CmpntFragment fragment, final PropertyCmpnt propCmpnt)
	{
		// An unrecognised field name throws IllegalArgumentException; for a single-valued field,
		// any separator attribute is removed, so only multi-valued fields keep one.
		PropertyField prop = PropertyField.fromString(propCmpnt.getReferencedField());
		if (prop != null)
		{
			fragment.putAttribute("field", prop.toString());
            if (!prop.isMultiValue())
            {
            	fragment.removeAttribute("separator");
            }			
		}
		else
		{
			throw new IllegalArgumentException();
		}  		   
	}
	

	public boolean canHandleField(final String name)
	{
		// When fromString gives null for an unknown name, contains returns false because the set
		// holds no null.
		PropertyField property = PropertyField.fromString(name);
		return s_validFields.contains(property);
	}

	
	public String getExtensionReferenceField(final String name)
	{
		String result = null;
		PropertyField property = PropertyField.fromString(name);
		if (property != null)
		{
			// The field's own string form is returned; the result stays null when fromString does
			// not recognise the name.
			result = property.toString();
		}
        return result;
	}
}

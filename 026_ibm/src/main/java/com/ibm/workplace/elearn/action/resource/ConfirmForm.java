/*
 * Form bean for a confirmation page that holds an OID, a name and a description. The description
 * is HTML-escaped when it is read, and prepopulate copies the name and OID from a ResourceWizard
 * when one is present.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSActionForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.ResponseUtils;

public class ConfirmForm extends LMSActionForm
{
    private static final long serialVersionUID = 1L;
    /**
     * Each field starts as an empty string, so a getter returns non-null until a setter stores
     * null.
     */
    private String mOid = new String();
	private String mName = new String();
	private String mDescription = new String();

	public String getOid()
	{
		return mOid;
	}
	
	public void setOid(String oid)
	{
		mOid = oid;
	}
	
	public void setName(String name)
	{
		mName = name;
	}

    public String getName()
    {
        return mName;
    }

	public void setDescription(String description)
	{
		mDescription = description;
	}

	/**
	 * @return the description, filtered for HTML output
	 */
	public String getDescription()
	{
    	// Struts ResponseUtils escapes HTML-sensitive characters such as < and &; the stored value
    	// is left as it was.
    	return ResponseUtils.filter(mDescription);
	}

	public void prepopulate(HttpServletRequest request)
	{
		Object wizard = getWizard(request);
    	// instanceof is false for null, so with no wizard or another wizard type the form keeps
    	// its current values.
    	if (wizard instanceof ResourceWizard) {
    		setName(((ResourceWizard) wizard).getName());
    		setOid(((ResourceWizard) wizard).getOid());
    	}	 	
	}
}

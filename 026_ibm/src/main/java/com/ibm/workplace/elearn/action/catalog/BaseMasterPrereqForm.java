package com.ibm.workplace.elearn.action.catalog;

import javax.servlet.http.HttpServletRequest;

/**
 * A superclass that is used to keep track of the page that is displaying the prerequisite Masters for a master.
 * Subclasses of the Base Master representation, typically extend this class.
 *
 */
public class BaseMasterPrereqForm extends BaseMasterDetailsForm
{
	private static final long serialVersionUID = 1L;

	/**
	 * Pages are editable unless set otherwise.
	 */
	private boolean mReadOnly = false;

    /**
     * Checks if the page rendered using this form and on which prerequisite Masters will be displayed is
     * read-only.
     * @return <code>true</code> if the page is read-only.
     */
    public boolean getReadOnly()
    {
        return mReadOnly;
    }

    /**
     * Sets the value indicating if the page displaying prerequisites for a BaseMaster is read-only or not.
     * @param readOnly <code>true</code> indicates the page is read-only
     */
    public void setReadOnly(boolean readOnly)
    {
        mReadOnly = readOnly;
    }

    /**
     * Copies the prerequisite Masters from the wizard when the wizard holds them.
     */
    public void prepopulate(HttpServletRequest request)
    {
        // Only a BaseMasterCreatePrereqWizard holds the list. With any other wizard, or none, the
        // form keeps its own value. This override does not call super.prepopulate, so the keyword
        // hint and language list are not filled here.
        Object wizard = getWizard(request);
        if (wizard instanceof BaseMasterCreatePrereqWizard)
        {
            setPrerequisiteMasters(((BaseMasterCreatePrereqWizard) wizard).getPrerequisiteMasters());
        }
    }
}

package com.ibm.workplace.elearn.taglib;

/**
 * Text button behavior extension that returns the markup for the remove list button.
 *
 */
public class RemoveListElementsButtonBehaviorTag extends ButtonBehaviorTag
{
	private static final long serialVersionUID = 1L;

	private String mSelectListFormName = null;

    private String mSelectListName = null;

    /**
     * Returns a javascript: URL. If neither an explicit nor an enclosing form name is found, it
     * records the no-behavior message instead.
     */
    public String getHref()
    {
        String behavior = null;
        String formName = mSelectListFormName;

        // if the name of the select list's form was not explicitly provided, then use the form
        // name of the enclosing Struts form
        if (formName == null)
        {
            // The fallback is kept in a local variable, so it applies to this call only.
            formName = this.getFormName();
        }

        if (formName != null)
        {
            // Example with form "f" and list "items": removeSelectedListElements('f', 'items');
            behavior = "removeSelectedListElements('" + formName + "', '" +
                       mSelectListName + "');";
        }
        else
        {
            this.setNoBehaviorText("The button behavior tag must either specify a form name or be enclosed by a form tag.");
        }

        return ("javascript:" + behavior);
    }

    public String getSelectListFormName()
    {
        return mSelectListFormName;
    }

    public String getSelectListName()
    {
        return mSelectListName;
    }


    public void setSelectListFormName(String selectListFormName)
    {
        mSelectListFormName = selectListFormName;
    }

    public void setSelectListName(String selectListName)
    {
        mSelectListName = selectListName;
    }

    public void release()
    {
        super.release();

        mSelectListFormName = null;
        mSelectListName = null;
    }
}

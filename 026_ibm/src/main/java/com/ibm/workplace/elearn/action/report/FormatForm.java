/*
 * Holds the output format, report locale, sort order and name chosen at the report format step,
 * plus parallel label and value lists that drive the choice controls. prepopulate copies the
 * current values from the wizard's scheduled report on each call. It builds each label and value
 * list only the first time that list is null. The *AsString getters walk a label list and its
 * value list in step and return the label of the current value, so they need prepopulate to have
 * run first.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class FormatForm extends LMSActionForm
{
    private static final long serialVersionUID = 1L;
    //FIXME internationalize all default values here
    private String mFormat = "HTML";
    /**
     * Index i of a labels list names the option whose stored value sits at index i of the matching
     * values list; prepopulate always adds them in equal numbers.
     */
    private List mFormatLabels = null;
    private List mFormatValues = null;
    /**
     * The empty string equals the value of the first locale option, the one labelled from
     * reports.format.myLocale.
     */
    private String mLocale = "";
    private List mLocaleLabels = null;
    private List mLocaleValues = null;
    private List mSortLabels = null;
    private List mSortValues = null;
    //FIXME internationalize the default value in the form
    private String mSort = "Course Name";
    private String mName = null;
	/**
	* Maps locale names to the locale codes used for the
	* report locale values.
	*/
	private String[][] specialLanguageList = {{"zh_Hant","zh_TW"},{"zh_Hans", "zh"},
			                                  {"nb_NO","no_NB"},{"nn_NO","no_NN"}     };

    public String getFormat()
    {
        return mFormat;
    }

    public String getFormatAsString()
    {
        // When no value matches, the loop runs out and returns the last label rather than null;
        // for example, format "PDF" yields the TXT label.
        String value = null;
        Iterator labelIter = mFormatLabels.iterator();
        Iterator valueIter = mFormatValues.iterator();
        while (valueIter.hasNext())
        {
            value = (String)labelIter.next();
            if (mFormat.equals((String)valueIter.next()))
            {
                break;
            }
        }
        return value;
    }

    public List getFormatLabels()
    {
        return mFormatLabels;
    }

    public List getFormatValues()
    {
        return mFormatValues;
    }

    public String getLocale()
    {
        return mLocale;
    }

    public String getLocaleAsString()
    {
        String value = null;
        Iterator labelIter = mLocaleLabels.iterator();
        Iterator valueIter = mLocaleValues.iterator();
        while (valueIter.hasNext())
        {
            value = (String)labelIter.next();
            // A null locale stops at the first entry, so it returns the "my locale" label;
            // otherwise the label paired with the equal value is returned.
            if (mLocale == null || mLocale.equals((String)valueIter.next()))
            {
                break;
            }
        }
        return value;
    }

    public List getLocaleLabels()
    {
        return mLocaleLabels;
    }

    public List getLocaleValues()
    {
        return mLocaleValues;
    }

    public String getSort()
    {
        return mSort;
    }

    public String getSortAsString()
    {
        String value = null;
        Iterator labelIter = mSortLabels.iterator();
        Iterator valueIter = mSortValues.iterator();
        while (valueIter.hasNext())
        {
            value = (String)labelIter.next();
            // As with locale, a null sort returns the first label, the course-name option.
            if (mSort == null || mSort.equals((String)valueIter.next()))
            {
                break;
            }
        }
        return value;
    }

    public List getSortLabels()
    {
        return mSortLabels;
    }

    public List getSortValues()
    {
        return mSortValues;
    }

    /**
     * Expects getWizard to return a ReportWizard with a scheduled report; the three values are
     * overwritten every call, while the lists persist on the form once built.
     */
    public void prepopulate(HttpServletRequest req)
    {
        ReportWizard wizard = (ReportWizard)getWizard(req);
        ScheduledReportHelper helper = wizard.getScheduledReport();

        setFormat(helper.getFormat());
        setLocale(helper.getLocale());
        setName(helper.getName());

        if (mFormatLabels == null)
        {
            mFormatLabels = new Vector(4);
            mFormatLabels.add(JspUtil.getLocalizedString(req, "reports.format.file.html"));
            mFormatLabels.add(JspUtil.getLocalizedString(req, "reports.format.file.xml"));
            mFormatLabels.add(JspUtil.getLocalizedString(req, "reports.format.file.csv"));
            mFormatLabels.add(JspUtil.getLocalizedString(req, "reports.format.file.txt"));
            mFormatValues = new Vector(4);
            // The values are the format codes stored on the scheduled report, in the same order as
            // the labels above.
            mFormatValues.add("HTML");
            mFormatValues.add("XML");
            mFormatValues.add("CSV");
            mFormatValues.add("TXT");
        }
        if (mLocaleLabels == null)
        {
            // Each element is a String array, index 0 the locale code and index 1 the display
            // label.
            ArrayList availableLocales = JspUtil.getFacade(req).getPreferenceStoreInstance(
                    JspUtil.getLanguage(req)).getLocales();
            int availableSize = availableLocales.size();
            // One extra slot is reserved for the "my locale" entry, which always comes first with
            // value "".
            mLocaleLabels = new ArrayList(availableSize + 1); 
            mLocaleValues = new ArrayList(availableSize + 1);
            mLocaleLabels.add(JspUtil.getLocalizedString(req, "reports.format.myLocale"));
            mLocaleValues.add("");
            for (int i = 0; i < availableSize; i++)
            {
                    String[] tempLocale = (String[])availableLocales.get(i);
                    mLocaleLabels.add(tempLocale[1]);
					
					boolean specialChar = false;
					// The match is a substring test on the code, and the first matching pair wins.
					// For example, a code containing "zh_Hans" is stored as "zh", while its label
					// is left as given.
					for(int j =0; j < specialLanguageList.length; j++){
                    //workaround for Simplified Chinese zh_Hans --> zh and Traditional Chinese zh_Hant ---> zh_TW
                    if(tempLocale[0].indexOf(specialLanguageList[j][0]) != -1)
                		{
						  	mLocaleValues.add(specialLanguageList[j][1]);
							specialChar = true;
							break;
						} 
					}
					//regular case
                    if(specialChar == false) mLocaleValues.add(tempLocale[0]);
            }
        }
        if (mSortLabels == null)
        {
            mSortLabels = new Vector(2);
            mSortLabels.add(JspUtil.getLocalizedString(req, "reports.sort.type.name"));
            mSortLabels.add(JspUtil.getLocalizedString(req, "reports.sort.type.date"));
            mSortValues = new Vector(2);
            //FIXME internationalize these values
            mSortValues.add("Course Name");
            // These values have to equal the strings the sort value is compared against in
            // getSortAsString, and mSort's default is the first one.
            mSortValues.add("Completed Date");
        }
    }

    public void setFormat(String format)
    {
        mFormat = format;
    }

    public void setLocale(String locale)
    {
        mLocale = locale;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }
}

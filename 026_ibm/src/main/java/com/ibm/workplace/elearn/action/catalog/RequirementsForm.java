/*
 * Backs the requirements page for a course master, and prepopulate fills it from the
 * RequirementsWizard found on the request. It copies the wizard's requirement list, the master's
 * title and description, and sets the flags that show or hide the swap, add-LVC and add-booking
 * buttons. It also replaces null activity and room types on booking requirements with empty
 * strings. The three button flags move only away from their defaults during prepopulate.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.Requirement;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class RequirementsForm extends LMSActionForm
{
    private final static long serialVersionUID = 1L;
    private String mDescription = null;
    private boolean mHasLvcRequirement = false;
    /**
     * Selected position in mRequirements, held as a string for the form; setSelectedIndex stores
     * any value unchecked.
     */
    private String mIndex = "0";
    /**
     * Stays null until prepopulate sees a non-empty wizard list; an empty list leaves the earlier
     * value in place.
     */
    private List mRequirements = null;
    private String mTitle = null;

    private boolean mDisplaySwapButtons = false;
    private boolean mDisplayAddLvcButton = true;
    private boolean mDisplayAddBookingButton = true;

    /**
     * Set only from outside through the setter and read by prepopulate, so it must be set before
     * prepopulate runs to affect the add-LVC button.
     */
    private boolean mHasActiveCatalogEntries = false;
    
    
    /**
     * @return the mHasActiveCatalogEntries
     */
    public boolean getHasActiveCatalogEntries() 
    {
        return mHasActiveCatalogEntries;
    }
    /**
     * @param mHasActiveCatalogEntries the mHasActiveCatalogEntries to set
     */
    public void setHasActiveCatalogEntries(boolean mHasActiveCatalogEntries) 
    {
        this.mHasActiveCatalogEntries = mHasActiveCatalogEntries;
    }
    public boolean getDisplayAddLvcButton() 
    {
        return mDisplayAddLvcButton;
    }
    public void setDisplayAddLvcButton(boolean displayAddLvcButton) 
    {
        mDisplayAddLvcButton = displayAddLvcButton;
    }
    public boolean getDisplayAddBookingButton() 
    {
        return mDisplayAddBookingButton;
    }
    public void setDisplayAddBookingButton(boolean displayAddBookingButton) 
    {
        mDisplayAddBookingButton = displayAddBookingButton;
    }
    public boolean getDisplaySwapButtons() 
    {
        return mDisplaySwapButtons;
    }
    public void setDisplaySwapButtons(boolean displaySwapButtons) 
    {
        mDisplaySwapButtons = displaySwapButtons;
    }
    public String getDescription()
    {
        return mDescription;
    }
    public boolean getHasLvcRequirement()
    {
       return mHasLvcRequirement;
    }
    public List getRequirements()
    {
        return mRequirements;
    }
    public String getSelectedIndex()
    {
        return mIndex;
    }
    public String getTitle() 
    {
        return mTitle;
    }
    public void prepopulate(HttpServletRequest request) 
    {
        request.getSession();
        RequirementsWizard reqWizard = (RequirementsWizard) getWizard(request);
        MasterHelper courseMaster;

        if (reqWizard != null)
        {
            List reqs = reqWizard.getRequirements();
            if (reqs.size() > 0)
            {
                mRequirements = reqs;                
            }
            
            // Swapping needs at least two entries: size 2 turns the buttons on, while size 1
            // leaves the flag as it was.
            if (reqs.size() > 1)
            {
                setDisplaySwapButtons(true);
            }
            
            mIndex = "0";     // set up default of first entry
            
            courseMaster = reqWizard.getCourseMaster();
            // The language is set before the description and title are read, so both come back in
            // the user's language.
            courseMaster.setUserPrefLang( this.getLanguageCode(request));

            mDescription = courseMaster.getDescription();
            mTitle = courseMaster.getTitle();
            // Hidden when the master can't be scheduled; nothing here sets it back to true.
            if (!courseMaster.getIsSchedulable())
            {
                mDisplayAddBookingButton = false;
            }
            
            // See if the course has a requirement for a learning
            // vehicle (requirement type 2)
            mHasLvcRequirement = false;

            if (mRequirements != null)
            {
                // Stops at the first type-2 requirement, since one match is enough to set the
                // flag.
                for (Iterator it = mRequirements.iterator(); it.hasNext(); )
                {
                    Requirement req = (Requirement)it.next();
                    if (req.getRequirementType() == 2)
                    {
                        mHasLvcRequirement = true;
                        break;
                    }
                }
            }
            // For example, a master with no type-2 requirement and no active entries but with
            // content still gives true and hides the add-LVC button.
            boolean hasEntries = mHasLvcRequirement || mHasActiveCatalogEntries || courseMaster.getHasContent();
            if (hasEntries)
            {
                setDisplayAddLvcButton(false);
            }
            // Runs on mRequirements, which may still hold a list from an earlier call when the
            // wizard's list was empty.
            guifyRequirements(mRequirements);
        }
    }
    public void setSelectedIndex(String index)
    {
        mIndex = index;    
    }
    
    /**
     * Make sure that the values from the two text fields in BookingRequirementBean 
     * are not null.
     */
    private void guifyRequirements(List requirements)
    {
        if (requirements != null)
        {
            for (Iterator it = requirements.iterator(); it.hasNext() ; )
            {
                Requirement req = (Requirement) it.next();
                if (req instanceof BookingRequirementBean)
                {
                    BookingRequirementBean bookingReq = (BookingRequirementBean) req;
                    if (null == bookingReq.getActivitytype())
                        bookingReq.setActivitytype("");
                    if (null == bookingReq.getRoomtype())
                        bookingReq.setRoomtype("");
                }
            }
        }
    }
}

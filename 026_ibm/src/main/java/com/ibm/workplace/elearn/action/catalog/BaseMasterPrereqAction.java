package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.search.BaseMasterSearchWizard;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.PrerequisiteBean;
import com.ibm.workplace.elearn.module.MastersModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.servlet.http.HttpServletRequest;

/**
 * This class should be sub-classed to process prerequisite management of Masters
 * found on the Create/Update BaseMaster page.
 *
 */
public abstract class BaseMasterPrereqAction extends LMSAction
{
    /**
     * Name of the request parameter holding the selected prerequisites for a master.
     */
    public static final String SELECTED_PREREQS = "selectedPrerequisites";

    /**
     * Processes prerequisite Masters found on the Create Master Page (associated with BaseMasterCreatePrereqWizard)
     * and Update Master Page.
     *
     * The prerequisites are kept in the helper as a list of <code>PrerequisiteBean</code>s,
     * each uniquely identified by its ref_oid. The resulting prerequisite Masters are
     * stored as a <code>PageIterator</code> on the wizard or the form.
     *
     * @param form The action form that contains the prerequisite masters.
     * @param helper Allows access to the prerequisites of the master.
     * @param wizard The wizard object used to temporarily store the master search results.
     * @param request The HTTP request object.
     *
     * @throws MethodCheckException MethodCheckException
     * @throws ServiceException ServiceException
     * @throws SystemBusinessException SystemBusinessException
     */
    protected void processPrerequisites(
        BaseMasterPrereqForm form,
        BaseMasterHelper helper,
        BaseMasterSearchWizard wizard,
        HttpServletRequest request)
        throws MethodCheckException, ServiceException, SystemBusinessException
    {
        // "remove" drops the checked prerequisites and "updateWizard" adds the search results held
        // by the wizard. Any other event only rebuilds the displayed list from the helper.
        String userEvent = form.getUserEvent();

        /** Remove master prerequisites */
        if ("remove".equals(userEvent))
        {
            // getParameterValues returns null when nothing is checked; removePrerequisites treats
            // null as a no-op.
            String[] theOids = request.getParameterValues(SELECTED_PREREQS);
            removePrerequisites(helper, theOids);
        }
        /** Add (aka <code>accept</code>) master prerequisites */
        else if ("updateWizard".equals(userEvent))
        {
            List results = wizard.getMasters();
            if (null != results && results.size() > 0)
            {
                Iterator iter = results.iterator();
                while (iter.hasNext())
                {
                    BaseMasterHelper resultHelper = (BaseMasterHelper) iter.next();
                    // addPrerequisite skips OIDs already in the list.
                    addPrerequisite(helper, resultHelper.getOid());
                }
                // Clearing the results means a repeated updateWizard request does not add them
                // again.
                wizard.setMasters(null);
            }

        }

        /**
         * The <code>PrerequisitesBeans</code> are used to query the database to produce a
         * list of the prerequisite Masters found on page.
         */
        List prereqs = helper.getPrerequisites();
        PageIterator iter = null;
        // With no prerequisites, iter stays null and null is stored below, clearing any previously
        // shown list.
        if (prereqs.size() > 0)
        {
            //Get prereqs as a list of oids
            ListIterator liter = prereqs.listIterator();
            ArrayList arrOids = new ArrayList(prereqs.size());
            while (liter.hasNext())
            {
                PrerequisiteBean prereq = (PrerequisiteBean) liter.next();
                arrOids.add(prereq.getRefOid());
            }

            String lang = JspUtil.getLanguageAsString(request);

            MastersModule mm =
                (MastersModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.MastersModule");

            iter = mm.getPrerequisitesPaged(arrOids, lang);
            // The page size is set to the total record count so every prerequisite appears on page
            // 0.
            iter.setPageSize(iter.getNumRecs());
            iter.setCurrentPageNum(0);

        }

        // On the create flow the list lives on the wizard, where BaseMasterPrereqForm.prepopulate
        // copies it to the form. Otherwise it goes straight onto the form.
        if (wizard instanceof BaseMasterCreatePrereqWizard)
        {
            ((BaseMasterCreatePrereqWizard) wizard).setPrerequisiteMasters(iter);
        }
        else
        {
            form.setPrerequisiteMasters(iter);
        }
    }

    /**
     * Helper method for adding a prerequisite Master to the helper object.
     *
     * @param helper The helper object to which we're adding a prerequisite.
     * @param refOid The OID of the master that we want to add as prerequisite.
     *
     */
    protected void addPrerequisite(BaseMasterHelper helper, String refOid)
    {
        boolean proceedToAdd = true;

        List currPrereqs = helper.getPrerequisites();

        if (currPrereqs.size() > 0)
        {
            ListIterator iter = currPrereqs.listIterator();
            while (iter.hasNext())
            {
                PrerequisiteBean existing = (PrerequisiteBean) iter.next();
                // A ref OID already present, or equal to the master's own OID, stops the add.
                if (refOid.equals(existing.getRefOid()))
                {
                    proceedToAdd = false;
                    break;
                }
                else if (refOid.equals(helper.getOid()))
                {
                    proceedToAdd = false;
                    break;
                }
            }
        }
        if (proceedToAdd)
        {
            PrerequisiteBean added = new PrerequisiteBean();
            added.setRefOid(refOid);
            currPrereqs.add(added);
        }
    }

    /**
     * Helper method for adding several prerequisite Masters to the helper object.
     *
     * @param helper The helper object to which we're adding a prerequisite.
     * @param newPrereqs The list of prerequisite Master OIDs.
     *
     */
    protected void addPrerequisites(BaseMasterHelper helper, List newPrereqs)
    {
        // When the helper has no prerequisites yet, every OID is added without the duplicate
        // check, so repeats within newPrereqs are kept. Otherwise each goes through
        // addPrerequisite.
        List prereqs = helper.getPrerequisites();
        if (prereqs.size() > 0)
        {
            Iterator iter = newPrereqs.iterator();
            while (iter.hasNext())
            {
                String refOid = (String) iter.next();
                addPrerequisite(helper, refOid);
            }
        }
        else
        {
            Iterator iter = newPrereqs.iterator();
            while (iter.hasNext())
            {
                String refOid = (String) iter.next();
                PrerequisiteBean theseReqs = new PrerequisiteBean();
                theseReqs.setRefOid(refOid);
                prereqs.add(theseReqs);
            }
        }
    }

    /**
     * Removes a single prerequisite Master from the prerequisites of the helper object.
     *
     * @param helper The helper object from which we're removing a prerequisite.
     * @param delRefOid The OID of the master that we want to remove as prerequisite.
     *
     */
    protected void removePrerequisite(BaseMasterHelper helper, String delRefOid)
    {
        List prereqs = helper.getPrerequisites();
        Iterator iter = prereqs.iterator();
        while (iter.hasNext())
        {
            PrerequisiteBean prereq = (PrerequisiteBean) iter.next();
            // delRefOid must be non-null. Only the first match is removed. Breaking right after
            // list.remove also avoids advancing the iterator, which would throw
            // ConcurrentModificationException.
            if (delRefOid.equals(prereq.getRefOid()))
            {
                prereqs.remove(prereq);
                break;
            }
        }
    }

    /**
     * Removes a list of prerequisite Masters from the prerequisites of the helper object.
     *
     * @param refOids The OIDs of the masters that we want to remove as prerequisites.
     * @param helper BaseMasterHelper
     *
     */
    protected void removePrerequisites(BaseMasterHelper helper, String[] refOids)
    {
        // A null array, as when nothing was selected, removes nothing.
        if (null != refOids)
        {
            for (int i = 0; i < refOids.length; i++)
            {
                String oid = refOids[i];
                removePrerequisite(helper, oid);
            }
        }
    }
}

/*
 * Tiles controller that prepares the job view page from a JobViewForm kept in the HTTP session. On
 * each request it first merges edited row cells from request parameters into the stored form.
 * Then, for each row that has a skill oid, it looks the skill up through the skills service and
 * rebuilds that row's proficiency options when the skill's proficiency set has changed. Finally it
 * sizes the session-cached table model to the row count and fills the job name, id and description
 * fields from the form, or blanks them when no form is stored.
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.components.table.DefaultExtendedTableModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.Option;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegate;
import com.ibm.workplace.learning.lms.workspace.SkillsServiceDelegateFactory;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsUtils;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

/**
 * controller for /jobsView.page
 * 
 * 
 */
public class JobsViewController extends ControllerSupport implements Controller, SkillsConst {

    private static LogMgr _logger = Log.get(JobsViewController.class);

    /**
     * Session key shared by perform, which reads the form, and updateEditableColumns, which writes
     * it back.
     */
    private static final String STORED_JOB_VIEW_FORM = "storedJobViewForm";

    /* (non-Javadoc)
     * @see org.apache.struts.tiles.Controller#perform(org.apache.struts.tiles.ComponentContext, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, javax.servlet.ServletContext)
     */
    public void perform(ComponentContext context, HttpServletRequest req, HttpServletResponse resp, ServletContext ctx) throws ServletException, IOException {
        HttpSession session;
        JobViewForm jobViewForm;
        DefaultExtendedTableModel dataModel;
        Skill skills[];

        session = req.getSession();

        int count = 0; // if jobViewForm == null, no skills.
        jobViewForm = (JobViewForm) session.getAttribute( STORED_JOB_VIEW_FORM );
        if ( null != jobViewForm ) {
            // Merges the user's edits before any row is refreshed; this call also stores the form
            // back into the session.
            updateEditableColumns( req, jobViewForm );

            // The loop leaves count equal to the form's row count, which then sizes the table
            // model below.
            for (count=0; count < jobViewForm.getSize(); count++) {
                String skillOid = jobViewForm.getSkillOid()[count];
		if (skillOid != null && !skillOid.equals("")) {
		    try {
			// A delegate is created for each row, and the first search result is taken as the
			// skill for this oid.
			SkillsServiceDelegate delegate = (SkillsServiceDelegate )SkillsServiceDelegateFactory.INSTANCE.create();
			SearchSkillsCriteria searchCriteria = new SearchSkillsCriteria();
			searchCriteria.setOid(skillOid);
			skills = delegate.searchSkillsByCriteria(searchCriteria);
			Skill skill = skills[0];
			
			// A row is rebuilt only when the skill's current proficiency set oid differs from the
			// one stored for the row, so rows already in step keep their option list untouched.
			if ((skill != null) && (!(jobViewForm.getSkillProfSetOid()[count].equals(skill.getProficiencySetOid()))))
			    {
				String oid = skill.getProficiencySetOid();
				// A skill with no proficiency set leaves the row as it is.
				if (oid != null && !oid.equals("")) {
				    // Get Proficiency Set name and proficiency values.
				    DefaultExtendedListModel proficiencyModel = new DefaultExtendedListModel();
				    // set(index, ...) replaces this row's entry, so the lists keep their size.
				    jobViewForm.getSkillProficienciesArray().set( count, proficiencyModel);
				    // TODO: Should we validate oid and name?.
				    ProficiencySet ps = delegate.getProficiencySet( oid);
				    ProficiencyLevel pl[] = ps.getProficiencyLevels();
				    // A set without levels is treated as an empty array so that the else branch
				    // below fills in placeholders.
				    if ( null == pl ) {
					pl = new ProficiencyLevel[0];
				    }
				    int plLength = pl.length;
				    ArrayList setNames = jobViewForm.getSkillProfSetNameArray();
				    // Set name and oid are written through the live lists at this row's index,
				    // keeping the columns aligned.
				    setNames.set( count, ps.getName());
				    jobViewForm.getSkillProfSetOidArray().set( count, oid);
				    if ( plLength > 0 ) {
					for ( int i = 0; i < plLength; i++ ) {
					    ProficiencyLevel lev = pl[i];
					    proficiencyModel.addElement( new Option( lev.getOid(), lev.getName()));
					}
				    }
				    else {
					// just so the proficiency set name and proficiency model have the same cardinality.
					jobViewForm.getSkillProfSetNameArray().set(count, "" );
					proficiencyModel.addElement( new Option("",""));
				    }
				}
			    }
		    } catch ( LmsSecurityException ex ) {
			// Service failures are logged with the skill oid and the loop goes on with the next
			// row.
			_logger.error("err_retrieving_rating","Configure",new Object[] {skillOid});
		    } catch ( LmsServiceException ex ) {
			_logger.error("err_retrieving_rating","Configure",new Object[] {skillOid});
		    }
		}
            }
        }

        // The table model is cached in the session: it is created once with count rows and nine
        // columns, and later requests only change its row count. With no stored form, count stays
        // 0 and the table shows no rows.
        dataModel = (DefaultExtendedTableModel) session.getAttribute( "skillsDb.jobsViewDataModel" );
        if ( null == dataModel ) {
            dataModel = new DefaultExtendedTableModel( count, 9 );
            session.setAttribute( "skillsDb.jobsViewDataModel", dataModel );
        } else {
            dataModel.setRowCount( count );
        }

        // init form input data for the WCL components of the UI
        WTextEntry jobNameEntry = ( WTextEntry ) WclStrutsUtils.getWCLObject( req, "jobsView.page", "jobName" );
        // Each field is filled only when the page has it; without a stored form it is cleared so
        // no earlier text stays visible.
        if ( null != jobNameEntry ) {
            if ( null != jobViewForm ) {
                jobNameEntry.setText( jobViewForm.getJobName() );
            } else { // no stored form
                jobNameEntry.setText( "" );
            }
        }

        WTextEntry jobIdEntry = ( WTextEntry ) WclStrutsUtils.getWCLObject( req, "jobsView.page", "jobId" );
        if ( null != jobIdEntry ) {
            if ( null != jobViewForm ) {
                jobIdEntry.setText( jobViewForm.getJobId() );
            } else { // no stored form
                jobIdEntry.setText( "" );
            }
        }

        WTextArea jobDescArea = ( WTextArea ) WclStrutsUtils.getWCLObject( req, "jobsView.page", "jobDesc" );
        if ( null != jobDescArea ) {
            if ( null != jobViewForm ) {
                jobDescArea.setText( jobViewForm.getJobDesc() );
            } else { // no stored form
                jobDescArea.setText( "" );
            }
        }

    }

    /**
     * Copies non-empty edits for each row from request parameters that carry the row index, such
     * as skillWeight2 for row 2, into the description, proficiency level and weight columns. It
     * then stores the form in the session. A missing or empty parameter keeps the stored value,
     * and nothing is read from the request unless the page has its skill table component.
     */
    private void updateEditableColumns( HttpServletRequest req, JobViewForm formIn ) {
        WTable table = ( WTable ) WclStrutsUtils.getWCLObject( req, "jobsView.page", "skillDb.JobSkills" );

        // form already fixed for this request: keep the stored data as it is
        if ( null != req.getAttribute( "formFixed" ) ) {
            // Removing the marker limits the skip to this one request; the early return also
            // leaves the session untouched.
            req.removeAttribute( "formFixed" );
            return;
        }

        // These getters return copies, so the edited arrays have to be written back with the
        // setters below.
        String skillDescInJob[] = formIn.getSkillDescInJob();
        String skillProfLevelOid[] = formIn.getSkillProfLevelOid();
	String skillWeight[] = formIn.getSkillWeight();

	int count = formIn.getSize();

	// copy non-empty edited values from the request into the form
        if ( null != table ) {
            for ( int i = 0; i < count; i++ ) {
		if (( null != req.getParameter("skillDescInJob" + i )) &&
		    ( req.getParameter("skillDescInJob" + i ).length() > 0)){
		    skillDescInJob[i] = req.getParameter("skillDescInJob" + i );
		}
		if (( null != req.getParameter("skillProfLevelOid" + i )) &&
		    ( req.getParameter("skillProfLevelOid" + i ).length() > 0)){
		    skillProfLevelOid[i] = req.getParameter("skillProfLevelOid" + i );
		}
		if (( null != req.getParameter("skillWeight" + i )) &&
		    ( req.getParameter("skillWeight" + i ).length() > 0)){
		    skillWeight[i] = req.getParameter("skillWeight" + i );
		}
            }
        }

	formIn.setSkillDescInJob( skillDescInJob );
	formIn.setSkillWeight ( skillWeight );
        formIn.setSkillProfLevelOid( skillProfLevelOid );

        // Writes the form under the same key that perform reads it from.
        req.getSession().setAttribute(STORED_JOB_VIEW_FORM, formIn );

    }



}

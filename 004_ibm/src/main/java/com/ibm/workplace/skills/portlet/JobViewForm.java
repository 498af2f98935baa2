/*
 * Struts form bean for one job: it holds the job's header fields and a table of skill rows. The
 * table is stored column by column in parallel lists, so index i of each list describes row i.
 * String-array getters and setters let Struts bind request values by copying between arrays and
 * lists, while the ...Array getters hand out the live lists so a controller can edit cells in
 * place with set(). getSize counts rows by the skill-name column, and validate checks weights only
 * when the submitted action is "save".
 */
package com.ibm.workplace.skills.portlet;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class JobViewForm extends ActionForm 
{

    private static final long serialVersionUID = 1L;
	
    /**
     * Action keyword submitted with the form; validate looks at the weights only when it equals
     * "save".
     */
    private String _jobViewAction = null;
    private String _jobOid = null;
    private String _jobId = null;
    private String _jobName = null;
    private String _jobDesc = null;
    /**
     * Per-row columns: the same index in each list belongs to the same skill row, so any removal
     * or reordering has to be applied to all of them together.
     */
    private ArrayList _skillOid = new ArrayList();
    private ArrayList _skillName = new ArrayList();
    private ArrayList _skillId = new ArrayList();
    private ArrayList _skillVId = new ArrayList();
    private ArrayList _skillDesc = new ArrayList();
    private ArrayList _skillProfSetOid = new ArrayList();
    private ArrayList _skillProfSetName = new ArrayList();
    /**
     * Holds one DefaultExtendedListModel of proficiency options per row rather than strings;
     * deleteRow accepts it being shorter than the other columns.
     */
    private ArrayList _skillProficiencies = new ArrayList();
    private ArrayList _skillProfLevelOid = new ArrayList();
    private ArrayList _skillDescInJob = new ArrayList();
    private ArrayList _skillProficiency = new ArrayList();
    private ArrayList _skillWeight = new ArrayList();
    /**
     * Swapped by reference through its setter instead of being rebuilt from an array like the
     * other columns.
     */
    private ArrayList _initialProfLevel = new ArrayList();

    public JobViewForm() {
    }

    /**
     * Takes over the other form's values through its getters and setters, so each list column
     * becomes a new list built from a snapshot array rather than sharing the source's list. It
     * returns this so calls can be chained, and it leaves the initial proficiency level list as it
     * was.
     */
    public JobViewForm copy(JobViewForm form) {

        this.setJobViewAction(form.getJobViewAction());
        this.setJobOid(form.getJobOid());
        this.setJobId(form.getJobId());
        this.setJobName(form.getJobName());
        this.setJobDesc(form.getJobDesc());
        this.setSkillOid(form.getSkillOid());
        this.setSkillVId(form.getSkillVId());
        this.setSkillId(form.getSkillId());
        this.setSkillName(form.getSkillName());
        this.setSkillDesc(form.getSkillDesc());
        this.setSkillProfSetOid(form.getSkillProfSetOid());
        this.setSkillProfSetName(form.getSkillProfSetName());
        this.setSkillProfLevelOid(form.getSkillProfLevelOid());
        this.setSkillWeight(form.getSkillWeight());
        this.setSkillProficiency(form.getSkillProficiency());
        this.setSkillDescInJob(form.getSkillDescInJob());
        this.setSkillProficiencies(form.getSkillProficiencies());
        
        return this;
    }

    /**
     * Removes one row from each column so the columns stay aligned, and ignores an index outside
     * 0..getSize()-1. For example, with three rows deleteRow(1) drops index 1, and the former row
     * 2 becomes index 1 in every list.
     */
    public void deleteRow(int rowNum) {
        int totalSize = getSize();
        if (rowNum >= 0 && rowNum < totalSize) {
            this._skillOid.remove(rowNum);
            this._skillName.remove(rowNum);
            this._skillId.remove(rowNum);
            this._skillVId.remove(rowNum);
            this._skillDesc.remove(rowNum);
            this._skillProfSetOid.remove(rowNum);
            this._skillProfSetName.remove(rowNum);
            this._skillProfLevelOid.remove(rowNum);
            // The proficiency model list may hold fewer entries than the row count, so it is
            // trimmed only when it has this index.
            if (rowNum < this._skillProficiencies.size()) {
                this._skillProficiencies.remove(rowNum);
            }
            this._skillDescInJob.remove(rowNum);
            this._skillProficiency.remove(rowNum);
            this._skillWeight.remove(rowNum);
        }
    }

    public String getJobViewAction() {
        return _jobViewAction;
    }

    public void setJobViewAction(String val) {
        _jobViewAction = val;
    }

    /**
     * Returns the live list, so set() by a caller changes the form directly; the String[] getter
     * below returns a detached copy instead.
     */
    public ArrayList getSkillProficiencyArray() {
        return _skillProficiency;
    }


    public String[] getSkillProficiency() {
        // toArray with a zero-length typed array allocates a String[] of the right size; an empty
        // column yields an empty array, not null.
        return (String [])_skillProficiency.toArray(new String[0]);
    }


    public void setSkillProficiency(String[] val) {
        // Wraps the array in a new ArrayList because Arrays.asList alone gives a fixed-size list,
        // and deleteRow needs to remove from these columns.
        _skillProficiency = new ArrayList(Arrays.asList(val));
    }

    public ArrayList getSkillWeightArray() {
        return _skillWeight;
    }


    public String[] getSkillWeight() {
        return (String [])_skillWeight.toArray(new String[0]);
    }


    public void setSkillWeight(String[] val) {
        _skillWeight = new ArrayList(Arrays.asList(val));
    }

    public String getJobDesc() {
        return _jobDesc;
    }

    public void setJobDesc(String val) {
        _jobDesc = val;
    }

    public String getJobId() {
        return _jobId;
    }

    public void setJobId(String val) {
        _jobId = val;
    }

    public String getJobName() {
        return _jobName;
    }

    public void setJobName(String val) {
        _jobName = val;
    }

    public ArrayList getSkillDescArray() {
        return _skillDesc;
    }


    public String[] getSkillDesc() {
        return (String [])_skillDesc.toArray(new String[0]);
    }


    public void setSkillDesc(String[] val) {
        _skillDesc = new ArrayList(Arrays.asList(val));
    }

    public ArrayList getSkillDescInJobArray() {
        return _skillDescInJob;
    }

       
    public String[] getSkillDescInJob() {
        return (String [])_skillDescInJob.toArray(new String[0]);
    }


    public void setSkillDescInJob(String[] val) {
        _skillDescInJob = new ArrayList(Arrays.asList(val));
    }

    public ArrayList getSkillIdArray() {
        return _skillId;
    }


    public String[] getSkillId() {
        return (String [])_skillId.toArray(new String[0]);
    }


    public void setSkillId(String[] val) {
        _skillId = new ArrayList(Arrays.asList(val));
    }

    public ArrayList getSkillNameArray() {
        return _skillName;
    }


    public String[] getSkillName() {
        return (String [])_skillName.toArray(new String[0]);
    }


    public void setSkillName(String[] val) {
        _skillName = new ArrayList(Arrays.asList(val));
    }

    public ArrayList getSkillProfSetOidArray() {
        return _skillProfSetOid;
    }


    public String[] getSkillProfSetOid() {
        return (String [])_skillProfSetOid.toArray(new String[0]);
    }


    public void setSkillProfSetOid(String[] val) {
        _skillProfSetOid = new ArrayList(Arrays.asList(val));
    }

    public ArrayList getSkillVIdArray() {
        return _skillVId;
    }


    public String[] getSkillVId() {
        return (String [])_skillVId.toArray(new String[0]);
    }


    public void setSkillVId(String[] val) {
        _skillVId = new ArrayList(Arrays.asList(val));
    }

    public String getJobOid() {
        return _jobOid;
    }

    public void setJobOid(String val) {
        _jobOid = val;
    }

    /**
     * Row count comes from the skill-name column; deleteRow's bounds check and the controller's
     * row loop both rely on it.
     */
    public int getSize() {
        return _skillName.size();
    }

    public ArrayList getSkillOidArray() {
        return _skillOid;
    }


    public String []getSkillOid() {
        return (String [])_skillOid.toArray (new String[0]); 
    }


    public void setSkillOid(String[] val) {
        _skillOid = new ArrayList(Arrays.asList(val)); 
    }

    public ArrayList getSkillProfLevelOidArray() {
        return _skillProfLevelOid;
    }


    public String[] getSkillProfLevelOid() {
        return (String [])_skillProfLevelOid.toArray(new String[0]);
    }


    public void setSkillProfLevelOid(String[] val) {
        _skillProfLevelOid = new ArrayList(Arrays.asList(val));
    }

    public ArrayList getSkillProficienciesArray() {
        return _skillProficiencies;
    }


    public ArrayList getInitialProfLevel() {
        return _initialProfLevel;
    }

    public void setInitialProfLevel(ArrayList initialProfLevel) {
        this._initialProfLevel = initialProfLevel;
    }

    /**
     * Same snapshot pattern as the string columns, typed as list models for the proficiency
     * drop-downs.
     */
    public DefaultExtendedListModel[] getSkillProficiencies() {
        return (DefaultExtendedListModel[])_skillProficiencies.toArray(new DefaultExtendedListModel[0]);
    }


    public void setSkillProficiencies(DefaultExtendedListModel[] val) {
        _skillProficiencies = new ArrayList(Arrays.asList(val));
    }

    public ArrayList getSkillProfSetNameArray() {
        return _skillProfSetName;
    }


    public String[] getSkillProfSetName() {
        return (String [])_skillProfSetName.toArray(new String[0]);
    }


    public void setSkillProfSetName(String[] val) {
        _skillProfSetName = new ArrayList(Arrays.asList(val));
    }

    /**
     * Parses each weight as an integer and stops at the first one that is negative or not a
     * number, returning a single jobs.invalidWeight error. For example, weights {"3","-1","x"}
     * fail at "-1", while {"0","5"} pass. A null element also fails, since Integer.valueOf(null)
     * throws NumberFormatException.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = null;
        String action = getJobViewAction();
        if (null != action && action.equals("save")) {
            String weights[] = getSkillWeight();
            if (null != weights) {
                for (int i = 0; i < weights.length; i++) {
                    try {
                        if (0 > Integer.valueOf(weights[i]).intValue()) {
                            if (null == errors) {
                                errors = new ActionErrors();
                            }
                            errors.add("error", new ActionError("jobs.invalidWeight"));
                            return errors;
                        }
                    } catch (NumberFormatException ex) {
                        if (null == errors) {
                            errors = new ActionErrors();
                        }
                        errors.add("error", new ActionError("jobs.invalidWeight"));
                        return errors;
                    }
                }
            }
        }
        // Null here means nothing was reported, either because the action was not "save" or
        // because every weight parsed as zero or more.
        return errors;
    }


}

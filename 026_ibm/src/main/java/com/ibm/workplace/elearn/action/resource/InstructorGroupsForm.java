/*
 * Holds the fields of the instructor group edit page. Every string field starts as an empty
 * string, so the getters return "" rather than null until a setter runs. The constructor records
 * InstructorGroupBean's Class as mBeanName through a lazily cached lookup. prepopulate copies the
 * name, oid and description from the session wizard when it is an InstructorGroupBean, as
 * InstructorGroupsGetAction stores it. InstructorGroupsAction reads those values back to save the
 * group.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.InstructorGroupBean;

import javax.servlet.http.HttpServletRequest;

public class InstructorGroupsForm extends LMSActionForm
{
    static private final long serialVersionUID = 1L;

    /**
     * An empty oid is what InstructorGroupsAction treats as creating a new group.
     */
    private String mOid = new String();    
    private String mId = new String();
    private String mLang = new String();  
    private String mName = new String();
    private String mDescription = new String();
    private String mInstructorGroupName = new String();
    
    public InstructorGroupsForm()
    {
        super();
        mBeanName = getClass$com$ibm$workplace$elearn$model$InstructorGroupBean();
    }    
    
    public String getOid()
    {
        return mOid;
    }

    public void setOid(String oid)
    {
        this.mOid = oid;
    }
    
    public String getId()
    {
        return mId;
    }

    public void setId(String id)
    {
        this.mId = id;
    }
    
    public void setName(String name)
    {
        this.mName = name;
    }
    
    public String getName()
    {   
       // The name is returned as entered, and InstructorGroupsAction saves what this
       // returns. For example, "A&B" is saved as "A&B".
       return mName;
    }
    
    public void setLang(String lang)
    {
        this.mLang = lang;
    }
    
    public String getLang()
    {
        return mLang;
    }
    
    public void setDescription(String desc)
    {
        this.mDescription = desc;
    }
    
    public String getDescription()
    {   
       // Returned as entered in the same way as the name, and saved in that form.
       return mDescription;
    }

     /**
     * @param instructorGroupName The instructorGroupName to set.
     */
    public void setInstructorGroupName(String instructorGroupName)
    {
        this.mInstructorGroupName = instructorGroupName;
    }
    
    /**
     * @return Returns the instructorGroupName.
     */
    public String getInstructorGroupName()
    {
        return mInstructorGroupName;
    }

    public void prepopulate(HttpServletRequest request)
    {
        request.getSession();
        Object wizard = getWizard(request);
        
        // A null wizard, or one of another type, fails this test and leaves every field unchanged.
        if (wizard instanceof InstructorGroupBean)
        {
            InstructorGroupBean instructorGroup = (InstructorGroupBean) wizard;
            setName(instructorGroup.getName());
            setOid(instructorGroup.getOid());
            setDescription(instructorGroup.getDescription());
        }
    }

    static Class class$com$ibm$workplace$elearn$model$InstructorGroupBean;

    /**
     * Loads a class by name. A ClassNotFoundException is rethrown as NoClassDefFoundError with the
     * original as its cause, so callers need not catch a checked exception.
     */
    static  Class class$(String className)
    
    {
        try
        {
            return Class.forName(className);
        } catch(ClassNotFoundException e)
        
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);        }
    }

    /**
     * The first call loads the class and caches it in the static field; later calls return the
     * cached Class.
     */
    static  Class getClass$com$ibm$workplace$elearn$model$InstructorGroupBean()
    {
        return class$com$ibm$workplace$elearn$model$InstructorGroupBean != null ? class$com$ibm$workplace$elearn$model$InstructorGroupBean : (class$com$ibm$workplace$elearn$model$InstructorGroupBean = class$("com.ibm.workplace.elearn.model.InstructorGroupBean"));
    }

}

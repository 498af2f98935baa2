/*
 * Holds the skill name, description and oid posted to SkillsAction and SkillsGetAction, and fills
 * itself from a SkillBean kept as the session wizard so an edit page shows the stored skill.
 * SkillsAction treats a non-empty oid as an update of that skill and an empty one as a create.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.SkillBean;

import javax.servlet.http.HttpServletRequest;

@SuppressWarnings("unchecked")
public class SkillsForm extends LMSActionForm {

	private static final long serialVersionUID = 1L;

	private String mOid = new String();
	private String mId = new String();
	private String mLang = new String();
	private String mName = new String();
	private String mDescription = new String();
	private String mSkillName = new String();

	/**
	 * Cached SkillBean class, loaded on the first construction and reused by every later instance.
	 */
	static Class skillBeanClass;
	
	/** Load a class and error out if not found */
	static Class loadClass(String beanClass) {
		try {
			return Class.forName(beanClass);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().
				initCause(e);
		}
	}


	public SkillsForm() {
		super();		
		mBeanName = (skillBeanClass == null) ? (skillBeanClass = 
			loadClass("com.ibm.workplace.elearn.model.SkillBean"))
			: skillBeanClass;		
	}

	public String getOid() {
		return mOid;
	}

	public void setOid(String String) {
		mOid = String;
	}

	public String getId() {
		return mId;
	}

	public void setId(String pId) {
		mId = pId;
	}

	public void setName(String pName) {
		mName = pName;
	}

	public String getName() {
		return mName;
	}

	public void setLang(String String) {
		mLang = String;
	}

	public String getLang() {
		return mLang;
	}

	public void setDescription(String d) {
		mDescription = d;
	}

	public String getDescription() {
		return mDescription;
	}
	
	public void setSkillName(String skillName) {
		mSkillName = skillName;
	}
	
	public String getSkillName() 
	{
		return mSkillName;
	}

	public void prepopulate(HttpServletRequest request) {

		request.getSession();

		// Get a wizard.
		Object oWizard = getWizard(request);

		SkillBean sv = null;
		// Only a SkillBean wizard, as stored by SkillsGetAction or an update in SkillsAction,
		// refills the fields; any other wizard leaves them as they were, and id, lang and skill
		// name are never copied here.
		if (oWizard instanceof SkillBean) {
			sv = (SkillBean) oWizard;

			setName(sv.getName());
			setOid(sv.getOid());
			setDescription(sv.getDescription());			
		}
	}
}

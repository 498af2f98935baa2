/*
 * Holds a zone with a lang value, a name and an optional description on top of BaseObject,
 * flagging bits 1 to 3 as each changes. Setters write and flag only on a real change, using a
 * null-safe equals test. validate applies the name rules plus length caps of 200 and 1000
 * characters, gathering errors per field in a Hashtable.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class ZoneBean extends BaseObject
{
	private static final long serialVersionUID = 1;

	/**
	 * Lang has no rules and no length cap in validate.
	 */
	private String mLang;

	private String mName;

	private String mDescription;

	public static final int NAME_LEN=200;

	public static final int DESCRIPTION_LEN=1000;

	public static final boolean NAME_REQ=true;

	public static final boolean DESCRIPTION_REQ=false;

	private String[] nameRules={"notNull","required","notWhitespace"};

	private String[] descriptionRules=new String[]{};

	/**
	 * One above bit 3, the highest bit any setter here flags.
	 */
	public static final int UNUSEDBIT=4;

	public ZoneBean()
	{
	}

	public ZoneBean(String oid)
	{
		super(oid);
	}

	public String getLang()
	{
		return mLang;
	}

	public boolean isLangDirty()
	{
		return getBit(1);
	}

	public void setLang(String aLang)
	{
		if ((aLang==null&&mLang!=null)||(aLang!=null&&!aLang.equals(mLang)))
		{
			mLang=aLang;
			setBit(1,true);
		}
	}

	public String getName()
	{
		return mName;
	}

	public boolean isNameDirty()
	{
		return getBit(2);
	}

	public void setName(String aName)
	{
		if ((aName==null&&mName!=null)||(aName!=null&&!aName.equals(mName)))
		{
			mName=aName;
			setBit(2,true);
		}
	}

	public String getDescription()
	{
		return mDescription;
	}

	public boolean isDescriptionDirty()
	{
		return getBit(3);
	}

	public void setDescription(String aDescription)
	{
		if ((aDescription==null&&mDescription!=null)||(aDescription!=null&&!aDescription.equals(mDescription)))
		{
			mDescription=aDescription;
			setBit(3,true);
		}
	}

	public Hashtable validate()
	{
		Hashtable errors=ValidationUtil.validate(new Hashtable(), mName, nameRules, "NAME");
		// Same limit as NAME_LEN. A 201-character name adds error.FIELD_EXCEED_LENGTH to the NAME
		// list, creating that list if the rules added none.
		if((mName!=null) && (mName.length()>200))
		{
			ArrayList propErrors=(ArrayList)errors.get("NAME");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("NAME",propErrors);
			}
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		errors=ValidationUtil.validate(errors, mDescription, descriptionRules, "DESCRIPTION");
		// The limit matches DESCRIPTION_LEN (1000); a null description skips the check.
		if((mDescription!=null) && (mDescription.length()>1000))
		{
			ArrayList propErrors=(ArrayList)errors.get("DESCRIPTION");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("DESCRIPTION",propErrors);
			}
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		return errors;
	}
}

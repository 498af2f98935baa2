/*
 * Holds one vendor record on top of BaseObject: a name, postal address, contact details and
 * billing text, plus lower-case copies of name, city, state and country. Each field has its own
 * numbered bit in BaseObject, set through setBit, and every setter compares the new value with the
 * old one and flags that bit only on a real change. The Locale-taking setters for name, city,
 * state and country also derive the matching lower-case field through its own setter, which flags
 * a second bit. validate runs rule lists through ValidationUtil, adds a length error for each
 * field over its limit, and returns the errors keyed by field name.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

public class VendorBean extends BaseObject
{
	private static final long serialVersionUID = 1;

	/**
	 * Bit map used by the setters: name 1, addrLine1 2, addrLine2 3, city 4, state 5, country 6,
	 * zipcode 7, contact name 8, phone 9, fax 10, email 11, billing info 12, then lower-case name
	 * 13, city 14, state 15 and country 16.
	 */
	private String mName;

	private String mAddrLine1;

	private String mAddrLine2;

	private String mCity;

	private String mState;

	private String mCountry;

	private String mZipcode;

	private String mContactName;

	private String mContactPhone;

	private String mContactFax;

	private String mContactEmail;

	private String mCompanyBillingInfo;

	/**
	 * The lower-case copies are filled only by the Locale overloads or by their own setters. The
	 * single-argument setName, setCity, setState and setCountry leave them as they were, so
	 * callers that need them to match must use the Locale overloads.
	 */
	private String mNameLower;

	private String mCityLower;

	private String mStateLower;

	private String mCountryLower;

	/**
	 * Maximum lengths in characters. validate compares String.length against the same numbers
	 * written as literals, so a change here must be made there too.
	 */
	public static final int NAME_LEN=200;

	public static final int ADDRLINE1_LEN=255;

	public static final int ADDRLINE2_LEN=255;

	public static final int CITY_LEN=200;

	public static final int STATE_LEN=100;

	public static final int COUNTRY_LEN=100;

	public static final int ZIPCODE_LEN=30;

	public static final int CONTACT_NAME_LEN=128;

	public static final int CONTACT_PHONE_LEN=50;

	public static final int CONTACT_FAX_LEN=50;

	public static final int CONTACT_EMAIL_LEN=256;

	public static final int COMPANY_BILLINGINFO_LEN=255;

	/**
	 * Whether each field is mandatory. Only NAME_REQ is true, matching the "required" entry in
	 * nameRules.
	 */
	public static final boolean NAME_REQ=true;

	public static final boolean ADDRLINE1_REQ=false;

	public static final boolean ADDRLINE2_REQ=false;

	public static final boolean STATE_REQ=false;

	public static final boolean CITY_REQ=false;

	public static final boolean COUNTRY_REQ=false;

	public static final boolean ZIPCODE_REQ=false;

	public static final boolean CONTACT_NAME_REQ=false;

	public static final boolean CONTACT_EMAIL_REQ=false;

	public static final boolean CONTACT_PHONE_REQ=false;

	public static final boolean CONTACT_FAX_REQ=false;

	public static final boolean COMPANY_BILLINGINFO_REQ=false;

	/**
	 * Rule names passed to ValidationUtil.validate. The empty arrays below pass no rule names, so
	 * for those fields the length check in validate is the only test written out here.
	 */
	private String[] nameRules={"notNull","required","notWhitespace"};

	private String[] addrLine1Rules=new String[]{};

	private String[] addrLine2Rules=new String[]{};

	private String[] cityRules=new String[]{};

	private String[] stateRules=new String[]{};

	private String[] countryRules=new String[]{};

	private String[] zipcodeRules=new String[]{};

	private String[] contactNameRules=new String[]{};

	/**
	 * Apart from the name, the contact email is the only field given a rule name.
	 */
	private String[] contactEmailRules={"isEmailAddress"};

	private String[] contactPhoneRules=new String[]{};

	private String[] contactFaxRules=new String[]{};

	private String[] companyBillingInfoRules=new String[]{};

	/**
	 * One above 16, the highest bit any setter here flags.
	 */
	public static final int UNUSEDBIT=17;

	public VendorBean()
	{
	}

	/**
	 * Hands the object id to BaseObject; no field or bit is set here.
	 */
	public VendorBean(String oid)
	{
		super(oid);
	}

	public String getName()
	{
		return mName;
	}

	/**
	 * Reports bit 1, which either setName overload sets on a real change; nothing in this class
	 * clears it.
	 */
	public boolean isNameDirty()
	{
		return getBit(1);
	}

	public void setName(String aName)
	{
		// Null-safe change test. Null to null, or an equal string, skips the write, so
		// setName("Acme") on a bean already holding "Acme" leaves bit 1 as it was. Every
		// single-field setter below uses this same test with its own bit.
		if ((aName==null&&mName!=null)||(aName!=null&&!aName.equals(mName)))
		{
			mName=aName;
			setBit(1,true);
		}
	}

	public void setName(String aName,Locale locale)
	{
		if ((aName==null&&mName!=null)||(aName!=null&&!aName.equals(mName)))
		{
			mName=aName;
			setBit(1,true);
			// Null and "" go to setNameLower unchanged, since there is nothing to lower-case and
			// null cannot be lower-cased.
			if ((aName==null)||(aName.equals("")))
			{
				setNameLower(aName);
			}
			else
			{
				// With a locale, "ACME" becomes "acme" under that locale's case rules. With none,
				// String.toLowerCase() falls back to the JVM default locale, which can give a
				// different result for some letters.
				if (null!=locale)
				{
					setNameLower(aName.toLowerCase(locale));
				}
				else
				{
					setNameLower(aName.toLowerCase());
				}
			}
		}
	}

	public String getAddrLine1()
	{
		return mAddrLine1;
	}

	public boolean isAddrLine1Dirty()
	{
		return getBit(2);
	}

	/**
	 * The address lines have no Locale overload and no lower-case copy.
	 */
	public void setAddrLine1(String aAddrLine1)
	{
		if ((aAddrLine1==null&&mAddrLine1!=null)||(aAddrLine1!=null&&!aAddrLine1.equals(mAddrLine1)))
		{
			mAddrLine1=aAddrLine1;
			setBit(2,true);
		}
	}

	public String getAddrLine2()
	{
		return mAddrLine2;
	}

	public boolean isAddrLine2Dirty()
	{
		return getBit(3);
	}

	public void setAddrLine2(String aAddrLine2)
	{
		if ((aAddrLine2==null&&mAddrLine2!=null)||(aAddrLine2!=null&&!aAddrLine2.equals(mAddrLine2)))
		{
			mAddrLine2=aAddrLine2;
			setBit(3,true);
		}
	}

	public String getCity()
	{
		return mCity;
	}

	public boolean isCityDirty()
	{
		return getBit(4);
	}

	public void setCity(String aCity)
	{
		if ((aCity==null&&mCity!=null)||(aCity!=null&&!aCity.equals(mCity)))
		{
			mCity=aCity;
			setBit(4,true);
		}
	}

	/**
	 * Same steps as setName with a locale: it flags bit 4 and derives mCityLower (bit 14) only
	 * when the city really changes, so repeating the same city never touches the copy.
	 */
	public void setCity(String aCity,Locale locale)
	{
		if ((aCity==null&&mCity!=null)||(aCity!=null&&!aCity.equals(mCity)))
		{
			mCity=aCity;
			setBit(4,true);
			if ((aCity==null)||(aCity.equals("")))
			{
				setCityLower(aCity);
			}
			else
			{
				if (null!=locale)
				{
					setCityLower(aCity.toLowerCase(locale));
				}
				else
				{
					setCityLower(aCity.toLowerCase());
				}
			}
		}
	}

	public String getState()
	{
		return mState;
	}

	public boolean isStateDirty()
	{
		return getBit(5);
	}

	public void setState(String aState)
	{
		if ((aState==null&&mState!=null)||(aState!=null&&!aState.equals(mState)))
		{
			mState=aState;
			setBit(5,true);
		}
	}

	/**
	 * Flags bit 5 and, only on a change, derives mStateLower (bit 15), lower-casing with the given
	 * locale or the default one.
	 */
	public void setState(String aState,Locale locale)
	{
		if ((aState==null&&mState!=null)||(aState!=null&&!aState.equals(mState)))
		{
			mState=aState;
			setBit(5,true);
			if ((aState==null)||(aState.equals("")))
			{
				setStateLower(aState);
			}
			else
			{
				if (null!=locale)
				{
					setStateLower(aState.toLowerCase(locale));
				}
				else
				{
					setStateLower(aState.toLowerCase());
				}
			}
		}
	}

	public String getCountry()
	{
		return mCountry;
	}

	public boolean isCountryDirty()
	{
		return getBit(6);
	}

	public void setCountry(String aCountry)
	{
		if ((aCountry==null&&mCountry!=null)||(aCountry!=null&&!aCountry.equals(mCountry)))
		{
			mCountry=aCountry;
			setBit(6,true);
		}
	}

	/**
	 * Flags bit 6 and, only on a change, derives mCountryLower (bit 16); null and "" are copied as
	 * they are.
	 */
	public void setCountry(String aCountry,Locale locale)
	{
		if ((aCountry==null&&mCountry!=null)||(aCountry!=null&&!aCountry.equals(mCountry)))
		{
			mCountry=aCountry;
			setBit(6,true);
			if ((aCountry==null)||(aCountry.equals("")))
			{
				setCountryLower(aCountry);
			}
			else
			{
				if (null!=locale)
				{
					setCountryLower(aCountry.toLowerCase(locale));
				}
				else
				{
					setCountryLower(aCountry.toLowerCase());
				}
			}
		}
	}

	public String getZipcode()
	{
		return mZipcode;
	}

	public boolean isZipcodeDirty()
	{
		return getBit(7);
	}

	/**
	 * Like the contact fields, the zipcode has no lower-case copy.
	 */
	public void setZipcode(String aZipcode)
	{
		if ((aZipcode==null&&mZipcode!=null)||(aZipcode!=null&&!aZipcode.equals(mZipcode)))
		{
			mZipcode=aZipcode;
			setBit(7,true);
		}
	}

	public String getContactName()
	{
		return mContactName;
	}

	public boolean isContactNameDirty()
	{
		return getBit(8);
	}

	public void setContactName(String aContactName)
	{
		if ((aContactName==null&&mContactName!=null)||(aContactName!=null&&!aContactName.equals(mContactName)))
		{
			mContactName=aContactName;
			setBit(8,true);
		}
	}

	public String getContactPhone()
	{
		return mContactPhone;
	}

	public boolean isContactPhoneDirty()
	{
		return getBit(9);
	}

	public void setContactPhone(String aContactPhone)
	{
		if ((aContactPhone==null&&mContactPhone!=null)||(aContactPhone!=null&&!aContactPhone.equals(mContactPhone)))
		{
			mContactPhone=aContactPhone;
			setBit(9,true);
		}
	}

	public String getContactFax()
	{
		return mContactFax;
	}

	public boolean isContactFaxDirty()
	{
		return getBit(10);
	}

	public void setContactFax(String aContactFax)
	{
		if ((aContactFax==null&&mContactFax!=null)||(aContactFax!=null&&!aContactFax.equals(mContactFax)))
		{
			mContactFax=aContactFax;
			setBit(10,true);
		}
	}

	public String getContactEmail()
	{
		return mContactEmail;
	}

	public boolean isContactEmailDirty()
	{
		return getBit(11);
	}

	public void setContactEmail(String aContactEmail)
	{
		if ((aContactEmail==null&&mContactEmail!=null)||(aContactEmail!=null&&!aContactEmail.equals(mContactEmail)))
		{
			mContactEmail=aContactEmail;
			setBit(11,true);
		}
	}

	public String getCompanyBillingInfo()
	{
		return mCompanyBillingInfo;
	}

	public boolean isCompanyBillingInfoDirty()
	{
		return getBit(12);
	}

	public void setCompanyBillingInfo(String aCompanyBillingInfo)
	{
		if ((aCompanyBillingInfo==null&&mCompanyBillingInfo!=null)||(aCompanyBillingInfo!=null&&!aCompanyBillingInfo.equals(mCompanyBillingInfo)))
		{
			mCompanyBillingInfo=aCompanyBillingInfo;
			setBit(12,true);
		}
	}

	/**
	 * Returns whatever was last stored. After setName(String) alone, this still holds the value
	 * derived from an earlier name.
	 */
	public String getNameLower()
	{
		return mNameLower;
	}

	public boolean isNameLowerDirty()
	{
		return getBit(13);
	}

	/**
	 * Calling this directly sets the copy without touching mName or bit 1.
	 */
	public void setNameLower(String aNameLower)
	{
		if ((aNameLower==null&&mNameLower!=null)||(aNameLower!=null&&!aNameLower.equals(mNameLower)))
		{
			mNameLower=aNameLower;
			setBit(13,true);
		}
	}

	public String getCityLower()
	{
		return mCityLower;
	}

	public boolean isCityLowerDirty()
	{
		return getBit(14);
	}

	public void setCityLower(String aCityLower)
	{
		if ((aCityLower==null&&mCityLower!=null)||(aCityLower!=null&&!aCityLower.equals(mCityLower)))
		{
			mCityLower=aCityLower;
			setBit(14,true);
		}
	}

	public String getStateLower()
	{
		return mStateLower;
	}

	public boolean isStateLowerDirty()
	{
		return getBit(15);
	}

	public void setStateLower(String aStateLower)
	{
		if ((aStateLower==null&&mStateLower!=null)||(aStateLower!=null&&!aStateLower.equals(mStateLower)))
		{
			mStateLower=aStateLower;
			setBit(15,true);
		}
	}

	public String getCountryLower()
	{
		return mCountryLower;
	}

	public boolean isCountryLowerDirty()
	{
		return getBit(16);
	}

	public void setCountryLower(String aCountryLower)
	{
		if ((aCountryLower==null&&mCountryLower!=null)||(aCountryLower!=null&&!aCountryLower.equals(mCountryLower)))
		{
			mCountryLower=aCountryLower;
			setBit(16,true);
		}
	}

	/**
	 * Errors go into a Hashtable keyed by upper-case field names, each value an ArrayList of
	 * ValidationError. ValidationUtil applies the rule lists, and the code here appends a length
	 * error wherever a field runs past its cap.
	 */
	public Hashtable validate()
	{
		// A fresh Hashtable starts the chain, and the following calls receive it.
		Hashtable errors=ValidationUtil.validate(new Hashtable(), mName, nameRules, "NAME");
		// Null skips the length check. A 201-character name exceeds the 200 limit, while exactly
		// 200 passes; length counts UTF-16 chars.
		if((mName!=null) && (mName.length()>200))
		{
			// Reuses the list ValidationUtil may already have filed under NAME, so rule errors and
			// the length error sit together; otherwise a new list is created and filed.
			ArrayList propErrors=(ArrayList)errors.get("NAME");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("NAME",propErrors);
			}
			// The error carries only a message key, not the limit or the actual length.
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		// ADDR_LINE1 and ADDR_LINE2 share the 255 cap.
		errors=ValidationUtil.validate(errors, mAddrLine1, addrLine1Rules, "ADDR_LINE1");
		if((mAddrLine1!=null) && (mAddrLine1.length()>255))
		{
			ArrayList propErrors=(ArrayList)errors.get("ADDR_LINE1");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("ADDR_LINE1",propErrors);
			}
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		errors=ValidationUtil.validate(errors, mAddrLine2, addrLine2Rules, "ADDR_LINE2");
		if((mAddrLine2!=null) && (mAddrLine2.length()>255))
		{
			ArrayList propErrors=(ArrayList)errors.get("ADDR_LINE2");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("ADDR_LINE2",propErrors);
			}
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		errors=ValidationUtil.validate(errors, mCity, cityRules, "CITY");
		if((mCity!=null) && (mCity.length()>200))
		{
			ArrayList propErrors=(ArrayList)errors.get("CITY");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("CITY",propErrors);
			}
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		errors=ValidationUtil.validate(errors, mState, stateRules, "STATE");
		if((mState!=null) && (mState.length()>100))
		{
			ArrayList propErrors=(ArrayList)errors.get("STATE");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("STATE",propErrors);
			}
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		// ZIPCODE is capped at 30 and is checked before COUNTRY.
		errors=ValidationUtil.validate(errors, mZipcode, zipcodeRules, "ZIPCODE");
		if((mZipcode!=null) && (mZipcode.length()>30))
		{
			ArrayList propErrors=(ArrayList)errors.get("ZIPCODE");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("ZIPCODE",propErrors);
			}
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		errors=ValidationUtil.validate(errors, mCountry, countryRules, "COUNTRY");
		if((mCountry!=null) && (mCountry.length()>100))
		{
			ArrayList propErrors=(ArrayList)errors.get("COUNTRY");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("COUNTRY",propErrors);
			}
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		ValidationUtil.validate(errors, mContactName, contactNameRules, "CONTACT_NAME");
		if((mContactName!=null) && (mContactName.length()>128))
		{
			ArrayList propErrors=(ArrayList)errors.get("CONTACT_NAME");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("CONTACT_NAME",propErrors);
			}
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		// The email cap of 256 is one higher than the address lines. Its length error lands in the
		// same CONTACT_EMAIL list as any isEmailAddress rule error.
		ValidationUtil.validate(errors, mContactEmail, contactEmailRules, "CONTACT_EMAIL");
		if((mContactEmail!=null) && (mContactEmail.length()>256))
		{
			ArrayList propErrors=(ArrayList)errors.get("CONTACT_EMAIL");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("CONTACT_EMAIL",propErrors);
			}
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		ValidationUtil.validate(errors, mContactPhone, contactPhoneRules, "CONTACT_PHONE");
		if((mContactPhone!=null) && (mContactPhone.length()>50))
		{
			ArrayList propErrors=(ArrayList)errors.get("CONTACT_PHONE");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("CONTACT_PHONE",propErrors);
			}
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		ValidationUtil.validate(errors, mContactFax, contactFaxRules, "CONTACT_FAX");
		if((mContactFax!=null) && (mContactFax.length()>50))
		{
			ArrayList propErrors=(ArrayList)errors.get("CONTACT_FAX");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("CONTACT_FAX",propErrors);
			}
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		// The key is COMPANY_BILLING_INFO, with an underscore before INFO, unlike the
		// COMPANY_BILLINGINFO_LEN constant name.
		ValidationUtil.validate(errors, mCompanyBillingInfo, companyBillingInfoRules, "COMPANY_BILLING_INFO");
		if((mCompanyBillingInfo!=null) && (mCompanyBillingInfo.length()>255))
		{
			ArrayList propErrors=(ArrayList)errors.get("COMPANY_BILLING_INFO");
			if (propErrors == null)
			{
				propErrors = new ArrayList();
				errors.put("COMPANY_BILLING_INFO",propErrors);
			}
			propErrors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		}
		// The four lower-case copies are not checked here.
		return errors;
	}
}

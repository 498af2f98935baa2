package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.PagedList;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.elearn.model.VendorBean;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

/**
 * Vendor CRUD plus a paged search over name, city, state, country (case-insensitive) and zip code.
 */
public class VendorMgrImpl extends BaseLmsMgr implements VendorMgr {
    static Class vendorBeanClass;

	/** logger */
	private static LogMgr _logger = ManagerLogMgr.get();

	public VendorMgrImpl() {
	}

	public void init() throws Exception {
		super.init();
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, keeping the cause. vendorBeanClass is
	 * loaded on first use and reused afterwards.
	 */
	static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
	
	public void createVendor(VendorBean bean) throws MappingException, SQLException {
		mPM.saveObject(bean);
	}

	/**
	 * Deletes a specific Vendor from the database.
	 * 
	 * @param oid
	 *            The OID of the Vendor.
	 */
	public void deleteVendorByOID(String oid) throws MappingException, SQLException {
		// Deletes by key directly, without loading the bean first.
		mPM.deleteByOID((vendorBeanClass == null) ? (vendorBeanClass = loadClass("com.ibm.workplace.elearn.model.VendorBean")) : vendorBeanClass, oid);
	}

	/**
	 * updates the data for a Vendor . This method actually updates the Vendor in the database.
	 * 
	 */
	public void updateVendor(VendorBean bean) throws MappingException, SQLException {
		mPM.saveObject(bean);
	}

	/**
	 * Find a Vendor by OID. This method returns the Vendor given the OID of the vendor.
	 * 
	 * @param oid
	 *            The OID of the vendor.
	 */
	public VendorBean findVendorByOID(String oid) throws MappingException, SQLException {
		return (VendorBean) mPM.findByKey((vendorBeanClass == null) ? (vendorBeanClass = loadClass("com.ibm.workplace.elearn.model.VendorBean")) : vendorBeanClass, oid);
	}

	/**
	 * Find a list of Vendors. This method returns a list of vendors
	 * 
	 * @return List.
	 */

	public java.util.List findAllVendors() throws java.sql.SQLException, MappingException {
		// Every vendor as full beans, ordered by name, with no paging.
		SQLQuery sqlQ = new SQLQuery();
		sqlQ.addSelect(mC.tiVendor);
		sqlQ.addOrderBy(mC.ciVendor_Name);
		return mPM.getListOfObjects((vendorBeanClass == null) ? (vendorBeanClass = loadClass("com.ibm.workplace.elearn.model.VendorBean")) : vendorBeanClass, sqlQ);
	}

	// logic
	/*
	 * 1. On submit, if all fields are empty, return an empty paged list
	 * 2. If some fields have data (length > 0) add condition to them for the corresponding columns. Condition should be "LIKE", case insensitive (the zip code as given)
	 * 3. Return in list paged by 10 per page
	 */
	public PageIterator findVendorsByCriteria(String vendorName, String city, String state, String country, String zipCode, Locale targetLocale) 
	    throws MappingException{
		Criteria criteria = new Criteria();
		SQLQuery query = new SQLQuery(criteria);
		query.addSelect(mC.ciVendor_Oid);
		query.addSelect(mC.ciVendor_Name);
		query.addSelect(mC.ciVendor_City);
		query.addSelect(mC.ciVendor_State);
		query.addSelect(mC.ciVendor_Country);
		
		// Null and "" count alike as not given.
		if ( (vendorName == null || vendorName.length() == 0) &&
		     (city == null || city.length() == 0) &&
		     (state == null || state.length() == 0) &&
		     (country == null || country.length() == 0) &&
		     (zipCode == null || zipCode.length() == 0) ) {
		    // With no field given, OID IS NULL matches no vendor, so the caller gets an empty
		    // paged list. That list is unordered and is returned without toCacheAll.
		    criteria.addElement(mC.ciVendor_Oid, " IS NULL");
		    // 10 rows per page, bounded by the configured maximum for a page iterator.
		    PageIterator pi = mPM.getPagedList(query, 10, PMSettings.getMaxRecordsPerPageIterator());
		    return pi;
		}
		else {
		    if (vendorName != null && vendorName.length() > 0) {
		        // Input is passed to LIKE as is, with no wildcards added. "Ab" matches only a
		        // NAME_LOWER of exactly "ab", while "Ab%" matches any name starting with "ab".
		        // Lower-casing depends on targetLocale (Turkish lower-cases "I" to dotless "ı"),
		        // and a null targetLocale throws once any field is given.
		        criteria.addElement(mC.ciVendor_NameLower, " LIKE ", vendorName.toLowerCase(targetLocale));
		    }
		    
		    if (city != null && city.length() > 0) {
		        criteria.addElement(mC.ciVendor_CityLower, " LIKE ", city.toLowerCase(targetLocale));
		    }
		    
		    if (state != null && state.length() > 0) {
		        criteria.addElement(mC.ciVendor_StateLower, " LIKE ", state.toLowerCase(targetLocale));
		    }
		    
		    if (country != null && country.length() > 0) {
		        criteria.addElement(mC.ciVendor_CountryLower, " LIKE ", country.toLowerCase(targetLocale));
		    }
		    
		    // The zip code has no lower-case column and is matched as given.
		    if (zipCode != null && zipCode.length() > 0) {
		        criteria.addElement(mC.ciVendor_Zipcode, " LIKE ", zipCode);
		    }
		    
		    // Only filtered searches are ordered by name.
		    query.addOrderBy(mC.ciVendor_Name);
		    PagedList pl = mPM.getPagedList(query, 10, PMSettings.getMaxRecordsPerPageIterator());
			pl.toCacheAll();
			return pl;
		}
	}


}

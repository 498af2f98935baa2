package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.model.VendorBean;

import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

/**
 * Interface to Vendor Management service. Support all operations with VendorBean and lightweight search
 */
public interface VendorMgr {

	/**
	 * Name under which this service is registered.
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.manager.VendorMgr";
	/**
	 * Column names of the vendor table.
	 */
	public static final String COL_OID = "OID";
	public static final String COL_CONTACT_USER_OID = "CONTACT_USER_OID";
	public static final String COL_NAME = "NAME";
	/**
	 * findVendorsByCriteria matches lower-cased input against the _LOWER columns. These columns
	 * must hold lower-case copies of NAME, CITY, STATE and COUNTRY, or the search stops being
	 * case-insensitive.
	 */
	public static final String COL_NAME_LOWER = "NAME_LOWER";
	public static final String COL_ADDR_LINE1 = "ADDR_LINE1";
	public static final String COL_ADDR_LINE2 = "ADDR_LINE2";
	public static final String COL_CITY = "CITY";
	public static final String COL_STATE = "STATE";
	public static final String COL_COUNTRY = "COUNTRY";
	/**
	 * Search columns for city, state and country; they follow the same lower-case rule as
	 * NAME_LOWER.
	 */
	public static final String COL_CITY_LOWER = "CITY_LOWER";
	public static final String COL_STATE_LOWER = "STATE_LOWER";
	public static final String COL_COUNTRY_LOWER = "COUNTRY_LOWER";
	public static final String COL_ZIPCODE = "ZIPCODE";
	public static final String COL_CONTACT_NAME = "CONTACT_NAME";
	public static final String COL_CONTACT_PHONE = "CONTACT_PHONE";
	public static final String COL_CONTACT_EMAIL = "CONTACT_EMAIL";
	public static final String COL_CONTACT_FAX = "CONTACT_FAX";
	public static final String COL_COMPANY_BILLINGINFO = "COMPANY_BILLING_INFO";

	/**
	 * Create Vendor.
	 * 
	 * @param bean
	 *            : The Vendor to create
	 * @throws MappingException
	 *             : If mapping exception and error is in retrieve data from db.
	 * @throws SQLException
	 *             : If create fails, the operation issue.
	 */
	public void createVendor(VendorBean bean) throws MappingException, SQLException;

	/**
	 * Deletes a specific Vendor from the database.
	 * 
	 * @param oid
	 *            : The OID of the Vendor.
	 * @throws MappingException
	 *             : If mapping exception and error is in retrieve data from db.
	 * @throws SQLException
	 *             : If delete fails, the operation issue.
	 */
	public void deleteVendorByOID(String oid) throws MappingException, SQLException;

	/**
	 * updates the data for a Vendor . This method actually updates the Vendor in the database.
	 * 
	 * @param bean
	 * @throws MappingException
	 *             : If mapping exception and error is in retrieve data from db.
	 * @throws SQLException
	 *             : If update fails, the operation issue.
	 */
	public void updateVendor(VendorBean bean) throws MappingException, SQLException;

	/**
	 * Find a Vendor by OID. This method returns the Vendor given the OID of the vendor.
	 * 
	 * @param oid
	 *            : The OID of the vendor.
	 * @throws MappingException
	 *             : If mapping exception and error is in retrieve data from db.
	 * @throws SQLException
	 *             : If search fails, the operation issue.
	 */
	public VendorBean findVendorByOID(String oid) throws MappingException, SQLException;

	/**
	 * Find a list of Vendors. This method returns a list of vendor
	 * 
	 * @throws SQLException
	 * @throws MappingException
	 */
	public List findAllVendors() throws SQLException, MappingException;

	// logic
	/*
	 * 1. On submit, if all fields are empty, return an empty paged list
	 * 2. If some fields have data (length > 0) add condition to them for the corresponding columns. Condition should be "LIKE", case insensitive (the zip code as given)
	 * 3. Return in list paged by 10 per page
	 */

	public PageIterator findVendorsByCriteria(String companyName, String city, String state, String country, String zipCode, Locale targetLocale) throws MappingException;
}

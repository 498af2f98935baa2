/*
 * Builds one shared PersistenceModule from a settings element and holds the maximum records per
 * page iterator in static fields that every instance shares. The first init gathers the config
 * file, an optional default schema resolved through SettingsManager.getEnvironmentSetting, an
 * optional context factory and data source attributes from the first child element into
 * Properties, then hands them to PersistMgrFactory. Later init calls skip that step. Both init and
 * update end in configure, which validates the page size and stores it. Any exception raised
 * inside init comes out wrapped in SettingsException.
 */
package com.ibm.workplace.elearn.settings;

import com.ibm.workplace.db.persist.PersistMgrFactory;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import org.jdom.Element;

/**
 * Settings component that creates the persistence module and holds the
 * maximum number of records per page iterator.
 */
public class PMSettings implements SettingsComponent {

	public static final String XMLCONFIG = "xmlconfig";

	public static final String MAX_RECS_PER_PAGEITERATOR = "maximumRecordsPerPageIterator";

	public static final String DEFAULT_SCHEMA = "defaultSchema";

	private static final String ATTRIB_SOURCE = "source";
	private static final String ATTRIB_SOURCENAME = "sourcename";
	private static final String ATTRIB_SOURCETYPE = "type";

	private static final String ATTRIB_CONTEXTFACTORY = "contextfactory";

	/**
	 * Keeps 100 until configure accepts a value, and keeps the last accepted value whenever
	 * validation reports errors.
	 */
	private static int mMaximumRecordsPerPageIterator = 100;
	/**
	 * Set only after the factory returns, so an init that throws leaves it false and the next init
	 * tries to build the module again.
	 */
	private static boolean mInitialized = false;

	private static PersistenceModule mPM = null;

	public PMSettings() {
	}

	public static PersistenceModule getPersistenceModule() {
		return mPM;
	}

	/**
	 * Replaces the module without touching mInitialized, so a later first init still overwrites
	 * it.
	 */
	protected static void setPersistenceModule(PersistenceModule pm) {
		mPM = pm;
	}

	// when true, the first child element must supply the data source attributes
	protected boolean addProperties(Properties props, Element elem) {
		// A subclass that returns false makes the child element optional and each of its three
		// attributes optional on its own.
		return true;
	}

	public void init(Element elem) throws SettingsException {
		try {
			if (!mInitialized) {
				String cfgfile = elem.getAttributeValue(XMLCONFIG);

				String defaultSchemaName = elem.getAttributeValue(DEFAULT_SCHEMA);
				if (defaultSchemaName != null) {
					defaultSchemaName = SettingsManager.getEnvironmentSetting(defaultSchemaName);
				}

				Properties props = new Properties();
				if (defaultSchemaName != null) {
					props.put("db.persist.defaultschema", defaultSchemaName);
				}
				// Hashtable rejects null values, so a missing xmlconfig attribute throws
				// NullPointerException here, which the catch below wraps in SettingsException.
				props.put("db.persist.cfg-file", cfgfile);
				props.put("db.persist.cfg-file-classloader", getClass().getClassLoader());

				String contextfactory = elem.getAttributeValue(ATTRIB_CONTEXTFACTORY);
				
				if (null!=contextfactory) {
					props.put("db.persist.initial.context", contextfactory);
				}

				boolean useJDOC = addProperties(props, elem);
				
				List attrConstraints = elem.getChildren();
				
				if (useJDOC) {
					if (attrConstraints.size() == 0) {
						throw new SettingsException(SettingsLogMgr.get().getString("err_valid_db_con"));
					}
					// Only the first child is read; any further children are ignored.
					Element attrConstraint = (Element) attrConstraints.get(0);
					props.put("db.persist.datasrc.source", SettingsUtil.getRequiredAttribute(attrConstraint, ATTRIB_SOURCE));
					props.put("db.persist.datasrc", SettingsUtil.getRequiredAttribute(attrConstraint, ATTRIB_SOURCENAME));
					props.put("db.persist.datasrc.class", SettingsUtil.getRequiredAttribute(attrConstraint, ATTRIB_SOURCETYPE));
				} else {
					if (attrConstraints.size() > 0) {
						Element attrConstraint = (Element) attrConstraints.get(0);
						String dbSource = attrConstraint.getAttributeValue(ATTRIB_SOURCE);
						if (dbSource != null) {
							props.put("db.persist.datasrc.source", dbSource);
						}
						String ds = attrConstraint.getAttributeValue(ATTRIB_SOURCENAME);
						if (ds != null) {
							props.put("db.persist.datasrc", ds);
						}
						String classtype = attrConstraint.getAttributeValue(ATTRIB_SOURCETYPE);
						if (classtype != null) {
							props.put("db.persist.datasrc.class", classtype);
						}
					}
				}
				
				mPM = PersistMgrFactory.getPersistenceModule(props);
				
				// mark our initialization status
				mInitialized = true;
			}

			// Runs on every init, even when the module already exists, so the page size is re-read
			// each time.
			configure(elem);
		} catch (Exception ex) {
			throw new SettingsException(ex);
		}

	}

	/**
	 * Does not rebuild the persistence module; only the page size is re-read.
	 */
	public Hashtable update(Element elem) throws SettingsException {
		return configure(elem);
	}

	private String[] rules = { "notNull", "required", "isIntPositive" };

	public Hashtable configure(Element elem){
		Hashtable results = null;
		String value = null;

		String maxthing = elem.getAttributeValue(MAX_RECS_PER_PAGEITERATOR);
		
		// The assignment to value has no later use. If validate returns null, for example for an
		// attribute of "50", the field becomes 50; otherwise the results are returned and the old
		// value stays.
		results = ValidationUtil.validate(results, value = maxthing, rules, VALIDATION_MAX);
		if (null == results) {
			mMaximumRecordsPerPageIterator = Integer.parseInt(maxthing);
		}
		
		return results;
	}
	
	public static int getMaxRecordsPerPageIterator() {
		return mMaximumRecordsPerPageIterator;
	}

	/**
	 * Passed to ValidationUtil.validate as the field name for the page-size check.
	 */
	public static final String VALIDATION_MAX = "maxRecsPerPageIterator";
}

/*
 * Manages course, curriculum and certificate masters: it creates, loads, updates and deletes them,
 * and it accepts or rejects pending updates, handing persistence to manager services that init()
 * looks up through ServiceLocator. Create and update paths run a method check and, for registered
 * masters, a catalog access check. They then write the master row, its metadata tree, its
 * requirements and prerequisites, and finally an audit record. Find paths load the MasterBean and
 * branch on its type to build a course, curriculum or certificate helper, attaching a prerequisite
 * snapshot that later saves compare against. init() must run before any other method, because
 * every service field starts out null.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.acl.ACLEngine;
import com.ibm.workplace.elearn.acl.ACLException;
import com.ibm.workplace.elearn.audit.AuditData;
import com.ibm.workplace.elearn.audit.AuditManager;
import com.ibm.workplace.elearn.contentmanager.MasterPackageBean;
import com.ibm.workplace.elearn.contentmanager.MasterPackageMgr;
import com.ibm.workplace.elearn.lcms.filemanager.MasterPackageModule;
import com.ibm.workplace.elearn.manager.BookingRequirementMgr;
import com.ibm.workplace.elearn.manager.CatalogEntryMgr;
import com.ibm.workplace.elearn.manager.CertificateMasterMgr;
import com.ibm.workplace.elearn.manager.CurriculumTreeNodeHelperFactory;
import com.ibm.workplace.elearn.manager.InvalidStatusException;
import com.ibm.workplace.elearn.manager.MastersMgr;
import com.ibm.workplace.elearn.manager.MetaDataMgr;
import com.ibm.workplace.elearn.manager.MetaDataTreeNodeHelperFactory;
import com.ibm.workplace.elearn.manager.MetaDataXmlMgr;
import com.ibm.workplace.elearn.manager.PrerequisiteMgr;
import com.ibm.workplace.elearn.manager.ProgressMgr;
import com.ibm.workplace.elearn.manager.TreeManager;
import com.ibm.workplace.elearn.manager.TreeManagerException;
import com.ibm.workplace.elearn.manager.TreeManagerFactory;
import com.ibm.workplace.elearn.manager.VCRequirementMgr;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogTreeNode;
import com.ibm.workplace.elearn.model.CertificateMasterBean;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.CriteriaHelperMap;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.FlatMetaDataTreeHelper;
import com.ibm.workplace.elearn.model.Folder;
import com.ibm.workplace.elearn.model.GroupCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterBean;
import com.ibm.workplace.elearn.model.MasterCurriculumTreeNodeHelper;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MasterKeywordBean;
import com.ibm.workplace.elearn.model.MasterTextBean;
import com.ibm.workplace.elearn.model.MetaDataBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeBean;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.MetaDataXmlBean;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.PrerequisiteBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.Requirement;
import com.ibm.workplace.elearn.model.RollupRuleBean;
import com.ibm.workplace.elearn.model.TreeNode;
import com.ibm.workplace.elearn.model.VCRequirementBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.XMLOutputter;

/**
 * Implementation of a module for managing curriculum and course masters.
 */
public class MastersModuleImpl extends BaseModule implements MastersModule
{
    /**
     * Static, so all instances share the value written by the latest init(), which asks the ACL
     * engine for the domain id of the MasterTreeNodeBean class. findMastersByCriteria passes it
     * when it lists the oids the current user can access.
     */
    private static String ACL_DOMAIN_ID = "MAST"; // initial value is a fall-back; replaced in init()

    /**
     * Shared logger for entry, exit and debug tracing; its getString is also the source of every
     * localized exception message in this class.
     */
    private static LogMgr _logger = ModuleLogMgr.get();

    /**
     * Builds, loads, saves and decorates metadata trees, and replaces master references inside
     * curriculum trees when a master is superseded.
     */
    private ScoStructureModule mMDataStructModule;

    /**
     * Catalog service used for access checks (200 on write paths here, 100 on read paths), folder
     * lookup, unregistering and swapping master references.
     */
    private CatalogModule mCatModule;

    private ACLEngine mAclEngine;

    private UserModule mUserModule;

    /**
     * Content-package service: accepts or rejects content and structure updates, supplies the root
     * package directory, and cleans up after a master is deleted.
     */
    private MasterPackageModule mContentManagerModule;

    /**
     * Cancels program enrollments on delete and updates programs when a curriculum's course list
     * changes.
     */
    private EnrollmentModule mEnrollmentModule;
    
    private ProgressUpdateModule mProgressUpdateModule;

    private MastersMgr mMastersMgr;

    private CatalogEntryMgr mCatEntryMgr;

    private BookingRequirementMgr mBookingRequirementMgr;

    private VCRequirementMgr mVCRequirementMgr;

    private CertificateMasterMgr mCertificateMasterMgr;

    private PrerequisiteMgr mPrerequisiteMgr;

    private ProgressMgr mProgressMgr;

    private AuditManager mAuditManager;

    private MetaDataXmlMgr mMetaDataXmlMgr;

    private MetaDataMgr mMetaDataMgr;

    private MasterPackageMgr mContentMgr;

    private TreeManagerFactory mTreeMgrFctry;

    /**
     * Tree manager bound to MetaDataTreeNodeBean in init(); it finds a course master's root node
     * and deletes a certificate's emptied renewal subtree.
     */
    private TreeManager mMetaDataTreeMgr;

    /**
     * Listeners are appended by addMasterEventListener, are never removed, and are notified in
     * registration order by updateCatalogEntriesAndOfferings.
     */
    private List mEventListeners = new ArrayList();

    /**
     * Create instance.
     */
    public MastersModuleImpl() {
    }

    /**
     * Initializes the services and managers used by this module.
     */
    public void init() throws Exception {
        // The base module is initialized first, before any services are looked up.
        super.init();
        mCatModule = (CatalogModule) ServiceLocator
                .getService(CatalogModule.SERVICE_NAME);
        mAclEngine = (ACLEngine) ServiceLocator
                .getService("com.ibm.workplace.elearn.acl.ACLEngine");
        mUserModule = (UserModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.user.UserModule");
        mMDataStructModule = (ScoStructureModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.ScoStructureModule");
        mContentManagerModule = (MasterPackageModule) ServiceLocator
                .getService(MasterPackageModule.SERVICE_NAME);
        mEnrollmentModule = (EnrollmentModule) ServiceLocator
                .getService("com.ibm.workplace.elearn.module.EnrollmentModule");

        mProgressUpdateModule = (ProgressUpdateModule)ServiceLocator.getService(ProgressUpdateModule.SERVICE_NAME);
        	
        mMastersMgr = (MastersMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.MastersMgr");
        mCatEntryMgr = (CatalogEntryMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.CatalogEntryMgr");
        mBookingRequirementMgr = (BookingRequirementMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.BookingRequirementMgr");
        mVCRequirementMgr = (VCRequirementMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.VCRequirementMgr");
        mCertificateMasterMgr = (CertificateMasterMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.CertificateMasterMgr");
        mPrerequisiteMgr = (PrerequisiteMgr) ServiceLocator
                .getService(PrerequisiteMgr.SERVICE_NAME);
        mProgressMgr = (ProgressMgr) ServiceLocator
                .getService(ProgressMgr.SERVICE_NAME);
        mAuditManager = (AuditManager) ServiceLocator
                .getService("com.ibm.workplace.elearn.audit.AuditManager");
        mMetaDataMgr = (MetaDataMgr) ServiceLocator
                .getService("com.ibm.workplace.elearn.manager.MetaDataMgr");
        mContentMgr = (MasterPackageMgr)ServiceLocator
        		.getService(MasterPackageMgr.SERVICE_NAME);
        mTreeMgrFctry = (TreeManagerFactory) ServiceLocator
                .getService(TreeManagerFactory.SERVICE_NAME);
        // The MetaDataTreeNodeBean class object is loaded once and cached in the static field, and
        // later calls reuse it. The tree manager is requested for that class.
        mMetaDataTreeMgr = mTreeMgrFctry
                .getTreeManager((null == metaDataTreeNodeBeanClass ? (metaDataTreeNodeBeanClass = //
                loadClass("com.ibm.workplace.elearn.model.MetaDataTreeNodeBean")) //
                : metaDataTreeNodeBeanClass));
        mMetaDataXmlMgr = (MetaDataXmlMgr) ServiceLocator
                .getService(MetaDataXmlMgr.SERVICE_NAME);
        // Replaces the fallback domain id with the one the ACL engine assigns to
        // MasterTreeNodeBean. This caches that class the same way, so the ACL engine must already
        // be set, which the lookups above ensure.
        ACL_DOMAIN_ID = mAclEngine.getDomainId((null == masterTreeNodeBeanClass ? (masterTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass));
        _logger.traceDebug("MastersModuleImpl", "init", _logger
                .getString("DebugMessageid1"));

    }

    /**
     * Builds a LOM fragment of the form lom/general/{title, description, keyword*}, where each
     * value is wrapped in a langstring carrying xml:lang, and stores it against the metadata of
     * the master's top-level tree node. For example, title "Intro" in "en" becomes
     * <title><langstring xml:lang="en">Intro</langstring></title>. It is only called after the
     * metadata tree has been created, because it looks up metadata by the tree oid.
     */
    private void createMetaDataXml(BaseMasterHelper helper)
            throws MappingException, SQLException {
        MetaDataXmlBean metaDataXmlBean = null;
        String lang = helper.getLang();
        // Sets the helper's preferred language to the master's own language before the title and
        // description getters below are called; the same language becomes their xml:lang.
        helper.setUserPrefLang(lang);

        List content = new ArrayList();

        Element xmlLangsElement = getLangstringElement(lang, helper.getTitle());
        Element titleElement = new Element("title");
        titleElement.addContent(xmlLangsElement);
        content.add(titleElement);

        xmlLangsElement = getLangstringElement(lang, helper.getDescription());
        Element descElement = new Element("description");
        descElement.addContent(xmlLangsElement);
        content.add(descElement);

        // Keywords carry their own language, unlike the title and description. One keyword element
        // is emitted per bean in list order, and an empty list simply adds none.
        List keywords = helper.getKeywords();

        for (Iterator i = keywords.iterator(); i.hasNext();) {
            MasterKeywordBean keyword = (MasterKeywordBean) i.next();
            xmlLangsElement = getLangstringElement(keyword.getLang(), keyword
                    .getKeyword());
            Element keywordElement = new Element("keyword");
            keywordElement.addContent(xmlLangsElement);
            content.add(keywordElement);
        }

        Element generalElement = new Element("general");
        // setChildren installs the list as the general element's children in the order built:
        // title, then description, then keywords.
        generalElement.setChildren(content);

        Element lomElement = new Element("lom");
        lomElement.addContent(generalElement);

        XMLOutputter outputter = new XMLOutputter();
        String metaDataXml = outputter.outputString(lomElement);

        // The XML row is tied to the metadata record of the tree's root node, found by the tree
        // oid, not to the master row itself.
        MetaDataBean zeroLevelMetaData = mMetaDataMgr
                .findMetaDataByTreeNodeOid(helper.getMetadataTreeOid());

        metaDataXmlBean = new MetaDataXmlBean();
        metaDataXmlBean.setMetadataXml(metaDataXml);
        metaDataXmlBean.setMetadataOid(zeroLevelMetaData.getOid());
        mMetaDataXmlMgr.saveMetaDataXml(metaDataXmlBean);
    }

    /**
     * Creates a Element representing the ll:langstring elements
     * 
     * @param lang
     *            the xml:lang value
     * @param content
     *            the string of text
     * 
     * @return Element
     */
    private Element getLangstringElement(String lang, String content) {
        // Placing the attribute in the XML namespace makes it serialize as xml:lang rather than a
        // plain lang attribute.
        Attribute xmlLangAttr = new Attribute("lang", lang, Namespace.XML_NAMESPACE);
        Element xmlLangElement = new Element("langstring");
        xmlLangElement.setAttribute(xmlLangAttr);
        xmlLangElement.setText(content);
        return xmlLangElement;
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#createMaster(com.ibm.workplace.elearn.model.MasterHelper)
     */
    public void createMaster(MasterHelper helper) throws MethodCheckException,
            SystemBusinessException, ApplicationBusinessException {
        // The convenience form always enforces code uniqueness.
        createMaster(helper, true);
    }

    /**
     * @param checkmastercode true if master's code should be checked for uniqueness, false otherwise
     * @see com.ibm.workplace.elearn.module.MastersModule#createMaster(com.ibm.workplace.elearn.model.MasterHelper, boolean)
     */
    public void createMaster(MasterHelper helper, boolean checkmastercode)
            throws MethodCheckException, SystemBusinessException,
            ApplicationBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "createMaster", new Object[] { helper });
        }
        // The method check runs before any read or write, so a denied caller gets a
        // MethodCheckException and nothing changes.
        getMethodChecker().doCheck(
                "com.ibm.workplace.elearn.module.MastersModuleImpl.createMaster");

        try {
            // get MasterBean part
            MasterBean masterBean = helper.getMasterBean();
            
            // When checking is on, checkCreateMasterCode may already write codes to masters and
            // catalog entries that share the package id, even if a later step fails.
            if (checkmastercode) {
                //check master code
                checkCreateMasterCode(masterBean);
            }

            // get or create helper for this master's metadata
            MetaDataTreeNodeHelper treeHelper = null;
            // An existing tree is reloaded from the database only when the master has content and
            // already names a tree oid; in every other case the helper's in-memory root is used,
            // which may be null.
            String metaDataTreeOid = helper.getMasterBean().getMetadataTreeOid();
            if(metaDataTreeOid!=null && helper.getHasContent()){
            	treeHelper = loadCourseMasterMetaDataTree(metaDataTreeOid);
            }else{
        		treeHelper = helper.getMetaDataTreeRoot();
        	}
            
            // With no tree at all, a bare root node with empty metadata is created and also stored
            // back on the helper, so later steps that read the root from the helper see the same
            // object.
            if (treeHelper == null) {
                // create default metadata tree
                MetaDataTreeNodeBean rootBean = new MetaDataTreeNodeBean();
                MetaDataBean metaDataBean = new MetaDataBean();
                treeHelper = new MetaDataTreeNodeHelper(null, rootBean,
                        metaDataBean, null, null, null);


                helper.setMetaDataTreeRoot(treeHelper);
            } else {
                // a node may have previously been created in the tree for the
                // master title and description
                treeHelper.getMetaData().setItemIsVisible(true);
            }

            // Guarantees the root carries at least one objective: if the list is null or empty, a
            // primary objective with id "Root" is added. An existing empty list is reused rather
            // than replaced.
            if (treeHelper.getObjectives() == null
                    || treeHelper.getObjectives().isEmpty()) {
                ObjectiveBean objectiveBean = new ObjectiveBean();
                objectiveBean.setIsPrimary(true);
                objectiveBean.setObjId("Root");
                List objectiveList = treeHelper.getObjectives();
                if (objectiveList == null) {
                    objectiveList = new ArrayList();
                }
                objectiveList.add(objectiveBean);
                treeHelper.setObjectives(objectiveList);
            }

            // create requirements only if they are in an acceptable state
            if (checkRequirements(helper)) {
                // create metaDataTree
                String treeRootOid = mMDataStructModule.createMetaDataTree(treeHelper);
                // The new tree oid goes onto the master bean before the master row is written, so
                // the row references the tree created just above.
                masterBean.setMetadataTreeOid(treeRootOid);

                // The creation date is read from the database through the manager rather than from
                // the local clock.
                masterBean.setCreatedate(mMastersMgr.getDBTimestamp());
                
                
                //if content exists, don't set any master beans
                //to XNONE
                if(!masterBean.getHasContent()){
                	// Masters without content get their language and first text forced to x_none;
                	// masters with content keep the languages they came with.
                	setMasterLangsToXNone(masterBean);
                }
                
                // create master view with basic information
                mMastersMgr.createMaster(masterBean);

                // create requirements
                saveRequirements(helper);

                // save prerequisites
                savePrerequisites(helper);

                // save LOM metadata XML for title, description and keywords
                createMetaDataXml(helper);
                // Audit is recorded only after the master, requirements, prerequisites and XML are
                // all saved; any earlier exception skips it.
                audit("mast_0001", "master: " + masterBean.getOid());
            } else {
                // Rejected requirements throw before the metadata tree or master row is written.
                throw new SystemBusinessException(_logger.getString(
                        "err_MASTER_CREATION_FAILURE"));
            }
        } catch (MappingException e) {
            // Only mapping and SQL failures are wrapped here; an ApplicationBusinessException from
            // the code check reaches the caller unchanged.
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_CREATION_FAILURE"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_CREATION_FAILURE"), e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "createMaster");
        }
    }
    
    /**
     * Chooses the uniqueness rule by package id. With no package id (null or ""), the code was
     * entered by hand and any existing master with it fails, via findMasterOidsByCode1. With a
     * package id, findMasterOidsByCode must find nothing; the code is then written through the
     * package id and pushed to the catalog entries of every master now carrying it.
     */
    private void checkCreateMasterCode(MasterBean masterBean)
			throws SQLException, MappingException, ApplicationBusinessException {
		// check if entering or generating code and check uniqueness
		if (masterBean.getPackageid()==null
				|| masterBean.getPackageid().equals("")) {
			//if no packageid, check if entered code
			if (mMastersMgr.findMasterOidsByCode1(masterBean).size() > 0) {
				//code exists
				throw new ApplicationBusinessException(
						"error.CAT_COURSE_NUMBER_NOT_UNIQUE",
						_logger.getString("err_general_exceptionid274"));
			}
		} else {
			// check if generated and enforce code uniqueness
			if (mMastersMgr.findMasterOidsByCode(masterBean).size() > 0) {
				//code exists
				throw new ApplicationBusinessException(
						"error.CAT_COURSE_NUMBER_NOT_UNIQUE",
						_logger.getString("err_general_exceptionid274"));
			} else {
				// Writes the new code through the manager's package-id-keyed update before the
				// master being created has a row of its own.
				mMastersMgr.updateMasterCodeByPkId(masterBean);
				// Every master found with the code has its catalog entries' code updated in one
				// call; an empty result skips the catalog update.
				List moids = mMastersMgr.findMasterOidsByCode1(masterBean);
				if (moids.size() > 0) {
					mCatEntryMgr.updateCatalogEntryCodeByMasterOids(moids,
							masterBean.getCode());
				}
			}
		}
	}

    /**
     * Like the create check, but a master may keep its own code. In the entered-code branch, two
     * or more matches fail, and exactly one match passes only if it is this master. For example, a
     * result of ["M1"] is accepted for master M1 and rejected for M2.
     */
    private void checkUpdateMasterCode(MasterBean masterBean)
            throws SQLException, MappingException,
            DuplicateException {
        // check if entering or generating code
        if (masterBean.getPackageid()==null
                || masterBean.getPackageid().equals("")) {
            //verify code is not a duplicate
            List moids = mMastersMgr.findMasterOidsByCode1(masterBean);
            // Two or more masters already holding the code cannot all be this master, so the
            // update is refused without checking oids.
            if(moids.size()>1) {
                //code exists
                throw new DuplicateException(
                        "error.CAT_COURSE_NUMBER_NOT_UNIQUE",
                        _logger.getString("err_general_exceptionid274"));
            }else if (moids.size() == 1){
            	// The single match is compared with this master's oid by exact, case-sensitive
            	// equality.
            	String existingOid = (String) moids.get(0);
                //found one bean - check oid
                if(!existingOid.equals(masterBean.getOid())){
                    throw new DuplicateException(
                            "error.CAT_COURSE_NUMBER_NOT_UNIQUE",
                            _logger.getString("err_general_exceptionid274"));
                }
            } //if 0 - ok
        } else {
            //packageid is not null or blank, verify not duplicate
            List moids = mMastersMgr.findMasterOidsByCode(masterBean);
            // Any master returned by the generated-code lookup rejects the update; the message key
            // differs from the entered-code branch.
            if (moids.size() > 0) {
                // code exists
                throw new DuplicateException(
                        "error.CAT_COURSE_NUMBER_NOT_UNIQUE",
                        _logger.getString("err_general_exceptionid275"));
            } else {
                // Once no master holds the generated code, it is written through the package id
                // and then copied to the catalog entries of every master that now carries it.
                mMastersMgr.updateMasterCodeByPkId(masterBean);
                moids = mMastersMgr.findMasterOidsByCode1(masterBean);
                if (moids.size() > 0) {
                    mCatEntryMgr.updateCatalogEntryCodeByMasterOids(moids,
                            masterBean.getCode());
                }
            }
        }
    }
    
    /** 
     * Programmatically sets the lang attribute of a 
     * masterbean and its associated masterText to x_none.
     * @param masterBean
     */
    private void setMasterLangsToXNone(MasterBean masterBean){
        // Collapses the master to one text. The first text is kept, relabeled x_none, and
        // installed as a new single-element list, so for texts [en, fr] only the en text survives,
        // as x_none. With a null or empty list only the master's own language changes.
        masterBean.setLang("x_none");
        List masterTexts = masterBean.getMasterTexts();
        if(null!=masterTexts && masterTexts.size()>0){
        	MasterTextBean text = (MasterTextBean) masterTexts.get(0);
        	text.setLang("x_none");
            List newTexts = new ArrayList(1);
            newTexts.add(text);
            masterBean.setMasterTexts(newTexts);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#createCurriculumMaster(CurriculumMasterHelper)
     */
    public void createCurriculumMaster(CurriculumMasterHelper helper)
            throws MethodCheckException, SystemBusinessException,
            ApplicationBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "createCurriculumMaster", new Object[] { helper });
        }
        getMethodChecker()
                .doCheck(
                        "com.ibm.workplace.elearn.module.MastersModuleImpl.createCurriculumMaster");

        try {
            // Delivery medium and status are forced to fixed values before the bean is read;
            // status 2 is also the value acceptUpdate gives to an accepted master.
            helper.setDeliveryMedium(2);

            helper.setStatus(2);

            // get MasterBean part
            MasterBean masterBean = helper.getMasterBean();
            
        	//check curriculum master code
            checkCreateMasterCode(masterBean);
            
            // Node 0 of the flat tree is its root. When it is null, no metadata tree is created
            // and the master row is still written.
            MetaDataTreeNodeHelper rootNode = helper.getFlatCourseTree()
                    .getNode(0);

            if (rootNode != null) {
                // If not sequenced, create completion rule
                List sequenceList = rootNode.getSequencing().getRollupRules();
                // The first rollup rule's minimum count is set to the root's direct child count,
                // so a curriculum of 4 courses gets a minimum of 4. When there are no rollup
                // rules, nothing is set.
                if (!sequenceList.isEmpty()) {
                    // Get first sequencing rule
                    RollupRuleBean pRollupBean = (RollupRuleBean) sequenceList
                            .get(0);
                    pRollupBean
                            .setMinimumCount(new Integer(rootNode.getChildren()
                                    .size()));
                }
                // create metaDataTree
                mMDataStructModule.createMetaDataTree(rootNode);
                // The root's tree node oid is only read after createMetaDataTree has run, which is
                // when the tree node gets it.
                helper.setMetadataTreeOid(rootNode.getTreeNode().getOid());

            }
            // Unlike createMaster, this path runs no requirements check and writes no LOM XML;
            // languages are always forced to x_none.
            masterBean.setCreatedate(mMastersMgr.getDBTimestamp());
            setMasterLangsToXNone(masterBean);

            // create master view with basic information
            mMastersMgr.createMaster(masterBean);

            // save prerequisites
            savePrerequisites(helper);
            // One audit entry per curriculum; createCertificateMaster adds a second entry of its
            // own.
            audit("mast_0001", "curriculum master: " + masterBean.getOid());
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_CREATION_FAILURE"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_CREATION_FAILURE"), e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "createCurriculumMaster");
        }
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#saveCurriculumMaster(com.ibm.workplace.elearn.model.CurriculumMasterHelper)
     */
    public void saveCurriculumMaster(CurriculumMasterHelper helper)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "saveCurriculumMaster", new Object[] { helper });
        }

        getMethodChecker()
                .doCheck(
                        "com.ibm.workplace.elearn.module.MastersModuleImpl.saveCurriculumMaster");

        try {
            // check for access rights
            if (helper.getRegistered()) {
                // Only masters registered in the catalog are access-checked, using the write level
                // 200 that the other write paths here also pass.
                mCatModule.checkAccess(
                        0, helper
                                .getOid(), 200,
                        "saveCurriculumMaster");
            }

            MetaDataTreeNodeHelper rootNode = helper.getFlatCourseTree()
                    .getNode(0);

            // Same root handling as on create: the first rollup rule's minimum becomes the direct
            // child count, and then the existing tree is saved instead of created.
            if (rootNode != null) {

                // If not sequenced, create completion rule
                List sequenceList = rootNode.getSequencing().getRollupRules();
                if (!sequenceList.isEmpty()) {
                    // Get first sequencing rule
                    RollupRuleBean pRollupBean = (RollupRuleBean) sequenceList
                            .get(0);
                    pRollupBean
                            .setMinimumCount(new Integer(rootNode.getChildren()
                                    .size()));
                }

                // save metaData tree
                mMDataStructModule.saveMetaDataTree(rootNode);
            }
            // save possible changes in the master view
            
            // get old masterbean
            MasterBean oldBean = mMastersMgr.findMasterByOid(helper.getOid());
            // A code change is compared against the stored row, not the helper. It is pushed to
            // catalog entries only when the new code is non-null and differs; a missing stored row
            // skips the comparison.
            if (null!=oldBean){
	            String oldCode = oldBean.getCode();
	            //get new code - perhaps change in code
	            String newCode = helper.getCode();
	            if ((null != newCode) && !newCode.equals(oldCode)) {
	                mCatEntryMgr.updateCatalogEntryCodeByMasterOid(helper.getOid(),
	                        helper.getCode());
	            }
            }
            // Keywords removed in the editor are deleted by oid before the master row is updated;
            // a null or empty list deletes nothing.
            List keywordsToDelete = helper.getDeletedKeywordOids();
            if (null != keywordsToDelete && keywordsToDelete.size() > 0) {
                mMastersMgr.deleteMasterKeywords(keywordsToDelete);
            }

            MasterBean masterBean = helper.getMasterBean();
            // Languages are forced to x_none on every save, as on creation.
            setMasterLangsToXNone(masterBean);
            mMastersMgr.updateMaster(masterBean);

            // save prerequisites
            savePrerequisites(helper);

            // if existing curriculum and course list has changed, update
            // enrollments to reflect changes
            if (helper.getCourseListChanged() && helper.getExplicitlySaved()) {
                mEnrollmentModule.updateProgramByMaster(helper);
            }

            audit("mast_0003", "curriculum master: " + masterBean.getOid());
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_CREATION_FAILURE"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_CREATION_FAILURE"), e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "saveCurriculumMaster");
        }
    }

    /**
     * Recursively decorates <code>MasterCurriculumTreeNodeHelper</code> with
     * <code>BaseMasterHelper</code> instances.
     */
    private void decorateCurriculumTreeWithMasterReferences(
            MetaDataTreeNodeHelper node) throws MethodCheckException,
            SystemBusinessException {
        // Walks the tree depth-first. Every node whose tree node names a master (non-null,
        // non-empty ref oid) gets that master's helper, loaded without ACL checks. The cast
        // assumes the nodes came from CurriculumTreeNodeHelperFactory, as both callers ensure.
        String moid = node.getTreeNode().getRefOid();
        if (moid != null && !moid.equals("")) {
            BaseMasterHelper helper = findMasterBypassAcl(moid);
            ((MasterCurriculumTreeNodeHelper) node).setMasterHelper(helper);
        }
        // Children are visited whether or not the current node referenced a master, so masters
        // nested under group nodes are still decorated.
        Iterator itr = node.getChildren().iterator();
        while (itr.hasNext()) {
            decorateCurriculumTreeWithMasterReferences((MetaDataTreeNodeHelper) itr
                    .next());

        }
    }

    /**
     * Turns a stored curriculum master into a helper. The hierarchical tree is loaded with the
     * curriculum factory, decorated with master helpers, flattened, and given a prerequisite
     * snapshot. A null bean yields null, and no method check runs here.
     */
    private CurriculumMasterHelper findCurriculumMaster(MasterBean bean)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findCurriculumMaster", new Object[] { bean });
        }

        CurriculumMasterHelper helper = null;
        try {
            if (null != bean) {
                helper = new CurriculumMasterHelper();
                helper.setMasterBean(bean);

                // load the hierarchical tree structure for this Curriculum
                // master
                MetaDataTreeNodeHelper tree = mMDataStructModule
                        .loadMetaDataTree(bean.getMetadataTreeOid(), true,
                                true, true, CurriculumTreeNodeHelperFactory
                                        .getInstance());

                // Decorate the Curriculum Nodes with Master Helper Instance
                decorateCurriculumTreeWithMasterReferences(tree);

                // convert the hierarchical tree structure to the flattened
                // helpers
                FlatMetaDataTreeHelper flat = new FlatMetaDataTreeHelper(tree);
                // Callers reach the tree through the flat form; node 0 is the root that the create
                // and save paths read back.
                helper.setFlatCourseTree(flat);
                //add prerequisites
                addPrerequisites(helper);
            }
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        }
        return helper;
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#findCurriculumMasterByOID(java.lang.String)
     */
    public CurriculumMasterHelper findCurriculumMasterByOID(String oid)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findCurriculumMasterByOID", new Object[] { oid });
        }
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.MastersModuleImpl.findCurriculumMasterByOID");
        CurriculumMasterHelper helper = null;

        try {
            MasterBean bean = null;
            bean = mMastersMgr.findMasterByOid(oid);

            // The registered master's read access (level 100) is checked before any of its tree is
            // loaded.
            if (bean.getRegistered()) {
                mCatModule.checkAccess(
                        0, oid,
                        100,
                        "findCurriculumMasterByOid");
            }

            helper = findCurriculumMaster(bean);

        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        }

        return helper;
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#findCurriculumMasterByOIDBypassACL(java.lang.String)
     */
    public CurriculumMasterHelper findCurriculumMasterByOIDBypassACL(String oid)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findCurriculumMasterByOIDBypassACL", new Object[] { oid });
        }

        // Neither a method check nor a catalog access check runs on this path.
        CurriculumMasterHelper helper = null;

        try {
            MasterBean bean = null;
            bean = mMastersMgr.findMasterByOid(oid);
            helper = findCurriculumMaster(bean);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        }
        return helper;
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#createCertificateMaster(com.ibm.workplace.elearn.model.CertificateMasterHelper)
     */
    public void createCertificateMaster(CertificateMasterHelper certHelper)
            throws MethodCheckException, SystemBusinessException,
            ApplicationBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "createCertificateMaster", new Object[] { certHelper });
        }
        getMethodChecker()
                .doCheck(
                        "com.ibm.workplace.elearn.module.MastersModuleImpl.createCertificateMaster");

        try {
            CertificateMasterBean certBean = certHelper
                    .getCertificateMasterBean();

            // Writes the curriculum part first, with its own method check, code check, tree and
            // audit. That step gives the helper the master oid that the certificate bean is linked
            // to below.
            createCurriculumMaster(certHelper);

            // if there is a course list to renew, then save it too
            FlatMetaDataTreeHelper flatRenewCourseTree = certHelper
                    .getFlatRenewCourseTree();
            // A renewal tree is created only when one exists and its root has children; it gets
            // the same minimum-count rule as the main tree, and its root oid is stored on the
            // certificate bean.
            if (flatRenewCourseTree != null) {
                MetaDataTreeNodeHelper rootNode = flatRenewCourseTree
                        .getNode(0);
                if (rootNode != null && !rootNode.getChildren().isEmpty()) {

                    // If not sequenced, create completion rule
                    List sequenceList = rootNode.getSequencing()
                            .getRollupRules();
                    if (!sequenceList.isEmpty()) {
                        // Get first sequencing rule
                        RollupRuleBean pRollupBean = (RollupRuleBean) sequenceList
                                .get(0);
                        pRollupBean.setMinimumCount(new Integer(rootNode
                                .getChildren().size()));
                    }

                    // create metaDataTree
                    mMDataStructModule.createMetaDataTree(rootNode);
                    certBean.setRenewTreeRootOid(rootNode.getTreeNode()
                            .getOid());
                }
            }

            // Get the master oid from the cert bean and save
            certBean.setMasterOid(certHelper.getOid());
            // create master view with basic information
            mCertificateMasterMgr.createCertificateMaster(certBean);

            // Audited under the certificate bean's oid; the curriculum part has already been
            // audited under the master oid.
            audit("mast_0001", "certificate master: " + certBean.getOid());
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_CREATION_FAILURE"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_CREATION_FAILURE"), e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "createCertificateMaster");
        }
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#saveCertificateMaster(com.ibm.workplace.elearn.model.CertificateMasterHelper)
     */
    public void saveCertificateMaster(CertificateMasterHelper certHelper)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "saveCertificateMaster", new Object[] { certHelper });
        }
        getMethodChecker()
                .doCheck(
                        "com.ibm.workplace.elearn.module.MastersModuleImpl.saveCertificateMaster");

        try {
            // save curriculum master info
            saveCurriculumMaster(certHelper);

            // save certificate info
            CertificateMasterBean certBean = certHelper
                    .getCertificateMasterBean();

            // if there is a course list to renew, then save it too
            FlatMetaDataTreeHelper flatRenewCourseTree = certHelper
                    .getFlatRenewCourseTree();
            // There are three outcomes for the renewal tree. With children, it is saved and its
            // root recorded. With no children but deleted children, the whole subtree is removed
            // and the reference cleared. With no renewal tree, the reference is cleared. A root
            // with neither children nor deletions leaves the stored oid untouched.
            if (flatRenewCourseTree != null) {
                MetaDataTreeNodeHelper rootNode = flatRenewCourseTree
                        .getNode(0);

                if (rootNode != null && !rootNode.getChildren().isEmpty()) {

                    // If not sequenced, create completion rule
                    List sequenceList = rootNode.getSequencing()
                            .getRollupRules();
                    if (!sequenceList.isEmpty()) {
                        // Get first sequencing rule
                        RollupRuleBean pRollupBean = (RollupRuleBean) sequenceList
                                .get(0);
                        pRollupBean.setMinimumCount(new Integer(rootNode
                                .getChildren().size()));
                    }

                    // save metaData tree
                    mMDataStructModule.saveMetaDataTree(rootNode);
                    certBean.setRenewTreeRootOid(rootNode.getTreeNode()
                            .getOid());
                } else if (rootNode != null && rootNode.getChildren().isEmpty()
                        && !rootNode.getDeletedChildren().isEmpty()) {
                    // The helper's renewal tree and the bean's reference are cleared before the
                    // subtree is deleted, so the certificate row saved below no longer points at
                    // it.
                    certHelper.setFlatRenewCourseTree(null);
                    certBean.setRenewTreeRootOid(null);
                    mMetaDataTreeMgr.deleteNodeAndSubTree(rootNode.getTreeNode());
                }
            } else {
                certBean.setRenewTreeRootOid(null);
            }

            // The certificate row is updated in every case, after the curriculum save and after
            // any renewal tree change.
            mCertificateMasterMgr.updateCertificateMaster(certBean);

            audit("mast_0003", "certificate master: " + certBean.getOid());
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_UPDATE_FAILURE"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_UPDATE_FAILURE"), e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "saveCertificateMaster");
        }
    }

    /**
     * Builds the curriculum helper first, then loads the certificate row by master oid. The result
     * is a CertificateMasterHelper from the master bean, the curriculum root, the certificate bean
     * and a renewal tree. The prerequisite lists are copied over, so the certificate helper shares
     * the curriculum helper's snapshot.
     */
    private CertificateMasterHelper findCertificateMaster(MasterBean bean)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findCertificateMaster", new Object[] { bean });
        }

        CertificateMasterHelper helper = null;
        try {
            // find curriculum master
            CurriculumMasterHelper curMasterHelper = findCurriculumMaster(bean);

            // find certificate master
            CertificateMasterBean certBean = mCertificateMasterMgr
                    .findCertificateMasterByMasterOID(bean.getOid());

            // only find the renewal course tree if there is one
            MetaDataTreeNodeHelper renewCourseTree = null;
            // With a stored renewal root, the tree is loaded with the curriculum factory and
            // decorated. Without one, an empty group node is supplied, so callers always receive a
            // renewal tree to edit.
            if (certBean.getRenewTreeRootOid() != null) {

                // find the renewal course tree
                renewCourseTree = mMDataStructModule.loadMetaDataTree(certBean
                        .getRenewTreeRootOid(), true, true, true,
                        CurriculumTreeNodeHelperFactory.getInstance());

                if (renewCourseTree != null)
                    decorateCurriculumTreeWithMasterReferences(renewCourseTree);

            } else {
                // no renewal course tree, so we presumably need to create
                // one
                renewCourseTree = new GroupCurriculumTreeNodeHelper();
            }

            // create certHelper
            helper = new CertificateMasterHelper(curMasterHelper
                    .getMasterBean(), curMasterHelper.getFlatCourseTree()
                    .getNode(0), certBean, renewCourseTree);
            helper.setPrerequisites(curMasterHelper.getPrerequisites());
            helper.setOriginalPrerequisites(curMasterHelper
                    .getOriginalPrerequisites());
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findCertificateMaster");
        }
        return helper;

    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#findCertificateMasterByOID(java.lang.String)
     */
    public CertificateMasterHelper findCertificateMasterByOID(String oid)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findCertificateMasterByOID", new Object[] { oid });
        }

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.MastersModuleImpl.findCertificateMasterByOID");

        CertificateMasterHelper helper = null;
        try {
            MasterBean bean = null;
            bean = mMastersMgr.findMasterByOid(oid);
            // The access check runs before any tree or certificate data is loaded, and only for
            // registered masters.
            if (bean.getRegistered()) {
                mCatModule.checkAccess(
                        0, oid,
                        100,
                        "findCertificateMasterByOid");
            }
            helper = findCertificateMaster(bean);
            if (_logger.isTraceEntryExitEnabled()) {
                _logger.traceExit("MastersModuleImpl", "findCertificateMasterByOID");
            }
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        }

        return helper;
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#findCertificateMasterByOIDBypassACL(java.lang.String)
     */
    public CertificateMasterHelper findCertificateMasterByOIDBypassACL(
            String oid) throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findCertificateMasterByOIDBypassACL", new Object[] { oid });
        }

        // No method check or catalog access check runs on this path.
        CertificateMasterHelper helper = null;

        try {
            MasterBean bean = null;
            bean = mMastersMgr.findMasterByOid(oid);
            helper = findCertificateMaster(bean);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        }
        return helper;
    }

    /**
     * Deletes a master.
     */
    public void deleteMaster(BaseMasterHelper helper)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "deleteMaster", new Object[] { helper });
        }

        // Runs in a fixed order. First the access check, then program enrollment cancellation and
        // requirement and XML removal for course masters, then status 11 written to the master
        // row. The row itself stays. After that the master is unregistered from the catalog,
        // audited, and its content cleaned up.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.MastersModuleImpl.deleteMaster");
        try {
            if (helper.getRegistered()) {
                // if registered in the catalog, check ACLs before deleting the
                // catalog entry
                mCatModule.checkAccess(0, helper
                        .getOid(), 200, "deleteMaster");
            }

            // cancel program enrollments that reference this master
            mEnrollmentModule.cancelProgramByMasterOID(helper.getOid());

            // Only course masters (MasterHelper) own requirements and LOM XML; curriculum and
            // certificate helpers skip straight to the status change.
            if (helper instanceof MasterHelper) {
                MasterHelper mh = (MasterHelper) helper;
                Iterator itr = mh.getRequirements().iterator();
                while (itr.hasNext()) {
                    Requirement r = (Requirement) itr.next();
                    // Type 1 requirements are booking requirements and type 2 are virtual
                    // classroom requirements, each deleted through its own manager; any other type
                    // is left in place.
                    switch (r.getRequirementType()) {
                    case 1:
                        BookingRequirementBean reqBean = (BookingRequirementBean) r;
                        mBookingRequirementMgr.delete(reqBean);
                        break;
                    case 2:
                        VCRequirementBean vcBean = (VCRequirementBean) r;
                        mVCRequirementMgr.delete(vcBean);
                        break;
                    }
                }
                // delete the XML
                mMetaDataXmlMgr.deleteMetaDataXmlByMaster(helper.getMasterBean());

            }

            // mark as deleted in the bean - change status
            helper.setStatus(11);

            // update the master view
            mMastersMgr.updateMaster(helper.getMasterBean());

            // if registered with Catalog, unregister
            if (helper.getRegistered()) {
                // unregister from the catalog
                mCatModule.unregisterMaster(helper.getOid());
            }
            // The audit entry is written before content cleanup, so a cleanup failure still leaves
            // the deletion audited while the caller gets an exception.
            audit("mast_0002", "master: " + helper.getOid());

            // clean up
            mContentManagerModule.cleanUpDeletedMaster(helper.getOid());

        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_DELETION_FAILURE"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_DELETION_FAILURE"), e);
        } catch (TreeManagerException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_DELETION_FAILURE"), e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "deleteMaster");
        }
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#findMastersByCriteria(com.ibm.workplace.elearn.model.CriteriaHelperMap,
     *      java.lang.String, java.lang.String)
     */
    public PageIterator findMastersByCriteria(CriteriaHelperMap criteria,
            String folderOid, String locale) throws MethodCheckException,
            SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findMastersByCriteria", new Object[] { criteria,
                            folderOid, locale });
        }
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.MastersModuleImpl." +
                "findMastersByCriteria");

        PageIterator pg = null;
        List accessibleOids = null;

        try {
            // When access control is active and the user can reach no master, the search is
            // skipped and null is returned instead of a PageIterator.
            boolean accessAllowed = true;
            // if access control is active, get list of accessible master oids
            // before hitting the db
            if ((mAclEngine.isAccessControlActive((null == masterTreeNodeBeanClass ? (masterTreeNodeBeanClass = loadClass("com.ibm.workplace.elearn.model.MasterTreeNodeBean")) : masterTreeNodeBeanClass)))) {
                // Accessible oids are fetched at read level 100 for the thread's user, before the
                // database query, and passed to it as a filter. With access control off they stay
                // null.
                User user = mUserModule.getThreadContext();
                accessibleOids = mAclEngine.getAccessible(ACL_DOMAIN_ID, user,
                        100);
                if (accessibleOids.size() <= 0) {
                    accessAllowed = false;
                }
            }

            if (accessAllowed) {
                // A non-empty keyword is rewritten in place in the caller's criteria map by
                // SearchUtil.filterKeywordInput for the given locale.
                String keyword = (String) criteria
                        .getCriteriaValue("KEYWORD");
                if (null != keyword && keyword.length() > 0) {
                    criteria.setCriteriaValue("KEYWORD",
                            SearchUtil.filterKeywordInput(keyword, locale));
                }
                // The folder is fetched from the catalog and passed to the manager as a
                // CatalogTreeNode to limit the search scope.
                Folder folder = mCatModule.getFolder(
                        0, folderOid);
                pg = mMastersMgr.findMastersByCriteria(criteria, (CatalogTreeNode) folder,
                        accessibleOids, locale);
            }
        } catch (ACLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_CATENTRY_SEARCH_FAILURE"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_CATENTRY_SEARCH_FAILURE"), e);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_CATENTRY_SEARCH_FAILURE"), e);
        }
        return pg;
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#findMastersByKeyword(java.lang.String,
     *      java.lang.String, java.lang.String)
     * 
     */
    public PageIterator findMastersByKeyword(String keyword, String folderOid,
            String locale) throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findMastersByKeyword", new Object[] { keyword, folderOid,
                            locale });
        }
        getMethodChecker()
                .doCheck(
                        "com.ibm.workplace.elearn.module.MastersModuleImpl.findMastersByKeyword");

        // A fresh criteria map from getMasterCriteria is used, which runs its own method check;
        // only the keyword is set before the criteria search runs.
        CriteriaHelperMap criteria = getMasterCriteria();
        criteria.setCriteriaValue("KEYWORD", keyword);
        PageIterator pg = findMastersByCriteria(criteria, folderOid, locale);
        return pg;
    }

    /**
     * This method loads the metadata tree for the specified course master
     * 
     * @param treeOid
     *            the treeNode rootId
     * @return MetaDataTreeNodeHelper the root of the free tree that represents
     *         the course metadata tree
     */
    public MetaDataTreeNodeHelper loadCourseMasterMetaDataTree(String treeOid)
            throws MethodCheckException, SystemBusinessException {

        // Loads the full tree with the plain metadata factory; createMaster uses this to reuse an
        // existing tree for masters with content.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.MastersModuleImpl." +
                "loadCourseMasterMetaDataTree");

        // load the hierarchical tree structure for this master
        MetaDataTreeNodeHelper tree = mMDataStructModule.loadMetaDataTree(
                treeOid, true, true, true, MetaDataTreeNodeHelperFactory
                        .getInstance());
        return tree;
    }

    /**
     * Builds a course master helper. Only the root tree node is fetched and wrapped with a null
     * parent, then decorated; the requirements of both kinds are merged and sorted; package
     * details and a prerequisite snapshot are attached. A null bean yields null.
     */
    private MasterHelper findCourseMaster(MasterBean bean)
            throws SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findCourseMaster", new Object[] { bean });
        }

        MasterHelper helper = null;
        try {
            if (null != bean) {
                // find master metadata tree
                TreeNode rootNode = mMetaDataTreeMgr.findByKey(bean
                        .getMetadataTreeOid());
                MetaDataTreeNodeHelper tree = (MetaDataTreeNodeHelper) MetaDataTreeNodeHelperFactory
                        .getInstance().createTreeNodeHelper(null, rootNode);

                mMDataStructModule.decorateMetaDataNode(tree, true, true, true);

                // The booking list must be mutable, since the virtual classroom requirements are
                // appended to it with addAll.
                List reqList = mBookingRequirementMgr.findListByMasterOid(bean
                        .getOid());
                reqList.addAll(mVCRequirementMgr.findListByMasterOid(bean
                        .getOid()));

                // sort by dispOrder
                if (!reqList.isEmpty()) {
                    // Sorted by display order ascending, so orders 3, 1, 2 come out as 1, 2, 3
                    // whatever their type.
                    Collections.sort(reqList, new RequirementComparer());
                }

                helper = new MasterHelper(bean, reqList, tree);
                //set package info, if has content
                if(helper.getHasContent()) setPackageInfo(helper);
                
                //add prerequisites
                addPrerequisites(helper);
                
            }
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findCourseMaster");
        }
        return helper;
    }
    
    /**
     * Set file path, pkgName, and size on masterHelper, given the packageId and structureVersion
     * @param masterHelper
     * @throws MappingException
     * @throws SQLException
     */
    private void setPackageInfo(MasterHelper masterHelper) 
    	throws MappingException, SQLException{
        //get package directory for pkgName, size, and dir.
        String structureVersion = masterHelper.getStructureVersion();
        // Package details are set only when both the structure version and the package id are
        // known and a package row matches; otherwise the helper keeps whatever it had.
        String packageId = masterHelper.getPackageid();
        if(structureVersion!=null && packageId!=null){
        	MasterPackageBean pkgBean = mContentMgr.findMasterPackage(packageId, structureVersion);
            if(null!=pkgBean){
            	//get dir in bean
                String dir = pkgBean.getDirectory();
                //get root dir from content module
                String packageRootDir = mContentManagerModule.getRootPackageDirectory();
                //append correct slash
                String fullDir = packageRootDir+File.separator+dir;
                //get size
                Double dblSize = pkgBean.getPkgSize();
                String strSize = null;
                // The size is turned into text with Double.toString, for example 2048.0 becomes
                // "2048.0"; a missing size stays null.
                if(null!=dblSize) strSize = dblSize.toString();
                masterHelper.setPackageImportDir(fullDir);
                masterHelper.setPackageName(pkgBean.getPkgName());
                masterHelper.setPackageSize(strSize);
            }
        }
        
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#findCourseMasterByOidBypassACL(java.lang.String)
     */
    public MasterHelper findCourseMasterByOidBypassACL(String oid)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findCourseMasterByOidBypassACL", new Object[] { oid });
        }
        // No method check or catalog access check runs on this path.
        MasterHelper helper = null;

        try {
            MasterBean bean = null;
            bean = mMastersMgr.findMasterByOid(oid);
            helper = findCourseMaster(bean);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        }

        return helper;
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#findCourseMasterByOid(java.lang.String)
     */
    public MasterHelper findCourseMasterByOid(String oid)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findCourseMasterByOid", new Object[] { oid });
        }
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.MastersModuleImpl.findCourseMasterByOid");
        MasterHelper helper = null;

        try {
            MasterBean bean = null;
            bean = mMastersMgr.findMasterByOid(oid);
            if (bean.getRegistered()) {
                mCatModule.checkAccess(
                        0, oid,
                        100, "findCourseMasterByOid");
            }
            helper = findCourseMaster(bean);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        }

        return helper;
    }

    public BaseMasterHelper findMasterBypassAcl(CatalogEntryHelper entry)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findMasterBypassAcl", new Object[] { entry });
        }

        // The trace exit is logged before the lookup actually runs.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.MastersModuleImpl.findMasterBypassAcl");
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findMasterBypassAcl");
        }

        return findMasterBypassAcl(entry.getMasterOid());
    }

    public BaseMasterHelper findMasterBypassAcl(String oid)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findMasterBypassAcl", new Object[] { oid });
        }

        // This overload has no method check of its own and turns off the catalog access check.
        return findMasterByOid(oid, false);
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#findMasterByOid(java.lang.String)
     */
    public BaseMasterHelper findMasterByOid(String oid)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findMasterByOid", new Object[] { oid });
        }

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.MastersModuleImpl.findMasterByOid");

        // Both public lookups end here; only this one asks for the catalog access check.
        return findMasterByOid(oid, true);
    }

    private BaseMasterHelper findMasterByOid(String oid, boolean checkACL)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findMasterByOid", new Object[] { oid, new Boolean(checkACL) });
        }

        try {
            BaseMasterHelper helper = null;
            MasterBean bean = null;
            bean = mMastersMgr.findMasterByOid(oid);
            // A missing master, or a type other than the three handled, returns null. The access
            // check applies only to registered masters and only when requested.
            if (null != bean) {
                if (checkACL) {
                    if (bean.getRegistered()) {
                        mCatModule.checkAccess(
                                0, oid,
                                100, "findMasterByOid");
                    }
                }

                // 1 = course, 2 = curriculum, 3 = certificate
                switch (bean.getType()) {
                case 1:
                    helper = findCourseMaster(bean);
                    break;
                case 2:
                    helper = findCurriculumMaster(bean);
                    break;
                case 3:
                    helper = findCertificateMaster(bean);
                    break;
                }
            }
            if (_logger.isTraceEntryExitEnabled()) {
                _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                        "findMasterByOid");
            }

            return helper;

        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        }
    }

    protected PageIterator getMastersPaged(List oidsToOmit, String locale)
            throws SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "getMastersPaged", new Object[] { oidsToOmit, locale });
        }
        PageIterator pgItr = null;
        try {
            // The manager returns masters excluding the given oids, as a page iterator.
            pgItr = mMastersMgr.findMasters(oidsToOmit, locale);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        }

        return pgItr;
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#getPrerequisitesPaged(java.util.List,
     *      java.lang.String)
     */
    public PageIterator getPrerequisitesPaged(List oidsToOmit, String locale)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "getPrerequisitesPaged", new Object[] { oidsToOmit, locale });
        }
        // Returns the same listing as getMastersPaged and runs no method check.
        PageIterator itr = getMastersPaged(oidsToOmit, locale); 
        return itr;
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#findMasterByEnrollmentOid(java.lang.String)
     */
    public MasterBean findMasterByEnrollmentOid(String enrollmentOid)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findMasterByEnrollmentOid", new Object[] { enrollmentOid });
        }

        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.MastersModuleImpl.findMasterByEnrollmentOid");

        MasterBean bean = null;
        try {
            bean = mMastersMgr.findMasterByEnrollmentOid(enrollmentOid);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findMasterByEnrollmentOid");
        }
        return bean;
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#findUnregisteredMasters(java.lang.String)
     */
    public PageIterator findUnregisteredMasters(String locale)
            throws MethodCheckException, SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findUnregisteredMasters", new Object[] { locale });
        }
        getMethodChecker()
                .doCheck(
                        "com.ibm.workplace.elearn.module.MastersModuleImpl.findUnregisteredMasters");

        PageIterator itr = null;
        try {
            // Asks the manager's boolean findMasters overload with false for the given locale.
            itr = mMastersMgr.findMasters(false, locale);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_CATENTRY_SEARCH_FAILURE"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_CATENTRY_SEARCH_FAILURE"), e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "findUnregisteredMasters");
        }
        return itr;
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#getMasterCriteria()
     */
    public CriteriaHelperMap getMasterCriteria() throws MethodCheckException,
            SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "getMasterCriteria");
        }
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.MastersModuleImpl.getMasterCriteria");

        CriteriaHelperMap map = null;
        try {
            map = mMastersMgr.getMasterCriteria();
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_CRITERIA_RETRIEVAL_FAILURE"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_CRITERIA_RETRIEVAL_FAILURE"), e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "getMasterCriteria");
        }
        return map;
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#masterHasActiveCatalogEntries(java.lang.String)
     */
    public boolean masterHasActiveCatalogEntries(String masterOid)
            throws SystemBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "masterHasActiveCatalogEntries", new Object[] { masterOid });
        }
        boolean ret;
        try {
            // No method check runs here; mapping and SQL failures are wrapped with different
            // message keys.
            ret = mMastersMgr.masterHasActiveCatalogEntries(masterOid);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid256"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid257"), e);
        }
        return ret;
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#updateMaster(com.ibm.workplace.elearn.model.MasterHelper)
     */
    public void updateMaster(MasterHelper helper) throws MethodCheckException,
            SystemBusinessException, ApplicationBusinessException {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "updateMaster", new Object[] { helper });
        }
        // Requirements are checked before anything is written. The code is checked only if it
        // changed, then keywords are deleted, catalog entry codes synced, the master row updated,
        // and requirements and prerequisites saved before the audit.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.MastersModuleImpl.updateMaster");

        try {
            if (helper.getRegistered()) {
                // if registered in the catalog, check ACLs before updating
                mCatModule.checkAccess(0, helper
                        .getOid(), 200, "updateMaster");
            }

            // create requirements only if they are in an acceptable state
            if (checkRequirements(helper)) {

                MasterBean bean = helper.getMasterBean();
                // Code uniqueness is checked only for a changed code; an unchanged code is never
                // checked again.
                if (bean.isCodeDirty()) {
                    // check code uniqueness
                    checkUpdateMasterCode(bean);
                }
                //delete master keywords
                List keywordsToDelete = helper.getDeletedKeywordOids();
                if (null != keywordsToDelete && keywordsToDelete.size() > 0) {
                    mMastersMgr.deleteMasterKeywords(keywordsToDelete);
                }
            
                // Catalog entries take the new code only when it changed on a master that already
                // exists.
                if (bean.isCodeDirty() && !bean.isNew()) {
                    /*
                     * Business logic is, the code(packageid) of master
                     * must be unique and match that of the catentrys
                     */
                    mCatEntryMgr.updateCatalogEntryCodeByMasterOid(
                            helper.getOid(), helper.getCode());
                }
                
                //if no content exists, set the bean's langs to x_none
                if(!bean.getHasContent()){
                	setMasterLangsToXNone(bean);
                }
                mMastersMgr.updateMaster(bean);
                saveRequirements(helper);
                savePrerequisites(helper);
                audit("mast_0003", "master: " + bean.getOid());
            } else {
                // Rejected requirements throw before any keyword, code or master write.
                throw new SystemBusinessException(_logger.getString(
                        "err_MASTER_UPDATE_FAILURE"));
            }
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_UPDATE_FAILURE"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_UPDATE_FAILURE"), e);
        } catch (DuplicateException e) {
        	// Duplicate code errors are rethrown as DuplicateException with the same key and
        	// message, so callers can tell them from the generic update failure.
        	throw new DuplicateException("error.CAT_COURSE_NUMBER_NOT_UNIQUE",
        			e.getMessage());				 
        } catch (BusinessException e) {
            // Other business exceptions raised in the try are wrapped as update failures.
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_UPDATE_FAILURE"), e);
        } 
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.module.MastersModuleImpl",
                    "updateMaster");
        }
    }

    /**
     * @see com.ibm.workplace.elearn.module.MastersModule#isMasterPendingUpdate(java.lang.String)
     */
    public boolean isMasterPendingUpdate(String oid)
            throws SystemBusinessException {
        MasterBean bean = null;
        try {
            bean = mMastersMgr.findMasterByOid(oid);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString(
                    "err_NLSID_MASTER_RETRIEVAL_FAILURE"), e);
        }
        // Status 8 is also the status that getMasterBean(packageId, status) is queried with to
        // find a master's pending structure update.
        return (bean.getStatus() == 8);
    }

    /**
     * For each progress row under the old top-level tree, a new row is built under the new tree.
     * It copies only the enrollment oid and completion amount, so 3 old rows give 3 new rows saved
     * in one call. Any exception, checked or not, is wrapped as an update failure.
     */
    private void insertTopLevelProgressForNewMetadataTreeRoot(
            String origMetadataTreeOid, String newMetadataTreeOid) throws SystemBusinessException {
        try {
            List progressList = mProgressMgr
                    .findProgressByMetadataTreeOid(origMetadataTreeOid);
            _logger.traceDebug("com.ibm.workplace.elearn.module" +
                    "MastersModuleImpl", "insertTopLevelProgressForNewMetadataTreeRoot",
                    _logger.getString("DebugMessageid19", new Object[] { String
                            .valueOf(progressList.size()) }));
            if (progressList.size() > 0) {
                List updatedProgList = new ArrayList(progressList.size());
                Iterator itr = progressList.iterator();
                while (itr.hasNext()) {
                    ProgressBean existingBean = (ProgressBean) itr.next();
                    ProgressBean newBean = new ProgressBean();
                    newBean.setEnrollmentOid(existingBean.getEnrollmentOid());
                    newBean.setMetadataTreeOid(newMetadataTreeOid);
                    newBean.setCompletionAmount(existingBean.getCompletionAmount());
                    updatedProgList.add(newBean);
                }
                mProgressUpdateModule.saveProgressList("", 
                        updatedProgList, new Short((short) 4));
            }
        } catch (Exception e) {
            throw new SystemBusinessException( _logger.getString(
                    "err_MASTER_UPDATE_FAILURE"), e);
        }
    }

    private void acceptPendingUpdate(String oldMasterOid, boolean now)
            throws MethodCheckException, SystemBusinessException,
            ApplicationBusinessException {
        // Kept as "N/A" when only content is updated, and passed into the audit in that form.
        String newMasterOid = "N/A";
        // A structure update, meaning another master with the same package id in status 8, takes
        // priority over a content update flag. If neither applies, the call fails.
        MasterBean oldBean = getMasterBean(oldMasterOid);
        // master has structure update available
        if (isStructureUpdateAvailableForMaster(oldBean)) {

            // swap structure of master
            newMasterOid = acceptUpdate(oldBean);

            // The content service accepts the update for the new master, either at once or for the
            // future; only an immediate accept notifies the listeners.
            if (now)
                mContentManagerModule.acceptContentUpdateNow(newMasterOid);
            else
                mContentManagerModule.acceptContentUpdateForFuture(newMasterOid);

            // update catentry and offerings
            if (now)
                updateCatalogEntriesAndOfferings(oldMasterOid, newMasterOid);

            // update certs and curriculum
            updateCertificatesAndCurriculum(oldMasterOid, newMasterOid);

            // update prerequisites
            updatePreRequisites(oldMasterOid, newMasterOid);

            // The new master is reloaded after acceptUpdate has saved it, so its tree oid is read
            // from the stored row.
            MasterBean newBean = getMasterBean(newMasterOid);

            // copy the progress under the original top-level metadata tree
            // to the new top-level metadata tree
            insertTopLevelProgressForNewMetadataTreeRoot(
                    oldBean.getMetadataTreeOid(), newBean.getMetadataTreeOid());

        } else if (oldBean.getContentUpdateAvail()) { // contentUpdate

            // For a content-only update, listeners are told with the same oid as old and new,
            // since the master itself is not replaced.
            if (now)
                updateCatalogEntriesAndOfferings(oldMasterOid, oldMasterOid);

            if (now) {
                mContentManagerModule.acceptContentUpdateNow(oldMasterOid);
            } else {
                mContentManagerModule.acceptContentUpdateForFuture(oldMasterOid);
            }
            // The flag is cleared and saved only after the content service has accepted the
            // update.
            oldBean.setContentUpdateAvail(false);
            saveMasterBean(oldBean);

        } else {
            // invalid state; another administrator may already have
            // accepted the update
            throw new SystemBusinessException(_logger.getString(
                    "err_inv_system_state", new Object[] { oldMasterOid }));
        }

        // Audit
        if (now) {
            audit("mast_0006", oldMasterOid, newMasterOid);
        } else {
            audit("mast_0007", oldMasterOid, newMasterOid);
        }
    }

    public void acceptPendingUpdateForFuture(String oldMasterOid)
            throws MethodCheckException, SystemBusinessException,
            ApplicationBusinessException {
        getMethodChecker()
                .doCheck(
                        "com.ibm.workplace.elearn.module.MastersModuleImpl.acceptPendingUpdateForFuture");

        // Runs the same path as the immediate form, except that listeners are not notified and the
        // content service defers the update.
        acceptPendingUpdate(oldMasterOid, false);

    }

    public void acceptPendingUpdateNow(String oldMasterOid)
            throws MethodCheckException, SystemBusinessException,
            ApplicationBusinessException {
        getMethodChecker()
                .doCheck(
                        "com.ibm.workplace.elearn.module.MastersModuleImpl.acceptPendingUpdateNow");

        // Accepts the update and notifies listeners, so catalog entries and offerings move to the
        // result right away.
        acceptPendingUpdate(oldMasterOid, true);
    }

    /**
     * Used when the caller names both masters. Unlike acceptPendingUpdate, it asks the content
     * service for nothing and copies no progress. The public wrappers write the audit after this
     * returns.
     */
    private void associateMastersAndAcceptUpdate(String oldMasterOid,
            String newMasterOid, boolean now) throws MethodCheckException,
            SystemBusinessException, ApplicationBusinessException {
        acceptUpdate(oldMasterOid, newMasterOid);
        if (now) {
            updateCatalogEntriesAndOfferings(oldMasterOid, newMasterOid);
        }

        updateCertificatesAndCurriculum(oldMasterOid, newMasterOid);
        updatePreRequisites(oldMasterOid, newMasterOid);

    }

    public void associateMastersAndAcceptUpdateForFuture(String oldMasterOid,
            String newMasterOid) throws MethodCheckException,
            SystemBusinessException, ApplicationBusinessException {
        getMethodChecker()
                .doCheck(
                        "com.ibm.workplace.elearn.module.MastersModuleImpl.associateMastersAndAcceptUpdateForFuture");
        associateMastersAndAcceptUpdate(oldMasterOid, newMasterOid, false);
        audit("mast_0005", oldMasterOid, newMasterOid);
    }

    public void associateMastersAndAcceptUpdateNow(String oldMasterOid,
            String newMasterOid) throws MethodCheckException,
            SystemBusinessException, ApplicationBusinessException {
        getMethodChecker()
                .doCheck(
                        "com.ibm.workplace.elearn.module.MastersModuleImpl.associateMastersAndAcceptUpdateNow");
        associateMastersAndAcceptUpdate(oldMasterOid, newMasterOid, true);
        audit("mast_0004", oldMasterOid, newMasterOid);
    }

    public PageIterator findMastersPendingUpdates(String locale)
            throws MethodCheckException, SystemBusinessException {
        PageIterator list = null;
        try {
            // The method check runs inside the try but throws neither caught type, so a denial
            // still reaches the caller unchanged.
            getMethodChecker()
                    .doCheck(
                            "com.ibm.workplace.elearn.module.MastersModuleImpl.findMastersPendingUpdates");
            list = mMastersMgr.findMastersPendingUpdates(locale);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid256"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid257"), e);
        }
        return list;
    }

    public PageIterator findUnregisteredImportedMasters(String locale)
            throws SystemBusinessException {
        PageIterator list = null;
        try {
            // No method check runs on this path.
            list = mMastersMgr.findUnregisteredImportedMasters(locale);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid256"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid257"), e);
        }
        return list;
    }

    public void rejectPendingUpdate(String oid) throws MethodCheckException,
            SystemBusinessException {
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.MastersModuleImpl.rejectPendingUpdate");
        // Both kinds of pending update are rejected where present, and both flags are then cleared
        // and saved in every case.
        MasterBean masterBase = getMasterBean(oid);
        if (masterBase.getContentUpdateAvail()) {
            mContentManagerModule.rejectContentUpdate(oid);
        }
        if (masterBase.getStructureUpdateAvail()) {
            // The pending master is the one sharing the package id in status 8. It is moved to
            // status 9 and saved before the content service rejects the structure update.
            MasterBean masterToBeRejected = getMasterBean(masterBase
                    .getPackageid(),
                    8);
            masterToBeRejected
                    .setStatus(9);

            saveMasterBean(masterToBeRejected);
            mContentManagerModule.rejectStructureUpdate(oid);

        }
        masterBase.setStructureUpdateAvail(false);
        masterBase.setContentUpdateAvail(false);
        saveMasterBean(masterBase);
        audit("mast_0008", oid);
    }

    /**
     * Supersedes oldOid with newOid. The code is copied over, the old master gets status 10 and
     * the new one status 2, catalog references are swapped, the registered flag moves to the new
     * master, and both rows are saved. The old master's prerequisites are then copied to the new
     * one.
     */
    private void acceptUpdate(String oldOid, String newOid)
            throws MethodCheckException, SystemBusinessException {
        MasterBean oldBean = getMasterBean(oldOid);
        MasterBean newBean = getMasterBean(newOid);

        // Both the code and its lower-case form are copied, so lookups by either still find the
        // replacement master.
        newBean.setCode(oldBean.getCode(), null);
        newBean.setCodeLower(oldBean.getCodeLower());

        // mark old bean as outdated
        oldBean.setStatus(10);
        // accept new bean
        newBean.setStatus(2);
        // register in catalog
        updateMasterCatalog(oldBean.getOid(), newBean.getOid());
        oldBean.setRegistered(false);
        newBean.setRegistered(true);

        // save beans
        saveMasterBean(oldBean);
        saveMasterBean(newBean);
        
        duplicatePrerequisites(oldOid, newOid);

    }

    /**
     * Same swap as acceptUpdate(String, String), but the new master is found by the old master's
     * package id and status 8. Callers check first that one exists, and its oid is returned.
     */
    private String acceptUpdate(MasterBean oldBean)
            throws MethodCheckException, SystemBusinessException {
        MasterBean newBean = getMasterBean(oldBean.getPackageid(),
                8);

        newBean.setCode(oldBean.getCode(), null);
        newBean.setCodeLower(oldBean.getCodeLower());

        // mark old bean as outdated
        oldBean.setStatus(10);
        // accept new bean
        newBean.setStatus(2);
        // register in catalog
        updateMasterCatalog(oldBean.getOid(), newBean.getOid());
        newBean.setRegistered(true);
        oldBean.setRegistered(false);
        newBean.setRegistered(true);
        // save beans
        saveMasterBean(oldBean);
        saveMasterBean(newBean);
        
        duplicatePrerequisites(oldBean.getOid(), newBean.getOid());
        return newBean.getOid();
    }

    /**
     * Mapping and SQL failures are wrapped with separate message keys; a missing row is returned
     * as the manager gives it.
     */
    private MasterBean getMasterBean(String masterOid)
            throws SystemBusinessException {
        MasterBean bean = null;
        try {
            bean = mMastersMgr.findMasterByOid(masterOid);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_bean_retrieval_failed"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid286"), e);
        }
        return bean;
    }

    private void saveMasterBean(MasterBean masterBean)
            throws SystemBusinessException {
        try {
            mMastersMgr.updateMaster(masterBean);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid287"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid288"), e);
        }
    }

    /**
     * InvalidStatusException from the manager is wrapped like the mapping and SQL failures.
     */
    public MasterBean getMasterBean(String packageId, int status)
            throws SystemBusinessException {
        MasterBean bean = null;

        try {
            bean = mMastersMgr.findMasterByPkgIDAndState(packageId, status);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_bean_retrieval_failed"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid285"), e);
        } catch (InvalidStatusException e) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid289"), e);
        }
        return bean;

    }

    /**
     * True exactly when a status-8 master shares this master's package id; acceptUpdate repeats
     * the same lookup to get that master.
     */
    private boolean isStructureUpdateAvailableForMaster(MasterBean oldBean)
            throws SystemBusinessException {
        MasterBean newBean = getMasterBean(oldBean.getPackageid(),
                8);

        if (newBean == null)
            return false;
        else
            return true;
    }

    private void updateMasterCatalog(String oldMaster, String newMaster)
            throws MethodCheckException, SystemBusinessException {
        // All references the catalog holds to the old master are moved to the new one through the
        // catalog module.
        mCatModule.replaceReference(0, oldMaster,
                newMaster);
    }

    private void updateCertificatesAndCurriculum(String oldMaster,
            String newMaster) throws SystemBusinessException {
        // Curriculum and certificate trees that point at the old master are moved to the new one
        // through the structure module.
        mMDataStructModule.replaceReference(oldMaster, newMaster);
    }

    private void updatePreRequisites(String oldMasterOid, String newMasterOid)
            throws SystemBusinessException {
        try {
            // The prerequisite manager's replaceReference is called with the old and new master
            // oids.
            mPrerequisiteMgr.replaceReference(oldMasterOid, newMasterOid);
        } catch (MappingException e) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid256"), e);
        } catch (SQLException e) {
            throw new SystemBusinessException(_logger.getString("err_general_exceptionid257"), e);
        }
    }
    
    /**
     * Copies the old master's own prerequisites to the new one, creating a row for each with the
     * same referenced master. Old M1 with prerequisites A and B gives M2 prerequisites A and B.
     * Null oids or identical oids do nothing, and null entries in the list are skipped.
     */
    private void duplicatePrerequisites(String oldMasterOid, String newMasterOid)
            throws SystemBusinessException {

        if(oldMasterOid==null || newMasterOid==null) return;
        if(oldMasterOid.equals(newMasterOid)) return;
        try {
        	List prereqs = mPrerequisiteMgr.findPrerequisitesByMasterOID(oldMasterOid);
        	if(null!=prereqs && prereqs.size()>0){
        		Iterator it = prereqs.iterator();
        		while(it.hasNext()){
        			PrerequisiteBean oldBean = (PrerequisiteBean) it.next();
        			if(oldBean!=null){
        			    PrerequisiteBean newPrereq = new PrerequisiteBean();
        			    // Marked new so the manager creates a fresh row rather than changing the
        			    // old master's row.
        			    newPrereq.setNew(true);
        			    newPrereq.setMasterOid(newMasterOid);
        			    newPrereq.setRefOid(oldBean.getRefOid());
        			    mPrerequisiteMgr.createPrerequisite(newPrereq);
        			}
        		}
        	}
        } catch (MappingException e) {
            throw new SystemBusinessException("Mapping exception while duplicating prerequisites.", e);
        } catch (SQLException e) {
            throw new SystemBusinessException("SQL exception while duplicating prerequisites.", e);
        }
    }
    

    
    private void updateCatalogEntriesAndOfferings(String oldMasterOid,
            String newMasterOid) throws MethodCheckException,
            SystemBusinessException, ApplicationBusinessException {
        // The only effect is the listener callbacks; with no listeners registered nothing happens.
        // An exception from one listener stops the loop and reaches the caller.
        UpdateMasterEvent event = new UpdateMasterEvent(oldMasterOid,
                newMasterOid);
        Iterator itr = mEventListeners.iterator();
        while (itr.hasNext()) {
            MasterEventListener listener = (MasterEventListener) itr.next();
            listener.onMasterUpdate(event);
        }
    }

    /**
     * Audits a single bean oid.
     * 
     * @param eventCode
     * @param beanOid
     */
    private void audit(String eventCode, String beanOid) {
        // Records an audit event holding the acting user's distinguished name and one bean oid.
        // Because Hashtable rejects null values, both must be non-null.
        Hashtable attrs = new Hashtable(2);
        User user = mUserModule.getCopyOfThreadContext();
        // With no thread user, a placeholder webServices user is audited. A user with a blank oid
        // is replaced wholesale by the anonymous placeholder.
        if (user == null) {
            user = new User();
            user.setOid("webServices_user_oid");
            user.setLdapId("webServices");
            user.setLastName("webServices");
            user.setFirstName("webServices");
        }
        if ((user.getOid() == null) || user.getOid().equals("")) {
            user.setOid("anonymous_user_oid");
            user.setLdapId("anonymous");
            user.setLastName("anonymous");
            user.setFirstName("anonymous");
        }

        // Blank names and LDAP ids are filled in one at a time, so a user with oid "U1" and an
        // empty first name is audited with first name "anonymous".
        if ((user.getLastName() == null) || user.getLastName().equals("")) {
            user.setLastName("anonymous");
        }

        if ((user.getFirstName() == null) || user.getFirstName().equals("")) {
            user.setFirstName("anonymous");
        }

        if ((user.getLdapId() == null) || user.getLdapId().equals("")) {
            user.setLdapId("anonymous");
        }

        attrs.put("admin_name", user.getDistinguishedName());
        attrs.put("bean_oid", beanOid);
        AuditData ad = new AuditData(eventCode, "I",
                attrs);
        mAuditManager.audit(ad);
    }

    /**
     * Audits a transition from original bean to new bean.
     * 
     * @param eventCode
     * @param oldBeanOid
     * @param newBeanOid
     */
    private void audit(String eventCode, String oldBeanOid, String newBeanOid) {
        // Same user fallback as the single-oid form; it records the old oid under bean_oid and the
        // new one under newbean_oid, neither of which may be null for Hashtable.
        Hashtable attrs = new Hashtable(3);
        User user = mUserModule.getCopyOfThreadContext();
        if (user == null) {
            user = new User();
            user.setOid("webServices_user_oid");
            user.setLdapId("webServices");
            user.setLastName("webServices");
            user.setFirstName("webServices");
        }
        if ((user.getOid() == null) || user.getOid().equals("")) {
            user.setOid("anonymous_user_oid");
            user.setLdapId("anonymous");
            user.setLastName("anonymous");
            user.setFirstName("anonymous");
        }

        if ((user.getLastName() == null) || user.getLastName().equals("")) {
            user.setLastName("anonymous");
        }

        if ((user.getFirstName() == null) || user.getFirstName().equals("")) {
            user.setFirstName("anonymous");
        }

        if ((user.getLdapId() == null) || user.getLdapId().equals("")) {
            user.setLdapId("anonymous");
        }

        attrs.put("admin_name", user.getDistinguishedName());
        attrs.put("bean_oid", oldBeanOid);
        attrs.put("newbean_oid", newBeanOid);
        AuditData ad = new AuditData(eventCode, "I",
                attrs);
        mAuditManager.audit(ad);
    }

    public void addMasterEventListener(MasterEventListener listener) {
        // No duplicate check is made, so a listener added twice is notified twice.
        mEventListeners.add(listener);
    }

    /**
     * Orders requirements by display order ascending by subtracting the two values; orders 2 and 5
     * compare as -3, so 2 comes first.
     */
    protected class RequirementComparer implements Comparator {
        public int compare(Object o1, Object o2) {
            return ((Requirement) o1).getDispOrder()
                    - ((Requirement) o2).getDispOrder();
        }
    }
    
    /**
     * Add prerequisites to master - original and working prerequisites
     * @param mHelper
     */
    private void addPrerequisites(BaseMasterHelper mHelper) throws MappingException, SQLException{
    	// The working list and the snapshot are separate lists, so later edits to the working list
    	// leave the snapshot as loaded, which savePrerequisites relies on.
    	List preqBeans = mPrerequisiteMgr.findPrerequisitesByMasterOID(mHelper.getOid());
    	mHelper.setPrerequisites(preqBeans);
    	mHelper.setOriginalPrerequisites(new ArrayList(preqBeans));
    }
    /**
     * Save all prerequisites associated with the master. Use original
     * list of prerequisites to determine if anything needs to be deleted.
     * @param mHelper
     * @throws MappingException
     * @throws SQLException
     */
    private void savePrerequisites(BaseMasterHelper mHelper) throws MappingException, SQLException {
        //get prerequisites 
        List origPrereqs = mHelper.getOriginalPrerequisites();

        // Both sides are keyed by referenced master oid, so two beans with the same reference
        // collapse into one entry and the last one wins.
        Map deleteMap = new HashMap();
        
        // put orig prereqs into map
        if(null!=origPrereqs){
	        for (Iterator prereqItr = origPrereqs.iterator(); prereqItr.hasNext();) {
	        	PrerequisiteBean prereqBean = (PrerequisiteBean) prereqItr.next();
	        	deleteMap.put(prereqBean.getRefOid(), prereqBean);
	        }
        }
        Map createMap = new HashMap();
        //get new prerequisites
        List newReqBeans = mHelper.getPrerequisites();
        //put into map
        for (Iterator nrbItr = newReqBeans.iterator(); nrbItr.hasNext();) {
	        PrerequisiteBean prereqBean = (PrerequisiteBean) nrbItr.next();
	        createMap.put(prereqBean.getRefOid(), prereqBean);
        }
      
        // create new prerequisites
        //iterate through new prereqs, remove if already exist in map of old prereqs
        Set prereqsToCreate = new HashSet(createMap.keySet());
        // Creates only references that are new. With an original {A, B} and a current {B, C}, C is
        // created, A is deleted and B is left alone.
        prereqsToCreate.removeAll(deleteMap.keySet());
        // update references
        for (Iterator cItr = prereqsToCreate.iterator(); cItr.hasNext();) {
            String refOid = (String) cItr.next();
            PrerequisiteBean prereq = (PrerequisiteBean)createMap.get(refOid);
            // Each created prerequisite is tied to this master's oid, which must already exist, so
            // callers run this after the master row is written.
            prereq.setMasterOid(mHelper.getOid());
            mPrerequisiteMgr.createPrerequisite(prereq);
        }
        //delete old required associations
        //iterates through old prerequisites, remove if found in new list
        Set prereqsToDelete = new HashSet(deleteMap.keySet());
        // References no longer present are deleted by the oid of the original bean, not by
        // reference.
        prereqsToDelete.removeAll(createMap.keySet());
        for (Iterator dItr = prereqsToDelete.iterator(); dItr.hasNext();) {
            String refOid = (String) dItr.next();
            PrerequisiteBean prereq = (PrerequisiteBean)deleteMap.get(refOid);
            mPrerequisiteMgr.deletePrerequisiteByOID(prereq.getOid());
        }
        //reset original prereqs to new prereqs
        mHelper.setOriginalPrerequisites(new ArrayList(mHelper.getPrerequisites()));
    }
    /**
     * Checks that a master without content has at most one virtual
     * classroom requirement.
     * @param mHelper
     */
    private boolean checkRequirements(MasterHelper mHelper){
    	// Returns false once a second virtual classroom (type 2) requirement is seen on a master
    	// without content. Types [1, 2, 2] without content fail at the third item; a master with
    	// content always passes.
    	boolean hasContent = mHelper.getHasContent();
    	Set tempOids = mHelper.getRequirementsMap().keySet();
        Set reqOids = new HashSet();
        int vclassReqCount = 0;        
        List reqBeans = mHelper.getRequirements();
        for (Iterator rbItr = reqBeans.iterator(); rbItr.hasNext();) {
            Requirement bean = (Requirement) rbItr.next();
            if(bean.getRequirementType()==2){
            	vclassReqCount++;
            }
            //if more than one vclass and not hasContent, no save occurs
            if(vclassReqCount>1 && !hasContent){
            	return false;
            }
            reqOids.add(bean.getOid());
        }
        return true;
    }
    /**
     * Saves every current requirement through its own manager with this master's oid, then deletes
     * requirements from the helper's previous map that are no longer listed. The previous map
     * {R1:1, R2:2} with current [R1] deletes R2 through the virtual classroom manager. Failures
     * are rethrown carrying only their message.
     */
    public void saveRequirements(MasterHelper mHelper)
    	throws SystemBusinessException{
    	try{
	    	List reqBeans = mHelper.getRequirements();
	    	Map createMap = new HashMap(reqBeans.size());
	    	for (Iterator rbItr = reqBeans.iterator(); rbItr.hasNext();) {
	            Requirement bean = (Requirement) rbItr.next();
	            if(bean instanceof BookingRequirementBean){
	            	BookingRequirementBean bResult = (BookingRequirementBean)bean;
	        		bResult.setMasterOid(mHelper.getOid());
	        		//only set metadata TopLevel oid if content does not exist
	        		if(mHelper.getHasContent()==false){
	        			// The top-level tree oid is stored on a requirement only for masters
	        			// without content; with content the requirement keeps its own tree oid.
	        			bResult.setMetadatatreeOid(mHelper.getMetadataTreeOid());	        			
	        		}
	        		mBookingRequirementMgr.update(bResult);
	            }else if(bean instanceof VCRequirementBean){
	            	VCRequirementBean vResult = (VCRequirementBean)bean;
	        		vResult.setMasterOid(mHelper.getOid());
	        		//only set metadata TopLevel oid if content does not exist
	        		if(mHelper.getHasContent()==false){
	        			vResult.setMetadatatreeOid(mHelper.getMetadataTreeOid());
	        		}
	        		mVCRequirementMgr.update(vResult);	            		        		
	            }
	            // Maps each requirement oid to its type, so the next save knows which manager to
	            // delete it through.
	            createMap.put(bean.getOid(), new Integer(bean.getRequirementType()));
	        }
	    	Map deleteMap = mHelper.getRequirementsMap();
	        Set reqsToDelete = new HashSet(deleteMap.keySet());
	        reqsToDelete.removeAll(createMap.keySet());
	        for (Iterator cItr = reqsToDelete.iterator(); cItr.hasNext();) {
	            String reqOid = (String) cItr.next();
	            // The stored type decides the manager: 1 loads and deletes a booking requirement,
	            // 2 a virtual classroom requirement, and any other type is left.
	            int reqType = ((Integer)deleteMap.get(reqOid)).intValue();
	            if(1==reqType){
	                BookingRequirementBean bean = mBookingRequirementMgr.findByOid(reqOid);
	                mBookingRequirementMgr.delete(bean);
	            }else if(2==reqType){
	                VCRequirementBean bean = mVCRequirementMgr.findByOid(reqOid);
	                mVCRequirementMgr.delete(bean);
	            }
	        }
	        //reset original requirements to current
	        mHelper.setRequirementsMap((HashMap)createMap);
    	}catch(MappingException e){
    		throw new SystemBusinessException(e.getMessage());
    	}catch(SQLException e){
    		throw new SystemBusinessException(e.getMessage());
    	}
    }

	/**
	 * Unique unless the generated-code lookup finds some master other than this one; the oids are
	 * compared case-insensitively, so "m1" found for bean "M1" is skipped. An empty result is
	 * unique.
	 */
	public boolean isMasterCodeUnique(MasterBean mb)
			throws SystemBusinessException {
		try {
			List masteroids = mMastersMgr.findMasterOidsByCode(mb);
			for (Iterator mob = masteroids.iterator(); mob.hasNext();) {
				String moid = (String) mob.next();
				//false if the current mb oid doesn't match the retrieved oid of the master
				if(moid.equalsIgnoreCase(mb.getOid()))continue;
				return false;
			}
		} catch (MappingException e) {
			throw new SystemBusinessException("",e);
		} catch (SQLException e) {
			throw new SystemBusinessException("",e);
		} 
		return true;
	}
	
    /**
     * Loads a class by name, converting a ClassNotFoundException into a
     * NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
        }
    }

    /**
     * Cached class objects, filled on first use by init() and findMastersByCriteria; static, so
     * every instance shares them.
     */
    static Class metaDataTreeNodeBeanClass;
    static Class masterTreeNodeBeanClass;
}

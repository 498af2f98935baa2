/*
 * Bundles a master bean with its requirements and the root of its metadata tree, plus package
 * details and the parent oid used while navigating. Most accessors read straight through to the
 * MetaDataBean held by the tree root, so that root must be set before any of them is called.
 * Requirements are kept twice: as a list, and as a map from requirement oid to requirement type
 * that the full constructor builds once from the list. resetState cascades from the base reset to
 * the tree root and to each requirement.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.util.LocaleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Master bean + all child objects. 
 * 
 */
public class MasterHelper extends BaseMasterHelper {
    private static final long serialVersionUID = 1L;

    /* child objects */
    protected List mRequirements;
	/**
	 * Keys are requirement oids and values are Integer requirement types. Nothing here rebuilds
	 * the map when setRequirements replaces the list, so the caller must keep the two in step.
	 */
	protected HashMap mRequirementsMap;
    private MetaDataTreeNodeHelper mMetaDataTree = null;
    
    private String mPackageName;
    private String mPackageSize;
    private String mPackageImportDir;
    
    /* used for navigating up or into tree */
    private String mCurrentParentOid;
    	    
    public MasterHelper() {
        super();
        mRequirements = new ArrayList();
		mRequirementsMap = new HashMap();
        // The default constructor supplies an empty node and a fresh MetaDataBean, so the
        // delegating getters work on a new helper instead of failing on a null tree.
        mMetaDataTree = new MetaDataTreeNodeHelper( null,
        										    new MetaDataTreeNodeBean(), 
        								    		new MetaDataBean(),
        								    		null, null, null );
    }
    
    public MasterHelper(MasterBean master, List reqs, 
    					MetaDataTreeNodeHelper rootNodeHelper ) {
        super( master );
        mRequirements = reqs;
		mRequirementsMap = new HashMap();
		// reqs must be non-null and each element must be a Requirement, or the cast fails. For two
		// requirements of types 1 and 2 the map becomes {oid1=1, oid2=2}, and a repeated oid keeps
		// the type of its last occurrence.
		for ( Iterator iter = mRequirements.iterator(); iter.hasNext(); ) {
			Requirement req = (Requirement)iter.next();
		    Integer type = new Integer(req.getRequirementType());
			mRequirementsMap.put(req.getOid(), type);
		}
        // The given root may be null here, but then every metadata accessor below throws when it
        // dereferences the tree.
        mMetaDataTree = rootNodeHelper;
    }
    
    /**
     * Overridden method to ensure that all child objects are also reset.
     * @see com.ibm.workplace.db.persist.BaseObject#resetState()
     */
    public void resetState() {
        super.resetState();
        // Both children are null-checked because their setters accept null. The requirements map
        // and the package fields are not reset.
        if ( null != mMetaDataTree ) {
            mMetaDataTree.resetState();
        }
        if ( null != mRequirements ) {
            for ( Iterator iter = mRequirements.iterator(); iter.hasNext(); ) {
                ((Requirement)iter.next()).resetState();
            }
        }
    }

    public MetaDataBean getMetaDataBean() {
        return mMetaDataTree.getMetaData();
    }
    
    public void setMetaDataBean(MetaDataBean bean) {
        // Replaces the metadata bean on the existing root node, so the root must already be set.
        mMetaDataTree.setMetaData(bean);
    }
    
    public MetaDataTreeNodeHelper getMetaDataTreeRoot() {
        return mMetaDataTree;
    }

    public void setMetaDataTreeRoot(MetaDataTreeNodeHelper node) {
        mMetaDataTree = node;
    }
    
    /**
     * Returns the requirements.
     * @return List
     */
    public List getRequirements() {
        return mRequirements;
    }
    
    /**
     * Sets the requirements.
     * @param requirements The requirements to set
     */
    public void setRequirements(List requirements) {
        mRequirements = requirements;
    }
    
	public HashMap getRequirementsMap() {
		return mRequirementsMap;
	}
	
	public void setRequirementsMap( HashMap reqMap ) {
		mRequirementsMap = reqMap;
	}
	
	/**
	 * Builds a detached MetaDataTextBean for one language. The language code is turned into a
	 * Locale, a MetaDataTextHelper is built over this helper's metadata for that locale, and its
	 * title, description, installation remarks and other platform requirements are copied in. Each
	 * call returns a new bean, so editing it does not change the stored metadata.
	 */
	public MetaDataTextBean getMetaDataText(String lang) {
		MetaDataTextBean textBean = new MetaDataTextBean();
		Locale locale = LocaleUtil.createLocale( lang );
		MetaDataTextHelper textHelper = new MetaDataTextHelper( 
			this.getMetaDataBean(), locale );
		if ( null != textHelper ) {
			textBean.setTitle( textHelper.getTitle() );
			textBean.setDescription( textHelper.getDescription() );
			textBean.setTechInstallRemarks( textHelper.getInstallationRemarks() );
			textBean.setTechOtherplatformReqs( 
				textHelper.getOtherPlatformRequirements() );
		}
		return textBean;
	}
	
    /**
     * From here on, each getter returns the same-named value of getMetaDataBean(), so results
     * reflect whatever bean the tree root holds at call time.
     */
    public String getAdlDataFromLms() {
        return this.getMetaDataBean().getAdlDataFromLms();
    }
    public Double getAdlMasteryScore() {
        return this.getMetaDataBean().getAdlMasteryScore();
    }
    public Double getAdlMaxTimeAllowed() {
        return this.getMetaDataBean().getAdlMaxTimeAllowed();
    }
    public int getAdlTimeLimitAction() {
        return this.getMetaDataBean().getAdlTimeLimitAction();
    }
    public String getEdAgeRange() {
        return this.getMetaDataBean().getEdAgeRange();
    }
    public String getEdContext() {
        return this.getMetaDataBean().getEdContext();
    }
    public String getEdDefaultLanguage() {
        return this.getMetaDataBean().getEdDefaultLanguage();
    }
    public String getEdDifficulty() {
        return this.getMetaDataBean().getEdDifficulty();
    }
    public String getEdEndUserRole() {
        return this.getMetaDataBean().getEdEndUserRole();
    }
    public String getEdInteractivityLevel() {
        return this.getMetaDataBean().getEdInteractivityLevel();
    }
    public String getEdInteractivityType() {
        return this.getMetaDataBean().getEdInteractivityType();
    }
    public String getEdLearningTime() {
        return this.getMetaDataBean().getEdLearningTime();
    }
    /**
     * The only write among these delegates: it changes the learning time on the root's metadata
     * bean, not on this helper.
     */
    public void setEdLearningTime(String duration) {
        this.getMetaDataBean().setEdLearningTime(duration);
    }
    public String getEdResourceType() {
        return this.getMetaDataBean().getEdResourceType();
    }
    public String getEdSemanticDensity() {
        return this.getMetaDataBean().getEdSemanticDensity();
    }
    public int getIbmActivityType() {
        return this.getMetaDataBean().getIbmActivityType();
    }
    public boolean getIbmAllowOffline() {
        return this.getMetaDataBean().getIbmAllowOffline();
    }
    public String getIbmAnnouncementPage() {
        return this.getMetaDataBean().getIbmAnnouncementPage();
    }    
	public String getIbmAuPassword() { 
		return this.getMetaDataBean().getIbmAuPassword();
	}
	public String getIbmCmiSubstParams() { 
		return this.getMetaDataBean().getIbmCmiSubstParams();
	}
	public String getIbmCmiVolumeLabel() {
		return this.getMetaDataBean().getIbmCmiVolumeLabel();
	}
	public String getIbmCmiWorkDir() {
		return this.getMetaDataBean().getIbmCmiWorkDir();
	}
	public String getIbmCommentsFromLms() { 
		return this.getMetaDataBean().getIbmCommentsFromLms();
	}
    public boolean getIbmIncompleteUntilPassed() {
        return this.getMetaDataBean().getIbmIncompleteUntilPassed();
    }
    public boolean getIbmLaunchNewWindow() {
        return this.getMetaDataBean().getIbmLaunchNewWindow();
    }
	public boolean getIbmPreviewable() { 
		return this.getMetaDataBean().getIbmPreviewable();
	}
	public String getIbmRemoteTrackingUrl() { 
		return this.getMetaDataBean().getIbmRemoteTrackingUrl();
	}
	public String getItemContentHref() { 
		return this.getMetaDataBean().getItemContentHref();
	}
	public boolean getItemIsVisible() { 
		return this.getMetaDataBean().getItemIsVisible();
	}
	public String getItemParameters() { 
		return this.getMetaDataBean().getItemParameters();
	}
	public String getItemTitle() { 
		return this.getMetaDataBean().getItemTitle();
	}
	public int getLifecycleStatus() { 
		return this.getMetaDataBean().getLifecycleStatus();
	}
	public List getMetaDataAnnotations() { 
		return this.getMetaDataBean().getMetaDataAnnotations();
	}
	public List getMetaDataContributors() { 
		return this.getMetaDataBean().getMetaDataContributors();
	}
	public List getMetaDataKeywords() { 
		return this.getMetaDataBean().getMetaDataKeywords();
	}
	public List getMetaDataTexts() { 
		return this.getMetaDataBean().getMetaDataTexts();
	}
	public String getRgtsConditionsOfUse() { 
		return this.getMetaDataBean().getRgtsConditionsOfUse();
	}
    public boolean getRgtsCopyright() {
        return this.getMetaDataBean().getRgtsCopyright();
    }
    public boolean getRgtsCost() {
        return this.getMetaDataBean().getRgtsCost();
    }
	public String getTechDuration() { 
		return this.getMetaDataBean().getTechDuration();
	}  
	public String getTechFormat() { 
		return this.getMetaDataBean().getTechFormat();
	} 
	public String getMetadataLang() { 
		return this.getMetaDataBean().getMetadataLang();
	}   
    public String getTechLocation() {
        return this.getMetaDataBean().getTechLocation();
    }
    public int getTechLocationType() {
        return this.getMetaDataBean().getTechLocationType();
    }
    public List getTechnicalRequirements() {
        return this.getMetaDataBean().getTechnicalRequirements();
    }
    public int getIbmTracking() {
        return this.getMetaDataBean().getIbmTracking();
    }
    
    /**
     * Package name, size and import directory are plain fields with no change bits, and resetState
     * does not touch them.
     */
    public String getPackageName() {
    	return mPackageName;
    }
    public String getPackageSize() {
    	return mPackageSize;
    }
    public String getPackageImportDir() {
    	return mPackageImportDir;
    }
    
    public void setPackageName( String name ) {
    	mPackageName = name;
    }
    public void setPackageSize( String size ) {
    	mPackageSize = size;
    }
    public void setPackageImportDir( String dir ) {
    	mPackageImportDir = dir;
    }
    
    public String getCurrentParentOid() {
    	return mCurrentParentOid;
    }
    
    /**
     * Plain field with no change tracking; resetState leaves it unchanged.
     */
    public void setCurrentParentOid( String parentOid ) {
    	mCurrentParentOid = parentOid;
    }
}

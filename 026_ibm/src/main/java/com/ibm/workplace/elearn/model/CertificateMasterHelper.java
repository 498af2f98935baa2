/*
 * Extends the curriculum master helper with certificate data: it holds a CertificateMasterBean, a
 * renewal course tree and a flattened view of that tree. The period, date, time-to-complete,
 * completion and renewable accessors all forward to the bean, so its change bits record edits made
 * through the helper. resetState cascades from the parent helper to the bean and the renewal tree.
 */
package com.ibm.workplace.elearn.model;

import java.sql.Timestamp;

public class CertificateMasterHelper extends CurriculumMasterHelper
{
    private static final long serialVersionUID = 1L;

	public final static int CERT_AUTOCOMPLETE = 1;
	public final static int CERT_MANUALCOMPLETE = 2;
	
	private CertificateMasterBean mCertificateMasterBean = null;
	
	private MetaDataTreeNodeHelper mRenewCourseTree = null;

	private FlatMetaDataTreeHelper mFlatRenewCourseTree = null; 

	public final static String MAX_TIME_TO_COMPLETE      = "MAX_TIME_TO_COMPLETE";
	public final static String CERTIFICATE_VALIDITY_PERIOD      = "CERTIFICATE_VALIDITY_PERIOD";

	/**
	 * Starts with an empty bean so the forwarding accessors work, and with no renewal tree or flat
	 * view.
	 */
	public CertificateMasterHelper() {
		
		super();
		
		mCertificateMasterBean = new CertificateMasterBean();

	}
	
    public CertificateMasterHelper( MasterBean mainBean, 
                                    MetaDataTreeNodeHelper mainCourseTree,
                                    CertificateMasterBean cerMasterBean,
                                    MetaDataTreeNodeHelper renewCourseTree ) {
		super( mainBean, mainCourseTree );

		mCertificateMasterBean = cerMasterBean;
		mRenewCourseTree = renewCourseTree;
		// The flat view is built only here, and only when a renewal tree is given; otherwise it
		// stays null.
		if ( mRenewCourseTree != null )
			mFlatRenewCourseTree = new FlatMetaDataTreeHelper( mRenewCourseTree );
	}
	
    /**
     * The parent state is reset first; the bean and renewal tree are skipped when null, and the
     * flat view is not reset.
     */
    public void resetState() {
        super.resetState();
        if ( null != mCertificateMasterBean )
        	mCertificateMasterBean.resetState();
        if ( null != mRenewCourseTree )
            mRenewCourseTree.resetState();
    }
    
    public CertificateMasterBean getCertificateMasterBean() {
        return mCertificateMasterBean;
    }

    public void setCertificateMasterBean(CertificateMasterBean certificateMasterBean ) {
        mCertificateMasterBean = certificateMasterBean;
    }

    public MetaDataTreeNodeHelper getRenewCourseTree() {
        return mRenewCourseTree;
    }

    /**
     * Replaces only the tree; the flat view from the constructor stays as it was until
     * setFlatRenewCourseTree is called.
     */
    public void setRenewCourseTree(MetaDataTreeNodeHelper renewCourseTree) {
        mRenewCourseTree = renewCourseTree;
    }
    
    public FlatMetaDataTreeHelper getFlatRenewCourseTree() {
		return mFlatRenewCourseTree;
	}

	public void setFlatRenewCourseTree(FlatMetaDataTreeHelper flatRenewCourseTree) {
		mFlatRenewCourseTree = flatRenewCourseTree;
	}

	/**
	 * The forwarding accessors read mCertificateMasterBean without a null check, so they throw
	 * NullPointerException if a null bean was passed in or set.
	 */
	public int getCertificateValidityPeriod() {
		return mCertificateMasterBean.getCertificateValidityPeriod();
	}

	public void setCertificateValidityPeriod(int period) {
		mCertificateMasterBean.setCertificateValidityPeriod(period);
	}

	/**
	 * Maps to the bean's validity date, which the helper calls the period date.
	 */
	public Timestamp getCertificateValidityPeriodDate() {
		return mCertificateMasterBean.getCertificateValidityDate();
	}

	public void setCertificateValidityPeriodDate(Timestamp timestamp) {
		mCertificateMasterBean.setCertificateValidityDate(timestamp);
	}
	
    public int getMaxTimeToComplete() {
		return mCertificateMasterBean.getMaxTimeToComplete();
	}

	public void setMaxTimeToComplete(int maxTime) {
		mCertificateMasterBean.setMaxTimeToComplete(maxTime);
	}

	public int getCompletion(){
        return mCertificateMasterBean.getCompletion();
    }

	public void setCompletion(int completion) {
		mCertificateMasterBean.setCompletion(completion);
	}
	
	public boolean getIsRenewable() {
		return mCertificateMasterBean.getIsRenewable();
	}

	public void setIsRenewable(boolean isRenewable) {
		mCertificateMasterBean.setIsRenewable(isRenewable);
	}
	
}

/*
 * Form bean holding a folder's title, description and the business exception to display. Each
 * property is a plain field with a getter and a setter, and all start as null.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSActionForm;

public class FolderForm extends LMSActionForm {
    private static final long serialVersionUID = 1L;

    private String mTitle           = null;
    private String mDescription     = null;
    
    private com.ibm.workplace.elearn.module.BusinessException mBusinessException = null;

    public FolderForm() {
        // mBeanName is inherited from LMSActionForm; here it names Folder as the model class
        // behind this form.
        mBeanName = com.ibm.workplace.elearn.model.Folder.class;
    }

    public com.ibm.workplace.elearn.module.BusinessException getBusinessException() {
        return mBusinessException;
    }

    public void setBusinessException(
        com.ibm.workplace.elearn.module.BusinessException e) {
        mBusinessException = e;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }


}

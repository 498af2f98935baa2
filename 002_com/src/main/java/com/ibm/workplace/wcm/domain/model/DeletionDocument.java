/*
 * Contract for a Controllable record that describes a deleted document. It holds its own UUID, the
 * deleted document's UUID and type, its parent, the deletion date, workflow and stage UUIDs,
 * template UUIDs and history-control settings. Most values are plain String UUIDs with matching
 * setters. isDeletedDocumentWorkflowed has no setter here.
 */
package com.ibm.workplace.wcm.domain.model;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.api.Identity;

import java.util.Date;

public interface DeletionDocument extends Controllable {

	public String getUuid();
	
	public void setUuid(String uuid);
	
	public String getDeletedDocumentUUID();
	
	/**
	 * Returns an Identity, whereas getDeletedDocumentUUID and its setter deal only in the string
	 * form.
	 */
	public Identity<?> getDeletedDocumentId();
	
	public void setDeletedDocumentUUID(String id);
	
	public Date getDeletionDate();
	
	public void setDeletionDate(Date date);
	
	public String getBaseVersionName();
	
	public void setBaseVersionName(String name);
	
	public String getDeletedDocumentType();
	
	public void setDeletedDocumentType(String type);
	
	public String getParentUUID();
	
	public void setParentUUID(String parentUUID);
	
	public String getDeletedDocumentWorkflowUUID();
	
	public void setDeletedDocumentWorkflowUUID(String uuid);
	
	/**
	 * No setter is declared for this flag, unlike the workflow UUID beside it.
	 */
	public boolean isDeletedDocumentWorkflowed();
	
	public String getDeletedDocumentWorkflowStageUUID();
	
	public void setDeletedDocumentWorkflowStageUUID(String uuid);
	
	public String getPresentationTemplateUUID();
	
	public void setPresentationTemplateUUID(String uuid);
	
	public String getAuthoringTemplateUUID();
	
	public void setAuthoringTemplateUUID(String uuid);
	
	public boolean isHasHistoryControl();
	
	public void setHasHistoryControl(boolean historyControl);
	
	public int getHistorySequence();
	
	public void setHistorySequence(int sequence);
        
    /**
     * Takes any Controllable, not only another DeletionDocument.
     */
    public void updateFromControllable(Controllable controllable);

}

/*
 * Declares a syndicator that is a controllable type over itself: it holds item-gatherer identity
 * references, an update id, an enabled flag and a subscription, reports an offering description, a
 * current-state map and completion, and sends an update request that may throw.
 */
package com.selmevio.deployment.syndicator;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.syndication.data.Subscription;
import com.ibm.workplace.wcm.domain.type.ControllableType;

import java.util.List;
import java.util.Map;

public interface PlutoSyndicator extends Controllable, ControllableType<PlutoSyndicator> {
    
	public void setItemGatherers(List<IdentityReference<?>> itemGatherers);

	public void setUpdateId(String updateId);
	
	public List<IdentityReference<?>> getItemGathererRefs();
	
	public String getOfferingDescription();
	
	public Map<String, String> getCurrentState();
	
	public boolean isComplete();
	
	public boolean sendUpdateRequest(boolean newSybscriber) throws Exception;
	
	public boolean isEnabled();

	public void setEnabled(boolean enabled);
   
    public String getUpdateId();
    
    /**
     * Narrows the controllable type to PlutoSyndicator itself, matching the generic argument given
     * to ControllableType.
     */
    public Class<PlutoSyndicator> getControllableType();

    public Subscription getSubscription();
  
}

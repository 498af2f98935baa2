package com.ibm.wkplc.presence.rls;

import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.Presence;
import com.ibm.workplace.presence.api.rls.RLSProviderData;
import com.ibm.workplace.presence.api.rls.RlsErrorCodes;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

/**
 * The resource list (RLS) providers of this server, keyed by provider name, and the rules for
 * working out how a group's content changed.
 */
public class RLSManager {

	private static final String CLASS_NAME = RLSManager.class.getName();

	private static final RLSManager _instance = new RLSManager();

	private Map _providers = new HashMap();

	private RLSManager() {
	}

	public static RLSManager instance() {
		return _instance;
	}

	/**
	 * @return RlsErrorCodes.RLS_SUCCESS, RLS_PROVIDER_DATA_ERROR when the name, event or provider
	 *         is missing, or RLS_DUPLICATE_PROVIDER when the name is registered already
	 */
	public synchronized int registerRLSProvider(RLSProviderData providerData) {
		if (providerData == null || providerData.getProviderName() == null
				|| providerData.getPresenceEvent() == null || providerData.getProvider() == null) {
			return RlsErrorCodes.RLS_PROVIDER_DATA_ERROR;
		}
		if (_providers.containsKey(providerData.getProviderName())) {
			return RlsErrorCodes.RLS_DUPLICATE_PROVIDER;
		}
		_providers.put(providerData.getProviderName(), providerData);
		PresenceLogging.log(Level.FINER, CLASS_NAME, "RLS provider {0} registered for event {1}",
				new Object[] { providerData.getProviderName(), providerData.getPresenceEvent() });
		return RlsErrorCodes.RLS_SUCCESS;
	}

	/**
	 * @return RlsErrorCodes.RLS_SUCCESS, or RLS_NOT_REGISTERED_BEFORE when no provider of that
	 *         name is registered
	 */
	public synchronized int unregisterRLSProvider(RLSProviderData providerData) {
		if (providerData == null || _providers.remove(providerData.getProviderName()) == null) {
			return RlsErrorCodes.RLS_NOT_REGISTERED_BEFORE;
		}
		return RlsErrorCodes.RLS_SUCCESS;
	}

	/**
	 * @return the provider that resolves the groups of the event, null for none
	 */
	public synchronized RLSProviderData getRLSProvider(String presenceEvent) {
		Iterator iter = _providers.values().iterator();
		while (iter.hasNext()) {
			RLSProviderData providerData = (RLSProviderData) iter.next();
			if (providerData.getPresenceEvent().equals(presenceEvent)) {
				return providerData;
			}
		}
		return null;
	}

	/**
	 * Compares a group's members, by presence id, before and after a change. Members only in
	 * newMembers go to addMembers, members only in oldMembers to removeMembers. A null
	 * newMembers means the new content is unknown, so nothing changes; an empty one removes all.
	 */
	public static void calculateGroupContentUpdates(Collection oldMembers, Collection newMembers,
			Collection addMembers, Collection removeMembers) {
		if (newMembers == null) {
			return;
		}
		Set oldIds = getPresenceIds(oldMembers);
		Set newIds = getPresenceIds(newMembers);
		Iterator iter = newMembers.iterator();
		while (iter.hasNext()) {
			Presence member = (Presence) iter.next();
			if (!oldIds.contains(member.getPresenceId())) {
				oldIds.add(member.getPresenceId());
				addMembers.add(member);
			}
		}
		if (oldMembers == null) {
			return;
		}
		iter = oldMembers.iterator();
		while (iter.hasNext()) {
			Presence member = (Presence) iter.next();
			if (!newIds.contains(member.getPresenceId())) {
				removeMembers.add(member);
			}
		}
	}

	private static Set getPresenceIds(Collection members) {
		Set ids = new HashSet();
		if (members != null) {
			Iterator iter = members.iterator();
			while (iter.hasNext()) {
				ids.add(((Presence) iter.next()).getPresenceId());
			}
		}
		return ids;
	}
}

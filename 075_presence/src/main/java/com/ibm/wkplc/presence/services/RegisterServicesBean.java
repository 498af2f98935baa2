package com.ibm.wkplc.presence.services;

import com.ibm.wkplc.presence.configuration.SystemConfiguration;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.Contact;
import com.ibm.workplace.presence.api.datamodel.PresenceErrorCodes;
import com.ibm.workplace.presence.api.listener.RequestCompletionListener;
import com.ibm.workplace.presence.api.register.BasicRegisterData;
import com.ibm.workplace.presence.api.register.ExpiredRegisterData;
import com.ibm.workplace.presence.api.register.FullRegisterData;
import com.ibm.workplace.presence.api.service.RegisterServicesLocal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * The registrar (RFC 3261, 10.3): the contact bindings of each address of record, each until
 * its expiration. Every answer lists the bindings in force under the key "contacts".
 */
public class RegisterServicesBean extends EngineBean implements RegisterServicesLocal {

	private static final String CLASS_NAME = RegisterServicesBean.class.getName();

	private static final int INTERVAL_TOO_BRIEF = 423;

	/**
	 * address of record -> (contact id -> { Contact, Long expiration time in milliseconds })
	 */
	private static Map _bindings = new HashMap();

	/**
	 * Adds, refreshes or (expires 0) removes the bindings of the contacts. A contact that asks
	 * for less than the minimum gets 423 with Min-Expires; one with the Call-ID of its binding
	 * and no higher CSeq, 500 (an old or repeated request); either way nothing changes.
	 */
	public void doRegister(FullRegisterData data, RequestCompletionListener listener) {
		int minimum = SystemConfiguration.getInstance().getDefaultPublishMinimumExpiration() * 60;
		long now = System.currentTimeMillis();
		Map headers = new HashMap();
		synchronized (_bindings) {
			Map bindings = getBindings(data.getRegisteredPresenceId(), now);
			Iterator iter = data.getContacts().iterator();
			while (iter.hasNext()) {
				Contact contact = (Contact) iter.next();
				Object[] binding = (Object[]) bindings.get(contact.getContactId());
				if (contact.getExpires() > 0 && contact.getExpires() < minimum) {
					headers.put("Min-Expires", String.valueOf(minimum));
					PresenceServicesBean.complete(listener, data.getRequestId(), INTERVAL_TOO_BRIEF, headers);
					return;
				}
				if (binding != null && ((Contact) binding[0]).getCallId().equals(contact.getCallId()) && ((Contact) binding[0]).getSeq() >= contact.getSeq()) {
					PresenceServicesBean.complete(listener, data.getRequestId(), PresenceErrorCodes.PS_INTERNAL_ERROR, null);
					return;
				}
			}
			iter = data.getContacts().iterator();
			while (iter.hasNext()) {
				Contact contact = (Contact) iter.next();
				if (contact.getExpires() == 0) {
					bindings.remove(contact.getContactId());
				} else {
					bindings.put(contact.getContactId(), new Object[] { contact, new Long(now + contact.getExpires() * 1000L) });
				}
			}
			PresenceLogging.log(Level.FINER, CLASS_NAME, "{0} has {1} contacts", new Object[] { data.getRegisteredPresenceId(), String.valueOf(bindings.size()) });
			headers.put("contacts", getContacts(bindings, now));
		}
		PresenceServicesBean.complete(listener, data.getRequestId(), PresenceErrorCodes.PS_OK, headers);
	}

	/**
	 * Removes every binding of the address of record.
	 */
	public void doUnregister(BasicRegisterData data, RequestCompletionListener listener) {
		synchronized (_bindings) {
			_bindings.remove(data.getRegisteredPresenceId());
		}
		PresenceServicesBean.complete(listener, data.getRequestId(), PresenceErrorCodes.PS_OK, null);
	}

	public void doFetchRegisterData(BasicRegisterData data, RequestCompletionListener listener) {
		Map headers = new HashMap();
		long now = System.currentTimeMillis();
		synchronized (_bindings) {
			headers.put("contacts", getContacts(getBindings(data.getRegisteredPresenceId(), now), now));
		}
		PresenceServicesBean.complete(listener, data.getRequestId(), PresenceErrorCodes.PS_OK, headers);
	}

	/**
	 * The registration's session timed out: its bindings that expired go. Bindings that the
	 * registration made, and no later one refreshed, may still run longer than it asked for.
	 * 
	 * @return the registration's expiration (seconds) plus the seconds its longest such binding
	 *         still runs, 0 when it has none and its session may end
	 */
	public int onRegisterExpired(ExpiredRegisterData data) {
		long now = System.currentTimeMillis();
		long remaining = 0;
		synchronized (_bindings) {
			Iterator iter = getBindings(data.getRegisteredPresenceId(), now).values().iterator();
			while (iter.hasNext()) {
				Object[] binding = (Object[]) iter.next();
				Contact contact = (Contact) binding[0];
				if (contact.getCallId().equals(data.getCallId()) && contact.getSeq() == data.getSeq()) {
					remaining = Math.max(remaining, (((Long) binding[1]).longValue() - now) / 1000);
				}
			}
		}
		return remaining > 0 ? data.getExpires() + (int) remaining : 0;
	}

	/**
	 * @return the bindings of the address of record, those that expired removed
	 */
	private static Map getBindings(String addressOfRecord, long now) {
		Map bindings = (Map) _bindings.get(addressOfRecord);
		if (bindings == null) {
			bindings = new LinkedHashMap();
			_bindings.put(addressOfRecord, bindings);
		}
		Iterator iter = bindings.values().iterator();
		while (iter.hasNext()) {
			if (((Long) ((Object[]) iter.next())[1]).longValue() <= now) {
				iter.remove();
			}
		}
		return bindings;
	}

	/**
	 * @return the contacts of the bindings, each with the seconds it still runs as its expires
	 */
	private static Collection getContacts(Map bindings, long now) {
		Collection contacts = new ArrayList();
		Iterator iter = bindings.values().iterator();
		while (iter.hasNext()) {
			Object[] binding = (Object[]) iter.next();
			Contact contact = (Contact) binding[0];
			contact.setExpires((int) ((((Long) binding[1]).longValue() - now) / 1000));
			contacts.add(contact);
		}
		return contacts;
	}
}

/*
 * Holds one login result: the principal's canonical DN, its groups, an SSO token, a status code
 * with error text, and LTPA cookies kept both as Cookie objects and as raw header strings. It is a
 * mutable bean whose setters keep the references they are given.
 */
package com.ibm.workplace.internal.notes.security;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.httpclient.Cookie;

public class NotesCredentials
{

	// principal
	private String canonicalDN;

	// information about key
	private ArrayList cookies = new ArrayList();

	private List<String> ltpaCookieHeaders;

	private String ssoToken;

	// information about Notes Status
	private int notesStatus;

	private String notesErrorMsg;

	private Vector groupList;

	/**
	 * @return the canonical DN or null
	 */
	public String getCanonicalDN()
	{
		return canonicalDN;
	}

	/**
	 * @param cannonicalDN
	 *            the canonical DN
	 */
	public void setCanonicalDN(String cannonicalDN)
	{
		this.canonicalDN = cannonicalDN;
	}

	/**
	 * @return the group list or null
	 */
	public Vector getGroupList()
	{
		return groupList;
	}

	/**
	 * @param grouplist
	 *            list of groups
	 */
	public void setGroupList(Vector grouplist)
	{
		this.groupList = grouplist;
	}

	public String getSsoToken()
	{
		return ssoToken;
	}

	public void setSsoToken(String ssotoken)
	{
		this.ssoToken = ssotoken;
	}

	public String getNotesErrorMsg()
	{
		return notesErrorMsg;
	}

	public void setNotesErrorMsg(String errormsg)
	{
		notesErrorMsg = errormsg;
	}

	public int getNotesStatus()
	{
		return notesStatus;
	}

	public void setNotesStatus(int notesstatus)
	{
		notesStatus = notesstatus;
	}

	/**
	 * Returns the live list, so changes made by the caller change this object.
	 */
	public ArrayList getLtpaCookies()
	{
		return cookies;
	}

	/**
	 * Builds a new array from the current list; later changes to the list do not show in it.
	 */
	public Cookie[] getLtpaCookieArray()
	{
		return (Cookie[]) cookies.toArray(new Cookie[cookies.size()]);
	}

	public void setLtpaCookies(ArrayList cookies)
	{
		this.cookies = cookies;
	}

	/**
	 * @param headers
	 */
	public void setltpaCookieHeaders(List<String> headers)
	{
		this.ltpaCookieHeaders = headers;
	}

	public List<String> getltpaCookieHeaders()
	{
		return ltpaCookieHeaders;
	}

	/**
	 * An equal cookie already in the list is removed first, at most one entry, and then the new
	 * one is added unless it has expired. So an expired cookie acts as a delete of its match, and
	 * null does nothing.
	 */
	public void addLtpaCookie(Cookie cookie)
	{
		// remove duplicates
		if (cookie != null)
		{
			for (Iterator iterator = cookies.iterator(); iterator.hasNext();)
			{
				Cookie element = (Cookie) iterator.next();
				if (cookie.equals(element))
				{
					iterator.remove();
					break;
				}

			}
			if (!cookie.isExpired())
				cookies.add(cookie);
		}

	}

}

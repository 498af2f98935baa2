/*
 * Tests feed literal XML replies, as the native client sends them, through the credential and
 * account readers, and check the objects each builds after Parse. Each reader is built on a UTF-8
 * byte stream and read only after Parse has run. The tests also check that an account request
 * fills in Notes fields on the Account it is given, and that the active content filter returns
 * null for long HTML.
 */
package com.ibm.workplace.internal.notes.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.rcp.accounts.Account;
import com.ibm.workplace.internal.notes.security.accounts.AdapterRequest;
import com.ibm.workplace.internal.notes.security.accounts.AdapterResponseReader;
import com.ibm.workplace.internal.notes.security.acf.NotesActiveContentFilter;

import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.List;

import org.apache.commons.httpclient.Cookie;
import org.junit.Test;

/**
 * The native client's replies to the credential and accounts requests, as it sends them.
 */
public class ReplyReadersTest {

	/**
	 * Encodes the reply as UTF-8 bytes, because the readers take streams. getBytes with a charset
	 * name can throw, hence the throws clause.
	 */
	private static ByteArrayInputStream xml(String text) throws Exception {
		return new ByteArrayInputStream(text.getBytes("UTF-8"));
	}

	@Test
	public void readsCredentialsWithTheirLtpaCookie() throws Exception {
		CredentialDataReader reader = new CredentialDataReader(xml("<response username=\"CN=Ann Lee/O=Acme\" error=\"0\">"
				+ "<preferredtoken tokenname=\"LtpaToken\" token=\"AAECAwQ=\" numdomains=\"1\" domainlist=\".acme.example\""
				+ " expires=\"4102444800000\" requiressl=\"3\" error=\"0\"/></response>"));
		// Parse must run before getResultObject, which is then cast to the type the reader builds.
		reader.Parse();
		NotesCredentials credentials = (NotesCredentials) reader.getResultObject();
		assertEquals("CN=Ann Lee/O=Acme", credentials.getCanonicalDN());
		assertEquals(0, credentials.getNotesStatus());
		Cookie[] cookies = credentials.getLtpaCookieArray();
		assertEquals(1, cookies.length);
		assertEquals("LtpaToken", cookies[0].getName());
		assertEquals("AAECAwQ=", cookies[0].getValue());
		assertEquals(".acme.example", cookies[0].getDomain());
		assertEquals("/", cookies[0].getPath());
		// Expected because the token carries requiressl="3".
		assertTrue(cookies[0].getSecure());
		assertEquals(new Date(4102444800000L), cookies[0].getExpiryDate());
		String header = (String) credentials.getltpaCookieHeaders().get(0);
		// Only the prefix is checked, so whatever the header holds after the domain is left open.
		assertTrue(header, header.startsWith("Set-Cookie:LtpaToken=AAECAwQ=;domain=.acme.example;"));

		// a token that has already expired is dropped
		reader = new CredentialDataReader(xml("<response username=\"CN=Ann Lee/O=Acme\" error=\"0\">"
				+ "<preferredtoken tokenname=\"LtpaToken\" token=\"AAECAwQ=\" expires=\"86400000\"/></response>"));
		// With expires=86400000, one day past the epoch, the token has expired and yields no
		// cookie, although the credentials still parse.
		reader.Parse();
		assertEquals(0, ((NotesCredentials) reader.getResultObject()).getLtpaCookieArray().length);
	}

	@Test
	public void keepsLtpaCookieWithCookieStyleExpiry() throws Exception {
		// Expiry here comes from a cookie-style timedatestring instead of the expires millisecond
		// count, and must resolve to the same Date as the first test.
		CredentialDataReader reader = new CredentialDataReader(xml("<response username=\"CN=Ann Lee/O=Acme\" error=\"0\">"
				+ "<preferredtoken tokenname=\"LtpaToken\" token=\"AAECAwQ=\" timedatestring=\"Fri, 01-Jan-2100 00:00:00 GMT\"/></response>"));
		reader.Parse();
		Cookie[] cookies = ((NotesCredentials) reader.getResultObject()).getLtpaCookieArray();
		assertEquals(1, cookies.length);
		assertEquals(new Date(4102444800000L), cookies[0].getExpiryDate());
	}

	@Test
	public void readsAccountsAndTheirTypes() throws Exception {
		AdapterResponseReader reader = new AdapterResponseReader(xml("<response error=\"0\">"
				+ "<accountdocumentresponse uid=\"A1\" name=\"Mail\" server=\"imap.acme.example\" protocol=\"2\" sslenabled=\"1\"/>"
				+ "<accountdocumentresponse uid=\"A2\" name=\"Out\" server=\"smtp.acme.example\" protocol=\"4\" sslenabled=\"2\" credentialid=\"c2\"/>"
				+ "<accountdocumentresponse uid=\"A3\" name=\"Odd\" protocol=\"x\"/>"
				+ "<accountdocumentresponse uid=\"A4\" name=\"No protocol\"/></response>"));
		reader.Parse();
		List accounts = (List) reader.getResultObject();
		// Four entries go in and two come out, because the reader drops A3, whose protocol is "x",
		// and A4, which has none.
		assertEquals(2, accounts.size());
		Account mail = (Account) accounts.get(0);
		// Protocol 2 with sslenabled 1 maps to this type, and protocol 4 with sslenabled 2 to
		// SMTPSTARTTLS below.
		assertEquals("IMAPS Online", mail.getType());
		assertEquals("A1", mail.getUID());
		// A missing attribute reads back as an empty string, not null.
		assertEquals("", mail.getProperty("credentialid"));
		assertEquals("SMTPSTARTTLS", ((Account) accounts.get(1)).getType());
		assertEquals("0", reader.getErrorCode());
	}

	@Test
	public void readsAccountErrors() throws Exception {
		AdapterResponseReader reader = new AdapterResponseReader(xml("<response error=\"7\" statusmsg=\"Server required\" validatefailure=\"server\"/>"));
		reader.Parse();
		assertEquals("7", reader.getErrorCode());
		// The message is statusmsg and validatefailure joined by one space.
		assertEquals("Server required server", reader.getErrorMessage());
		// An error reply still yields an empty list rather than null.
		assertTrue(((List) reader.getResultObject()).isEmpty());
	}

	@Test
	public void requestsCarryTheNotesFields() {
		Account account = new Account();
		account.setName("Web");
		account.setType("HTTP");
		account.setProperty("server", "https://portal.acme.example/app");
		AdapterRequest request = new AdapterRequest();
		request.addNewAccountRequest(account);
		// These values are derived from the HTTP type and the https server URL.
		assertEquals("7", account.getProperty("protocol"));
		assertEquals("0", account.getProperty("sslenabled"));
		assertEquals("443", account.getProperty("portnumber"));
		assertEquals("*", account.getProperty("AccountLocation"));
		assertTrue(request.toString(), request.toString().startsWith("<request><executeaccountsrequest><addAccount "));
		// Unset properties stay null, so the request adds no username.
		assertNull(account.getProperty("username"));
	}

	@Test
	public void activeContentFilterRefusesHtmlOverItsLimit() {
		StringBuffer html = new StringBuffer();
		// Each chunk is 8 chars, so the loop stops at 32008, just past 32000.
		while (html.length() <= 32000) {
			html.append("<p>\u00e9</p>");
		}
		// Null marks refused input.
		assertNull(NotesActiveContentFilter.getInstance().filter(html.toString()));
	}
}

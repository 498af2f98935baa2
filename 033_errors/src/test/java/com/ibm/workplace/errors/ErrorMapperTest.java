/*
 * Checks how ErrorMapper reads server error codes out of exception messages, and how it refuses
 * unknown, missing or invalid codes, all without opening a dialog.
 */
package com.ibm.workplace.errors;

import com.ibm.workplace.util.exception.ProductException;

import junit.framework.TestCase;

/**
 * The mapping rules of ErrorMapper that come before any dialog is shown.
 */
public class ErrorMapperTest extends TestCase {

	public void testServerErrorCodeAndMessageAreParsed() {
		ErrorMapper mapper = new ErrorMapper();
		ProductException pe = new ProductException("CL00001234 quota exceeded at com.x.Y.run");
		// The code is the leading CL token. The parsed message keeps the text before the trailing
		// at-location, so "CL00001234 quota exceeded at com.x.Y.run" gives "CL00001234 quota
		// exceeded".
		assertEquals("CL00001234", mapper.parseServerErrorCode(pe));
		assertEquals("CL00001234 quota exceeded", mapper.parseServerErrorMessage(pe));
		// A message with no CL code gives null rather than an empty string.
		assertNull(mapper.parseServerErrorCode(new ProductException("no code here")));
	}

	public void testShortServerErrorCodeIsParsed() {
		// A code with four digits, rather than the eight above, is still recognised.
		assertEquals("CL1234", new ErrorMapper().parseServerErrorCode(new ProductException("CL1234 failed")));
	}

	public void testUnknownOrMissingActionCodeIsRefused() throws Exception {
		ErrorMapper mapper = new ErrorMapper();
		mapper.addUserActionCode(ActionTypecode.SEND_MAIL, "CL00001234", "The mail could not be sent.");
		try {
			// The client code CL00001234 is registered, yet an action name that was never
			// registered is still refused with this message.
			mapper.handle(null, "NO_SUCH_ACTION", new ProductException("CL00001234 failed"));
			fail();
		} catch (ErrorMapperException e) {
			assertEquals("No such user action code.", e.getMessage());
		}
		try {
			mapper.handle(null, null, new ProductException("CL00001234 failed"));
			fail();
		} catch (ErrorMapperException e) {
			assertEquals("You must specify the user action code.", e.getMessage());
		}
		try {
			// A null client error code is refused at registration time.
			mapper.addUserActionCode(ActionTypecode.SEND_MAIL, null, "x");
			fail();
		} catch (ErrorMapperException e) {
			assertEquals("You must specify a valid client error code.", e.getMessage());
		}
	}
}

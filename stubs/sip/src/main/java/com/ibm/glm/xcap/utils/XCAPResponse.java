// Stand-in for the GLM XCAP client's response class com.ibm.glm.xcap.utils.XCAPResponse:
// the status code, content type and body of one XCAP (HTTP) response.
package com.ibm.glm.xcap.utils;

public class XCAPResponse {

	private int _responseStatusCode;
	private String _contentType;
	private String _xml;

	public XCAPResponse(int responseStatusCode, String contentType, String xml) {
		_responseStatusCode = responseStatusCode;
		_contentType = contentType;
		_xml = xml;
	}

	public int getResponseStatusCode() {
		return _responseStatusCode;
	}

	/**
	 * The Content-Type header of the response, or "" when it has none.
	 */
	public String getContentType() {
		return _contentType;
	}

	/**
	 * The response body, or "" when it has none.
	 */
	public String getXml() {
		return _xml;
	}
}

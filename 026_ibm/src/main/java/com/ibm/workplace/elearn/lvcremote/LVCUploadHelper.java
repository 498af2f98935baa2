package com.ibm.workplace.elearn.lvcremote;

import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;

import javax.net.ssl.SSLSocketFactory;

/**
 * Uploads a materials package as a hand-built multipart/form-data POST over a socket (a TLS one
 * for an https URL), then returns one line of the response body.
 */
public class LVCUploadHelper {

	private final String HTTP_OK = "HTTP/1.1 200 OK";
	
	private static LogMgr _logger = LvcremoteLogMgr.get();
	
	private final String JAR_FILETYPE = "application/x-zip-compressed";
	
	private final String REPLACE_MATERIALS = "on";


	private String mSessionID;
	
	private String mSourceFilePath;
	
	private String mUploadURL;
	
	// You'll need to use this boundary value in the Content-type header
	private String mBoundary =  "-----------------------------7d2272b29035e";

	public LVCUploadHelper(String sessionID, String sourceFilePath,String uploadURL) {

		mSessionID = sessionID;

		mSourceFilePath = sourceFilePath;
		
		mUploadURL = uploadURL;

	}
	
	public String uploadMaterials() throws ApplicationBusinessException,SystemBusinessException  {

		String msg = "";
		
		try {

				// Create the URL
		    	URL urlObj = new URL(mUploadURL);

				// Create the header
				StringBuffer _header = new StringBuffer();

				// mBoundary already carries the two leading dashes of a delimiter, and the
				// Content-Type header below strips them with substring(2). Each part string ends
				// with the next delimiter, so the body reads: delimiter, sessionID part,
				// delimiter, file part headers, file bytes.
				_header.append(mBoundary);
				_header.append('\r');
				_header.append('\n');
				_header.append(getParameterString("sessionID",  mSessionID));
				_header.append(getFileParameterString("materialsPackage", mSourceFilePath, JAR_FILETYPE));

				File _file = new File(mSourceFilePath);

				// Create the trailer
				StringBuffer _trailer = new StringBuffer();
				// This CRLF ends the file bytes before the next delimiter.
				_trailer.append('\r');
				_trailer.append('\n');
				_trailer.append(mBoundary);
				_trailer.append('\r');
				_trailer.append('\n');
				_trailer.append(getParameterString("replaceMaterials",  REPLACE_MATERIALS));
				// The submit part ends with mBoundary plus "--", which is the closing delimiter,
				// so it must be appended last.
				_trailer.append(getSubmitString());

				// Get the host address and port
				InetAddress _address = InetAddress.getByName(urlObj.getHost());

				int _port = urlObj.getPort();
				
				if (_port == -1) 
				{
					// When the URL has no explicit port, the default port of its scheme is used.
					// An https URL gets a TLS socket.
					_port = urlObj.getDefaultPort();
				}

				// Create the connection
				Socket socket = "https".equalsIgnoreCase(urlObj.getProtocol())
						? SSLSocketFactory.getDefault().createSocket(urlObj.getHost(), _port)
						: new Socket(_address, _port);

				DataOutputStream _toPeer = new DataOutputStream(
						socket.getOutputStream());

				// Determine content length and send header
				long _contentLength = (_header.length() + _file.length() + _trailer
						.length());

				// Content-Length adds the character counts of the header and trailer to the file's
				// byte count. It matches the bytes written only while that text encodes to one
				// byte per character in the platform charset.
				StringBuffer _request = new StringBuffer();
				// getPath drops any query string from the upload URL.
				_request.append("POST ").append(urlObj.getPath()).append(
						" HTTP/1.0").append('\r').append('\n');
				_request.append("Content-Type: multipart/form-data; boundary=")
						.append(mBoundary.substring(2)).append('\r').append(
								'\n');
				_request.append("Content-Length: ").append(_contentLength)
						.append('\r').append('\n').append('\r').append('\n');

				_toPeer.write(_request.toString().getBytes());
				_toPeer.write(_header.toString().getBytes());

				// Send the file out
				FileInputStream _inFile = new FileInputStream(_file);
				int _numBytes = 0;
				byte[] _buffer = new byte[8 * 1024];

				while ((_numBytes = _inFile.read(_buffer, 0, _buffer.length)) != -1) {
					_toPeer.write(_buffer, 0, _numBytes);
					_toPeer.flush();
				}

				// Send trailer
				_toPeer.write(_trailer.toString().getBytes());
				_toPeer.flush();

				BufferedReader _fromPeer = new BufferedReader(
						new InputStreamReader(socket.getInputStream()));

				// Check the status line
				String _line = _fromPeer.readLine();

				// Only an HTTP/1.0 or HTTP/1.1 status line with code 200 passes. A stream that
				// closes with no status line is treated as an error.
				if (_line == null || !_line.matches("HTTP/1\\.[01] 200( .*)?"))
				{
					throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"),_line,new Exception(_line));
				}

				// The line after the first empty line is the response message
				while (_line != null) 
				{
					_line = _fromPeer.readLine();

					if (_line != null) 
					{
						// msg takes the line after each empty line, so the last one read before
						// end of stream wins. It stays empty if no empty line is found.
						if (_line.equals("")) 
						{
							msg = _fromPeer.readLine();
						}
					}
				}

				// Remove the connection
				_toPeer.close();
				_inFile.close();
				_fromPeer.close();

			} 
		    catch (FileNotFoundException e) {
		    	// The file is opened only after the request line and header have been written, so
		    	// this exception can follow a partly sent request.
		    	throw new ApplicationBusinessException(_logger.getString("err_REMOTEEXCEPTION"),e.getMessage());
			}
		    
			catch (Exception ex) {
				throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"),ex);
			}
			
			return msg;

	}

		// Returns a properly formatted form parameter string
		private String getParameterString(String attribute, String value)

		{

			StringBuffer _data = new StringBuffer();
			_data.append("Content-Disposition: form-data; name=\"");
			_data.append(attribute);
			_data.append('"').append('\r').append('\n').append('\n');
			_data.append(value);
			_data.append('\r').append('\n');
			_data.append(mBoundary);
			_data.append('\r').append('\n');

			return _data.toString();

		}
		
	    private String getSubmitString()
	    {

			StringBuffer _data = new StringBuffer();
			_data.append("Content-Disposition: form-data; name=\"");
			_data.append("submit");
			_data.append('"').append('\r').append('\n').append('\n');
			_data.append("Submit");
			_data.append('\r').append('\n');
			_data.append(mBoundary);
			_data.append("--");
			_data.append('\r').append('\n');

			return _data.toString();
	

	    }

		private String getFileParameterString(String fileParameter,
				String filePath, String type) {

			StringBuffer _data = new StringBuffer();
			_data.append("Content-Disposition: form-data; name=\"");
			_data.append(fileParameter);
			_data.append('"');
			_data.append("; filename=");
			_data.append('"');
			_data.append(filePath);
			_data.append('"').append('\r').append('\n');
			_data.append("Content-Type: ");
			_data.append(type);
			_data.append('\r').append('\n').append('\n');

			return _data.toString();
		}
	

}

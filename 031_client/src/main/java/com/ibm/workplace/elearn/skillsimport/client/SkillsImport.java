/*
 * Imports skills data from an XML database file into a learning server by sending it over SOAP RPC
 * calls. main reads four required and two optional positional arguments, sets the JVM-wide SSL key
 * and trust store properties, and builds one Call that every send shares. SkillsDatabaseManager
 * turns the file into lists of elements, which are sent in a fixed order: rating scales, then
 * profiles, then profile categories, each converted to DOM first. The first non-empty error list
 * ends the run after its messages are shown and written to importSkills.log.
 */
package com.ibm.workplace.elearn.skillsimport.client;

import com.ibm.jsse.IBMJSSEProvider;
import com.ibm.workplace.elearn.util.Console;

import java.io.FileWriter;
import java.net.URL;
import java.security.Security;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.ServiceFactory;

import org.jdom.output.DOMOutputter;

public class SkillsImport {
	
	/**
	 * Namespace URI of every operation QName built in main, paired with the operation's local
	 * name.
	 */
	private final static String SKILLS_ENDPOINT_NAME = "LMSSkillsAPI";

	public static void main(String[] args) throws Exception	{
		String url = null;
		String userName = null;
		String password = null;		
		String keyStorePath = null;
		String keyStorePassword = null;
		String fileName = null;	
		
		// Arguments are checked in order, so the first missing one is the one reported; for
		// example, with three arguments the password message is shown. Each failure prints the
		// usage text and returns from main without sending anything.
		if(args.length < 1)	{
			Console.displayLine("Error: Database file name is required.");
			printUsage();
			return;  
		} else {
			fileName = args[0];
		}
		if(args.length < 2)	{
			Console.displayLine("Error: URL to LMS server API required; ex: http://lms.acme.com/lms-lmm/anon-api");
			printUsage();
			return;
		} else {
			url = args[1];
		}    		
		if(args.length < 3)	{
			Console.displayLine("Error: User name is required.");
			printUsage();
			return;
		} else {
			userName = args[2];
		}
		if(args.length < 4)	{
			Console.displayLine("Error: Password required for username " + userName);
			printUsage();
			return;
		} else {
			password = args[3];
		}
		// The keystore path and its password are optional, and a null value falls back to the
		// defaults set below.
		if(args.length > 4)	{
			keyStorePath = args[4];
		}
		if(args.length > 5)	{
			keyStorePassword = args[5];
		}
		
		// The handler package and the JSSE provider are registered before the server URL is built
		// and before any connection is opened.
		System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.www.protocol");
		Security.addProvider(new com.ibm.jsse.IBMJSSEProvider());
		if(keyStorePath == null)	{
		    keyStorePath = System.getProperty("java.home") + "/lib/security/cacerts";		
		}
		if(keyStorePassword == null){
			keyStorePassword = "changeit";	
		}
		// One file and one password serve as both the key store and the trust store. These system
		// properties apply to the whole JVM.
		System.setProperty("javax.net.ssl.keyStore", keyStorePath);
	    System.setProperty("javax.net.ssl.keyStorePassword", keyStorePassword);	    
	    System.setProperty("javax.net.ssl.trustStore", keyStorePath);
	    System.setProperty("javax.net.ssl.trustStorePassword", keyStorePassword);
		
		URL serverURL = new URL(args[1]);
		
		Call call = null;
		FileWriter fw = null;					
		
		// This single Call is reused for every send, so its operation name must be set again
		// before each invoke.
		call = createWSCall();			
		call.setTargetEndpointAddress(serverURL.toString());
		call.setProperty(Call.USERNAME_PROPERTY, userName);
		call.setProperty(Call.PASSWORD_PROPERTY, password);
		QName XSD_ANY =	new QName("http://schemas.xmlsoap.org/soap/encoding/","SOAPElement");			
		//setup Output
		DOMOutputter outputter = new DOMOutputter();
		
		BaseElement elem;
		// The manager reads the file named by the first argument.
		SkillsDatabaseManager dbm = new SkillsDatabaseManager(fileName);
		List ratingScales = dbm.getRatingScaleInputElement();
		// A wrong root element or a missing RatingScale is recorded by the manager, not by an
		// element, so it is checked before anything is sent.
		if(hasError(dbm.getErrors())) {
			return;
		}
						
		//setProfileProficiencies
		for(Iterator i= ratingScales.iterator();i.hasNext();) {
			// Each element's own errors are checked just before it is sent. If one has errors, the
			// elements before it have already been sent, and the run stops there.
			elem =(RatingScaleInputElement)(i.next()); 
			if(hasError(elem.getErrors())) {
				return;
			}
			Console.display(".");
			call.setOperationName(new QName(SKILLS_ENDPOINT_NAME, "setProfileProficiencies"));
			// The JDOM element is converted to a W3C DOM document and passed as the only RPC
			// parameter.
			call.invoke(new Object[] {outputter.output(elem.getElement())});
			Console.display(".");
		}
		
		//setProfiles
		for(Iterator i= dbm.getProfilesInputElement().iterator();i.hasNext();)	{
			// Profiles are sent only after every rating scale has been sent.
			elem =(ProfilesInputElement)(i.next()); 
			if(hasError(elem.getErrors())) {
				return;
			}
			Console.display(".");
			call.setOperationName(new QName(SKILLS_ENDPOINT_NAME, "setProfiles"));
			call.invoke(new Object[] {outputter.output(elem.getElement())});
			Console.display(".");
		}
		
		//setProfileCategories
		for(Iterator i= dbm.getProfileCategoriesInputElement().iterator();i.hasNext();)	{
			// Profile categories go last, after all profiles.
			elem =(ProfileCategoriesInputElement)(i.next()); 
			if(hasError(elem.getErrors())) {
				return;
			}
			Console.display(".");
			call.setOperationName(new QName(SKILLS_ENDPOINT_NAME, "setProfileCategories"));
			call.invoke(new Object[] {outputter.output(elem.getElement())});
			Console.display(".");
		}
		
		Console.displayLine("");
		Console.displayLine("Skills imported successfully.");
	}
	
	/**
	 * Returns false for an empty list and leaves the log untouched. Otherwise each entry is cast
	 * to Exception, and its message is shown and written with a CRLF ending to importSkills.log in
	 * the working directory. That file is replaced, not appended to. The method then returns true.
	 */
	private static boolean hasError(List el) throws Exception {
		if (el.size() > 0) {
			FileWriter fw = new FileWriter("importSkills.log");
			for(Iterator iter=el.iterator();iter.hasNext();)   {
				Exception ex = (Exception)(iter.next());
				Console.displayLine(ex.getMessage());
				fw.write(ex.getMessage() + "\r\n");
			}
			fw.close();
			Console.displayLine("Skilss import failed.");
			Console.displayLine("See log file importSkills.log for more information.");
			return true;
		}
		return false;
	}
	
	/**
	 * Builds an unbound Call for the named service in RPC style with an empty encoding style. The
	 * caller sets the endpoint, credentials and operation.
	 */
	private static Call createWSCall() throws ServiceException {
		javax.xml.rpc.ServiceFactory svcfactory = ServiceFactory.newInstance();
		javax.xml.rpc.Service service = null;
		
		service = svcfactory.createService(new QName(
				"urn:elearn:SkillsImportAPI"));

		Call call = service.createCall(); 
	    call.setProperty(Call.OPERATION_STYLE_PROPERTY, "rpc");
	    call.setProperty(Call.ENCODINGSTYLE_URI_PROPERTY, "");
		
		return call;
		
	}
	
	/**
	 * Lists the arguments in the order main reads them.
	 */
	private static void printUsage()	{
		Console.displayLine("");
		Console.displayLine("Usage: ");
		Console.displayLine("SkillsImport filename serverURL username password [keystore] [keypass]");
		Console.displayLine("where");
		Console.displayLine("filename: Database file name (XML file).");
		Console.displayLine("serverURL: URL to LMS server API; ex: http://lms.acme.com/lms-lmm/anon-api");
		Console.displayLine("username: User name.");
		Console.displayLine("password: Password.");		
		Console.displayLine("keystore: Sets the keystore used to verify a Learning Server's SSL certificate.");
		Console.displayLine("          By default climp uses the java\\jre\\lib\\security\\cacerts keystore");
		Console.displayLine("          which has a default password of \"changeit\" and contains root");
		Console.displayLine("          certificates for many popular commercial certificate authorities.");
		Console.displayLine("keypass:  Sets the password used to access a keystore.");
	}
}

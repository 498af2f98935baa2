package com.ibm.workplace.notes.ipc.xml.exporter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class XMLExporter implements com.ibm.workplace.notes.ipc.xml.exporter.Exporter {

	//-- Stream stuff
	protected OutputStream xmlStream = null;

	/**
	 * Created lazily as an in-memory buffer; later writes append to it until resetStream.
	 */
	public OutputStream getStream(){
		if ( this.xmlStream == null ){
			this.xmlStream = new ByteArrayOutputStream();
		}

		return this.xmlStream;
	}

	// Drops the internal stream so that the next write starts a new one
	public void resetStream() throws IOException{
		// The writer is dropped too because it still wraps the old stream. The next write builds a
		// writer on the new stream.
		this.xmlStream = null;
		// Need to get a new Writer for our new data stream
		if ( this._writer != null ){
			this._writer = null;
		}
	}

	// This is the method that will be called when the user wants to use the exporter
	// it will call the visitor pattern methods and then pass back the stream data to the calling obj


	protected Writer _writer = null;  // Now we need to write to the following stream...

	protected void writeToStream(String data) throws IOException{
		if ( this._writer == null ){
			this._writer = new OutputStreamWriter(this.getStream(),"UTF-8");
		}
		this._writer.write(data);
		// Flushed on every write so the bytes reach the stream before export returns it.
		this._writer.flush();
	}

	public static final String VISITOR_PREFIX = "export";


	public OutputStream export(Object aPrivObj) throws IOException {

		// This needs to be of the form:  export<classname wout the package info>(object obj)
		// EGG we will call exportString(String xValue) if our obj is a String
		//    or we will call export<xyz>(xyz obj)
		String className = aPrivObj.getClass().getName();
		int dotLoc = className.lastIndexOf('.');
		// For nested classes the name keeps the $, so Outer$Inner looks for exportOuter$Inner.
		String shortClassName = className.substring(dotLoc+1);

		// Now we need to find the cooresponding export<ClassName>() method
		String importMethodName = VISITOR_PREFIX + shortClassName;

		try{
			Method callMethod = this.getClass().getMethod(importMethodName,new Class[]{aPrivObj.getClass()});
			callMethod.invoke(this, new Object[]{aPrivObj});
		} catch (NoSuchMethodException noMethodFound){
			// There is no handler method for the given object, so call default
			defaultExporter(aPrivObj);
		} catch (IllegalAccessException illAccess){
			defaultExporter(aPrivObj);
		} catch (InvocationTargetException invocationErr){
			// The handler's own exception is not passed on; the IOException from defaultExporter
			// is thrown instead.
			defaultExporter(aPrivObj);
		}

		// Returns the field, which is null if nothing has been written since the last reset.
		return xmlStream;
	}

	protected void defaultExporter(Object aObj) throws IOException{
		throw new IOException("Export is not handling : " + aObj.getClass().toString());
	}


	// Utility Methods

	//	ESCAPE HELPERS
	//	The following will need to be used to XMLEncode values
	//
	//	< : &lt;
	//	> : &gt;
	//	& : &amp;
	//	' : &apos;
	//	" : &quot;
	public static String encodeXML(String s){
		// Fast path: a string with none of the five characters is returned unchanged.
		if ( s.indexOf('&') == -1 && s.indexOf('<') == -1 && s.indexOf('>') == -1 && s.indexOf('"') == -1 && s.indexOf('\'') == -1 ){
			return s;
		}else{
			StringBuffer sb = new StringBuffer(s.length()+4);
			for ( int i = 0; i < s.length(); ++i ){
				char c = s.charAt(i);
				if ( c == '&' ){ // & need to be escaped
					// An & that already starts one of the five entities, matched
					// case-insensitively, is kept. So "&amp;" stays as it is and "a&b" becomes
					// "a&amp;b".
					String lookAhead = s.substring(i+1).toLowerCase();
					if (   lookAhead.startsWith("lt;")
							|| lookAhead.startsWith("gt;")
							|| lookAhead.startsWith("amp;")
							|| lookAhead.startsWith("quot;")
							|| lookAhead.startsWith("apos;")
					){
						sb.append(c);
					}else{
						sb.append("&amp;");
					}
				}else if ( c == '<' ){
					sb.append("&lt;");
				}else if ( c == '>' ){
					sb.append("&gt;");
				}else if ( c == '"' ){
					sb.append("&quot;");
				}else if ( c == '\'' ){
					sb.append("&apos;");
				}else{
					sb.append(c);
				}
			}

			return sb.toString();
		}
	}

	@SuppressWarnings("unchecked")
	protected static String addElement( String elementName, HashMap atts, boolean isSelfClosing ){
		StringBuffer elementData = new StringBuffer();
		elementData.append("<" + elementName);
		// Attribute order follows HashMap iteration, so it is not fixed; atts must not be null.
		Iterator attIter = atts.keySet().iterator();
		while ( attIter.hasNext() ){
			String thisAttName = (String) attIter.next();
			String thisAttValue = (String) atts.get(thisAttName);
			elementData.append(addAttribute(thisAttName,thisAttValue));
		}

		elementData.append(isSelfClosing ? "/>" : ">");

		return elementData.toString();
	}

	protected static String addAttribute(String attName, String attValue){
		// A null or blank value drops the attribute entirely.
		if ( attName != null && attValue != null && attValue.trim().length() != 0 ){
			return " " + attName + "=\"" + XMLExporter.encodeXML(attValue) + "\"";
		}else{
			return "";
		}
	}


	/**
	 * Keeps empty and whitespace values; only a null name or value omits the attribute.
	 */
	protected static String addAttributeAllowBlank(String attName, String attValue){
		if ( attName != null && attValue != null  ){
			return " " + attName + "=\"" + XMLExporter.encodeXML(attValue) + "\"";
		}else{
			return "";
		}
	}


	/**
	 * A null value is written as an empty attribute; only a null name omits it.
	 */
	protected static String addAttributeAlways(String attName, String attValue){
		if ( attName == null ){
			return "";
		}else if ( attValue == null ){
			attValue = "";
		}
		return " " + attName + "=\"" + XMLExporter.encodeXML(attValue) + "\"";
	}


	protected static String addAttribute(String attName, int attValue){
		// -1 means unset and omits the attribute.
		if ( attValue == -1 ){
			return "";
		}else
			return addAttribute(attName,Integer.toString(attValue));
	}

	protected static String addAttribute(String attName, long attValue){
		if ( attValue == -1 ){
			return "";
		}else
			return addAttribute(attName,Long.toString(attValue));
	}
	
	protected String addAttribute(String attName, Boolean attValue){
		if ( attValue == null ){
			return "";
		}else{
			return addAttribute( attName, (attValue.booleanValue() ? "true" : "false") );
		}
	}


	protected String addAttribute(String attName, boolean attValue){
		return addAttribute( attName, (attValue ? "true" : "false") );
	}

	/**
	 * Holds one element for exportNode; attributes must be set before export because addElement
	 * iterates them.
	 */
	private static class Node {
		HashMap _atts = null;
		ArrayList _children = null;
		String _name = null;
		String _text = null;

		public Node(String name){
			this.setName(name);
		}
		public HashMap getAttributes(){
			return this._atts;
		}
		public ArrayList getChildren(){
			return this._children;
		}
		public String getName(){
			return this._name;
		}
		public String getText(){
			return this._text;
		}
		public void setAttributes(HashMap atts){
			this._atts = atts;
		}
		public void setChildren(ArrayList kids){
			this._children = kids;
		}
		public void setName(String name){
			this._name = name;
		}
		public void setText(String text){
			this._text = text;
		}
	}

	// Writes the node and all of its children recursively
	public void exportNode( Node node ) throws IOException {
		ArrayList kids = node.getChildren();
		String text = node.getText();
		// A node with neither text nor children is written self-closing, e.g. <a/>.
		if ( kids == null && text == null ){
			this.writeToStream(addElement(node.getName(), node.getAttributes(), true ));
			return;
		}
		this.writeToStream(addElement(node.getName(), node.getAttributes(), false ));

		if ( text != null ){
			// Text is written as given, without encodeXML.
			this.writeToStream(text);
		}

		if ( kids != null ){
			Iterator childIter = kids.iterator();
			while ( childIter.hasNext() ){
				this.exportNode((Node)childIter.next());
			}
		}

		this.writeToStream("</" + node.getName() + ">");
	}

}

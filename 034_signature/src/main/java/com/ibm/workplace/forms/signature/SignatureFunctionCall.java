/*
 * Adds a form function, addSignatureImage in package jpeg_signature, that the constructor
 * registers with the function call manager. On a compute call, evaluate finds the item enclosing
 * the compute node and reads that item's width and height from itemlocation in one of two layouts
 * chosen by form version. It then opens SignatureDialog at that size. A saved image goes into the
 * mimedata of a sibling data element named SIG_DATA_<item sid>, the item's image option is pointed
 * at that element, and imagemode becomes clip. The signer's name can also be copied into a field
 * named by the first argument, and help describes the function.
 */
package com.ibm.workplace.forms.signature;

import com.PureEdge.IFSSingleton;
import com.PureEdge.IFSUserDataHolder;
import com.PureEdge.ShortHolder;
import com.PureEdge.ShortListHolder;
import com.PureEdge.StringHolder;
import com.PureEdge.StringListHolder;
import com.PureEdge.error.UWIException;
import com.PureEdge.ifx.IFX;
import com.PureEdge.xfdl.FormNodeP;
import com.PureEdge.xfdl.FunctionCall;
import com.PureEdge.xfdl.FunctionCallImplBase;
import com.PureEdge.xfdl.FunctionCallManager;
import com.PureEdge.xfdl.XFDL;

import java.awt.Frame;

import javax.swing.JOptionPane;

public class SignatureFunctionCall extends FunctionCallImplBase implements FunctionCall {

	//name of the sid attribute
	private static final String ATTRIBUTE_SID = "sid";
	/**
	 * Function ID given at registration and matched in evaluate and help; all three must agree.
	 */
	public static final int ADD_SIGNATURE = 2;
	
	/**
	 * Prefix of the data element's sid; an item with sid BUTTON1 gets SIG_DATA_BUTTON1.
	 */
	public static final String SIGNATURE_DATA_SID = "SIG_DATA";
	/**
	 * Written as the mimedata encoding, matching AttachmentEncoder's gzip-then-Base64 output.
	 */
	public static final String MIME_BASE64 = "base64-gzip";

	
	/**
	 * Registers the function call interface and the signature function.
	 */
	public SignatureFunctionCall(IFX ifxMan) throws UWIException {

			FunctionCallManager theFCM;
			// Both registrations below need the manager, so construction fails without it.
			if((theFCM= IFSSingleton.getFunctionCallManager()) == null)
			   throw new UWIException("Needed Function Call Manager");
			 
			ifxMan.registerInterface(this,
									 "com.uwi.xfdl.FunctionCall",
									 16843520,
									 16843520,
									 16777984,
									 0,
									 null,
									 theFCM.getDefaultListener());

			// Ties the package and function name to ADD_SIGNATURE, which is the ID later handed to
			// evaluate and help.
			theFCM.registerFunctionCall(
					this,
					"jpeg_signature",
					"addSignatureImage",
					ADD_SIGNATURE,
					32,
					"S",	
                    16777984,
                    "Replaces the referenced image's data for the designated object."
			);

	}

	/**
	 * Computes the function.
	 */
	public void evaluate(String thePackageName,
						 String theFunctionName,
						 int    theFunctionID,
						 int    theFunctionInstance,
						 short  theCommand,
						 FormNodeP theForm,
						 FormNodeP theComputeNode,
						 IFSUserDataHolder theFunctionData,
						 IFSUserDataHolder theFunctionInstanceData,
						 FormNodeP[] theArgList,
						 FormNodeP theResult)
throws UWIException {
		//only act on the compute command
		if(theCommand != 1){
			return;
		}
		
		//for all the functionID's find the parent node
		switch(theFunctionID){
		case ADD_SIGNATURE:
			
			// get the button node
			FormNodeP buttonNode = findFirstParentItemNode(theComputeNode);

			int formVersion = theForm.getFormVersion();
			// Versions at or below 100991744 use the nested extent layout read by getNodeExtent65;
			// later ones use the flat width/height children read by getNodeExtent70.
			boolean isVersion6 = formVersion <= 100991744;
			int [] extent = isVersion6 ? 
					getNodeExtent65(buttonNode) :
						getNodeExtent70(buttonNode);
			SignatureDialog dialog = null;
			// A null extent means no itemlocation, a missing size or a non-integer size. Passing
			// 0,0 makes the dialog use its fixed default size.
			if (extent == null){
				dialog = SignatureDialog.showSignatureDialog(0, 0);
			}else{
				dialog = SignatureDialog.showSignatureDialog(extent[0], extent[1]);				
			}
			//get the image data from the dialog box
			String base64image = dialog.getCompressedImage();
			
			//make sure value is not null
			if (base64image != null){
				//create the data sibling node or fetch it!
				FormNodeP dataNode = findOrCreateSiblingDataNode(buttonNode);
	            // findOrCreateSiblingDataNode always leaves a mimedata child, so this lookup finds
	            // it.
	            FormNodeP mimeDataNode = 
	            	dataNode.dereferenceEx(null, "mimedata", 0, 65536, null);
	            mimeDataNode.setLiteral(base64image);
	        	FormNodeP imageNode = findOrCreateImageNode(buttonNode);
				// The image option is given the data element's sid, which links the item's picture
				// to the stored data.
				String dataSid = dataNode.getAttribute(null, ATTRIBUTE_SID);
				imageNode.setLiteralEx(null, dataSid);
	        	FormNodeP imageModeNode =
	            	buttonNode.dereferenceEx(null, "imagemode", 0, 65537, null);
	            imageModeNode.setLiteralEx(null, "clip");//set the image mode to clip
				
	            // The first argument's literal names a field, for example PAGE1.FIELD1, whose
	            // .value receives the signer's name; a null or blank literal skips this.
	            FormNodeP nameFieldArg = theArgList[0];
	            if (nameFieldArg != null){
	            	String namefieldFullname = nameFieldArg.getLiteralEx(null);
	            	if (namefieldFullname != null && namefieldFullname.trim().length() != 0){
	            		FormNodeP nameField = theForm.dereferenceEx(null, namefieldFullname + ".value", 
												            		0, 65536, null);
	            		nameField.setLiteralEx(null, dialog.getSignatureName());
	            	}
	            }

			}
			
			break;
		}
		// Reached on every compute call, whatever the ID and whether or not an image was saved.
		theResult.setLiteralEx(null, "");
	}
	
	/**
	 * Scans the children of itemlocation for the identifiers width and height; a later duplicate
	 * replaces an earlier one. If either is missing, the resulting NullPointerException yields
	 * null, and non-integer text also yields null; width "270" and height "131" give {270,131}.
	 */
	private static int[] getNodeExtent70(FormNodeP node) throws UWIException
	{
		FormNodeP itemLocNode =
			node.dereferenceEx(null, "itemlocation", 0, 65536, null);

		FormNodeP extentNode = null;
		FormNodeP widthNode = null;
		FormNodeP heightNode = null;
			
		if(itemLocNode == null){
			return null;
		}

		extentNode = itemLocNode.getChildren();
		
		while(extentNode != null){
			if("width".equals(extentNode.getIdentifier())){
				widthNode = extentNode;
			}else if("height".equals(extentNode.getIdentifier())){
				heightNode = extentNode;
			}
			extentNode	= extentNode.getNext();
		}
		int[] extent;

		try{
			String widthStr = widthNode.getLiteralEx(null);
			String heightStr = heightNode.getLiteralEx(null);

			extent = new int[2];
			extent[0] = Integer.parseInt(widthStr);
			extent[1] = Integer.parseInt(heightStr);
		}
		catch(NullPointerException ex){
			extent = null;
		}
		catch(NumberFormatException ex){
			extent = null;
		}
		
		return extent;
	}
	
	/**
	 * Each itemlocation child's first child holds a type literal. Once one reads "extent", its
	 * next two siblings are taken as width and height, so extent,270,131 gives {270,131}.
	 */
	private static int[] getNodeExtent65(FormNodeP node) throws UWIException
	{

		FormNodeP itemLocNode =
			node.dereferenceEx(null, "itemlocation", 0, 65536, null);

		FormNodeP locSubNode = null;
		FormNodeP typeNode = null;
		
		if(itemLocNode == null){
			return null;
		}

		locSubNode = itemLocNode.getChildren();
		boolean found = false;
		
		// Stops at the first match, leaving typeNode on the extent literal for the width lookup.
		while(locSubNode != null && !found){
			typeNode = locSubNode.getChildren();
			String typeString = typeNode.getLiteralEx(null);
			if("extent".equals(typeString)){
				found = true;
			}else{//continue looking for type=extent
				locSubNode = locSubNode.getNext();
			}
		}

		int[] widthAndHeight;

		if(found){
			widthAndHeight = new int[2];
			try{
				FormNodeP widthNode = typeNode.getNext();
				
				String widthStr = widthNode.getLiteralEx(null);			
				FormNodeP heightNode = widthNode.getNext();
				String heightStr = heightNode.getLiteralEx(null);

				widthAndHeight[0] = Integer.parseInt(widthStr);
				widthAndHeight[1] = Integer.parseInt(heightStr);
			}
			catch(NullPointerException ex){
				widthAndHeight = null;
			}
			catch(NumberFormatException ex){
				widthAndHeight = null;
			}
		}else{
			widthAndHeight = null;
		}
		return widthAndHeight;
	}
	
	
	/**
	 * Print a quick debug message
	 */
	public static void debugMessage(String message){
		debugMessage(new String[]{message});
	}

	/**
	 * Print a list of strings as debug messages in a message dialog
	 */
	public static void debugMessage(String[] messages){

		// Capacity reserves about 100 characters per message plus one.
		StringBuffer buff = new StringBuffer((messages.length * 100) + 1);

		for(int i=0;i<messages.length;i++){
			buff.append(messages[i]);
			buff.append('\n');
		}
		// Blocks until the message box is closed.
		JOptionPane.showMessageDialog(
				new Frame(),
				buff.toString()
			);
	}
	
	private static FormNodeP findOrCreateImageNode(FormNodeP buttonNode) throws UWIException{
		// Reuses the item's existing image option, creating one under the item only when absent.
		FormNodeP imageNode = buttonNode.dereferenceEx(null, "image", 0, 65536, null);
		
		if (imageNode == null){
			XFDL theXFDL = IFSSingleton.getXFDL();

			if(theXFDL == null)
			   throw new IllegalStateException("Could not find interface");

			   imageNode=
			       theXFDL.create(
			    		   			buttonNode,
									1,
									null,
									null,
									null,
									"image");
		}
		
		return imageNode;
	}
	

	
	private static FormNodeP findOrCreateSiblingDataNode(FormNodeP buttonNode) throws UWIException
	{
		// find the parent of the current button
		FormNodeP parentNode = buttonNode.getParent();
		// The data element must sit beside the item, so the item's parent is required.
		if (parentNode == null){
			throw  new IllegalStateException("buttonNode should have a parent node");
		}
		
		// find the sibling data node
		String dataSid = SIGNATURE_DATA_SID+"_"+buttonNode.getAttribute(null, ATTRIBUTE_SID);
		FormNodeP dataNode =
			parentNode.dereferenceEx(null, dataSid, 0, 131072, null);
		XFDL theXFDL = IFSSingleton.getXFDL();
		
		if(theXFDL == null)
		   throw new IllegalStateException("Could not find interface");
		
		// A missing data element is created after the item, under the sid built above.
		if (dataNode == null){
			dataNode =
			       theXFDL.create(
								buttonNode,
								2, //add a data tag after the buttonNode
								"data",
								null,
								null,
								dataSid);
		}
		
		//check for the existence of a mimedata tag else create one
		FormNodeP mimedataNode = dataNode.dereferenceEx(null, "mimedata", 0, 65536, null);
		// The encoding attribute is set on every call, replacing any earlier value.
		if (mimedataNode == null){
			mimedataNode =
			       theXFDL.create(
								dataNode,
								1,
								null,
								null,
								null,
								"mimedata");
		}
		//set an encoding
		mimedataNode.setAttribute(null, "encoding", MIME_BASE64);
		return dataNode;
	}

	// walks up the tree to the first item node (node type 3)
	private static FormNodeP findFirstParentItemNode(FormNodeP node) throws UWIException{
		// Returns the node itself if it already has type 3, or null when no ancestor does.
		while(node != null && 3 != node.getNodeType()){
			node = node.getParent();
		}
		
		return node;
	}

	public void help(String thePackageName,
					 	  String theFunctionName,
				  int    theFunctionID,
				  IFSUserDataHolder theFunctionData,
				  StringHolder theQuickDesc,
				  StringHolder theFunctionDesc,
				  StringHolder theSampleCode,
				  StringListHolder theArgsNameList,
				  StringListHolder theArgsDescList,
				  ShortListHolder theArgsFlagList,
				  StringHolder theRetValDesc,
				  ShortHolder theRetValFlag)
	throws UWIException 
	{

	// Only ADD_SIGNATURE fills the holders; other IDs leave them untouched.
	switch(theFunctionID){
		case ADD_SIGNATURE:
			theQuickDesc.value= "Adds a signature to a particular label.";
			theFunctionDesc.value =("This function takes a string representing the label object and will replace its correpsonding image data value.");
			theSampleCode.value = "Enter a value such as PAGE1.LABEL1 .";
			theArgsNameList.value = new String[1];
			theArgsNameList.value[0] = "the Label";
			theArgsDescList.value = new String[1];
			theArgsDescList.value[0] = "A Label reference that has an <image/> tag associated with it.";
			theRetValDesc.value = "A compressed JPG image of a signature.";
			break;

	}
		
	}
}

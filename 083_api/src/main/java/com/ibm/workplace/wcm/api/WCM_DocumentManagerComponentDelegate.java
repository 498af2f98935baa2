/*
 * Exposes the document library, document path, version name and version lock of the PDMCmpnt held
 * by the inherited controllable wrapper. It turns null values into empty strings and turns the
 * component's retrieval errors into API exceptions. Each public method builds a JoinPoint from a
 * static part created once at class load. It then either calls its static Impl method itself, when
 * a WCMAPIWorkspaceAspect control-flow counter is valid, or passes the aspect's around advice a
 * closure from this package whose run unpacks the same arguments and calls that Impl. The Impl
 * methods hold all the logic and reach the component only through getPDMCmpnt.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.PDMCmpnt;
import com.selmevio.pluto.resource.ResourceRetrievalException;
import com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException;
import com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.data.content.ContentItemVersion;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
  *
  * WCM_DocumentManagerComponentDelegate is a delegate component
  * to the PDMCmpnt class in the Pluto framework. It exposes the document
  * library, document path and versioning settings of that component.
  */
class WCM_DocumentManagerComponentDelegate extends WCM_ComponentDelegate
{
    /**
     * Used only for FINEST tracing in setDocumentInformationImpl.
     */
    private static Logger s_log = WCMLogger.getLogger(WCM_DocumentManagerComponentDelegate.class);

    /**
     * The prefix that document manager library paths start with.
     */
    private static final String DOC_MGR_LIBRARY_PATH_PREFIX = "/contentRoot";

    /**
     * Every Impl method reaches the document manager through this cast of the wrapper's
     * controllable, so it fails with ClassCastException if the wrapper holds some other type.
     */
    private PDMCmpnt getPDMCmpnt()
    {
    	return (PDMCmpnt)getControllableWrapper().getControllable();
    }

    
	/**
	 * Runs once when the class loads, so every static part is set before any public method passes
	 * it to Factory.makeJP.
	 */
	static
	{
		initJoinPoints();
	}
	//----------Generated---------
	 private static JoinPoint.StaticPart getDocumentLibraryJp;
	    /**
	     * One static part per public method, shared by all instances; each describes its method's
	     * signature and is combined with the instance and arguments on every call.
	     */
	    private static JoinPoint.StaticPart setDocumentInformationJp;
	    private static JoinPoint.StaticPart getDocumentPathJp;
	    private static JoinPoint.StaticPart getVersionNameJp;
	    private static JoinPoint.StaticPart isLockedToVersionJp;
	    private static JoinPoint.StaticPart setLockToVersionJp;
	    private static JoinPoint.StaticPart refreshDocumentJp;
	    
	    /**
	     * Builds one Factory tied to this source file and class, then one method-execution static
	     * part per public method from string descriptions of declaring type, parameter types,
	     * parameter names, exceptions and return type.
	     */
	    private static void initJoinPoints()
	    {
	        // create our JoinPoints
	        Factory factory = new Factory("WCM_DocumentManagerComponentDelegate.java", WCM_DocumentManagerComponentDelegate.class);
	        
	        getDocumentLibraryJp        =   factory.makeSJP("method-execution",factory.makeMethodSig("1","getDocumentLibrary",               "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponentDelegate", "",                        "",        "",       "java.lang.String"),54);
	        // Parameter types, names and exceptions are colon-separated lists and should match the
	        // real signature, here two String parameters named library and documentPath.
	        setDocumentInformationJp    =   factory.makeSJP("method-execution",factory.makeMethodSig("1","setDocumentInformation",           "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponentDelegate", "java.lang.String:java.lang.String", "library:documentPath", "com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException","void"),79);
	        getDocumentPathJp           =   factory.makeSJP("method-execution",factory.makeMethodSig("1","getDocumentPath",                     "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponentDelegate", "",                        "",        "",       "java.lang.String"),143);
	        getVersionNameJp            =   factory.makeSJP("method-execution",factory.makeMethodSig("1","getVersionName",                      "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponentDelegate", "",                        "",        "",       "java.lang.String"),158);
	        isLockedToVersionJp         =   factory.makeSJP("method-execution",factory.makeMethodSig("1","isLockedToVersion",                   "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponentDelegate", "",                        "",        "",      "boolean"),186);
	        setLockToVersionJp          =   factory.makeSJP("method-execution",factory.makeMethodSig("1","setLockToVersion",                    "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponentDelegate", "boolean",                 "locked",  "com.ibm.workplace.wcm.api.exceptions.OperationFailedException","void"),207);
	        refreshDocumentJp           =   factory.makeSJP("method-execution",factory.makeMethodSig("1","refreshDocument",                     "com.ibm.workplace.wcm.api.WCM_DocumentManagerComponentDelegate", "",                        "",        "com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException:com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException","void"),244);
	        
	    }
	    
	    // Inside the workspace aspect's control flow the implementation runs directly,
	    // otherwise the call goes through the aspect's around advice.
	    public String getDocumentLibrary()
	    {
	        // A fresh JoinPoint is made on each call, with this as both the executing object and
	        // the target.
	        JoinPoint jp = Factory.makeJP(getDocumentLibraryJp, this, this);
	        if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()||WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
	        {
	            return getDocumentLibraryImpl(this, jp);
	        }
	        else
	        {
	            // The closure carries this and jp so the advice can proceed into
	            // getDocumentLibraryImpl; the advice returns Object, hence the cast to String.
	            return (String)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new GetDocumentLibraryClosure(new Object[]{this,jp}), jp);
	        }
	    }

	    /**
	     * Changes the Document Library and Document.
	     */
	    public void setDocumentInformation(String library,String documentPath) throws com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException
	    {
	        // The two arguments go into the JoinPoint so the advice can see them, and again into
	        // the closure state so the Impl receives them.
	        JoinPoint jp = Factory.makeJP(setDocumentInformationJp, this, this, library, documentPath);
	        if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()||WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
	        {
	            setDocumentInformationImpl(this, library, documentPath, jp);
	        }
	        else
	        {
	            // The state order delegate, library, documentPath, jp must match what
	            // SetDocumentInformationClosure.run unpacks; the advice's return value is
	            // discarded because the method is void.
	            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new SetDocumentInformationClosure(new Object[]{this, library, documentPath, jp}), jp);
	        }
	    }
	    
	    /**
	     * Returns the path of the Document being managed.
	     * This will never return null. An empty string will be returned if the Document path is unknown.
	     */
	    public String getDocumentPath()
	    {
	        JoinPoint jp = Factory.makeJP(getDocumentPathJp, this, this);
	        if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()||WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
	        {
	            return getDocumentPathImpl(this, jp);
	        }
	        else
	        {
	            return (String)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new GetDocumentPathClosure(new Object[]{this,jp}), jp);
	        }
	    }
	    
	    /**
	     * Returns the version name of the Document being managed. This will never return null.
	     * An empty string is returned if the version name is unknown.
	     */
	    public String getVersionName()
	    {
	        JoinPoint jp = Factory.makeJP(getVersionNameJp, this, this);
	        if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()||WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
	        {
	            return getVersionNameImpl(this, jp);
	        }
	        else
	        {
	            return (String)WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new GetVersionNameClosure(new Object[]{this,jp}), jp);
	        }
	    }
	    
	    /**
	     * Determines whether the Document is locked to a version.
	     */
	    public boolean isLockedToVersion()
	    {
	        JoinPoint jp = Factory.makeJP(isLockedToVersionJp, this, this);
	        if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()||WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
	        {
	            return isLockedToVersionImpl(this, jp);
	        }
	        else
	        {
	            // The advice returns Object; IsLockedToVersionClosure boxed the Impl result, and
	            // Conversions.booleanValue turns it back into a primitive here.
	            return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new IsLockedToVersionClosure(new Object[]{this,jp}), jp));
	        }
	    }
	    
	    /**
	     * Locks or unlocks a Document to a version.
	     * 
	     * This operation is valid only if a version name exists for the Document.
	     * An exception is thrown if there is no version name.
	     */
	    public void setLockToVersion(boolean locked) throws com.ibm.workplace.wcm.api.exceptions.OperationFailedException
	    {
	        // JoinPoint arguments are Objects, so the primitive flag is boxed with
	        // Conversions.booleanObject.
	        JoinPoint jp = Factory.makeJP(setLockToVersionJp, this, this, Conversions.booleanObject(locked));
	        if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()||WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
	        {
	            setLockToVersionImpl(this, locked, jp);
	        }
	        else
	        {
	            // The flag is boxed again for the closure state, where SetLockToVersionClosure
	            // reads it back from index 1.
	            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new SetLockToVersionClosure(new Object[]{this, Conversions.booleanObject(locked), jp}), jp);
	            
	        }
	    }
	    
	    /**
	     * reload the current version of the Document
	     */
	    public void refreshDocument() throws com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException, com.ibm.workplace.wcm.api.exceptions.DocumentIsLockedException
	    {
	        JoinPoint jp = Factory.makeJP(refreshDocumentJp, this, this);
	        if(WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid()||WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
	        {
	            refreshDocumentImpl(this, jp);
	        }
	        else
	        {
	            // Checked exceptions thrown by refreshDocumentImpl pass out through
	            // RefreshDocumentClosure.run, which declares Throwable.
	            WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new RefreshDocumentClosure(new Object[]{this, jp}), jp);
	            
	        }
	    }

	    // Implementation methods (impl)
	    final static String getDocumentLibraryImpl(WCM_DocumentManagerComponentDelegate _this, JoinPoint thisJoinPoint)
	    {
	        // Returns the library without the "/contentRoot" prefix, so "/contentRoot/MyLib"
	        // becomes "/MyLib" and "MyLib" is returned unchanged; a null library becomes "".
	        String library = _this.getPDMCmpnt().getDocumentLibrary();
	        if ( library == null ) library = "";
	        // no leading path
	        if( library.startsWith(DOC_MGR_LIBRARY_PATH_PREFIX) )
	            library = library.substring(DOC_MGR_LIBRARY_PATH_PREFIX.length());

	        return library;
	    }
	    
	    /**
	     * Builds a ContentInformation from an API-style library name and a document path and hands
	     * it to the component; a null library or documentPath throws NullPointerException at the
	     * first string call.
	     */
	    final static void setDocumentInformationImpl(WCM_DocumentManagerComponentDelegate _this, String library,String documentPath, JoinPoint thisJoinPoint) throws com.ibm.workplace.wcm.api.exceptions.DocumentNotFoundException
	    {
	        // find which library and path we are looking for.
	        ContentInformation contentInfo = new ContentInformation();
	        // Adds the leading slash before the prefix check, so "MyLib" becomes "/MyLib" and then
	        // "/contentRoot/MyLib", while "/contentRoot/MyLib" is left as it is.
	        if ( !library.startsWith("/") )
	        {
	            library = "/" + library; 
	        } // if
	        if ( !library.startsWith(DOC_MGR_LIBRARY_PATH_PREFIX) )
	        {
	            library = DOC_MGR_LIBRARY_PATH_PREFIX + library;
	        }
	        contentInfo.setLibrary(library);
	        // Splits at the last slash: "a/b/doc" gives index 3, folder "a/b/" made into "/a/b/",
	        // and name "doc"; "doc" with no slash keeps folder "/" and name "doc".
	        int lastSlashIndex = documentPath.lastIndexOf('/');
	        String folderName = "/";
	        String documentName = documentPath;
	        if (lastSlashIndex >= 0) 
	        {
	            folderName = documentPath.substring(0, lastSlashIndex+1);
	            if (!folderName.startsWith("/")) 
	            {
	                folderName = "/" + folderName;
	            } // if
	            documentName = documentPath.substring(lastSlashIndex+1);
	        } // if
	        contentInfo.setFolder(folderName);
	        // The folder always ends with "/", so no separator is needed, giving
	        // "/contentRoot/MyLib/a/b/doc" for the example above.
	        contentInfo.setDocumentName(library + folderName + documentName);
	        
	        try
	        {
	            // Debug
	            if (s_log.isLoggable(Level.FINEST))
	            {
	                s_log.log(Level.FINEST, "Setting Library Path:" + library);
	                s_log.log(Level.FINEST, "Setting Folder:" + folderName);
	                s_log.log(Level.FINEST, "Setting Document Name:" + documentName);
	            }            
	            
	            _this.getPDMCmpnt().setContentInfo(contentInfo, true);
	        }
	        catch (ResourceRetrievalException e) 
	        {
	            // Only the message is carried over; the original ResourceRetrievalException is not
	            // attached as a cause.
	            throw new DocumentNotFoundException(e.getMessage());
	        }
	    }
	    
	    /**
	     * Turns a null component path into "", so callers never receive null.
	     */
	    final static String getDocumentPathImpl(WCM_DocumentManagerComponentDelegate _this, JoinPoint thisJoinPoint)
	    {
	        String path = _this.getPDMCmpnt().getPath();
	        if (path == null) 
	        {
	            return "";
	        }
	        else
	        {
	            return path;
	        }
	        
	    }

	    /**
	     * Returns "" when the component has no current version or that version has no name; the
	     * local named path holds the version name.
	     */
	    final static String getVersionNameImpl(WCM_DocumentManagerComponentDelegate _this, JoinPoint thisJoinPoint)
	    {
	        String path = "";
	        ContentItemVersion version = _this.getPDMCmpnt().getCurrentVersionNumber();
	        if (version != null) 
	        {
	            String name = version.getName();
	            if (name != null) 
	            {
	                path = name;
	            } // if
	        } // if
	        return path;
	        
	    }

	    /**
	     * Reads the flag straight from the component, with no null handling needed for a
	     * primitive.
	     */
	    final static boolean isLockedToVersionImpl(WCM_DocumentManagerComponentDelegate _this, JoinPoint thisJoinPoint)
	    {
	        
	        return _this.getPDMCmpnt().isLockedToVersion();
	    }

	    /**
	     * Allows locking or unlocking only when a version name exists, otherwise throws
	     * OperationFailedException with no message.
	     */
	    final static void setLockToVersionImpl(WCM_DocumentManagerComponentDelegate _this,boolean locked, JoinPoint thisJoinPoint) throws OperationFailedException
	    {
	        
	        // Calls the public getVersionName, so this check goes through the same control-flow
	        // test and possibly the aspect's advice; its non-null result makes length() safe.
	        if (_this.getVersionName().length() == 0) 
	        {
	            throw new OperationFailedException();
	        } // if
	        else 
	        {
	            // true maps to setLockToVersion and false to setUnlockVersion on the component.
	            if ( locked )
	            {
	                _this.getPDMCmpnt().setLockToVersion();
	            }
	            else 
	            {
	            	_this.getPDMCmpnt().setUnlockVersion();
	            }
	        }
	    }


	    /**
	     * Refuses to refresh a document locked to a version, then reloads the component's version
	     * number.
	     */
	    final static void refreshDocumentImpl(WCM_DocumentManagerComponentDelegate _this, JoinPoint thisJoinPoint) throws DocumentNotFoundException, DocumentIsLockedException
	    {
	        
	        PDMCmpnt pdmCmpnt = _this.getPDMCmpnt();
	        // Asks the component directly, not the public isLockedToVersion, so this check does
	        // not go through the aspect.
	        if ( pdmCmpnt.isLockedToVersion() ) 
	        {
	            throw new DocumentIsLockedException();
	        } // if
	        try
	        {
	            pdmCmpnt.refreshVersionNumber();
	        }
	        catch(ResourceRetrievalException rre)
	        {
	        	// As in setDocumentInformationImpl, a retrieval failure becomes
	        	// DocumentNotFoundException carrying only the message.
	        	throw new DocumentNotFoundException(rre.getMessage());
	        }
	    }

	    //---------------
}

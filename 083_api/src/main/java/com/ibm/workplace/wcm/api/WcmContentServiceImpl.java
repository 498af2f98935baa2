/*
 * Holds one shared content service. During init it fetches the repository, gives it to WCM_API and
 * binds the shared instance under a fixed JNDI name; destroy unbinds that name. Each public method
 * builds a join point and checks both cflow counters of WCMAPIWorkspaceAspect. If neither is
 * valid, it calls the aspect's around advice with a closure that can later run the static body.
 * Otherwise it calls the body directly. The bodies raise counter 0 around their inner calls, so
 * advised methods called from inside them skip the advice.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.query.WCM_QueryService;
import com.ibm.workplace.wcm.domain.api.PublicAPIBridge;
import com.ibm.wps.jndi.portal.RootPortalJNDIContext;
import com.ibm.wps.util.Properties;

import javax.naming.CompositeName;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.reflect.Factory;

public class WcmContentServiceImpl extends WebContentService implements WcmContentService
{
  private static WcmContentServiceImpl s_WcmContentService;
  
  /**
   * Order matters here: the join-point descriptors must exist before anything can call an advised
   * method, and only then are the singleton, the query service and the bridge factory set up.
   */
  static
  {
    ajc$preClinit();
    s_WcmContentService = new WcmContentServiceImpl();
    
    WCM_QueryService.init();
    
    PublicAPIBridge.getInstance().setFactory(
                                             new WCM_PublicAPIBridgeImpl());
  }
  
  /**
   * Returns the instance made at class load, with counter 0 raised during the return so the call
   * counts as inside the aspect's control flow.
   */
  static WcmContentService getInstance()
  {
    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    try
    {
      return s_WcmContentService;
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
  }
  
  public WcmContentServiceImpl()
  {
  }
  
  private static StaticPart destroyJoinPoint;
  /**
	 * destroy
	 * @throws Exception
	 */
	public 
	void destroy()throws Exception{
		     // The join point is built on every call, even when the advice is skipped, because the
		     // body takes it as an argument.
		     JoinPoint thisJoinPoint = Factory.makeJP(destroyJoinPoint, this, this);
		    // the around advice only applies outside the aspect's control flow
		    if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
		        // The closure captures this and the join point, and the advice decides whether
		        // destroyBody runs through it; the method returns without running the body itself.
		        WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WcmContentServiceImpl$AjcClosure3(new Object[] {this, thisJoinPoint}), thisJoinPoint);
		        return;
		    }
		    destroyBody(this, thisJoinPoint);
	}
    /**
     * Unbinds the same name that initBody binds. Any failure is rethrown unchanged through
     * sneakyThrow, so callers see the original exception.
     */
    static final  void destroyBody(WcmContentServiceImpl ajc$this,JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            
        RootPortalJNDIContext.unbindObject("portal:service/wcm/WcmContentService");
    }
    catch (Throwable undeclared)
    {
        throw WcmContentServiceImpl.<RuntimeException>sneakyThrow(undeclared);
    }
    finally
    {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    }
   
	}
	
  private static StaticPart initJoinPoint;
	/**
	 * 初始化对象
	 * @param properties
	 * @throws Exception
	 */
	public 
	void init(Properties properties)throws Exception{
		JoinPoint ajc$tjp_0 = Factory.makeJP(initJoinPoint, this, this, properties);	
		// the around advice only applies outside the aspect's control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			// The closure also captures properties, though initBody never reads them.
			WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WcmContentServiceImpl$AjcClosure1(new Object[] {this, properties, ajc$tjp_0}), ajc$tjp_0);
			return;
		}
		initBody(this, properties, ajc$tjp_0);
	}
	// 设置Repository,并放到JNDI指向
    static final  void initBody(WcmContentServiceImpl ajc$this, Properties properties,JoinPoint thisJoinPoint) { 
      // If any of the four steps below fails, the later ones do not run and the same throwable is
      // rethrown unchecked. For example, a bad name leaves the repository set but nothing bound.
      try
      {
    	Repository repository = null;
    	
        // With counter 0 raised, the check inside getRepository finds it valid and calls
        // getRepositoryBody directly instead of going back through the advice.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    	try
    	{
    		//1.取得Repository
    		repository = ajc$this.getRepository();
    	}
    	finally{
    		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    	}
    	WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    	try
    	{
    		WCM_API.setRepository(repository);
    	}
    	finally
    	{
    	  WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    	}
    	
    	// 2.生成JNDI名称
        CompositeName serviceName = null;
        String jndiName = "portal:service/wcm/WcmContentService";
    	WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    	try
    	{
    		// CompositeName parses the string and throws InvalidNameException if it is malformed;
    		// the outer catch rethrows that.
    		serviceName = new CompositeName(jndiName);
    	}
    	finally{
    		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    	}
    	
    	// 3.取得服务实例
    	WcmContentService wcmContentService = null;
    	WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    	try
    	{
    		// This binds the class-wide instance rather than ajc$this, so init on any instance
    		// publishes the shared one.
    		wcmContentService = WcmContentServiceImpl.getInstance();
    	}
    	finally
        {
          WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

	    //把WCMservice和serviceName绑定
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    	try
    	{
    		RootPortalJNDIContext.bindObject(serviceName, wcmContentService);
    	}
    	finally{
    		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    	}
      }
      catch (Throwable undeclared)
      {
        throw WcmContentServiceImpl.<RuntimeException>sneakyThrow(undeclared);
      }
    }
    
    private static StaticPart getRepositoryJoinPoint;
	@Override
	public 
	Repository getRepository(){
		JoinPoint thisJoinPoint = Factory.makeJP(getRepositoryJoinPoint, this, this);
		
		// the around advice only applies outside the aspect's control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
			Object[] ajc$pointcutParameters = {this, thisJoinPoint};
			return (Repository) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WcmContentServiceImpl$AjcClosure5(ajc$pointcutParameters), thisJoinPoint);
		}
		return getRepositoryBody(this, thisJoinPoint);
	}
    static final Repository getRepositoryBody(WcmContentServiceImpl ajc$this,JoinPoint thisJoinPoint) { 
    	WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
    	try
    	{
    		// The repository always comes from WCM_Repository.getInstance; this class keeps no
    		// reference of its own.
    		return WCM_Repository.getInstance();
    	}
    	finally
    	{
    		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
    	}
    }

	/**
	 * Builds the static descriptors for init, destroy and getRepository. The arguments give
	 * modifiers ("1" is public), name, declaring type, parameter types and names, exceptions and
	 * return type.
	 */
	private static void ajc$preClinit()
	{
		Factory factory = new Factory("WcmContentServiceImpl.java", WcmContentServiceImpl.class);
		initJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "init", "com.ibm.workplace.wcm.api.WcmContentServiceImpl", "com.ibm.wps.util.Properties", "properties", "java.lang.Exception", "void"), 67);
		destroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "destroy", "com.ibm.workplace.wcm.api.WcmContentServiceImpl", "", "", "java.lang.Exception", "void"), 80);
		getRepositoryJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRepository", "com.ibm.workplace.wcm.api.WcmContentServiceImpl", "", "", "", "com.ibm.workplace.wcm.api.Repository"), 89);
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The unchecked cast lets a checked exception leave methods that do not declare it. The
		// RuntimeException return type only lets callers write throw, because this method never
		// returns normally.
		throw (T) thrown;
	}
}

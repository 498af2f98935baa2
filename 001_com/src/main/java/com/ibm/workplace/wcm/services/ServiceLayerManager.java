/*
 * Gives static access to a single ServiceLayerManagerFactory held in s_initializer, and to the
 * four service beans it manages: workspace manager, core queries, item path utility and content
 * service utilities. Each static getter and setter looks up the factory through getInstance on
 * every call and forwards to the matching factory method. That method reads or stores the bean
 * under its class key through AbstractDIManagerFactory. Nothing is cached here, so a factory
 * installed with setInstance is what every later static call uses.
 */
package com.ibm.workplace.wcm.services;

import com.ibm.workplace.wcm.di.AbstractDIManagerFactory;
import com.ibm.workplace.wcm.di.BeanInitializer;
import com.ibm.workplace.wcm.di.DIManager;
import com.ibm.workplace.wcm.services.content.ContentServiceUtils;
import com.ibm.workplace.wcm.services.query.CoreQueries;
import com.ibm.workplace.wcm.services.query.ItemPathUtil;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;

/**
 * ServiceLayerManager that provides direct access to the ServiceLayerManagerFactory.
 */
public class ServiceLayerManager implements DIManager {
	/**
	 * Holds the factory for the whole class. BeanInitializer is built from the factory class, and
	 * all access goes through its get and set.
	 */
	private static BeanInitializer<ServiceLayerManagerFactory> s_initializer =
		BeanInitializer.create(ServiceLayerManagerFactory.class);

	public static ServiceLayerManagerFactory getInstance() {
		return s_initializer.get();
	}

	/**
	 * Later static calls resolve against this factory, since none of them keeps a reference to the
	 * previous one.
	 */
	public static void setInstance(ServiceLayerManagerFactory factory) {
		s_initializer.set(factory);
	}

	public static WorkspaceManager getWorkspaceManager() {
		return getInstance().getWorkspaceManager();
	}
	/**
	 * Changes the bean on whichever factory is current when this is called, so it affects every
	 * caller that reads the workspace manager afterwards.
	 */
	public static void setWorkspaceManager(WorkspaceManager workspaceManager) {
		getInstance().setWorkspaceManager(workspaceManager);
	}

	public static CoreQueries getCoreQueries() {
		return getInstance().getCoreQueries();
	}
	public static void setCoreQueries(CoreQueries coreQueries) {
		getInstance().setCoreQueries(coreQueries);
	}

	public static ItemPathUtil getItemPathUtil() {
		return getInstance().getItemPathUtil();
	}
	public static void setItemPathUtil(ItemPathUtil itemPathUtil) {
		getInstance().setItemPathUtil(itemPathUtil);
	}

    public static ContentServiceUtils getContentServiceUtils() {
        return getInstance().getContentServiceUtils();
    }
    public static void setContentServiceUtils(ContentServiceUtils contentServiceUtils) {
    	getInstance().setContentServiceUtils(contentServiceUtils);
    }

	public static class ServiceLayerManagerFactory extends AbstractDIManagerFactory {
		public ServiceLayerManagerFactory() {
			// Registers the bean types this factory serves. Each getter and setter below passes
			// one of these classes as the key to getBean or setBean.
			registerBeanTypes(new Class<?>[] {
					WorkspaceManager.class,
					CoreQueries.class,
					ItemPathUtil.class,
					ContentServiceUtils.class,
			});
		}


		/**
		 * Looks up the bean by its class key. The other accessor pairs below follow the same
		 * pattern, each with its own type.
		 */
		public WorkspaceManager getWorkspaceManager() {
			return getBean(WorkspaceManager.class);
		}
		public void setWorkspaceManager(WorkspaceManager workspaceManager) {
			setBean(WorkspaceManager.class, workspaceManager);
		}

		public CoreQueries getCoreQueries() {
			return getBean(CoreQueries.class);
		}
		public void setCoreQueries(CoreQueries coreQueries) {
			setBean(CoreQueries.class, coreQueries);
		}

		public ItemPathUtil getItemPathUtil() {
			return getBean(ItemPathUtil.class);
		}
		public void setItemPathUtil(ItemPathUtil itemPathUtil) {
			setBean(ItemPathUtil.class, itemPathUtil);
		}

		public ContentServiceUtils getContentServiceUtils() {
		    return getBean(ContentServiceUtils.class);
		}

		public void setContentServiceUtils(ContentServiceUtils contentServiceUtils) {
		    setBean(ContentServiceUtils.class, contentServiceUtils);
		}
	}
}

package com.selmevio.pluto.profile;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.query.CoreQueries;
import com.ibm.workplace.wcm.services.repository.WorkspaceManager;
import com.obvelix.connect.Connect;
import com.obvelix.connect.session.SessionMapper;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.UserManagementUtils;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.taxonomy.Category;
import com.obvelix.connect.utils.SynchronizedTypedMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jcr.Workspace;

import org.junit.Test;

/**
 * The categories of the current user's dynamic profile.
 */
public class DynamicMapperUtilsTest
{
   @Test
   public void repeatedCallsWithSubCategoriesGiveTheSameList()
   {
      final IdentityReference region = new IdentityReference("cat-region", Category.class);
      final IdentityReference north = new IdentityReference("cat-north", Category.class);
      SynchronizedTypedMap extraData = new SynchronizedTypedMap();
      extraData.put("uid=robinWCM_SESSION_CATEGORIES", new ArrayList<IdentityReference>(Arrays.asList(region)));
      SessionMapper mapper = mock(SessionMapper.class);
      when(mapper.getExtraData()).thenReturn(extraData);
      PrincipalInformation principal = mock(PrincipalInformation.class);
      when(principal.getDistinguishedName()).thenReturn("uid=robin");
      UserManagementService users = mock(UserManagementService.class);
      when(users.getCurrentPrincipalInfo()).thenReturn(principal);
      Workspace workspace = mock(Workspace.class);
      WorkspaceManager workspaces = mock(WorkspaceManager.class);
      when(workspaces.getWorkspace()).thenReturn(workspace);
      CoreQueries queries = mock(CoreQueries.class);
      when(queries.findCategoryAllChildren(eq(workspace), any(IdentityReference.class), any()))
         .thenAnswer(call -> (call.getArgument(1).equals(region) ? Arrays.asList(north)
            : new ArrayList<IdentityReference>()).iterator());
      SessionMapper oldMapper = Connect.getSessionMapper();
      ServiceLayerManager.ServiceLayerManagerFactory oldFactory = ServiceLayerManager.getInstance();
      Connect.setSessionMapper(mapper);
      UserManagementUtils.setService(users);
      ServiceLayerManager.setInstance(new ServiceLayerManager.ServiceLayerManagerFactory());
      ServiceLayerManager.setWorkspaceManager(workspaces);
      ServiceLayerManager.setCoreQueries(queries);
      try
      {
         List<IdentityReference> expected = Arrays.asList(region, north);
         for (int i = 0; i < 3; i++)
            assertEquals(expected, DynamicMapperUtils.getDynamicCategories(true));
      }
      finally
      {
         Connect.setSessionMapper(oldMapper);
         UserManagementUtils.setService(null);
         ServiceLayerManager.setInstance(oldFactory);
      }
   }
}

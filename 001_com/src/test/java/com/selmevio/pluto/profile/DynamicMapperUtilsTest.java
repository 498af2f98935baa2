/*
 * Replaces the static session mapper, user service and service layer factory with mocks, so that
 * DynamicMapperUtils.getDynamicCategories sees a user with one stored category that has one child.
 * setUp saves the previous mapper and factory, and tearDown puts them back; the user service is
 * reset to null. The tests check that repeated calls that ask for sub-categories give the same
 * list. They also check that a call without sub-categories, made in between, leaves the child out.
 */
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
import com.obvelix.connect.utils.SynchronizedTypedMap;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;
import com.obvelix.connect.wmmcomms.UserManagementUtils;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.taxonomy.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jcr.Workspace;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The categories of the current user's dynamic profile, for a user with the category "region",
 * whose child is "north".
 */
public class DynamicMapperUtilsTest
{
   private final IdentityReference region = new IdentityReference("cat-region", Category.class);
   private final IdentityReference north = new IdentityReference("cat-north", Category.class);
   private SessionMapper oldMapper;
   private ServiceLayerManager.ServiceLayerManagerFactory oldFactory;

   @Before
   public void setUp()
   {
      SynchronizedTypedMap extraData = new SynchronizedTypedMap();
      // The key joins the distinguished name stubbed below with a fixed suffix. The value is a
      // mutable list, so if a call added children into the stored list, the growth would show in
      // later calls.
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
      // The answer builds a fresh iterator on each call; a single iterator passed to thenReturn
      // would be used up by the first call, and later calls would find no children. Only the
      // region has a child; any other reference, north included, gives an empty iterator, so the
      // descent stops there.
      when(queries.findCategoryAllChildren(eq(workspace), any(IdentityReference.class), any()))
         .thenAnswer(call -> (call.getArgument(1).equals(region) ? Arrays.asList(north)
            : new ArrayList<IdentityReference>()).iterator());
      // The current mapper and factory are kept so that tearDown can restore them for the tests
      // that follow.
      oldMapper = Connect.getSessionMapper();
      oldFactory = ServiceLayerManager.getInstance();
      Connect.setSessionMapper(mapper);
      UserManagementUtils.setService(users);
      // The fresh factory is installed before the two setters below; tearDown swaps the saved
      // factory back in.
      ServiceLayerManager.setInstance(new ServiceLayerManager.ServiceLayerManagerFactory());
      ServiceLayerManager.setWorkspaceManager(workspaces);
      ServiceLayerManager.setCoreQueries(queries);
   }

   @After
   public void tearDown()
   {
      Connect.setSessionMapper(oldMapper);
      // No earlier user service was saved, so it is cleared to null.
      UserManagementUtils.setService(null);
      ServiceLayerManager.setInstance(oldFactory);
   }

   @Test
   public void repeatedCallsWithSubCategoriesGiveTheSameList()
   {
      List<IdentityReference> expected = Arrays.asList(region, north);
      // Each of the three calls must give exactly [region, north], with no duplicates piling up
      // from earlier calls.
      for (int i = 0; i < 3; i++)
         assertEquals(expected, DynamicMapperUtils.getDynamicCategories(true));
   }

   @Test
   public void aCallWithoutSubCategoriesAfterOneWithThemLeavesThemOut()
   {
      assertEquals(Arrays.asList(region, north), DynamicMapperUtils.getDynamicCategories(true));
      // Right after a call with sub-categories, the call without them must give only the region,
      // and the next call with them must give the child again.
      assertEquals(Arrays.asList(region), DynamicMapperUtils.getDynamicCategories());
      assertEquals(Arrays.asList(region, north), DynamicMapperUtils.getDynamicCategories(true));
   }
}

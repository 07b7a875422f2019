/*
 * Tests the favourites fragment shown as tab 3. In the first test the user is signed out. The tab
 * shows its not-logged-in layout and starts UserLoginActivity, which the test builds from that
 * intent. It checks that an empty name is refused, signs in with a padded name, and returns to the
 * host to find the favourites listed. In the second test the user signs in through LoginUtil. It
 * checks the counts, manage mode, select-all versus select-invalid, and deletion. A pull refresh
 * from the server must still show the reduced list.
 */
package com.melnetec.shoppingguide.page.index.favorite;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.ServerRule;
import com.melnetec.shoppingguide.page.index.aindex.IndexActivity;
import com.melnetec.shoppingguide.page.personal.login.UserLoginActivity;
import com.melnetec.shoppingguide.ui.adapter.CollectGoodsAdapter;
import com.melnetec.shoppingguide.util.common.LoginUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.melnetec.shoppingguide.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    private ActivityController<IndexActivity> controller;
    private IndexActivity host;
    private IndexCollectFragment tab;

    /**
     * The controller is kept so the test can pause, stop and later restart the host, as if leaving
     * for the login screen and coming back.
     */
    private void showTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        host = controller.get();
        host.showTab(3);
        tab = (IndexCollectFragment) host.getSupportFragmentManager().getFragments().get(3);
    }

    /**
     * The item count must match exactly, so the wait continues until the list reaches the expected
     * size.
     */
    private void listed(final int count) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.getRecyclerGoodsList().getAdapter().getItemCount() == count;
            }
        });
    }

    @Test
    public void signedOutTabAsksForLoginAndListsTheFavouritesOnReturn() throws Exception {
        showTab();
        assertTrue(tab.getLinearNotLogin().isShown());
        // Showing the tab while signed out must start the login activity. That same intent is used
        // to build it below.
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        // The host is paused and stopped as it would be while the login screen covers it.
        controller.pause().stop();

        final UserLoginActivity activity = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        // Without a name, a toast is shown and the activity stays open.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.edt_login_name)).setText(" alice ");
        // The name is entered with surrounding spaces. Login finishes only after idling, and the
        // stored name must then be trimmed.
        activity.findViewById(R.id.btn_login).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("alice", LoginUtil.getUserName(activity));

        // Returning to the host must load the five favourites, show the manage entry, and start no
        // second login.
        controller.restart().resume();
        listed(5);
        assertFalse(tab.getLinearNotLogin().isShown());
        assertTrue(tab.getLinearCollectManage().isShown());
        // A null next intent confirms that returning did not launch login again.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void manageSelectsTheInvalidAndDeleteRemovesThemOnTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Signs in directly, so showing the tab goes straight to loading the list.
        LoginUtil.login(context, "alice");
        showTab();
        listed(5);
        // There are five favourites in all and two invalid. The delete bar stays hidden until
        // manage mode is on.
        assertEquals("5", tab.getTvCollectAllNum().getText().toString());
        assertEquals("2", tab.getTvCollectInvalidNum().getText().toString());
        assertFalse(tab.getLinearCollectDelete().isShown());

        // Manage mode changes the label, and select-all selects all five. Choosing invalid instead
        // clears select-all, and delete leaves three, none invalid.
        tab.getLinearCollectManage().performClick();
        assertEquals("完成", tab.getTvCollectManage().getText().toString());
        tab.getCheckboxCollectAll().performClick();
        assertEquals(5, ((CollectGoodsAdapter) tab.getRecyclerGoodsList().getAdapter()).getSelectedIds().size());
        tab.getCheckboxCollectInvalid().performClick();
        assertFalse(tab.getCheckboxCollectAll().isChecked());
        tab.getLinearCollectDelete().performClick();
        listed(3);
        assertEquals("0", tab.getTvCollectInvalidNum().getText().toString());

        // The refresh reloads from the server. Three remaining there shows the deletion reached
        // the server, not just the local list.
        ServerRule.refreshByPull(tab.getSwipeToLoadLayout());
        assertEquals(3, tab.getRecyclerGoodsList().getAdapter().getItemCount());
        assertEquals("3", tab.getTvCollectAllNum().getText().toString());
    }
}

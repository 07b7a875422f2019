/*
 * Robolectric tests of the personal tab, the fragment at index 4 of the index activity, with a
 * user signed in as alice and a server that ServerRule stops and starts. start signs in and then
 * builds the activity. showLoadedTab also selects the tab and waits until the saving block and the
 * version notice are shown. click presses a view of the tab and returns the next activity the host
 * started, or null. The tests cover the user's data and row targets, the two update rows, the
 * rows' answers while the server is down, and signing out from settings.
 */
package com.melnetec.shoppingguide.page.index.personal;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.ServerRule;
import com.melnetec.shoppingguide.page.index.aindex.IndexActivity;
import com.melnetec.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.melnetec.shoppingguide.page.personal.setting.UserSettingActivity;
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
public class IndexPersonalFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<IndexActivity> controller;
    private IndexActivity host;
    private IndexPersonalFragment tab;

    private void start() {
        // Sign-in runs before setup so the tab is created already signed in.
        LoginUtil.login(context, "alice");
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        host = controller.get();
        // The fragment is taken before showTab(4) is ever called, which lets the server-down test
        // use the tab before showing it; position 4 must hold an IndexPersonalFragment or the cast
        // throws.
        tab = (IndexPersonalFragment) host.getSupportFragmentManager().getFragments().get(4);
    }

    private void showLoadedTab() throws Exception {
        start();
        host.showTab(4);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.getSaveMoneyBaseLayout().isShown() && tab.getVersionNotificationProView().isShown();
            }
        });
    }

    private Intent click(int id) {
        tab.getView().findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent is read once and a click that starts nothing yields null.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void signedInTabShowsTheUserAndItsRowsOpenTheirPages() throws Exception {
        showLoadedTab();
        assertEquals("alice", tab.getUserNameView().getText().toString());
        assertEquals("128.5", tab.getSaveMoneyValueView().getText().toString());
        assertFalse(tab.getLoginRegisterView().isShown());

        // The expected addresses hard-code port 18928, so they break if the server rule listens
        // elsewhere.
        assertEquals("http://127.0.0.1:18928/page?name=help", click(R.id.linear_personal_help).getDataString());
        assertEquals("http://127.0.0.1:18928/page?name=cart", click(R.id.linear_to_my_car).getDataString());
        assertEquals(BrowseGoodsActivity.class.getName(), click(R.id.linear_personal_foot).getComponent().getClassName());
        // Sharing starts an ACTION_SEND intent whose EXTRA_TEXT must be the fixed share line.
        Intent share = click(R.id.linear_personal_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("好券好物，都在导购", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void updateRowsDownloadANewerVersionAndSayWhenTheLatestIsInstalled() throws Exception {
        showLoadedTab();
        assertEquals("1.0.0", tab.getVersionNameProView().getText().toString());
        // With version name 1.0.0, the old update row starts an activity whose data is the
        // download address.
        assertEquals("http://127.0.0.1:18928/app/download", click(R.id.linear_personal_update_old).getDataString());

        // The pro update row downloads in the app instead. Its status text must read "下载中…" at
        // once, and once it reads "下载完成" the next started activity must be an install intent typed
        // as an Android package archive.
        tab.getUpdateProLayout().performClick();
        assertEquals("下载中…", tab.getDownloadStatusView().getText().toString());
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.getDownloadStatusView().getText().toString().equals("下载完成");
            }
        });
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // After the installed version name is raised to 1.1.0 in the shadow package manager, the
        // old row must only toast "已是最新版本" and start nothing.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.1.0";
        tab.getUpdateOldLayout().performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void configRowsAnswerTheErrorUntilTheServerIsBack() throws Exception {
        server.stop();
        start();
        // The home tab's error block tells that the start's requests, the config's too, have failed.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return host.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE;
            }
        });
        // With no config loaded, the old update row must answer with the error_reminder toast, and
        // the help row must start no activity, so click returns null.
        tab.getUpdateOldLayout().performClick();
        assertEquals(context.getString(R.string.error_reminder), ShadowToast.getTextOfLatestToast());
        assertEquals(null, click(R.id.linear_personal_help));

        server.start();
        // The test relies on showing the tab after the server is back to load the config again,
        // and waits for the version notice before clicking help.
        host.showTab(4);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.getVersionNotificationProView().isShown();
            }
        });
        assertEquals("http://127.0.0.1:18928/page?name=help", click(R.id.linear_personal_help).getDataString());
    }

    @Test
    public void settingsSignOutShowsTheSignedOutTabOnReturn() throws Exception {
        showLoadedTab();
        Intent settings = click(R.id.linear_personal_to_setting);
        assertEquals(UserSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The host is paused and stopped as if covered by the settings screen. That screen is
        // built by hand from the captured intent, since Robolectric does not launch started
        // activities itself.
        controller.pause().stop();
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class, settings).setup().get();
        activity.findViewById(R.id.btn_logout).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(LoginUtil.isLoggedIn(context));

        // These checks hold only if the tab rereads the sign-in state when the host restarts and
        // resumes, since nothing else refreshes it after logout.
        controller.restart().resume();
        assertTrue(tab.getLoginRegisterView().isShown());
        assertFalse(tab.getUserNameView().isShown());
        assertFalse(tab.getSaveMoneyBaseLayout().isShown());
    }
}

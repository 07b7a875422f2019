/*
 * Runs the personal tab. It shows the installed version and the sign-in state, fetches the
 * signed-in user's data and the app config, and opens pages, sharing and updates from that config.
 * The config JsonObject is the shared state. loadConfig sets it, refreshStatus fetches it again
 * while it is missing, and every action that reads it first passes configLoaded, which stops with
 * a toast when the config has not arrived. Version checks compare the config's version with the
 * installed one part by part.
 */
package com.melnetec.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app928810.R;
import com.google.gson.JsonObject;
import com.melnetec.shoppingguide.network.ApiClient;
import com.melnetec.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.melnetec.shoppingguide.page.index.aindex.IndexActivity;
import com.melnetec.shoppingguide.page.index.personal.IndexPersonalView;
import com.melnetec.shoppingguide.util.common.LoginUtil;
import com.melnetec.shoppingguide.util.picload.PicLoader;

import java.io.File;

public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    private final IndexPersonalView view;
    /**
     * The app's config from the server: page addresses, share text, newest version and its download.
     */
    private JsonObject config;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    private String installedVersion() {
        // Returns "" when the package info cannot be found, and hasNewVersion reads that as
        // version 0.
        Activity activity = view.getCurrentActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether the config's version is newer than the installed one, compared number by number.
     */
    private boolean hasNewVersion() {
        // config must be loaded, and each part of its version must parse as an int, or parseInt
        // throws.
        String[] newest = config.get("version").getAsString().split("\\.");
        String[] installed = installedVersion().split("\\.");
        // Missing parts count as 0, and the first part that differs decides. For example, "2.1"
        // against "2.0.5" is newer at the second part, while "1.2" against "1.2.0" is equal and
        // gives false.
        for (int i = 0; i < Math.max(newest.length, installed.length); i++) {
            int a = i < newest.length ? Integer.parseInt(newest[i]) : 0;
            // installedVersion may be "", which splits into one empty part, so an empty installed
            // part is read as 0.
            int b = i < installed.length && !installed[i].isEmpty() ? Integer.parseInt(installed[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    @Override
    public void initData() {
        // The same version goes to both the Old and the Pro layouts, as do the notification
        // badges.
        view.getVersionNameOldView().setText(installedVersion());
        view.getVersionNameProView().setText(installedVersion());
        loadConfig();
    }

    /**
     * Fetches the config; a failed fetch leaves it missing, and refreshStatus asks again.
     */
    private void loadConfig() {
        ApiClient.get(view.getCurrentActivity(), "app/config", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                config = data;
                // The badges change only once a config arrives. Until then they keep whatever
                // visibility they had.
                int notification = hasNewVersion() ? View.VISIBLE : View.GONE;
                view.getVersionNotificationOldView().setVisibility(notification);
                view.getVersionNotificationProView().setVisibility(notification);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    public void loadUserInfo() {
        // When no one is signed in, no request is made.
        final String name = LoginUtil.getUserName(view.getCurrentActivity());
        if (name == null) {
            return;
        }
        ApiClient.get(view.getCurrentActivity(), "user/info?name=" + ApiClient.encode(name), JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject user) {
                // The answer is dropped if the screen is gone, or if a different user, or none, is
                // signed in by the time it arrives. This way a late reply never shows another
                // user's data.
                if (view.getCurrentActivity() == null || !name.equals(LoginUtil.getUserName(view.getCurrentActivity()))) {
                    return;
                }
                view.getSaveMoneyValueView().setText(user.get("save_money").getAsString());
                view.getSaveMoneyBaseLayout().setVisibility(View.VISIBLE);
                PicLoader.loadImage(view.getCurrentActivity(), user.get("pic").getAsString(), view.getUserLogoView());
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    public void refreshStatus() {
        String name = LoginUtil.getUserName(view.getCurrentActivity());
        view.getLoginRegisterView().setVisibility(name == null ? View.VISIBLE : View.GONE);
        view.getUserNameView().setVisibility(name == null ? View.GONE : View.VISIBLE);
        view.getUserNameView().setText(name);
        // Hidden on every refresh and shown again only by a matching loadUserInfo success.
        view.getSaveMoneyBaseLayout().setVisibility(View.GONE);
        // A failed config fetch is retried here each time the tab shows.
        if (config == null) {
            loadConfig();
        }
        if (name == null) {
            view.getUserLogoView().setImageDrawable(null);
        } else {
            loadUserInfo();
        }
    }

    /**
     * Whether the config has arrived; says so where it has not.
     */
    private boolean configLoaded() {
        if (config == null) {
            // The toast tells the user the config is missing, so callers only need to check the
            // result.
            Toast.makeText(view.getCurrentActivity(), R.string.error_reminder, Toast.LENGTH_SHORT).show();
        }
        return config != null;
    }

    /**
     * Opens the config's address of the given key in the browser.
     */
    private void openConfigPage(String key) {
        if (configLoaded()) {
            // The key must be present in the config, because JsonObject.get returns null for a
            // missing member.
            view.getCurrentActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.get(key).getAsString())));
        }
    }

    @Override
    public void openPersonalPage(int type) {
        switch (type) {
            // Favourites is a tab of IndexActivity, so this case needs that activity as the host.
            // Unknown codes do nothing.
            case 20005:
                ((IndexActivity) view.getCurrentActivity()).showTab(IndexActivity.TAB_COLLECT);
                break;
            case 20006:
                view.getCurrentActivity().startActivity(new Intent(view.getCurrentActivity(), BrowseGoodsActivity.class));
                break;
            case 20007:
                openConfigPage("feedback");
                break;
            case 20008:
                openConfigPage("service");
                break;
            case 20009:
                openConfigPage("about");
                break;
            case 20010:
                openConfigPage("help");
                break;
            default:
                break;
        }
    }

    @Override
    public void openTradePage(int type) {
        // Any code other than 30001 opens the orders page.
        openConfigPage(type == 30001 ? "cart" : "orders");
    }

    @Override
    public void share() {
        if (configLoaded()) {
            view.getCurrentActivity().startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, config.get("share_text").getAsString()));
        }
    }

    @Override
    public void updateOld() {
        if (!configLoaded()) {
            return;
        }
        if (hasNewVersion()) {
            openConfigPage("download");
        } else {
            Toast.makeText(view.getCurrentActivity(), R.string.update_latest, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updatePro() {
        if (!configLoaded()) {
            return;
        }
        if (!hasNewVersion()) {
            Toast.makeText(view.getCurrentActivity(), R.string.update_latest, Toast.LENGTH_SHORT).show();
            return;
        }
        // The activity is captured here so the callbacks start the installer from the one that
        // began the download.
        final Activity activity = view.getCurrentActivity();
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        view.getDownloadStatusView().setText(R.string.update_downloading);
        // The file goes in the cache directory, named by the config's version. For example,
        // version 2.1.0 gives update-2.1.0.apk.
        File target = new File(activity.getCacheDir(), "update-" + config.get("version").getAsString() + ".apk");
        ApiClient.download(activity, "app/download", target, new ApiClient.Callback<File>() {
            @Override
            public void onSuccess(File file) {
                view.getDownloadStatusView().setText(R.string.update_downloaded);
                // The authority is the package name plus ".fileprovider", which must match a
                // declared FileProvider that covers the cache directory, or getUriForFile throws.
                Uri apk = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                // The read grant lets the installer open the file through the content URI.
                activity.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(apk, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }

            @Override
            public void onError(Exception e) {
                // Only the status text changes; the status layout stays visible.
                view.getDownloadStatusView().setText(R.string.update_failed);
            }
        });
    }
}

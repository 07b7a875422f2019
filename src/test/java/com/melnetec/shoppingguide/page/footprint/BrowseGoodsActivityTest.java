/*
 * Tests the browsing history. Opening goods through GoodsDetailLauncher records each id, and a
 * newly built BrowseGoodsActivity then loads those goods from the server. open both triggers a
 * launch and checks the view intent it produced. listed builds an idleUntil condition on the
 * history list's exact item count. The second test stops the server after recording an id, waits
 * for the error layout, then restarts the server and reloads.
 */
package com.melnetec.shoppingguide.page.footprint;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.ServerRule;
import com.melnetec.shoppingguide.model.IntentGoodsDetailBean;
import com.melnetec.shoppingguide.util.intent.GoodsDetailLauncher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static com.melnetec.shoppingguide.ServerRule.idleUntil;
import static com.melnetec.shoppingguide.ServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseGoodsActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Each call records one id and consumes one started intent. That intent must be a view action
     * whose URL carries the id and from=0.
     */
    private static void open(Activity activity, String id) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(id);
        GoodsDetailLauncher.openGoodsDetail(activity, bean);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1:18928/goods/page?id=" + id + "&from=0", intent.getDataString());
    }

    private static Callable<Boolean> listed(final Activity activity, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.recycler_browse_goods)).getAdapter();
                // The count must match exactly, so the wait continues while the list holds more or
                // fewer items.
                return adapter != null && adapter.getItemCount() == count;
            }
        };
    }

    @Test
    public void openedGoodsAreListedLatestFirst() throws Exception {
        Activity first = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        // The first activity, built before any goods were opened, must show the expected
        // placeholder text.
        assertTrue(texts(first.getWindow().getDecorView()).contains("还没有浏览过的商品"));

        // Opening 1001 twice must still leave two entries, and the later opening of 1001 puts it
        // ahead of 3002.
        open(first, "1001");
        open(first, "3002");
        open(first, "1001");

        // A second activity is built so the list is loaded again from the recorded history.
        Activity browse = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        idleUntil(listed(browse, 2));
        List<String> texts = texts(browse.findViewById(R.id.recycler_browse_goods));
        // The first text under the list must be the title expected for the latest opened goods.
        // The other goods' title must come somewhere after it.
        assertEquals("纯棉短袖T恤", texts.get(0));
        assertTrue(texts.indexOf("快充数据线") > 0);
    }

    @Test
    public void unreachableServerShowsErrorAndReloadRecovers() throws Exception {
        Activity first = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        open(first, "2004");
        // Stopping the server after the id is recorded makes only the list load fail.
        server.stop();

        final Activity browse = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return browse.findViewById(R.id.linear_error_reload).isShown();
            }
        });
        // The server restarts on the same port before the reload button is clicked, so the retried
        // load succeeds with the one recorded goods.
        server.start();
        browse.findViewById(R.id.btn_error_reload).performClick();
        idleUntil(listed(browse, 1));
        assertTrue(texts(browse.getWindow().getDecorView()).contains("黑糖饼干"));
    }
}

/*
 * Runs as a single Robolectric test in native graphics mode, so the window can be drawn into a
 * real bitmap. The ServerRule starts the server before the test body runs. The test then resolves
 * the activity class from a system property and builds it through setup. Next it idles the main
 * looper until some shown RecyclerView has items, and finally prints every shown text and writes a
 * PNG of the decor view.
 */
package com.melnetec.shoppingguide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The start: the host's part of starting the app. Starts the stand-in server, launches the activity
 * named by -Drun.activity, waits until its lists have loaded, prints the screen's texts and writes
 * target/run/Activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Depth-first search that returns true at the first shown RecyclerView whose adapter has at
     * least one item. Once a shown RecyclerView is checked, its own children are not searched.
     */
    private static boolean listLoaded(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            return adapter != null && adapter.getItemCount() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (listLoaded(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void run() throws Exception {
        // IndexActivity is the default. Two short names map to full class names, and any other
        // value is used as a fully qualified name. asSubclass throws at once if the class is not
        // an Activity.
        String name = System.getProperty("run.activity", "IndexActivity");
        Class<? extends Activity> type = Class.forName(name.equals("SnapUpNewActivity")
                ? "com.melnetec.shoppingguide.page.rank.SnapUpNewActivity" : name.equals("IndexActivity")
                ? "com.melnetec.shoppingguide.page.index.aindex.IndexActivity" : name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        final View decor = activity.getWindow().getDecorView();
        ServerRule.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // texts is called for its layout pass at 1080x1920, and its result is discarded.
                // This gives the decor a size before each check and before the drawing below.
                ServerRule.texts(decor);
                return listLoaded(decor);
            }
        });
        for (String text : ServerRule.texts(decor)) {
            System.out.println(text);
        }
        // The decor's width and height come from the last layout pass in texts, so the image is
        // 1080x1920.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file is named after the activity's simple class name, relative to the working
        // directory. mkdirs creates target/run if it is missing.
        File file = new File("target/run/" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("wrote " + file);
    }
}

// Start of the app on this machine (stand-in for a device): the stand-in server on 127.0.0.1, IndexActivity
// under Robolectric, each home tab opened from the tab bar, its screenshot saved into target/screenshots/
// and its visible texts printed. Run by the README's start command.
package com.jalretro.stub.host;

import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.activity.IndexActivity;
import com.jalretro.stub.server.GuideServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        GuideServer server = AppHost.startServer();
        try {
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            ViewGroup tabBar = (ViewGroup) activity.findViewById(R.id.linear_index_tab_bar);
            View root = activity.getWindow().getDecorView();
            for (int i = 0; i < tabBar.getChildCount(); i++) {
                tabBar.getChildAt(i).performClick();
                AppHost.settle(3000);
                System.out.println("== tab " + i + " -> " + AppHost.screenshot(root, "tab-" + i).getPath());
                for (String text : AppHost.visibleTexts(root)) {
                    System.out.println("   " + text);
                }
            }
        } finally {
            server.stop();
        }
    }
}

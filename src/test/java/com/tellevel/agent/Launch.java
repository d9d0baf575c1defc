package com.tellevel.agent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;

import app.dispatch.AgentState;
import app.link.LinkState;

import com.tellevel.agent.agent.AgentService;

import desktop.AgentReplies;
import desktop.DesktopStandIn;
import keystore.AndroidKeyStoreStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README "Start"): runs the program under Robolectric, its Android host. It starts the
 * desktop stand-in, the agent service and the main activity, plays the camera's part by handing the
 * stand-in's QR text to the pairing call a scan leads to, and writes the screen it then shows to
 * target/screens/home.png. Run only by the README's command, not by the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp-xhdpi")
public class Launch {
   @Rule
   public final AndroidComposeTestRule<?, MainActivity> app = AndroidComposeTestRule_androidKt.createAndroidComposeRule(MainActivity.class);

   @Test
   public void start() throws Exception {
      AndroidKeyStoreStandIn.install();
      try (DesktopStandIn desktop = new DesktopStandIn()) {
         AgentReplies.install(desktop);
         Robolectric.buildService(AgentService.class).create();
         AgentState.instance.connectFromQr(desktop.qrText(true, false), "");
         // Pairing runs on its own; this waits up to 20 s for the link to report CONNECTED before
         // looking at the screen.
         app.waitUntil(20000, () -> AgentState.connectionState.getValue() == LinkState.CONNECTED);
         // The home prompt appears only once paired, so the capture shows the paired home screen
         // rather than the welcome one.
         app.waitUntil(5000, () -> !FindersKt.onAllNodesWithText(app, "What should I do?", false, false, false).fetchSemanticsNodes(false, null).isEmpty());
         View root = app.getActivity().getWindow().getDecorView().getRootView();
         // The qualifiers set a 393 x 851 dp screen at xhdpi's 2x density, so the decor view is
         // about 786 x 1702 pixels.
         Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
         // The NATIVE graphics mode on the class is what makes this draw real pixels.
         root.draw(new Canvas(bitmap));
         File png = new File("target/screens/home.png");
         // FileOutputStream fails when target/screens is missing, so the folder is made first.
         png.getParentFile().mkdirs();
         try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
         }
         System.out.println("Sandhi is paired with the desktop stand-in; its screen is in " + png.getAbsolutePath());
      }
   }
}

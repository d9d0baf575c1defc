package app.pairing;

import com.tellevel.agent.AgentFixture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SelectorsKt;
import androidx.compose.ui.test.TextActionsKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;

import app.dispatch.AgentState;
import app.link.LinkState;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.tellevel.agent.MainActivity;
import com.tellevel.agent.link.Envelope;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import kotlinx.serialization.json.JsonElementKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

/** The pairing screen, through MainActivity, against the desktop stand-in; the tests play the camera. */
@RunWith(RobolectricTestRunner.class)
public class PairingContentTest {
   private final Application app = RuntimeEnvironment.getApplication();

   // The host phone's camera (it shows no frames: the tests hand the scanner its result).
   private final AgentFixture agent = new AgentFixture(() -> ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()));
   private final AndroidComposeTestRule<?, MainActivity> ui = AndroidComposeTestRule_androidKt.createAndroidComposeRule(MainActivity.class);
   /**
    * The fixture is the outer rule: state reset, the desktop and the service are up before the
    * activity launches, and are torn down after it closes.
    */
   @Rule
   public final RuleChain rules = RuleChain.outerRule(agent).around(ui);

   @Test
   public void withoutTheCameraPermissionScanningAsksForItAndTheGrantOpensTheScanner() {
      open();
      click("Scan QR code");
      // The tap only asks for the permission; no scanner may appear before the answer.
      ShadowActivity.PermissionsRequest request = shadowOf(ui.getActivity()).getLastRequestedPermission();
      assertArrayEquals(new String[] {Manifest.permission.CAMERA}, request.requestedPermissions);
      assertNull(scanner());

      shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
      // Robolectric records the request but never answers it, so the grant is set first and the
      // result is delivered by hand.
      ui.getActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
      await(() -> scanner() != null);
      // The scanner's camera runs while the screen is resumed.
      assertNotNull(scanner().getCameraInstance());
   }

   @Test
   public void scannedCodeAsksForThePasswordThenPairsOrIsDropped() throws Exception {
      // Granted up front, so the scan button opens the scanner without a request.
      shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
      open();
      scan();
      TextActionsKt.performTextInput(ui.onNode(FiltersKt.hasSetTextAction(), false), "wrong");
      // Dropping the code must return to the start. agent.next below returns the first pair.auth,
      // so "wrong" is proven never sent.
      click("Scan a different code");
      await(() -> exists("Scan QR code") && !exists("Enter pairing password"));

      scan();
      // Padded on purpose: the password must reach the desktop trimmed.
      TextActionsKt.performTextInput(ui.onNode(FiltersKt.hasSetTextAction(), false), " sesame ");
      click("Pair device");
      Envelope auth = agent.next("pair.auth");
      assertEquals("sesame", JsonElementKt.getJsonPrimitive(auth.payload.get("password")).getContent());
      await(() -> exists(agent.desktop.deviceId) && exists("Scan QR code"));
   }

   @Test
   public void pairedDeviceIsReconnectedAndUnpairedFromTheList() {
      // Pairs through AgentState directly, so the list already holds the device when the screen
      // opens.
      AgentState.instance.connectFromQr(agent.desktop.qrText(true, false), "");
      await(() -> AgentState.connectionState.getValue() == LinkState.CONNECTED);
      open();
      await(() -> exists(agent.desktop.deviceId));
      // Counted once connected, so the reconnect must add a new "link connected to" line.
      long connects = connects();
      click("Reconnect");
      await(() -> connects() > connects && AgentState.connectionState.getValue() == LinkState.CONNECTED);
      click("Unpair");
      await(() -> exists("No paired devices yet.") && !exists(agent.desktop.deviceId));
      assertEquals(LinkState.DISCONNECTED, AgentState.connectionState.getValue());
   }

   /** Opens the pairing screen from the drawer. */
   private void open() {
      ActionsKt.performClick(FindersKt.onNodeWithContentDescription(ui, "Menu", false, false, false));
      // The text can match more than one node; the last match is tapped.
      ActionsKt.performClick(SelectorsKt.onLast(FindersKt.onAllNodesWithText(ui, "Pairing", false, false, false)));
      await(() -> exists("Paired devices"));
   }

   /** Plays the camera: opens the scanner and hands the stand-in's QR text to what the scanner was told to call. */
   private void scan() throws Exception {
      click("Scan QR code");
      await(() -> scanner() != null);
      // The scanner keeps the callback decodeSingle was given in a private field.
      Field callback = BarcodeView.class.getDeclaredField("callback");
      callback.setAccessible(true);
      // The result handed over carries only the desktop's QR text and the QR_CODE format.
      BarcodeView view = scanner();
      ((BarcodeCallback) callback.get(view)).barcodeResult(new BarcodeResult(new Result(agent.desktop.qrText(true, false), null, null, BarcodeFormat.QR_CODE), null));
      await(() -> exists("Enter pairing password"));
      // The scanner is gone and its camera stopped.
      assertNull(scanner());
      assertNull(view.getCameraInstance());
   }

   private BarcodeView scanner() {
      return scanner(ui.getActivity().getWindow().getDecorView());
   }

   private static BarcodeView scanner(View view) {
      if (view instanceof BarcodeView) {
         return (BarcodeView) view;
      }
      // The search is depth-first, and the instanceof test in the condition ends the loop at once
      // for views that are not groups.
      for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
         BarcodeView found = scanner(((ViewGroup) view).getChildAt(i));
         if (found != null) {
            return found;
         }
      }
      return null;
   }

   private long connects() {
      return AgentState.log.getValue().stream().filter(line -> line.contains("link connected to")).count();
   }

   private void click(String text) {
      ActionsKt.performClick(FindersKt.onNodeWithText(ui, text, false, false, false));
   }

   private boolean exists(String text) {
      return !FindersKt.onAllNodesWithText(ui, text, false, false, false).fetchSemanticsNodes(false, null).isEmpty();
   }

   private void await(BooleanSupplier condition) {
      // Waits up to 15 s, like AgentFixture.await.
      ui.waitUntil(15000, condition::getAsBoolean);
   }
}

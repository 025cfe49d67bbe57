/*
 * Checks the scan screen end to end: it opens the home screen, clicks the scan button and builds
 * the capture activity from the intent that click started. It then feeds NV21 frames of the
 * camera's preview size through the Robolectric shadow camera. A plain white frame must leave the
 * result text empty with the preview still running. A frame whose luminance plane holds a QR code
 * must show the decoded text and stop the preview.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import tsou.activity.kunminglvyouw.ui.R;
import tsou.lib.activity.AppStart;
import tsou.zxing.MipcaActivityCapture;

/** 扫一扫：相机由 Robolectric 的 ShadowCamera 代替，预览帧含二维码时显示其内容 */
@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest extends StandInTest {

	@Test
	public void aFrameWithAQrCodeShowsItsText() throws Exception {
		AppStart home = Robolectric.setupActivity(AppStart.class);
		home.findViewById(R.id.home_saoyisao).performClick();
		Activity scan = Robolectric.buildActivity(MipcaActivityCapture.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		// The camera is read from the activity's own field mCamera by reflection, so the frames go
		// to the camera the activity holds.
		Camera camera = ReflectionHelpers.getField(scan, "mCamera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 needs width × height luminance bytes plus half as many chroma bytes; a 640×480
		// preview gives 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];// NV21：Y 平面在前
		Arrays.fill(frame, (byte) 255);
		TextView result = (TextView) scan.findViewById(R.id.scan_result);

		shadowOf(camera).invokePreviewCallback(frame);
		assertEquals("", result.getText().toString());
		assertTrue(shadowOf(camera).isPreviewing());

		// The code is a square as wide as the shorter side, drawn at the top-left of the Y plane
		// with a row stride of size.width; dark modules are 0, light ones 255, and the chroma
		// bytes stay 255.
		int side = Math.min(size.width, size.height);
		BitMatrix code = new QRCodeWriter().encode("昆明 石林 2026", BarcodeFormat.QR_CODE, side, side,
				Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		assertEquals("昆明 石林 2026", result.getText().toString());
		assertFalse(shadowOf(camera).isPreviewing());
	}
}

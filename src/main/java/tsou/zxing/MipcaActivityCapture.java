/*
 * Opens the camera while resumed, previews onto the layout's SurfaceView and tries every preview
 * frame as a QR code until one decodes. The camera is opened on each resume and released on each
 * pause, so other screens can use it in between.
 */
package tsou.zxing;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import tsou.lib.R;

/**
 * 扫一扫：相机预览的每一帧用 zxing 的 QRCodeReader 解码，解出后停止预览并显示内容
 */
public class MipcaActivityCapture extends Activity implements Camera.PreviewCallback {
	private Camera mCamera;
	private TextView mResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mipca_capture);
		mResult = (TextView) findViewById(R.id.scan_result);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mCamera = Camera.open();
		try {
			mCamera.setPreviewDisplay(((SurfaceView) findViewById(R.id.preview_view)).getHolder());
		} catch (Exception e) {// 预览画面不可用：提示，不启动预览
			mResult.setText(R.string.camera_error);
			return;
		}
		mCamera.setPreviewCallback(this);
		mCamera.startPreview();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mCamera.setPreviewCallback(null);
		mCamera.stopPreview();
		mCamera.release();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		try {
			// The whole frame is read as a luminance plane, which fits the camera's default NV21
			// preview format, where the first width × height bytes are brightness.
			Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
			// Dropping the callback and stopping preview end decoding, so the first decoded text
			// stays on screen.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			mResult.setText(result.getText());
		} catch (Exception e) {// 本帧没有二维码
		}
	}
}

// Stand-in for dlazaro66's QRCodeReaderView (com.dlazaro66.qrcodereaderview), which no registry serves: only the members the app calls.
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.view.SurfaceView;

/**
 * Camera preview that reads QR codes. There is no camera here: the settings are kept, and a read
 * code reaches the app when the host (or a test) calls the OnQRCodeReadListener it was given.
 */
public class QRCodeReaderView extends SurfaceView {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    private OnQRCodeReadListener onQRCodeReadListener;
    private boolean qrDecodingEnabled = true;
    private long autofocusInterval;
    private boolean torchEnabled;
    private boolean backCamera;

    public QRCodeReaderView(Context context) {
        super(context);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener onQRCodeReadListener) {
        this.onQRCodeReadListener = onQRCodeReadListener;
    }

    public void setQRDecodingEnabled(boolean qrDecodingEnabled) {
        this.qrDecodingEnabled = qrDecodingEnabled;
    }

    public void setAutofocusInterval(long autofocusIntervalInMs) {
        this.autofocusInterval = autofocusIntervalInMs;
    }

    public void setTorchEnabled(boolean enabled) {
        this.torchEnabled = enabled;
    }

    public void setBackCamera() {
        this.backCamera = true;
    }
}

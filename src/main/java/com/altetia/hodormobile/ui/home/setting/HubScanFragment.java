/*
 * Reads QR codes from the back camera and turns a scanned hub serial into an "add hub" request.
 * onViewCreated starts the reader if camera permission is already held; otherwise the
 * permission-result event starts it or closes the screen. onQRCodeRead accepts a code only when
 * all its corner points lie inside the on-screen scan window. It takes the serial from an "sn"
 * query parameter or an "SN:" prefix and passes it to addHubBySn. That method fetches the hub
 * list, rejects serials already present, adds the hub, then posts EventHubsChanged and opens
 * AddHubVFragment. The reader reports codes continuously, so addingHub and lastSn stop the same or
 * overlapping scans from starting further requests.
 */
package com.altetia.hodormobile.ui.home.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.altetia.hodormobile.BaseFragment;
import com.altetia.hodormobile.R;
import com.altetia.hodormobile.data.adapter.HttpException;
import com.altetia.hodormobile.domain.interactor.user.AddHub;
import com.altetia.hodormobile.domain.interactor.user.GetHubInfo;
import com.altetia.hodormobile.domain.model.HubInfo;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.events.EventHubsChanged;
import com.altetia.hodormobile.events.EventPermissionsResult;
import com.altetia.hodormobile.ui.home.camlist.AddHubVFragment;
import com.altetia.hodormobile.util.PermissUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HubScanFragment extends BaseFragment implements QRCodeReaderView.OnQRCodeReadListener {


    /**
     * Built in initQrCodeReader rather than bound from the layout, so it stays null until the
     * camera has been set up.
     */
    QRCodeReaderView qrCodeReaderView;
    ImageView imScanWindow;
    TextView tvDisc;
    @Inject
    AddHub addHub;
    @Inject
    GetHubInfo getHubInfo;


    /**
     * Can run from two places, the delayed start in onViewCreated and the permission-result event.
     * Index 1 places the reader after the first child of that container, so children added later
     * draw on top of it.
     */
    private void initQrCodeReader() {
        // 初始化扫码
        qrCodeReaderView = new QRCodeReaderView(getContext());
        qrCodeReaderView.setOnQRCodeReadListener(this);
        // 启用静态和连续解码验证码
        qrCodeReaderView.setQRDecodingEnabled(true);
        // 如果设置了自动对焦，则设置自动对焦间隔（以ms为单位）（仅在设置了自动对焦时有用）
        qrCodeReaderView.setAutofocusInterval(2000L);
        // 打开手电筒
        qrCodeReaderView.setTorchEnabled(true);
        qrCodeReaderView.setBackCamera();
        ((ViewGroup) super.contentContainer.getChildAt(0)).addView(qrCodeReaderView,1);
    }

    /**
     * 取出url后面的拼接参数部分 url?xx=xxx&xx1=xxx，返回?之后的字符串（已转为小写），没有则返回null
     *
     * @param queryString 需要解析的字符串
     */
    private String parseQueryString(String queryString) {
        queryString = queryString.trim().toLowerCase();
        String[] split = queryString.split("[?]");

        if (queryString.length() > 1 && split.length > 1 && split[1] != null) {
            queryString = split[1];
        } else {
            queryString = null;
        }
        return queryString;
    }

    /**
     * True while a lookup or add request is in flight or a failure dialog is waiting for
     * confirmation; further scans are ignored meanwhile.
     */
    boolean addingHub = false;

    /**
     * The raw serial of the last successful add. Scanning that same code again is ignored even
     * after addingHub is cleared.
     */
    String lastSn;

    /**
     * Kept so onDestroyView can cancel a request that is still running.
     */
    private Disposable addHubDisposable;

    /**
     * Synchronized so the check and set of addingHub happen together on this instance when reads
     * arrive back to back.
     */
    private synchronized void addHubBySn(String sn) {

        if (addingHub||sn.equals(lastSn)){
            return;
        }else {
            addingHub = true;
        }
        Trace.logError("flagAdding = true; duuccccccccccccccccc");
        addHubDisposable = getHubInfo.clone().setForceRefresh(false).executeLogged()
                .flatMap(listHubInfos -> {
                    // Turns the hub list into either one true value or an error. The comparison
                    // uses the normalized code, so "0011aabbccdd" matches a listed hub whose
                    // serial is "AABBCCDD".
                    return Observable.create(e -> {
                        for (HubInfo hubInfo : listHubInfos) {
                            Trace.logError("getHubInfo  hubInfo.getSn() ："+hubInfo.getSn() +"    "+sn);
                            // 该SN已在列表中
                            if (hubInfo.getSn().equals(toSnCode(sn))) {
                                // This marker message is what the error handler matches to show
                                // the "already in list" dialog.
                                e.onError(new Throwable("SN_SN_SN"));
                                e.onComplete();
                                return;
                            }
                        }
                        e.onNext(true);
                        e.onComplete();
                    });
                })
                .flatMap(b -> {
                    // Runs only after the duplicate check emitted true; the new hub is named with
                    // the normalized eight-character code.
                    return this.addHub.setHubName(toSnCode(sn)).executeLogged();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bd -> {
                    Trace.logDebug("EventHubsChanged    addddddd   ");
                    // The flag is cleared and lastSn recorded only here, on success, so a failed
                    // serial can be scanned again.
                    if (addingHub) {
                        addingHub = false;
                        EventBus.getDefault().post(new EventHubsChanged());
                        startFragment(new Intent(getContext(), AddHubVFragment.class));
                        lastSn = sn;
                    }
                }, throwable -> {
                    Trace.logException(throwable);
                    // For server errors, an error body whose data is "Device has associated" or
                    // whose code is -3 selects add_device_error_1, and any other body selects
                    // add_device_error. The flag stays set until the user confirms, so scanning
                    // pauses while the dialog is open.
                    if (throwable instanceof HttpException){
                        MaterialDialog dialog = new MaterialDialog(getContext());
                        dialog.setTitle(getString(R.string.shibai))
                                .setMessage(("Device has associated".equals(((HttpException) throwable).getErrorBody().getData())
                                        ||((HttpException) throwable).getErrorBody().getCode() == -3 )
                                        ?getString(R.string.add_device_error_1):getString(R.string.add_device_error ))
                                .setPositiveButton(R.string.confirm_1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                addingHub = false;
                            }
                        });
                        dialog.show();
                    }else {
                        if ("SN_SN_SN".equals(throwable.getMessage())) {
                            MaterialDialog dialog = new MaterialDialog(getContext());
                            dialog.setTitle(getString(R.string.shibai))
                                    .setMessage(getString(R.string.add_device_error_2))
                                    .setPositiveButton(R.string.confirm_1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    addingHub = false;
                                }
                            });
                            dialog.show();
                        } else {
                            // Other failures show only a toast, so the flag is cleared right away
                            // and scanning resumes at once.
                            addingHub = false;
                            Toast.makeText(getContext(), R.string.add_device_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                },() -> {
                    Trace.logDebug("EventHubsChanged    end  ");
                });

    }







    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without the permission nothing starts here, and onRequestPermissionsResult starts the
        // reader later. The reader is created 250 ms after the view on the main thread.
        if (PermissUtil.checkCameraPermission(getActivity())) {
            Observable.just(1).delay(250L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(a -> {
                initQrCodeReader();
            }, throwable -> {
                Trace.logException(throwable);
            });
        }
        // A freshly created view starts unblocked, even if an earlier view left the flag set.
        addingHub = false;

    }

    @Override
    public void onDestroyView() {
        // Disposing stops a late result from showing dialogs or opening a fragment after this view
        // is gone.
        if (addHubDisposable != null) {
            addHubDisposable.dispose();
            addHubDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_scan_hub;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    /**
     * @param pointFS 返回的扫码点坐标
     */
    @Override
    public void onQRCodeRead(String text, PointF[] pointFS) {
        Trace.logDebug("onQRCodeRead(String text, PointF[] points): " + text);
        Rect windows = new Rect();
        Rect pacent = new Rect();
        try {
            imScanWindow.getGlobalVisibleRect(windows);
            qrCodeReaderView.getGlobalVisibleRect(pacent);
        }catch (Exception e){
            return;
        }

        // Shifts the scan window into the reader's own coordinates, the frame the corner points
        // use. A window at global (100,300,500,700) over a reader whose origin is (0,200) becomes
        // (100,100,500,500).
        windows = new Rect(windows.left - pacent.left, windows.top - pacent.top, windows.right - pacent.left,
                windows.bottom - pacent.top);
        // 只处理落在扫码框内的二维码
        if (isPointsInRect(pointFS, windows)) {
            Map<String, String> kvs = parseQueryParams(text);
            String sn = kvs.get("sn");
            // The fallback works on the original, unlowercased text and removes every "SN:" it
            // contains. "SN:ab12cd34ef" gives "ab12cd34ef".
            if (TextUtils.isEmpty(sn) && text.contains("SN:")) {
                sn = text.replace("SN:", "");
            }
            // An empty or missing serial is rejected here, before any request is started.
            if (TextUtils.isEmpty(sn)) {
                Toast.makeText(getContext(), R.string.scan_warning, Toast.LENGTH_SHORT).show();
                return;

            }
            addHubBySn(sn);
        }
        Trace.logError("windows:" + windows.toString() +
                "  scan :" + Arrays.toString(pointFS));

    }

    /**
     * Bounds are inclusive, and every point must be inside. A null array yields false, while an
     * empty array yields true because no point fails the test.
     */
    private Boolean isPointsInRect(PointF[] points, Rect rect) {
        if (points != null) {
            for (PointF point : points) {
                if (point.x < rect.left || point.x > rect.right) {
                    return false;
                }
                if (point.y > rect.bottom || point.y < rect.top) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * Pairs are split on '&' and then '='. "a=1&b" gives {a=1, b=""}, and in "a=1=2" only "1" is
     * kept. Empty items are skipped, and a repeated key keeps its last value. No query part gives
     * an empty map.
     */
    public Map<String, String> parseQueryParams(String colorStr) {
        Map<String, String> kvs = new HashMap<>();
        String s = parseQueryString(colorStr);
        if (s == null) return kvs;
        String[] sr = s.split("[&]");
        for (String item : sr) {
            String[] kv = item.split("[=]");
            if (kv.length > 1) {
                kvs.put(kv[0], kv[1]);
            } else if (!kv[0].isEmpty()) {
                kvs.put(kv[0], "");
            }
        }
        return kvs;
    }

    /**
     * 取最后8个字符并把小写字母转成大写，作为SN码
     */
    public String toSnCode(String sn) {
        char[] chars = sn.toCharArray();
        StringBuilder code = new StringBuilder();
        for (int i = chars.length - 1; i >= chars.length - 8; i--) {
            char c = toUpperAscii(chars[i]);
            code.insert(0, c);
        }
        return code.toString();
    }

    /**
     * Only ASCII 'a' to 'z' move down 32 code points, so 'a' (97) becomes 'A' (65). Every other
     * character is returned as given.
     */
    private char toUpperAscii(char c) {
        if (c >= 'a' && c <= 'z') {
            c = (char) (c - 32);
        }
        return c;
    }


    /**
     * Bound to the back image by HubScanFragment_ViewBinding.
     */
    void clickback() {
        pressBack();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermissionsResult(EventPermissionsResult eventPermissionsResult) {
        Trace.logError("onRequestPermissionsResult(EventPermissionsResult eventPermissionsResult)");
        // Only events with request code 35 are handled, and only the first grant result is
        // checked. A denial shows a toast and leaves the screen.
        if (eventPermissionsResult.requestCode == 35) {
            if (eventPermissionsResult.grantResults.length > 0
                    && eventPermissionsResult.grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initQrCodeReader();
            } else {
                Toast.makeText(getContext(), R.string.please_open_camera_permission, Toast.LENGTH_SHORT).show();
                pressBack();
            }
        }
    }
}

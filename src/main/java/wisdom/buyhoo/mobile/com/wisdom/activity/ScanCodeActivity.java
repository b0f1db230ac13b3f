/*
 * Opens a full-screen camera view from Huawei HMS Scan Kit that accepts every code format and acts
 * on the first readable value. Callers start it either with a flag through toScanCodeActivity,
 * where flag 0 opens GoodSearchActivity with the code, or for a result through
 * toScanCodeForSesult, where the code is returned in extras. Each activity lifecycle callback is
 * forwarded to the RemoteView, which needs them to start, pause and release scanning.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.goods.GoodSearchActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.Tools;

/**
 * 文件摘要：
 * 扫码
 */
public class ScanCodeActivity extends AppCompatActivity {
    private RemoteView remoteView;

    /**
     * Intent extra key for the mode flag; an absent flag reads as -1 and selects the
     * return-a-result path.
     */
    public static String CONSTANT_SCAN_CODE_Flag="scanCodeSearch";
    public static String CONSTANT_SCAN_CODE_RESULT="scanCodeResult";
    LinearLayout baseWhiteTitleTop;
    ImageView ivScanCodeBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        baseWhiteTitleTop=findViewById(R.id.baseWhiteTitleTop);
        ivScanCodeBack=findViewById(R.id.ivScanCodeBack);

        Tools.setToolBar(this,baseWhiteTitleTop, getWindowManager());

        int scanCodeFlag;
        scanCodeFlag = getIntent().getIntExtra(CONSTANT_SCAN_CODE_Flag,-1);

        // ALL_SCAN_TYPE accepts every code format; RemoteView.onCreate gets the saved state before
        // the view is added to the frame below.
        remoteView = new RemoteView.Builder().setContext(this).setFormat(HmsScan.ALL_SCAN_TYPE).build();
        // 加载“扫码界面布局”
        remoteView.onCreate(savedInstanceState);
        remoteView.setOnResultCallback(result -> {
            //判断是否有识别到码
            if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {

                String codeNum=result[0].getOriginalValue();

                if(scanCodeFlag!=-1){
                    // Only flag 0 has an action; any other flag besides -1 just closes the screen
                    // without returning data.
                    switch (scanCodeFlag){
                        case 0:
                            GoodSearchActivity.toGoodSearchActivity(this,codeNum);
                            break;
                    }
                }else {
                    Intent intent = new Intent();
                    // Returns the whole HmsScan object under CONSTANT_SCAN_CODE_RESULT and its raw
                    // text under "result".
                    intent.putExtra(CONSTANT_SCAN_CODE_RESULT, result[0]);
                    intent.putExtra("result", codeNum);
                    setResult(RESULT_OK, intent);
                }
                // Closing after the first hit gives exactly one scan per launch.
                finish();
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // framelRim1 hosts the camera view, sized to fill it.
        FrameLayout frameLayout = findViewById(R.id.framelRim1);
        frameLayout.addView(remoteView, layoutParams);

        ivScanCodeBack.setOnClickListener(view -> {
            finish();
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (remoteView!=null){
            remoteView.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (remoteView!=null) {
            remoteView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (remoteView!=null) {
            remoteView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (remoteView!=null) {
            remoteView.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (remoteView!=null) {
            remoteView.onStop();
        }
    }

    /**
     * Puts the mode flag and starts the scanner without expecting a result.
     */
    public static void toScanCodeActivity(AppCompatActivity activity, int scanCodeFlag){
        Intent intent=new Intent(activity,ScanCodeActivity.class);
        intent.putExtra(CONSTANT_SCAN_CODE_Flag,scanCodeFlag);
        activity.startActivity(intent);
    }

    /**
     * The int goes to startActivityForResult as the request code; no flag extra is set, so the
     * scanner takes the -1 path and returns the code.
     */
    public static void toScanCodeForSesult(AppCompatActivity activity, int resultCode){
        Intent intent=new Intent(activity,ScanCodeActivity.class);
        activity.startActivityForResult(intent,resultCode);
    }

}

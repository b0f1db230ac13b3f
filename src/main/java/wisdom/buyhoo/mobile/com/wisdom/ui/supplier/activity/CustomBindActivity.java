/*
 * Lets the user enter or scan a shop ID and bind it as a customer by posting it to the server. The
 * scan button opens ScanCodeActivity with request code 8, and onActivityResult writes the returned
 * "result" extra into the input. Confirm reads the trimmed text, refuses an empty value, and posts
 * it. On success the screen returns result code 6 and closes; on error it shows the server
 * message.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.HashMap;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.activity.ScanCodeActivity;

/**
 * 供应商确认绑定
 */
public class CustomBindActivity extends BaseActivity2 {

    @BindView(R.id.etName)
    EditText etName;
    private String unique;

    @Override
    public void initViews() {
    }

    @OnClick({R.id.ivBack, R.id.ivScan, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivScan:
                // Request code 8 is matched in onActivityResult to fill the ID field.
                goToActivityForResult(ScanCodeActivity.class, 8);
                break;
            case R.id.tvConfirm:
                unique = etName.getText().toString().trim();
                if (TextUtils.isEmpty(unique)) {
                    showMessage("请输入店铺ID");
                    return;
                }
                postCustomBind();
                break;
        }
    }

    /**
     * Shows the loading dialog and hides the keyboard before the request; both callbacks hide the
     * dialog again.
     */
    private void postCustomBind() {
        showDialog();
        hideSoftInput(this);
        Map<String, Object> map = new HashMap<>();
        map.put("unique", unique);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierCustomBind(), map,
                String.class, new RequestListener<String>() {
                    @Override
                    public void success(String s) {
                        hideDialog();
                        showMessage("绑定成功");
                        // Result code 6 with an empty Intent tells the caller the bind succeeded.
                        setResult(6, new Intent());
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        hideDialog();
                        showMessage(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means there is no scan result, so the field keeps its text.
        if (data == null) return;
        if (requestCode == 8) {
            etName.setText(data.getStringExtra("result"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_bind;
    }

}

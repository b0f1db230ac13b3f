/*
 * Lets the supplier edit its name, contact person, contact phone and address. On load, the form is
 * prefilled from the cached user info. The address comes back from PoiActivity, which is opened
 * with request code 4. Confirm checks the three text fields, then posts the edit. On success it
 * re-fetches the supplier user info, stores the raw JSON through BaseApplication and finishes.
 * name/contacts/mobile are captured on confirm, while address/lat/lng come from the cache or the
 * picker; postCustomEdit reads all six.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.base.BaseApplication;
import com.yxl.commonlibrary.bean.UserInfoData;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListener;

import java.util.HashMap;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.PoiActivity;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

/**
 * 供货商-供货商信息
 */
public class SupplierInfoActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etContacts)
    EditText etContacts;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * Filled with trimmed input only when confirm is pressed, and read only by postCustomEdit.
     */
    private String name;
    private String contacts;
    private String mobile;

    /**
     * address, lat and lng are set by setUI from the cache, then replaced by each picker result.
     * They are sent as held, with no check here.
     */
    private String address; //公司详细地址
    private String lat; //定位地址纬度
    private String lng; //定位地址经度

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_info;
    }

    @Override
    public void initViews() {
        tvTitle.setText("供货商信息");
    }

    @Override
    public void initData() {
        setUI();
    }

    @OnClick({R.id.ivBack, R.id.tvConfirm, R.id.tvAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvAddress:
                // Request code 4 must match the check in onActivityResult, or the picked address
                // is ignored.
                startActivityForResult(new Intent(this, PoiActivity.class), 4);
                break;
            case R.id.tvConfirm:
                name = etName.getText().toString().trim();
                contacts = etContacts.getText().toString().trim();
                mobile = etMobile.getText().toString().trim();

                // The fields are checked in order and only the first empty one is reported; for
                // example, an empty name hides a missing phone. The address is not validated.
                if (TextUtils.isEmpty(name)) {
                    showMessage("请输入供货商名称");
                } else if (TextUtils.isEmpty(contacts)) {
                    showMessage("请输入联系人姓名");
                } else if (TextUtils.isEmpty(mobile)) {
                    showMessage("请输入联系人电话");
                } else {
                    postCustomEdit();
                }
                break;
        }
    }

    private void setUI() {
        // If there is no cached data, the inputs stay empty and address/lat/lng stay null until an
        // address is picked.
        UserInfoData.Data data = getUserInfoData();
        if (data == null) {
            return;
        }

        etName.setText(data.getNickName());
        etContacts.setText(data.getContacts());
        etMobile.setText(data.getContactMobile());
        address = data.getAddress();
        lat = data.getLatitude();
        lng = data.getLongitude();
        tvAddress.setText(address);
    }

    /**
     * msg is the raw response from the edit call, shown only when Gson yields null (an empty body
     * parses to null). A reply with status other than 1, or without data, shows the server's msg
     * and keeps the screen open. This callback closes the dialog opened in postCustomEdit.
     */
    private void getUserInfo(final String msg) {
        RXHttpUtil.requestByGetAsResponseString(this, ZURL.getSupplierUserInfo(), new HashMap<>(), new RequestListener<String>() {
            @Override
            public void success(String result) {
                hideDialog();
                UserInfoData userInfoData = new Gson().fromJson(result, UserInfoData.class);
                if (userInfoData == null) {
                    showMessage(msg);
                    return;
                }

                if (userInfoData.getData() == null || userInfoData.getStatus() != 1) {
                    showMessage(userInfoData.getMsg());
                    return;
                }

                // The raw JSON string is stored, not the parsed object, so later readers of the
                // cache parse it again.
                BaseApplication.getInstance().saveUserInfo(result);
                finish();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    private void postCustomEdit() {
        // The dialog stays up across both requests and is hidden only in an error callback or in
        // getUserInfo's callbacks.
        showDialog();
        Map<String, Object> model = new HashMap<>();
        model.put("supplierName", name);
        model.put("contacts", contacts);
        model.put("contactMobile", mobile);
        model.put("address", address);
        // Empty coordinates are left out entirely rather than sent as empty strings.
        if (!TextUtils.isEmpty(lat)) {
            model.put("latitude", lat);
        }
        if (!TextUtils.isEmpty(lng)) {
            model.put("longitude", lng);
        }

        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierCustomEdit(), model, String.class, new RequestListener<String>() {
            @Override
            public void success(String result) {
                // The edit response is not inspected here; any success moves on to the refresh.
                getUserInfo(result);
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
        // resultCode is not checked, so any returned Intent replaces all three values. Extras that
        // are absent become null.
        if (data != null && requestCode == 4){
            address = data.getStringExtra("detail_location");
            lat = data.getStringExtra("company_latitude");
            lng = data.getStringExtra("company_longitude");
            tvAddress.setText(address);
        }
    }
}

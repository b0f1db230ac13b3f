/*
 * Switches the server the app talks to by overwriting static fields of ZURL as soon as an option
 * is tapped, then records the choice in SharedUtils. initViews fills the input with the saved
 * custom address and shows the current address; every successful switch ends in showUrl and a
 * toast.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.sharedpreference.IPreference;
import com.yxl.commonlibrary.sharedpreference.SharedUtils;

import butterknife.BindView;
import butterknife.OnClick;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

/**
 * Server switch: test, online or a custom base address. The choice goes into ZURL.BASE_URL (and
 * the supplier address for test/online) and into SharedUtils "test" (0 test, 1 online,
 * 2 custom; the custom address under "url"), which the login screen shows.
 */
public class TestActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUrl)
    TextView tvUrl;
    @BindView(R.id.etUrl)
    EditText etUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("切换环境");
        // Only prefills the input; the active address stays whatever ZURL.BASE_URL already holds
        // until an option is tapped.
        etUrl.setText((String) SharedUtils.get("url", IPreference.DataType.STRING));
        showUrl();
    }

    @OnClick({R.id.ivBack, R.id.tvTest, R.id.tvOnline, R.id.tvCustom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                // Returns rather than breaks, so leaving the screen skips the refresh and the 已切换
                // toast.
                return;
            case R.id.tvTest:
                ZURL.BASE_URL = ZURL.CONSTANT_ONLINE_URL_TEST;
                ZURL.Supplier = ZURL.SUPPLIER_DEBUG;
                SharedUtils.put("test", 0);
                break;
            case R.id.tvOnline:
                ZURL.BASE_URL = ZURL.CONSTANT_ONLINE_URL_YUN;
                ZURL.Supplier = ZURL.SUPPLIER_RELEASE;
                SharedUtils.put("test", 1);
                break;
            case R.id.tvCustom:
                String url = etUrl.getText().toString().trim();
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    showMessage("请输入以http://或https://开头的地址");
                    return;
                }
                // The paths are appended directly, so the base must end with "/".
                if (!url.endsWith("/")) {
                    url = url + "/";
                }
                // Supplier is left as the last test or online choice set it, so showUrl keeps
                // showing that supplier address.
                ZURL.BASE_URL = url;
                SharedUtils.put("url", url);
                SharedUtils.put("test", 2);
                break;
        }
        showUrl();
        showMessage("已切换");
    }

    private void showUrl() {
        tvUrl.setText("当前地址：" + ZURL.BASE_URL + (TextUtils.isEmpty(ZURL.Supplier) ? "" : "\n供货商地址：" + ZURL.Supplier));
    }
}

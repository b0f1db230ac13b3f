package wisdom.buyhoo.mobile.com.wisdom.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseActivity2;

import butterknife.BindView;
import butterknife.OnClick;
import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.RegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.LoginSupplierActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.RegisterSupplierActivity;

/**
 * Account type choice: staff or supplier. Extra "type" 0 leads to the login of that type, 1 to
 * its registration. When that screen answers with data on request 7 (logged in, or registered
 * and on to login), this screen closes with the same answer.
 */
public class LoginTypeActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_type;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(type == 0 ? "选择登录身份" : "选择注册身份");
    }

    @OnClick({R.id.ivBack, R.id.tvStaff, R.id.tvSupplier})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvStaff:
                startActivityForResult(new Intent(this, type == 0 ? LoginActivity.class : RegisterActivity.class)
                        .putExtra("type", type), 7);
                break;
            case R.id.tvSupplier:
                startActivityForResult(new Intent(this, type == 0 ? LoginSupplierActivity.class : RegisterSupplierActivity.class)
                        .putExtra("type", type), 7);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7 && data != null) {
            setResult(7, data);
            finish();
        }
    }
}

/*
 * Offers a start screen for login or registration; both choices open LoginTypeActivity for a
 * result with "type" 0 or 1 under request code 7. When a result with data returns on that code,
 * this screen finishes. initViews calls JPushUtil.setTagAndAlias with an empty string and hides
 * butUrl, while onResume still labels butUrl from the "test" preference.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.sharedpreference.IPreference;
import com.yxl.commonlibrary.sharedpreference.SharedUtils;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.TestActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;

public class LoginOrRegisterActivity extends BaseActivity2 {
    @BindView(R.id.butUrl)
    Button butUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_or_register;
    }

    @Override
    public void initViews() {
        JPushUtil.setTagAndAlias("",this);
        butUrl.setVisibility(View.GONE);
    }

    @OnClick({R.id.tvLogin, R.id.tvRegister, R.id.butUrl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                // 登录
                gotoLoginType(0);
                break;
            case R.id.tvRegister:
                //注册
                gotoLoginType(1);
                break;
            case R.id.butUrl:
                goToActivity(TestActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored value is cast to int; 1 and 2 pick their own labels and any other value gets
        // the third.
        int test = (int) SharedUtils.get("test", IPreference.DataType.INTEGER);
        switch (test) {
            case 1:
                butUrl.setText("正式环境");
                break;
            case 2:
                butUrl.setText("自定义环境");
                break;
            default:
                butUrl.setText("测试环境");
                break;
        }
    }

    /**
     * type 0 opens the login flow and 1 the registration flow; the request code 7 is what
     * onActivityResult checks.
     */
    private void gotoLoginType(int type) {
        startActivityForResult(new Intent(LoginOrRegisterActivity.this, LoginTypeActivity.class)
                .putExtra("type", type), 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, as when the child closes without calling setResult with
        // data, leaves this screen open.
        if (data != null) {
            if (requestCode == 7) {
                finish();
            }
        }
    }
}

package wisdom.buyhoo.mobile.com.wisdom.ui.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.utils.PackageUtils;

import java.util.Calendar;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.ui.WebActivity;

/**
 * @Package: wisdom.buyhoo.mobile.com.wisdom.ui.me.activity
 * @ClassName: AboutUsActivity
 * @Description: 关于我们
 */
public class AboutUsActivity extends BaseActivity2 {
    @BindView(R.id.tvCopyRight)
    TextView tvCopyRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("关于我们");
        tvVersion.setText("V" + PackageUtils.getPackageName(this));

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        String format = String.format(getResources().getString(R.string.about_us_busness_copyright), year);
        tvCopyRight.setText(format);
    }

    @OnClick({R.id.ivBack, R.id.tvPrivacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvPrivacy:
                // WebActivity gets the page heading in the "title" extra and the page address in
                // the "content_url" extra.
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", "隐私政策").putExtra("content_url", "http://app.example/html/privacy.html"));
                break;
        }
    }
}

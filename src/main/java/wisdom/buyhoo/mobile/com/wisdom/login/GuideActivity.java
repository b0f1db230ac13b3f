package wisdom.buyhoo.mobile.com.wisdom.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yxl.commonlibrary.base.BaseActivity2;

import butterknife.BindView;
import butterknife.OnClick;
import wisdom.buyhoo.mobile.com.wisdom.R;

/**
 * First-run guide: a few pages of what the app does, one at a time, then on to login. "跳过"
 * leaves at once.
 */
public class GuideActivity extends BaseActivity2 {
    @BindView(R.id.tvPage)
    TextView tvPage;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvNext)
    TextView tvNext;

    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        showPage();
    }

    /**
     * The guide pages, in order.
     */
    protected String[] getPages() {
        return new String[]{
                "工作台：调拨、补货、配送、车销等业务一处办理",
                "商品：分类浏览、搜索、扫码查找，随时上下架",
                "消息：订单与单据动态及时提醒"};
    }

    /**
     * Where the guide leads when it ends.
     */
    protected Class<?> getNextActivity() {
        return LoginActivity.class;
    }

    @OnClick({R.id.tvNext, R.id.tvSkip})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvNext && index < getPages().length - 1) {
            index++;
            showPage();
            return;
        }
        startActivity(new Intent(this, getNextActivity()));
        finish();
    }

    private void showPage() {
        String[] pages = getPages();
        tvPage.setText((index + 1) + "/" + pages.length);
        tvContent.setText(pages[index]);
        tvNext.setText(index == pages.length - 1 ? "立即体验" : "下一步");
    }
}

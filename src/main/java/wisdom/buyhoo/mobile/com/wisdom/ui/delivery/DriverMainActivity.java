/*
 * Runs the driver's home screen: a three-tab bottom bar that switches between three fragments in
 * one container. setFragment builds all three fragments once and adds only the first. A tab click
 * stores the wanted tab in index, and fragmentControl then hides the fragment at currentTabIndex,
 * adds the new one if needed, shows it and moves the highlight. Leaving the app takes two back
 * presses within 2000 ms.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.delivery;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.app.ActivityManager;
import wisdom.buyhoo.mobile.com.wisdom.ui.MeFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.fragment.DriverHomeFragment;
import wisdom.buyhoo.mobile.com.wisdom.ui.msg.MsgFragment;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;

/**
 * 司机端首页
 */
public class DriverMainActivity extends BaseActivity {
    @BindView(R.id.iv0)
    ImageView iv0;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    private Fragment[] fragments;
    /**
     * index is the tab just asked for and currentTabIndex is the one on screen; both start at 0,
     * so tab 0 is the one setFragment adds.
     */
    private int index = 0, currentTabIndex = 0;
    /**
     * Time in ms of the last back press that showed the hint; at 0 the first press always shows
     * it, because now minus 0 exceeds 2000.
     */
    long exitTime = 0;

    @Override
    public void initViews() {
        setFragment();
    }

    @OnClick({R.id.lin0, R.id.lin1, R.id.lin2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin0:
                index = 0;
                fragmentControl();
                break;
            case R.id.lin1:
                index = 1;
                fragmentControl();
                break;
            case R.id.lin2:
                index = 2;
                fragmentControl();
                break;
        }
    }

    /**
     * The array order fixes the mapping of tab 0, 1, 2 to lin0, lin1, lin2; only fragments[index]
     * is added here and the others are added later by fragmentControl.
     */
    public void setFragment() {
        fragments = new Fragment[]{
                DriverHomeFragment.newInstance(),
                MsgFragment.newInstance(),
                MeFragment.newInstance()};

        setBottomColor();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragments[index]).show(fragments[index]).commit();
    }

    /**
     * 页面显示
     */
    public void fragmentControl() {
        // Clicking the tab that is already shown does nothing.
        if (currentTabIndex != index) {
            // removeBottomColor reads currentTabIndex and setBottomColor reads index, so both must
            // run before currentTabIndex is updated below.
            removeBottomColor();
            setBottomColor();
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // The isAdded check stops a fragment from being added to the container twice; already
            // added fragments are only shown again.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commitAllowingStateLoss();
            currentTabIndex = index;
        }
    }

    /**
     * 选中Fragment设置字体和背景变色
     */
    private void setBottomColor() {
        switch (index) {
            case 0:
                iv0.setImageResource(R.mipmap.ic_tab_work001);
                tv0.setTextColor(getResources().getColor(R.color.color_ff3533));
                break;
            case 1:
                iv1.setImageResource(R.mipmap.ic_tab_msg001);
                tv1.setTextColor(getResources().getColor(R.color.color_ff3533));
                break;
            case 2:
                iv2.setImageResource(R.mipmap.ic_tab_me001);
                tv2.setTextColor(getResources().getColor(R.color.color_ff3533));
                break;
        }
    }

    /**
     * 没被选中Fragment字体和背景变色
     */
    private void removeBottomColor() {
        switch (currentTabIndex) {
            case 0:
                iv0.setImageResource(R.mipmap.ic_tab_work002);
                tv0.setTextColor(getResources().getColor(R.color.color_666));
                break;
            case 1:
                iv1.setImageResource(R.mipmap.ic_tab_msg002);
                tv1.setTextColor(getResources().getColor(R.color.color_666));
                break;
            case 2:
                iv2.setImageResource(R.mipmap.ic_tab_me002);
                tv2.setTextColor(getResources().getColor(R.color.color_666));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a press at 10000 ms with exitTime 0 shows the hint and sets exitTime to
            // 10000; a second press at 11500 gives 1500, which is not above 2000, so the activity
            // finishes.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.show(getApplicationContext(), "再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                ActivityManager.getInstance().popAllActivity();
            }
            // Returning true consumes the back key, so the first press does not close the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_driver;
    }
}

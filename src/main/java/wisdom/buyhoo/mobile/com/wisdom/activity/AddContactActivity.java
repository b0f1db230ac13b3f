package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.utils.Util;

/**
 * One contact of a customer: name, phone and whether it is the main contact. Extra "type":
 * "update" edits the main contact (contast_name, contast_phone), "Y" adds a contact to a customer
 * that already has a main one, "N" adds one to a customer without. Answers with type ("update" or
 * "add"), text_person, text_phone and text_checked (1 = main contact).
 */
public class AddContactActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.cbMain)
    CheckBox cbMain;

    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contact;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        type = getIntent().getStringExtra("type");
        if ("update".equals(type)) {
            tvTitle.setText("编辑联系人");
            etName.setText(getIntent().getStringExtra("contast_name"));
            etPhone.setText(getIntent().getStringExtra("contast_phone"));
            cbMain.setChecked(true);
            cbMain.setEnabled(false);
        } else {
            tvTitle.setText("添加联系人");
            // a customer has one main contact only
            cbMain.setVisibility("Y".equals(type) ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.ivBack, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvConfirm:
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showMessage("联系人姓名不能为空");
                    return;
                }
                if (!Util.isPhone(phone)) {
                    showMessage("请输入正确的手机号码");
                    return;
                }
                setResult(RESULT_OK, new Intent()
                        .putExtra("type", "update".equals(type) ? "update" : "add")
                        .putExtra("text_person", name)
                        .putExtra("text_phone", phone)
                        .putExtra("text_checked", cbMain.getVisibility() == View.VISIBLE && cbMain.isChecked() ? 1 : 0));
                finish();
                break;
        }
    }
}

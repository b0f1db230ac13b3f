/*
 * Lets the user edit six invoice details passed in as intent extras, then returns them to the
 * caller under the same extra keys with RESULT_OK. Before returning, the details are checked in a
 * fixed order. onCreate binds the views and prefills each field only when its extra is non-empty.
 * onClick is wired by the view binding for the back and submit views; it either finishes without a
 * result or runs the validation. The six string fields mirror the views and are overwritten on
 * every submit attempt.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.utils.ToastUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.Util;

public class UpdatePiaoActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.image_back)
    ImageButton image_back;
    @BindView(R.id.text_submit)
    TextView text_submit;
    @BindView(R.id.edit_com_name)
    TextView edit_com_name;
    @BindView(R.id.edit_custom_address)
    TextView edit_custom_address;
    @BindView(R.id.edit_custom_phone)
    TextView edit_custom_phone;
    @BindView(R.id.edit_bank_name)
    EditText edit_bank_name;
    @BindView(R.id.edit_bank_type)
    EditText edit_bank_type;
    @BindView(R.id.edit_num)
    EditText edit_num;
    /**
     * These fields hold the last values read, first from the intent and later from the views. A
     * failed submit still leaves them updated.
     */
    String receipt_name;
    String receipt_address;
    String receipt_phone;
    String open_account;
    String open_bank;
    String paytaxes_num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_piao);
        // Binding must follow setContentView because the lookups search the inflated layout.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            receipt_name = getIntent().getStringExtra("receipt_name");
            // A missing or empty extra leaves the view with whatever text the layout gives it.
            if (!TextUtils.isEmpty(receipt_name)) {
                edit_com_name.setText(receipt_name);
            }
            receipt_address = getIntent().getStringExtra("receipt_address");
            if (!TextUtils.isEmpty(receipt_address)) {
                edit_custom_address.setText(receipt_address);
            }
            receipt_phone = getIntent().getStringExtra("receipt_phone");
            if (!TextUtils.isEmpty(receipt_phone)) {
                edit_custom_phone.setText(receipt_phone);
            }
            open_account = getIntent().getStringExtra("open_account");
            if (!TextUtils.isEmpty(open_account)) {
                edit_bank_name.setText(open_account);
            }
            open_bank = getIntent().getStringExtra("open_bank");
            if (!TextUtils.isEmpty(open_bank)) {
                edit_bank_type.setText(open_bank);
            }
            paytaxes_num = getIntent().getStringExtra("paytaxes_num");
            if (!TextUtils.isEmpty(paytaxes_num)) {
                edit_num.setText(paytaxes_num);
            }
        }
    }
    /**
     * Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no data.
     */
    @OnClick({R.id.image_back, R.id.text_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_submit:
                receipt_name = edit_com_name.getText().toString();
                receipt_address = edit_custom_address.getText().toString();
                receipt_phone = edit_custom_phone.getText().toString();
                open_account = edit_bank_name.getText().toString();
                open_bank = edit_bank_type.getText().toString();
                paytaxes_num = edit_num.getText().toString();
                // Checks stop at the first failure, which shows one toast and keeps the screen
                // open. For example, name "A" with an empty address toasts the address message,
                // and the phone is never checked. The phone must pass Util.isPhone rather than
                // merely be non-empty.
                if (TextUtils.isEmpty(receipt_name)) {
                    ToastUtil.show(this, "单位名称不能为空");
                } else if (TextUtils.isEmpty(receipt_address)) {
                    ToastUtil.show(this, "单位地址不能为空");
                } else if (!Util.isPhone(receipt_phone)) {
                    ToastUtil.show(this, "请输入正确的手机号码");
                } else if (TextUtils.isEmpty(open_account)) {
                    ToastUtil.show(this, "银行账号不能为空");
                } else if (TextUtils.isEmpty(open_bank)) {
                    ToastUtil.show(this, "开户行不能为空");
                } else if (TextUtils.isEmpty(paytaxes_num)) {
                    ToastUtil.show(this, "税务登记号不能为空");
                } else {
                    // The result keys match the ones read in onCreate, so the returned extras have
                    // the same shape as the incoming ones.
                    Intent data = new Intent();
                    data.putExtra("receipt_name", receipt_name);
                    data.putExtra("receipt_address", receipt_address);
                    data.putExtra("receipt_phone", receipt_phone);
                    data.putExtra("open_account", open_account);
                    data.putExtra("open_bank", open_bank);
                    data.putExtra("paytaxes_num", paytaxes_num);
                    setResult(RESULT_OK,data);
                    finish();
                }
                break;
        }
    }
}

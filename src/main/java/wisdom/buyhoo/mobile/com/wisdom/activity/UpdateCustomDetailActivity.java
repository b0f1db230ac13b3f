/*
 * A screen that either creates a new customer or edits an existing one, depending on the
 * "customer_id" extra: "-1" means add, and any other value means edit. In edit mode it fetches the
 * customer detail, and the handler fills the form and contact list from it on the main thread; in
 * both modes it also fetches the level names for the level picker. Contacts, invoice details and
 * the address come back from child screens as results 101, 102 and 103, and each contact result
 * rebuilds the contacts JSON string. Submitting checks the name and address and copies the form
 * into fields. It then signs a sorted map of those values and posts them as one "data" JSON form
 * field to the edit endpoint, with type "add" or "update". A status of 1003 or 1004 from the
 * detail request or from either submit request clears the push tag and opens the login screen.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yxl.commonlibrary.base.BaseActivity2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.adapter.PersonMsgAdapter;
import wisdom.buyhoo.mobile.com.wisdom.adapter.PersonUpMsgAdapter;
import wisdom.buyhoo.mobile.com.wisdom.bean.CustomDetailBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.LianXiBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.MemberLeveBean;
import wisdom.buyhoo.mobile.com.wisdom.bean.StatuesBean;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.PoiActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.login.LoginOrRegisterActivity;
import wisdom.buyhoo.mobile.com.wisdom.utils.JPushUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.SignUtil;
import wisdom.buyhoo.mobile.com.wisdom.utils.WeiboDialogUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.BottomPopUpDialog;

/**
 * 修改客户
 */
public class UpdateCustomDetailActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Views bound by ButterKnife from activity_update_custom_detail. Only edit_custom_name is
     * declared as EditText. The other fields are declared as TextView and are filled from the
     * detail response or from child-screen results, and submit reads them back with getText().
     */
    @BindView(R.id.edit_custom_name)
    EditText edit_custom_name;
    @BindView(R.id.custom_address)
    TextView custom_address;
    @BindView(R.id.bank_card_num)
    TextView bank_card_num;
    @BindView(R.id.bank_name)
    TextView bank_name;
    @BindView(R.id.bank_num)
    TextView bank_num;
    @BindView(R.id.main_person)
    TextView main_person;
    @BindView(R.id.main_phone)
    TextView main_phone;
    @BindView(R.id.text_level)
    TextView text_level;
    @BindView(R.id.text_company_name)
    TextView text_company_name;
    @BindView(R.id.text_company_address)
    TextView text_company_address;
    @BindView(R.id.text_company_phone)
    TextView text_company_phone;
    @BindView(R.id.text_add_person)
    TextView text_add_person;
    @BindView(R.id.text_update_message)
    TextView text_update_message;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Shows the contacts. Its height is set by hand to 120 pixels per row each time its adapter is
     * replaced.
     */
    @BindView(R.id.list_contact)
    ListView list_contact;
    /**
     * Its state is copied into validation only when it is tapped or when the detail response is
     * applied.
     */
    @BindView(R.id.checkbox_yz)
    CheckBox checkbox_yz;

    /**
     * The "shop" preferences supply token, company_code and staffer_id, and each defaults to an
     * empty string when missing.
     */
    SharedPreferences sp;
    /**
     * type has two uses. It starts as "N" in add mode or "Y" in edit mode, and later means whether
     * a main contact exists. It is passed to the contact editor, and submit requires it to be "Y".
     */
    String customer_id, type, token, company_code;   // customer_id == -1  --> 添加客户；   否则---->修改客户
    PersonMsgAdapter personMsgAdapter;
    PersonUpMsgAdapter personUpMsgAdapter;
    /**
     * Contacts as they came from the detail response. They are refilled on each status-1 detail
     * response, and this list backs the PersonMsgAdapter.
     */
    List<CustomDetailBean.DataBean.ContactsListBean> contactsListBeans = new ArrayList<>();
    /**
     * Contacts accumulated from 101 results. Once this list is non-empty it backs the list view
     * and is the source that checkhave and the contacts string are built from.
     */
    List<LianXiBean.DataBean> listbean = new ArrayList<>();
    CustomDetailBean customDetailBean;
    MemberLeveBean memberLeveBean;
    InputMethodManager imm;
    /**
     * Level names in server order, used as the picker items. It stays empty until the level
     * response arrives with status 1.
     */
    private List<String> level_list = new ArrayList<>();
    /**
     * sign is shared by every request. Each signing method sets it and then calls its request
     * method right away, which copies it into the JSON before enqueueing, so each request carries
     * its own sign.
     */
    String detail_location, com_name, sign;
    /**
     * Values sent on submit. latitude and longitude come only from the address result or the
     * detail response, level_id comes from the picker or the detail, and validation comes from the
     * checkbox or the detail. Each stays null until one of these sets it.
     */
    String latitude, longitude, open_account, open_bank, receipt_name, receipt_address, receipt_phone, paytaxes_num
            , level_id, validation;
    /**
     * contacts is the JSON array string sent with submit. It is null until a detail response
     * carries a contact list or a 101 result arrives, and add-mode submit refuses to proceed while
     * it is null.
     */
    String contacts, contast_name, contast_phone, staffer_id;
    /**
     * Scratch JSON holders that onActivityResult, checkhave and the handler reuse; they hold no
     * state between those calls.
     */
    JSONArray jsonArray, jsonArray_list;
    JSONObject object, object1, object2, object_list;
    LianXiBean lianXiBean;
    Dialog mWeiboDialog;
    /**
     * In edit mode the first add result copies the server contacts ahead of the new one, and then
     * this flag is turned off.
     */
    boolean isfirst = true; // 是否第一次添加联系人，第一次添加需要判断原先是否已经存在数据
    /**
     * Set when the main contact is edited. At that point listbean already holds the server rows,
     * so the first add skips copying them again.
     */
    boolean ismain = false; // 默认没有设置主联系人;

    @Override
    public void initViews() {
        // Both are set before inintView runs, because it reads sp and the level click reads imm.
        sp = getSharedPreferences("shop", Activity.MODE_PRIVATE);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inintView();
    }

    private void inintView() {
        token = sp.getString("token", "");
        company_code = sp.getString("company_code", "");
        staffer_id = sp.getString("staffer_id", "");
        // Every later mode check compares this extra with "-1" using equals.
        customer_id = getIntent().getStringExtra("customer_id");  //客户id
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        if (customer_id.equals("-1")) {
            tvTitle.setText("添加客户");
            text_update_message.setText("添加信息");
            // In add mode "N" means there is no main contact yet. It becomes "Y" once a contact is
            // added with the main flag, or when the add button finds a main row in listbean.
            type = "N";
        } else {
            tvTitle.setText("修改客户");
            text_update_message.setText("修改信息");
            // In edit mode type starts as "Y", so submit passes the main-contact check unless the
            // add button's scan of contactsListBeans sets it to "N".
            type = "Y";
            // The detail arrives asynchronously. contactsListBeans, which the update branches of
            // the add-contact button and of the 101 result read, stays empty until that response
            // comes back with contacts.
            getscopesign();  // 顾客id 请求客户详情
        }
        // Only in edit mode, and only for the main contact's row, a tap opens the contact editor
        // in "update" mode. The position is looked up in the list shown: contactsListBeans, filled
        // from the detail response, until a 101 result fills listbean, then listbean. The result
        // comes back as request 101.
        list_contact.setOnItemClickListener((parent, view, position, id) -> {
            if (!customer_id.equals("-1")) { //修改
                if ((listbean.isEmpty() ? contactsListBeans.get(position).getMainContast() : listbean.get(position).getMainContast()).equals("Y")) {
                    // 编辑主联系人
                    String name = listbean.isEmpty() ? contactsListBeans.get(position).getContast_name() : listbean.get(position).getContast_name();
                    String phone = listbean.isEmpty() ? contactsListBeans.get(position).getContast_phone() : listbean.get(position).getContast_phone();
                    startActivityForResult(new Intent(this, AddContactActivity.class)
                            .putExtra("type", "update")
                            .putExtra("contast_name", name)
                            .putExtra("contast_phone", phone), 101);
                }
            }
        });
        // The level list is requested in both modes. This call recomputes sign after the detail
        // request has already copied its own value into its JSON.
        getlevelsign(); //请求等级
    }

    @Override
    @OnClick({R.id.ivBack, R.id.text_add_person, R.id.text_level, R.id.tvRight, R.id.text_update_message
            , R.id.custom_address, R.id.checkbox_yz})
    public void onClick(View v) {
        // This one method serves both the ButterKnife @OnClick binding and the
        // View.OnClickListener interface.
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.text_add_person: // 添加联系人
                // In add mode the limit of three contacts is checked against listbean only,
                // because no server contacts exist yet.
                if (customer_id.equals("-1")) {
                    if (listbean != null && listbean.size() >= 3) {
                        showMessage("最多添加三个联系人");
                    } else {
                        // The scan sets type to "Y" if any row is main, otherwise to "N". For
                        // example, rows [N, Y] set "N" and then "Y" and break, giving "Y". With an
                        // empty listbean the loop never runs and type keeps its value.
                        for (int i = 0; i < listbean.size(); i++) {
                            if (listbean.get(i).getMainContast().equals("Y")) {
                                type = "Y";
                                break;
                            } else {
                                type = "N";
                            }
                        }
                        // The type extra tells the contact editor whether a main contact already
                        // exists. The result comes back as request 101.
                        startActivityForResult(new Intent(this, AddContactActivity.class).putExtra("type", type), 101);
                    }
                } else {  // 联系人最多三个
                    // Both lists are checked, because after a 101 result listbean can hold the
                    // server contacts plus new ones.
                    if (contactsListBeans.size() >= 3 || listbean.size() >= 3) {
                        showMessage("最多添加三个联系人");
                    } else {
                        // Here type is derived from the server contacts only. If contactsListBeans
                        // is empty, the loop never runs and type keeps its current value.
                        for (int i = 0; i < contactsListBeans.size(); i++) {
                            if (contactsListBeans.get(i).getMainContast().equals("Y")) {
                                type = "Y";
                                break;
                            } else {
                                type = "N";
                            }
                        }
                        startActivityForResult(new Intent(this, AddContactActivity.class).putExtra("type", type), 101);
                    }
                }
                break;
            case R.id.text_level: // 等级
                // The keyboard is hidden before the bottom dialog opens over the form.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
                // If the level response has not arrived yet, this yields an empty array and the
                // dialog has no items.
                String[] datas = level_list.toArray(new String[level_list.size()]);
                BottomPopUpDialog.Builder builder = new BottomPopUpDialog.Builder();
                builder.setDialogData(datas)
                        .setItemTextColor(2, R.color.colorAccent)
                        .setItemTextColor(4, R.color.colorAccent)
                        .setCallBackDismiss(true)
                        .setItemLineColor(R.color.line_color)
                        .setItemOnListener(level -> {
                            // The chosen name is mapped back to its level_id by a linear scan with
                            // no break, so if two rows share a name the last match wins.
                            for (int i = 0; i < memberLeveBean.getRows().size(); i++) {
                                if (memberLeveBean.getRows().get(i).getLevel_name().equals(level)) {
                                    level_id = memberLeveBean.getRows().get(i).getLevel_id();
                                    text_level.setText(level);
                                    Log.e(level, "level_id = " + level_id);
                                }
                            }
                        })
                        .show(getSupportFragmentManager(), "tag");
                break;
            case R.id.tvRight: // 提交
                // The name is checked before the address, and each failed check returns before any
                // field is read or any request is sent.
                com_name = edit_custom_name.getText().toString();
                if (com_name.equals("")) {
                    showMessage("客户名称不能为空");
                    return;
                }
                detail_location = custom_address.getText().toString();
                if (detail_location.equals("")) {
                    showMessage("客户地址不能为空");
                    return;
                }
                // 获取发票地址
                receipt_name = text_company_name.getText().toString();
                receipt_address = text_company_address.getText().toString();
                receipt_phone = text_company_phone.getText().toString();
                open_account = bank_card_num.getText().toString();
                open_bank = bank_name.getText().toString();
                paytaxes_num = bank_num.getText().toString();
                // Add mode needs a non-null contacts string and a main contact. checkhave then
                // rebuilds contacts from listbean before sending.
                if (customer_id.equals("-1")) { // 添加
                    if (contacts != null) {
                        if (type.equals("Y")) {
                            checkhave();
                        } else {
                            showMessage("请添加主联系人");
                        }
                    } else {
                        showMessage("请添加联系人");
                    }
                } else { // 修改客户
                    // Edit mode sends the current contacts string as it is, which may be the
                    // detail list or a list rebuilt from listbean.
                    if (type.equals("Y")) {
                        // The loading dialog is closed in getupdatemsg's onResponse, on both
                        // branches, and in its onFailure.
                        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(UpdateCustomDetailActivity.this, "加载中");
                        updatesign();
                    } else {
                        showMessage("请添加主联系人");
                    }
                }
                break;
            case R.id.text_update_message: // 更新开票信息
                // These locals shadow the fields of the same name. Only non-empty values are
                // passed as extras, and the edited values return as request 102.
                Intent intent = new Intent(this, UpdatePiaoActivity.class);
                String receipt_name = text_company_name.getText().toString();
                String receipt_address = text_company_address.getText().toString();
                String receipt_phone = text_company_phone.getText().toString();
                String open_account = bank_card_num.getText().toString();
                String open_bank = bank_name.getText().toString();
                String paytaxes_num = bank_num.getText().toString();
                if (!TextUtils.isEmpty(receipt_name)) {
                    intent.putExtra("receipt_name", receipt_name);
                }
                if (!TextUtils.isEmpty(receipt_address)) {
                    intent.putExtra("receipt_address", receipt_address);
                }
                if (!TextUtils.isEmpty(receipt_phone)) {
                    intent.putExtra("receipt_phone", receipt_phone);
                }
                if (!TextUtils.isEmpty(open_account)) {
                    intent.putExtra("open_account", open_account);
                }
                if (!TextUtils.isEmpty(open_bank)) {
                    intent.putExtra("open_bank", open_bank);
                }
                if (!TextUtils.isEmpty(paytaxes_num)) {
                    intent.putExtra("paytaxes_num", paytaxes_num);
                }
                startActivityForResult(intent, 102);
                break;
            case R.id.custom_address: // 地址
                // The picker returns the address text and coordinates as request 103.
                startActivityForResult(new Intent(this, PoiActivity.class), 103);
                break;
            case R.id.checkbox_yz:
                // validation is written only here and when the detail response is applied, so it
                // stays null if neither happens.
                if (checkbox_yz.isChecked()) {  // 是
                    validation = "1";
                } else {
                    validation = "0";
                }
                break;
            default:

                break;
        }
    }

    // 组装联系人数据并提交添加客户
    private void checkhave() {
        // The contacts string is rebuilt from listbean, which gives the same content that the last
        // 101 result produced. The loading dialog is then shown, and getaddCustomer's callbacks
        // close it.
        jsonArray_list = new JSONArray();
        for (int i = 0; i < listbean.size(); i++) {
            object_list = new JSONObject();
            try {
                object_list.put("contast_phone", listbean.get(i).getContast_phone());
                object_list.put("contast_name", listbean.get(i).getContast_name());
                object_list.put("mainContast", listbean.get(i).getMainContast());
                jsonArray_list.put(object_list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        contacts = jsonArray_list.toString();
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(UpdateCustomDetailActivity.this, "加载中");
        addsign();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a result updates the screen only when its data intent is
        // non-null.
        switch (requestCode) {
            case 101: // 101点击添加联系人返回数据
                if (data != null) {
                    if (data.getStringExtra("type").equals("update")) { // 更新主联系人   只更新一条数据
                        // Edit result: every row of contactsListBeans is rewritten into a new
                        // array. The main row takes the returned name and phone and is also
                        // updated in place, and the other rows are copied with mainContast forced
                        // to "N". This branch is reached only from a row click, so
                        // contactsListBeans is non-empty here and "data" always gets set. Once
                        // listbean is non-empty it already holds these rows, so "data" stays
                        // empty and only listbean's main row takes the returned name and phone.
                        jsonArray = new JSONArray();
                        object2 = new JSONObject();
                        for (int i = 0; i < contactsListBeans.size(); i++) {
                            object = new JSONObject();
                            try {
                                if (contactsListBeans.get(i).getMainContast().equals("Y")) { // 设置主联系人
                                    // The contact editor returns the phone under "text_phone" and
                                    // the name under "text_person".
                                    contast_phone = data.getStringExtra("text_phone");
                                    contast_name = data.getStringExtra("text_person");
                                    // 组装数据
                                    object.put("contast_phone", contast_phone);
                                    object.put("contast_name", contast_name);
                                    object.put("mainContast", "Y"); //只有编辑主联系人
                                    //更新数据
                                    contactsListBeans.get(i).setContast_phone(contast_phone);
                                    contactsListBeans.get(i).setContast_name(contast_name);
                                    contactsListBeans.get(i).setMainContast("Y");
                                    jsonArray.put(object);
                                    // After this, the first add result in edit mode no longer
                                    // copies the server rows, because listbean will already hold
                                    // them.
                                    ismain = true;
                                } else { // 只编辑附属联系人
                                    // 组装数据
                                    object.put("contast_phone", contactsListBeans.get(i).getContast_phone());
                                    object.put("contast_name", contactsListBeans.get(i).getContast_name());
                                    object.put("mainContast", "N");
                                    jsonArray.put(object);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This put runs on every pass and rewrites the same key, so the value
                            // left at the end is the full array (an empty one once listbean is
                            // non-empty).
                            try {
                                object2.put("data", listbean.isEmpty() ? jsonArray : new JSONArray());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // listbean keeps its own main row in step with the edit. The rows appended
                        // below come from "data", which is empty once listbean is non-empty.
                        for (int i = 0; i < listbean.size(); i++) {
                            if (listbean.get(i).getMainContast().equals("Y")) {
                                listbean.get(i).setContast_phone(data.getStringExtra("text_phone"));
                                listbean.get(i).setContast_name(data.getStringExtra("text_person"));
                            }
                        }
                    } else { // 添加联系人
                        // A "text_checked" value of 1 marks the new contact as main; it defaults
                        // to 0.
                        int isMain = data.getIntExtra("text_checked", 0);
                        contast_phone = data.getStringExtra("text_phone");
                        contast_name = data.getStringExtra("text_person");
                        String contast_type = "N"; // 默认没有主联系人
                        // 设置新加的是主联系人
                        if (isMain == 1) {
                            contast_type = "Y";
                            // This makes the main-contact check on submit pass in both modes.
                            type = "Y";  // 已经设置主联系人
                        }
                        object1 = new JSONObject();
                        object2 = new JSONObject();
                        jsonArray = new JSONArray();
                        // 首次添加时先保存以前的联系人
                        if (customer_id.equals("-1")) { // 添加客户 不用保存
                        } else { //修改客户
                            // On the first add in edit mode the server rows are placed ahead of
                            // the new contact. For example, two server contacts plus one new
                            // contact gives a three-element array, and listbean grows to three.
                            // Later adds send only the new row.
                            if (isfirst) {
                                // 已编辑过主联系人时不再贴入历史数据
                                if (contactsListBeans.size() > 0) {
                                    for (int i = 0; i < contactsListBeans.size(); i++) {
                                        object = new JSONObject();
                                        try {
                                            object.put("contast_phone", contactsListBeans.get(i).getContast_phone());
                                            object.put("contast_name", contactsListBeans.get(i).getContast_name());
                                            object.put("mainContast", contactsListBeans.get(i).getMainContast());
                                            if (!ismain) { // 没有设置主联系人
                                                jsonArray.put(object);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // The flag is turned off even when the copy was skipped or the
                                // server list was empty, so the copy happens at most once.
                                isfirst = false;
                            }
                        }
                        try {
                            object1.put("contast_phone", contast_phone);
                            object1.put("contast_name", contast_name);
                            object1.put("mainContast", contast_type);
                            // The new contact always goes last in the array.
                            jsonArray.put(object1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            object2.put("data", jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // object2 has the shape {"data":[...]}. Gson turns it into LianXiBean rows,
                    // which are appended to listbean; for example, an existing listbean of 3 plus
                    // a one-row "data" gives 4.
                    String contact_data = object2.toString();
                    Gson gson = new Gson();
                    lianXiBean = gson.fromJson(contact_data, LianXiBean.class);
                    for (int i = 0; i < lianXiBean.getData().size(); i++) {
                        listbean.add(lianXiBean.getData().get(i));
                    }
                    // contacts is rebuilt from all of listbean, so after any 101 result it mirrors
                    // exactly the rows shown.
                    jsonArray = new JSONArray();
                    for (int i = 0; i < listbean.size(); i++) {
                        object = new JSONObject();
                        try {
                            object.put("contast_phone", listbean.get(i).getContast_phone());
                            object.put("contast_name", listbean.get(i).getContast_name());
                            object.put("mainContast", listbean.get(i).getMainContast());
                            jsonArray.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    contacts = jsonArray.toString();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list_contact.getLayoutParams();
                    // For example, three rows give a height of 360 pixels.
                    params.height = listbean.size() * 120;
                    list_contact.setLayoutParams(params);
                    // From here on the list shows listbean, so later row taps read listbean rather
                    // than contactsListBeans.
                    personUpMsgAdapter = new PersonUpMsgAdapter(getApplicationContext(), listbean);
                    list_contact.setAdapter(personUpMsgAdapter);
                    personUpMsgAdapter.notifyDataSetChanged();
                }
                break;
            case 102: //开票信息
                if (data != null) {
                    String receipt_name = data.getStringExtra("receipt_name");
                    String receipt_address = data.getStringExtra("receipt_address");
                    String receipt_phone = data.getStringExtra("receipt_phone");
                    String open_account = data.getStringExtra("open_account");
                    String open_bank = data.getStringExtra("open_bank");
                    String paytaxes_num = data.getStringExtra("paytaxes_num");
                    // The returned values are only shown in the views; submit reads them back from
                    // there.
                    text_company_name.setText(receipt_name);
                    text_company_address.setText(receipt_address);
                    text_company_phone.setText(receipt_phone);
                    bank_card_num.setText(open_account);
                    bank_name.setText(open_bank);
                    bank_num.setText(paytaxes_num);
                }
                break;
            case 103: // 客户地址
                if (data != null) {
                    // The coordinates go only into fields, while the address is also shown and is
                    // read back from the view on submit.
                    detail_location = data.getStringExtra("detail_location");
                    latitude = data.getStringExtra("company_latitude");
                    longitude = data.getStringExtra("company_longitude");
                    custom_address.setText(detail_location);
                }
                break;
            default:
                break;
        }
    }

    // 修改 先获取客户详情
    private void getscopesign() {
        // A TreeMap keeps the keys in sorted order for SignUtil. Only customer_id and token are
        // signed, and the result is stored in sign for getqueryscope.
        SortedMap<Object, Object> maps = new TreeMap<>();
        maps.put("customer_id", customer_id);
        maps.put("token", token);
        sign = SignUtil.createSign(maps, "YOUR_SIGN_KEY");
        getqueryscope();
    }

    private void getqueryscope() {
        // The JSON repeats the signed values and adds sign, and it is posted as a single "data"
        // form field.
        JSONObject object = new JSONObject();
        try {
            object.put("customer_id", customer_id);
            object.put("token", token);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        // A new OkHttpClient is built for each request; none is shared between requests.
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("data", data)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getBaseCustomerInfo())
                .post(body)
                .build();
        Call call = client.newCall(request);
        // OkHttp calls back on a background thread, so all view work is posted to the handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> showMessage("网络异常"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here and parsed as CustomDetailBean.
                String str = response.body().string();
                Log.e(tag, "客户详情 str = " + str);
                Gson gson = new Gson();
                // The parsed detail is kept in a field because the handler reads it when it
                // handles what == 1.
                customDetailBean = gson.fromJson(str, CustomDetailBean.class);
                if (customDetailBean.getStatus() == 1) {
                    // The handler's case 1 applies the detail to the form and the contact list.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // The message, and for 1003 or 1004 the way back to the login screen, are
                    // posted to the handler, so they run on the main thread.
                    handler.post(() -> {
                    String msg = customDetailBean.getMsg();
                    showMessage(msg);
                    // token 过期或者登陆验证失败
                    if (customDetailBean.getStatus() == 1003 || customDetailBean.getStatus() == 1004) {
                        JPushUtil.setTagAndAlias("", getApplicationContext());
                        Intent intent = new Intent(getApplicationContext(), LoginOrRegisterActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    });
                }
            }
        });
    }


    // 请求 更新客户 接口
    private void updatesign() {
        // The map holds the same keys and values that getupdatemsg puts in its JSON, apart from
        // sign. SignUtil receives them in sorted key order.
        SortedMap<Object, Object> maps = new TreeMap<>();
        maps.put("type", "update");
        maps.put("staffer_id", staffer_id);
        maps.put("customer_id", customer_id);
        maps.put("com_name", com_name);
        maps.put("detail_location", detail_location);  //详细地址
        maps.put("company_code", company_code);

        // These are null unless an address was picked or the detail response supplied them.
        maps.put("longitude", longitude);  //选择地址 获取
        maps.put("latitude", latitude); // 选择地址 获取
        maps.put("open_account", open_account);
        maps.put("open_bank", open_bank);
        maps.put("receipt_name", receipt_name);
        maps.put("receipt_address", receipt_address);
        maps.put("receipt_phone", receipt_phone);
        maps.put("validation", validation);
        maps.put("paytaxes_num", paytaxes_num);
        maps.put("level_id", level_id);  //选择等级 获取

        maps.put("contacts", contacts); //联系人

        maps.put("token", token);
        sign = SignUtil.createSign(maps, "YOUR_SIGN_KEY");
        Log.e(tag, "修改");
        getupdatemsg();
    }

    // 请求数据
    private void getupdatemsg() {
        // With org.json, put with a null value removes the key, so any field that is still null is
        // left out of the request.
        JSONObject object = new JSONObject();
        try {
            object.put("type", "update");
            object.put("staffer_id", staffer_id);
            object.put("customer_id", customer_id);
            object.put("com_name", com_name);
            object.put("detail_location", detail_location);  //详细地址
            object.put("company_code", company_code);
            object.put("longitude", longitude);  //选择地址 获取
            object.put("latitude", latitude); // 选择地址 获取
            object.put("open_account", open_account);
            object.put("open_bank", open_bank);
            object.put("receipt_name", receipt_name);
            object.put("receipt_address", receipt_address);
            object.put("receipt_phone", receipt_phone);
            object.put("validation", validation);
            object.put("paytaxes_num", paytaxes_num);
            object.put("level_id", level_id);  //选择等级 获取
            object.put("contacts", contacts); //联系人
            object.put("token", token);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("data", data)
                .build();
        // Add and update post to the same endpoint and differ only in type.
        Request request = new Request.Builder()
                .url(ZURL.getBaseCustomerEdit())
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                showMessage("网络异常");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                Gson gson = new Gson();
                StatuesBean statuesBean = gson.fromJson(str, StatuesBean.class);
                // On success the dialog is closed, the server message is shown, and the screen
                // finishes.
                if (statuesBean.getStatus() == 1) {
                    handler.post(() -> {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    showMessage(statuesBean.getMsg());
                    finish();
                    });
                } else {
                    handler.post(() -> {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String msg = statuesBean.getMsg();
                    showMessage(msg);
                    // token 过期或者登陆验证失败
                    if (statuesBean.getStatus() == 1003 || statuesBean.getStatus() == 1004) {
                        JPushUtil.setTagAndAlias("", getApplicationContext());
                        Intent intent = new Intent(getApplicationContext(), LoginOrRegisterActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    });
                }
            }
        });
    }

    //请求提交 添加客户
    private void addsign() {
        // This builds the same map as updatesign, but with type "add", and customer_id here is
        // "-1".
        Log.e(tag, "level_id = " + level_id);
        SortedMap<Object, Object> maps = new TreeMap<>();
        maps.put("type", "add");
        maps.put("staffer_id", staffer_id);
        maps.put("customer_id", customer_id);
        maps.put("com_name", com_name);
        maps.put("detail_location", detail_location);  //详细地址
        maps.put("company_code", company_code);

        maps.put("longitude", longitude);  //选择地址 获取
        maps.put("latitude", latitude); // 选择地址 获取
        maps.put("open_account", open_account);
        maps.put("open_bank", open_bank);
        maps.put("receipt_name", receipt_name);
        maps.put("receipt_address", receipt_address);
        maps.put("receipt_phone", receipt_phone);
        maps.put("validation", validation);
        maps.put("paytaxes_num", paytaxes_num);
        maps.put("level_id", level_id);  //选择等级 获取

        maps.put("contacts", contacts); //联系人

        maps.put("token", token);
        sign = SignUtil.createSign(maps, "YOUR_SIGN_KEY");
        Log.e(tag, "添加");
        getaddCustomer();
    }

    // 请求数据
    private void getaddCustomer() {
        // The body has the same shape as the update request. Null fields are dropped the same way,
        // and sign comes from addsign.
        JSONObject object = new JSONObject();
        try {
            object.put("type", "add");
            object.put("staffer_id", staffer_id);
            object.put("customer_id", customer_id);
            object.put("com_name", com_name);
            object.put("detail_location", detail_location);  //详细地址
            object.put("company_code", company_code);
            object.put("longitude", longitude);  //选择地址 获取
            object.put("latitude", latitude); // 选择地址 获取
            object.put("open_account", open_account);
            object.put("open_bank", open_bank);
            object.put("receipt_name", receipt_name);
            object.put("receipt_address", receipt_address);
            object.put("receipt_phone", receipt_phone);
            object.put("validation", validation);
            object.put("paytaxes_num", paytaxes_num);
            object.put("level_id", level_id);  //选择等级 获取
            object.put("contacts", contacts); //联系人
            object.put("token", token);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("data", data)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getBaseCustomerEdit())
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                showMessage("网络异常");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                Gson gson = new Gson();
                StatuesBean statuesBean = gson.fromJson(str, StatuesBean.class);
                // As with update, both branches close the loading dialog that checkhave opened.
                if (statuesBean.getStatus() == 1) {
                    handler.post(() -> {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    showMessage(statuesBean.getMsg());
                    finish();
                    });
                } else {
                    handler.post(() -> {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    String msg = statuesBean.getMsg();
                    showMessage(msg);
                    // token 过期或者登陆验证失败
                    if (statuesBean.getStatus() == 1003 || statuesBean.getStatus() == 1004) {
                        JPushUtil.setTagAndAlias("", getApplicationContext());
                        Intent intent = new Intent(getApplicationContext(), LoginOrRegisterActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    });
                }
            }
        });
    }


    // 异步刷新UI
    final Handler handler = new Handler() {
        // The handler is created with this activity, so its messages run on the main thread. what
        // 1 applies the detail response and what 2 applies the level list.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The form fields are seeded from the server, so a submit with no changes
                    // sends back the server's values.
                    com_name = customDetailBean.getData().getCom_name();
                    edit_custom_name.setText(com_name);
                    text_level.setText(customDetailBean.getData().getLevel_name());
                    level_id = customDetailBean.getData().getLevel_id();
                    validation = customDetailBean.getData().getValidation();
                    // Any value other than "0" or "1" leaves the checkbox as it is.
                    if (validation.equals("0")) {
                        checkbox_yz.setChecked(false);
                    } else if (validation.equals("1")) {
                        checkbox_yz.setChecked(true);
                    }
                    longitude = customDetailBean.getData().getLongitude();
                    latitude = customDetailBean.getData().getLatitude();
                    bank_name.setText(customDetailBean.getData().getOpen_bank());
                    bank_num.setText(customDetailBean.getData().getPaytaxes_num());
                    main_person.setText(customDetailBean.getData().getCustomer_name());  // customer_name
                    main_phone.setText(customDetailBean.getData().getCustomer_phone());
                    detail_location = customDetailBean.getData().getDetail_location();
                    custom_address.setText(detail_location);
                    text_company_name.setText(customDetailBean.getData().getReceipt_name());
                    text_company_address.setText(customDetailBean.getData().getReceipt_address());
                    text_company_phone.setText(customDetailBean.getData().getReceipt_phone());
                    bank_card_num.setText(customDetailBean.getData().getOpen_account());
                    // The list is cleared first so a repeated response does not duplicate rows.
                    contactsListBeans.clear();
                    // When the server sends no contact list, contacts keeps its earlier value,
                    // which is null on first load.
                    if (customDetailBean.getData().getContactsList() != null) {
                        jsonArray = new JSONArray();
                        for (int i = 0; i < customDetailBean.getData().getContactsList().size(); i++) {
                            object = new JSONObject();
                            contactsListBeans.add(customDetailBean.getData().getContactsList().get(i));
                            try {
                                object.put("contast_phone", customDetailBean.getData().getContactsList().get(i).getContast_phone());
                                object.put("contast_name", customDetailBean.getData().getContactsList().get(i).getContast_name());
                                object.put("mainContast", customDetailBean.getData().getContactsList().get(i).getMainContast());
                                jsonArray.put(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The contacts string now matches the server list, so an edit submit with
                        // no contact changes resends it.
                        contacts = jsonArray.toString();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list_contact.getLayoutParams();
                    params.height = contactsListBeans.size() * 120;
                    list_contact.setLayoutParams(params);
                    // The adapter is replaced each time with a new one over contactsListBeans.
                    personMsgAdapter = new PersonMsgAdapter(getApplicationContext(), contactsListBeans);
                    list_contact.setAdapter(personMsgAdapter);
                    personMsgAdapter.notifyDataSetChanged();
                    break;
                case 2: // 客户等级
                    // The list is cleared and refilled in server order; the picker maps a chosen
                    // name back to its id through the same rows.
                    level_list.clear();
                    for (int i = 0; i < memberLeveBean.getRows().size(); i++) {
                        level_list.add(memberLeveBean.getRows().get(i).getLevel_name());
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_custom_detail;
    }

    /**
     * Only company_code and token are signed for the level request.
     */
    private void getlevelsign() {
        SortedMap<Object, Object> maps = new TreeMap<>();
        maps.put("company_code", company_code);
        maps.put("token", token);
        sign = SignUtil.createSign(maps, "YOUR_SIGN_KEY");
        getlevelList();
    }

    private void getlevelList() {
        JSONObject object = new JSONObject();
        try {
            object.put("company_code", company_code);
            object.put("token", token);
            object.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = object.toString();
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("data", data)
                .build();
        Request request = new Request.Builder()
                .url(ZURL.getBaseCusLevel())
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            // A failure is ignored, so level_list stays empty and the picker opens with no items.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                Log.e(tag, "客户等级 str = " + str);
                Gson gson = new Gson();
                memberLeveBean = gson.fromJson(str, MemberLeveBean.class);
                // A status other than 1 is ignored and the level list stays as it was.
                if (memberLeveBean.getStatus() == 1) {
                    Message message = new Message();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        });
    }
}

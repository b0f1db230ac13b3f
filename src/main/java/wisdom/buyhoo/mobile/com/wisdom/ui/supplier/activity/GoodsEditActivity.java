/*
 * Lets the user add a new goods record or edit and delete an existing one, depending on whether
 * the launching Intent carries a GoodsData under "data". The form state lives in fields that
 * several handlers share. The category comes back from SupplierGoodsCateActivity through
 * onActivityResult, the image URL comes from an upload after a camera or gallery pick, and the
 * unit comes from a text watcher. The two confirm buttons run the same checks and then call
 * postGoodsAdd, which differ only in the saveAllCustom flag. A successful save or delete posts a
 * "supplier_goods_list" event and finishes the activity.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;
import com.yxl.commonlibrary.http.RequestListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.UploadData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;
import wisdom.buyhoo.mobile.com.wisdom.utils.GlideEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCompressEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCropEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.MeSandboxFileEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.StringUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

public class GoodsEditActivity extends BaseActivity2 {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvChengType0)
    TextView tvChengType0;
    @BindView(R.id.tvChengType1)
    TextView tvChengType1;
    @BindView(R.id.tvCate)
    TextView tvCate;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etUnit)
    EditText etUnit;
    @BindView(R.id.etBarcode)
    EditText etBarcode;
    @BindView(R.id.etInPrice)
    EditText etInPrice;
    @BindView(R.id.etSalePrice)
    EditText etSalePrice;
    @BindView(R.id.etTime)
    EditText etTime;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvUnitInPrice)
    TextView tvUnitInPrice;
    @BindView(R.id.tvUnitSalePrice)
    TextView tvUnitSalePrice;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_edit;
    }

    /**
     * Selected toggle, 0 or 1, sent as goodsChengType; it starts at 0 in add mode and comes from
     * data in edit mode.
     */
    private int chengType;
    /**
     * id stays null in add mode, and postGoodsAdd uses that to pick the add URL; img holds either
     * the existing image URL or the URL returned by the last upload, and is sent even when null.
     */
    private String id, img;
    /**
     * unit is never read from etUnit at confirm time; only the text watcher and setUI write it,
     * and cateUnique is written only by setUI and the category result.
     */
    private String name, barcode, cateUnique, unit;
    /**
     * These are overwritten only when the matching field is non-empty, so a blank price field
     * keeps the previous value, which is 0 on the first confirm.
     */
    private double inPrice, salePrice;
    /**
     * Shelf-life value parsed from etTime on confirm; a value of 0 is rejected as if the field
     * were empty.
     */
    private int day;


    /**
     * Null means add mode; non-null means edit mode, and setUI copies it into the form.
     */
    private GoodsData data;

    @Override
    public void initViews() {
        data = (GoodsData) getIntent().getSerializableExtra("data");
        // Add mode: the barcode is editable because postGoodsAdd sends goodsBarcode only when
        // adding.
        if (data == null) {
            tvTitle.setText("新增商品");
            tvRight.setVisibility(View.GONE);
            etBarcode.setFocusable(true);
            etBarcode.setFocusableInTouchMode(true);
        } else {
            tvTitle.setText("编辑商品");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("删除");
            tvRight.setTextColor(getResources().getColor(R.color.red));
            // Edit mode locks the barcode, since the edit request identifies the record by id and
            // never sends a barcode.
            etBarcode.setFocusable(false);
            etBarcode.setFocusableInTouchMode(false);
            setUI();
        }

        // Attached after setUI, so the values setUI fills in do not go through this watcher, and
        // setUI sets the unit labels itself; typing "kg" here sets unit to "kg" and both labels to
        // "元/kg".
        etUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                unit = s.toString().trim();
                tvUnitInPrice.setText("元/" + unit);
                tvUnitSalePrice.setText("元/" + unit);
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvChengType0, R.id.tvChengType1
            , R.id.tvConfirmAll, R.id.tvConfirm, R.id.tvRight, R.id.tvCate, R.id.ivImg})
    public void onViewClicked(View view) {
        // One handler for every bound click; the two confirm branches repeat the same validation
        // in the same order and return at the first failure.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvChengType0:
                // The guard skips restyling when the tapped option is already selected; the
                // styling matches what setUI applies for the same value.
                if (chengType != 0) {
                    chengType = 0;
                    tvChengType0.setBackgroundResource(R.drawable.shape_red_tm_22);
                    tvChengType0.setTextColor(getResources().getColor(R.color.red));
                    tvChengType0.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    tvChengType1.setBackgroundResource(R.drawable.shape_f7_22);
                    tvChengType1.setTextColor(getResources().getColor(R.color.color_666));
                    tvChengType1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                }
                break;
            case R.id.tvChengType1:
                if (chengType != 1) {
                    chengType = 1;

                    tvChengType1.setBackgroundResource(R.drawable.shape_red_tm_22);
                    tvChengType1.setTextColor(getResources().getColor(R.color.red));
                    tvChengType1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    tvChengType0.setBackgroundResource(R.drawable.shape_f7_22);
                    tvChengType0.setTextColor(getResources().getColor(R.color.color_666));
                    tvChengType0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            case R.id.tvCate:
                // Request code 4 is matched in onActivityResult, which reads the "unique" and
                // "name" extras from the result.
                startActivityForResult(new Intent(this, SupplierGoodsCateActivity.class)
                        .putExtra("type", 1)
                    , 4);
                break;
            case R.id.tvConfirm:
                name = etName.getText().toString().trim();
                barcode = etBarcode.getText().toString().trim();
                // A malformed price such as "1.2.3" makes parseDouble throw, which shows the price
                // message and stops before any other check runs.
                try {
                    if (!TextUtils.isEmpty(etInPrice.getText().toString().trim())) {
                        inPrice = Double.parseDouble(etInPrice.getText().toString().trim());
                    }
                    if (!TextUtils.isEmpty(etSalePrice.getText().toString().trim())) {
                        salePrice = Double.parseDouble(etSalePrice.getText().toString().trim());
                    }
                } catch (NumberFormatException e) {
                    showMessage("请输入正确的价格");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    showMessage("请输入商品名称");
                    return;
                }

                if (TextUtils.isEmpty(barcode)) {
                    showMessage("请输入商品条码");
                    return;
                }

                // unit comes from the watcher or setUI, so this tests the last trimmed text of
                // etUnit.
                if (TextUtils.isEmpty(unit)) {
                    showMessage("请输入商品单位");
                    return;
                }
                if (TextUtils.isEmpty(cateUnique)) {
                    showMessage("请选择商品分类");
                    return;
                }
                if (TextUtils.isEmpty(etTime.getText().toString().trim())) {
                    showMessage("请输入保质日期");
                    return;
                }
                // An entry of "0" parses to day 0 and gets the same message as an empty field.
                day = Integer.parseInt(etTime.getText().toString().trim());
                if (day == 0) {
                    showMessage("请输入保质日期");
                    return;
                }
                // Passes 0 as saveAllCustom; the tvConfirmAll branch passes 1 after identical
                // checks.
                postGoodsAdd(0);
                break;
            case R.id.tvConfirmAll:
                name = etName.getText().toString().trim();
                barcode = etBarcode.getText().toString().trim();
                try {
                    if (!TextUtils.isEmpty(etInPrice.getText().toString().trim())) {
                        inPrice = Double.parseDouble(etInPrice.getText().toString().trim());
                    }
                    if (!TextUtils.isEmpty(etSalePrice.getText().toString().trim())) {
                        salePrice = Double.parseDouble(etSalePrice.getText().toString().trim());
                    }
                } catch (NumberFormatException e) {
                    showMessage("请输入正确的价格");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    showMessage("请输入商品名称");
                    return;
                }

                if (TextUtils.isEmpty(barcode)) {
                    showMessage("请输入商品条码");
                    return;
                }

                if (TextUtils.isEmpty(unit)) {
                    showMessage("请输入商品单位");
                    return;
                }
                if (TextUtils.isEmpty(cateUnique)) {
                    showMessage("请选择商品分类");
                    return;
                }
                if (TextUtils.isEmpty(etTime.getText().toString().trim())) {
                    showMessage("请输入保质日期");
                    return;
                }
                day = Integer.parseInt(etTime.getText().toString().trim());
                if (day == 0) {
                    showMessage("请输入保质日期");
                    return;
                }
                postGoodsAdd(1);
                break;
            case R.id.tvRight:
                // The delete request is sent only from the dialog's confirm button; the delete
                // button is visible only in edit mode, where id is set.
                IAlertDialog.showDialog(this, "提示", "确认删除该商品？", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postGoodsDel();
                    }
                });
                break;
            case R.id.ivImg:
                getImg();
                break;

        }
    }

    /**
     * Copies data into the form and into the fields that postGoodsAdd sends, so editing and saving
     * without touching a field resends the stored value.
     */
    private void setUI() {
        // A non-null id switches postGoodsAdd to the edit URL and gives postGoodsDel the id it
        // sends.
        id = String.valueOf(data.getId());
        etName.setText(data.getGoodsName());
        etBarcode.setText(data.getGoodsBarcode());

        chengType = data.getGoodsChengType();
        if (chengType == 1) {
            tvChengType1.setBackgroundResource(R.drawable.shape_red_tm_22);
            tvChengType1.setTextColor(getResources().getColor(R.color.red));
            tvChengType1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            tvChengType0.setBackgroundResource(R.drawable.shape_f7_22);
            tvChengType0.setTextColor(getResources().getColor(R.color.color_666));
            tvChengType0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            tvChengType0.setBackgroundResource(R.drawable.shape_red_tm_22);
            tvChengType0.setTextColor(getResources().getColor(R.color.red));
            tvChengType0.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            tvChengType1.setBackgroundResource(R.drawable.shape_f7_22);
            tvChengType1.setTextColor(getResources().getColor(R.color.color_666));
            tvChengType1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        unit = data.getGoodsUnit();
        etUnit.setText(unit);
        if (!TextUtils.isEmpty(unit)) {
            tvUnitInPrice.setText("元/" + unit);
            tvUnitSalePrice.setText("元/" + unit);
        }
        cateUnique = data.getGoodsKindUnique();
        tvCate.setText(data.getGoodsKindName());
        // Zero prices leave the field empty; inPrice and salePrice are not filled in here, so
        // saving with an empty field sends 0.
        if (data.getGoodsInPrice() != 0) {
            etInPrice.setText(DFUtils.getNum4(data.getGoodsInPrice()));
        }
        if (data.getGoodsSalePrice() != 0) {
            etSalePrice.setText(DFUtils.getNum4(data.getGoodsSalePrice()));
        }
        if (data.getExpirationDate() != 0) {
            etTime.setText(String.valueOf(data.getExpirationDate()));
        }
        // Keeping the stored URL means a save without a new upload resends the current image.
        img = data.getGoodsImageUrl();
        if (!TextUtils.isEmpty(img)) {
            Glide.with(this)
                .load(StringUtils.handledImgUrl(img))
                    .apply(new RequestOptions().error(R.mipmap.ic_default_img))
                    .into(ivImg);
        }
    }

    /**
     * 上传商品图片
     */
    public void getImg() {
        // Opens the camera/album chooser at once if permission group 0 is already granted;
        // otherwise it asks with request code 1, and onRequestPermissionsResult opens the chooser
        // once everything is granted.
        if (PermissionUtils.checkPermissionsGroup(this, 0)) {
            showDialogCamera();
        } else {
            PermissionUtils.requestPermissions(this, 1, 0);
        }
    }

    /**
     * @name 弹出提示框
     */
    private void showDialogCamera() {
        // Bottom-anchored, full-width chooser; each option starts its flow and then dismisses the
        // dialog.
        Dialog dialog = new Dialog(this, R.style.dialog_bottom);
        View view = View.inflate(this, R.layout.dialog_camera, null);
        dialog.setContentView(view);
        TextView tvDialogCamera = view.findViewById(R.id.tvDialogCamera);
        TextView tvDialogAlbum = view.findViewById(R.id.tvDialogAlbum);
        TextView tvDialogCancel = view.findViewById(R.id.tvDialogCancel);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        tvDialogCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                takePhoto();
                dialog.dismiss();
            }
        });
        tvDialogAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pickPhoto();
                dialog.dismiss();
            }
        });
        tvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * @name 拍照
     */
    private void takePhoto() {
        // Captures one photo with cropping, compression and sandbox-copy engines; onResult turns
        // each result's available path into a File and uploads the list.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new ImageFileCropEngine(this))
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result does nothing, so img and the preview stay as they
                        // were.
                        if (result == null) return;
                        if (result.size() < 1) return;
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            files.add(new File(result.get(i).getAvailablePath()));
                        }
                        postUploadFile(files);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * @name 从相册中挑选照片
     */
    private void pickPhoto() {
        // Same flow as takePhoto but picks from the gallery, limited to one image, and supplies
        // the Glide engine for thumbnails.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(new ImageFileCropEngine(this))
                .setMaxSelectNum(1)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result == null) return;
                        if (result.size() < 1) return;
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            files.add(new File(result.get(i).getAvailablePath()));
                        }
                        postUploadFile(files);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Shows the loading dialog, uploads the files, and hides the dialog on success or error; an
     * empty result list leaves img unchanged.
     */
    private void postUploadFile(List<File> files) {
        showDialog();
        RXHttpUtil.requestByPostUploadFileList(this, ZURL.getSupplierUploadFile(),files, UploadData.class, new RequestListListener<UploadData>() {
            @Override
            public void onResult(List<UploadData> data) {
                hideDialog();
                if (data.size()>0){
                    // Only the first returned URL is kept, and it is what postGoodsAdd later sends
                    // as goodsImageUrl.
                    img = data.get(0).getUrl();
                    // Loads the returned URL as it is, whereas setUI first passes the stored URL
                    // through StringUtils.handledImgUrl.
                    Glide.with(TAG).load(img).apply(new RequestOptions().error(R.mipmap.ic_camera001)).into(ivImg);
                }
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * Builds one request body for add and edit; add mode (id empty) uses the add URL and sends
     * goodsBarcode, edit mode uses the edit URL and sends id instead.
     */
    private void postGoodsAdd(int type) {
        hideSoftInput(this);
        showDialog();
        String url;
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(id)) {
            url = ZURL.getSupplierGoodsAdd();
            map.put("goodsBarcode", barcode);
        } else {
            url = ZURL.getSupplierGoodsEdit();
            map.put("id", id );
        }
        map.put("goodsName", name);
        map.put("goodsChengType", chengType);
        map.put("goodsUnit", unit);
        map.put("goodsInPrice", inPrice);
        map.put("goodsSalePrice", salePrice);
        map.put("goodsKindUnique", cateUnique);
        map.put("expirationDate", day);
        map.put("goodsImageUrl", img);
        // 0 from the tvConfirm button, 1 from the tvConfirmAll button.
        map.put("saveAllCustom", type);
        RXHttpUtil.requestByBodyPostAsResponse(this, url, map, String.class, new RequestListener<String>() {
            @Override
            public void success(String msg) {
                hideDialog();
                showMessage(msg);
                // The global event tells listeners to refresh the goods list before this screen
                // closes; on error the form stays open with the message shown.
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goods_list"));
                finish();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * Sends the single current id wrapped in a list under "ids"; on success it posts the same
     * list-refresh event as a save and closes the screen.
     */
    private void postGoodsDel() {
        showDialog();
        List<String> ids = new ArrayList<>();
        try {
            ids.add(id);
        } catch (Exception e) {

        }

        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierGoodsDel(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String msg) {
                hideDialog();
                showMessage(msg);
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goods_list"));
                finish();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one getImg uses.
        if (requestCode == 1) {
            boolean hasPermissionDismiss = false;
            for (int value : grantResults) {
                // -1 is PackageManager.PERMISSION_DENIED; a single denial is enough to show the
                // settings message instead of the chooser.
                if (value == -1) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
            if (hasPermissionDismiss) {
                showMessage("因权限未开启，该功能无法使用，请去设置中开启。");
            } else {
                showDialogCamera();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no Intent, so nothing changes.
        if (data == null) return;
        if (requestCode == 4) {
            // These extras come from SupplierGoodsCateActivity; cateUnique is what the confirm
            // checks and sends as goodsKindUnique.
            cateUnique = data.getStringExtra("unique");
            tvCate.setText(data.getStringExtra("name"));
        }
    }


}

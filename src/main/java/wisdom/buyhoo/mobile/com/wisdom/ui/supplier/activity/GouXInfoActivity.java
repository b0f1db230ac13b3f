/*
 * Shows one purchase-sale bill loaded from the server and lets the user change it while its status
 * allows. initViews reads the intent extras and wires the adapters, and getOrderInfo fetches the
 * bill and hands it to setUI. setUI stores status, totals, customer fields and the goods and image
 * lists that the click handlers, adapters and dialogs later read. Goods come back through
 * onActivityResult (code 6 from the goods screens, code 8 from the barcode scanner). Each server
 * change posts a "supplier_goux_list" event on the global bus, then either reloads the bill or
 * closes the screen.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.supplier.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;
import com.yxl.commonlibrary.http.RequestListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.EventData;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;
import wisdom.buyhoo.mobile.com.wisdom.ui.ImgBigActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.ScanCodeActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.CameraDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.dialog.PayVoucherDialog;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.GouXInfoGoodsAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.ImgAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.adapter.ImgSelectAdapter;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GoodsData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.GouXInfoData;
import wisdom.buyhoo.mobile.com.wisdom.ui.supplier.bean.UploadData;
import wisdom.buyhoo.mobile.com.wisdom.utils.DFUtils;
import wisdom.buyhoo.mobile.com.wisdom.utils.EventBusManager;
import wisdom.buyhoo.mobile.com.wisdom.utils.GlideEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.ImageFileCompressEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.MeSandboxFileEngine;
import wisdom.buyhoo.mobile.com.wisdom.utils.PermissionUtils;
import wisdom.buyhoo.mobile.com.wisdom.view.IAlertDialog;

/**
 * All screen state lives in fields that setUI overwrites on each successful load, so click
 * handlers and adapter callbacks always act on the last bill received, not on a snapshot taken
 * when the view was clicked.
 */
public class GouXInfoActivity extends BaseActivity2 {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.tvStatusOrder)
    TextView tvStatusOrder;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvCreate)
    TextView tvCreate;

    @BindView(R.id.tvStatusPay)
    TextView tvStatusPay;
    @BindView(R.id.tvCustomName)
    TextView tvCustomName;
    @BindView(R.id.tvCustomContacts)
    TextView tvContacts;
    @BindView(R.id.tvContactsMobile)
    TextView tvMobile;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    @BindView(R.id.tvTypeCount)
    TextView tvTypeCount;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.rvImg)
    RecyclerView rvImg;
    @BindView(R.id.linEmpty)
    LinearLayout linEmpty;

    @BindView(R.id.etRemarks)
    EditText etRemarks;
    @BindView(R.id.linImg)
    LinearLayout linImg;

    @BindView(R.id.rvImgPay)
    RecyclerView rvPay;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.tvPayUser)
    TextView tvPayUser;
    @BindView(R.id.tvPayConfirmTime)
    TextView tvPayConfirmTime;
    @BindView(R.id.tvPayConfirmUser)
    TextView tvPayConfirmUser;
    @BindView(R.id.linImgPay)
    LinearLayout linImgPay;

    @BindView(R.id.relAdd)
    RelativeLayout relAdd;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvReplace)
    TextView tvReplace;
    @BindView(R.id.tvLook)
    TextView tvLook;
    @BindView(R.id.tvDel)
    TextView tvDel;
    @BindView(R.id.tvRevoke)
    TextView tvRevoke;

    /**
     * id keys the detail lookup and every bill-level request (cancel, confirm, complete, delete,
     * revoke). customName and customUnique start from the intent and are replaced by setUI when
     * the bill carries customer info. remarks is reloaded from the server in setUI and re-read
     * from etRemarks just before a submit. barcode is only used by the type 1 lookup.
     */
    private String id, customName, customUnique, payRemark, remarks, barcode;
    /**
     * type chooses the lookup endpoint: 1 looks up by customer and barcode, and any other value
     * looks up by id, including the default 0 when the extra is absent. status, copied from the
     * bill in setUI, decides which actions show, whether the remark is editable and whether goods
     * rows open for editing.
     */
    private int type, status;
    /**
     * Kept only so the PayVoucherDialog opened by tvLook can show the amount next to payRemark and
     * the payment images.
     */
    private double totalMoney;

    private GouXInfoGoodsAdapter goodsAdapter;
    /**
     * imgSelectAdapter (with an add cell and delete) serves editable bills, status 0 or 1.
     * imgAdapter shows the same imgList read-only for other statuses. setUI swaps them on rvImg.
     * payAdapter is bound once to rvPay for the payment evidence.
     */
    private ImgSelectAdapter imgSelectAdapter;
    private ImgAdapter imgAdapter, payAdapter;

    /**
     * Shared by reference with goodsAdapter, GouXGoodsActivity, the row-edit extras and isAdded.
     * setUI refills it with clear and addAll instead of replacing it, so every holder of this
     * reference sees the new rows.
     */
    private List<GouXInfoData.BillDetailListBean> goodsList = new ArrayList<>();
    /**
     * Evidence image URLs: filled from the server in setUI, extended by postUploadFile, shrunk by
     * the delete dialog, and sent as evidenceUrlList by postOrderConfirm.
     */
    private List<String> imgList = new ArrayList<>();
    private List<String> payList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goux_info;
    }

    @Override
    public void initViews() {
        // A missing extra gives 0, which selects the by-id lookup in getOrderInfo.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        customUnique = getIntent().getStringExtra("unique");
        barcode = getIntent().getStringExtra("barcode");
        tvTitle.setText("购销单");
        // Adapters and listeners are wired here once; only rvImg gets its adapter later, in setUI,
        // because the choice depends on the bill status.
        setAdapter();
    }

    @Override
    public void initData() {
        getOrderInfo();
    }

    @OnClick({R.id.ivBack, R.id.ivMobile, R.id.tvAdd, R.id.tvCancel, R.id.tvConfirm, R.id.tvReplace, R.id.tvLook, R.id.tvDel, R.id.tvRevoke, R.id.tvScan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivMobile:
                // Permission group 4 must be granted before callPhone. Otherwise it is requested
                // with code 1, and onRequestPermissionsResult retries callPhone with the same
                // mobile once the user grants it.
                if (PermissionUtils.checkPermissionsGroup(this, 4)) {
                    callPhone(mobile);
                } else {
                    PermissionUtils.requestPermissions(this, 1, 4);
                }
                break;
            case R.id.tvAdd:
                // The current goods list goes along so the picker can see what is already on the
                // bill. Its answer comes back with request code 6 and is routed to add or edit by
                // billDetailId in onActivityResult.
                startActivityForResult(new Intent(this, GouXGoodsActivity.class)
                        .putExtra("name", customName)
                        .putExtra("unique", customUnique)
                        .putExtra("goodsData", (Serializable) goodsList), 6);
                break;
            case R.id.tvCancel:
                IAlertDialog.showDialog(this, "提示", "确认作废该购销单？", "确认", (dialog, which) -> {
                    postOrderCancel();
                });
                break;
            case R.id.tvConfirm:
            // Status 0 shows tvConfirm and status 1 shows tvReplace, and both submit the same way.
            // The remark is captured from the field before the dialog, and a bill with no goods is
            // refused before any request is sent.
            case R.id.tvReplace:
                remarks = etRemarks.getText().toString().trim();
                if (goodsList.size() < 1) {
                    showMessage("请添加商品");
                } else {
                    IAlertDialog.showDialog(this, "是否提交购销单？", "提交后商户可看到商品信息\n未收货前可以更改！", "确认提交", (dialog, which) -> {
                        postOrderConfirm();
                    });
                }
                break;
            case R.id.tvDel:
                IAlertDialog.showDialog(this, "提示", "确认删除该购销单？", "确认", (dialog, which) -> {
                    postOrderDel();
                });
                break;
            case R.id.tvLook:
                // The dialog gets the status, amount, payment remark and payList from the last
                // load, and its confirm callback is the only way postOrderComplete is reached.
                PayVoucherDialog.showDialog(this, status, totalMoney, payRemark, payList, () -> {
                    postOrderComplete();
                });
                break;
            case R.id.tvRevoke:
                IAlertDialog.showDialog(this, "提示", "确认撤销作废？", "确认", (dialog, which) -> {
                    postOrderRevoke();
                });
                break;
            case R.id.tvScan:
                // The scanner replies with request code 8. onActivityResult rejects barcodes
                // already on the bill and sends the others to getGoodsInfo.
                startActivityForResult(new Intent(this, ScanCodeActivity.class), 8);
                break;
        }
    }

    private void setAdapter() {
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GouXInfoGoodsAdapter(this);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setListener(new GouXInfoGoodsAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Rows open for editing only while status is 0 or 1. The row's billDetailId goes
                // along so the result returns nonzero and onActivityResult calls postOrderEdit
                // instead of adding a line.
                if (status == 0 || status == 1) {
                    startActivityForResult(new Intent(GouXInfoActivity.this, GoodsOfferActivity.class)
                            .putExtra("goodsData", (Serializable) goodsList.get(postion))
                            .putExtra("unique", customUnique)
                            .putExtra("billDetailId", goodsList.get(postion).getBillDetailId()), 6);
                }
            }

            @Override
            public void onDelClick(View view, int postion) {
                IAlertDialog.showDialog(GouXInfoActivity.this, "提示", "确认删除该商品？", "确认", (dialog, which) -> {
                    // The row is not removed locally; after the server deletes the line,
                    // getOrderInfo reloads and setUI rebuilds goodsList.
                    postOrderGoodsDel(goodsList.get(postion).getBillDetailId(), postion);
                });
            }
        });

        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        imgSelectAdapter = new ImgSelectAdapter(this);
        imgSelectAdapter.setListener(new ImgSelectAdapter.MyListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The select adapter draws one extra cell after the images, whose position equals
                // the data size. With 2 images, positions 0 and 1 open the viewer at that index,
                // and position 2 starts picking via getImg.
                if (postion == imgSelectAdapter.getDataList().size()) {
                    getImg();
                } else {
                    startActivity(new Intent(GouXInfoActivity.this, ImgBigActivity.class).putExtra("img", (Serializable) imgList).putExtra("index", postion));
                }
            }

            @Override
            public void onDelClick(View view, int postion) {
                IAlertDialog.showDialog(GouXInfoActivity.this, "提示", "确认删除该图片？", "确认", (dialog, which) -> {
                    // The int argument removes by index. Nothing is sent to the server here; the
                    // URL simply drops out of the list that postOrderConfirm sends.
                    imgList.remove(postion);
                    imgSelectAdapter.setDataList(imgList);
                });
            }
        });

        imgAdapter = new ImgAdapter(this);
        // Not attached to a RecyclerView here; setUI sets it on rvImg for bills that are not
        // editable.
        imgAdapter.setOnItemClickListener((view, postion) -> {
            startActivity(new Intent(GouXInfoActivity.this, ImgBigActivity.class).putExtra("img", (Serializable) imgList).putExtra("index", postion));
        });

        rvPay.setLayoutManager(new GridLayoutManager(this, 3));
        payAdapter = new ImgAdapter(this);
        rvPay.setAdapter(payAdapter);
        payAdapter.setOnItemClickListener((view, postion) -> {
            startActivity(new Intent(GouXInfoActivity.this, ImgBigActivity.class).putExtra("img", (Serializable) payList).putExtra("index", postion));
        });

        // Pull to refresh reloads the whole bill. Load more is disabled because the screen shows a
        // single record.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getOrderInfo();
        });
        smartRefreshLayout.setEnableLoadMore(false);
    }

    private void setUI(GouXInfoData orderData) {
        // A null bill leaves every field and view as it was, so the screen keeps showing the
        // previous load.
        if (orderData == null) {
            return;
        }

        totalMoney = orderData.getTotalMoney();
        payRemark = orderData.getPayRemark();

        status = orderData.getStatus();
        // Each case first hides all actions through setVisible, then shows its own. Status 0 shows
        // add, cancel and confirm. Status 1 shows add, cancel and replace. Statuses 2 and 3 show
        // look. Status 4 shows none. Status 5 shows delete and revoke. Any other value hides all
        // actions and blanks the payment text.
        switch (status) {
            case 0:
                setVisible();
                relAdd.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);

                tvStatusPay.setText("未付款");
                tvStatusPay.setTextColor(getResources().getColor(R.color.red));
                tvStatusOrder.setTextColor(getResources().getColor(R.color.red));
                break;
            case 1:
                setVisible();
                relAdd.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                tvReplace.setVisibility(View.VISIBLE);

                tvStatusPay.setText("未付款");
                tvStatusPay.setTextColor(getResources().getColor(R.color.red));
                tvStatusOrder.setTextColor(getResources().getColor(R.color.red));
                break;
            case 2:
            case 3:
                setVisible();
                tvLook.setVisibility(View.VISIBLE);

                tvStatusPay.setText("未付款");
                tvStatusPay.setTextColor(getResources().getColor(R.color.red));
                tvStatusOrder.setTextColor(getResources().getColor(R.color.orange));
                break;
            case 4:
                setVisible();

                tvStatusPay.setText("已付款");
                tvStatusPay.setTextColor(getResources().getColor(R.color.color_333));
                tvStatusOrder.setTextColor(getResources().getColor(R.color.color_333));
                break;
            case 5:
                setVisible();
                tvDel.setVisibility(View.VISIBLE);
                tvRevoke.setVisibility(View.VISIBLE);

                tvStatusPay.setText("已作废");
                tvStatusPay.setTextColor(getResources().getColor(R.color.orange));
                tvStatusOrder.setTextColor(getResources().getColor(R.color.orange));
                break;
            default:
                setVisible();

                tvStatusPay.setText("");
                tvStatusOrder.setTextColor(getResources().getColor(R.color.color_333));
                break;
        }
        remarks = orderData.getRemark();
        // The remark can be edited only in status 0 or 1. Otherwise the field is made
        // non-focusable and shows "无" in place of an empty remark, so the field never looks blank.
        if (status == 0 || status == 1) {
            etRemarks.setText(orderData.getRemark());
            etRemarks.setFocusable(true);
            etRemarks.setFocusableInTouchMode(true);
        } else {
            if (TextUtils.isEmpty(remarks)) {
                etRemarks.setText("无");
            } else {
                etRemarks.setText(remarks);
            }
            etRemarks.setFocusable(false);
            etRemarks.setFocusableInTouchMode(false);
        }

        // Without customer info, customName, customUnique and mobile keep their earlier values:
        // the intent values, or those from the previous load.
        if (orderData.getCustomInfo() != null) {
            customName = orderData.getCustomInfo().getCustomerName();
            customUnique = orderData.getCustomInfo().getCustomerUnique();
            mobile = orderData.getCustomInfo().getCustomerMobile();
            tvCustomName.setText(customName);
            tvContacts.setText(orderData.getCustomInfo().getContacts());
            tvMobile.setText(mobile);
            tvAddress.setText(orderData.getCustomInfo().getAddress());
        }

        goodsAdapter.setStatus(status);
        goodsList.clear();
        goodsList.addAll(orderData.getBillDetailList());
        // With no lines the adapter is not updated; the list is hidden and the empty view shown
        // instead.
        if (goodsList.size() > 0) {
            rvGoods.setVisibility(View.VISIBLE);
            linEmpty.setVisibility(View.GONE);
            goodsAdapter.setDataList(goodsList);
        } else {
            rvGoods.setVisibility(View.GONE);
            linEmpty.setVisibility(View.VISIBLE);
        }
        tvTypeCount.setText(orderData.getCategoryCount() + "类");
        tvCount.setText(DFUtils.getNum4(orderData.getTotalCount()) + "件");
        tvTotal.setText(DFUtils.getNum2(orderData.getTotalMoney()));
        tvNo.setText(orderData.getBillNo());
        tvTime.setText(orderData.getCreateTime());
        tvCreate.setText(orderData.getCreateBy());
        tvStatusOrder.setText(orderData.getStatusName());
        // Editable bills always show the image section, so the add cell stays reachable with zero
        // images. imgList is only replaced when the server sends a list, so a null list keeps the
        // current entries. Read-only bills show the section only when there is at least one image.
        if (status == 0 || status == 1) {
            linImg.setVisibility(View.VISIBLE);
            if (orderData.getEvidenceImgUrlList() != null) {
                imgList.clear();
                imgList.addAll(orderData.getEvidenceImgUrlList());
            }
            rvImg.setAdapter(imgSelectAdapter);
            imgSelectAdapter.setDataList(imgList);
        } else {
            if (orderData.getEvidenceImgUrlList() != null && orderData.getEvidenceImgUrlList().size() > 0) {
                linImg.setVisibility(View.VISIBLE);
                imgList.clear();
                imgList.addAll(orderData.getEvidenceImgUrlList());
                rvImg.setAdapter(imgAdapter);
                imgAdapter.setDataList(imgList);
            } else {
                linImg.setVisibility(View.GONE);
            }
        }

        // The payment section and its time and user fields appear only for a non-empty list. When
        // it is hidden, payList keeps whatever it last held.
        if (orderData.getPayEvidenceUrlList() == null) {
            linImgPay.setVisibility(View.GONE);
        } else {
            if (orderData.getPayEvidenceUrlList().size() > 0) {
                linImgPay.setVisibility(View.VISIBLE);
                payList.clear();
                payList.addAll(orderData.getPayEvidenceUrlList());
                payAdapter.setDataList(payList);
                tvPayTime.setText(orderData.getPayDatetime());
                tvPayUser.setText(orderData.getPayUser());
                tvPayConfirmTime.setText(orderData.getConfirmDatetime());
                tvPayConfirmUser.setText(orderData.getConfirmUser());
            } else {
                linImgPay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the add bar and all six action buttons, so each status case in setUI starts from
     * nothing visible and shows only its own set.
     */
    private void setVisible() {
        relAdd.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.GONE);
        tvReplace.setVisibility(View.GONE);
        tvLook.setVisibility(View.GONE);
        tvDel.setVisibility(View.GONE);
        tvRevoke.setVisibility(View.GONE);
    }

    /**
     * Returns true only on an exact barcode match with a line already on the bill. A null or empty
     * scan returns false, so it still reaches getGoodsInfo.
     */
    private boolean isAdded(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }

        boolean isExist = false;
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getGoodsBarcode().equals(result)) {
                isExist = true;
                break;
            }
        }

        return isExist;
    }

    /**
     * A missing number only shows a message. Otherwise the user confirms, and ACTION_CALL places
     * the call directly instead of opening the dialer, which is why both callers check a
     * permission first.
     */
    public void callPhone(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            showMessage("没有电话");
        } else {
            IAlertDialog.showDialog(this, "提示", "确认拨打电话：" + phoneNum, "确认", (dialog, which) -> {
                startActivity(new Intent(Intent.ACTION_CALL).setData(Uri.parse("tel:" + phoneNum)));
            });
        }
    }

    /**
     * Permission group 0 gates the camera and gallery choice. When it is missing, the request uses
     * code 2, and onRequestPermissionsResult opens the same chooser after a grant.
     */
    public void getImg() {
        if (PermissionUtils.checkPermissionsGroup(this, 0)) {
            showDialogCamera();
        } else {
            PermissionUtils.requestPermissions(this, 2, 0);
        }
    }

    private void showDialogCamera() {
        // Choice 0 opens the camera, and any other choice opens the gallery.
        CameraDialog.showDialog(this, which -> {
            if (which == 0) {
                takePhoto();
            } else {
                pickPhoto();
            }
        });
    }

    /**
     * Every captured file is compressed, copied through the sandbox engine and uploaded. A null or
     * empty result, such as a cancelled capture, does nothing.
     */
    private void takePhoto() {
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (null == result) {
                            return;
                        }
                        if (result.size() < 1) {
                            return;
                        }

                        List<File> list = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            list.add(new File(result.get(i).getAvailablePath()));
                        }
                        postUploadFile(list);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void pickPhoto() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(3 - imgList.size())
                .setCompressEngine(new ImageFileCompressEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (null == result) {
                            return;
                        }
                        if (result.size() < 1) {
                            return;
                        }

                        List<File> list = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            list.add(new File(result.get(i).getAvailablePath()));
                        }
                        postUploadFile(list);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void getOrderInfo() {
        showDialog();
        String url;
        Map<String, Object> map = new HashMap<>();
        // Type 1 asks for the latest bill matching this customer and goods barcode, and any other
        // type asks for the bill with this id.
        if (type == 1) {
            url = ZURL.getSupplierGouXInfoLast();
            map.put("customerUnique", customUnique);
            map.put("goodsBarcode", barcode);
        } else {
            url = ZURL.getSupplierGouXInfo();
            map.put("id", id);
        }
        RXHttpUtil.requestByGetAsResponse(this, url, map, GouXInfoData.class, new RequestListener<GouXInfoData>() {
            @Override
            public void success(GouXInfoData data) {
                hideDialog();
                smartRefreshLayout.finishRefresh();
                setUI(data);
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
                smartRefreshLayout.finishRefresh();
                finish();
            }
        });
    }

    /**
     * Adds a line to bill id for the customer, using the values returned by the goods screen.
     * Count, prices and subtotal are sent as given, with no check here. On success the list
     * screens are told through the bus, and the bill is reloaded so totals and lines come from the
     * server.
     */
    private void postOrderAdd(int goodsId, double count, double inPrice, double total, double salePrice, String date, int isSyn) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("customerUnique", customUnique);
        map.put("goodsId", goodsId);

        map.put("goodsPurchaseCount", count);
        map.put("goodsPurchasePrice", inPrice);
        map.put("subtotalMoney", total);
        map.put("goodsSalePrice", salePrice);
        map.put("goodsProduceDate", date);
        map.put("syncPrice", isSyn);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierGouXAdd(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goux_list"));
                getOrderInfo();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * Updates one existing line, keyed only by billDetailId. The bill id is not sent, and the same
     * event-and-reload follows success.
     */
    private void postOrderEdit(int billDetailId, double count, double inPrice, double total, double salePrice, String date, int isSyn) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("billDetailId", billDetailId);
        map.put("goodsPurchaseCount", count);
        map.put("goodsPurchasePrice", inPrice);
        map.put("subtotalMoney", total);
        map.put("goodsSalePrice", salePrice);
        map.put("goodsProduceDate", date);
        map.put("syncPrice", isSyn);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierInfoUpdate(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goux_list"));
                getOrderInfo();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * The parameter shadows the barcode field. The looked-up goods go to GoodsOfferActivity as
     * "data", without the billDetailId the row-edit path passes, and the answer returns through
     * request code 6.
     */
    private void getGoodsInfo(String barcode) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("customerUnique", customUnique);
        map.put("goodsBarcode", barcode);
        RXHttpUtil.requestByGetAsResponse(this, ZURL.getSupplierCustomGoodsInfo(), map, GoodsData.class, new RequestListener<GoodsData>() {
            @Override
            public void success(GoodsData data) {
                hideDialog();
                startActivityForResult(new Intent(GouXInfoActivity.this, GoodsOfferActivity.class)
                        .putExtra("data", data).putExtra("unique", customUnique), 6);
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * Sends the line's billDetailId as "id". The server's reply text is shown, and the reload then
     * rebuilds goodsList and the totals.
     */
    private void postOrderGoodsDel(int billDetailId, int position) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", billDetailId);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierGouXGoodsDel(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                showMessage(s);
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goux_list"));
                getOrderInfo();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * On success the screen closes instead of reloading.
     */
    private void postOrderCancel() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierGouXCancel(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                showMessage(s);
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goux_list"));
                finish();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    private void postOrderConfirm() {
        showDialog();
        // The URLs are copied into a fresh list before they go into the request body as
        // evidenceUrlList, together with the remark captured at click time.
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < imgList.size(); i++) {
                list.add(imgList.get(i));
            }
        } catch (Exception e) {
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("remark", remarks);
        map.put("evidenceUrlList", list);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierGouXConfirm(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                showMessage(s);
                // Confirming also posts "supplier_custom_list", so both list screens on the bus
                // hear about the change before this screen closes.
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goux_list"));
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_custom_list"));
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
     * Reached only from the PayVoucherDialog callback. It notifies both lists, then reloads so the
     * new status changes the buttons.
     */
    private void postOrderComplete() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierGouXComplete(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                showMessage(s);
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goux_list"));
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_custom_list"));
                getOrderInfo();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * On success the screen closes, since the bill no longer exists to reload.
     */
    private void postOrderDel() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierGouXDel(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                showMessage(s);
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goux_list"));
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
     * Reverses the void. The reload that follows changes the status, and with it the buttons setUI
     * shows.
     */
    private void postOrderRevoke() {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RXHttpUtil.requestByBodyPostAsResponse(this, ZURL.getSupplierGouXRevokeCancel(), map, String.class, new RequestListener<String>() {
            @Override
            public void success(String s) {
                hideDialog();
                showMessage(s);
                EventBusManager.getInstance().getGlobaEventBus().post(new EventData("supplier_goux_list"));
                getOrderInfo();
            }

            @Override
            public void onError(String msg) {
                hideDialog();
                showMessage(msg);
            }
        });
    }

    private void postUploadFile(List<File> list) {
        showDialog();
        // Uploads all files in one request. The URLs returned are appended to imgList in result
        // order, for example 2 existing plus 2 uploaded gives 4, and the select adapter is
        // refreshed.
        RXHttpUtil.requestByPostUploadFileList(this, ZURL.getSupplierUploadFile(), list, UploadData.class,
                new RequestListListener<UploadData>() {
                    @Override
                    public void onResult(List<UploadData> result) {
                        hideDialog();
                        for (int i = 0; i < result.size(); i++) {
                            imgList.add(result.get(i).getUrl());
                        }
                        imgSelectAdapter.setDataList(imgList);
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
        // Code 1 comes from the phone-call check and code 2 from the image picker check. Any other
        // code is left to the superclass.
        if (requestCode == 1) {
            boolean isAuth = grantResults.length > 0;
            // A PERMISSION_DENIED result for any permission fails the check. An empty
            // grantResults array fails it too.
            for (int i : grantResults) {
                isAuth = isAuth && i != PackageManager.PERMISSION_DENIED;
            }
            if (!isAuth) {
                showMessage("因权限未开启，该功能无法使用，请去设置中开启。");
            } else {
                callPhone(mobile);
            }
        } else if (requestCode == 2) {//照相权限
            // Every result must differ from PERMISSION_DENIED before the chooser opens; a single
            // denial shows the settings message instead.
            boolean isAuth = true;
            for (int i : grantResults) {
                isAuth = isAuth && i != PackageManager.PERMISSION_DENIED;
            }
            if (!isAuth) {
                showMessage("因权限未开启，该功能无法使用，请去设置中开启。");
            } else {
                showDialogCamera();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result Intent is handled, whatever resultCode is; a null Intent is ignored.
        if (data != null) {
            switch (requestCode) {
                case 6://选择商品
                    int billDetailId = data.getIntExtra("billDetailId", 0);
                    // A missing or 0 billDetailId adds a new line, and a nonzero one, for example
                    // 57, makes postOrderEdit update that line. Missing numeric extras become 0
                    // and a missing date becomes null.
                    if (billDetailId == 0) {//添加
                        postOrderAdd(data.getIntExtra("goodsId", 0),
                                data.getDoubleExtra("count", 0), data.getDoubleExtra("inPrice", 0),
                                data.getDoubleExtra("total", 0), data.getDoubleExtra("salePrice", 0),
                                data.getStringExtra("date"), data.getIntExtra("isSyn", 0));
                    } else {//修改
                        postOrderEdit(billDetailId, data.getDoubleExtra("count", 0),
                                data.getDoubleExtra("inPrice", 0), data.getDoubleExtra("total", 0),
                                data.getDoubleExtra("salePrice", 0), data.getStringExtra("date"),
                                data.getIntExtra("isSyn", 0));
                    }
                    break;
                case 8://扫描商品条码
                    String result = data.getStringExtra("result");
                    // Duplicate barcodes stop here with a message, so the same goods are not
                    // offered twice.
                    if (isAdded(result)) {
                        showMessage("该商品已经在购销单中，请勿重复添加");
                    } else {
                        getGoodsInfo(result);
                    }
                    break;
            }
        }
    }
}

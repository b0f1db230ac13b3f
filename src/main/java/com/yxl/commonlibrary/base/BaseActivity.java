/*
 * Gives every screen the same start-up order and shared helpers. onCreate sets the layout, binds
 * ButterKnife to it, then calls initViews and initData in that order, so both see bound views.
 * onDestroy hides the loading dialog and unbinds. The token, company code and staffer id are read
 * afresh from SharedPreferences on every call, so a new login takes effect at once, and each reads
 * "" when none is stored.
 */
package com.yxl.commonlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.yxl.commonlibrary.LoadingDialog;
import com.yxl.commonlibrary.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base screen: sets getLayoutId() as content, binds ButterKnife, then runs initViews() and
 * initData(). Session values come from the "shop" preferences that login writes.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public String tag = getClass().getSimpleName();
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    public abstract void initViews();

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, since a dialog still showing on a destroyed
        // activity leaks its window.
        hideDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public SharedPreferences getSp() {
        // Same file and token key that RXHttpUtil reads to send the token header.
        return getSharedPreferences("shop", Context.MODE_PRIVATE);
    }

    public String getToken() {
        return getSp().getString("token", "");
    }

    public String getCompany_code() {
        return getSp().getString("company_code", "");
    }

    public String getStaffer_id() {
        return getSp().getString("staffer_id", "");
    }

    public void showMessage(String message) {
        ToastUtils.getInstance(this).showMessage(message);
    }

    public void showDialog() {
        // Built once per activity and reused, so repeated showDialog calls keep a single dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this)
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }
        loadingDialog.showDialog();
    }

    public void hideDialog() {
        if (loadingDialog != null) {
            loadingDialog.hideDialog();
        }
    }

    public void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies a window token to hide the
            // keyboard from.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void goToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void goToActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }
}

/*
 * Gives fragments the view set-up, session reads and helpers that BaseActivity gives screens, tied
 * to the view's life rather than the fragment's. onCreateView inflates and binds, onViewCreated
 * then runs initView and initData, and onDestroyView hides the loading dialog and unbinds, so a
 * fragment whose view is rebuilt runs this cycle again. Helpers that need a context or activity
 * check for one first, except the session getters and the two goToActivity methods.
 */
package com.yxl.commonlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yxl.commonlibrary.LoadingDialog;
import com.yxl.commonlibrary.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates getLayoutId(), binds ButterKnife, then runs initView() and initData().
 */
public abstract class BaseFragment extends Fragment {
    public String tag = getClass().getSimpleName();
    public int page = 1;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound to the inflated view, not to the activity, so lookups stay inside this layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroyView() {
        // The view can be destroyed while the fragment lives on, so the dialog and bindings are
        // released here rather than in onDestroy.
        hideDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private SharedPreferences getSp() {
        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // session getters must be called only while attached.
        return requireContext().getSharedPreferences("shop", Context.MODE_PRIVATE);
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

    public String getSupplierNickName() {
        return getSp().getString("nickName", "");
    }

    public void showMessage(String message) {
        // A detached fragment has no context; the message is then dropped.
        if (getContext() != null) {
            ToastUtils.getInstance(getContext()).showMessage(message);
        }
    }

    public void showDialog() {
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            // The activity, not the application, is the dialog's context, since a dialog needs an
            // activity window; LoadingDialog also skips showing it once that activity is
            // finishing.
            loadingDialog = new LoadingDialog.Builder(getActivity())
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
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void goToActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * Started from this fragment, so the result reaches its onActivityResult.
     */
    public void goToActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }
}

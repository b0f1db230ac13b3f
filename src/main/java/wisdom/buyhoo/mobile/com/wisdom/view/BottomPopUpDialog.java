/*
 * Shows a DialogFragment pinned to the screen bottom at full width over a transparent window. The
 * Builder writes the items, per-item colours, divider colour, listener and dismiss flag into one
 * instance, then shows it. onCreateView reads those fields to build one row per item, with
 * dividers between rows. The cancel row always dismisses.
 */
package wisdom.buyhoo.mobile.com.wisdom.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import wisdom.buyhoo.mobile.com.wisdom.R;

/**
 * Bottom sheet listing text items, with a cancel row under them. A tap hands the item's text to
 * the listener and, when callBackDismiss is set, closes the sheet.
 */
public class BottomPopUpDialog extends DialogFragment {

    public interface BottomPopDialogOnClickListener {
        void onDialogClick(String item);
    }

    private String[] data = new String[0];
    /**
     * Maps an item index to a colour resource id. An index without an entry reads as 0 and keeps
     * the layout's colour.
     */
    private final SparseIntArray textColors = new SparseIntArray();
    /**
     * A colour resource id, resolved only when the rows are built.
     */
    private int lineColor = R.color.line_color;
    private boolean callBackDismiss;
    private BottomPopDialogOnClickListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must be requested before content is set, which happens after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, once the dialog and its window exist. getDialog is null when the
        // fragment is not shown as a dialog.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_pop_up, container, false);
        LinearLayout lin = view.findViewById(R.id.linBottomPopItems);
        // Every item but the first gets a divider first, so n items get n-1 one-pixel lines.
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(ContextCompat.getColor(requireContext(), lineColor));
                lin.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView item = (TextView) inflater.inflate(R.layout.item_bottom_pop_up, lin, false);
            // The text is captured per row, so each tap reports its own item even though i keeps
            // changing.
            String text = data[i];
            item.setText(text);
            int color = textColors.get(i, 0);
            if (color != 0) {
                item.setTextColor(ContextCompat.getColor(requireContext(), color));
            }
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDialogClick(text);
                }
                if (callBackDismiss) {
                    // dismissAllowingStateLoss still closes the sheet after the host's state is
                    // saved, where dismiss would throw.
                    dismissAllowingStateLoss();
                }
            });
            lin.addView(item);
        }
        // The cancel row closes the sheet without calling the listener, whatever callBackDismiss
        // says.
        view.findViewById(R.id.tvBottomPopCancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    public static class Builder {
        /**
         * Every setter writes straight into this one instance, so all settings must come before
         * show. Calling show again shows the same fragment again.
         */
        private final BottomPopUpDialog dialog = new BottomPopUpDialog();

        public Builder setDialogData(String[] data) {
            // Null becomes empty, which leaves only the cancel row.
            dialog.data = data == null ? new String[0] : data;
            return this;
        }

        /**
         * Colours the item at index (0-based) with the colour resource.
         */
        public Builder setItemTextColor(int index, int colorRes) {
            dialog.textColors.put(index, colorRes);
            return this;
        }

        public Builder setCallBackDismiss(boolean dismiss) {
            dialog.callBackDismiss = dismiss;
            return this;
        }

        public Builder setItemLineColor(int colorRes) {
            dialog.lineColor = colorRes;
            return this;
        }

        public Builder setItemOnListener(BottomPopDialogOnClickListener listener) {
            dialog.listener = listener;
            return this;
        }

        public BottomPopUpDialog show(FragmentManager manager, String tag) {
            dialog.show(manager, tag);
            return dialog;
        }
    }
}

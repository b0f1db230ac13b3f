/*
 * Connects LogisticsChooseActivity's annotated fields and click handler to the views of its
 * layout, and undoes this in unbind. The constructor looks up each id in the source view, casts it
 * into the matching activity field, and for every clickable id keeps the view in a private field
 * and sets a listener that forwards to the activity's onClick. unbind clears those activity fields
 * and listeners in one pass and may run only once.
 */
package wisdom.buyhoo.mobile.com.wisdom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import wisdom.buyhoo.mobile.com.wisdom.R;

public class LogisticsChooseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private LogisticsChooseActivity target;

    private View view7f0900ac;
    private View view7f09012e;
    private View view7f0900a7;
    private View view7f09055c;
    private View view7f0900f5;

    public LogisticsChooseActivity_ViewBinding(LogisticsChooseActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    public LogisticsChooseActivity_ViewBinding(final LogisticsChooseActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired and castView helpers throw when an id is missing from the layout or its
        // view has another type, so a layout change fails at bind time rather than on first use.
        target.titleTop = Utils.findRequiredViewAsType(source, R.id.baseRedTitleTop, "field 'titleTop'", LinearLayout.class);
        target.text_Title = Utils.findRequiredViewAsType(source, R.id.baseTitleName, "field 'text_Title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.baseTitleRightTv, "field 'text_reset' and method 'onClick'");
        target.text_reset = Utils.castView(view, R.id.baseTitleRightTv, "field 'text_reset'", TextView.class);
        view7f0900ac = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, then passes the
        // view to onClick, which decides the action by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.text_choose_person = Utils.findRequiredViewAsType(source, R.id.text_choose_person, "field 'text_choose_person'", EditText.class);
        target.edit_num = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'edit_num'", EditText.class);
        view = Utils.findRequiredView(source, R.id.choose_start_time, "field 'choose_start_time' and method 'onClick'");
        target.choose_start_time = Utils.castView(view, R.id.choose_start_time, "field 'choose_start_time'", TextView.class);
        view7f09012e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_end_time, "field 'text_end_time' and method 'onClick'");
        target.text_end_time = Utils.castView(view, R.id.text_end_time, "field 'text_end_time'", TextView.class);
        view7f09055c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
        target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
        view7f0900f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBaseBottom = Utils.findRequiredViewAsType(source, R.id.baseBottomLi, "field 'mBaseBottom'", LinearLayout.class);
        // The back button has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.baseRedTitleBack, "method 'onClick'");
        view7f0900a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LogisticsChooseActivity target = this.target;
        // A second unbind throws here instead of dereferencing view fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTop = null;
        target.text_Title = null;
        target.text_reset = null;
        target.text_choose_person = null;
        target.edit_num = null;
        target.choose_start_time = null;
        target.text_end_time = null;
        target.btn_ok = null;
        target.mBaseBottom = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so these
        // views no longer keep it reachable.
        view7f0900ac.setOnClickListener(null);
        view7f0900ac = null;
        view7f09012e.setOnClickListener(null);
        view7f09012e = null;
        view7f09055c.setOnClickListener(null);
        view7f09055c = null;
        view7f0900f5.setOnClickListener(null);
        view7f0900f5 = null;
        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
    }
}

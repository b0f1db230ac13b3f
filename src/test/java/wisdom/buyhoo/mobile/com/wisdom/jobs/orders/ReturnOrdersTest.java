/*
 * Robolectric tests cover return orders against the stub server: the list and a return's detail,
 * and a filter screen opened from tvRight. Each filter round opens the screen, sets one criterion
 * and confirms with btn_ok. The result is handed to the list by WorkMenu.deliverResult, and the
 * shown order codes are checked. The rounds run in order because each reopened filter screen comes
 * back prefilled, and the second round resets it before setting the number.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.orders;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu;

/** Return orders with the filter screen; a return's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ReturnOrdersTest {
    @Test
    public void listThenDetail() throws Exception {
        wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderReturnActivity a = Work.module("13800000001", "admin123", "退货", wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderReturnActivity.class);
        Work.waitShows(a, "XT202612130002");
        String s = Work.shows(a);
        // The first row must show its customer and the amount 116.00.
        assertTrue(s, s.contains("鑫源批发部") && s.contains("116.00"));
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        wisdom.buyhoo.mobile.com.wisdom.activity.ListOfReturnDetailActivity d = Screen.open(wisdom.buyhoo.mobile.com.wisdom.activity.ListOfReturnDetailActivity.class, shadowOf(a).getNextStartedActivity());
        Work.waitShows(d, "包装破损");
        s = Work.shows(d);
        // All detail texts must appear side by side in this order, from the title through reason,
        // goods line and price to driver and car plate.
        assertTrue(s, s.contains("退货单详情|鑫源批发部|包装破损|青岛啤酒330ml|(24罐/箱)|x2|￥58.00|王司机-鲁B12345"));
    }

    /** The filter screen: the customer, the order no. (after a reset) and the days each narrow the list. */
    @Test
    public void filterScreenNarrowsTheList() throws Exception {
        wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderReturnActivity a = Work.module("13800000001", "admin123", "退货", wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.OrderReturnActivity.class);
        Work.waitShows(a, "XT202612160001");
        Activity f = filter(a);
        // The customer chooser is tapped again until its list holds the expected customer, because
        // the customer list loads asynchronously.
        Screen.waitFor(() -> {
            WorkMenu.click(f, R.id.text_choose_customer);
            return WorkMenu.dialogTexts().contains("惠民便利店");
        });
        WorkMenu.tapInDialog("惠民便利店");
        done(f, a);
        Work.waitShows(a, "XT202612130002", "XT202612160001");

        // The reopened filter shows the customer from the previous round. The title's right button
        // asks to reset, and "确认" accepts it.
        Activity g = filter(a);
        assertTrue(Work.shows(g), Work.shows(g).contains("惠民便利店"));
        WorkMenu.click(g, R.id.baseTitleRightTv);
        WorkMenu.tapInDialog("确认");
        ((EditText) g.findViewById(R.id.edit_num)).setText("0001");
        done(g, a);
        Work.waitShows(a, "XT202612160001", "XT202612130002");

        Activity h = filter(a);
        // The reset in the second round must have cleared the customer, so only the dates narrow
        // this round.
        assertTrue(Work.shows(h), !Work.shows(h).contains("惠民便利店")); // the reset cleared the customer
        ((EditText) h.findViewById(R.id.edit_num)).setText("");
        // The start is five days ago and the end three days ago, and the number field is emptied
        // so the earlier "0001" does not apply.
        pick(h, R.id.choose_start_time, LocalDate.now().minusDays(5));
        pick(h, R.id.text_end_time, LocalDate.now().minusDays(3));
        done(h, a);
        Work.waitShows(a, "XT202612130002", "XT202612160001");
    }

    /**
     * Returns the filter screen that tvRight started on the list.
     */
    private static Activity filter(Activity list) {
        WorkMenu.click(list, R.id.tvRight);
        return WorkMenu.follow(list);
    }

    /**
     * Confirms the filter and passes its result to the list, which Robolectric does not do by
     * itself.
     */
    private static void done(Activity filter, Activity list) {
        WorkMenu.click(filter, R.id.btn_ok);
        WorkMenu.deliverResult(filter, list);
    }

    /** Taps the date field and sets the day in its date picker. */
    private static void pick(Activity filter, int field, LocalDate day) {
        WorkMenu.click(filter, field);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog takes a zero-based month while LocalDate's month is 1 to 12. A day in
        // March therefore passes 2.
        d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Screen.idle();
    }
}

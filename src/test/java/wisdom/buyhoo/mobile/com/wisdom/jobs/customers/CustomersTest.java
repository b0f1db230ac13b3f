/*
 * Robolectric tests that drive the customer screens as a user would: log in, open the customer
 * list, tap, type, and check toasts, screen text and what the server stored. Robolectric only
 * records the intents a tap starts and does not launch them, so each step takes the intent with
 * shadowOf(...).getNextStartedActivity(), opens it with Screen.open, and hands any child result
 * back with receiveResult. Data loads asynchronously, so Screen.waitFor loops stand in front of
 * every check on loaded text. The helpers wrap repeated gestures (adding a contact, tapping a row,
 * picking from a dialog, setting a date, running the filter screen), and the tests check saves by
 * reading the server's store.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.activity.AddContactActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CustomerChooseActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CustomerManagementActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.CustomerMapActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.UpdateCustomDetailActivity;
import wisdom.buyhoo.mobile.com.wisdom.activity.UpdatePiaoActivity;
import wisdom.buyhoo.mobile.com.wisdom.jobs.orders.Work;
import wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu;
import wisdom.server.StubServer;

/** Customers: the list, add one (name, address from the map, contacts with one main), edit one, invoice data, salesman popup, filter, map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CustomersTest {
    @Before
    public void reseed() {
        // Runs before each test; the running server is stopped before one is started, so a test
        // does not reuse the instance an earlier test changed.
        StubServer.stop();
        StubServer.start();
    }

    /**
     * Adds one contact the way the contact screen would: the tap starts that screen, and its
     * intent is answered at once with RESULT_OK and the extras the detail screen reads. Type "add"
     * appends; text_checked 1 marks the main contact and 0 a plain one, as the tests show: after
     * only a 0 the save says "请添加主联系人", and a later 1 lets it pass.
     */
    private static void contact(Activity a, String name, String phone, int main) {
        a.findViewById(R.id.text_add_person).performClick();
        Screen.idle();
        // getNextStartedActivity also removes the intent from the recorded queue, so later calls
        // only see activities started after this one.
        Intent i = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, new Intent().putExtra("type", "add").putExtra("text_person", name).putExtra("text_phone", phone).putExtra("text_checked", main));
        Screen.idle();
    }

    @Test
    public void addACustomerAndTheListShowsIt() throws Exception {
        // The save checks run in a fixed order (name, address, a contact, a main contact), then
        // the three-contact cap; the last save succeeds and a fresh list shows the new customer.
        CustomerManagementActivity list = Work.module("13800000001", "admin123", "客户管理", CustomerManagementActivity.class);
        Work.waitShows(list, "好邻居超市");
        list.findViewById(R.id.ivAdd).performClick();
        Screen.idle();
        Intent add = shadowOf(list).getNextStartedActivity();
        // The add path marks the detail screen with customer_id "-1"; tapping an existing row
        // passes the real id instead, such as "2".
        assertEquals("-1", add.getStringExtra("customer_id"));
        UpdateCustomDetailActivity a = Screen.open(UpdateCustomDetailActivity.class, add);

        // Each save with a field missing shows one toast and leaves the screen open, so the next
        // field can be filled and the save tried again.
        a.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        assertEquals("客户名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_custom_name)).setText("新华超市");
        a.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        assertEquals("客户地址不能为空", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.custom_address).performClick();
        Screen.idle();
        // The address comes back as the map picker's result: detail_location text plus latitude
        // and longitude as strings.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("detail_location", "市北区辽宁路1号").putExtra("company_latitude", "36.08").putExtra("company_longitude", "120.35"));
        Screen.idle();
        a.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        assertEquals("请添加联系人", ShadowToast.getTextOfLatestToast());
        contact(a, "赵六", "13900002001", 0);
        a.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        assertEquals("请添加主联系人", ShadowToast.getTextOfLatestToast());
        contact(a, "钱七", "13900002002", 1);
        contact(a, "孙八", "13900002003", 0);
        // A fourth contact is refused with a toast.
        a.findViewById(R.id.text_add_person).performClick();
        Screen.idle();
        assertEquals("最多添加三个联系人", ShadowToast.getTextOfLatestToast());
        // Drops whatever the refused tap may have queued, so the queue holds no stale intent for
        // later steps.
        shadowOf(a).getNextStartedActivity();

        a.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        // Saving is asynchronous, so the test waits for the screen to finish before reading the
        // success toast.
        Screen.waitFor(() -> a.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // A new list activity fetches its data again, so it shows what the save stored.
        CustomerManagementActivity again = Screen.open(CustomerManagementActivity.class, null);
        Work.waitShows(again, "新华超市");
        String s = Work.shows(again);
        // The row shows the main contact's phone, 13900002002 for 钱七 (text_checked 1), not 赵六's.
        // The address is shown and the existing customer 惠民便利店 is still listed.
        assertTrue(s, s.contains("13900002002") && s.contains("市北区辽宁路1号") && s.contains("惠民便利店"));
    }

    /** The list opened as the menu opens it after a login. */
    private static CustomerManagementActivity list(String phone, String password, String shows) throws Exception {
        // Opens the list directly after the login and waits for the given text, so callers get a
        // list that has loaded.
        Screen.login(phone, password);
        CustomerManagementActivity list = Screen.open(CustomerManagementActivity.class, null);
        Work.waitShows(list, shows);
        return list;
    }

    /** Taps the list row of this customer; returns the intent it starts. */
    private static Intent tapRow(Activity list, String name) {
        // Work.find returns the view showing the text, which may be nested; the loop climbs to the
        // RecyclerView's direct child, the row the click listener is on. If no view shows the
        // name, v is null and the loop throws.
        View v = Work.find(list.findViewById(R.id.recyclerView), name);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        Screen.idle();
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Reads any TextView subclass, EditText included, as a plain string.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void editACustomerWithItsInvoiceDataAndTheListShowsIt() throws Exception {
        // Customer 2 is 好邻居超市. The test checks the edit title and the prefilled fields, changes
        // name and level, round-trips the invoice screen, makes the save fail offline, then saves
        // and checks the stored fields.
        CustomerManagementActivity list = Work.module("13800000001", "admin123", "客户管理", CustomerManagementActivity.class);
        Work.waitShows(list, "好邻居超市");
        Intent toEdit = tapRow(list, "好邻居超市");
        assertEquals("2", toEdit.getStringExtra("customer_id"));
        UpdateCustomDetailActivity a = Screen.open(UpdateCustomDetailActivity.class, toEdit);
        // The detail loads asynchronously; the name field filling up shows that the load is done.
        Screen.waitFor(() -> text(a, R.id.edit_custom_name).equals("好邻居超市"));
        assertEquals("修改客户", text(a, R.id.tvTitle));
        assertEquals("市南区燕儿岛路8号", text(a, R.id.custom_address));
        assertEquals("工商银行", text(a, R.id.bank_name));

        ((EditText) a.findViewById(R.id.edit_custom_name)).setText("好邻居超市二店");
        // The level choices come from the server, so pick retries until they have arrived.
        pick(a, R.id.text_level, "批发大客户");
        a.findViewById(R.id.text_update_message).performClick();
        Screen.idle();
        // The invoice screen is opened with the intent the detail started, so it gets the detail's
        // current invoice data.
        Intent toInvoice = shadowOf(a).getNextStartedActivity();
        UpdatePiaoActivity invoice = Screen.open(UpdatePiaoActivity.class, toInvoice);
        // The invoice screen is prefilled from the detail's data; here edit_bank_name holds the
        // account number.
        assertEquals("6222000011112222", text(invoice, R.id.edit_bank_name));
        type(invoice, R.id.edit_num, "91370200MA3C");
        invoice.findViewById(R.id.text_submit).performClick();
        Screen.idle();
        // The invoice result is passed back by hand: the code and intent the invoice screen set on
        // finishing become the detail's onActivityResult input.
        shadowOf(a).receiveResult(toInvoice, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        Screen.idle();
        assertEquals("91370200MA3C", text(a, R.id.bank_num));

        // offline, the save closes its loading dialog, says so and stays
        Runnable back = Screen.offline();
        a.findViewById(R.id.tvRight).performClick();
        Screen.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the loading dialog is closed and the detail screen stays open for
        // another try.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing() && !a.isFinishing());
        back.run();

        a.findViewById(R.id.tvRight).performClick();
        Screen.idle();
        Screen.waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The stored record is looked up by customer_id; both fields are joined so one assertion
        // checks the tax number and the new level.
        com.google.gson.JsonObject saved = StubServer.start().store.one("customer", "customer_id", "2");
        assertEquals("91370200MA3C|批发大客户", saved.get("paytaxes_num").getAsString() + "|" + saved.get("level_name").getAsString());
        CustomerManagementActivity again = Screen.open(CustomerManagementActivity.class, null);
        Work.waitShows(again, "好邻居超市二店");
    }

    /** Editing a customer: a contact added, then the main one edited from its row; each contact is listed and stored once.
     * A detail that fails, or that has no contacts list, still lets a contact be added. */
    @Test
    public void editTheMainContactAfterAddingOne() throws Exception {
        // First the detail is opened while offline: the load fails with "网络异常", yet the
        // add-contact tap still starts AddContactActivity.
        CustomerManagementActivity list = Work.module("13800000001", "admin123", "客户管理", CustomerManagementActivity.class);
        Work.waitShows(list, "好邻居超市");
        Runnable back = Screen.offline();
        UpdateCustomDetailActivity failed = Screen.open(UpdateCustomDetailActivity.class, tapRow(list, "好邻居超市"));
        Screen.waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        failed.findViewById(R.id.text_add_person).performClick();
        assertEquals(AddContactActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        back.run();

        // Once online, the detail is opened again; waiting for the second contact, 小陈, makes sure
        // the contact list has loaded.
        UpdateCustomDetailActivity a = Screen.open(UpdateCustomDetailActivity.class, tapRow(list, "好邻居超市"));
        Work.waitShows(a, "姓名:小陈");
        contact(a, "孙八", "13900002003", 0);
        // A contact added in this session starts nothing when tapped, so tapContact returns null.
        assertNull(tapContact(a, "孙八"));
        Intent edit = tapContact(a, "陈店长");
        // The stored main contact opens the contact screen in update mode, with its name under
        // "contast_name".
        assertEquals("update|陈店长", edit.getStringExtra("type") + "|" + edit.getStringExtra("contast_name"));
        // An "update" result replaces the tapped contact in place instead of appending one.
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("type", "update").putExtra("text_person", "陈经理").putExtra("text_phone", "13900001009"));
        Screen.idle();
        String s = Work.shows(a);
        // Expected order: the edited main contact first, then 小陈 and 孙八, each listed once.
        assertTrue(s, s.contains("修改信息|姓名:陈经理|13900001009|姓名:小陈|13900002002|姓名:孙八|13900002003|验证"));
        a.findViewById(R.id.tvRight).performClick();
        Screen.waitFor(a::isFinishing);
        // The stored list holds three entries; mainContast is "Y" only on the edited first one.
        assertEquals("[{\"contast_phone\":\"13900001009\",\"contast_name\":\"陈经理\",\"mainContast\":\"Y\"},{\"contast_phone\":\"13900002002\",\"contast_name\":\"小陈\",\"mainContast\":\"N\"},"
                + "{\"contast_phone\":\"13900002003\",\"contast_name\":\"孙八\",\"mainContast\":\"N\"}]", StubServer.start().store.one("customer", "customer_id", "2").get("contactsList").toString());

        // Removes customer 1's contactsList from the store, so its detail loads with no contacts
        // list at all.
        StubServer.start().store.one("customer", "customer_id", "1").remove("contactsList");
        UpdateCustomDetailActivity none = Screen.open(UpdateCustomDetailActivity.class, tapRow(list, "惠民便利店"));
        Screen.waitFor(() -> text(none, R.id.edit_custom_name).equals("惠民便利店"));
        // A main contact can still be added, and the save stores a list holding just that one.
        contact(none, "赵六", "13900002001", 1);
        none.findViewById(R.id.tvRight).performClick();
        Screen.waitFor(none::isFinishing);
        assertEquals("[{\"contast_phone\":\"13900002001\",\"contast_name\":\"赵六\",\"mainContast\":\"Y\"}]",
                StubServer.start().store.one("customer", "customer_id", "1").get("contactsList").toString());
    }

    /** Taps the contact row showing this name; returns the intent it starts (those started before are dropped). */
    private static Intent tapContact(Activity a, String name) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // The loop above drains the queue, so the intent returned is one this tap started, or null
        // if it started none.
        ListView rows = a.findViewById(R.id.list_contact);
        View v = Work.find(rows, "姓名:" + name);
        while (v.getParent() != rows) v = (View) v.getParent();
        // ListView item clicks go through performItemClick with the row's adapter position;
        // getPositionForView maps the row view to it, and the loop above makes v the ListView's
        // direct child.
        rows.performItemClick(v, rows.getPositionForView(v), 0);
        Screen.idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The invoice screen refuses each missing field in order, and a wrong phone; what passes fills the add screen. */
    @Test
    public void invoiceDataChecks() throws Exception {
        // Each save tap should refuse exactly one problem; the steps table drives this.
        CustomerManagementActivity list = list("13800000001", "admin123", "好邻居超市");
        list.findViewById(R.id.ivAdd).performClick();
        Screen.idle();
        UpdateCustomDetailActivity add = Screen.open(UpdateCustomDetailActivity.class, shadowOf(list).getNextStartedActivity());
        add.findViewById(R.id.text_update_message).performClick();
        Screen.idle();
        Intent toInvoice = shadowOf(add).getNextStartedActivity();
        UpdatePiaoActivity a = Screen.open(UpdatePiaoActivity.class, toInvoice);
        // Each step gives the toast expected now, the id name of the field to fill next, and its
        // text. Trace: an empty form gives "单位名称不能为空", then 新华商贸 is typed into edit_com_name. The
        // phone is tried twice: 12345 still gives "请输入正确的手机号码", and 13900003001 passes.
        String[][] steps = {{"单位名称不能为空", "edit_com_name", "新华商贸"}, {"单位地址不能为空", "edit_custom_address", "市北区辽宁路1号"},
                {"请输入正确的手机号码", "edit_custom_phone", "12345"}, {"请输入正确的手机号码", "edit_custom_phone", "13900003001"},
                {"银行账号不能为空", "edit_bank_name", "6222000033334444"}, {"开户行不能为空", "edit_bank_type", "农业银行"}, {"税务登记号不能为空", "edit_num", "91370200XH01"}};
        for (String[] step : steps) {
            a.findViewById(R.id.text_submit).performClick();
            Screen.idle();
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            // A refused save must leave the screen open.
            assertFalse(a.isFinishing());
            // getIdentifier turns the id name string into its R.id value at runtime, so the table
            // can name fields as text.
            type(a, a.getResources().getIdentifier(step[1], "id", a.getPackageName()), step[2]);
        }
        a.findViewById(R.id.text_submit).performClick();
        Screen.idle();
        // With every field valid, the screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        shadowOf(add).receiveResult(toInvoice, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        Screen.idle();
        // Six detail fields are filled from the result; the names differ: edit_bank_name goes to
        // bank_card_num, edit_bank_type to bank_name, and edit_num to bank_num.
        assertEquals("新华商贸|市北区辽宁路1号|13900003001|6222000033334444|农业银行|91370200XH01", String.join("|", text(add, R.id.text_company_name),
                text(add, R.id.text_company_address), text(add, R.id.text_company_phone), text(add, R.id.bank_card_num), text(add, R.id.bank_name), text(add, R.id.bank_num)));
    }

    /** A keyword (name, contact or phone) narrows the list on the search key; the clear icon shows all again. */
    @Test
    public void keywordSearch() throws Exception {
        CustomerManagementActivity list = list("13800000001", "admin123", "好邻居超市");
        EditText search = list.findViewById(R.id.etSearch);
        search.setText("周经理");
        // Sending IME_ACTION_SEARCH runs the search as the keyboard's search key would; typing
        // alone is not expected to filter.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // 周经理 is a contact name, so the match is on a contact rather than a customer name; 好邻居超市
        // drops out and 鑫源批发部 stays.
        Screen.waitFor(() -> !Work.shows(list).contains("好邻居超市"));
        assertTrue(Work.shows(list).contains("鑫源批发部"));
        list.findViewById(R.id.ivClear).performClick();
        Screen.idle();
        Work.waitShows(list, "好邻居超市");
        // The clear icon also empties the search field.
        assertEquals("", search.getText().toString());
    }

    /** The salesman popup narrows the admin's list, and the filter screen confirmed unchanged keeps it; a salesman has no
     * popup and sees his own customers only, even after the filter screen's reset. */
    @Test
    public void salesmanPopupIsTheAdminsOnly() throws Exception {
        // First as the admin, 13800000001, who has the salesman popup.
        CustomerManagementActivity list = list("13800000001", "admin123", "鑫源批发部");
        Work.waitShows(list, "好邻居超市");
        // The popup may open before the salesmen arrive. One entry alone does not count as loaded,
        // so the popup is dismissed and tapped again until the list holds more than one.
        Screen.waitFor(() -> { // the salesmen arrive apart from the customers
            list.findViewById(R.id.linTrader).performClick();
            Screen.idle();
            android.widget.PopupWindow p = shadowOf(list.getApplication()).getLatestPopupWindow();
            if (((ListView) p.getContentView().findViewById(R.id.commodity_listview_lei)).getAdapter().getCount() > 1) return true;
            p.dismiss();
            return false;
        });
        WorkMenu.pickInPopup("张经理");
        Screen.waitFor(() -> !Work.shows(list).contains("好邻居超市"));
        assertTrue(Work.shows(list).contains("鑫源批发部"));
        assertEquals("张经理", text(list, R.id.tvTrader));
        // Confirming the filter screen without changes keeps the salesman narrowing and the
        // popup's label.
        filter(list, f -> { });
        String s = Work.shows(list);
        assertTrue(s, s.contains("鑫源批发部") && !s.contains("好邻居超市") && text(list, R.id.tvTrader).equals("张经理"));

        // Then as the salesman, 13800000002: the salesman control is disabled and only his own
        // customers are listed.
        CustomerManagementActivity own = list("13800000002", "sales123", "好邻居超市");
        assertFalse(own.findViewById(R.id.linTrader).isEnabled());
        s = Work.shows(own);
        assertTrue(s, s.contains("惠民便利店") && s.contains("阳光小卖部") && !s.contains("鑫源批发部"));
        // After the filter screen's reset and its confirm dialog, the list is still limited to his
        // customers.
        filter(own, f -> {
            f.findViewById(R.id.baseTitleRightTv).performClick();
            Screen.idle();
            WorkMenu.tapInDialog("确认");
        });
        s = Work.shows(own);
        assertTrue(s, s.contains("好邻居超市") && !s.contains("鑫源批发部"));
    }

    /** Opens the filter screen from the list, lets the user act on it, confirms and hands the result back; the list reloads. */
    private static void filter(CustomerManagementActivity list, java.util.function.Consumer<CustomerChooseActivity> step) throws InterruptedException {
        // The filter screen's result is handed back to the list by hand, as with the invoice
        // screen.
        list.findViewById(R.id.tvScreen).performClick();
        Screen.idle();
        Intent toFilter = shadowOf(list).getNextStartedActivity();
        CustomerChooseActivity f = Screen.open(CustomerChooseActivity.class, toFilter);
        step.accept(f);
        f.findViewById(R.id.btn_ok).performClick();
        Screen.idle();
        shadowOf(list).receiveResult(toFilter, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        // There is no text to wait on here, so a fixed pause lets the list's reload arrive before
        // the looper is idled.
        Thread.sleep(500);
        Screen.idle();
    }

    /** The filter screen: level, salesman and the creation dates narrow the list. */
    @Test
    public void filterByLevelSalesmanAndDates() throws Exception {
        CustomerManagementActivity list = list("13800000001", "admin123", "阳光小卖部");
        list.findViewById(R.id.tvScreen).performClick();
        Screen.idle();
        Intent toFilter = shadowOf(list).getNextStartedActivity();
        CustomerChooseActivity f = Screen.open(CustomerChooseActivity.class, toFilter);
        // Level and salesman choices load from the server; pick retries until each item is
        // offered.
        pick(f, R.id.text_choose_member, "普通客户");
        pick(f, R.id.text_choose_person, "李业务");
        // The range runs from five days ago to today. LocalDate's toString gives yyyy-MM-dd, the
        // text the date fields are expected to show.
        LocalDate from = LocalDate.now().minusDays(5), to = LocalDate.now();
        date(f, R.id.choose_start_time, from);
        date(f, R.id.text_end_time, to);
        assertEquals("普通客户|李业务|" + from + "|" + to, String.join("|", text(f, R.id.text_choose_member), text(f, R.id.text_choose_person),
                text(f, R.id.choose_start_time), text(f, R.id.text_end_time)));
        f.findViewById(R.id.btn_ok).performClick();
        Screen.idle();
        shadowOf(list).receiveResult(toFilter, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        // The filtered reload drops 阳光小卖部; only 惠民便利店 of the four seeded customers is still shown.
        Screen.waitFor(() -> !Work.shows(list).contains("阳光小卖部"));
        String s = Work.shows(list);
        assertTrue(s, s.contains("惠民便利店") && !s.contains("好邻居超市") && !s.contains("鑫源批发部"));
    }

    /** Taps the picker field until its bottom list holds the item (the choices load from the server), then the item. */
    private static void pick(Activity a, int field, String item) {
        // Each try that misses the item dismisses its dialog, so the next tap opens a fresh dialog
        // with reloaded choices.
        Screen.waitFor(() -> {
            a.findViewById(field).performClick();
            Screen.idle();
            if (WorkMenu.dialogTexts().contains(item)) return true;
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        WorkMenu.tapInDialog(item);
        // After the tap, the field shows the picked item.
        assertEquals(item, text(a, field));
    }

    private static void date(Activity a, int field, LocalDate d) {
        a.findViewById(field).performClick();
        Screen.idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based and LocalDate's 1-based, so March (getMonthValue 3) is
        // passed as 2.
        dialog.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        // The positive button applies the date; updateDate alone does not fill the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.idle();
    }

    /** The customers map: every customer from the list's map button; one from a row's map icon. */
    @Test
    public void customersMap() throws Exception {
        CustomerManagementActivity list = list("13800000001", "admin123", "好邻居超市");
        // The list's address button opens the map with every customer.
        list.findViewById(R.id.tvAddress).performClick();
        Screen.idle();
        CustomerMapActivity all = Screen.open(CustomerMapActivity.class, shadowOf(list).getNextStartedActivity());
        // Markers appear as the data loads; four, one for each customer, is the loaded state.
        Screen.waitFor(() -> markers(all).size() == 4);
        assertTrue(markers(all).toString(), markers(all).containsAll(List.of("惠民便利店", "好邻居超市", "鑫源批发部", "阳光小卖部")));

        View row = Work.find(list.findViewById(R.id.recyclerView), "鑫源批发部");
        ((View) row.getParent()).findViewById(R.id.image_map).performClick();
        Screen.idle();
        CustomerMapActivity one = Screen.open(CustomerMapActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals(List.of("鑫源批发部"), markers(one));
        // A row's map shows just that customer, and its marker's snippet holds the customer's
        // address.
        assertEquals("李沧区京口路88号", ((MapView) one.findViewById(R.id.map)).getMap().getMapScreenMarkers().get(0).getSnippet());
    }

    private static List<String> markers(Activity map) {
        // Titles of the markers currently on screen, in the order the map returns them.
        return ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers().stream().map(Marker::getTitle).collect(Collectors.toList());
    }
}

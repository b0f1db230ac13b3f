/*
 * Covers order checking before a delivery run starts, against a freshly started StubServer. The
 * first test goes from the delivery map to the check list, into a shop and one goods line. There
 * it verifies all packages, cancels one, and verifies another by a code fed through
 * RemoteView.scan. It then starts the run from a reopened check list, and the run's code comes
 * back to the map with result code 3. The second test verifies a whole shop first, so starting
 * raises no confirm dialog, and checks the run's stored status.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.jobs.work.WorkMenu;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.BusinessActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.BusinessGoodsActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.DeliveryActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.LogisticsInfoActivity;
import wisdom.buyhoo.mobile.com.wisdom.ui.delivery.activity.ScanVouchingActivity;
import wisdom.server.StubServer;

/** Order check: the shops to verify, a shop's goods and packages, verify, cancel, scan; start the run (forceStart). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderCheckTest {
    @Before
    public void reseed() {
        StubServer.stop();
        StubServer.start();
        // RemoteView is reset together with the server; the first test feeds it a scanned code
        // through RemoteView.scan.
        RemoteView.clearWaiting();
    }

    @Test
    public void verifyPackagesThenStartTheRunWithTheConfirm() throws Exception {
        // Reuses DeliveryMapTest's location helper so the delivery map has a location and
        // permissions before it loads its shops.
        DeliveryMapTest.fix(36.07, 120.38);
        Activity delivery = WorkMenu.open(WorkMenu.home("13800000003", "driver123"), "配送");
        assertTrue(delivery instanceof DeliveryActivity);
        Screen.waitForText(delivery, "阳光小卖部");
        WorkMenu.click(delivery, R.id.tvDeliver);
        Intent toCheck = shadowOf(delivery).getNextStartedActivity();
        Activity check = Screen.open(LogisticsInfoActivity.class, toCheck);
        Screen.waitForText(check, "未核单，点击核单");

        // the shop: its goods with verified / total packages
        WorkMenu.tap(check, "阳光小卖部");
        Activity shop = WorkMenu.follow(check);
        assertTrue(shop instanceof BusinessActivity);
        Screen.waitForText(shop, "夹心饼干200g");

        // one goods line: verify all its packages, then cancel one
        WorkMenu.tap(shop, "夹心饼干200g");
        Activity goods = WorkMenu.follow(shop);
        assertTrue(goods instanceof BusinessGoodsActivity);
        Screen.waitForText(goods, "未核");
        WorkMenu.click(goods, R.id.linAll);
        WorkMenu.tapInDialog("确认核单");
        // Confirming 确认核单 after linAll verifies every package of the line, so the wait ends when
        // no 未核 text remains.
        Screen.waitFor(() -> !Screen.texts(goods).contains("未核"));
        RecyclerView packages = goods.findViewById(R.id.recyclerView);
        // Row 1's close icon, confirmed with 确认撤销, cancels that package's check and brings 未核
        // back.
        packages.getChildAt(1).findViewById(R.id.ivItemClose).performClick();
        Screen.idle();
        WorkMenu.tapInDialog("确认撤销");
        Screen.waitForText(goods, "未核");

        // scanning verifies a package
        WorkMenu.click(shop, R.id.linScan);
        Activity scan = WorkMenu.follow(shop);
        assertTrue(scan instanceof ScanVouchingActivity);
        // The code PK1501 must verify a package of 生抽酱油500ml, whose line then appears on the scan
        // screen.
        RemoteView.scan("PK1501");
        try {
            Screen.waitFor(() -> Screen.texts(scan).stream().anyMatch(t -> t.startsWith("生抽酱油500ml")));
        } catch (AssertionError e) {
            throw e;
        }

        // back on the list: partly verified; starting asks for the confirm and sends forceStart
        Activity check2 = Screen.open(LogisticsInfoActivity.class, toCheck);
        Screen.waitForText(check2, "部分核单");
        WorkMenu.click(check2, R.id.tvDeliver);
        // The confirm is taken to be the dialog's last text.
        WorkMenu.tapInDialog(WorkMenu.dialogTexts().get(WorkMenu.dialogTexts().size() - 1));
        Screen.waitFor(check2::isFinishing);
        // Starting finishes the list with result 3 and a logisticsCode extra beginning with WL;
        // the map then shows that code along with 开始配送.
        assertEquals(3, shadowOf(check2).getResultCode());
        String code = shadowOf(check2).getResultIntent().getStringExtra("logisticsCode");
        assertTrue(code, code.startsWith("WL"));

        // the run shows on the map
        shadowOf(delivery).receiveResult(toCheck, 3, shadowOf(check2).getResultIntent());
        Screen.waitForText(delivery, code);
        assertTrue(Screen.texts(delivery).contains("开始配送"));
    }

    /** All verified: the shop reads 已全部核单 and the run starts with no confirm (forceStart 0). */
    @Test
    public void allVerifiedStartsWithoutTheConfirm() throws Exception {
        Screen.login("13800000003", "driver123");
        Intent row = new Intent().putExtra("type", 1).putExtra("customerCode", "KH4");
        Activity shop = Screen.open(BusinessActivity.class, row);
        Screen.waitForText(shop, "夹心饼干200g");
        WorkMenu.click(shop, R.id.linAll);
        WorkMenu.tapInDialog("确认核单");
        WorkMenu.waitForToast("核货成功");

        Activity check = Screen.open(LogisticsInfoActivity.class, new Intent().putExtra("type", 1));
        Screen.waitForText(check, "已全部核单");
        // The latest dialog is saved before the tap; if it is the same one afterwards, no confirm
        // was raised.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        WorkMenu.click(check, R.id.tvDeliver);
        Screen.waitFor(check::isFinishing);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == before);
        assertEquals(3, shadowOf(check).getResultCode());
        // The stored run named by the result's logisticsCode must have logisticsStatus "1".
        assertEquals("1", StubServer.start().store.one("logistics", "logisticsCode",
                shadowOf(check).getResultIntent().getStringExtra("logisticsCode")).get("logisticsStatus").getAsString());
    }
}

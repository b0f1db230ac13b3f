/*
 * Drives the report entry through the work menu against a freshly restarted stub server and checks
 * the three bar charts that TableActivity draws. The charts are read through reflection. charts
 * counts CustomBarChart children across the three containers. values takes the first series of the
 * last child in one container. field reads a private CustomBarChart field. The wait for three
 * charts comes before any read, so the reads never run on containers that are still empty.
 */
package wisdom.buyhoo.mobile.com.wisdom.jobs.work;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.Screen;
import wisdom.buyhoo.mobile.com.wisdom.fragment.CustomBarChart;
import wisdom.buyhoo.mobile.com.wisdom.ui.work.activity.TableActivity;
import wisdom.server.StubServer;

/** The work tab's report entry: three 7-day bar charts drawn from the server's figures. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * Stopping and starting the stub server before each test gives every test the same seed, which
     * the fixed counts below depend on.
     */
    @Before
    public void reseed() {
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void threeWeekChartsFromTheServer() throws Exception {
        Activity home = WorkMenu.home("13800000001", "admin123");
        Screen.waitForText(home, "报表");
        WorkMenu.tap(home, "报表");
        Activity table = WorkMenu.follow(home);
        assertTrue(table instanceof TableActivity);
        Screen.waitFor(() -> charts(table) == 3);
        // seed: cloud orders 2 (5 days ago), 3 (2 days ago), 1 (yesterday), 3 (today); car-sale bills 1, 1, 2;
        // customers 1 (5 days ago), 1 (2 days ago), 1 (today)
        assertArrayEquals(new int[]{0, 2, 0, 0, 3, 1, 3}, values(table, R.id.lin0));
        // In each series slot 0 is six days ago and slot 6 is today, so the cloud orders above sit
        // at slot 1 (five days ago), slot 4 (two days ago), slot 5 (yesterday) and slot 6 (today).
        // Car-sale bills fill slots 3, 5 and 6.
        assertArrayEquals(new int[]{0, 0, 0, 1, 0, 1, 2}, values(table, R.id.lin1));
        // Customers land at slots 1, 4 and 6, and their total of 3 is the figure in the summary
        // line checked next.
        assertArrayEquals(new int[]{0, 1, 0, 0, 1, 0, 1}, values(table, R.id.lin2));
        assertTrue(Screen.texts(table).contains("近七天新增3个客户"));
        String[] x = (String[]) field(((LinearLayout) table.findViewById(R.id.lin0)).getChildAt(0), "xLabels");
        // The labels run one place ahead of the series: x[7] is today (series slot 6) and x[1] is
        // six days ago (slot 0); x[0] is not checked.
        assertEquals(LocalDate.now().toString(), x[7]);
        assertEquals(LocalDate.now().minusDays(6).toString(), x[1]);
    }

    /**
     * Counts over all three containers together, so the wait for 3 passes once three charts are
     * present in total.
     */
    private static int charts(Activity a) {
        int n = 0;
        for (int id : new int[]{R.id.lin0, R.id.lin1, R.id.lin2}) {
            LinearLayout l = a.findViewById(id);
            for (int i = 0; i < l.getChildCount(); i++) if (l.getChildAt(i) instanceof CustomBarChart) n++;
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private static int[] values(Activity a, int id) throws Exception {
        LinearLayout l = a.findViewById(id);
        // Takes the container's last child as the chart; if that child is not a CustomBarChart,
        // the reflective read fails.
        View chart = l.getChildAt(l.getChildCount() - 1);
        return ((List<int[]>) field(chart, "series")).get(0);
    }

    private static Object field(Object o, String name) throws Exception {
        // The field is looked up on CustomBarChart itself, so o must be a CustomBarChart.
        // getDeclaredField finds private fields but not inherited ones, and setAccessible is what
        // allows reading a private one.
        Field f = CustomBarChart.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}

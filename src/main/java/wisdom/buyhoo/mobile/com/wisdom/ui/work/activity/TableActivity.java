/*
 * Builds a report screen with three bar charts: cloud-warehouse orders, vehicle sales and new
 * customers. initData starts three independent requests, and each one fills its own x/y list pair
 * and appends a CustomBarChart to its own container (lin0, lin1, lin2). In every callback the
 * server's date strings become x labels behind a leading "0", and the count strings are parsed to
 * ints as the single data series. All three charts share the fixed yLabel scale. The new-customer
 * callback also sums the counts into the tvCustomCount text.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui.work.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yxl.commonlibrary.base.BaseActivity2;
import com.yxl.commonlibrary.http.RXHttpUtil;
import com.yxl.commonlibrary.http.RequestListListener;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import wisdom.buyhoo.mobile.com.wisdom.R;
import wisdom.buyhoo.mobile.com.wisdom.bean.CludyReport;
import wisdom.buyhoo.mobile.com.wisdom.bean.SaleTuBean;
import wisdom.buyhoo.mobile.com.wisdom.fragment.CustomBarChart;
import wisdom.buyhoo.mobile.com.wisdom.netapi.ZURL;

public class TableActivity extends BaseActivity2 {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lin0)
    LinearLayout lin0;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.tvCustomCount)
    TextView tvCustomCount;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_table;
    }
    /**
     * Shared y-axis labels for all three charts, from 0 to 90 in steps of 10, whatever counts
     * arrive.
     */
    private String[] yLabel = {"0", "10", "20", "30", "40", "50", "60", "70", "80", "90"};
    /**
     * Each x/y pair belongs to one chart. The x list always holds one more entry than the y list
     * because of the leading "0". Example: three rows give listx ["0", d1, d2, d3] and listy [c1,
     * c2, c3].
     */
    private List<String> listy = new ArrayList<>();
    private List<String> listx = new ArrayList<>();
    private List<String> listy2 = new ArrayList<>();
    private List<String> listx2 = new ArrayList<>();
    private List<String> listy3 = new ArrayList<>();
    private List<String> listx3 = new ArrayList<>();
    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("报表");
    }

    @Override
    public void initData() {
        // The three requests run at the same time and their callbacks may arrive in any order.
        // This works only because each callback touches its own lists and its own container.
        getYunList();
        getCarList();
        postAdd();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }
    /**
     * 云仓订单统计图
     */
    private void getYunList() {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("company_code", getCompany_code());
        params.put("token", getToken());
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getReportYunOrder(),
                params, CludyReport.DataBean.class, new RequestListListener<CludyReport.DataBean>() {
                    @Override
                    public void onResult(List<CludyReport.DataBean> tupianDataList) {
                        listx.clear();
                        listy.clear();
                        // The "0" is inserted at index 0 before the dates are appended, so the
                        // chart receives rows+1 x labels but only rows values.
                        listx.add(0, "0");
                        for (int i = 0; i < tupianDataList.size(); i++) {
                            listy.add(tupianDataList.get(i).getCount());
                            listx.add(tupianDataList.get(i).getCreate_date());
                        }
                        // Every count must be an integer string, since Integer.parseInt throws
                        // NumberFormatException on anything else, including decimals.
                        String listytu[] = (String[])listy.toArray(new String[listy.size()]);
                        //字符串数组转化成int数组
                        int intyArray[] =new int[listytu.length];
                        for(int m=0;m<listytu.length;m++){
                            intyArray[m]=Integer.parseInt(listytu[m]);
                        }
                        String xlabrl[] = (String[])listx.toArray(new String[listx.size()]);
                        List<int[]> seriesValues = new ArrayList<>();
                        seriesValues.add(intyArray);
                        // barColor holds color resource ids rather than resolved color values.
                        // This chart passes three of them.
                        List<Integer> barColor = new ArrayList<>();
                        barColor.add(R.color.color12);
                        barColor.add(R.color.color13);
                        barColor.add(R.color.color16);
                        CustomBarChart customBarChart = new CustomBarChart(TableActivity.this, xlabrl, yLabel, seriesValues, barColor);
                        // addView appends without clearing lin0, so each extra result adds another
                        // chart to the container.
                        lin0.addView(customBarChart);
                    }
                });
    }
    /**
     * 车载销售统计图
     */
    private void getCarList() {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("company_code", getCompany_code());
        params.put("token", getToken());
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getReportCarSale(),
                params, SaleTuBean.DataBean.class, new RequestListListener<SaleTuBean.DataBean>() {
                    @Override
                    public void onResult(List<SaleTuBean.DataBean> tupianDataList) {
                        listx2.clear();
                        listy2.clear();
                        listx2.add(0, "0");
                        for (int i = 0; i < tupianDataList.size(); i++) {
                            listy2.add(tupianDataList.get(i).getCount());
                            // Vehicle-sale rows take their x labels from getSale_date, not
                            // getCreate_date as in the other two charts.
                            listx2.add(tupianDataList.get(i).getSale_date());
                        }
                        String listytu2[] = (String[])listy2.toArray(new String[listy2.size()]);
                        //字符串数组转化成int数组
                        int intyArray[] =new int[listytu2.length];
                        for(int m=0;m<listytu2.length;m++){
                            intyArray[m]=Integer.parseInt(listytu2[m]);
                        }
                        String xlabrl2[] = (String[])listx2.toArray(new String[listx2.size()]);
                        List<int[]> seriesValues = new ArrayList<>();
                        seriesValues.add(intyArray);
                        List<Integer> barColor = new ArrayList<>();
                        barColor.add(R.color.color14);
                        barColor.add(R.color.color15);
                        barColor.add(R.color.color11);
                        CustomBarChart customBarChart = new CustomBarChart(TableActivity.this, xlabrl2, yLabel, seriesValues, barColor);
                        lin1.addView(customBarChart);
                    }
                });
    }
    /**
     * 新增客户统计图
     */
        private void postAdd() {
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("company_code", getCompany_code());
        params.put("token", getToken());
        RXHttpUtil.requestByFormPostAsResponseList(this, ZURL.getReportCustomerAdd(),
                params, CludyReport.DataBean.class, new RequestListListener<CludyReport.DataBean>() {
                    @Override
                    public void onResult(List<CludyReport.DataBean> tupianDataList) {
                        listx3.clear();
                        listy3.clear();
                        listx3.add(0, "0");
                        // all sums the parsed counts of every returned row. Example: counts "2",
                        // "0" and "5" give all = 7 and the text 近七天新增7个客户.
                        int all=0;
                        for (int i = 0; i < tupianDataList.size(); i++) {
                            int ih=Integer.parseInt(tupianDataList.get(i).getCount());
                            all = all+ih;
                            listy3.add(tupianDataList.get(i).getCount());
                            listx3.add(tupianDataList.get(i).getCreate_date());
                        }
                        // The total is set before the chart is built, so this text updates even
                        // though the chart only appears after the next addView.
                        tvCustomCount.setText("近七天新增"+all+"个客户");
                        String listytu3[] = (String[])listy3.toArray(new String[listy3.size()]);
                        //字符串数组转化成int数组
                        int intyArray[] =new int[listytu3.length];
                        for(int m=0;m<listytu3.length;m++){
                            intyArray[m]=Integer.parseInt(listytu3[m]);
                        }
                        String xlabrl3[] = (String[])listx3.toArray(new String[listx3.size()]);
                        List<int[]> seriesValues = new ArrayList<>();
                        seriesValues.add(intyArray);
                        List<Integer> barColor = new ArrayList<>();
                        barColor.add(R.color.color14);
                        barColor.add(R.color.blue);
                        barColor.add(R.color.color11);
                        CustomBarChart customBarChart = new CustomBarChart(TableActivity.this, xlabrl3, yLabel, seriesValues, barColor);
                        lin2.addView(customBarChart);
                    }
                });
    }

}

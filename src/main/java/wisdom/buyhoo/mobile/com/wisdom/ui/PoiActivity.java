/*
 * Runs an AMap place search from the typed keyword and optional city, lists the hits, and returns
 * the tapped one to the caller through setResult. search builds and fires an asynchronous query.
 * onPoiSearched refills pois and rebuilds the list from it, so a row's position is also its index
 * in pois. choose packs the picked item into the result intent and closes the screen.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.amap.api.services.poisearch.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.yxl.commonlibrary.base.BaseActivity2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import wisdom.buyhoo.mobile.com.wisdom.R;

/**
 * Address picker: searches places by keyword (in a city when one is typed) and answers the
 * chosen one with the String extras ProvinceName, CityName, AdName, detail_location,
 * company_latitude and company_longitude. Back answers nothing. The callers of the missing
 * activity.MapSearchActivity, which had the same job, open this screen.
 */
public class PoiActivity extends BaseActivity2 implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * The single source for both the list rows and click handling; it is refilled on each search,
     * never appended to.
     */
    private final List<PoiItem> pois = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_poi;
    }

    @Override
    public void initViews() {
        setStatusBar(false);
        tvTitle.setText("选择地址");
        // Lets the keyboard's search key run the same search as the button.
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        listView.setOnItemClickListener((parent, view, position, id) -> choose(pois.get(position)));
    }

    @OnClick({R.id.ivBack, R.id.tvSearch})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        } else {
            search();
        }
    }

    private void search() {
        String keyword = etKeyword.getText().toString().trim();
        // A blank keyword stops here with a message, so no query is sent.
        if (TextUtils.isEmpty(keyword)) {
            showMessage("请输入地址关键字");
            return;
        }
        hideSoftInput(this);
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", etCity.getText().toString().trim());
        // Only the first page of up to 20 hits is requested; there is no paging.
        query.setPageSize(20);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The result arrives later in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Cleared before the result is checked, so a failed search empties the list and shows the
        // empty text instead of leaving old rows clickable.
        pois.clear();
        if (code == PoiSearch.SUCCESS && result != null && result.getPois() != null) {
            pois.addAll(result.getPois());
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (PoiItem poi : pois) {
            Map<String, String> row = new HashMap<>();
            row.put("name", poi.getTitle());
            // The second line joins province, city, district and snippet with no separators, for
            // example Province + City + District + Street as one run of text.
            row.put("address", poi.getProvinceName() + poi.getCityName() + poi.getAdName() + poi.getSnippet());
            rows.add(row);
        }
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "address"}, new int[]{android.R.id.text1, android.R.id.text2}));
        tvEmpty.setVisibility(pois.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }

    private void choose(PoiItem poi) {
        Intent intent = new Intent();
        intent.putExtra("ProvinceName", poi.getProvinceName());
        intent.putExtra("CityName", poi.getCityName());
        intent.putExtra("AdName", poi.getAdName());
        // The snippet comes before the title here, the reverse of the list row's order; the
        // coordinates go out as decimal strings, not doubles.
        intent.putExtra("detail_location", poi.getSnippet() + poi.getTitle());
        intent.putExtra("company_latitude", String.valueOf(poi.getLatLonPoint().getLatitude()));
        intent.putExtra("company_longitude", String.valueOf(poi.getLatLonPoint().getLongitude()));
        // RESULT_OK is set only here, so a caller can tell a pick from leaving by back.
        setResult(RESULT_OK, intent);
        finish();
    }
}

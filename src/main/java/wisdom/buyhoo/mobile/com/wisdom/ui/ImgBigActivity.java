/*
 * Shows a list of picture addresses full screen in a ViewPager, one page per address. initViews
 * reads the list from the intent and builds an adapter that makes a fresh ImageView for each page
 * and loads it with Glide. It then jumps to the requested page and keeps the counter in step
 * through a page-change listener.
 */
package wisdom.buyhoo.mobile.com.wisdom.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.yxl.commonlibrary.base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import wisdom.buyhoo.mobile.com.wisdom.R;

/**
 * Full-screen pictures: extra "img" (a list of picture addresses), opened at extra "index";
 * swipe between them, tap to close.
 */
public class ImgBigActivity extends BaseActivity2 {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvIndex)
    TextView tvIndex;

    /**
     * Starts empty so the adapter and counter still work when the intent carries no list.
     */
    private List<String> imgs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_big;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViews() {
        Object list = getIntent().getSerializableExtra("img");
        if (list instanceof List) {
            imgs = (List<String>) list;
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page gets a new view that is added in instantiateItem and removed in
                // destroyItem; the view is its own key, which is why isViewFromObject compares
                // identity.
                ImageView imageView = new ImageView(ImgBigActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                Glide.with(ImgBigActivity.this).load(imgs.get(position)).error(R.mipmap.ic_default_img).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps the start page into range: with 3 pictures, index 5 becomes min(5, 2) = 2 and
        // index -1 becomes 0; with no pictures, min gives -1 and max lifts it to 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), imgs.size() - 1));
        viewPager.setCurrentItem(index);
        // Set directly, because the page listener reports only changes, so opening at page 0 would
        // otherwise leave the counter unset.
        showIndex(index);
    }

    private void showIndex(int position) {
        tvIndex.setText(imgs.isEmpty() ? "" : (position + 1) + "/" + imgs.size());
    }
}

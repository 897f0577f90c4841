/*
 * Stand-in for BGABanner (cn.bingoogolapple.bgabanner), which no registry here serves: a small
 * banner view, a ViewPager with one page per model given to setData, each page inflated from the
 * item layout and filled by the Adapter. Only the members the app calls.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends ViewPager {
    private final List<View> pages = new ArrayList<>();
    private List<?> models = new ArrayList<>();

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows one page per model, each inflated from itemLayout. The tips (captions) are not shown.
     */
    public void setData(@LayoutRes int itemLayout, List<? extends Object> models, List<String> tips) {
        this.models = models;
        pages.clear();
        for (int i = 0; i < models.size(); i++) {
            pages.add(LayoutInflater.from(getContext()).inflate(itemLayout, this, false));
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Fills every page given to setData through the adapter.
     */
    @SuppressWarnings("unchecked")
    public <V extends View, M> void setAdapter(Adapter<V, M> adapter) {
        for (int i = 0; i < pages.size(); i++) {
            adapter.fillBannerItem(this, (V) pages.get(i), (M) models.get(i), i);
        }
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }
}

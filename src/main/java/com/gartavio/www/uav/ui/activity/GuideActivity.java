/*
 * Shows a swipeable series of guide images in a ViewPager and swaps one indicator image to match
 * the selected page. The back button closes the screen. onCreate binds the views, sizes imageViews
 * from indicators, attaches GuidePagerAdapter and selects page 0. onResume then fills that array
 * with one new ImageView for each entry of guides. The adapter hands out those prebuilt views, so
 * guides, indicators and imageViews must stay the same length for page indexes to line up.
 */
package com.gartavio.www.uav.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavio.www.uav.R;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.vp_of_guide)
    ViewPager vpOfGuide;
    @BindView(R.id.iv_of_indicator)
    ImageView ivOfIndicator;

    private ImageView[] imageViews;

    private int[] guides_zh=new int[]{R.mipmap.guide0,R.mipmap.guide1,R.mipmap.guide2};
    private int[] guides_en=new int[]{R.mipmap.guide0,R.mipmap.guide1,R.mipmap.guide2};
    private int[] guides=new int[]{R.mipmap.guide0,R.mipmap.guide1,R.mipmap.guide2};

    private int[] indicators=new int[]{R.mipmap.ic_of_indicator0,
            R.mipmap.ic_of_indicator2,R.mipmap.ic_of_indicator3};
    @BindView(R.id.iBtn_of_back)
    ImageButton iBtnOfBack;

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        GuidePagerAdapter adapter=new GuidePagerAdapter();

        // Sized from indicators rather than guides, while onResume writes guides.length entries
        // into it, so guides may not be longer than indicators.
        imageViews=new ImageView[indicators.length];
        vpOfGuide.setAdapter(adapter);
        vpOfGuide.addOnPageChangeListener(this);
        vpOfGuide.setCurrentItem(0);

        ivOfIndicator.setBackgroundResource(indicators[0]);

    }

    @Override
    protected void onResume() {
        super.onResume();
        ImageView imageView;
        // Builds fresh ImageViews each time the activity resumes, replacing the array entries that
        // the adapter later returns as pages.
        for(int i=0;i<guides.length;i++){
            imageView=new ImageView(GuideActivity.this);
            imageView.setBackgroundResource(guides[i]);
            imageViews[i]=imageView;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // The position indexes indicators directly, so page 1 shows ic_of_indicator2 and page 2
        // shows ic_of_indicator3.
        ivOfIndicator.setBackgroundResource(indicators[position]);
    }

    class GuidePagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return imageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page's view also serves as its key object, which is why isViewFromObject can
            // compare by identity.
            container.addView(imageViews[position]);
            return imageViews[position];
        }
    }

    @OnClick({R.id.iBtn_of_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iBtn_of_back:
                this.finish();
                break;
        }
    }
}

/*
 * Builds a black full-screen ViewPager in code, gives it one ImageView per URL, and jumps to the
 * starting page; tapping any picture finishes the screen with its return transition. The adapter
 * reads imageUrls whenever it builds pages, and defaultIndex is read once at the end of onCreate,
 * so both must be filled before super.onCreate runs.
 */
package com.fenritec.android.presentation.view.component.imageglide;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenritec.android.R;
import com.fenritec.android.util.ImageLoader;
import com.fenritec.android.util.ImageUrls;

import java.util.List;

/**
 * Full-screen pager over imageUrls, opened at defaultIndex. Subclasses set both before
 * super.onCreate. A tap on a picture closes the screen.
 */
public class ImageGlideActivity extends AppCompatActivity {

    protected int defaultIndex;
    protected List<String> imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        // A fixed id lets the framework save and restore the pager's state, such as the current
        // page, when the activity is recreated.
        pager.setId(R.id.viewpager);
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A null list shows an empty pager instead of failing.
                return imageUrls != null ? imageUrls.size() : 0;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This plays the shared-element exit transition, where one was set up,
                        // before the screen closes.
                        supportFinishAfterTransition();
                    }
                });
                container.addView(image);
                // Each page starts its own load, using the thumbnail form of its URL that
                // ImageUrls.smartThumbUrl picks.
                new ImageLoader().with(image).load(ImageUrls.smartThumbUrl(imageUrls.get(position)));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // ViewPager clamps an index past the last page; for example, 7 with 3 URLs opens page 2.
        pager.setCurrentItem(defaultIndex);
    }
}

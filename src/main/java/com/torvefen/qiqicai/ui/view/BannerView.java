/*
 * Shows an auto-advancing image carousel: setData takes image URLs, inflates the pager layout
 * once, builds one indicator dot per image, and starts playback. A single-thread scheduled
 * executor runs SlideShowTask, which posts a message to the handler, and the handler moves the
 * ViewPager one page forward. The adapter reports a very large page count and reduces each
 * position modulo count, so paging wraps without end. Touching a page pauses playback. A quick tap
 * opens a screen chosen from the FlashInfo list set through transData, matched by the same index,
 * and playback then resumes.
 */
package com.torvefen.qiqicai.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvefen.qiqicai.R;
import com.torvefen.qiqicai.model.FlashInfo;
import com.torvefen.qiqicai.ui.base.ShowHtmlActivity;
import com.torvefen.qiqicai.ui.hall.MainTipsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerView extends FrameLayout {

    private static final String TAG = "BannerView";

    private ViewPager  viewPager;

    /**
     * Set by startPlay and cleared by stopPlay; initUI checks it so that a repeated setData does
     * not start a second schedule.
     */
    private boolean    isAutoPlay = false;

    private List<ImageView> imageViewsList;

    private List<View>      dotViewsList;

    private int currentItem = 0;

    private ScheduledExecutorService scheduledExecutorService;

    private Context            context;

    private String[]           imageUrls;


    /**
     * Number of real images; the page listener, adapter and handler use it as the modulus that
     * maps pager positions back to image indexes.
     */
    private int                count;

    private SlideShowTask mTask;

    /**
     * Read by index in the tap handler, so entry i must describe image i of the URL array.
     */
    private List<FlashInfo> mDatas;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mTask = new SlideShowTask();
        mDatas = new ArrayList<FlashInfo>();
    }

    /**
     * 设置轮播数据
     * 
     * @param imageUrls 轮播图片地址集合
     */
    public void setData(String[] imageUrls) {
        initData(imageUrls);
    }
    
    /**
     * A null argument is ignored and the previous list stays; otherwise the caller's list is kept
     * by reference, not copied.
     */
    public void transData(List<FlashInfo> item){
        if (item != null) {
            mDatas = item;
        }
    }

    /**
     * 开始轮播
     * 
     */
    public void startPlay() {
        // A new executor is created on each call; the first slide happens after 1 second and then
        // every 4 seconds.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(mTask, 1, 4, TimeUnit.SECONDS);
        isAutoPlay = true;
    }

    /**
     * 停止轮播
     * 
     */
    public void stopPlay() {
        // shutdown lets no further runs start, so the page stops advancing.
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdown();
        isAutoPlay = false;
    }

    /**
     * 初始化数据
     * 
     */
    private void initData(String[] urls) {
        // Fresh lists on each call, so views and dots from an earlier setData are dropped.
        imageViewsList = new ArrayList<ImageView>();
        dotViewsList = new ArrayList<View>();
        imageUrls = urls;
        initUI(context);
    }

    /**
     * 初始化Views等UI
     * 
     */
    private void initUI(Context context) {
        // A null or empty array leaves the view as it was and does not start playback.
        if (imageUrls == null || imageUrls.length == 0)
            return;

        // Inflates only the first time; later calls reuse the pager and dot layout already
        // attached.
        if (viewPager == null)
            LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);

        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setFocusable(true);

        // Old dots are cleared before one dot per new URL is added.
        dotLayout.removeAllViews();

        for (int i = 0; i < imageUrls.length; i++) {
            ImageView view = new ImageView(context);
            view.setTag(imageUrls[i]);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViewsList.add(view);

            ImageView dotView = new ImageView(context);
            dotView.setBackgroundResource(R.drawable.ic_ads_focus_select);
            // LayoutParams sizes and margins are in pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
            params.leftMargin = 4;
            params.rightMargin = 4;
            dotLayout.addView(dotView, params);
            dotViewsList.add(dotView);
            // Keeps the first dot marked as selected, matching the pager's starting page 0.
            dotViewsList.get(0).setBackgroundResource(R.drawable.ic_ads_focus);
        }
        count = imageViewsList.size();
        // A new adapter on each setData resets paging to the new URLs.
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.setOnPageChangeListener(new MyPageChangeListener());

        if (!isAutoPlay)
            startPlay();
    }

    /**
     * viewPager的PageChangeListener
     * 
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        private int oldPosition = 0;

        /**
         * This method will be invoked when a new page becomes selected.
         * position: Position index of the new selected page.
         */
        @Override
        public void onPageSelected(int position) {
            // Maps the virtual page to a real index, e.g. with count 3, position 7 gives 7 % 3 =
            // 1.
            int newPosition = position % count;
            Log.d("Banner", "position" + newPosition + "===count" + count + "===oldPosition" + oldPosition + "jihe--size" + dotViewsList.size() );
            // Clears the previously selected dot before marking the new one, so only one dot is
            // highlighted.
            dotViewsList.get(oldPosition).setBackgroundResource(R.drawable.ic_ads_focus_select);
            dotViewsList.get(newPosition).setBackgroundResource(R.drawable.ic_ads_focus);
            oldPosition = newPosition;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

    }

    /**
     * ViewPager的Adapter
     * 
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A single image gives a count of 1 and no swiping; otherwise the huge count plus the
            // modulo in instantiateItem makes the pages wrap.
            return imageViewsList.size() == 1 ? imageViewsList.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made for each page; the reduced index is also handed to the touch
            // listener so a tap looks up the matching FlashInfo.
            position = position % count;
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(imageUrls[position], iv);
            onTouchViewPager(iv, position);
            container.addView(iv);
            return iv;
        }

    }

    /**
     * 轮播切换任务
     * 
     */
    private class SlideShowTask implements Runnable {
        @Override
        public void run() {
            // Runs on the executor thread, so it only posts a message; the page change itself
            // happens on the handler's thread, where ViewPager may be touched.
            if (viewPager != null) {
                handler.obtainMessage().sendToTarget();
            }
        }
    }

    /**
     * destroy
     * 
     */
    public void destoryBitmaps() {
        // Detaches the drawable callback from each image in imageViewsList, so those drawables no
        // longer hold a reference back to their views.
        for (int i = 0; i < imageViewsList.size(); i++) {
            ImageView imageView = imageViewsList.get(i);
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                // 解除drawable对view的引用
                drawable.setCallback(null);
            }
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            currentItem = viewPager.getCurrentItem();
            // Advances one page, e.g. current 5 becomes 6, which with count 3 shows image 0; with
            // one image it stays put.
            viewPager.setCurrentItem(count == 1 ? currentItem : ++currentItem);
        }
    };
    
    /**
     * Attaches the listener that pauses the carousel while a page is pressed and turns a quick tap
     * into opening a detail screen for that image index.
     */
    public void onTouchViewPager(View view,final int position){
        view.setOnTouchListener(new OnTouchListener() {
            private int downX;
            private long downTime;
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("Banner", "come into ");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Drops any advance already queued and then stops the schedule, so the
                        // page does not flip under the finger.
                        handler.removeCallbacksAndMessages(null);// 清除handle中所有的消息,
                        downX = (int) event.getX();// 触摸屏幕时刻的坐标
                        downTime = System.currentTimeMillis();// 触摸时刻
                        Log.d("Banner", "ACTION_DOWN");
                        stopPlay();// 暂停轮播
                    
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("Banner", "ACTION_UP");
                        // Counts as a tap only when it is released within 500 ms and moves less
                        // than 30 pixels horizontally.
                        if (System.currentTimeMillis() - downTime < 500
                                && Math.abs(downX - event.getX()) < 30) {// 如果手指快速松开,则默认触发了点击事件
                            // With no FlashInfo data a tap just resumes playback.
                            if (mDatas.size() == 0 ) {
                                startPlay();
                                return true;
                            }
                    
                            Log.d("Banner", "点击事件被触发");
                            // position is the reduced image index, so mDatas needs an entry at
                            // every index that has an image URL.
                            String id = mDatas.get(position).id;
                            String action = mDatas.get(position).action;
                            
                            String imgUrl = mDatas.get(position).imgUrl;
                            Log.d("Banner", "id" + id + "==imgUrl" + imgUrl);
                            // An item whose id equals the literal "999" only resumes playback and
                            // opens nothing.
                            if ("999".equals(id)) {
                                startPlay();
                                return true;
                            }
                            // This id opens MainTipsActivity; every other id opens
                            // ShowHtmlActivity with the item's action as the "localUri" extra.
                            if ("新人红包".equals(id)) {
                                context.startActivity(new Intent(context, MainTipsActivity.class));
                            } else {
                                Intent intent = new Intent(context, ShowHtmlActivity.class);
                                intent.putExtra("titleName","资讯详情");
                                intent.putExtra("localUri",action);
                                context.startActivity(intent);
                            }
                            startPlay();
                            break;
                        }
                    // A release that is not a tap has no break above and falls through here, so it
                    // also restarts playback.
                    case MotionEvent.ACTION_CANCEL:// 不要和ACTION_MOVE做同样的处理，因为正常情况很容易执行到ACTION_CANCEL
                        startPlay();// 滑动冲突, 从新开始轮播
                        break;
                }
                // Returning true consumes every touch event the page receives.
                return true;
            }
        });
    }
    
    /**
     * Removes only mTask posts queued on the handler; the executor started by startPlay keeps
     * running until stopPlay shuts it down.
     */
    public void stopSlideTask(){
        if (handler != null) {
            handler.removeCallbacks(mTask);
        }
        
    }
}

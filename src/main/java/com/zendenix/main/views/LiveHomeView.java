/*
 * Shows the popular live-room list and the category header above it. A refreshable two-column grid
 * is filled page by page through ApiCalls.getHotPage, and the loaded rooms are stored in
 * LiveListCache under "liveHome". Configured categories fill a horizontal header strip and a
 * five-column panel. When there are more than six categories, an "all" entry slides the panel down
 * with a translationY animation, and a shadow fades in step. Tapping a room runs sendLiveAction
 * after the permission request. release cancels the "getHot" request and the animators; onDestroy
 * calls it.
 */
package com.zendenix.main.views;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zendenix.common.UserManager;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.bean.ConfigBean;
import com.zendenix.common.bean.LiveClassBean;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.custom.GridDividerDecoration;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ProcessFragmentHelper;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.live.gift.LiveListCache;
import com.zendenix.main.R;
import com.zendenix.main.activity.LiveClassActivity;
import com.zendenix.main.adapter.LiveClassAdapter;
import com.zendenix.main.adapter.LiveRoomAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeView extends LiveActionBase implements ItemClickListener<LiveBean> {

    private CommonRefreshView refreshView;
    /**
     * The panel listing every configured category, parked one height above its resting place until
     * shown.
     */
    private RecyclerView classDialogList;
    private LiveRoomAdapter liveAdapter;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private View shadow;
    private View dismissButton;
    private ProcessFragmentHelper permissionHelper;
    private RecyclerView topClassList;
    private List<BannerBean> banners;

    public LiveHomeView(Context context, ViewGroup parent) {
        super(context, parent);
    }


    /**
     * Needs the measured height, so it is posted from initViews to run after layout. Show animates
     * translationY to 0 and hide back to -height, each over 200 ms.
     */
    private void setupAnimators() {
        final int height = classDialogList.getHeight();
        classDialogList.setTranslationY(-height);

        float startY = -height, endY = 0;

        // With a single target value the animation starts from the current translationY, so a
        // cancelled hide followed by show resumes from mid-slide.
        showAnimator = ObjectAnimator.ofFloat(classDialogList, "translationY", endY);
        showAnimator.setDuration(200);
        hideAnimator = ObjectAnimator.ofFloat(classDialogList, "translationY", startY);
        hideAnimator.setDuration(200);

        //创建一个先加速后减速的插入器，意味着开始时速度在增加，接近结束时速度会减慢。
        Interpolator interpolator = new AccelerateDecelerateInterpolator();
        showAnimator.setInterpolator(interpolator);
        hideAnimator.setInterpolator(interpolator);


        ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animateValue = (Float) animation.getAnimatedValue();
                // Maps the slide position to shadow opacity: with a height of 400, -400 gives 0,
                // -200 gives 0.5 and 0 gives 1.
                float alpha = animateValue / height + 1;
                shadow.setAlpha(alpha);
            }
        };
        showAnimator.addUpdateListener(listener);
        hideAnimator.addUpdateListener(listener);

        // The dismiss button stays visible through the whole slide and is hidden only when the
        // hide animation ends.
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (dismissButton != null && dismissButton.getVisibility() == View.VISIBLE) {
                    dismissButton.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Cancelling hide also fires its onAnimationEnd, which hides the dismiss button, so the button
     * is made visible only after the cancel. Both animators are null before the posted setup runs
     * and after release; then nothing slides.
     */
    private void showPanel() {
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        if (dismissButton != null && dismissButton.getVisibility() != View.VISIBLE) {
            dismissButton.setVisibility(View.VISIBLE);

        }
        if (showAnimator != null) {
            showAnimator.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_live;
    }

    @Override
    public void initViews() {
        shadow = findViewById(R.id.shadow);
        dismissButton = findViewById(R.id.btn_dismiss);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps once this view is no longer alive.
                if (!isAlive()) {
                    return;
                }
                // Show is cancelled first so the two animators never drive translationY at the
                // same time.
                if (showAnimator != null) {
                    showAnimator.cancel();
                }
                if (hideAnimator != null) {
                    hideAnimator.start();
                }
            }
        });
        refreshView = (CommonRefreshView)findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_live);
        GridDividerDecoration decoration;
        GridLayoutManager manager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 (the header) spans both columns; every other item takes one, so items
                // 1 and 2 sit side by side.
                return position == 0 ? 2 : 1;
            }
        });
        permissionHelper = new ProcessFragmentHelper((FragmentActivity)context);
        refreshView.setLayoutManager(manager);
        decoration = new GridDividerDecoration(context, Color.TRANSPARENT, 5f, 0f);
        // The decoration is created transparent and then disabled, so no divider spacing is
        // applied.
        decoration.setDisabled(true);
        refreshView.setItemDecoration(decoration);
        liveAdapter=new LiveRoomAdapter(context);
        liveAdapter.setClickListener(this);
        refreshView.setRecyclerViewAdapter(liveAdapter);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>(){

            @Override
            public void onRefresh() {
            }

            // info[0] is one object with a "slide" array stored as banners and a "list" array
            // returned as the page's rooms.
            @Override
            public List<LiveBean> parseData(String[] info) {
                // The response text is parsed as is, so an empty slide or list array stays an
                // empty array.
                JSONObject obj = JSON.parseObject(info[0]);
                banners = JSON.parseArray(obj.getString("slide"), BannerBean.class);
                return JSON.parseArray(obj.getString("list"), LiveBean.class);
            }

            @Override
            public void onDataLoaded(List<LiveBean> data, int page) {
                // Stores the delivered list as it came, under the same key that onItemClick passes
                // to sendLiveAction.
                LiveListCache.getInstance().put("liveHome", data);
            }

            @Override
            public void onPageLoaded(List<LiveBean> data, int page) {
                // After a further page is added, the adapter's whole list is cached, so the cache
                // covers every room loaded so far.
                List<LiveBean> list = liveAdapter.getData();
                LiveListCache.getInstance().put("liveHome", list);
            }

            @Override
            public BaseAdapter2<LiveBean> getAdapter() {
                return null;
            }

            @Override
            public void loadPage(int p, ApiCallback callback) {
                // The page number from the refresh view is passed to getHotPage unchanged.
                ApiCalls.getHotPage(p, callback);
            }

            @Override
            public void onLoadMore() {

            }
        });
        //添加头视图的分类
        View header = liveAdapter.getHeadView();
        // Without a header view the strip field stays null, and the strip's adapter is skipped
        // further down.
        if (header != null) {
            topClassList = (RecyclerView) header.findViewById(R.id.classRecyclerView_top);
            topClassList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager
                    .HORIZONTAL, false);
            topClassList.setLayoutManager(layoutManager);
        }
        classDialogList = (RecyclerView) findViewById(R.id.classRecyclerView_dialog);
        classDialogList.setHasFixedSize(true);
        GridLayoutManager dialogLayoutManager = new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
        classDialogList.setLayoutManager(dialogLayoutManager);
        //配置中的直播分类
        ConfigBean config = UserManager.getInstance().getConfig();
        // Without config or categories the method returns early, so neither list gets an adapter
        // and setupAnimators is never posted.
        if (config == null) {
            return;
        }
        List<LiveClassBean> liveClass = config.getLiveClass();
        if (liveClass == null || liveClass.size() <= 0) {
            return;
        }
        //先判断，如果分类数目不超过6个，则全部直接添加到横向pager
        List<LiveClassBean> topClassList = new ArrayList<>();
        // Example: with 6 categories all six go in the strip; with 8, the first five plus an "all"
        // entry make six.
        if (liveClass.size() <= 6) {
            topClassList.addAll(liveClass);
        } else {
			//超过6个，只取5个，然后增加一个全部
            topClassList.addAll(liveClass.subList(0, 5));
            LiveClassBean bean = new LiveClassBean();
            bean.setAll(true);
            bean.setName(LocaleStrings.getLocalizedString(R.string.bettingrecord_all));
            topClassList.add(bean);
        }
        LiveClassAdapter topAdapter = new LiveClassAdapter(context, topClassList, false);
        topAdapter.setListener(new ItemClickListener<LiveClassBean>() {
            @Override
            public void onItemClick(LiveClassBean bean, int position) {
                if (!isAlive()) {
                    return;
                }
                // The "all" entry opens the panel; any other entry opens its category page.
                if (bean.isAll()) {
                    showPanel();
                } else {
                    LiveClassActivity.launch(context, bean.getId(), bean.getName());
                }
            }
        });
        // this.topClassList is the header's RecyclerView field, not the local list of the same
        // name.
        if (this.topClassList != null) {
            this.topClassList.setAdapter(topAdapter);
        }
        // The panel always lists every configured category, whatever the count.
        LiveClassAdapter dialogAdapter = new LiveClassAdapter(context, liveClass, true);
        dialogAdapter.setListener(new ItemClickListener<LiveClassBean>() {
            @Override
            public void onItemClick(LiveClassBean bean, int position) {
                if (!isAlive()) {
                    return;
                }
                LiveClassActivity.launch(context, bean.getId(), bean.getName());
            }
        });
        classDialogList.setAdapter(dialogAdapter);

        // Posting defers setup until after layout, when classDialogList has a real height.
        classDialogList.post(new Runnable() {
            @Override
            public void run() {
                setupAnimators();
            }
        });
    }




    @Override
    public void release() {
        // Cancels any hot-list request still running under the "getHot" tag.
        ApiCalls.cancelRequest("getHot");
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        // With the animators nulled, later panel taps no longer animate.
        showAnimator = null;
        hideAnimator = null;
    }

    @Override
    public void refresh() {
        // Skipped until initViews has created the refresh view.
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public void onItemClick(final LiveBean bean,final int p) {
        // Passes a runnable to the helper along with the storage, camera and audio permissions it
        // requests; the runnable sends the room with its cache key and position.
        permissionHelper.runWithPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                }, new Runnable() {
            @Override
            public void run() {
                sendLiveAction(bean, "liveHome", p);
            }
        });
    }
}

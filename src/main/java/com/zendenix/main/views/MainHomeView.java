/*
 * Builds the app's home screen, with a banner, a marquee, a block of hot game tiles and a
 * two-column list of live rooms, and sends the user to login before acting on the taps it handles.
 * initViews connects the widgets and then starts three requests. loadHotGame fills the game tiles.
 * loadMarquee sets the scrolling text. loadHomeData fetches page 1 of the hot list; when that page
 * has rooms it builds the paged list through initLiveList and caches the rooms under "liveHome",
 * and its "slide" data feeds the banner, which showBanner starts only once. Pull-to-refresh
 * reloads the games and either refreshes the list or repeats loadHomeData. A game tap opens a game
 * screen directly or after a vendor login, and a room tap hands the room to
 * MainActivity.sendLiveAction.
 */
package com.zendenix.main.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.constraint.Group;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.zendenix.common.utils.DensityUtils;
import com.zendenix.common.UserManager;
import com.zendenix.common.activity.LiveServerDialogFragment;
import com.zendenix.common.activity.WebViewActivity;
import com.zendenix.common.adapter.BaseAdapter2;
import com.zendenix.common.interfaces.ItemClickListener;
import com.zendenix.common.custom.CommonRefreshView;
import com.zendenix.common.custom.GridDividerDecoration;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequestBuilder;
import com.zendenix.common.http.JsonBean;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ProcessFragmentHelper;
import com.zendenix.common.utils.ScreenInfo;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.luckylottery.view.AutoLineLayout;
import com.zendenix.im.activity.ChatListActivity;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.live.gift.LiveListCache;
import com.zendenix.luckylottery.api.ApiManager;
import com.zendenix.luckylottery.api.LotteryService;
import com.zendenix.luckylottery.data.request.VendorLoginRequest;
import com.zendenix.luckylottery.data.response.VendorLoginResponse;
import com.zendenix.luckylottery.model.LotteryModel;
import com.zendenix.luckylottery.ui.activity.H5GameActivity;
import com.zendenix.luckylottery.ui.activity.TrustGameActivity;
import com.zendenix.luckylottery.view.MarqueeView2;
import com.zendenix.luckylottery.app.AppInitializer;
import com.zendenix.main.R;
import com.zendenix.main.activity.MainActivity;
import com.zendenix.main.adapter.LiveRoomAdapter;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.bean.BannerBean;
import com.zendenix.main.login.OnTypeSelectedListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainHomeView extends LiveActionBase implements ItemClickListener<LiveBean> {

    private MainActivity mainActivity;
    private CommonRefreshView refreshView;
    private Banner banner;
    /**
     * Set to true by showBanner the first time the banner starts and never reset, so "slide" data
     * from later responses is ignored.
     */
    private boolean bannerLoaded;
    private List<BannerBean> bannerBeans;
    private AutoLineLayout gameLayout;
    /**
     * Pixel width of one game tile, computed in initViews before loadHotGame runs; createGameItem
     * sizes each tile and its icon from it.
     */
    private double itemWidth;
    private Group hotGameGroup;
    private Group hotLiveGroup;
    private OnTypeSelectedListener typeListener;
    private ImageView customerServiceView;
    private MarqueeView2 marqueeView;
    private SmartRefreshLayout refreshLayout;

    private LiveRoomAdapter liveAdapter;
    /**
     * Filled by onDataLoaded and put into LiveListCache under "liveHome", the same key onItemClick
     * passes on with a position.
     */
    private final List<LiveBean> liveBeans = new ArrayList<>();
    private ProcessFragmentHelper permissionHelper;

    public MainHomeView(Context context, ViewGroup parentView, MainActivity mainActivity) {
        super(context, parentView);
        // The context must implement OnTypeSelectedListener, or this cast throws
        // ClassCastException when the view is built.
        this.typeListener = (OnTypeSelectedListener) context;
        this.mainActivity = mainActivity;
        AppInitializer.setAppContext(context);
    }

    private void showLogin() {
        mainActivity.openLogin();
    }

    /**
     * The image loaders cast each image item to BannerBean, so the banner must only be given
     * BannerBean items, which showBanner does.
     */
    private void initBanner() {
        banner = (Banner) findViewById(R.id.banner);
        banner.setIndicatorGravity(7);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageLoader2.loadUrl(MainHomeView.this.context, ((BannerBean) path).getImageUrl(), imageView);
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Login is checked first, so a logged-out user is sent to login even when the
                // tapped slide has no link.
                if (!UserManager.getInstance().isLoggedIn()) {
                    showLogin();
                    return;
                }
                // bannerBeans stays as the list the banner was started with, and the position is
                // checked against it.
                if (bannerBeans == null || position < 0 || position >= bannerBeans.size())
                    return;
                BannerBean bean = bannerBeans.get(position);
                if (bean == null)
                    return;
                String url = bean.getLink();
                if (TextUtils.isEmpty(url))
                    return;
                // Slides flagged for in-app use open in the app's web view through startWithAuth;
                // all others go to whatever handles ACTION_VIEW for the URI.
                if (bean.isOpenInApp()) {
                    WebViewActivity.startWithAuth(MainHomeView.this.context, url, false, 0);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                }
            }
        });
        // replaces the loader set above with one that draws rounded corners
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageLoader2.loadRoundedCorners(MainHomeView.this.context, ((BannerBean) path).getImageUrl(),
                        imageView, 20);
            }
        });
    }

    /**
     * refreshView is null until loadHomeData has received a non-empty list, so a pull in that
     * state repeats loadHomeData instead. The refresh animation is ended by parseData or by
     * loadHomeData's callbacks.
     */
    private void initRefresh() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_main);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadHotGame();
                if (refreshView != null)
                    refreshView.refresh();
                else
                    loadHomeData();
            }
        });
    }

    /**
     * The arrow and the "more" text share one listener. While ApiCallback.inMaintenance is set,
     * taps by a logged-in user do nothing and give no message.
     */
    private void initGameArrows() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!UserManager.getInstance().isLoggedIn()) {
                    showLogin();
                    return;
                }
                if (ApiCallback.inMaintenance)
                    return;
                // Passes 2 for the game block; initLiveArrows passes 1 for the live block.
                typeListener.onTypeSelected(2);
            }
        };

        findViewById(R.id.iv_main_arrow_right).setOnClickListener(listener);
        findViewById(R.id.tv_main_more_game).setOnClickListener(listener);
    }

    private void initLiveArrows() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!UserManager.getInstance().isLoggedIn()) {
                    showLogin();
                    return;
                }
                if (ApiCallback.inMaintenance)
                    return;
                typeListener.onTypeSelected(1);
            }
        };

        findViewById(R.id.iv_main_live_arrow_right).setOnClickListener(listener);
        findViewById(R.id.tv_main_more_live).setOnClickListener(listener);
    }

    private void initTopMessage() {
        findViewById(R.id.iv_main_top_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, ChatListActivity.class);
                    context.startActivity(intent);
                }else{
                    showLogin();
                }

            }
        });
    }

    /**
     * The button is hidden only when kefu is an empty string; a null value leaves it visible.
     */
    private void initCustomerService() {
        customerServiceView = (ImageView) findViewById(R.id.iv_main_customer_service);
        String url = UserManager.kefu;
        if (url != null && url.isEmpty())
            customerServiceView.setVisibility(View.GONE);
        customerServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads UserManager.kefu again at tap time instead of the value checked when the
                // button was set up.
                if(UserManager.getInstance().isLoggedIn())
                    LiveServerDialogFragment.start(context, UserManager.kefu);
                else
                    showLogin();
            }
        });
    }

    /**
     * Fetches marquee entries and joins them into one line. Each entry, the last included, is
     * followed by three tabs. The scroll duration grows with the text: 20 characters give 20 × 555
     * = 11100.
     */
    private void loadMarquee() {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void handleResult(int status, String msg, String[] result) {
                if (ApiRequestBuilder.getInstance().isEmpty(result))
                    return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < result.length; i++) {
                    sb.append(result[i]);
                    sb.append("\t\t\t");
                }
                marqueeView.setContent(sb.toString());
                marqueeView.setRndDuration(sb.length() * 555);
            }
        };
        // post may return null, and then no request is sent and the marquee keeps its previous
        // content.
        Request request = ApiRequestBuilder.getInstance().post("home.getMarquee", "getMarquee", true, callback);
        if (request != null)
            request.execute(callback);
    }

    /**
     * Called from loadHomeData each time a non-empty first page arrives, so it rebuilds the
     * adapter, the permission helper and the data helper, then calls refresh() so the list loads
     * through loadPage.
     */
    private void initLiveList() {
        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_live);
        // Two rooms per row.
        refreshView.setLayoutManager(new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false));

        GridDividerDecoration decor = new GridDividerDecoration(context, Color.TRANSPARENT, 5, 0);
        decor.setDisabled(true);
        refreshView.setItemDecoration(decor);

        liveAdapter = new LiveRoomAdapter(context);
        liveAdapter.setShowHead(false);
        liveAdapter.setClickListener(this);
        refreshView.setRecyclerViewAdapter(liveAdapter);
        // The cast requires the view's context to be a FragmentActivity.
        permissionHelper = new ProcessFragmentHelper((FragmentActivity) context);

        refreshView.setDataHelper(new CommonRefreshView.DataHelper<LiveBean>() {

            @Override
            public BaseAdapter2<LiveBean> getAdapter() {
                return null;
            }

            @Override
            public List<LiveBean> parseData(String[] result) {
                // The response has the same shape as in loadHomeData: result[0] is a JSON object
                // with "slide" and "list" arrays.
                JSONObject data = JSON.parseObject(result[0]);
                // The banner is not restarted here, so bannerBeans is only replaced before it
                // has started.
                if (!bannerLoaded)
                    bannerBeans = JSON.parseArray(data.getString("slide"), BannerBean.class);
                // Ends a pull-to-refresh that called refreshView.refresh().
                refreshLayout.finishRefresh();
                return JSON.parseArray(data.getString("list"), LiveBean.class);
            }

            @Override
            public void onDataLoaded(List<LiveBean> data, int requestPageNo) {
                // A fresh first page replaces the list and overwrites the "liveHome" cache entry.
                liveBeans.clear();
                liveBeans.addAll(data);
                LiveListCache.getInstance().put("liveHome", liveBeans);
            }

            @Override
            public void onPageLoaded(List<LiveBean> data, int requestPageNo) {
                // A null page is taken as the end of the data: the load-more footer is disabled
                // and its spinner stopped. Otherwise the page is appended to the list read back
                // from the cache, which is then stored again.
                if (data == null) {
                    refreshView.footer.setEnabled(false);
                    refreshView.footer.finishLoadMore();
                } else {
                    List<LiveBean> list = LiveListCache.getInstance().get("liveHome").liveBeans;
                    list.addAll(data);
                    LiveListCache.getInstance().put("liveHome", list);
                }

            }

            @Override
            public void loadPage(int pageNo, ApiCallback callback) {
                ApiCalls.getHotPage(pageNo, callback);
            }

            @Override
            public void onRefresh() {
            }
        });

        refreshView.refresh();
    }

    /**
     * Three guards: there must be slides, the banner view must exist, and it must not have started
     * yet. After the first successful start, later calls return immediately.
     */
    private void showBanner() {
        if (bannerBeans == null || bannerBeans.size() == 0)
            return;
        if (banner == null)
            return;
        if (bannerLoaded)
            return;
        bannerLoaded = true;
        banner.setImages(bannerBeans);
        banner.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home;
    }

    @Override
    public void initViews() {
        TextView redPoint = (TextView) findViewById(R.id.red_point);

        hotGameGroup = (Group) findViewById(R.id.group_live_hot_game);
        hotLiveGroup = (Group) findViewById(R.id.group_hot_live);

        gameLayout = (AutoLineLayout) findViewById(R.id.auto_main_game);
        marqueeView = (MarqueeView2) findViewById(R.id.tv_marquee);
        // four game items per row
        itemWidth = (ScreenInfo.getInstance().getWidth() - DensityUtils.dpToPx(40)) / 4.0;

        // refreshLayout and banner are assigned here, before the requests below are sent, because
        // their callbacks call refreshLayout.finishRefresh and showBanner.
        initRefresh();
        initBanner();
        initTopMessage();
        initCustomerService();
        initGameArrows();
        initLiveArrows();
        loadHotGame();
        loadHomeData();
        loadMarquee();
    }

    /**
     * Does nothing until initLiveList has run, that is, until the home request has returned a
     * non-empty list.
     */
    @Override
    public void refreshData() {
        if (refreshView != null)
            refreshView.refresh();
    }

    /**
     * Requests page 1 of the hot list. A non-empty list shows the live section, builds the paged
     * list and caches this first page. An empty or missing list hides the section. An empty result
     * returns before finishRefresh.
     */
    public void loadHomeData() {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void handleResult(int status, String msg, String[] result) {
                if (ApiRequestBuilder.getInstance().isEmpty(result))
                    return;
                refreshLayout.finishRefresh();
                JSONObject data = JSON.parseObject(result[0]);
                List<LiveBean> list = JSON.parseArray(data.getString("list"), LiveBean.class);
                if (list != null && list.size() > 0) {
                    hotLiveGroup.setVisibility(View.VISIBLE);
                    initLiveList();
                    LiveListCache.getInstance().put("liveHome", list);
                } else {
                    hotLiveGroup.setVisibility(View.GONE);
                }
                // Slides are taken from this response only while the banner has not started;
                // showBanner then starts it if there is at least one slide.
                if (!bannerLoaded)
                    bannerBeans = JSON.parseArray(data.getString("slide"), BannerBean.class);
                showBanner();
            }

            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
                // Ends the refresh animation when the request fails, as handleResult does on
                // a non-empty result.
                refreshLayout.finishRefresh();
            }
        };
        ApiCalls.getHotPage(1, callback);
    }

    /**
     * Requests the hot games. An empty result leaves the current tiles in place. Otherwise old
     * tiles are removed first, so a refresh does not add duplicates.
     */
    public void loadHotGame() {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void handleResult(int status, String msg, String[] result) {
                if (ApiRequestBuilder.getInstance().isEmpty(result))
                    return;
                gameLayout.removeAllViews();

                // result[0] is parsed as an array and serialized again so fastjson can map it to
                // LotteryModel objects.
                JSONArray data = JSON.parseArray(result[0]);
                List<LotteryModel> list = JSON.parseArray(data.toString(), LotteryModel.class);
                if (list != null && list.size() > 0) {
                    hotGameGroup.setVisibility(View.VISIBLE);
                    // at most 8 hot games are shown
                    int index = 0;
                    for (LotteryModel model : list) {
                        // Only eight tiles are added; with 12 games, the loop returns once the
                        // eighth tile is in place.
                        if (index >= 8)
                            return;
                        gameLayout.addView(createGameItem(model));
                        index++;
                    }
                } else {
                    hotGameGroup.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<JsonBean> response) {
                super.onError(response);
            }
        };

        Request request = ApiRequestBuilder.getInstance().post("home.getHotGame", "hotGame", true, callback);
        if (request != null)
            request.execute(callback);
    }

    /**
     * Builds one tile: an icon whose side is 64% of itemWidth, over a 12sp label. With a 240px
     * tile the icon is (int) 153.6 = 153px square. The label uses cnname when it is not empty,
     * else getName().
     */
    public LinearLayout createGameItem(LotteryModel model) {

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams((int) itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams((int) (itemWidth * 0.64), (int) (itemWidth * 0.64)));
        ImageLoader2.loadUrl(context, model.icon_url, imageView);

        // The model rides on the icon as a tag, which is how the shared gameClickListener knows
        // which game was tapped.
        imageView.setTag(R.id.content_item, model);
        layout.addView(imageView);
        imageView.setOnClickListener(gameClickListener);

        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(TextUtils.isEmpty(model.cnname) ? model.getName() : model.cnname);
        textView.setTextColor(Color.parseColor("#222222"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        layout.addView(textView);
        return layout;
    }

    /**
     * One listener serves every tile. After the login, maintenance and canPlay checks, a model
     * whose getName() is null opens TrustGameActivity with the whole model as an extra; any other
     * model goes through startGame.
     */
    View.OnClickListener gameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!UserManager.getInstance().isLoggedIn()) {
                showLogin();
                return;
            }
            if (ApiCallback.inMaintenance) return;
            if (!canPlay()) return;
            LotteryModel model = (LotteryModel) view.getTag(R.id.content_item);
            if (model.getName() == null) {
                Intent intent = new Intent(context, TrustGameActivity.class);
                intent.putExtra("lottery_item", model);
                context.startActivity(intent);
            } else {
                startGame(model);
            }
        }
    };


    /**
     * True while a vendor login is running, so further game taps are ignored. Each of the three
     * callbacks in startGame clears it.
     */
    private boolean gameLoginPending = false;

    private void startGame(LotteryModel model) {
        if (gameLoginPending)
            return;
        gameLoginPending = true;
        VendorLoginRequest loginRequest = new VendorLoginRequest();
        loginRequest.setMethod("vendors_login");

        // The platform field wins when it is set. The vendor code is sent as "from" only when
        // getSPlatform() is null.
        String vendor = model.getSPlatform() != null ? model.getSPlatform() : model.getVendor_code();
        loginRequest.data.gameid = model.getVid() + "";
        loginRequest.data.from = vendor;
        loginRequest.data.other =  model.getOther();
        com.zendenix.luckylottery.api.ApiCallback<VendorLoginResponse> callback = new com.zendenix.luckylottery.api.ApiCallback<VendorLoginResponse>(context, loginRequest, null) {
            @Override
            public void onSuccess(VendorLoginResponse loginResponse) {
                // The flag is cleared before the game screen opens, so returning from the game
                // allows another launch. The game screen receives the same "other", platform and
                // id values as the login.
                gameLoginPending = false;
                Intent intent = new Intent(MainHomeView.this.context, H5GameActivity.class);
                intent.putExtra("extra_game_other", model.getOther());
                intent.putExtra("extra_game_type", model.getSPlatform());
                intent.putExtra("extra_game_id", model.getVid() + "");
                MainHomeView.this.context.startActivity(intent);
            }

            @Override
            public void onError(Throwable throwable) {
                gameLoginPending = false;
                // Network failures show a localized message. Server errors below show the server's
                // own message instead.
                ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.home_network_error));
            }

            @Override
            public void onServerError(retrofit2.Response<VendorLoginResponse> response, int code, String msg) {
                gameLoginPending = false;
                ToastUtils2.show3(msg);
            }
        };

        // createService may return null, and then no request is queued.
        LotteryService service = ApiManager.getInstance().createService(LotteryService.class, false, loginRequest, null, callback);
        if (service != null) {
            service.loginVendor(loginRequest)
                    .enqueue(callback);
        }
    }

    /**
     * Logged-in users first go through the permission helper for storage, camera and microphone,
     * and the room is opened from the runnable it is given. Users with no profile, or with the
     * nickname "user_nicename" or "sample_viewer", get a status-error toast instead. Otherwise the
     * room and its position go to MainActivity under the cache key "liveHome".
     */
    @Override
    public void onItemClick(final LiveBean liveBean, final int position) {
        if (UserManager.getInstance().isLoggedIn()) {
            permissionHelper.runWithPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new Runnable() {
                @Override
                public void run() {
                    if (UserManager.getInstance().getUser() == null || UserManager.getInstance().getUser().getUserNiceName().equals("user_nicename") || UserManager.getInstance().getUser().getUserNiceName().equals("sample_viewer")) {
                        ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.common_status_error));
                    } else
                        ((MainActivity) context).sendLiveAction(liveBean, "liveHome", position);
                }
            });
        } else
            showLogin();
    }
}

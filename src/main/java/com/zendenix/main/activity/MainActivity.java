package com.zendenix.main.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.zendenix.common.AppContext;
import com.zendenix.common.Config;
import com.zendenix.common.UserManager;
import com.zendenix.common.activity.BaseActivity;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.utils.ProcessFragmentHelper;
import com.zendenix.live.bean.LiveBean;
import com.zendenix.main.R;
import com.zendenix.main.api.ApiCalls;
import com.zendenix.main.helper.LiveActionHelper;
import com.zendenix.main.login.OnTypeSelectedListener;
import com.zendenix.main.views.BaseView;
import com.zendenix.main.views.GameHallView;
import com.zendenix.main.views.HomePagerView;
import com.zendenix.main.views.MainHomeView;
import com.zendenix.main.views.OpenBetView;
import com.zendenix.main.views.PersonalCenterView;

/**
 * The launcher: five tabs (home, live, game hall, draw results, me). Each tab's view is built the
 * first time it is shown. Every tab but home needs a logged-in user and opens the login instead.
 */
public class MainActivity extends BaseActivity implements OnTypeSelectedListener {
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_live, R.id.tab_game, R.id.tab_draw, R.id.tab_me};

    public ProcessFragmentHelper processHelper;
    private final BaseView[] views = new BaseView[TAB_IDS.length];
    private FrameLayout container;
    private RadioGroup tabGroup;
    private int current = -1;
    private LiveActionHelper liveActionHelper;

    /** Opens the main screen as the only screen of a new task, e.g. after a login. */
    public static void start(Context context, boolean isAgent) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isAgent", isAgent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Closes every screen and leaves a fresh main screen, e.g. after a logout. */
    public static void clearStack() {
        start(AppContext.context, false);
    }

    /** Closes every screen and opens the login over a fresh main screen. */
    public static void forwardLogin() {
        Context context = AppContext.context;
        Intent main = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivities(new Intent[]{main, new Intent(context, LoginActivity.class)});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        ApiCalls.setAppContext(getApplicationContext());
        processHelper = new ProcessFragmentHelper(this);
        container = findViewById(R.id.container);
        tabGroup = findViewById(R.id.tab_group);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) showTab(i);
            }
        });
        tabGroup.check(R.id.tab_home);
        // A banned user is sent back here by the server's answer; the login screen shows why.
        if (getIntent().getBooleanExtra("isBan", false)) {
            Config.banned = true;
            openLogin();
        }
    }

    private void showTab(int index) {
        if (index == current) return;
        if (index != 0 && !UserManager.getInstance().isLoggedIn()) {
            tabGroup.check(TAB_IDS[Math.max(current, 0)]);
            openLogin();
            return;
        }
        if (views[index] == null) {
            BaseView view;
            if (index == 0) view = new MainHomeView(this, container, this);
            else if (index == 1) view = new HomePagerView(this, container);
            else if (index == 2) view = new GameHallView(this, container);
            else if (index == 3) view = new OpenBetView(this, container);
            else view = new PersonalCenterView(this, this, container);
            view.inflate();
            view.attach();
            views[index] = view;
        }
        if (current >= 0) views[current].setShown(false);
        current = index;
        tabGroup.check(TAB_IDS[index]);
        views[index].setShown(true);
        if (index == 1) views[index].refreshCurrentPage();
        if (index == 3) views[index].autoRefresh();
    }

    /** The home tab's shortcuts: 1 opens the live tab, 2 the game hall. */
    @Override
    public void onTypeSelected(int type) {
        showTab(type);
    }

    public void openLogin() {
        if (ApiCallback.inMaintenance) return;
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void refreshData() {
        if (current >= 0) views[current].refreshData();
    }

    /** Enters the live room of a list item; the list's cache key and position let the room page through the list. */
    public void sendLiveAction(LiveBean bean, String key, int position) {
        if (liveActionHelper == null) liveActionHelper = new LiveActionHelper(this);
        liveActionHelper.handleItem(bean, key, position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BaseView view : views) if (view != null) view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (BaseView view : views) if (view != null) view.onPause();
    }

    @Override
    protected void onDestroy() {
        for (BaseView view : views) if (view != null) view.onDestroy();
        super.onDestroy();
    }
}

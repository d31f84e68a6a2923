/*
 * Screen for finding, connecting and testing a toy device through the ToyManager singleton.
 * ToyManager reports events as numbered messages to a ToyHandler, which calls back into the
 * activity to switch between the add-toy panel, the searching panel and the toy list, and to
 * update the battery image and test button. The GattInfo delivered with message 4 is kept in
 * toyDevice and copied to UserManager.currentToy when the user goes back. The handler is
 * registered with ToyManager before any scan or list starts, and is detached and drained in
 * onDestroy.
 */
package com.zendenix.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.allania.sdklibrary.GattInfo;
import com.zendenix.common.UserManager;
import com.zendenix.common.image.ImageLoader2;
import com.zendenix.common.utils.AnimationUtil;
import com.zendenix.common.utils.DialogUtils;
import com.zendenix.common.utils.LocaleStrings;
import com.zendenix.common.utils.ProcessFragmentHelper;
import com.zendenix.common.utils.ToastUtils2;
import com.zendenix.common.utils.ToyManager;
import com.zendenix.luckylottery.ui.activity.BaseTitleActivity;
import com.zendenix.main.R;
import com.zendenix.main.adapter.ToyAdapter;

import java.lang.ref.WeakReference;

public class LiveToyActivity extends BaseTitleActivity implements View.OnClickListener {

    private ConstraintLayout addToyLayout;
    private ConstraintLayout searchToyLayout;
    private ConstraintLayout searchingLayout;
    private ImageView backImage;
    private ImageView addImage;
    private ImageView batteryImage;
    private ImageView searchImage;
    private TextView searchText;
    private TextView doneText;
    private Button testButton;
    private RecyclerView toyList;

    private ProcessFragmentHelper permissionHelper;

    private ToyAdapter toyAdapter;
    /**
     * Assigned only by message 4 and cleared only by message 5; test, retry and back handling all
     * read it.
     */
    private GattInfo toyDevice;
    private ToyHandler toyHandler;
    private boolean dialogShowing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_toy;
    }

    @Override
    protected void onPreInflate() {
        // The handler must exist before ToyManager receives it and before checkToysOnStart, which
        // posts to it.
        toyHandler = new ToyHandler(this);
        ToyManager.getInstance().init(getApplication());
        ToyManager.getInstance().setHandler(toyHandler);

        permissionHelper = new ProcessFragmentHelper(this);
        // Chooses the first panel from ToyManager's toy list.
        checkToysOnStart();
    }

    @Override
    protected void initData() {
        addImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        searchingLayout.setOnClickListener(this);
        doneText.setOnClickListener(this);
        testButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        addToyLayout = findViewById(R.id.cl_add_toy);
        searchToyLayout = findViewById(R.id.cl_search_toy);
        searchingLayout = findViewById(R.id.cl_searching);
        backImage = findViewById(R.id.img_back);
        addImage = findViewById(R.id.img_add);
        batteryImage = findViewById(R.id.img_battery);
        searchImage = findViewById(R.id.img_search);
        searchText = findViewById(R.id.tv_search);
        doneText = findViewById(R.id.tv_done);
        testButton = findViewById(R.id.btn_test);
        toyList = findViewById(R.id.rcv_toys);
    }

    @Override
    public void onBackPressed() {
        // Only a non-null device overwrites the shared current toy, so leaving without connecting
        // keeps whatever UserManager already held.
        if (toyDevice != null) UserManager.currentToy = toyDevice;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressed();
        } else if (v.getId() == R.id.img_add) {
            startSearch();
        } else if (v.getId() == R.id.tv_done) {
            doneText.setEnabled(false);
            ToyManager.getInstance().disconnect();
        } else if (v.getId() == R.id.btn_test) {
            testToy();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued messages so none reach this activity after it is destroyed, then
        // unregisters the handler so ToyManager stops posting to it.
        toyHandler.removeCallbacksAndMessages(null);
        ToyManager.getInstance().setHandler(null);
        // Sends a vibrate call with zero values for the shared current toy as the screen closes.
        ToyManager.getInstance().vibrateFor(UserManager.currentToy, 0, 0.0);
        super.onDestroy();
    }

    private void checkToysOnStart() {
        // With no known toys only the add-toy panel shows; otherwise the simulated tap goes
        // through startSearch to showToyList, and message 0 queues a later refreshToyState.
        if (ToyManager.getInstance().getToys().size() == 0) {
            showAddToy();
        } else {
            addImage.performClick();
            toyHandler.sendEmptyMessage(0);
        }
    }

    private void showAddToy() {
        searchToyLayout.setVisibility(View.GONE);
        addToyLayout.setVisibility(View.VISIBLE);
        doneText.setVisibility(View.INVISIBLE);
    }

    private void startSearch() {
        addToyLayout.setVisibility(View.GONE);
        searchToyLayout.setVisibility(View.VISIBLE);
        doneText.setVisibility(View.VISIBLE);
        doneText.setEnabled(true);
        // An empty toy list means a fresh scan: spin the search icon once per 2000 ms, drop the
        // old adapter and rows, then scan.
        if (ToyManager.getInstance().getToys().size() == 0) {
            searchingLayout.setVisibility(View.VISIBLE);
            AnimationUtil.startRotationWithDuration(searchImage, 2000L);
            searchText.setText(LocaleStrings.getLocalizedString(R.string.toy_search_toy));
            toyAdapter = null;
            toyList.removeAllViews();
            // The scan starts from the Runnable given to runWithPermissions, and it is passed the
            // same handler so results come back as messages.
            permissionHelper.runWithPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.BLUETOOTH},
                    new Runnable() {
                        @Override
                        public void run() {
                            ToyManager.getInstance().startScan(toyHandler);
                        }
                    });
        } else {
            showToyList();
        }
    }

    private void showToyList() {
        searchToyLayout.setVisibility(View.VISIBLE);
        searchingLayout.setVisibility(View.VISIBLE);
        searchText.setText(LocaleStrings.getLocalizedString(R.string.toy_complete));
        doneText.setVisibility(View.INVISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(LiveToyActivity.this,
                RecyclerView.VERTICAL,
                false);
        // A new adapter is built on every call; it receives the handler so its rows can post
        // messages into the same dispatch.
        toyAdapter = new ToyAdapter(this, ToyManager.getInstance().getToys(), toyHandler);
        toyList.setLayoutManager(layoutManager);
        toyList.setAdapter(toyAdapter);
    }

    /**
     * Runs for message 4 after toyDevice is set, so toyDevice is non-null here. The heartbeat
     * starts for any connected device, but the test button appears only when getStatus() returns 1.
     */
    private void onToyConnected() {
        batteryImage.setVisibility(View.VISIBLE);
        ToyManager.getInstance().startHeartbeat(toyDevice);
        if (toyDevice.getStatus() == 1) {
            searchingLayout.setVisibility(View.GONE);
            testButton.setVisibility(View.VISIBLE);
            doneText.setVisibility(View.INVISIBLE);
        } else {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.toy_enable));
        }
    }

    private void testToy() {
        if (toyDevice != null) {
            // Vibrates the connected device with fixed arguments 5 and 0.5; without a device only
            // the toast appears.
            ToyManager.getInstance().vibrateFor(toyDevice, 5, 0.5);
        } else {
            ToastUtils2.show3(LocaleStrings.getLocalizedString(R.string.toy_enable));
        }
    }

    private void updateBatteryLevel(int percent) {
        // Each band maps to one image, for example 25 falls in 11–30 and loads the 30 image;
        // values of 0 or less, or above 70, leave the current image unchanged.
        if (percent > 0 && percent <= 10) {
            ImageLoader2.loadResource(this, R.mipmap.img_toy_battery_10, batteryImage);
        } else if (percent > 10 && percent <= 30) {
            ImageLoader2.loadResource(this, R.mipmap.img_toy_battery_30, batteryImage);
        } else if (percent > 30 && percent <= 50) {
            ImageLoader2.loadResource(this, R.mipmap.img_toy_battery_50, batteryImage);
        } else if (percent > 50 && percent <= 70) {
            ImageLoader2.loadResource(this, R.mipmap.img_toy_battery_100, batteryImage);
        }
    }

    private void hideToyControls() {
        // Controls stay visible while any toy remains in UserManager.connectedToys.
        if (UserManager.connectedToys.size() == 0) {
            batteryImage.setVisibility(View.INVISIBLE);
            testButton.setVisibility(View.INVISIBLE);
        }
    }

    private void showTip(String tip) {
        ToastUtils2.show3(tip);
        // The Handler binds to the calling thread's looper; after 2000 ms the add-toy panel
        // replaces the current view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAddToy();
            }
        }, 2000L);
    }

    private void refreshToyState() {
        // The search rotation stops before the panel is chosen, whichever panel follows.
        AnimationUtil.clearAnimation(searchImage);
        if (ToyManager.getInstance().getToys().size() != 0) {
            showToyList();
        } else {
            showAddToy();
        }
    }

    private void showConnectFailDialog() {
        // Repeated failure messages open at most one dialog. The flag resets on cancel and on
        // retry.
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        DialogUtils.showConfirmDialog(this,
                LocaleStrings.getLocalizedString(R.string.common_tips),
                LocaleStrings.getLocalizedString(R.string.toy_connect_fail),
                LocaleStrings.getLocalizedString(R.string.common_retry),
                LocaleStrings.getLocalizedString(R.string.cancel),
                new DialogUtils.CancelListener() {
                    @Override
                    public void onCancel() {
                        dialogShowing = false;
                    }

                    @Override
                    public void onConfirm(Dialog dialog, String input) {
                        // Retry reconnects the last delivered device; with none, confirming just
                        // closes the dialog state.
                        if (toyDevice != null) {
                            ToyManager.getInstance().connectToy(toyDevice);
                        }
                        dialogShowing = false;
                    }
                });
    }

    /**
     * Static nested class, so it carries no implicit reference to the outer activity;
     * handleMessage maps each message code to one activity method.
     */
    private static class ToyHandler extends Handler {

        LiveToyActivity activity;

        public ToyHandler(LiveToyActivity activity) {
            this.activity = new WeakReference<>(activity).get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive without an activity are ignored.
            if (activity == null) return;
            switch (msg.what) {
                case 0:
                    activity.refreshToyState();
                    break;
                case 1:
                case 3:
                    // msg.obj must be a String for these codes, otherwise the cast throws
                    // ClassCastException.
                    activity.showTip((String) msg.obj);
                    break;
                case 2:
                    activity.showAddToy();
                    break;
                case 4:
                    activity.toyDevice = (GattInfo) msg.obj;
                    activity.onToyConnected();
                    break;
                case 5:
                    activity.hideToyControls();
                    activity.toyDevice = null;
                    // Clearing the shared current toy as well means onBackPressed and onDestroy no
                    // longer act on this device.
                    UserManager.currentToy = null;
                    break;
                case 6:
                    activity.showConnectFailDialog();
                    break;
                case 7:
                    // msg.obj must be an Integer; a null would throw NullPointerException on
                    // unboxing.
                    activity.updateBatteryLevel((Integer) msg.obj);
                    break;
            }
        }
    }
}

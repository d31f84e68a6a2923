package com.zendenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.zendenix.common.UserManager;
import com.zendenix.common.bean.UserBean;
import com.zendenix.common.http.ApiCallback;
import com.zendenix.common.http.ApiRequests;
import com.zendenix.live.activity.LiveAddImpressActivity;
import com.zendenix.live.activity.LiveShutUpActivity;
import com.zendenix.live.activity.RoomManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashSet;

import standin.AppTestRunner;
import standin.CommonServices;
import standin.LiveServices;
import testhost.Await;

/** The jobs of the live rooms, through the app's screens and the stand-in servers. */
@RunWith(AppTestRunner.class)
public class LiveJobsTest {
    private CommonServices.User anchor;

    @Before
    public void login() {
        anchor = CommonServices.addUser("6001", "Ann");
        CommonServices.addUser("6002", "Bob");
        UserManager.getInstance().saveLogin(anchor.id, anchor.id, anchor.token, true);
        UserManager.getInstance().saveUser(JSON.parseObject(JSON.toJSONString(anchor.profile), UserBean.class));
        ApiRequests.loadConfig(null);
        Await.until(() -> UserManager.getInstance().getConfig() != null);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void theAnchorTakesAUserOffTheShutUpList() {
        final boolean[] shut = {false};
        LiveApi.setManage("shut", anchor.id, "6002", 1, new ApiCallback() {
            @Override
            public void handleResult(int code, String msg, String[] info) {
                shut[0] = code == 0;
            }
        });
        Await.until(() -> shut[0]);

        RoomManageActivity manage = Robolectric.setupActivity(RoomManageActivity.class);
        manage.findViewById(R.id.btn_user_shut_up).performClick();
        Intent intent = shadowOf(manage).getNextStartedActivity();
        LiveShutUpActivity list = Robolectric.buildActivity(LiveShutUpActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        Await.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        laidOut(rows).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        Await.until(() -> rows.getAdapter().getItemCount() == 0);
        assertTrue(LiveServices.lists(anchor.id).get("shut").isEmpty());
        assertEquals(anchor.id, intent.getStringExtra("liveUid"));
    }

    @Test
    public void aUserGivesAnotherImpressions() {
        Intent intent = new Intent().putExtra("toUid", "6002");
        LiveAddImpressActivity screen = Robolectric.buildActivity(LiveAddImpressActivity.class, intent).setup().get();
        LinearLayout labels = screen.findViewById(R.id.group);
        Await.until(() -> labels.getChildCount() == 6);

        labels.getChildAt(0).performClick();
        labels.getChildAt(2).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        Await.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(new HashSet<>(Arrays.asList("1", "3")), LiveServices.labels.get("6002").get(anchor.id));
    }
}

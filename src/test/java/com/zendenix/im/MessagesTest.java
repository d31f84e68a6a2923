package com.zendenix.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendenix.common.UserManager;
import com.zendenix.common.bean.ConfigBean;
import com.zendenix.common.interfaces.Callback;
import com.zendenix.im.activity.ChatListActivity;
import com.zendenix.im.activity.SystemMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.AppTestRunner;
import standin.CommonServices;
import testhost.Await;

/** The system messages and the chat list of the signed-in user. */
@RunWith(AppTestRunner.class)
public class MessagesTest {
    private CommonServices.User user;

    @Before
    public void login() {
        user = CommonServices.addUser("4001", "Cid");
        UserManager.getInstance().saveLogin(user.id, user.id, user.token, true);
        boolean[] loaded = new boolean[1];
        UserManager.getInstance().loadConfig(new Callback<ConfigBean>() {
            @Override
            public void onResult(ConfigBean config) {
                loaded[0] = true;
            }
        });
        Await.until(() -> loaded[0]);
    }

    private static RecyclerView list(android.app.Activity screen) {
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.findViewById(R.id.refreshView)).getChildAt(0);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void systemMessagesShowTheUsersMessages() {
        user.addSystemMessage("Welcome aboard", "2024-05-01 10:00");
        user.addSystemMessage("Your gift arrived", "2024-05-02 11:00");
        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();

        RecyclerView list = list(screen);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Welcome aboard", ((TextView) first.findViewById(R.id.content)).getText().toString());
        assertEquals("2024-05-01 10:00", ((TextView) first.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void theChatListShowsConversationsAndGoesBack() {
        user.addChat(CommonServices.addUser("4002", "Dee"), "See you", "09:30");
        ChatListActivity screen = Robolectric.buildActivity(ChatListActivity.class).setup().get();

        RecyclerView list = list(screen);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Dee: See you", ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());

        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}

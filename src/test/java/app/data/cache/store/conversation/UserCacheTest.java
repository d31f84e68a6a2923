package app.data.cache.store.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import app.data.cache.store.AppContext;
import cn.jpush.im.android.conversation.UserInfoRecord;

/** The IM user cache: users written through the repository come back from SQLite, then from the cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCacheTest {

    @Test
    public void usersComeFromTheStoreThenFromTheCache() {
        AppContext.context = RuntimeEnvironment.getApplication();
        ConversationRepository repository = ConversationRepository.getInstance();
        UserInfoRecord user = new UserInfoRecord();
        user.setUid(42);
        user.setUserName("anna");
        user.setAppKey("key");
        repository.updateUsers(Collections.singletonList(user), true, true, true, true);
        repository.flush();

        UserInfoRecord loaded = repository.getOrLoadUser(42);
        assertEquals("anna", loaded.getUserName());
        assertSame(loaded, repository.getOrLoadUser(42));
        assertSame(loaded, repository.getOrLoadUserByName("key", "anna"));
        assertEquals(1, repository.getUsers(Arrays.asList(42L, 7L)).size());
        assertNull(repository.getOrLoadUser(7));
    }

    @Test
    public void namesOnlyUpdateKeepsTheStoredNoteAndSettings() {
        AppContext.context = RuntimeEnvironment.getApplication();
        UserInfoRecord user = new UserInfoRecord();
        user.setUid(43);
        user.setUserName("ben");
        user.setNotename("Benny");
        user.setNoDisturb(1);
        user.setBlacklist(1);
        ConversationRepository.getInstance().updateUsers(Collections.singletonList(user), true, true, true, true);
        UserInfoRecord renamed = new UserInfoRecord();
        renamed.setUid(43);
        renamed.setUserName("ben");
        renamed.setNickname("Ben B");
        ConversationRepository.getInstance().updateUsers(Collections.singletonList(renamed), true, false, false, false);

        UserInfoRecord stored = UserInfoDao.queryUser(43);
        assertEquals("Ben B", stored.getNickname());
        assertEquals("Benny", stored.getNotename());
        assertEquals(1, stored.getNoDisturb());
        assertEquals(1, stored.getBlacklist());
    }
}

package com.zendenix.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zendenix.common.UserManager;
import com.zendenix.main.activity.FamilyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.util.Map;

import standin.AppTestRunner;
import standin.MainServices;
import testhost.Await;

/** Clubs: a request to create one (with its photos), and joining, the leader's checks, members, profit, and leaving. */
@RunWith(AppTestRunner.class)
public class FamilyTest {

    /** The club centre, opened by the user of this phone once logged in. */
    static Activity clubs(String phone) {
        Drive.logIn(phone);
        Activity clubs = Drive.open(FamilyActivity.class, new Intent().putExtra("enter_type", "Club centre"));
        Drive.settle();
        return clubs;
    }

    @Test
    public void aClubIsAskedForWithItsPhotosAndTheRequestWaitsForReview() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity clubs = clubs("13900000003");
        fillClubRequest(clubs, "Moon", "Dan Li", "110101199001010011");
        Drive.tap(clubs, R.id.btn_apply);
        Await.until(() -> Drive.shown(clubs).contains("Your request is under review") && Drive.shown(clubs).contains("Moon"));
    }

    @Test
    public void aUserJoinsTheLeaderAcceptsAndSeesMembersAndProfitAndTheMemberAsksToLeave() {
        Activity clubs = clubs("13900000002");
        String cleo = UserManager.getInstance().getUid();
        openSignUp(clubs);
        Drive.tap(clubs, R.id.btn_apply);
        Await.until(() -> Drive.shown(clubs).contains("Please wait"));

        Activity leader = clubs("13900000000");
        Await.until(() -> Drive.shown(leader).contains("Stars"));
        Drive.tap(leader, R.id.ll_check);
        Await.until(() -> Drive.shown(leader).contains("Cleo"));
        Drive.tapText(leader, "Accept");
        Await.until(() -> !Drive.shown(leader).contains("Cleo"));
        leader.onBackPressed();
        Drive.settle();
        Drive.tap(leader, R.id.ll_member);
        Await.until(() -> Drive.shown(leader).contains("Ben") && Drive.shown(leader).contains("Cleo"));
        leader.onBackPressed();
        Drive.settle();
        Drive.tap(leader, R.id.ll_profit);
        Await.until(() -> Drive.shown(leader).contains("12000"));

        Activity member = clubs("13900000002");
        Await.until(() -> Drive.shown(member).contains("You have joined the club"));
        Drive.tap(member, R.id.btn_next);
        Drive.settle();
        Drive.tap(member, R.id.ll_quit);
        Drive.settle();
        Drive.tap(member, R.id.btn_apply);
        Await.until(() -> "1".equals(signout(cleo)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theClubPageClosedWhileItAsksAgainForAClubThatIsGoneClosesQuietly() {
        Drive.logIn("13900000001");
        ActivityController<FamilyActivity> page = Robolectric.buildActivity(FamilyActivity.class, new Intent().putExtra("enter_type", "Club centre")).setup();
        Await.until(() -> Drive.shown(page.get()).contains("Stars"));
        Drive.settle();
        Object stars = MainServices.families.remove("1");
        try {
            page.pause().resume(); // back on the page, it asks for the club again
            page.get().onBackPressed();
            page.pause().stop().destroy();
            Drive.settle();
        } finally {
            ((java.util.Map<String, Object>) (java.util.Map<?, ?>) MainServices.families).put("1", stars);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theProfitOfAClubLongerThanTheScreenEndsInOneTotalRow() throws Exception {
        Map<String, Object> members = (Map<String, Object>) ((Map<?, ?>) MainServices.families.get("1")).get("members");
        Map<String, Object> ben = (Map<String, Object>) members.get(HomeAndLiveTest.uidOf("13900000001"));
        try {
            for (int i = 0; i < 30; i++) { // more signed members than the screen shows, all under Ben's account
                Map<String, Object> copy = ben.getClass().asSubclass(Map.class).getConstructor().newInstance();
                copy.putAll(ben);
                members.put("copy" + i, copy);
            }
            Activity leader = clubs("13900000000");
            Await.until(() -> Drive.shown(leader).contains("Stars"));
            Drive.tap(leader, R.id.ll_profit);
            Await.until(() -> leader.findViewById(R.id.rcv_profit) != null && Drive.shown(leader.findViewById(R.id.rcv_profit)).contains("Ben"));
            RecyclerView list = (RecyclerView) ((ViewGroup) leader.findViewById(R.id.rcv_profit)).getChildAt(0);
            for (int i = 0; i < 2; i++) { // the user scrolls to the end, twice
                list.scrollBy(0, 100000);
                Drive.settle();
            }
            assertEquals(1, ("\n" + Drive.shown(list)).split("\nTotal\n", -1).length - 1);
        } finally {
            members.keySet().removeIf(k -> k.startsWith("copy"));
        }
    }

    @Test
    public void aLeadersListPageLeftBeforeItsListComesGoesBackQuietly() {
        Activity leader = clubs("13900000000");
        for (int page : new int[]{R.id.ll_profit, R.id.ll_data, R.id.ll_check, R.id.ll_member}) {
            Await.until(() -> Drive.shown(leader).contains("Stars"));
            Drive.tap(leader, page);
            leaveBeforeTheListComes(leader);
        }
        Await.until(() -> Drive.shown(leader).contains("Stars"));
    }

    @Test
    public void theSearchPageLeftBeforeItsListComesGoesBackQuietly() {
        Activity asking = clubs("13812349004");
        Drive.tap(asking, R.id.btn_join);
        leaveBeforeTheListComes(asking);
        Await.until(() -> asking.findViewById(R.id.btn_join) != null);
    }

    @Test
    public void aClubsPageLeftBeforeItsMembersComeGoesBackQuietly() {
        Activity asking = clubs("13812349005");
        Drive.tap(asking, R.id.btn_join);
        Drive.tapText(asking, "Stars");
        leaveBeforeTheListComes(asking);
        Await.until(() -> Drive.find(asking.getWindow().getDecorView(), "Stars") != null);
    }

    @Test
    public void aJoinRequestCancelledJustBeforeLeavingItsPageIsCancelledQuietly() {
        Activity asking = clubs("13812349001");
        openSignUp(asking);
        Drive.tap(asking, R.id.btn_apply);
        Await.until(() -> Drive.shown(asking).contains("Please wait"));
        Drive.tap(asking, R.id.btn_cancel);
        asking.onBackPressed();
        ((FragmentActivity) asking).getSupportFragmentManager().executePendingTransactions(); // the page is gone before the answer
        Drive.settle();
        Await.until(() -> signout(HomeAndLiveTest.uidOf("13812349001")) == null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRequestToLeaveSentJustBeforeLeavingItsPageIsSentQuietly() {
        Activity member = clubs("13900000001");
        String ben = UserManager.getInstance().getUid();
        Await.until(() -> Drive.shown(member).contains("Stars"));
        FragmentManager fm = ((FragmentActivity) member).getSupportFragmentManager();
        Drive.tap(member, R.id.ll_quit);
        fm.executePendingTransactions();
        try {
            Drive.tap(member, R.id.btn_apply);
            member.onBackPressed();
            fm.executePendingTransactions(); // the page is gone before the answer
            Await.until(() -> "1".equals(signout(ben)));
            Drive.settle();
        } finally {
            ((Map<String, Object>) ((Map<?, ?>) ((Map<?, ?>) MainServices.families.get("1")).get("members")).get(ben)).put("signout", "0");
        }
    }

    @Test
    public void aClubAskedForJustBeforeLeavingItsPageIsAskedForQuietly() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity clubs = clubs("13812349003");
        fillClubRequest(clubs, "Sun", "Eve Wu", "110101199001010022");
        String uid = UserManager.getInstance().getUid();
        Drive.tap(clubs, R.id.btn_apply);
        clubs.onBackPressed();
        ((FragmentActivity) clubs).getSupportFragmentManager().executePendingTransactions(); // the page is gone before the answer
        Await.until(() -> ((Map<?, ?>) MainServices.families).values().stream().anyMatch(f -> uid.equals(((Map<?, ?>) f).get("uid"))));
        Drive.settle();
    }

    @Test
    public void aJoinRequestSentJustBeforeLeavingItsPageIsSentQuietly() {
        Activity asking = clubs("13812349002");
        String uid = UserManager.getInstance().getUid();
        openSignUp(asking);
        try {
            Drive.tap(asking, R.id.btn_apply);
            asking.onBackPressed();
            ((FragmentActivity) asking).getSupportFragmentManager().executePendingTransactions(); // the page is gone before the answer
            Await.until(() -> signout(uid) != null);
            Drive.settle();
        } finally {
            ((Map<?, ?>) ((Map<?, ?>) MainServices.families.get("1")).get("members")).remove(uid);
        }
    }

    /** Fills the request for a new club with the leader's name, id number and three photos. */
    static void fillClubRequest(Activity clubs, String name, String leader, String idNumber) {
        Drive.tap(clubs, R.id.btn_create);
        Drive.settle();
        Drive.type(clubs, R.id.edit_family_name, name);
        Drive.type(clubs, R.id.edit_user_name, leader);
        Drive.type(clubs, R.id.edit_personal_id, idNumber);
        for (int photo : new int[]{R.id.img_front, R.id.img_back, R.id.img_family}) {
            Drive.tap(clubs, photo);
            ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
            Uri picked = Uri.parse("content://media/external/images/" + photo);
            shadowOf(clubs.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
            Intent pick = shadowOf(clubs).getNextStartedActivityForResult().intent;
            shadowOf(clubs).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            Drive.settle();
        }
    }

    /** Finds the club "Stars" and opens its sign-up page. */
    static void openSignUp(Activity clubs) {
        Drive.tap(clubs, R.id.btn_join);
        Drive.tapText(clubs, "Stars");
        Await.until(() -> Drive.shown(clubs).contains("Ben"));
        Drive.tap(clubs, R.id.btn_sign_up);
        Drive.settle();
    }

    /** Leaves the club screen's page that was just opened, before the list it asked for comes. */
    static void leaveBeforeTheListComes(Activity clubs) {
        FragmentManager fm = ((FragmentActivity) clubs).getSupportFragmentManager();
        fm.executePendingTransactions(); // the page opens and asks for its list
        clubs.onBackPressed();
        fm.executePendingTransactions(); // and is left before it comes
        Drive.settle();
    }

    /** Whether the member asked to leave the seeded club "1" (the server's JSON is read as maps, outside the sandbox). */
    static Object signout(String uid) {
        Object members = ((java.util.Map<?, ?>) MainServices.families.get("1")).get("members");
        Object member = ((java.util.Map<?, ?>) members).get(uid);
        return member == null ? null : ((java.util.Map<?, ?>) member).get("signout");
    }
}

package com.zendenix.luckylottery.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(standin.AppTestRunner.class)
public class TriageTest {
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void startEach() throws Exception {
        LotteryScreensTest helper = new LotteryScreensTest();
        helper.signIn();
        String[] names = "OpenAccountActivity,PreferentialActivity,CreateInviteCodeActivity".split(",");
        for (String n : names) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.zendenix.luckylottery.ui.activity." + n);
                Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), c).putExtra("lottery_item", LotteryScreensTest.lottery());
                Activity a = Robolectric.buildActivity(c, i).setup().get();
                LotteryScreensTest.idle(1500);
                System.out.println("TRIAGE OK " + n);
            } catch (Throwable t) {
                Throwable r = t;
                while (r.getCause() != null) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.zendenix")) { at = e; break; }
                System.out.println("TRIAGE FAIL " + n + ": " + r + " @ " + at);
                StackTraceElement[] st = r.getStackTrace();
                for (int k = 0; k < Math.min(12, st.length); k++) System.out.println("TRIAGE   " + st[k]);
            }
            try { helper.reopenGates(); } catch (Throwable t) { System.out.println("TRIAGE LATE " + n + ": " + t); }
        }
    }
}

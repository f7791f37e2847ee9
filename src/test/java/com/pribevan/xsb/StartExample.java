package com.pribevan.xsb;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.module.login.LoginActivity;
import com.pribevan.xsb.module.splash.SplashActivity;
import com.pribevan.xsb.utils.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the app against the stand-in server, from the launcher to the main screen.
 * Prints each screen's text and saves its picture under target/screens/.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        BackendServer server = TestHost.startServer(BackendServer.SEED);
        SplashActivity splash = TestHost.launch(new Intent(Intent.ACTION_MAIN));
        TestHost.settle(1000);
        TestHost.idleFor(1500);
        show(splash, "1-splash");
        TestHost.click(splash.findViewById(R.id.tv_jump));
        MainActivity main = TestHost.next(MainActivity.class);
        TestHost.settle(1000);
        show(main, "2-main");
        // The other tabs; the mine tab signed out, then after signing in on the login screen it opens.
        String[] tabs = {"3-activities", "4-services", "5-mine"};
        int[] buttons = {R.id.rb_activity, R.id.rb_service, R.id.rb_mine};
        for (int i = 0; i < tabs.length; i++) {
            TestHost.click(main.findViewById(buttons[i]));
            TestHost.settle(1000);
            show(main, tabs[i]);
        }
        Router.getInstance().checkLogin(main, 1);
        LoginActivity login = TestHost.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        TestHost.click(login.findViewById(R.id.tv_login));
        TestHost.waitFor(login::isFinishing);
        TestHost.click(main.findViewById(R.id.rb_news));
        TestHost.click(main.findViewById(R.id.rb_mine));
        TestHost.settle(1000);
        show(main, "6-mine-signed-in");
        server.stop();
        TestHost.reset();
    }

    private static void show(Activity screen, String name) throws Exception {
        System.out.println("== " + screen.getClass().getSimpleName() + " -> " + TestHost.screenshot(screen, name));
        System.out.print(TestHost.visibleText(screen.getWindow().getDecorView()));
    }
}

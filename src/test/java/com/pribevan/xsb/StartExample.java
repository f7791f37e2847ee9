package com.pribevan.xsb;

import android.app.Activity;
import android.content.Intent;

import com.pribevan.stub.BackendServer;
import com.pribevan.xsb.module.splash.SplashActivity;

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
        server.stop();
        TestHost.reset();
    }

    private static void show(Activity screen, String name) throws Exception {
        System.out.println("== " + screen.getClass().getSimpleName() + " -> " + TestHost.screenshot(screen, name));
        System.out.print(TestHost.visibleText(screen.getWindow().getDecorView()));
    }
}

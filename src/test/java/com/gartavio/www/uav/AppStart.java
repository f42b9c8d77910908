package com.gartavio.www.uav;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.gartavio.www.uav.bean.BaseResultBean;
import com.gartavio.www.uav.bean.LoginBean;
import com.gartavio.www.uav.config.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import standin.AccountServer;
import standin.DroneStandIn;

/**
 * The start command (README): starts the drone and server stand-ins, launches the manifest's
 * launcher activity as Android would, follows the activities it starts, prints what each screen
 * shows and saves the last one as target/last-screen.png. With -Dphone=<number> it first logs
 * that phone in at the server stand-in and stores the login as the login screen does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class AppStart {

    @Test
    public void start() throws Exception {
        DroneStandIn drone = new DroneStandIn("127.0.0.1", 22, null);
        drone.start();
        AccountServer server = new AccountServer(ThisMachine.SERVER_PORT, new File("target"), "v1.0.0");
        server.upgrade(DroneStandIn.SNAV_VERSION, "1.1.4", "update-snav.zip");
        server.upgrade(DroneStandIn.SYSTEM_VERSION, "1.0.3", "update-linaro.zip");
        server.start();
        // Writes the loopback addresses and resets AppSettings, so the setters below and the app's
        // screens read the new values.
        ThisMachine.pointSettingsHere();
        String phone = System.getProperty("phone");
        if (phone != null) {
            // Posts the form body phone=<number> to the login URL; the reply's data field is
            // itself JSON holding the LoginBean with the access token.
            HttpURLConnection login = (HttpURLConnection) new URL(ApiUrls.loginUrl).openConnection();
            login.setDoOutput(true);
            login.getOutputStream().write(("phone=" + phone).getBytes("UTF-8"));
            String data = JSON.parseObject(new String(login.getInputStream().readAllBytes(), "UTF-8"), BaseResultBean.class).getData();
            AppSettings.getInstance().setAppToken(JSON.parseObject(data, LoginBean.class).getAccess_token());
            AppSettings.getInstance().setAppPhone(phone);
            AppSettings.getInstance().setAppLogin(true);
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // setup() creates, starts and resumes the activity. Idling three seconds of looper time
        // lets delayed posts fire, and getNextStartedActivity takes the started intent off the
        // queue, so null ends the loop.
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("== " + activity.getClass().getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view was laid out for the 640x360dp landscape screen set in @Config, and the
        // bitmap takes that pixel size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/last-screen.png");
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("saved target/last-screen.png");
        server.stop();
        drone.stop();
    }

    /**
     * Walks the view tree depth first and skips any subtree that is not shown. It prints each
     * non-empty TextView, which also covers buttons and edit fields because they extend TextView.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

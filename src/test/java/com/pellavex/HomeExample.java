package com.pellavex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pellavex.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, as a device does it: the portal stand-in, then HomeActivity from the launcher. Prints the
 * title and the texts on the screen and saves the screen as target/home.png. Left out of the test run;
 * README names the command. -Dmobile=NUMBER starts logged in as that user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeExample {
    @Test
    public void start() throws Exception {
        if (System.getProperty("mobile") != null) Device.login(System.getProperty("mobile"));
        HomeActivity activity = Device.start();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) Device.waitFor(() -> true);
        View screen = activity.getWindow().getDecorView();
        System.out.println("Title: " + activity.getTitle());
        System.out.println(Device.texts(screen));
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream png = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Saved target/home.png");
    }
}

package com.bribelio.crockpot101;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import com.bribelio.crockpot101.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host: MainActivity under Robolectric, with the shortcut action that the
 * system property "action" names (SIMULATOR, LIST or IDEA), then writes a picture of the screen to
 * target/screen.png. Run by name; Surefire does not pick it up by default.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String action = System.getProperty("action", "");
        MainActivity activity = MainActivityTest.start(action.isEmpty() ? null : "crockpot101.intent.action." + action);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // Robolectric draws no frames, so animations started by the first drawing are ended
        // before the picture is taken.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        endAnimations(screen);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
        System.out.println("Destination: " + Navigation.findNavController(activity, R.id.nav_host_fragment)
                .getCurrentDestination().getLabel());
    }

    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

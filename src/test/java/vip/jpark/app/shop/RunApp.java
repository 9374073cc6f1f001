package vip.jpark.app.shop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.StubServer;

/**
 * The app's start command (README): starts the stand-in server, points the app at it, lets
 * Robolectric create BaseApplication and the launcher, prints the visible screen's texts and saves
 * it as target/screen.png. Its name keeps `mvn test` from picking it up; run it with
 * `mvn -q test -Dtest=RunApp`.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start();
        try {
            AppHost.useServer(server);
            AppHost host = new AppHost();
            Activity screen = host.launch();
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : AppHost.texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/screen.png");
        } finally {
            server.stop();
        }
    }
}

/*
 * Robolectric tests that run the app against a local HTTP server, started once for the class and
 * stopped after it. They check four things. Launch downloads the logo and background into the
 * cache as image0.jpg and image1.jpg, then opens MainActivity. A failing URL leaves its slot
 * unwritten. Image views choose between cached files and bundled drawables. The QR and ad web
 * views load their pages and fade in. Tests use the application cache directory and default
 * preferences to set up and check what the views read.
 */
package zz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.quinzao.vu.MainActivity;
import com.quinzao.vu.R;
import com.quinzao.vu.parent.apps.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static HttpServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Binds localhost:8080, the base that Constants.lp() returns, so downloads and the ad page
        // reach it.
        server = ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // A zero delay stops the server at once and frees the port.
        server.stop(0);
    }

    private File cached(String name) {
        return new File(app.getCacheDir(), name);
    }

    private static byte[] stub(String name) throws Exception {
        // Expected bytes are read from the same stubs directory the server serves, relative to the
        // working directory.
        return Files.readAllBytes(Paths.get("stubs", name));
    }

    private static ViewGroup screen(MainActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launchDownloadsImagesAndOpensMainScreen() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Downloads run in the background, so this polls up to 100 times, 100 ms apart (about 10
        // s), until image1.jpg reaches the full background size. A timeout falls through to the
        // assertions below.
        for (int i = 0; i < 100 && cached("image1.jpg").length() < stub(Constants.bg()).length; i++) {
            Thread.sleep(100);
        }
        assertArrayEquals(stub(Constants.lg()), Files.readAllBytes(cached("image0.jpg").toPath()));
        assertArrayEquals(stub(Constants.bg()), Files.readAllBytes(cached("image1.jpg").toPath()));
        // Launch must finish itself after starting MainActivity.
        assertTrue(launch.isFinishing());
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ViewGroup screen = screen(Robolectric.buildActivity(MainActivity.class, next).setup().get());
        // Expected child order is background image, logo image, ad view, QR view. So index 0 shows
        // image1.jpg and index 1 shows image0.jpg.
        assertEquals(4, screen.getChildCount());
        assertTrue(screen.getChildAt(2) instanceof AdsView);
        assertTrue(screen.getChildAt(3) instanceof QrView);
        assertEquals(cached("image1.jpg").getPath(), shownPath((ImageView) screen.getChildAt(0)));
        assertEquals(cached("image0.jpg").getPath(), shownPath((ImageView) screen.getChildAt(1)));
    }

    private static String shownPath(ImageView view) {
        // Robolectric records the path a bitmap was decoded from, which tells which cached file is
        // on screen.
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    @Test
    public void failedUrlWritesNothingAndOthersGoOn() throws Exception {
        // The server answers 404 for the first URL, so index 0 is skipped while index 1 still
        // downloads.
        new DownloadImageTask(app, new String[]{Constants.lp() + "missing.jpg",
                Constants.lp() + Constants.bg()}).execute().get(10, TimeUnit.SECONDS);
        assertFalse(cached("image0.jpg").exists());
        assertArrayEquals(stub(Constants.bg()), Files.readAllBytes(cached("image1.jpg").toPath()));
    }

    private static WeakReference<MainActivity> destroyedMainActivity() {
        // The activity is built and destroyed inside this helper, so the test keeps no strong
        // reference to it.
        return new WeakReference<>(Robolectric.buildActivity(MainActivity.class).setup().destroy().get());
    }

    @Test
    public void imageViewsPreferOldFileAndFallBackToDrawables() throws Exception {
        WeakReference<MainActivity> destroyed = destroyedMainActivity();
        // Up to 20 collections, 50 ms apart, give the destroyed activity a chance to be reclaimed.
        // The assert then shows it was not leaked.
        for (int i = 0; i < 20 && destroyed.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(destroyed.get());

        // With both image0.jpg and old_image0.jpg present, the logo view must show old_image0.jpg.
        Files.write(cached("image0.jpg").toPath(), stub(Constants.lg()));
        Files.write(cached("old_image0.jpg").toPath(), stub(Constants.lg()));
        ViewGroup screen = screen(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(cached("old_image0.jpg").getPath(), shownPath((ImageView) screen.getChildAt(1)));
        assertEquals(R.drawable.background_gradient,
                shadowOf(((ImageView) screen.getChildAt(0)).getDrawable()).getCreatedFromResId());

        cached("old_image0.jpg").delete();
        cached("image0.jpg").delete();
        // With both logo files deleted, a new logo view must fall back to the bundled home_logo
        // drawable.
        XplayView logo = new XplayView(app);
        assertEquals(R.drawable.home_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    private static void assertFadesInWhenLoaded(WebView view) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Simulates the page finishing. The client must then start a one-second animation on the
        // view.
        client.onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        assertEquals(1000, view.getAnimation().getDuration());
    }

    @Test
    public void qrViewLoadsEncodedStoredQrcodeAndFadesIn() throws Exception {
        // Opening and closing both assets fails the test early if either is missing from the
        // package.
        app.getAssets().open("qrcode.html").close();
        app.getAssets().open("qrcode.min.js").close();
        assertEquals("file:///android_asset/qrcode.html?url=",
                shadowOf(new QrView(app, null)).getLastLoadedUrl());

        // The value contains ?, &, = and #, so it survives getQueryParameter only if the view
        // URL-encodes it.
        String qrcode = "http://pay.example/?a=1&b=2#top";
        // commit writes synchronously, so the next QrView reads the new value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("qrcode", qrcode).commit();
        QrView qr = new QrView(app, null);
        assertEquals(qrcode, Uri.parse(shadowOf(qr).getLastLoadedUrl()).getQueryParameter("url"));
        assertTrue(shadowOf(qr).getWebViewClient() instanceof FadeInWebViewClient);
        assertFadesInWhenLoaded(qr);
    }

    @Test
    public void adsViewLoadsAdPageWithUserAgentAndFadesIn() {
        AdsView ads = new AdsView(app);
        assertEquals(Constants.lp() + Constants.ad(), shadowOf(ads).getLastLoadedUrl());
        assertEquals(Constants.ua(), ads.getSettings().getUserAgentString());
        assertFadesInWhenLoaded(ads);
    }
}

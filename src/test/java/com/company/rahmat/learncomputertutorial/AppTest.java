/*
 * Robolectric tests of the menu, its navigation, the topic screens' PDF assets, the About page and
 * the back button's ad. TITLES, SCREENS and PDFS are parallel arrays indexed by menu position, so
 * a new topic needs an entry in each at the same index. The @Before hook makes the PDF checks see
 * finished loading as soon as open returns.
 */
package com.company.rahmat.learncomputertutorial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Must equal the strings of R.array.topics in order, since the launch test compares the whole
     * array.
     */
    private static final String[] TITLES = {"Computer Fundamentals", "Excel", "PowerPoint",
            "Access", "HTML", "Tally", "Photoshop", "PageMaker", "CorelDRAW", "CT", "FFG", "EDE",
            "About"};
    private static final Class<?>[] SCREENS = {ActivityOne.class, ActivityThree.class,
            ActivityFour.class, ActivityFive.class, ActivitySix.class, ActivitySeven.class,
            ActivityEight.class, ActivityNine.class, ActivityTen.class, ActivityEleven.class,
            ActivityTwelve.class, ActivityThirteen.class, ActivityFourteen.class};
    /**
     * Twelve entries for SCREENS[0..11]. The thirteenth screen, ActivityFourteen, shows a web page
     * and is tested on its own.
     */
    private static final String[] PDFS = {"funda.pdf", "excell.pdf", "power.pdf", "access.pdf",
            "htmll.pdf", "talluu.pdf", "photo.pdf", "pagemaker.pdf", "coral.pdf", "ct.pdf",
            "ffg.pdf", "ede.pdf"};

    private final Context context = RuntimeEnvironment.getApplication();

    // Runs the PDF viewer's loading at once, on the calling thread
    @Before
    public void loadInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * setup() drives the activity through create, start and resume, so onCreate's work has run on
     * return.
     */
    private static Activity open(Class<?> screen) {
        return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
    }

    private ListView menu() {
        Intent launch = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // Fails here if the manifest's launcher is no longer SecondActivity.
        assertEquals(SecondActivity.class.getName(), launch.getComponent().getClassName());
        return (ListView) Robolectric.buildActivity(SecondActivity.class, launch).setup().get()
                .findViewById(R.id.listView);
    }

    @Test
    public void launchIntentOpensTheMenuWithItsThirteenTopics() throws Exception {
        ListAdapter adapter = menu().getAdapter();
        // A differing count fails assertArrayEquals, as does a differing title or order.
        String[] shown = new String[adapter.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = adapter.getItem(i).toString();
        }
        assertArrayEquals(TITLES, shown);
    }

    @Test
    public void eachMenuEntryStartsItsOwnScreen() throws Exception {
        ListView listView = menu();
        for (int i = 0; i < SCREENS.length; i++) {
            listView.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click. TITLES[i] names the failing entry in the message.
            Intent started = shadowOf((Activity) listView.getContext()).getNextStartedActivity();
            assertEquals(TITLES[i], SCREENS[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void eachTopicScreenLoadsItsOwnPdfAsset() throws Exception {
        for (int i = 0; i < PDFS.length; i++) {
            open(SCREENS[i]);
            // The viewer copies the asset that it is given into the cache before decoding it.
            File copy = new File(context.getCacheDir(), PDFS[i] + "-pdfview.pdf");
            assertTrue(PDFS[i] + " was not loaded", copy.isFile());
            // ISO-8859-1 maps every byte to one char, so the binary file survives and the header
            // and end markers are matched byte for byte.
            String pdf = new String(Files.readAllBytes(copy.toPath()), "ISO-8859-1");
            assertTrue(PDFS[i] + " is not a PDF", pdf.startsWith("%PDF-") && pdf.contains("%%EOF"));
        }
    }

    @Test
    public void aboutScreenShowsItsPageWithZoomByPinchOnly() throws Exception {
        WebView webView = (WebView) open(ActivityFourteen.class).findViewById(R.id.webView12);
        assertEquals("file:///android_asset/About.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream page = context.getAssets().open("About.html")) {
            // read() returns -1 for an empty asset, so this checks the page has content.
            assertTrue(page.read() >= 0);
        }
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getBuiltInZoomControls());
        // Zoom by pinch: built-in zoom is on while the on-screen zoom buttons are hidden.
        assertFalse(settings.getDisplayZoomControls());
    }

    @Test
    public void backShowsTheInterstitialOnceAndEachTimeLeadsToTheMenu() throws Exception {
        for (Class<?> screen : SCREENS) {
            Activity activity = open(screen);
            // The field is private, so it is read by reflection. A screen without oInterstitialAd
            // fails with NoSuchFieldException.
            Field field = screen.getDeclaredField("oInterstitialAd");
            field.setAccessible(true);
            InterstitialAd ad = (InterstitialAd) field.get(activity);
            assertTrue(ad.isLoaded());
            // With the ad loaded, back must show it. The stub's show() clears loaded and calls
            // onAdClosed, and the menu must then be started exactly once.
            activity.onBackPressed();
            assertFalse(screen.getSimpleName() + " did not show its ad", ad.isLoaded());
            assertStartsTheMenuOnce(activity);
            // isLoaded() is now false, and this second back must still start the menu once.
            activity.onBackPressed();
            assertStartsTheMenuOnce(activity);
        }
    }

    private static void assertStartsTheMenuOnce(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), started.getComponent().getClassName());
        // The menu beneath comes back and the screen above it is cleared, so none piles up.
        int back = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // The mask checks that both flags are set, whatever other flags the intent carries.
        assertEquals(back, started.getFlags() & back);
        // No second intent may follow, so one back press starts the menu only once in all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

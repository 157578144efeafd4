/*
 * Exercises the tracker that MainApplication builds and checks what reaches PageViewSdk's queue
 * and sent lists: SDK setup, page names and URLs per screen, which calls send the queue, consent
 * handling and calls from other threads. Each test reads the shared static SDK state that the
 * @After hook wipes.
 */
package app.analytics.pageview

import android.app.Activity
import android.os.Looper

import com.advance.domain.model.analytics.PageType
import com.advance.domain.model.newStory.Item

import kotlin.concurrent.thread

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import application.MainApplication
import config.AnalyticsStartupConfig
import consent.ConsentManager
import pageviewsdk.PageViewSdk
import pageviewsdk.SdkContext

/** Runs each job of PageViewTracker through MainApplication as the host creates it. */
@RunWith(RobolectricTestRunner::class)
class PageViewTrackerTest {
    /**
     * Robolectric creates the manifest's application and runs its onCreate before each test, so
     * the tracker is already initialized when a test body starts.
     */
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val tracker = app.tracker
    private val home = "home" to "https://www.news.example/"

    // The SDK stand-in's state is static and outlives each test's application.
    @After
    fun resetSdk() {
        PageViewSdk.config().siteId = null
        PageViewSdk.config().pageTechnology = 0
        PageViewSdk.started = false
        PageViewSdk.queue.clear()
        PageViewSdk.sent.clear()
    }

    @Test
    fun startConfiguresAndStartsTheSdkOnce() {
        // The state is checked on both passes, so a second initialize must neither reconfigure nor
        // stop the SDK.
        repeat(2) {
            assertEquals("YOUR_SITE_ID", PageViewSdk.config().siteId)
            assertEquals(4, PageViewSdk.config().pageTechnology)
            assertSame(app, SdkContext.applicationContext)
            assertTrue(PageViewSdk.started)
            tracker.initialize()
        }
    }

    @Test
    fun pageViewsReachTheQueue() {
        tracker.trackHomeScreen(null, PageType.PAGE)
        tracker.trackSearchScreen(null, null)
        tracker.trackPuzzlesScreen("crossword")
        tracker.trackArticleView(Item(), null, true, "push", "https://www.news.example/a/1")
        val expected = listOf(
            home,
            "search" to "https://www.news.example/search",
            "puzzles" to "https://www.news.example/puzzles",
            "article" to "https://www.news.example/a/1",
        )
        // Entries appear in call order, and the article URL is the one passed in rather than one
        // the tracker builds.
        assertEquals(expected, PageViewSdk.queue)
    }

    @Test
    fun sectionsGoToTheNewsIndexOrTheirPath() {
        tracker.trackSectionScreen("LATESTNEWS", null, "/sports", PageType.PAGE)
        tracker.trackSectionScreen("Sports", null, "/Latest/sports", PageType.PAGE)
        tracker.trackSectionScreen("Sports", null, "/sports", PageType.APP_INDEX)
        tracker.trackSectionScreen("Sports", null, "/sports", PageType.PAGE)
        tracker.trackSectionScreen("Teams", null, "sports/teams", PageType.PAGE)
        // The first three calls reach the index by a LATESTNEWS name, a /Latest path and the
        // APP_INDEX type; only the last two use the path, and sports/teams gains a leading slash.
        val index = "index" to "https://www.news.example/news"
        val expected = listOf(
            index, index, index,
            "section" to "https://www.news.example/sports",
            "section" to "https://www.news.example/sports/teams",
        )
        assertEquals(expected, PageViewSdk.queue)
    }

    @Test
    fun resumePauseAndMediaViewsSendTheQueue() {
        // The activity is created and started but not resumed, so the first flush in the list is
        // the resume itself.
        val activity = Robolectric.buildActivity(Activity::class.java).create().start()
        val flushes = listOf<() -> Unit>(
            { activity.resume() },
            { activity.pause() },
            { tracker.trackGalleryView(null) },
            { tracker.trackPodcastView(null) },
            { tracker.trackVideoView(null) },
        )
        flushes.forEachIndexed { i, flush ->
            tracker.trackHomeScreen(null, PageType.PAGE)
            flush()
            // Each round queues one view and then flushes, so round i leaves i + 1 home entries
            // sent; the third round, gallery, expects three.
            assertEquals(List(i + 1) { home }, PageViewSdk.sent)
            assertTrue(PageViewSdk.queue.isEmpty())
        }
    }

    @Test
    fun withoutConsentOrInitializeNothingReachesTheSdk() {
        tracker.trackHomeScreen(null, PageType.PAGE)
        // From here on the app tracker must neither queue the search view nor send the queued home
        // view when the video view arrives.
        app.consentManager.trackingAllowed = false
        tracker.trackSearchScreen(null, null)
        tracker.trackVideoView(null)
        // Initialized while consent was withheld, this tracker stays off when consent comes.
        val consent = ConsentManager().apply { trackingAllowed = false }
        val off = PageViewTracker(app, consent, AnalyticsStartupConfig())
        off.initialize()
        consent.trackingAllowed = true
        off.trackSearchScreen(null, null)
        off.trackVideoView(null)
        assertEquals(listOf(home), PageViewSdk.queue)
        assertTrue(PageViewSdk.sent.isEmpty())
    }

    @Test
    fun callsFromAnotherThreadRunOnTheMainLooper() {
        thread {
            tracker.trackHomeScreen(null, PageType.PAGE)
            tracker.trackVideoView(null)
        }.join()
        // The background calls only post work, so the queue stays empty until the main looper is
        // idled.
        assertTrue(PageViewSdk.queue.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        // Idling runs the track and then the flush in posting order, so the home view ends up sent
        // rather than left queued.
        assertEquals(listOf(home), PageViewSdk.sent)
    }
}

/*
 * Turns a few app screen events into page views for PageViewSdk, each with a fixed or derived URL
 * and a page name, and flushes the SDK on activity resume and pause and on gallery, podcast and
 * video views. initialize must run while consent is granted to set the enabled flag and configure
 * the SDK; until then trackPage and flushOnMainThread return without doing anything. SDK work runs
 * on the main thread: calls made there run at once, and calls from other threads are posted
 * through a main-looper Handler. Most other tracker callbacks have empty bodies.
 */
package app.analytics.pageview

import android.app.Activity
import android.os.Handler
import android.os.Looper

import com.advance.domain.model.analytics.PageType
import com.advance.domain.model.newStory.Item

import java.util.Date

import pageviewsdk.PageTechnologies
import pageviewsdk.PageViewSdk
import pageviewsdk.SdkContext

import application.MainApplication
import config.AnalyticsStartupConfig
import consent.ConsentManager
import eventdata.EventData
import metadata.AnalyticsMetaData
import survey.SurveyInfo
import tracking.AnalyticsTracker

class PageViewTracker(
    private val appContext: MainApplication,
    private val consentManager: ConsentManager,
    analyticsStartupConfig: AnalyticsStartupConfig,
) : AnalyticsTracker {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * called the tracker.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Becomes true only in initialize after the consent check passes, and nothing in this class
     * sets it back to false.
     */
    private var enabled: Boolean = false

    /**
     * Consent is checked again on every call, so revoking it after initialize stops new page
     * views. The check happens at call time, so a runnable already posted from another thread
     * still runs after a later revoke.
     */
    private fun trackPage(url: String?, pageName: String) {
        if (!consentManager.isTrackingAllowed() || !enabled) return
        val runnable = PageTrackEvent(this, pageName, url)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable()
        } else {
            mainHandler.post(runnable)
        }
    }

    /**
     * Uses the same consent and enabled gate as trackPage. It flushes directly on the main thread
     * and posts a TrackerFlushRunnable from other threads.
     */
    private fun flushOnMainThread() {
        if (!consentManager.isTrackingAllowed() || !enabled) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            PageViewSdk.flush()
        } else {
            mainHandler.post(TrackerFlushRunnable())
        }
    }

    /**
     * Without consent it returns before setting enabled, so a later call made with consent can
     * still enable tracking.
     */
    override fun initialize() {
        if (!consentManager.isTrackingAllowed()) return
        enabled = true
        // require throws IllegalArgumentException when 4 is not in PageTechnologies.accepted,
        // which stops initialize before the SDK is configured.
        require(4 in PageTechnologies.accepted) { "Page technology value should be greater than 100" }
        // This is set on every call, even when the siteId check below ends the call early.
        SdkContext.applicationContext = appContext.applicationContext
        // The SDK is configured only once
        if (PageViewSdk.config().siteId != null) return
        // siteId is written before start, and a non-null siteId is what makes repeated initialize
        // calls skip configuration.
        PageViewSdk.config().siteId = "YOUR_SITE_ID"
        PageViewSdk.config().pageTechnology = 4
        PageViewSdk.start()
    }

    override fun onAppForeground() {

    }

    override fun onAppBackground() {

    }

    /**
     * Resume and pause both flush through the consent-gated path; this records no page view.
     */
    override fun onActivityResumed(activity: Activity?) = flushOnMainThread()

    override fun onActivityCreated(activity: Activity?) {

    }

    override fun onActivityPaused(activity: Activity?) = flushOnMainThread()

    override fun trackAppLaunch() {

    }

    override fun trackCampaignOpen(campaignId: String?) {

    }

    override fun trackLoginStart() {

    }

    override fun trackLogout() {

    }

    override fun trackOfferView(
        analyticsMetaData: AnalyticsMetaData?, id: String, contentName: String?, isPremium: Boolean, expDate: Date?
    ) {

    }

    /**
     * screenName is ignored, so every puzzles screen reports the same URL.
     */
    override fun trackPuzzlesScreen(screenName: String) = trackPage("https://www.news.example/puzzles", "puzzles")

    override fun trackOnboardingComplete() = Unit

    override fun trackPaywallView(analyticsMetaData: AnalyticsMetaData?) {

    }

    override fun trackSectionSelect(sectionName: String?, analyticsMetaData: AnalyticsMetaData?) {

    }

    override fun trackVideoPlay(contentName: String?, provider: AnalyticsMetaData?) {

    }

    override fun trackContentAction(contentId: String?, contentType: String?) {

    }

    override fun trackPaywallAction(type: String?, paywallType: String?) {

    }

    override fun trackShare(analyticsMetaData: AnalyticsMetaData?) {

    }

    override fun trackPaywallSource(source: String?, analyticsMetaData: AnalyticsMetaData?) {

    }

    /**
     * Gallery, podcast and video views only flush queued data and record no page of their own.
     */
    override fun trackGalleryView(analyticsMetaData: AnalyticsMetaData?) = flushOnMainThread()

    override fun trackSettingsScreen() {

    }

    override fun trackSurveyAnswer(
        source: String?,
        catName: String?,
        answerId: String,
        segmentId: String?,
        startDate: Date?,
        expDate: String?,
        surveyInfo: SurveyInfo?,
    ) {

    }

    override fun trackSurveyDismiss(
        surveyId: String,
        startDate: Date?,
        reportingId: String,
        surveyInfo: SurveyInfo?,
    ) {

    }

    override fun trackSignInPrompt(source: String?) {

    }

    override fun trackSurveyView(
        surveyId: String,
        startDate: Date?,
        reportingId: String,
        surveyInfo: SurveyInfo?,
    ) {

    }

    override fun trackSubscribeClick(analyticsMetaData: AnalyticsMetaData?) {

    }

    override fun trackSearchScreen(analyticsMetaData: AnalyticsMetaData?, date: Date?) =
        trackPage("https://www.news.example/search", "search")

    override fun trackNewsletterSignup(source: String?, analyticsMetaData: AnalyticsMetaData?) {

    }

    override fun trackPushNotificationOpen(contentName: String?) {

    }

    override fun trackSignUpPrompt(source: String?) {

    }

    override fun trackButtonClick(type: String?, analyticsMetaData: AnalyticsMetaData?) {

    }

    override fun trackOfferPurchase(
        analyticsMetaData: AnalyticsMetaData?,
        id: String,
        contentName: String?,
        date: Date?,
        surveyInfo: SurveyInfo?,
    ) {

    }

    override fun trackLoginResult(method: String?, success: Boolean) {

    }

    override fun trackPodcastView(analyticsMetaData: AnalyticsMetaData?) = flushOnMainThread()

    override fun trackOfferClick(
        analyticsMetaData: AnalyticsMetaData?,
        id: String,
        contentName: String?,
        date: Date?,
    ) {

    }

    override fun trackContentSave(contentName: String?) {

    }

    override fun trackLocationChange(location: String) {

    }

    override fun updateUserData(data: EventData) {

    }

    override fun trackErrorMessage(type: String?) {

    }

    override fun trackSurveyComplete(
        surveyId: String,
        startDate: Date?,
        reportingId: String,
        surveyInfo: SurveyInfo?,
    ) {

    }

    override fun trackVideoView(analyticsMetaData: AnalyticsMetaData?) = flushOnMainThread()

    /**
     * url may be null and is passed through unchanged; item, analyticsMetaData, isDateDisplayed
     * and utmMedium are not used.
     */
    override fun trackArticleView(
        item: Item,
        analyticsMetaData: AnalyticsMetaData?,
        isDateDisplayed: Boolean,
        utmMedium: String,
        url: String?,
    ) = trackPage(url, "article")

    override fun trackAppClose() {

    }

    override fun trackRegistrationStart() {

    }

    /**
     * An empty list, and getTargetingParams below likewise returns an empty map.
     */
    override fun supportedEvents(): List<String> = emptyList()

    override fun trackHomeScreen(analyticsMetaData: AnalyticsMetaData?, pageType: PageType) =
        trackPage("https://www.news.example/", "home")

    override fun getTargetingParams(analyticsMetaData: AnalyticsMetaData?): Map<String, List<String>> = emptyMap()

    override fun trackSectionScreen(
        sectionName: String,
        analyticsMetaData: AnalyticsMetaData?,
        sectionPath: String,
        pageType: PageType,
    ) {
        if (sectionName.equals("latestNews", ignoreCase = true) ||
            sectionPath.contains("latest", ignoreCase = true) ||
            pageType == PageType.APP_INDEX
        ) {
            trackPage("https://www.news.example/news", "index")
        } else {
            val path = sectionPath.let {
                if (it.startsWith("/")) it else "/$it"
            }
            trackPage("https://www.news.example$path", "section")
        }
    }

    /**
     * enabled and the SDK configuration are left as they are, so a later initialize returns early
     * at the siteId check.
     */
    override fun destroy() {

    }
}

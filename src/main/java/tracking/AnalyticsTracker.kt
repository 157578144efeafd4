/*
 * Declares the contract an analytics backend implements: setup and teardown, activity lifecycle
 * hooks, one method per tracked screen or user action, and two queries. MainApplication creates
 * the implementation, calls initialize first, then forwards created, resumed and paused activity
 * events, while the test also calls it from a background thread. Most parameters are nullable, so
 * implementations must cope with missing metadata, dates and strings.
 */
package tracking

import android.app.Activity

import com.advance.domain.model.analytics.PageType
import com.advance.domain.model.newStory.Item

import java.util.Date

import eventdata.EventData
import metadata.AnalyticsMetaData
import survey.SurveyInfo

/** What the app tells an analytics service: its start, its screens and the user's actions. */
interface AnalyticsTracker {
    /**
     * MainApplication calls this right after construction; the test calls it again and expects the
     * SDK configuration and started state unchanged, so repeating it must be harmless.
     */
    fun initialize()
    fun onAppForeground()
    fun onAppBackground()
    /**
     * The activity is nullable here although MainApplication always passes a non-null one from its
     * lifecycle callbacks.
     */
    fun onActivityResumed(activity: Activity?)
    fun onActivityCreated(activity: Activity?)
    fun onActivityPaused(activity: Activity?)
    fun trackAppLaunch()
    fun trackCampaignOpen(campaignId: String?)
    fun trackLoginStart()
    fun trackLogout()
    fun trackOfferView(
        analyticsMetaData: AnalyticsMetaData?, id: String, contentName: String?, isPremium: Boolean, expDate: Date?
    )
    fun trackPuzzlesScreen(screenName: String)
    fun trackOnboardingComplete()
    fun trackPaywallView(analyticsMetaData: AnalyticsMetaData?)
    fun trackSectionSelect(sectionName: String?, analyticsMetaData: AnalyticsMetaData?)
    fun trackVideoPlay(contentName: String?, provider: AnalyticsMetaData?)
    fun trackContentAction(contentId: String?, contentType: String?)
    fun trackPaywallAction(type: String?, paywallType: String?)
    fun trackShare(analyticsMetaData: AnalyticsMetaData?)
    fun trackPaywallSource(source: String?, analyticsMetaData: AnalyticsMetaData?)
    fun trackGalleryView(analyticsMetaData: AnalyticsMetaData?)
    fun trackSettingsScreen()
    fun trackSurveyAnswer(
        source: String?,
        catName: String?,
        answerId: String,
        segmentId: String?,
        startDate: Date?,
        expDate: String?,
        surveyInfo: SurveyInfo?,
    )
    /**
     * Survey view, dismiss and complete share one signature: required survey and reporting ids, an
     * optional start date and optional survey details.
     */
    fun trackSurveyDismiss(surveyId: String, startDate: Date?, reportingId: String, surveyInfo: SurveyInfo?)
    fun trackSignInPrompt(source: String?)
    fun trackSurveyView(surveyId: String, startDate: Date?, reportingId: String, surveyInfo: SurveyInfo?)
    fun trackSubscribeClick(analyticsMetaData: AnalyticsMetaData?)
    fun trackSearchScreen(analyticsMetaData: AnalyticsMetaData?, date: Date?)
    fun trackNewsletterSignup(source: String?, analyticsMetaData: AnalyticsMetaData?)
    fun trackPushNotificationOpen(contentName: String?)
    fun trackSignUpPrompt(source: String?)
    fun trackButtonClick(type: String?, analyticsMetaData: AnalyticsMetaData?)
    fun trackOfferPurchase(
        analyticsMetaData: AnalyticsMetaData?,
        id: String,
        contentName: String?,
        date: Date?,
        surveyInfo: SurveyInfo?,
    )
    fun trackLoginResult(method: String?, success: Boolean)
    fun trackPodcastView(analyticsMetaData: AnalyticsMetaData?)
    fun trackOfferClick(analyticsMetaData: AnalyticsMetaData?, id: String, contentName: String?, date: Date?)
    fun trackContentSave(contentName: String?)
    fun trackLocationChange(location: String)
    fun updateUserData(data: EventData)
    fun trackErrorMessage(type: String?)
    fun trackSurveyComplete(surveyId: String, startDate: Date?, reportingId: String, surveyInfo: SurveyInfo?)
    fun trackVideoView(analyticsMetaData: AnalyticsMetaData?)
    /**
     * The item and utmMedium are required while url may be null; the test expects the given url to
     * be the one recorded.
     */
    fun trackArticleView(
        item: Item,
        analyticsMetaData: AnalyticsMetaData?,
        isDateDisplayed: Boolean,
        utmMedium: String,
        url: String?,
    )
    fun trackAppClose()
    fun trackRegistrationStart()
    fun supportedEvents(): List<String>
    fun trackHomeScreen(analyticsMetaData: AnalyticsMetaData?, pageType: PageType)
    /**
     * The return type is non-null, so even null metadata must yield a map, possibly empty.
     */
    fun getTargetingParams(analyticsMetaData: AnalyticsMetaData?): Map<String, List<String>>
    /**
     * The test expects APP_INDEX, a LATESTNEWS section name or a path such as /Latest/sports to
     * record the news index instead of sectionPath.
     */
    fun trackSectionScreen(sectionName: String, analyticsMetaData: AnalyticsMetaData?, sectionPath: String, pageType: PageType)
    fun destroy()
}

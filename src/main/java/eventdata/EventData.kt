/*
 * An empty class; AnalyticsTracker.updateUserData takes one non-null instance of it.
 */
package eventdata

class EventData

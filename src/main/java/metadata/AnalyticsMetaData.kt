/*
 * An empty class passed, often as null, to most AnalyticsTracker methods.
 */
package metadata

class AnalyticsMetaData

/*
 * An empty class that MainApplication hands to PageViewTracker at construction.
 */
package config

class AnalyticsStartupConfig

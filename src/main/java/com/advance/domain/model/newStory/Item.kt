/*
 * An empty class; AnalyticsTracker.trackArticleView takes one non-null instance as the viewed
 * item.
 */
package com.advance.domain.model.newStory

class Item

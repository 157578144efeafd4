package com.advance.domain.model.analytics

/** The kind of page a screen shows: the news index, or any other page. */
enum class PageType { APP_INDEX, PAGE }

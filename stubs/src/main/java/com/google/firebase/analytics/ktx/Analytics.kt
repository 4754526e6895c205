// Stands in for the unavailable Firebase SDK (com.google.firebase.analytics.ktx.analytics).
package com.google.firebase.analytics.ktx

import analytics.AnalyticsFacade
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** `Firebase.analytics`: the same FirebaseAnalytics the Java callers get from AnalyticsFacade. */
val Firebase.analytics: FirebaseAnalytics
    get() = AnalyticsFacade.get(this)

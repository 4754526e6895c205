// Stands in for the unavailable Firebase SDK (com.google.firebase.analytics.ktx.analytics).
package com.google.firebase.analytics.ktx

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The one FirebaseAnalytics, made on first use under lock (ToolClickListener makes it in place). */
@Volatile
@JvmField
var instance: FirebaseAnalytics? = null

@JvmField
val lock = Any()

/** `Firebase.analytics`. */
val Firebase.analytics: FirebaseAnalytics
    get() {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
                }
            }
        }
        return instance!!
    }

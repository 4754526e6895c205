// Stands in for the unavailable Firebase SDK (com.google.firebase.remoteconfig.ktx.remoteConfig).
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** `Firebase.remoteConfig`: the remote config of the default app. */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

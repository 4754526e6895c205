// Stands in for the unavailable Firebase SDK (com.google.firebase.ktx.Firebase).
package com.google.firebase.ktx

/** The Firebase ktx entry object; the stand-in extensions (e.g. `Firebase.analytics`) hang off it. */
object Firebase

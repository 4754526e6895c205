// Stands in for the unavailable Firebase SDK (Remote Config's metadata client).
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import remoteconfig.ConfigSettings;

/** The remote-config settings, kept in the app's SharedPreferences as the SDK keeps them. */
public final class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;

    public ConfigMetadataClient(Context context) {
        this.frcMetadata = context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE);
    }

    public void setConfigSettings(ConfigSettings settings) {
        frcMetadata.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).commit();
    }
}

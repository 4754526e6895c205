// Stands in for the unavailable Firebase SDK (ComponentRuntime).
package com.google.firebase.components;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

/** The components of the default Firebase app; only remote config is registered. */
public final class ComponentRuntime {
    public <T> T get(Class<T> type) {
        return type == RemoteConfigComponent.class ? type.cast(new RemoteConfigComponent()) : null;
    }
}

package drawable;

import wire.WireCodec;

/** The codec AnalyticsHelper.createByType gives for every type but 1. */
public class DefaultWireCodec extends WireCodec {
}

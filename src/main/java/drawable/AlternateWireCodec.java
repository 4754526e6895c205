package drawable;

import wire.WireCodec;

/** The codec AnalyticsHelper.createByType gives for type 1. */
public class AlternateWireCodec extends WireCodec {
}

// Stand-in for the Mintegral ad SDK's constants: the property key of a placement id.
package com.mbridge.msdk;

public class MBridgeConstans {
    public static final String PLACEMENT_ID = "placement_id";
}

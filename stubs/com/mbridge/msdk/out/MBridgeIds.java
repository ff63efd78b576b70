// Stand-in for the Mintegral ad SDK's ids of an ad, handed to each listener call.
package com.mbridge.msdk.out;

public class MBridgeIds {
    final String placementId, unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}

// Stand-in for the mediation host's error codes: the three the adapters use, each carrying a message.
package com.tradplus.ads.mobileads;

public enum TradPlusErrorCode {
    NO_FILL, NETWORK_NO_FILL, SHOW_FAILED;

    private String errormessage;

    public void setErrormessage(String errormessage) {
        this.errormessage = errormessage;
    }

    public String getErrormessage() {
        return errormessage;
    }
}

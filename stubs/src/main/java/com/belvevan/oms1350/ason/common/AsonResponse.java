// Stand-in for the host library's ASON/NPR answer entry: one message of the host about a control-plane
// request (its message tag names the outcome or the error).
package com.belvevan.oms1350.ason.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AsonResponse {

    private String messagetag;
    private String message;

    public String getMessagetag() {
        return messagetag;
    }

    public void setMessagetag(String messagetag) {
        this.messagetag = messagetag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AsonResponse [messagetag=" + messagetag + ", message=" + message + "]";
    }
}

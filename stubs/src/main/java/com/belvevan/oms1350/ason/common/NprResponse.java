// Stand-in for the host library's NPR (network planning/routing) answer: whether the host accepted a
// control-plane request, and the list of its messages (each one an AsonResponse in JSON form).
package com.belvevan.oms1350.ason.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NprResponse {

    private boolean ok;
    private List<Object> responseList = new ArrayList<>();

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public List<Object> getResponseList() {
        return responseList;
    }

    public void setResponseList(List<Object> responseList) {
        this.responseList = responseList;
    }

    @Override
    public String toString() {
        return "NprResponse [ok=" + ok + ", responseList=" + responseList + "]";
    }
}

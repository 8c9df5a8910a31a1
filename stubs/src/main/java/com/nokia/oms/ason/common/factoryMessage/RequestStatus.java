// Stand-in for the host library's command-log request status: the states a logged operation ends in.
package com.nokia.oms.ason.common.factoryMessage;

public enum RequestStatus {
    Executing,
    Success,
    Failed,
    FailedForTimeout
}

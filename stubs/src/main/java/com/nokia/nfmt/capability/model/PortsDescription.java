// Stand-in for the host library's port summary of a card type in the client-capability data.
package com.nokia.nfmt.capability.model;

public class PortsDescription {

    public int numHighSpeedPorts;

    public PortsDescription(int numHighSpeedPorts) {
        this.numHighSpeedPorts = numHighSpeedPorts;
    }
}

package com.nokia.wsrc.tapi.v2.connectivity.dao.models;

/**
 * Ids and names for one node. The three ints are 0 and the two names are null until set.
 */
public class NfmtNeNode {

	private int nprNeId;
	private int otnNeId;
	private int nprNodeId;
	private String neName;
	private String nodeName;

	/**
	 * @return the nprNeId
	 */
	public int getNprNeId() {
		return nprNeId;
	}

	/**
	 * @param nprNeId the nprNeId to set
	 */
	public void setNprNeId(int nprNeId) {
		this.nprNeId = nprNeId;
	}

	/**
	 * @return the otnNeId
	 */
	public int getOtnNeId() {
		return otnNeId;
	}

	/**
	 * @param otnNeId the otnNeId to set
	 */
	public void setOtnNeId(int otnNeId) {
		this.otnNeId = otnNeId;
	}

	/**
	 * @return the nprNodeId
	 */
	public int getNprNodeId() {
		return nprNodeId;
	}

	/**
	 * @param nodeId the nprNodeId to set
	 */
	public void setNprNodeId(int nodeId) {
		this.nprNodeId = nodeId;
	}

	/**
	 * @return the neName
	 */
	public String getNeName() {
		return neName;
	}

	/**
	 * @param neName the neName to set
	 */
	public void setNeName(String neName) {
		this.neName = neName;
	}

	/**
	 * @return the nodeName
	 */
	public String getNodeName() {
		return nodeName;
	}

	/**
	 * @param nodeName the nodeName to set
	 */
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * Lists every field in declaration order, for logging.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("NfmtNeNode [nprNeId=");
		builder.append(nprNeId);
		builder.append(", otnNeId=");
		builder.append(otnNeId);
		builder.append(", nprNodeId=");
		builder.append(nprNodeId);
		builder.append(", neName=");
		builder.append(neName);
		builder.append(", nodeName=");
		builder.append(nodeName);
		builder.append("]");
		return builder.toString();
	}
}

package com.nokia.wsrc.tapi.v2.common.service;

import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.util.UUID;

import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Builds the command-log messages of an operation started through the API: one start message,
 * any number of intermediate messages and one stop message, all with the session id and request
 * id of the start message. The messages are sent by ClogRestService.
 */
public final class TapiClogService {

	private TapiClogService() {
	}

	/**
	 * The start message of an operation made by aInRequest; null when there is no request (the
	 * operation was not started through the API), so nothing is logged.
	 */
	public static NbiClogMessageWrapper submitStartClogRequest(HttpServletRequest aInRequest, String aInRequestBody,
			RequestMethod aInRequestMethod, String aInObjectName, String aInOperation) {
		if (aInRequest == null) {
			return null;
		}
		final HttpSession lSession = aInRequest.getSession(false);
		final String lSessionId = lSession != null ? lSession.getId() : UUID.randomUUID().toString();
		final NbiClogMessageWrapper lMessage = new NbiClogMessageWrapper(lSessionId, UUID.randomUUID().toString());
		lMessage.setUserName(aInRequest.getRemoteUser());
		lMessage.setClientAddress(aInRequest.getRemoteAddr());
		lMessage.setRequestMethod(aInRequestMethod == null ? aInRequest.getMethod() : aInRequestMethod.name());
		lMessage.setRequestBody(aInRequestBody);
		lMessage.setObjectName(aInObjectName);
		lMessage.setOperation(aInOperation);
		lMessage.setStatus(RequestStatus.Executing);
		return lMessage;
	}

	/**
	 * A progress message of the operation; null when the operation has no ids.
	 */
	public static NbiClogMessageWrapper submitIntermediateClogRequest(String aInSessionId, String aInRequestId, String aInMessage) {
		if (aInSessionId == null || aInRequestId == null) {
			return null;
		}
		final NbiClogMessageWrapper lMessage = new NbiClogMessageWrapper(aInSessionId, aInRequestId);
		lMessage.setMessage(aInMessage);
		lMessage.setStatus(RequestStatus.Executing);
		return lMessage;
	}

	/**
	 * The stop message of the operation with its outcome; null when the operation has no ids.
	 */
	public static NbiClogMessageWrapper submitStopClogRequest(String aInSessionId, String aInRequestId, RequestStatus aInStatus) {
		if (aInSessionId == null || aInRequestId == null) {
			return null;
		}
		final NbiClogMessageWrapper lMessage = new NbiClogMessageWrapper(aInSessionId, aInRequestId);
		lMessage.setStatus(aInStatus);
		return lMessage;
	}
}

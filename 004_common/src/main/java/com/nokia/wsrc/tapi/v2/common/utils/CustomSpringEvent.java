package com.nokia.wsrc.tapi.v2.common.utils;

import org.cometd.bayeux.Message;
import org.springframework.context.ApplicationEvent;

/**
 * Spring application event that carries one event message of the host to the listeners that
 * process it (TapiNotificationManager submits it to its workers).
 */
public class CustomSpringEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1L;

	private final transient Message message;

	public CustomSpringEvent(Object source, Message message) {
		super(source);
		this.message = message;
	}

	public Message getMessage() {
		return message;
	}
}

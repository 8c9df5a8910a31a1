package com.nokia.wsrc.tapi.v2.common.service;

import org.springframework.context.SmartLifecycle;

/**
 * Base of the services that have work to set up and tear down. Spring calls start() once the
 * application context is refreshed and stop() when it closes; a subclass overrides both and calls
 * super.start() once it is ready (isRunning() is then true) and super.stop() when it is done.
 */
public abstract class AbstractBaseService implements SmartLifecycle {

	private volatile boolean running;

	@Override
	public void start() {
		running = true;
	}

	@Override
	public void stop() {
		running = false;
	}

	@Override
	public boolean isRunning() {
		return running;
	}
}

/*
 * Holds the latest HA snapshot in one volatile field: init() fills it, the scheduler thread
 * replaces it on each check, and the getters read it from any thread. Each check builds a new
 * HaStateInfo instead of changing the old one, so a reader always sees one consistent snapshot.
 * Only a changed state sets the transition flag and is published. destroy() stops the checks.
 */
package com.nokia.wsrc.tapi.v2.common.service;

import com.nokia.wsrc.tapi.v2.common.utils.HaStateInfo;
import com.nokia.wsrc.tapi.v2.common.utils.NrctHaState;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Keeps the HA state of this server (NrctHaState.getCurrentState(), read from the HA role file) up
 * to date: it is read at start and then every nrct.ha.state.check.interval seconds (default 10).
 * Each change is published as a HaStateInfo event to the @EventListener methods that handle it.
 */
@Component
public class NrctHaStateMonitor {

	private static final Logger logger = LoggerFactory.getLogger(NrctHaStateMonitor.class);

	private static final long DEFAULT_CHECK_INTERVAL_SECONDS = 10;

	@Autowired
	private ApplicationEventPublisher eventPublisher;

	@Autowired
	private Environment environment;

	private volatile HaStateInfo haStateInfo;

	private ScheduledExecutorService scheduler;

	@PostConstruct
	public void init() {
		final NrctHaState lState = NrctHaState.getCurrentState();
		final long lNow = System.currentTimeMillis();
		haStateInfo = new HaStateInfo(lState, lState, false, lNow, lNow, "Initial HA state is " + lState);
		logger.info("WSRC T-API HA state on start up: {}", lState);
		// A configured value below 1, such as 0, falls back to 10 seconds, because
		// scheduleWithFixedDelay rejects a delay that is not positive.
		long lInterval = environment.getProperty("nrct.ha.state.check.interval", Long.class, DEFAULT_CHECK_INTERVAL_SECONDS);
		if (lInterval < 1) {
			lInterval = DEFAULT_CHECK_INTERVAL_SECONDS;
		}
		scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "NrctHaStateMonitor");
			t.setDaemon(true);
			return t;
		});
		// The first check comes one interval after init, which has already read the state. With a
		// fixed delay, a slow check pushes the next one back.
		scheduler.scheduleWithFixedDelay(this::checkHaState, lInterval, lInterval, TimeUnit.SECONDS);
	}

	@PreDestroy
	public void destroy() {
		if (scheduler != null) {
			scheduler.shutdownNow();
		}
	}

	/**
	 * Reads the HA state again; on a change the new state is kept and published.
	 */
	void checkHaState() {
		// Catching every exception keeps the schedule alive, since a periodic task that throws is
		// not run again.
		try {
			final NrctHaState lState = NrctHaState.getCurrentState();
			final HaStateInfo lPrevious = haStateInfo;
			final long lNow = System.currentTimeMillis();
			// The state is unchanged: only the fourth argument, the time of this check, is new.
			// The previous state, transition time and reason carry over, and the flag is false.
			if (lState == lPrevious.getHaState()) {
				haStateInfo = new HaStateInfo(lState, lPrevious.getPreviousHaState(), false, lNow,
						lPrevious.getStateTransitionTime(), lPrevious.getStateTransitionReason());
				return;
			}
			// For example, going from HA_STATE_STANDBY to another state gives HA_STATE_STANDBY as
			// the previous state, the flag true, and the current time for both times.
			final HaStateInfo lInfo = new HaStateInfo(lState, lPrevious.getHaState(), true, lNow, lNow,
					"HA state transition from " + lPrevious.getHaState() + " to " + lState);
			// The field is set before publishing, so a listener that calls getHaStateInfo sees the
			// new state.
			haStateInfo = lInfo;
			logger.info(lInfo.getStateTransitionReason());
			eventPublisher.publishEvent(lInfo);
		} catch (Exception e) {
			logger.warn("Exception occurred when checking the HA state: ", e);
		}
	}

	public HaStateInfo getHaStateInfo() {
		return haStateInfo;
	}

	public NrctHaState getCurrentHaState() {
		return haStateInfo.getHaState();
	}

	public boolean isHaStateActive() {
		return haStateInfo.isHaStateActive();
	}

	public boolean isHaStateStandAlone() {
		return haStateInfo.isHaStateStandAlone();
	}

	public boolean isHaStateStandby() {
		return haStateInfo.isHaStateStandby();
	}

	public boolean isHaStateHotStandby() {
		return haStateInfo.isHaStateHotStandby();
	}
}

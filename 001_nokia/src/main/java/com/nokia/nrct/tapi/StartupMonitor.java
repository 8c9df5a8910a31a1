/*
 * Servlet listener that runs once the web context is ready. It logs how many seconds have passed
 * since NrctApplication.onStartup set beginTime, and it logs the current HA state reported by
 * NrctHaState.
 */
package com.nokia.nrct.tapi;

import com.nokia.wsrc.tapi.v2.common.utils.NrctHaState;

import jakarta.servlet.annotation.WebListener;

import java.time.Duration;
import java.time.LocalDateTime;

import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebListener
public class StartupMonitor implements ServletContextListener {
	
	private static final Logger logger = LoggerFactory.getLogger(StartupMonitor.class);

	@Override
	public void contextInitialized(ServletContextEvent sce) {
		
	    LocalDateTime contextInitalizedTime = LocalDateTime.now();
	    logger.debug("startupinfo:: contextInitalizedTime = {}",contextInitalizedTime);
		
		// getSeconds drops the fraction, so a start-up of 12.9 s is logged as 12.
		long timeTaken = Duration.between(NrctApplication.beginTime,contextInitalizedTime).getSeconds();
		logger.info("startupinfo:: system start up completed:: timetaken::{} Sec",timeTaken);
		
		logger.info("WSRC T-API is running in {} mode", NrctHaState.getCurrentState());
	}

	@Override
	public void contextDestroyed(ServletContextEvent sce) {		
	}
}

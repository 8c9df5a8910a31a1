/*
 * Determines this node's high-availability role once at startup by reading the first line of a
 * fixed role file into haStatus, then marks HA as configured whenever that value differs from the
 * "NA" default; other beans read the result through the getters, and the setters can overwrite it
 * afterwards.
 */
package com.nokia.nrct.tapi.config;

import jakarta.annotation.PostConstruct;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("HaStatusTask")
public class HaStatusTask{

	
	private String haStatus = "NA";
	
	private boolean isHaConfigured = false;

	public String getHaStatus() {
		return haStatus;
	}
	
	public void setHaStatus(String haStatus) {
		this.haStatus = haStatus;
	}
	
	public boolean isHaConfigured() {
		return isHaConfigured;
	}
	
	public void setHaConfigured(boolean isHaConfigured) {
		this.isHaConfigured = isHaConfigured;
	}
	
	private static final Logger logger = LoggerFactory.getLogger(HaStatusTask.class);

	@PostConstruct
	private void computeHaStatus() {
		logger.debug("Compute HA staus");
		Path path = Paths.get("/nfmt/data/HA/HaRole.cfg");
		BufferedReader bufferReader = null;
		try {
			// Files.exists with NOFOLLOW_LINKS judges a symbolic link by the link itself, so a
			// link whose target is missing still passes the check, then fails on open and lands in
			// the catch below.
			try {
				// if file exists
				if (Files.exists(path, new LinkOption[] { LinkOption.NOFOLLOW_LINKS })) {
					File file = path.toFile();
					// For an empty file readLine returns null and trim throws before the
					// assignment, so haStatus keeps "NA".
					bufferReader = new BufferedReader(new FileReader(file));
					// read first line
					if ((this.haStatus = bufferReader.readLine().trim()) != null) {
					}
				}
			}catch(Exception e) {
				logger.info("Unable to read the file HaRole.cfg : {}",e.getMessage());
			}
			finally {
				if (bufferReader != null) {
					bufferReader.close();
				}
			}
		} catch (IOException e) {
			logger.info("Unable to read the file HaRole.cfg : {}",e.getMessage());
		}
		if (!"NA".equals(haStatus)) {
			isHaConfigured = true;
		}
		logger.info("computeHaStatus, haStatus = {}, isHaConfigured = {}", haStatus, isHaConfigured);
	}
}

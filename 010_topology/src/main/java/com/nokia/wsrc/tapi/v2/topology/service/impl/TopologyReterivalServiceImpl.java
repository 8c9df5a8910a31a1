/*
 * Provides the T-API topology retrieval service as a Spring bean that exists only when the
 * tapiVersion property is Tapi251 or is absent. Each read is delegated to the topology retrieval
 * DAO, and the service also starts and stops two helper components. On start, the topology context
 * helper must come up before the base class start is called, while a failed start of the NE info
 * helper only skips a log line. Read methods hand back the DAO's model object or
 * ResponseBodyEmitter unchanged.
 */
package com.nokia.wsrc.tapi.v2.topology.service.impl;

import com.nokia.wsrc.tapi.v2.common.service.AbstractBaseService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidRestFieldsException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.NestedContext;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNetworkTopologyService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyContext;
import com.nokia.wsrc.tapi.v2.topology.dao.TopologyReterivalDao;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiTopologyContextUtils;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.WaveliteNeInfo;
import com.nokia.wsrc.tapi.v2.topology.service.I_TopologyReterivalService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * This is the implementation class for service methods in TopologyReterivalService. 
 * It uses data access objects and beans to complete business logic.
 */
@Service("topologyReterivalService")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TopologyReterivalServiceImpl extends AbstractBaseService implements I_TopologyReterivalService {
	private static final Logger logger = LoggerFactory.getLogger(TopologyReterivalServiceImpl.class);

	@Autowired
	private TopologyReterivalDao topologyReterivalDao;

	@Autowired
	private TapiTopologyContextUtils topologyContextUtils;

	@Autowired
	private WaveliteNeInfo waveliteNeInfo;

	private boolean initialize() {
		return true;
	}

	@Override
	public void start() {
		// A second start call on a running service does nothing, so the helpers are not started
		// twice.
		if (isRunning()) {
			return;
		}
		if (!initialize()) {
			if (logger.isWarnEnabled()) {
				logger.warn("T-API topology retrieval service failed to start.");
			}
			return;
		}
		// If the topology context helper fails, the method returns before super.start(), so the
		// base class start is never reached and no success is logged.
		if (!topologyContextUtils.start()) {
			if (logger.isWarnEnabled()) {
				logger.warn("T-API topology context failed to start.");
			}
			return;
		}

		// The result of this start only decides whether an info line is logged; a false result
		// does not stop startup.
		if (waveliteNeInfo.start()) {
			if (logger.isInfoEnabled()) {
				logger.info("start invoked on waveliteNeInfo");
			}
		}
		super.start();

		if (logger.isInfoEnabled()) {
			logger.info("T-API topology retrieval service starts successfully.");
		}
	}

	@Override
	public void stop() {
		// Stop runs unconditionally and stops both helpers before the base class, whether or not
		// start succeeded.
		topologyContextUtils.stop();
		waveliteNeInfo.stop();
		super.stop();
		if (logger.isInfoEnabled()) {
			logger.info("T-API topology retrieval service is terminated.");
		}
	}

	@Override
	public TapiTopologyNetworkTopologyService getTapiTopologyNetworkTopologyService(TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
		NestedContext lNestedContext = new NestedContext(aInFields);
		// The fields expression is only validated here, and invalid input raises
		// InvalidRestFieldsException; valid fields are not passed on, because the DAO call takes
		// only the depth.
		if (!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		return topologyReterivalDao.getTapiTopologyService(aInDepthEnum);
	}

	@Override
	public ResponseBodyEmitter getTapiTopologyById(String topologyUuid, TapiObjectDepthEnumType aInDepthEnum, String aInFields, boolean chunked) throws InvalidUuidException {
		return topologyReterivalDao.getTapiTopologyById(topologyUuid, aInDepthEnum, aInFields, chunked);
	}

	@Override
	public ResponseBodyEmitter getTapiTopologyContext(TapiObjectDepthEnumType aInDepthEnum, String aInFields, Boolean chunked) {
		return topologyReterivalDao.getTapiTopologyContext(aInDepthEnum, aInFields, chunked);
	}
	
	@Override
	public TapiTopologyTopologyContext getTapiTopologyContextRef() {
	    return topologyReterivalDao.getTapiTopologyContextRef();
	}

}

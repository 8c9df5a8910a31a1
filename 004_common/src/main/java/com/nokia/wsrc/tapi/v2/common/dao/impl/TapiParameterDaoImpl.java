package com.nokia.wsrc.tapi.v2.common.dao.impl;

import com.nokia.wsrc.tapi.v2.common.dao.TapiParameterDao;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidParameterException;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiParameter;

import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Root;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * The named values of TAPI_PARAMETER (sync state and progress, bulk inventory states, topo:root,
 * the notification sequence number ...). Every write stamps updatedTime, and a new row also
 * createdTime.
 */
@Transactional("primaryHibernateTransactionManager")
@Repository("tapiParameterDaoImpl")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiParameterDaoImpl implements TapiParameterDao {

	@Qualifier("primarySessionFactory")
	@Autowired
	private SessionFactory sessionFactory;

	private Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	/**
	 * The parameter, or null when there is none of that name. A blank name is rejected.
	 */
	@Override
	public TapiParameter getTapiParameter(String name) throws InvalidParameterException {
		if (!StringUtils.hasText(name)) {
			throw new InvalidParameterException("Invalid parameter name : " + name);
		}
		return getSession().get(TapiParameter.class, name);
	}

	/**
	 * Sets the value, creating the parameter when there is none.
	 */
	@Override
	public void updateTapiParameter(String name, String value) {
		final Session lSession = getSession();
		final Timestamp lNow = new Timestamp(System.currentTimeMillis());
		TapiParameter lParameter = lSession.get(TapiParameter.class, name);
		if (lParameter == null) {
			lParameter = new TapiParameter();
			lParameter.setParameterName(name);
			lParameter.setCreatedTime(lNow);
			lParameter.setParameterValue(value);
			lParameter.setUpdatedTime(lNow);
			lSession.persist(lParameter);
		} else {
			lParameter.setParameterValue(value);
			lParameter.setUpdatedTime(lNow);
		}
	}

	@Override
	public String getParameterValue(String tapiParamName) {
		final TapiParameter lParameter = getTapiParameter(tapiParamName);
		return lParameter == null ? null : lParameter.getParameterValue();
	}

	/**
	 * True when there was a parameter of that name to delete.
	 */
	@Override
	public boolean deleteParameter(String name) {
		final Session lSession = getSession();
		final TapiParameter lParameter = lSession.get(TapiParameter.class, name);
		if (lParameter == null) {
			return false;
		}
		lSession.remove(lParameter);
		return true;
	}

	/**
	 * The parameters among these names that exist.
	 */
	@Override
	public List<TapiParameter> getTapiParameters(String[] names) {
		if (names == null || names.length == 0) {
			return Collections.emptyList();
		}
		final Session lSession = getSession();
		final CriteriaBuilder lBuilder = lSession.getCriteriaBuilder();
		final CriteriaQuery<TapiParameter> lQuery = lBuilder.createQuery(TapiParameter.class);
		final Root<TapiParameter> lRoot = lQuery.from(TapiParameter.class);
		lQuery.select(lRoot).where(lRoot.get("parameterName").in(Arrays.asList(names)));
		return lSession.createQuery(lQuery).getResultList();
	}

	/**
	 * Sets expectedValue only when the parameter holds actualValue (e.g. INPROGRESS to FAILED).
	 */
	@Override
	public void updateTapiParameter(String name, String actualValue, String expectedValue) {
		final TapiParameter lParameter = getSession().get(TapiParameter.class, name);
		if (lParameter != null && Objects.equals(lParameter.getParameterValue(), actualValue)) {
			lParameter.setParameterValue(expectedValue);
			lParameter.setUpdatedTime(new Timestamp(System.currentTimeMillis()));
		}
	}
}

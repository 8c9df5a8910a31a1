package com.nokia.wsrc.tapi.v2.common.applicationcontext;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanFactoryPostProcessor;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Holds the application context for code that is not a bean (tasks made with new, bean methods of
 * configuration classes) and looks beans up by name. Being a BeanFactoryPostProcessor, it is made
 * before every other bean, so the context is set before any bean method runs.
 */
@Component
public class NrctApplicationContext implements ApplicationContextAware, BeanFactoryPostProcessor {

	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext aInApplicationContext) throws BeansException {
		setContext(aInApplicationContext);
	}

	private static synchronized void setContext(ApplicationContext aInApplicationContext) {
		applicationContext = aInApplicationContext;
	}

	@Override
	public void postProcessBeanFactory(ConfigurableListableBeanFactory aInBeanFactory) throws BeansException {
		// Nothing to change in the bean definitions.
	}

	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public static Object getBean(String aInBeanName) {
		return applicationContext.getBean(aInBeanName);
	}
}

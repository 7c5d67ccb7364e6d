package com.valmetro.framework.util.spring;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;

import com.valmetro.identity.teammember.services.ejb.SpringFactoryHelper;

/**
 * Base of the stateless session beans that take their service objects from a Spring bean factory.
 * One factory is loaded per factory key, on first use, and shared by every bean that names that key.
 */
public abstract class AbstractStatelessSessionBean implements SessionBean {

	private static final Map<String, BeanFactory> m_BeanFactories = new HashMap<String, BeanFactory>();

	private SessionContext m_SessionContext;

	/**
	 * Called by ejbCreate to look up the bean's service objects.
	 */
	protected abstract void onEjbCreate() throws CreateException;

	public void ejbCreate() throws CreateException {
		onEjbCreate();
	}

	/**
	 * Returns the named bean of the factory kept under factoryKey, loading that factory first.
	 */
	protected Object getBean(String factoryKey, String beanName) throws CreateException {
		try {
			synchronized (m_BeanFactories) {
				BeanFactory factory = m_BeanFactories.get(factoryKey);
				if (factory == null) {
					factory = SpringFactoryHelper.loadEjbBeanFactory();
					m_BeanFactories.put(factoryKey, factory);
				}
				return factory.getBean(beanName);
			}
		} catch (NamingException e) {
			throw (CreateException) new CreateException(e.toString()).initCause(e);
		} catch (BeansException e) {
			throw (CreateException) new CreateException(e.toString()).initCause(e);
		}
	}

	public SessionContext getSessionContext() {
		return m_SessionContext;
	}

	public void setSessionContext(SessionContext sessionContext) {
		m_SessionContext = sessionContext;
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}
}

/*
 * Wraps VisibleException with a code-first constructor whose arguments reach the parent in
 * message-then-code order.
 */
package com.calvatro.agent.business.soa.facade;

import com.calvatro.project.exception.VisibleException;

public class SOAVisibleException extends VisibleException {

	private static final long serialVersionUID = 1L;

	public SOAVisibleException(String errorCode, String errorMsg) {
		super(errorMsg, errorCode);
	}
}

/*
 * Stand-in for ksoap2's HttpResponseException: the service answered with an HTTP error status.
 */
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {
	public HttpResponseException(String message) {
		super(message);
	}
}
